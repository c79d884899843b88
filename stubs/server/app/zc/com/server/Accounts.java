/*
 * Stand-in for the app's back end (the real server can't be had here): the passenger accounts
 * (phone, password, profile, JPush registration id, WeChat binding, real-name state) and the
 * session tokens, one per user, issued at login and checked on calls that send uid and token.
 * Everything is kept in memory for the life of the JVM.
 */
package app.zc.com.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Users and tokens. Thread-safe: every method locks this object. */
final class Accounts {

    /** One passenger. Only touched while the Accounts lock is held. */
    static final class User {
        final int uid;
        String phone;
        String passwordSalt;
        String passwordHash;
        String nickname;
        String avatar = "";
        /** 0 unknown, 1 male, 2 female (UserInfoModel.userGender). */
        int sex;
        String birthday = "";
        String registrationId = "";
        String openId;
        String unionId = "";
        String wxNickName = "";
        String wxHeadImgUrl = "";
        String realName = "";
        String idCardNumber = "";
        /** 0 not submitted, 1 passed (realNameAuthentication / isAuthentication). */
        int realNameState;
        int memberStatus;
        int level;
        String registerLocal = "";
        final long registerTime;
        long lastLoginTime;
        String lastLoginMac = "";
        String lastLoginImei = "";
        String lastLoginImsi = "";
        /** The pending request to move the account to another phone, or null. */
        String newPhone;
        String newPhoneReason = "";

        User(int uid, String phone, long now) {
            this.uid = uid;
            this.phone = phone;
            this.registerTime = now;
            this.nickname = "用户" + phone.substring(phone.length() - 4);
        }

        boolean hasPassword() {
            return passwordHash != null;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> byUid = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byOpenId = new HashMap<>();
    private final Map<Integer, String> tokens = new HashMap<>();
    private int nextUid = 10001;

    synchronized User byUid(int uid) {
        return byUid.get(uid);
    }

    synchronized User byPhone(String phone) {
        return byPhone.get(phone);
    }

    synchronized User byOpenId(String openId) {
        return openId == null ? null : byOpenId.get(openId);
    }

    /** Creates the account of a phone that has none yet. */
    synchronized User register(String phone, String registerLocal) {
        User existing = byPhone.get(phone);
        if (existing != null) {
            return existing;
        }
        User user = new User(nextUid++, phone, System.currentTimeMillis());
        user.registerLocal = registerLocal == null ? "" : registerLocal;
        byUid.put(user.uid, user);
        byPhone.put(phone, user);
        return user;
    }

    /** Issues a new token for the user (the earlier one stops working) and notes the login. */
    synchronized String login(User user, String mac, String imei, String imsi) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(user.uid, token);
        user.lastLoginTime = System.currentTimeMillis();
        if (mac != null) {
            user.lastLoginMac = mac;
        }
        if (imei != null) {
            user.lastLoginImei = imei;
        }
        if (imsi != null) {
            user.lastLoginImsi = imsi;
        }
        return token;
    }

    /** Ends the user's session: the token stops working. */
    synchronized void logout(User user) {
        tokens.remove(user.uid);
    }

    /**
     * The user whose current token this is.
     *
     * @throws Refusal (300) when uid or token is missing, the uid is unknown or the token is not
     *                 the user's current one
     */
    synchronized User authenticate(String uid, String token) {
        if (uid == null || token == null || uid.trim().isEmpty() || token.trim().isEmpty()) {
            throw Refusal.sessionInvalid();
        }
        int id;
        try {
            id = Integer.parseInt(uid.trim());
        } catch (NumberFormatException e) {
            throw Refusal.sessionInvalid();
        }
        User user = byUid.get(id);
        String current = tokens.get(id);
        if (user == null || current == null
                || !MessageDigest.isEqual(current.getBytes(StandardCharsets.UTF_8),
                token.trim().getBytes(StandardCharsets.UTF_8))) {
            throw Refusal.sessionInvalid();
        }
        return user;
    }

    synchronized void setPassword(User user, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.passwordSalt = hex(salt);
        user.passwordHash = hash(user.passwordSalt, password);
    }

