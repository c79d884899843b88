package app.zc.com.base.encrypt;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okio.ByteString;

/**
 * DES (ECB, PKCS5 padding) for the "encode" request field and for encrypted response bodies. The
 * cipher text travels as standard Base64 on one line. Client and server share KEY, so
 * decode(encode(text)) gives text back on either side.
 */
public class Encrypt4DES {

    /**
     * Shared 8-byte DES key.
     */
    private static final String KEY = "zcR1de#8";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64 alphabet plus line breaks and the JSON escape backslash. Plain JSON always contains
     * characters outside it, such as quotes, colons or braces.
     */
    private static final Pattern ENCODED = Pattern.compile("^[A-Za-z0-9+/=\\\\\\s]+$");

    private Encrypt4DES() {
    }

    /**
     * Encrypts UTF-8 text and returns one line of Base64. A null text gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] cipherBytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF_8));
            return ByteString.of(cipherBytes).base64();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encode failed", e);
        }
    }

    /**
     * Decrypts text made by encode. Surrounding quotes (a body sent as a JSON string), escaped
     * slashes and line breaks are removed first. Text that is not valid cipher text is returned
     * unchanged, so a caller parsing it as JSON reports a parse failure.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        String base64 = clean(text);
        ByteString bytes = ByteString.decodeBase64(base64);
        if (bytes == null || bytes.size() == 0) {
            return text;
        }
        try {
            byte[] plainBytes = cipher(Cipher.DECRYPT_MODE).doFinal(bytes.toByteArray());
            return new String(plainBytes, UTF_8);
        } catch (GeneralSecurityException e) {
            return text;
        }
    }

    /**
     * True when the text looks like encode output (Base64 characters only) rather than plain
     * JSON. Empty or null text is not encoded.
     */
    public static boolean isEncode(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        return ENCODED.matcher(text).matches();
    }

    private static String clean(String text) {
        String result = text.trim();
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        return result.replace("\\/", "/")
                .replace("\\n", "")
                .replace("\\r", "")
                .replaceAll("\\s", "");
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        DESKeySpec keySpec = new DESKeySpec(KEY.getBytes(UTF_8));
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey);
        return cipher;
    }
}
