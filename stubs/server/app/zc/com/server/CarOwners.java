/*
 * Stand-in for the app's back end (the real server can't be had here): becoming a hitch car owner,
 * in memory. The user uploads the photos (ID front, back and in hand, driving licence; the car's
 * licence and a photo with the car), files the driver's details, then the car's, and the filing
 * waits for review. No document recognition can be had here, so an upload reads nothing from the
 * picture: its name and number fields come back blank and the person types them. The review is
 * given by review() (the tests' hand) or at once by the setting zc.server.carOwnerReview ("pass",
 * or any other text: refused with that reason; unset: the filing waits). States as the app reads
 * them: "0" none, "2" under review, "1" approved, "3" refused (with a reason). The brands, their
 * models and the hot brands are a small catalogue.
 */
package app.zc.com.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Car-owner filings by uid. Thread-safe: every method locks this object. */
final class CarOwners {

    static final String NONE = "0";
    static final String APPROVED = "1";
    static final String REVIEWING = "2";
    static final String REFUSED = "3";

    /** The upload kinds (file_type) and the key each answer carries the picture under. */
    private static final List<String> KINDS = Arrays.asList("id_front", "id_back", "id_hold", "license", "permit", "body_img");

    /** Brand id, name, initial, its models; the first three are the hot brands. */
    private static final Object[][] BRANDS = {
            {4, "大众", "D", new String[]{"帕萨特", "朗逸", "速腾"}},
            {5, "丰田", "F", new String[]{"凯美瑞", "卡罗拉", "RAV4"}},
            {2, "本田", "B", new String[]{"雅阁", "思域", "CR-V"}},
            {1, "奥迪", "A", new String[]{"A4L", "A6L", "Q5L"}},
            {3, "比亚迪", "B", new String[]{"秦", "汉", "宋"}},
            {6, "日产", "R", new String[]{"轩逸", "天籁"}},
    };
    private static final int HOT = 3;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /** One user's filing: the driver's and the car's fields as the app's models name them. */
    private static final class Filing {
        final Map<String, Object> fields = new LinkedHashMap<>();
        /** Picture URL to its kind, for the pictures this user uploaded. */
        final Map<String, String> uploads = new HashMap<>();
        boolean driverFiled;
        String state = NONE;
        String reason = "";
    }

    private final Map<Integer, Filing> filings = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int nextPicture = 1;

