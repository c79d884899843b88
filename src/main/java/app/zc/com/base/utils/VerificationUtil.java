package app.zc.com.base.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Input checks for login and account forms: mainland mobile numbers and passwords.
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
}
