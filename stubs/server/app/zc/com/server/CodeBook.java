/*
 * Stand-in for the app's back end (the real server can't be had here): the verification codes the
 * back end texts (or reads out by voice call) to a phone, each with an expiry and a count of wrong
 * tries. The SMS gateway's part is only a line on System.out, e.g. "SMS to 13800000001: code 4821".
 */
package app.zc.com.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Codes per phone number. Thread-safe: every method locks this object. */
final class CodeBook {

    /** Digits in a code; the app's screens accept a code of 4 or more characters. */
    static final int DIGITS = 4;

    /** Wrong tries after which a code is void and a new one has to be asked for. */
    static final int MAX_ATTEMPTS = 5;

    private static final class Entry {
        final String code;
        final long expiresAt;
        int wrongTries;

        Entry(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final long ttlMillis;
    /** The code a phone may still use, if any. */
    private final Map<String, Entry> pending = new HashMap<>();
    /** The last code sent to a phone, kept after it is used or void (for BackEnd.lastCode). */
    private final Map<String, String> lastSent = new HashMap<>();

    CodeBook(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    long ttlSeconds() {
        return ttlMillisNow() / 1000L;
    }

    /** How long a code sent now stays good: zc.server.codeTtlSeconds as set now, else the start value. */
    private long ttlMillisNow() {
        return Math.max(1L, Long.getLong("zc.server.codeTtlSeconds", ttlMillis / 1000L)) * 1000L;
    }

    /**
     * Makes a new code for the phone (any earlier one stops counting) and "sends" it.
     *
     * @param voice true for a voice call, false for an SMS
     */
    synchronized String issue(String phone, boolean voice) {
        StringBuilder code = new StringBuilder(DIGITS);
        for (int i = 0; i < DIGITS; i++) {
            code.append(random.nextInt(10));
        }
        String value = code.toString();
        pending.put(phone, new Entry(value, System.currentTimeMillis() + ttlMillisNow()));
        lastSent.put(phone, value);
        System.out.println((voice ? "Voice call to " : "SMS to ") + phone + ": code " + value);
        System.out.flush();
        return value;
    }

    /**
     * Checks a code typed for the phone.
     *
     * @param consume true when the code is used up by this step (login, bind, new password);
     *                false for a mere check (user/login/checkCode), after which the same code is
     *                still good for the next step
     * @throws Refusal (400) when there is no code, it has expired, too many wrong tries were made,
     *                 or it does not match
     */
    synchronized void verify(String phone, String typed, boolean consume) {
        if (typed == null || typed.trim().isEmpty()) {
            throw Refusal.badRequest("请输入验证码");
        }
        Entry entry = pending.get(phone);
        if (entry == null) {
            throw Refusal.badRequest("验证码错误，请重新获取");
        }
        if (System.currentTimeMillis() > entry.expiresAt) {
            pending.remove(phone);
            throw Refusal.badRequest("验证码已过期，请重新获取");
        }
        boolean same = MessageDigest.isEqual(entry.code.getBytes(StandardCharsets.UTF_8),
                typed.trim().getBytes(StandardCharsets.UTF_8));
        if (!same) {
            entry.wrongTries++;
            if (entry.wrongTries >= MAX_ATTEMPTS) {
                pending.remove(phone);
                throw Refusal.badRequest("验证码错误次数过多，请重新获取");
            }
            throw Refusal.badRequest("验证码错误");
        }
        if (consume) {
            pending.remove(phone);
        }
    }

    synchronized String lastSent(String phone) {
        return phone == null ? null : lastSent.get(phone);
    }
}