    synchronized boolean checkPassword(User user, String password) {
        if (user == null || !user.hasPassword() || password == null) {
            return false;
        }
        return MessageDigest.isEqual(user.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(user.passwordSalt, password).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Binds a WeChat identity to the user.
     *
     * @throws Refusal (400) when the openid belongs to another user, or the user already has a
     *                 different openid
     */
    synchronized void bindWechat(User user, String openId, String unionId, String nickName, String headImgUrl) {
        User holder = byOpenId.get(openId);
        if (holder != null && holder != user) {
            throw Refusal.badRequest("该微信已绑定其他手机号");
        }
        if (user.openId != null && !user.openId.equals(openId)) {
            throw Refusal.badRequest("该手机号已绑定其他微信");
        }
        user.openId = openId;
        byOpenId.put(openId, user);
        if (unionId != null && !unionId.isEmpty()) {
            user.unionId = unionId;
        }
        if (nickName != null && !nickName.isEmpty()) {
            user.wxNickName = nickName;
            if (user.nickname == null || user.nickname.isEmpty() || user.nickname.equals(defaultNickname(user))) {
                user.nickname = nickName;
            }
        }
        if (headImgUrl != null && !headImgUrl.isEmpty()) {
            user.wxHeadImgUrl = headImgUrl;
            if (user.avatar == null || user.avatar.isEmpty()) {
                user.avatar = headImgUrl;
            }
        }
    }

    synchronized void setProfile(User user, String nickname, int sex, String birthday) {
        user.nickname = nickname;
        user.sex = sex;
        user.birthday = birthday;
    }

    /**
     * Files a request to move the account to another phone; it stays pending, as nobody here
     * reviews it.
     *
     * @throws Refusal (400) when a request is already pending or the phone has an account
     */
    synchronized void applyForPhone(User user, String phone, String reason) {
        if (user.newPhone != null) {
            throw Refusal.badRequest("已有待审核的申请");
        }
        if (byPhone(phone) != null) {
            throw Refusal.badRequest("该手机号已注册");
        }
        user.newPhone = phone;
        user.newPhoneReason = reason;
    }

    /**
     * The phone-change request as CheckApplyPhoneStatus: phoneCheckResult 2 none (a request may be
     * filed), 0 pending (as the screens read it); againApply 0 while pending, 2 when a request may
     * be filed.
     */
    synchronized Map<String, Object> phoneApplication(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean pending = user.newPhone != null;
        m.put("phoneCheckResult", pending ? 0 : 2);
        m.put("againApply", pending ? 0 : 2);
        m.put("oldPhone", user.phone);
        m.put("newPhone", pending ? user.newPhone : "");
        m.put("phoneReason", user.newPhoneReason);
        m.put("resultReason", "");
        return m;
    }

    /** The real-name state as SetRealNameAuthModel (1 verified, 0 not). */
    synchronized Map<String, Object> realNameInfo(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("realName", user.realName);
        m.put("idCardNumber", user.idCardNumber);
        m.put("realNameAuthentication", user.realNameState);
        return m;
    }

    /**
     * The auth centre's states as AuthCenterModel: the real name (1 verified); ID documents and
     * bank cards are not reviewed here, so they stay 0.
     */
    synchronized Map<String, Object> identifyCenter(User user) {
        Map<String, Object> m = realNameInfo(user);
        m.remove("realNameAuthentication");
        m.put("realNameIdentify", user.realNameState);
        m.put("idIdentify", 0);
        m.put("bankIdentify", 0);
        m.put("avatar", user.avatar);
        return m;
    }

    /**
     * Verifies the user's real name with an 18-character resident ID number (its check character
     * computed as GB 11643 gives it).
     *
     * @throws Refusal (400) when already verified, the name is empty or the ID number is not valid
     */
    synchronized void certify(User user, String name, String idNumber) {
        if (user.realNameState == 1) {
            throw Refusal.badRequest("已完成实名认证");
        }
        if (name.isEmpty()) {
            throw Refusal.badRequest("请输入真实姓名");
        }
        if (!validIdNumber(idNumber)) {
            throw Refusal.badRequest("身份证号码不正确");
        }
        user.realName = name;
        user.idCardNumber = idNumber.toUpperCase(Locale.ROOT);
        user.realNameState = 1;
    }

    private static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    synchronized void setRegistrationId(User user, String registrationId) {
        user.registrationId = registrationId;
    }

    /** The profile the drawer and the login screens read (UserInfoModel's field names). */
    synchronized Map<String, Object> profile(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(user.uid));
        String token = tokens.get(user.uid);
        m.put("token", token == null ? "" : token);
        m.put("userPhone", user.phone);
        m.put("username", user.nickname);
        m.put("avatar", user.avatar);
        m.put("avatarThumb", user.avatar);
        m.put("userGender", user.sex);
        m.put("birthday", user.birthday);
        m.put("realName", user.realName);
        m.put("idCardNumber", user.idCardNumber);
        m.put("realNameAuthentication", user.realNameState);
        m.put("isAuthentication", user.realNameState);
        m.put("idAuthentication", 0); // ID documents are not reviewed here, as identifyCenter's idIdentify
        m.put("bankAuthentication", 0);
        m.put("frAuthStatus", 0);
        m.put("isFr", 0);
        m.put("memberStatus", user.memberStatus);
        m.put("level", user.level);
        m.put("endTime", "");
        m.put("integral", 0);
        m.put("walletMoney", 0);
        m.put("isDel", "0");
        m.put("refereeId", "");
        m.put("unionId", user.unionId);
        m.put("registerTime", (int) (user.registerTime / 1000L));
        m.put("lastLoginTime", user.lastLoginTime == 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(user.lastLoginTime)));
        return m;
    }

    private static String defaultNickname(User user) {
        return "用户" + user.phone.substring(user.phone.length() - 4);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
