package app.zc.com.commons.utils;

import java.util.regex.Pattern;

/**
 * Pattern checks and masking for phone numbers, ID cards, bank cards and names, and the Chinese or
 * non-Chinese filters used by the city search.
 */
public class RegexUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    private RegexUtils() {
    }

    /**
     * 11-digit mainland mobile number.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * True when the text is non-empty and made only of Chinese characters.
     */
    public static boolean checkChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /**
     * Removes every Chinese character: "bei京jing" gives "beijing".
     */
    public static String replaceChinese(String text) {
        return text == null ? "" : text.replaceAll("[\\u4e00-\\u9fa5]", "");
    }

    /**
     * Keeps only the Chinese characters: "北京 city" gives "北京".
     */
    public static String replaceOther(String text) {
        return text == null ? "" : text.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }

    /**
     * Only the digits of the text: "+86 138-1234-5678" gives "8613812345678". A leading
     * mainland country code 86 in front of an 11-digit mobile is dropped, giving "13812345678".
     */
    public static String getNumberInStr(String text) {
        if (text == null) {
            return "";
        }
        String digits = text.replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86") && checkMobile(digits.substring(2))) {
            return digits.substring(2);
        }
        return digits;
    }

    /**
     * Masks the middle four digits of a phone number: "13812345678" gives "138****5678". Text
     * shorter than 7 characters is returned unchanged.
     */
    public static String hidePhoneNumberCenter(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first and last four characters of an ID number and masks the rest with '*'.
     */
    public static String hideIdCardNumberCenter(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    /**
     * Shows only the last four digits of a bank card: "**** **** **** 1234".
     */
    public static String hideBankCard(String bankCard) {
        if (bankCard == null) {
            return null;
        }
        String digits = bankCard.replaceAll("\\s", "");
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }

    /**
     * Masks every character of a name except the last: "张三丰" gives "**丰".
     */
    public static String hideName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return stars(name.length() - 1) + name.substring(name.length() - 1);
    }

    private static String stars(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
