package app.zc.com.base.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Input checks for login and account forms: mainland mobile numbers, passwords and ID card
 * numbers.
 */
public class VerificationUtil {

    /**
     * 11 digits starting with 1 and a second digit of 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 8 to 16 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    /**
     * 18-character resident ID: 17 digits and a digit or X check character.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private VerificationUtil() {
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Same rule as isPhone; the context is taken so form screens can call it the same way as
     * their other checks. Callers show their own message on false.
     */
    public static boolean checkPhone(Context context, String phone) {
        return isPhone(phone);
    }

    public static boolean isPasswordChecked(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Checks the format and the check character of an 18-character ID card number.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard.trim()).matches()) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return ID_CARD_CHECKS[sum % 11] == id.charAt(17);
    }
}
