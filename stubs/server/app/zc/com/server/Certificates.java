/*
 * Stand-in for the app's back end (the real server can't be had here): each user's bank card
 * (AddCardModel, AuthBankCardModel) and ID documents (the photos uploaded as multipart,
 * IdCardProfileImageModel / IdCardImageModel, IdentifyPersonalInfoModel), kept in memory. No bank
 * and no OCR service can be had: a card is known by its number alone (the Luhn check and the
 * issuer of its first six digits, from a small table), and the name and number on an ID photo are
 * not read (the person types them). The SMS code that binds a card is texted (printed) by CodeBook.
 */
package app.zc.com.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Bank cards and ID documents by uid. Thread-safe: every method locks this object. */
final class Certificates {

    /** Issuer and card type of some card numbers' first six digits. */
    private static final String[][] ISSUERS = {
            {"622202", "中国工商银行", "储蓄卡"},
            {"621700", "中国建设银行", "储蓄卡"},
            {"622848", "中国农业银行", "储蓄卡"},
            {"621661", "中国银行", "储蓄卡"},
    };

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    /** The files of multipart requests (the photos), by the name each was given. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private final Map<Integer, Map<String, Object>> pendingCards = new HashMap<>();
    private final Map<Integer, Map<String, Object>> cards = new HashMap<>();
    /** Uploaded photos by their link: the uploader's uid and the side ("id_front", "id_back"). */
    private final Map<String, Object[]> photos = new HashMap<>();
    /** 1 when the user's ID documents passed. */
    private final Map<Integer, Integer> idStates = new HashMap<>();

    /**
     * user/center/addBankCard: the card the user typed, with its issuer and type, as AddCardModel;
     * it is bound once the reserved phone's code is checked (bind).
     *
     * @throws Refusal (400) for a missing field, a number that fails the check, an unknown issuer,
     *                 or a name that is not the user's verified real name
     */
    synchronized Map<String, Object> add(Accounts.User user, String name, String number, String bank, String address) {
        if (name.isEmpty() || bank.isEmpty() || address.isEmpty()) {
            throw Refusal.badRequest("请完整填写银行卡信息");
        }
        if (user.realNameState == 1 && !user.realName.equals(name)) {
            throw Refusal.badRequest("持卡人须与实名认证姓名一致");
        }
        if (!number.matches("\\d{16,19}") || !luhn(number)) {
            throw Refusal.badRequest("银行卡号不正确");
        }
        String[] issuer = null;
        for (String[] i : ISSUERS) {
            issuer = number.startsWith(i[0]) ? i : issuer;
        }
        if (issuer == null) {
            throw Refusal.badRequest("暂不支持该银行的卡");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("realName", name);
        card.put("bankCard", issuer[1]);
        card.put("cardType", issuer[2]);
        card.put("bankNum", number);
        card.put("bankAddr", bank);
        card.put("address", address);
        pendingCards.put(user.uid, card);
        return new LinkedHashMap<>(card);
    }

    /**
     * user/center/bankCertification, after the code texted to the reserved phone was checked:
     * binds the card added last, as AuthBankCardModel.
     *
     * @throws Refusal (400) when that card was not added first
     */
    synchronized Map<String, Object> bind(int uid, String number) {
        Map<String, Object> card = pendingCards.get(uid);
        if (card == null || !card.get("bankNum").equals(number)) {
            throw Refusal.badRequest("请先添加银行卡");
        }
        pendingCards.remove(uid);
        cards.put(uid, card);
        return new LinkedHashMap<>(card);
    }

    /**
     * user/center/getBankInformation: the bound card as AuthBankCardModel.
     *
     * @throws Refusal (400) when none is bound
     */
    synchronized Map<String, Object> card(int uid) {
        if (!cards.containsKey(uid)) {
            throw Refusal.badRequest("尚未绑定银行卡");
        }
        return new LinkedHashMap<>(cards.get(uid));
    }

    /** The auth centre's bankIdentify and idIdentify added to the user's states. */
    synchronized Map<String, Object> states(int uid, Map<String, Object> center) {
        center.put("bankIdentify", cards.containsKey(uid) ? 1 : 0);
        center.put("idIdentify", idStates.getOrDefault(uid, 0));
        return center;
    }

    /** fr/driver/upload (CarOwners keeps the photo): notes the link of an ID side's photo as the user's. */
    synchronized void keep(String link, int uid, String side) {
        photos.put(link, new Object[]{uid, side});
    }

    /**
     * user/center/idCertification: the two photos (this user's, one of each side) with the name and
     * number, as IdentifyPersonalInfoModel. A user whose real name is verified passes with the same
     * name and number; one who is not is verified by them (Accounts.certify) and passes.
     *
     * @throws Refusal (400) for a missing photo, or a name or number that is not valid
     */
    synchronized Map<String, Object> identify(Accounts accounts, Accounts.User user, String front, String back, String name, String number) {
        if (!isPhoto(front, user.uid, "id_front") || !isPhoto(back, user.uid, "id_back")) {
            throw Refusal.badRequest("请上传身份证正反面照片");
        }
        if (user.realNameState != 1) {
            accounts.certify(user, name, number);
        }
        boolean passed = user.realName.equals(name) && user.idCardNumber.equalsIgnoreCase(number);
        if (passed) {
            idStates.put(user.uid, 1);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("realName", user.realName);
        m.put("realNameAuthentication", user.realNameState);
        m.put("idCardNumber", user.idCardNumber);
        m.put("idAuthentication", passed ? 1 : 0);
        return m;
    }

    /**
     * The fields of a multipart/form-data body; a file part is kept (FILES) and its field holds the
     * name it is kept under.
     */
    static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> form = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(3) == null) {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            } else {
                String kept = FILES.size() + 1 + "-" + name.group(3);
                FILES.put(kept, bytes);
                form.put(name.group(1), kept);
            }
        }
        return form;
    }

    /** The bytes of a file kept from a multipart request, or null. */
    static byte[] file(String kept) {
        return FILES.get(kept);
    }

    private boolean isPhoto(String link, int uid, String side) {
        Object[] photo = photos.get(link);
        return photo != null && photo[0].equals(uid) && photo[1].equals(side);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