    /** user/fr/checkFrDriver: the state (ApproveModel), with the reason of a refusal. */
    synchronized Map<String, Object> state(int uid) {
        Filing filing = filing(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authStatus", filing.state);
        m.put("reason", filing.reason);
        return m;
    }

    /** Whether the user is an approved car owner. */
    synchronized boolean approved(int uid) {
        return APPROVED.equals(filing(uid).state);
    }

    /**
     * fr/driver/upload: keeps the picture under a URL on this server and answers under the key of
     * its kind; the name, number and date fields are blank (nothing is recognised).
     *
     * @throws Refusal (400) when the kind is unknown or the picture empty
     */
    synchronized Map<String, Object> upload(int uid, String kind, byte[] picture, String baseUrl) {
        if (!KINDS.contains(kind)) {
            throw Refusal.badRequest("图片类型错误");
        }
        if (picture == null || picture.length == 0) {
            throw Refusal.badRequest("请选择图片");
        }
        String url = baseUrl + "upload/" + uid + "-" + kind + "-" + nextPicture++ + ".jpg";
        pictures.put(url, picture);
        filing(uid).uploads.put(url, kind);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(kind, url);
        if (kind.equals("id_front")) {
            m.put("name", "");
            m.put("id", "");
        } else if (kind.equals("license")) {
            m.put("name", "");
            m.put("cardNumber", "");
            m.put("getCardTime", "");
            m.put("validTime", "");
        } else if (kind.equals("permit")) {
            m.put("name", "");
            m.put("carPlate", "");
            m.put("vin", "");
            m.put("carVin", "");
            m.put("registerTime", "");
        }
        return m;
    }

    /**
     * fr/driver/getFrDriverMsg and getFrCarMsg: the filing so far (ApproveDriverModel /
     * CarApproveInfoModel share its fields), or null before the driver's details are filed.
     */
    synchronized Map<String, Object> filed(int uid) {
        Filing filing = filing(uid);
        if (!filing.driverFiled) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>(filing.fields);
        m.put("authStatus", Integer.parseInt(filing.state));
        m.put("reason", filing.reason);
        return m;
    }

    /**
     * fr/driver/insertFrDriver: the driver's details. The ID's and the driving licence's name and
     * number must agree, the licence must be held six months and still be valid; the pictures must
     * be the user's own uploads of their kinds.
     *
     * @throws Refusal (400) when a rule fails, or the filing is under review or approved
     */
    synchronized void fileDriver(int uid, Map<String, String> d) {
        Filing filing = changeable(uid);
        String name = d.get("driverName");
        String number = d.get("idNumber");
        if (name.length() < 2 || !number.matches("\\d{17}[\\dXx]")) {
            throw Refusal.badRequest("请填写正确的姓名和身份证号");
        }
        if (!name.equals(d.get("licenseName")) || !number.equals(d.get("licenseNumber"))) {
            throw Refusal.badRequest("驾驶证与身份证信息不一致");
        }
        LocalDate today = LocalDate.now();
        LocalDate first = day(d.get("licenseTime"));
        LocalDate valid = day(d.get("validTime"));
        if (first.isAfter(today.minusMonths(6))) {
            throw Refusal.badRequest("驾龄不满6个月");
        }
        if (!valid.isAfter(today)) {
            throw Refusal.badRequest("驾驶证已过期");
        }
        own(filing, d.get("idFront"), "id_front");
        own(filing, d.get("idBack"), "id_back");
        own(filing, d.get("license"), "license");
        filing.fields.put("driverName", name);
        filing.fields.put("idNumber", number);
        filing.fields.put("licenseName", name);
        filing.fields.put("licenseNumber", number);
        filing.fields.put("licenseTime", first.toString());
        filing.fields.put("validTime", valid.toString());
        filing.fields.put("idFront", d.get("idFront"));
        filing.fields.put("idBack", d.get("idBack"));
        filing.fields.put("license", d.get("license"));
        for (String car : new String[]{"owner", "carPlate", "vin", "carVin", "registerAt", "carBrand", "carModel",
                "carColor", "permit", "bodyImg"}) {
            filing.fields.putIfAbsent(car, "");
        }
        filing.driverFiled = true;
    }

    /**
     * fr/driver/identify (first) and alterIdentify (again after a refusal): the car's details; the
     * filing then waits for review, or is reviewed at once by the setting.
     *
     * @throws Refusal (400) when the driver's details are not filed, a field is missing, the seats
     *                 are not 1 to 10, a picture is not the user's, or the filing is in another state
     */
    synchronized Map<String, Object> fileCar(int uid, boolean again, Map<String, String> c, int seats) {
        Filing filing = changeable(uid);
        if (again != REFUSED.equals(filing.state)) {
            throw Refusal.badRequest(again ? "当前状态不能重新提交" : "请修改后重新提交");
        }
        if (!filing.driverFiled) {
            throw Refusal.badRequest("请先提交司机信息");
        }
        for (String key : new String[]{"owner", "car_plate", "vin", "carVin", "carBrand", "carModel", "carColor"}) {
            if (c.get(key).isEmpty()) {
                throw Refusal.badRequest("请完善车辆信息");
            }
        }
        if (seats < 1 || seats > 10) {
            throw Refusal.badRequest("座位数错误");
        }
        own(filing, c.get("permit"), "permit");
        own(filing, c.get("body_img"), "body_img");
        filing.fields.put("owner", c.get("owner"));
        filing.fields.put("carPlate", c.get("car_plate"));
        filing.fields.put("vin", c.get("vin"));
        filing.fields.put("carVin", c.get("carVin"));
        filing.fields.put("registerAt", day(c.get("registerAt")).toString());
        filing.fields.put("carBrand", c.get("carBrand"));
        filing.fields.put("carModel", c.get("carModel"));
        filing.fields.put("carColor", c.get("carColor"));
        filing.fields.put("seats", seats);
        filing.fields.put("permit", c.get("permit"));
        filing.fields.put("bodyImg", c.get("body_img"));
        Rides.Place at = new Rides.Place(c.get("register_local"), "");
        filing.fields.put("registerCity", com.amap.api.services.core.PoiData.nearest(at.latitude, at.longitude).city);
        filing.state = REVIEWING;
        filing.reason = "";
        String setting = System.getProperty("zc.server.carOwnerReview");
        if (setting != null && !setting.trim().isEmpty()) {
            decide(filing, setting.trim().equals("pass") ? null : setting.trim());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auth_status", Integer.parseInt(filing.state));
        return m;
    }

    /**
     * The review of a filing that waits: approved with no reason, else refused with it.
     *
     * @throws Refusal (400) when nothing waits for review
     */
    synchronized void review(int uid, String refusal) {
        Filing filing = filing(uid);
        if (!REVIEWING.equals(filing.state)) {
            throw Refusal.badRequest("没有待审核的资料");
        }
        decide(filing, refusal);
    }

    /**
     * The operator enters an approved car owner's filing at the counter (the driver's name and ID
     * number, the car's brand, model, colour, plate and seats), with no pictures.
     */
    synchronized void enter(int uid, String name, String idNumber, String brand, String model, String color,
                            String plate, int seats) {
        Filing filing = filing(uid);
        filing.fields.put("driverName", name);
        filing.fields.put("idNumber", idNumber);
        filing.fields.put("owner", name);
        filing.fields.put("carBrand", brand);
        filing.fields.put("carModel", model);
        filing.fields.put("carColor", color);
        filing.fields.put("carPlate", plate);
        filing.fields.put("seats", seats);
        filing.driverFiled = true;
        decide(filing, null);
    }

    /**
     * fr/driver/getCarList: the car owner's car (HitchDriverCarInfoModel, carId the owner's uid,
     * registerAt in seconds), or none before a filing.
     */
    synchronized List<Map<String, Object>> cars(int uid) {
        Filing filing = filing(uid);
        List<Map<String, Object>> cars = new ArrayList<>();
        if (filing.driverFiled) {
            Map<String, Object> m = new LinkedHashMap<>(filing.fields);
            m.put("carId", uid);
            m.put("driverUid", uid);
            m.put("isUse", 1);
            Object registered = filing.fields.get("registerAt");
            m.put("registerAt", String.valueOf(registered == null || registered.toString().isEmpty() ? 0
                    : LocalDate.parse(registered.toString()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
            cars.add(m);
        }
        return cars;
    }

    /**
     * fr/driver/getFrCarDriverMsg: the car's filing with each item's review (1 passed, 2 under
     * review, 0 refused) and the filing's as authStatus.
     *
     * @throws Refusal (400) when the car is not the user's
     */
    synchronized Map<String, Object> carDetail(int uid, int carId) {
        Map<String, Object> m = carId == uid ? filed(uid) : null;
        if (m == null) {
            throw Refusal.badRequest("车辆不存在");
        }
        String state = filing(uid).state;
        int item = APPROVED.equals(state) ? 1 : REVIEWING.equals(state) ? 2 : 0;
        for (String status : new String[]{"authStatus", "idFrontStatus", "idBackStatus", "licenseStatus", "permitStatus",
                "bodyImgStatus", "driverNameStatus", "idNumberStatus", "carPlateStatus", "carBrandStatus"}) {
            m.put(status, item);
        }
        m.put("carId", String.valueOf(uid));
        return m;
    }

    /** fr/driver/getHotCarBrand. */
    List<Map<String, Object>> hotBrands() {
        return brands(HOT);
    }

    /** fr/driver/getCarBrand: every brand by its initial. */
    List<Map<String, Object>> brands() {
        List<Map<String, Object>> all = brands(BRANDS.length);
        all.sort((a, b) -> ((String) a.get("initials")).compareTo((String) b.get("initials")));
        return all;
    }

    /**
     * fr/driver/getCarType: the models of a brand.
     *
     * @throws Refusal (400) when the brand is unknown
     */
    List<Map<String, Object>> models(int brandId) {
        for (Object[] brand : BRANDS) {
            if ((Integer) brand[0] == brandId) {
                List<Map<String, Object>> models = new ArrayList<>();
                for (String model : (String[]) brand[3]) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", model);
                    models.add(m);
                }
                return models;
            }
        }
        throw Refusal.badRequest("品牌不存在");
    }

    private static List<Map<String, Object>> brands(int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", BRANDS[i][0]);
            m.put("name", BRANDS[i][1]);
            m.put("initials", BRANDS[i][2]);
            list.add(m);
        }
        return list;
    }

    private static void decide(Filing filing, String refusal) {
        filing.state = refusal == null ? APPROVED : REFUSED;
        filing.reason = refusal == null ? "" : refusal;
    }

    private Filing changeable(int uid) {
        Filing filing = filing(uid);
        if (REVIEWING.equals(filing.state) || APPROVED.equals(filing.state)) {
            throw Refusal.badRequest(APPROVED.equals(filing.state) ? "您已是认证车主" : "资料审核中，请耐心等待");
        }
        return filing;
    }

    private static void own(Filing filing, String url, String kind) {
        if (url == null || !kind.equals(filing.uploads.get(url))) {
            throw Refusal.badRequest("请上传证件照片");
        }
    }

    /** A day as the app sends it: "yyyy-M-d", or seconds since 1970 (read in this machine's zone, as the app wrote them). */
    private static LocalDate day(String text) {
        try {
            return text.matches("-?\\d{5,}") ? java.time.Instant.ofEpochSecond(Long.parseLong(text))
                    .atZone(ZoneId.systemDefault()).toLocalDate() : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException | NullPointerException | NumberFormatException e) {
            throw Refusal.badRequest("日期格式错误");
        }
    }

    private Filing filing(int uid) {
        return filings.computeIfAbsent(uid, k -> new Filing());
    }
}
