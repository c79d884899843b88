/*
 * Stand-in for the app's back end (the real server can't be had here): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the app's login, account, profile,
 * emergency-contact, wallet, city, version, home-screen, ride (fast car: estimate, order, detail,
 * cancel and its reason), hitch (fare, publish, detail, car owners nearby, cancel) and intercity
 * (lines, runs, price, notices, order, detail, cancel and its reason) calls. Requests are form
 * POSTs with one field "encode" (DES via the app's Encrypt4DES, or the plain JSON of
 * ParamsUtils.params that some of the app's calls send as is); answers are the
 * envelope {"status", "msg", "data"} that app.zc.com.base.gson.BaseResponseBodyConverter reads.
 * State lives in memory (Accounts, CodeBook, EmergencyContacts, Wallets, Rides, Hitches,
 * Intercity).
 *
 * Settings (system properties, read when the server starts):
 *   zc.server                 set to this server's URL if not set yet
 *   zc.socket                 set to the socket server's URL (Sockets) if not set yet
 *   zc.server.release         the current Android release, e.g. "1.0.1" (default "1.0.0", the
 *                             app's own version, so no update is offered); an apk link may follow
 *                             after a space or a comma: "1.0.1 http://host/app.apk"
 *   zc.server.release.force   "true" marks the release as a forced update (andriod_status 1)
 *   zc.server.codeTtlSeconds  how long a texted code stays good (default 300); read again each
 *                             time a code is sent, so a test may set it for one code
 *   zc.server.log             "true" prints one line per request
 *   zc.server.homeAds         "true" serves the city's ads (Campaigns) to the home screen's popup;
 *                             read with each request (default none, as before)
 */
package app.zc.com.server;

import app.zc.com.base.encrypt.Encrypt4DES;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** The stand-in back end. One instance per JVM, started by {@link #get()}. */
public final class BackEnd {

    /** Success code of the envelope (the converter also takes 250/260/301/302/305). */
    static final int OK = 200;

    /** Same rule as the app's VerificationUtil.isPhone. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Same rule as the app's VerificationUtil.isPasswordChecked: 8-16 letters and digits, both kinds. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    /** What user/login/checkPhone answers (LoginActivity / PersonalChangeMobileActivity: 1 = registered). */
    private static final int PHONE_REGISTERED = 1;
    private static final int PHONE_FREE = 2;

    private static BackEnd instance;

    /** One handler per API path (without the leading slash). */
    private interface Handler {
        Object handle(Request request);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Accounts accounts = new Accounts();
    private final EmergencyContacts emergencyContacts = new EmergencyContacts();
    private final Coupons coupons = new Coupons();
    private final Wallets wallets = new Wallets(coupons);
    private final TopUps topUps = new TopUps(wallets, coupons);
    private final Certificates certificates = new Certificates();
    private final Rides rides = new Rides();
    private FastDriver fastDriver;
    private final Hitches hitches = new Hitches();
    private final Intercity intercity = new Intercity();
    private final NearCars nearCars = new NearCars();
    /** Made once this server's address is known (its links point here). */
    private Campaigns campaigns;
    private final CommonRoutes commonRoutes = new CommonRoutes();
    private final CarOwners carOwners = new CarOwners();
    private final CodeBook codes;
    private final Sockets sockets;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Compound steps (check a code, then create a user, then log in) run under this lock. */
    private final Object lock = new Object();
    /** The stand-in's car owner playing hitch trips by itself (zc.server.hitch.carOwnerSeconds). */
    private ScheduledExecutorService carOwnerPlays;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final boolean log;

    /** The ride tabs the home screen shows (NavigationModel: id, name, sort; regionId per request). */
    private final List<Object[]> rideTabs = Collections.unmodifiableList(Arrays.asList(
            new Object[]{2, "快车", 1},
            new Object[]{1, "顺风车", 2},
            new Object[]{4, "城际", 3}));

    private BackEnd() throws IOException {
        long ttl = Long.getLong("zc.server.codeTtlSeconds", 300L);
        codes = new CodeBook(Math.max(1L, ttl) * 1000L);
        log = Boolean.getBoolean("zc.server.log");
        registerRoutes();
        registerWalletRoutes();
        registerHitchRoutes();
        sockets = new Sockets();
        registerFastTripRoutes();
        registerIntercityTripRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "zc-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        registerServiceRoutes();
    }

    /** Starts the server once per JVM and points the app at it (system property zc.server, if not set yet). */
    public static synchronized BackEnd get() {
        if (instance == null) {
            try {
                instance = new BackEnd();
            } catch (IOException e) {
                throw new UncheckedIOException("back end could not start", e);
            }
            if (System.getProperty("zc.server") == null) {
                System.setProperty("zc.server", instance.url);
            }
            if (System.getProperty("zc.socket") == null) {
                System.setProperty("zc.socket", instance.sockets.url());
            }
        }
        return instance;
    }

    /** "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    /** The app's sockets. */
    public Sockets sockets() {
        return sockets;
    }

    /** The last SMS or voice code sent to the phone, or null. */
    public String lastCode(String phone) {
        return codes.lastSent(phone == null ? null : phone.trim());
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                if (log) {
                    System.out.println("[back end] " + exchange.getRequestMethod() + " " + path + " -> HTTP 404");
                }
                sendPlain(exchange, 404, "Not Found");
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Allow", "POST");
                sendPlain(exchange, 405, "Method Not Allowed");
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Request request = Request.parse(readForm(exchange));
                Object data;
                synchronized (lock) {
                    data = handler.handle(request);
                }
                envelope.put("status", OK);
                envelope.put("msg", "success");
                envelope.put("data", data == null ? "" : data);
            } catch (Refusal refusal) {
                envelope.put("status", refusal.status);
                envelope.put("msg", refusal.getMessage());
                envelope.put("data", "");
            }
            if (log) {
                System.out.println("[back end] POST " + path + " -> " + envelope.get("status") + " " + envelope.get("msg"));
            }
            String json = gson.toJson(envelope);
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendPlain(exchange, 500, "Internal Server Error");
        } finally {
            exchange.close();
        }
    }

    private static void sendPlain(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return Certificates.multipart(buffer.toByteArray(), type);
        }
        Map<String, String> form = new HashMap<>();
        String body = buffer.toString(StandardCharsets.UTF_8.name());
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw Refusal.badRequest("参数错误");
            }
        }
        return form;
    }

    /** The JSON object carried in the "encode" field. */
    private static final class Request {
        private final JsonObject json;

        private Request(JsonObject json) {
            this.json = json;
        }

        /** A file part of a multipart request, or null. */
        private byte[] file;

        static Request parse(Map<String, String> form) {
            Request request = parseEncoded(form);
            if (form.containsKey("file")) {
                request.file = Certificates.file(form.get("file"));
            }
            return request;
        }

        private static Request parseEncoded(Map<String, String> form) {
            String encoded = form.get("encode");
            if (encoded == null || encoded.trim().isEmpty()) {
                return new Request(new JsonObject());
            }
            String text = Encrypt4DES.isEncode(encoded) ? Encrypt4DES.decode(encoded) : encoded;
            try {
                JsonElement element = JsonParser.parseString(text);
                if (!element.isJsonObject()) {
                    throw Refusal.badRequest("参数错误");
                }
                // a multipart request's other fields (its file) come with the encoded ones
                form.forEach((key, value) -> {
                    if (!element.getAsJsonObject().has(key) && !key.equals("encode")) {
                        element.getAsJsonObject().addProperty(key, value);
                    }
                });
                return new Request(element.getAsJsonObject());
            } catch (JsonSyntaxException e) {
                throw Refusal.badRequest("参数错误");
            }
        }

        /** The field as text (numbers as written), or null when missing or null. */
        String text(String key) {
            JsonElement e = json.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The field trimmed, or "" when missing. */
        String trimmed(String key) {
            String value = text(key);
            return value == null ? "" : value.trim();
        }

        int integer(String key, int otherwise) {
            String value = trimmed(key);
            try {
                return value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // API

    private void registerRoutes() {
        routes.put("user/login/sendMes", r -> sendCode(r, false));
        routes.put("user/login/SendLoginVerifyMesByVoice", r -> sendCode(r, true));
        routes.put("user/login/checkPhone", this::checkPhone);
        routes.put("user/login/codeLogin", this::codeLogin);
        routes.put("user/login/passLogin", this::passLogin);
        routes.put("user/login/loginByWechart", this::loginByWechat);
        routes.put("user/login/registeredWechartUser", this::bindWechatPhone);
        routes.put("user/login/checkCode", this::checkCode);
        routes.put("user/login/forgetPass", this::forgetPassword);
        routes.put("user/center/updatePass", this::updatePassword);
        routes.put("user/login/checkToken", this::checkToken);
        routes.put("user/member/getMemberMsg", this::memberInfo);
        routes.put("user/center/alterUser", this::alterProfile);
        routes.put("user/center/changePhone", this::applyForPhone);
        routes.put("user/emergencyContact/getEmergencyContactListByUid",
                r -> emergencyContacts.list(accounts.authenticate(r.text("uid"), r.text("token")).uid));
        routes.put("user/emergencyContact/saveEmergencyContact", this::saveEmergencyContact);
        routes.put("user/emergencyContact/updateEmergencyContactById", this::saveEmergencyContact);
        routes.put("user/emergencyContact/deleteEmergencyContactById", r -> {
            emergencyContacts.delete(accounts.authenticate(r.text("uid"), r.text("token")).uid, r.integer("id", 0));
            return "";
        });
        routes.put("user/center/getIdentityInformation", r -> accounts.realNameInfo(user(r)));
        routes.put("user/center/certification", r -> {
            Accounts.User user = user(r);
            accounts.certify(user, r.trimmed("realName"), r.trimmed("idNumber"));
            return accounts.realNameInfo(user);
        });
        routes.put("user/login/getIdentifyCenter", r -> accounts.identifyCenter(user(r)));
        routes.put("user/money/wallet", r -> wallets.summary(user(r).uid));
        routes.put("user/center/checkWithdraw", this::checkWithdraw);
        routes.put("user/center/getAliMsg", r -> wallets.aliAccount(user(r).uid));
        routes.put("user/center/saveAliMsg", r -> aliAccount(r, true));
        routes.put("user/center/updateAliMsg", r -> aliAccount(r, false));
        routes.put("user/center/userWithdraw", r -> {
            wallets.withdraw(user(r).uid, r.trimmed("aliName"), r.trimmed("aliNumber"), r.integer("walletMoney", 0));
            return new LinkedHashMap<>();
        });
        routes.put("user/fr/getFrZoneByFirst", r -> {
            user(r);
            return Cities.byInitial();
        });
        routes.put("user/callTaxi/getHotCitys", r -> Cities.hot());
        routes.put("user/fr/newExpectedOrderPrice", r -> {
            accounts.authenticate(r.text("uid"), r.text("token"));
            return hitches.estimate(new Rides.Place(r.trimmed("startLocal"), ""), new Rides.Place(r.trimmed("arriveLocal"), ""),
                    r.trimmed("startCode"), r.trimmed("arriveCode"), r.integer("orderType", 0), r.integer("peopleCount", 0));
        });
        routes.put("user/fr/newStartFrOrder", r -> hitches.publish(accounts.authenticate(r.text("uid"), r.text("token")).uid,
                new Rides.Place(r.trimmed("startLocal"), r.trimmed("startName")),
                new Rides.Place(r.trimmed("arriveLocal"), r.trimmed("arriveName")),
                r.trimmed("startCode"), r.trimmed("arriveCode"), r.trimmed("orderLocal"), r.integer("orderType", 0),
                r.integer("peopleCount", 0), r.integer("thankPrice", 0), r.trimmed("startTime")));
        routes.put("user/fr/getOrderById",
                r -> hitches.detail(accounts.authenticate(r.text("uid"), r.text("token")).uid, r.integer("commonId", 0)));
        routes.put("fr/driver/common/getAllOrder", r -> hitches.nearCarOwners(
                accounts.authenticate(r.text("uid"), r.text("token")).uid, r.integer("commonId", 0), r.integer("pageNum", 1)));
        routes.put("user/fr/cancleOrder", r -> {
            int uid = accounts.authenticate(r.text("uid"), r.text("token")).uid;
            int[] back = hitches.cancel(uid, r.integer("commonId", 0));
            if (back[0] > 0) {
                wallets.credit(uid, back[0], "顺风车退款");
            }
            if (back[1] > 0) {
                wallets.gift(uid, back[1], "顺风车退款");
            }
            return "";
        });
        routes.put("user/center/moneyStatement", r -> wallets.statement(user(r).uid, r.integer("pageNum", 1)));
        java.util.function.IntUnaryOperator spendable = uid -> {
            Map<String, Object> wallet = wallets.summary(uid);
            return (Integer) wallet.get("withdrawMoney") + (Integer) wallet.get("noWithdrawMoney");
        };
        routes.put("intercity/user/index/getCityAndHotSpace", r -> {
            user(r);
            return intercity.cities();
        });
        routes.put("intercity/user/index/getTimeList", r -> {
            user(r);
            return intercity.runs(new Rides.Place(r.trimmed("startLocal"), ""), new Rides.Place(r.trimmed("endLocal"), ""));
        });
        routes.put("intercity/user/order/getDefaultCharterCar", r -> {
            user(r);
            return intercity.defaultCar();
        });
        routes.put("intercity/user/order/chooseInterCar", r -> {
            user(r);
            return intercity.cars(r.integer("banciId", 0));
        });
        routes.put("intercity/user/order/newPlaceOrder", r -> {
            user(r);
            return intercity.price(new Rides.Place(r.trimmed("start_local"), ""), new Rides.Place(r.trimmed("arr_local"), ""),
                    r.integer("banci_id", 0), r.trimmed("choose_time"), r.integer("passengerId", 0));
        });
        routes.put("intercity/user/order/getTravelInstructions4Android", r -> {
            user(r);
            return intercity.notice(r.integer("banciId", 0));
        });
        routes.put("intercity/user/order/repeatInterOrder", r -> intercity.identical(user(r).uid, r.integer("banciId", 0),
                r.trimmed("startName"), r.trimmed("arriveName"), r.trimmed("contactNumber"), r.trimmed("chooseTime")));
        routes.put("intercity/user/order/newOrderSubmit", r -> {
            int uid = user(r).uid;
            return intercity.order(uid, new Rides.Place(r.trimmed("start_local"), r.trimmed("start_name")),
                    new Rides.Place(r.trimmed("arrive_local"), r.trimmed("arrive_name")), r.integer("banci_id", 0),
                    r.trimmed("choose_time"),
                    Boolean.parseBoolean(r.trimmed("isContract")), r.integer("passenger_id", 0), r.integer("charterCarId", 0),
                    r.trimmed("contact_number"), r.trimmed("remarks"), spendable.applyAsInt(uid));
        });
        routes.put("intercity/user/order/getInterOrderStatus", r -> intercity.status(user(r).uid, r.integer("commonId", 0)));
        routes.put("intercity/user/order/orderDetail", r -> {
            int uid = user(r).uid;
            return intercity.detail(uid, r.integer("common_id", 0), spendable.applyAsInt(uid));
        });
        routes.put("intercity/user/order/cancelOrderIsForce", r -> {
            int uid = user(r).uid;
            return intercity.cancelTerms(uid, r.integer("commonId", 0), spendable.applyAsInt(uid));
        });
        routes.put("intercity/user/order/orderCancel", r -> {
            int uid = user(r).uid;
            int refund = intercity.cancel(uid, r.integer("common_id", 0));
            if (refund > 0) {
                wallets.credit(uid, refund, "城际退款");
            }
            return "";
        });
        routes.put("intercity/user/order/orderCancelReason", r -> {
            intercity.keepReason(user(r).uid, r.integer("common_id", 0), r.trimmed("cancel_reason"));
            return "";
        });
        routes.put("user/center/checkPhone", r -> accounts.phoneApplication(accounts.authenticate(r.text("uid"), r.text("token"))));
        routes.put("user/center/getRegistrationId", this::registrationId);
        routes.put("user/index/userUpdateVersion", this::versionUpdate);
        routes.put("user/login/getCarType", this::rideTabs);
        routes.put("user/index/userVersion", this::homeAdvertising);
        routes.put("user/callTaxi/checkStatus", this::unfinishedOrder);
        routes.put("user/expressCar/expectedOrderPrice", r -> {
            accounts.authenticate(r.text("uid"), r.text("token"));
            return rides.estimate(new Rides.Place(r.trimmed("startLocal"), ""), new Rides.Place(r.trimmed("arriveLocal"), ""));
        });
        routes.put("user/callTaxi/createOrder", r -> {
            int orderId = rides.order(accounts.authenticate(r.text("uid"), r.text("token")).uid,
                    new Rides.Place(r.trimmed("startLocal"), r.trimmed("startName")),
                    new Rides.Place(r.trimmed("arriveLocal"), r.trimmed("arriveName")),
                    r.integer("book", 2), r.trimmed("startTime"), r.integer("dispatchFee", 0));
            fastDriver.ordered(orderId);
            return orderId;
        });
        routes.put("user/center/tripDetail", r -> {
            int uid = accounts.authenticate(r.text("uid"), r.text("token")).uid;
            return rides.detail(uid, r.integer("commonId", 0), spendable.applyAsInt(uid));
        });
        routes.put("user/order/orderCancel", r -> {
            rides.cancel(accounts.authenticate(r.text("uid"), r.text("token")).uid, r.integer("commonId", 0));
            return "";
        });
        routes.put("user/order/getAllReason", r -> {
            accounts.authenticate(r.text("uid"), r.text("token"));
            return rides.reasons();
        });
        routes.put("user/order/saveCancelReason", r -> {
            rides.keepReason(accounts.authenticate(r.text("uid"), r.text("token")).uid, r.integer("commonId", 0), r.integer("id", 0));
            return "";
        });
        routes.put("user/center/newTripList", r -> r.integer("orderType", 0) == Hitches.HITCH && r.integer("isFrDriver", 0) == 0
                ? hitches.trips(user(r).uid, r.integer("pageNum", 1))
                : r.integer("orderType", 0) == Intercity.CAR_TYPE ? intercity.trips(user(r).uid, r.integer("pageNum", 1))
                : rides.trips(accounts.authenticate(r.text("uid"), r.text("token")).uid,
                r.integer("orderType", 0), r.integer("isFrDriver", 0) == 1, r.integer("pageNum", 1)));
    }

    /** The users' wallets (a test puts money in with credit). */
    public Wallets wallets() {
        return wallets;
    }

    /** The users' coupons and the coupon activity (a test gives coupons, starts the activity). */
    public Coupons coupons() {
        return coupons;
    }

    /** The top-up orders (a test reports one paid, as the payment service would). */
    public TopUps topUps() {
        return topUps;
    }

    /** Coupons, the red-packet coupon activity and top-ups. */
    private void registerWalletRoutes() {
        routes.put("user/coupon/getCouponsByStatus", r -> coupons.byStatus(user(r).uid, r.integer("status", 0),
                r.integer("couponType", Coupons.TRIP), r.integer("pageNum", 1)));
        routes.put("user/coupon/getAvailableCoupons",
                r -> coupons.forOrder(user(r).uid, r.integer("orderType", 0), r.integer("orderPrice", 0)));
        routes.put("user/activity/getCouponActivity", r -> {
            user(r);
            return coupons.activityFor(r.integer("orderType", 0));
        });
        routes.put("user/activity/getCouponInfo",
                r -> coupons.activityInfo(url, user(r).uid, r.integer("orderType", 0), r.integer("commonId", 0)));
        routes.put("user/order/orderReady", r -> {
            user(r);
            return topUps.offers(r.trimmed("start_local"));
        });
        routes.put("pay/ali/rechargeActAlipayInfo", r -> topUps.order(url, user(r).uid, r.integer("rechargeId", 0),
                r.trimmed("money"), TopUps.ALIPAY));
        routes.put("pay/wx/rechargeActWxPayInfo", r -> topUps.order(url, user(r).uid, r.integer("rechargeId", 0),
                r.trimmed("money"), TopUps.WECHAT));
        routes.put("user/order/orderResult", r -> topUps.result(user(r).uid, r.trimmed("orderSN")));
        routes.put("user/center/addBankCard", r -> certificates.add(user(r), r.trimmed("realName"), r.trimmed("bankNum"),
                r.trimmed("bankAddr"), r.trimmed("address")));
        routes.put("user/center/bankCertification", r -> {
            int uid = user(r).uid;
            if (!PHONE.matcher(r.trimmed("userPhone")).matches()) {
                throw Refusal.badRequest("手机号码格式不正确");
            }
            codes.verify(r.trimmed("userPhone"), r.trimmed("code"), true);
            return certificates.bind(uid, r.trimmed("bankNum"));
        });
        routes.put("user/center/getBankInformation", r -> certificates.card(user(r).uid));
        // the auth centre's card and document states are kept here (this replaces the route of registerRoutes)
        routes.put("user/login/getIdentifyCenter", r -> certificates.states(user(r).uid, accounts.identifyCenter(user(r))));
        routes.put("user/center/idCertification", r -> certificates.identify(accounts, user(r), r.trimmed("idFront"),
                r.trimmed("idBack"), r.trimmed("realName"), r.trimmed("idNumber")));
    }

    /**
     * The stand-in's intercity driver (the tests and the start command play it): moves the order on
     * by one step (Intercity.drive) and tells the passenger by a push notification.
     */
    public void intercityDriver(int commonId) {
        synchronized (lock) {
            push(intercity.drive(commonId), "城际订单", "您的城际订单有新进展", commonId, Intercity.CAR_TYPE);
        }
    }

    /** Whether the car owner of a hitch trip would ride with its passenger again, null while not said. */
    public Boolean hitchPassengerAgain(int commonId) {
        synchronized (lock) {
            return hitches.passengerAgain(commonId);
        }
    }

    /** The stand-in's intercity driver drives on (Intercity.moveCar); the car reports where it is. */
    public void intercityDriverMoves(int commonId) {
        synchronized (lock) {
            intercity.moveCar(commonId);
        }
    }

    /** The stand-in's intercity driver writes to the passenger in the chat. */
    public void intercityDriverSays(int commonId, String text) {
        String from;
        synchronized (lock) {
            from = intercity.driverChatName(commonId);
        }
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(from);
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
    }

    /**
     * The push server's part: a notification to the user's registration id (the app's
     * ServiceNotification in the extras: the order and its type).
     */
    private void push(int uid, String title, String content, int commonId, int orderType) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = String.valueOf(System.nanoTime());
        message.notificationTitle = title;
        message.notificationContent = content;
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("type", "orderStatus");
        extras.put("commonId", commonId);
        extras.put("orderType", orderType);
        message.notificationExtras = gson.toJson(extras);
        JPushInterface.receiveNotification(accounts.byUid(uid).registrationId, message);
    }

    /** Intercity: payment (coupon, balance), the trip with the stand-in's driver, its end and evaluation. */
    private void registerIntercityTripRoutes() {
        routes.put("intercity/user/order/interOrderCoupon", r -> {
            int uid = user(r).uid;
            int commonId = r.integer("commonId", 0);
            int couponId = r.integer("useCoupon", 0) == 1 ? r.integer("couponId", 0) : 0;
            int off = couponId == 0 ? 0 : coupons.deduction(uid, couponId, Intercity.CAR_TYPE, intercity.due(uid, commonId));
            Map<String, Object> wallet = wallets.summary(uid);
            return intercity.couponPrice(uid, commonId, couponId, off,
                    (Integer) wallet.get("withdrawMoney") + (Integer) wallet.get("noWithdrawMoney"));
        });
        routes.put("intercity/user/order/newOrderPay", r -> {
            int uid = user(r).uid;
            int commonId = r.integer("common_id", 0);
            int due = intercity.due(uid, commonId);
            int couponId = r.integer("useCoupon", 0) == 1 ? r.integer("couponId", 0) : 0;
            int off = couponId == 0 ? 0 : coupons.deduction(uid, couponId, Intercity.CAR_TYPE, due);
            String trade = "IC" + commonId + "-" + System.currentTimeMillis();
            switch (r.integer("paytool", 0)) {
                case 3:
                    wallets.pay(uid, due - off, "城际车费");
                    if (couponId != 0) {
                        coupons.use(uid, couponId, Intercity.CAR_TYPE, due);
                    }
                    intercity.paid(uid, commonId, due - off, off);
                    return "";
                case 1:
                    return Collections.singletonMap("sdk", "out_trade_no=" + trade + "&total_amount=" + Coupons.yuan(due - off));
                case 2:
                    Map<String, Object> weChat = new LinkedHashMap<>();
                    weChat.put("prepayId", trade);
                    weChat.put("packageValue", "Sign=WXPay");
                    weChat.put("nonceStr", trade);
                    weChat.put("timeStamp", System.currentTimeMillis() / 1000L);
                    return weChat;
                default:
                    throw Refusal.badRequest("请选择支付方式");
            }
        });
        routes.put("intercity/user/order/getInterOrderCancelRule", r -> intercity.cancelRule(user(r).uid, r.integer("commonId", 0)));
        routes.put("user/callTaxi/getUnFinishedOrder", r -> r.integer("carType", 0) == Intercity.CAR_TYPE
                ? intercity.unfinishedTrips(user(r).uid, r.integer("page", 1)) : new ArrayList<>());
        routes.put("intercity/user/order/confirmArrival", r -> {
            intercity.confirmArrival(user(r).uid, r.integer("common_id", 0));
            return "";
        });
        routes.put("chat/getDriverEaseMobByOrderId", r -> intercity.driverChat(user(r).uid, r.integer("orderId", 0)));
        routes.putIfAbsent("user/center/getEaseMob", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", "passenger" + user(r).uid);
            m.put("password", r.trimmed("token"));
            return m;
        });
        Handler comment = routes.get("user/center/comment");
        routes.put("user/center/comment", r -> r.integer("orderType", 0) != Intercity.CAR_TYPE && comment != null
                ? comment.handle(r) : intercity.evaluate(user(r).uid, r.integer("commonId", 0), r.integer("serviceRank", 0),
                r.integer("commentDictId", 0), r.trimmed("labelId"), r.trimmed("content"), commentDictionary(r)));
        Handler evaluation = routes.get("user/center/getXmComment");
        routes.put("user/center/getXmComment", r -> r.integer("orderType", 0) != Intercity.CAR_TYPE && evaluation != null
                ? evaluation.handle(r) : intercity.evaluationOf(user(r).uid, r.integer("commonId", 0), commentDictionary(r)));
    }

    /** The evaluation dictionary as user/center/getCommentDict serves it. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> commentDictionary(Request r) {
        return (List<Map<String, Object>>) routes.get("user/center/getCommentDict").handle(r);
    }

    /** The driver's side of fast-car orders (the start command and the tests move it). */
    public FastDriver fastDriver() {
        return fastDriver;
    }

    /** A fast-car order after a driver takes it: the driver, the trip, the fare and its payment, the evaluation, the police. */
    private void registerFastTripRoutes() {
        fastDriver = new FastDriver(rides, sockets);
        routes.put("user/order/getDriverLocation", r -> rides.driverLocation(user(r).uid, r.integer("commonId", 0)));
        routes.put("user/order/getRealTimeMessage", r -> rides.fareNow(user(r).uid, r.integer("commonId", 0)));
        routes.put("user/order/getDriverEaseMobByOrderId", r -> rides.driverChat(user(r).uid, r.integer("commonId", 0)));
        routes.put("user/center/getEaseMob", r -> fastDriver.chatAccount(user(r).uid));
        routes.put("user/order/orderCancelJudge", r -> rides.cancelTerms(user(r).uid, r.integer("commonId", 0)));
        routes.put("user/order/orderCancelPay", r -> {
            int uid = user(r).uid;
            int orderId = r.integer("commonId", 0);
            int fee = rides.cancelFee(uid, orderId, r.integer("dedit", 0));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (pay(uid, r.integer("payType", 0), fee, "快车取消费", orderId, answer)) {
                rides.cancelledWithFee(uid, orderId, fee);
            }
            return answer;
        });
        routes.put("user/callTaxi/changeOrderCoupon", r -> {
            int uid = user(r).uid;
            int orderId = r.integer("commonId", 0);
            int couponId = r.integer("couponId", 0);
            int fare = (Integer) rides.detail(uid, orderId, 0).get("originalPrice");
            int deduction = couponId == 0 ? 0 : coupons.deduction(uid, couponId, Rides.FAST, fare);
            return rides.bill(uid, orderId, couponId, r.integer("couponType", 0), deduction, r.trimmed("couponIdStr"),
                    r.integer("giftsMoney", 0), (Integer) wallets.summary(uid).get("giveMoney"));
        });
        routes.put("user/callTaxi/payMoney", r -> {
            int uid = user(r).uid;
            int orderId = r.integer("commonId", 0);
            int[] bill = rides.toPay(uid, orderId, r.integer("needPrice", -1));
            int fare = (Integer) rides.detail(uid, orderId, 0).get("originalPrice");
            if (bill[2] != 0) {
                coupons.deduction(uid, bill[2], Rides.FAST, fare);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (pay(uid, r.integer("payType", 0), bill[0], "快车车费", orderId, answer)) {
                if (bill[2] != 0) {
                    coupons.use(uid, bill[2], Rides.FAST, fare);
                }
                if (bill[1] > 0) {
                    wallets.gift(uid, -bill[1], "快车车费");
                }
                rides.paid(uid, orderId);
            }
            return answer;
        });
        routes.put("user/callTaxi/checkPay", r -> {
            rides.checkPaid(user(r).uid, r.integer("commonId", 0));
            return new LinkedHashMap<>();
        });
        routes.put("user/center/getCommentDict", r -> {
            user(r);
            return rides.ratings();
        });
        routes.put("user/center/comment", r -> rides.comment(user(r).uid, r.integer("common_id", 0),
                r.integer("serviceRank", 0), r.integer("commentDictId", 0), r.trimmed("labelId")));
        routes.put("user/center/alarm", r -> rides.alarm(user(r).uid, r.integer("commonId", 0),
                new Rides.Place(r.trimmed("alarm_local"), "")));
    }

    /**
     * Pays an amount of a fast-car order by balance (payType 3; data {"payType":3}), true; for
     * Alipay (1) and WeChat (2), whose servers can't be had, only their order is made (data as
     * FastPayLiquidatedDamagesALiModel / WeiChatModel, unsigned), nothing is paid, false.
     */
    private boolean pay(int uid, int payType, int amount, String what, int orderId, Map<String, Object> answer) {
        String trade = String.format(java.util.Locale.ROOT, "FC%08d-%d", orderId, System.currentTimeMillis());
        answer.put("payType", payType);
        if (payType == 1) {
            answer.put("data", "alipay_sdk=zc-stand-in&out_trade_no=" + trade + "&total_amount=" + Coupons.yuan(amount)
                    + "&subject=" + what);
        } else if (payType == 2) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "");
            wx.put("partnerId", "");
            wx.put("prepayId", trade);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", trade);
            wx.put("timeStamp", System.currentTimeMillis() / 1000L);
            wx.put("sign", "");
            answer.put("data", wx);
        } else if (payType == 3) {
            wallets.pay(uid, amount, what);
            return true;
        } else {
            throw Refusal.badRequest("请选择支付方式");
        }
        return false;
    }

    /** The hitch routes: common routes, car-owner approval, the car owner's side, the trip after a car owner takes it. */
    private void registerHitchRoutes() {
        routes.put("user/fr/getFrUserInCommonUseWays", r -> commonRoutes.list(user(r).uid, r.integer("userType", 0)));
        routes.put("user/fr/addFrUserInCommonUseWays", r -> saveCommonRoute(r, 0));
        routes.put("user/fr/updateFrUserInCommonUseWays", r -> saveCommonRoute(r, r.integer("wayId", 0) == 0 ? -1 : r.integer("wayId", 0)));
        routes.put("user/fr/deleteFrUserInCommonUseWays", r -> {
            commonRoutes.delete(user(r).uid, r.integer("wayId", 0));
            return "";
        });
        routes.put("user/member/getMemberMsg", r -> {
            Accounts.User user = user(r);
            Map<String, Object> m = accounts.profile(user);
            m.put("frAuthStatus", Integer.parseInt((String) carOwners.state(user.uid).get("authStatus")));
            return m;
        });
        routes.put("user/fr/checkFrDriver", r -> carOwners.state(user(r).uid));
        routes.put("fr/driver/upload", r -> {
            int uid = user(r).uid;
            String kind = r.trimmed("file_type");
            Map<String, Object> answer = carOwners.upload(uid, kind, r.file, url);
            certificates.keep((String) answer.get(kind), uid, kind);
            return answer;
        });
        routes.put("fr/driver/getFrDriverMsg", r -> carOwners.filed(user(r).uid));
        routes.put("fr/driver/getFrCarMsg", r -> carOwners.filed(user(r).uid));
        routes.put("fr/driver/insertFrDriver", r -> {
            carOwners.fileDriver(user(r).uid, fields(r, "driverName", "idNumber", "licenseName", "licenseNumber",
                    "licenseTime", "validTime", "idFront", "idBack", "license"));
            return "";
        });
        routes.put("fr/driver/identify", r -> carOwners.fileCar(user(r).uid, false, carFields(r), r.integer("seats", 0)));
        routes.put("fr/driver/alterIdentify", r -> carOwners.fileCar(user(r).uid, true, carFields(r), r.integer("seats", 0)));
        routes.put("fr/driver/getHotCarBrand", r -> {
            user(r);
            return carOwners.hotBrands();
        });
        routes.put("fr/driver/getCarBrand", r -> {
            user(r);
            return carOwners.brands();
        });
        routes.put("fr/driver/getCarType", r -> {
            user(r);
            return carOwners.models(r.integer("brandId", 0));
        });
        Handler tripList = routes.get("user/center/newTripList");
        routes.put("user/center/newTripList", r -> r.integer("orderType", 0) == Hitches.HITCH && r.integer("isFrDriver", 0) == 1
                ? hitches.driverTripList(user(r).uid, r.integer("pageNum", 1)) : tripList.handle(r));
        Handler publishTrip = routes.get("user/fr/newStartFrOrder");
        routes.put("user/fr/newStartFrOrder", r -> {
            Accounts.User user = user(r);
            hitches.passengerPhone(user.uid, user.phone);
            Object trip = publishTrip.handle(r);
            playCarOwner((Integer) ((Map<?, ?>) trip).get("commonId"));
            return trip;
        });
        routes.put("user/activity/getActivityDetails", r -> {
            user(r);
            return new ArrayList<>();
        });
        routes.put("fr/driver/common/selectByDriverUid", r -> hitches.driverOpen(user(r).uid));
        routes.put("fr/driver/common/getDriverUnfinishedOrder", r -> hitches.driverPending(user(r).uid));
        routes.put("fr/driver/getRegionalOrder", r -> hitches.regional(user(r).uid, new Rides.Place(r.trimmed("local"), "")));
        routes.put("fr/driver/getWaitingOrder", r -> hitches.waiting(user(r).uid, new Rides.Place(r.trimmed("local"), ""),
                r.integer("routeType", 0), r.integer("page", 0), r.integer("sortType", 0)));
        routes.put("fr/driver/common/startDriverOrder", r -> hitches.publishDriverTrip(carOwner(r),
                new Rides.Place(r.trimmed("startLocal"), r.trimmed("startName")),
                new Rides.Place(r.trimmed("arriveLocal"), r.trimmed("arriveName")), r.integer("peopleCount", 0),
                Long.parseLong("0" + r.trimmed("startTime").replaceAll("\\D", ""))));
        routes.put("fr/driver/common/getPassengerAllOrder", r -> hitches.alongDriverTrip(carOwner(r), r.integer("commonId", 0),
                r.integer("pageNum", 1)));
        routes.put("fr/driver/common/cancelDriverOrder", r -> {
            hitches.cancelDriverTrip(carOwner(r), r.integer("commonId", 0));
            return "";
        });
        routes.put("fr/driver/grabOrderJudge", r -> hitches.clash(carOwner(r), r.integer("startTime", 0)));
        routes.put("fr/driver/grabOrder", r -> {
            hitches.grab(carOwner(r), r.integer("driverCommonId", 0), r.integer("commonId", 0));
            return "";
        });
        routes.put("fr/driver/getOrderByCommonId", r -> hitches.driverView(carOwner(r), r.integer("commonId", 0),
                new Rides.Place(r.trimmed("local"), "")));
        String[] steps = {"fr/driver/pickUpPassengers", "fr/driver/arriveStartLocal", "fr/driver/confirmPassengerGetOn",
                "fr/driver/driverConfirmPassengerGetOff"};
        for (int i = 0; i < steps.length; i++) {
            int[] step = Hitches.STEPS[i];
            routes.put(steps[i], r -> {
                hitches.step(carOwner(r), r.integer("commonId", 0), step[0], step[1]);
                return "";
            });
        }
        routes.put("fr/driver/cancelOrder", r -> hitches.giveBack(carOwner(r), r.integer("commonId", 0)));
        routes.put("fr/driver/findFrDriverMessage", r -> {
            int uid = carOwner(r);
            int[] rides = hitches.driverRides(uid);
            Map<String, Object> car = carOwners.cars(uid).get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("journeyTimes", rides[0]);
            m.put("incomeCount", rides[1]);
            m.put("driverPoint", (int) Math.round(hitches.point(uid, true)));
            m.put("commonRoute", commonRoutes.list(uid, 4).size());
            m.put("carMessage", car.get("carBrand") + " " + car.get("carModel") + " " + car.get("carColor") + " " + car.get("carPlate"));
            return m;
        });
        routes.put("fr/driver/getCarList", r -> carOwners.cars(user(r).uid));
        routes.put("fr/driver/getFrCarDriverMsg", r -> carOwners.carDetail(user(r).uid, r.integer("carId", 0)));
        routes.put("user/fr/frComplainContent", r -> {
            user(r);
            return hitches.complaintReasons(r.integer("type", -1));
        });
        routes.put("user/fr/frComplaint", r -> {
            hitches.complain(user(r).uid, r.integer("commonId", 0), r.integer("type", -1), r.trimmed("content"));
            return "";
        });
        routes.put("fr/driver/driverAppraise", r -> {
            String again = r.text("agreeOrNot");
            hitches.evaluatePassenger(carOwner(r), r.integer("commonId", 0), r.integer("point", 0),
                    again == null ? null : Boolean.valueOf(again));
            return "";
        });
        registerHitchPassengerRoutes();
    }

    /** The passenger's trip after a car owner takes it: invitation, bill, payment, boarding, end, evaluation, chat. */
    private void registerHitchPassengerRoutes() {
        hitches.userCards = uid -> {
            Map<String, String> card = new HashMap<>();
            for (Map<String, Object> car : carOwners.cars(uid)) {
                for (String key : new String[]{"driverName", "carBrand", "carModel", "carColor", "carPlate"}) {
                    card.put(key, String.valueOf(car.get(key)));
                }
            }
            card.put("driverPhone", accounts.byUid(uid).phone);
            return card;
        };
        routes.put("fr/driver/common/passengerInvite", r -> {
            int commonId = r.integer("commonId", 0);
            int owner = hitches.invite(user(r).uid, commonId, r.integer("driverCommonId", 0));
            if (owner >= Hitches.OWNERS) {
                hitchCarOwner(commonId); // the stand-in's car owner takes the trip at once
            } else {
                push(owner, "顺风车", "乘客邀请您接单", commonId, Hitches.HITCH);
            }
            return "";
        });
        routes.put("user/fr/updateThanksPrice", r -> {
            hitches.thankFee(user(r).uid, r.integer("commonId", 0), r.integer("thanksPrice", -1));
            throw new Refusal(Refusal.EMPTY, "感谢费已修改"); // the waiting screen reloads on an empty answer
        });
        routes.put("user/fr/frOrderCoupon", r -> {
            int uid = user(r).uid;
            int commonId = r.integer("commonId", 0);
            int due = hitches.due(uid, commonId);
            Map<String, Object> wallet = wallets.summary(uid);
            int giftMoney = (Integer) wallet.get("giveMoney");
            int gift = r.integer("usedGiftsMoney", 0) == 1 ? Math.min(giftMoney, due) : 0;
            int couponId = 0;
            int off = 0;
            if (gift == 0 && r.integer("useCoupon", 0) == 1) {
                couponId = r.integer("couponId", 0);
                Map<String, Object> best = couponId == 0 ? coupons.best(uid, Hitches.HITCH, due) : null;
                couponId = best == null ? couponId : (Integer) best.get("couponId");
                off = couponId == 0 ? 0 : coupons.deduction(uid, couponId, Hitches.HITCH, due);
            }
            return hitches.bill(uid, commonId, couponId, off, gift,
                    (Integer) wallet.get("withdrawMoney") + (Integer) wallet.get("noWithdrawMoney"), giftMoney);
        });
        routes.put("user/fr/frPay", r -> {
            int uid = user(r).uid;
            int commonId = r.integer("commonId", 0);
            int[] bill = hitches.toPay(uid, commonId);
            if (bill[1] != 0) {
                coupons.deduction(uid, bill[1], Hitches.HITCH, bill[4]);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!pay(uid, r.integer("payType", 0), bill[0], "顺风车车费", commonId, answer)) {
                return answer.get("data");
            }
            if (bill[1] != 0) {
                coupons.use(uid, bill[1], Hitches.HITCH, bill[4]);
            }
            if (bill[3] > 0) {
                wallets.gift(uid, -bill[3], "顺风车车费");
            }
            hitches.paid(uid, commonId);
            return "";
        });
        routes.put("user/fr/passengerConfirmPassengerGetOn", r -> {
            hitches.passengerStep(user(r).uid, r.integer("commonId", 0), false);
            return "";
        });
        routes.put("user/fr/passengerConfirmPassengerGetOff", r -> {
            hitches.passengerStep(user(r).uid, r.integer("commonId", 0), true);
            return "";
        });
        routes.put("user/fr/evaluate", r -> {
            hitches.evaluateCarOwner(user(r).uid, r.integer("commonId", 0), r.integer("score", 0));
            return "";
        });
        routes.put("user/fr/getDriverEaseMobByFrOrderId", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", hitches.carOwnerChat(user(r).uid, r.integer("commonId", 0)));
            m.put("driverAvatar", "");
            m.put("driverAvatarThumb", "");
            return m;
        });
    }

    /**
     * The stand-in's car owner of a hitch trip (the tests, an invitation and the setting
     * zc.server.hitch.carOwnerSeconds play it) goes on one step (Hitches.carOwnerStep) and tells the
     * passenger on the passenger's hitch socket and by a push notification in the words the app's
     * screens look for; at the start it says so in the chat.
     */
    public void hitchCarOwner(int commonId) {
        synchronized (lock) {
            int uid = hitches.carOwnerStep(commonId);
            int status = (Integer) hitches.detail(uid, commonId).get("orderStatus");
            sockets.send("frPassenger", String.valueOf(uid), "{\"orderId\":" + commonId + ",\"orderStatus\":" + status + "}");
            String told = status == 16 ? "车主已接单" : status == 31 ? "司机已出发"
                    : status == 33 ? "司机已到达上车地点" : status == 45 ? "司机确认下车" : null;
            if (told != null) {
                push(uid, "顺风车", told, commonId, Hitches.HITCH);
            }
            if (status == 33) {
                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                message.addBody(new EMTextMessageBody("我已到达上车点，请尽快上车"));
                message.setFrom(hitches.carOwnerChat(uid, commonId));
                EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
            }
        }
    }

    /** With the setting zc.server.hitch.carOwnerSeconds (e.g. 5), the stand-in's car owner takes a new trip and goes on one step each time as long. */
    private void playCarOwner(int commonId) {
        int seconds = Integer.getInteger("zc.server.hitch.carOwnerSeconds", 0);
        if (seconds <= 0) {
            return;
        }
        if (carOwnerPlays == null) {
            carOwnerPlays = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "zc-hitch-car-owner");
                t.setDaemon(true);
                return t;
            });
        }
        for (int i = 1; i <= 5; i++) {
            carOwnerPlays.schedule(() -> {
                try {
                    hitchCarOwner(commonId);
                } catch (Refusal cancelledOrOver) {
                    // the passenger cancelled, or no car owner is near: nothing more to play
                }
            }, (long) seconds * i, TimeUnit.SECONDS);
        }
    }

    /** The uid of the approved car owner making the request. */
    private int carOwner(Request r) {
        int uid = user(r).uid;
        if (!carOwners.approved(uid)) {
            throw Refusal.badRequest("请先完成车主认证");
        }
        return uid;
    }

    private static Map<String, String> fields(Request r, String... keys) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : keys) {
            fields.put(key, r.trimmed(key));
        }
        return fields;
    }

    private static Map<String, String> carFields(Request r) {
        return fields(r, "owner", "car_plate", "vin", "carVin", "carBrand", "carModel", "carColor", "registerAt",
                "permit", "body_img", "register_local");
    }

    /**
     * The review of a user's car-owner filing (the operator's part): approved when the refusal is
     * null, else refused with it as the reason.
     */
    public void reviewCarOwner(String phone, String refusal) {
        synchronized (lock) {
            carOwners.review(accounts.byPhone(phone).uid, refusal);
        }
    }

    /** The operator enters an approved car owner (the user of the phone) with a car, at the counter. */
    public void registerCarOwner(String phone, String name, String idNumber, String brand, String model, String color,
                                 String plate, int seats) {
        synchronized (lock) {
            carOwners.enter(accounts.byPhone(phone).uid, name, idNumber, brand, model, color, plate, seats);
        }
    }

    private Object saveCommonRoute(Request r, int wayId) {
        commonRoutes.save(user(r).uid, wayId, r.integer("userType", 0), fields(r, CommonRoutes.FIELDS), r.integer("peopleCount", 0));
        return "";
    }

    private static String phone(Request r) {
        String phone = r.trimmed("userPhone");
        if (phone.isEmpty()) {
            throw Refusal.badRequest("请输入手机号码");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw Refusal.badRequest("手机号码格式不正确");
        }
        return phone;
    }

    private static String newPassword(String password) {
        if (password == null || password.isEmpty()) {
            throw Refusal.badRequest("请输入密码");
        }
        if (!PASSWORD.matcher(password).matches()) {
            throw Refusal.badRequest("密码需为8-16位字母和数字组合");
        }
        return password;
    }

    /** user/login/sendMes and SendLoginVerifyMesByVoice: texts a code; data is how many seconds it stays good. */
    private Object sendCode(Request r, boolean voice) {
        String phone = phone(r);
        codes.issue(phone, voice);
        return String.valueOf(codes.ttlSeconds());
    }

    /** user/login/checkPhone: 1 when the phone has an account, 2 when not. */
    private Object checkPhone(Request r) {
        return accounts.byPhone(phone(r)) != null ? PHONE_REGISTERED : PHONE_FREE;
    }

    /** user/login/checkCode: checks (without using up) the code; data is the code itself. */
    private Object checkCode(Request r) {
        String phone = phone(r);
        String code = r.trimmed("code");
        codes.verify(phone, code, false);
        return code;
    }

    /** user/login/codeLogin: logs in with a texted code; a new phone gets a new account. */
    private Object codeLogin(Request r) {
        String phone = phone(r);
        codes.verify(phone, r.trimmed("code"), true);
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            user = accounts.register(phone, r.trimmed("registerLocal"));
        }
        String token = accounts.login(user, null, null, null);
        return loginAnswer(user, token);
    }

    /** VerificationCodeLoginModel / PassLoginModel / ResetPasswordModel: uid, token, avatar, user_phone. */
    private static Map<String, Object> loginAnswer(Accounts.User user, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", user.uid);
        m.put("token", token);
        m.put("avatar", user.avatar);
        m.put("user_phone", user.phone);
        return m;
    }

    /** user/login/passLogin: phone and password. */
    private Object passLogin(Request r) {
        String phone = phone(r);
        String password = r.text("user_pass");
        Accounts.User user = accounts.byPhone(phone);
        if (user == null || !accounts.checkPassword(user, password)) {
            throw Refusal.badRequest("账号或密码错误");
        }
        String token = accounts.login(user, r.text("login_MAC"), r.text("login_IMEI"), r.text("login_IMSI"));
        return loginAnswer(user, token);
    }

    /**
     * user/login/loginByWechart: a bound openid logs its user in (alreadyLogin true); an unknown
     * one gets alreadyLogin false with the openid, which makes LoginTypeActivity/PhoneLoginActivity
     * open BindPhoneActivity. No WeChat API is reachable here, so the WeChat nickname, head image
     * and unionid are only known once the bind step has sent them.
     */
    private Object loginByWechat(Request r) {
        String openId = r.trimmed("openId");
        if (openId.isEmpty() || r.trimmed("access_token").isEmpty()) {
            throw Refusal.badRequest("微信授权失败，请重试");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        Accounts.User user = accounts.byOpenId(openId);
        if (user == null) {
            m.put("alreadyLogin", false);
            m.put("openId", openId);
            m.put("unionId", "");
            m.put("wxNickName", "");
            m.put("wxHeadImgUrl", "");
            return m;
        }
        String token = accounts.login(user, r.text("loginMAC"), r.text("loginIMEI"), r.text("loginIMSI"));
        m.put("alreadyLogin", true);
        m.put("uid", String.valueOf(user.uid));
        m.put("token", token);
        m.put("avatar", user.avatar);
        m.put("username", user.nickname);
        m.put("userPhone", user.phone);
        m.put("userGender", user.sex);
        m.put("birthday", user.birthday);
        m.put("idCardNumber", user.idCardNumber);
        m.put("memberStatus", user.memberStatus);
        m.put("level", user.level);
        m.put("openId", user.openId);
        m.put("unionId", user.unionId);
        m.put("wxNickName", user.wxNickName);
        m.put("wxHeadImgUrl", user.wxHeadImgUrl);
        return m;
    }

    /** user/login/registeredWechartUser: binds the WeChat openid to a phone (checked by code) and logs in. */
    private Object bindWechatPhone(Request r) {
        String phone = phone(r);
        String openId = r.trimmed("openId");
        if (openId.isEmpty()) {
            throw Refusal.badRequest("微信授权失败，请重试");
        }
        Accounts.User holder = accounts.byOpenId(openId);
        if (holder != null && !holder.phone.equals(phone)) {
            throw Refusal.badRequest("该微信已绑定其他手机号");
        }
        Accounts.User existing = accounts.byPhone(phone);
        if (existing != null && existing.openId != null && !existing.openId.equals(openId)) {
            throw Refusal.badRequest("该手机号已绑定其他微信");
        }
        codes.verify(phone, r.trimmed("code"), true);
        Accounts.User user = existing != null ? existing : accounts.register(phone, r.trimmed("registerLocal"));
        accounts.bindWechat(user, openId, r.trimmed("unionId"), r.trimmed("wxNickName"), r.trimmed("wxHeadImgUrl"));
        String token = accounts.login(user, r.text("loginMAC"), r.text("loginIMEI"), r.text("loginIMSI"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(user.uid));
        m.put("token", token);
        m.put("avatar", user.avatar);
        m.put("userPhone", user.phone);
        return m;
    }

    /**
     * user/login/forgetPass (forget_pass and updatePassword): a texted code sets a new password;
     * the user is logged in afresh (earlier sessions end).
     */
    private Object forgetPassword(Request r) {
        String phone = phone(r);
        String password = newPassword(r.text("userPass"));
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            throw Refusal.badRequest("该手机号未注册");
        }
        codes.verify(phone, r.trimmed("code"), true);
        accounts.setPassword(user, password);
        String token = accounts.login(user, null, null, null);
        return loginAnswer(user, token);
    }

    /** user/center/updatePass: old and new password of a logged-in user; the session ends (the app asks for a new login). */
    private Object updatePassword(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        String oldPass = r.text("oldPass");
        if (oldPass == null || oldPass.isEmpty()) {
            throw Refusal.badRequest("请输入原密码");
        }
        if (!accounts.checkPassword(user, oldPass)) {
            throw Refusal.badRequest(user.hasPassword() ? "原密码错误" : "尚未设置密码，请通过验证码设置");
        }
        String newPass = newPassword(r.text("newPass"));
        accounts.setPassword(user, newPass);
        accounts.logout(user);
        return "";
    }

    /** user/login/checkToken: data is the user's phone (ShopPresenterImpl). */
    private Object checkToken(Request r) {
        return accounts.authenticate(r.text("uid"), r.text("token")).phone;
    }

    /** user/member/getMemberMsg: the profile. */
    private Object memberInfo(Request r) {
        return accounts.profile(accounts.authenticate(r.text("uid"), r.text("token")));
    }

    /**
     * user/center/alterUser: the profile screen sends the nickname, sex (0 secret, 1 man, 2 woman)
     * and birthday (yyyy-M-d, "" or "0" for none) together; the phone is changed elsewhere.
     */
    private Object alterProfile(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        String nickname = r.trimmed("username");
        if (nickname.isEmpty()) {
            throw Refusal.badRequest("昵称不能为空");
        }
        int sex = r.integer("userGender", -1);
        if (sex < 0 || sex > 2) {
            throw Refusal.badRequest("性别参数错误");
        }
        String birthday = r.trimmed("birthday");
        if (!birthday.isEmpty() && !birthday.equals("0")) {
            try {
                java.time.LocalDate date = java.time.LocalDate.parse(birthday,
                        java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"));
                if (date.isAfter(java.time.LocalDate.now())) {
                    throw Refusal.badRequest("生日不能晚于今天");
                }
                birthday = date.toString();
            } catch (java.time.format.DateTimeParseException e) {
                throw Refusal.badRequest("生日格式错误");
            }
        }
        accounts.setProfile(user, nickname, sex, birthday);
        return "";
    }

    /** user/center/changePhone: a request, checked by the code texted to the new phone, to move the account there. */
    private Object applyForPhone(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        String phone = phone(r);
        if (r.trimmed("reason").isEmpty()) {
            throw Refusal.badRequest("请填写申请原因");
        }
        codes.verify(phone, r.trimmed("code"), true);
        accounts.applyForPhone(user, phone, r.trimmed("reason"));
        return "";
    }

    /**
     * user/emergencyContact/saveEmergencyContact adds a contact (name, phone, primaryContact);
     * updateEmergencyContactById (with id) changes one.
     */
    private Object saveEmergencyContact(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        String name = r.trimmed("name");
        String phone = r.trimmed("phone");
        if (name.isEmpty()) {
            throw Refusal.badRequest("请输入联系人姓名");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw Refusal.badRequest("手机号码格式不正确");
        }
        boolean primary = Boolean.parseBoolean(r.trimmed("primaryContact"));
        if (r.text("id") == null) {
            emergencyContacts.add(user.uid, name, phone, primary);
        } else {
            emergencyContacts.change(user.uid, r.integer("id", 0), name, phone, primary);
        }
        return "";
    }

    private Accounts.User user(Request r) {
        return accounts.authenticate(r.text("uid"), r.text("token"));
    }

    /** user/center/checkWithdraw: withdrawals need a verified real name. */
    private Object checkWithdraw(Request r) {
        if (user(r).realNameState != 1) {
            throw Refusal.badRequest("提现前请先完成实名认证");
        }
        return "";
    }

    /** user/center/saveAliMsg (adding) and updateAliMsg: the Alipay account withdrawals go to. */
    private Object aliAccount(Request r, boolean adding) {
        Accounts.User user = user(r);
        String name = r.trimmed("aliName");
        String number = r.trimmed("aliNumber");
        if (name.isEmpty() || number.isEmpty()) {
            throw Refusal.badRequest("请输入支付宝姓名和账号");
        }
        wallets.setAliAccount(user.uid, name, number, adding);
        return "";
    }

    /** user/center/getRegistrationId: keeps the JPush registration id of the user. */
    private Object registrationId(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        String id = r.trimmed("registrationId");
        if (id.isEmpty()) {
            throw Refusal.badRequest("registrationId不能为空");
        }
        accounts.setRegistrationId(user, id);
        return "";
    }

    /**
     * user/index/userUpdateVersion: the current Android release (setting zc.server.release) as a
     * MainVersionUpdateModel. The screens offer an update when andriod_num is above their own
     * version (or, on the main screen, when andriodMinorVersion is above 1).
     */
    private Object versionUpdate(Request r) {
        String setting = System.getProperty("zc.server.release", "1.0.0").trim();
        String release = setting;
        String link = null;
        int split = indexOfSeparator(setting);
        if (split > 0) {
            release = setting.substring(0, split).trim();
            link = setting.substring(split + 1).trim();
        }
        if (release.isEmpty()) {
            release = "1.0.0";
        }
        if (link == null || link.isEmpty()) {
            link = url + "download/zc-" + release + ".apk";
        }
        String clientVersion = r.trimmed("appVersion");
        boolean newer = !clientVersion.isEmpty() && compareVersions(release, clientVersion) > 0;
        boolean force = Boolean.getBoolean("zc.server.release.force");

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", versionId(release));
        m.put("type", r.integer("type", 1));
        m.put("andriod_num", release);
        m.put("andriodMinorVersion", 1);
        m.put("andriod_url", link);
        m.put("andriod_content", newer
                ? "新版本 " + release + " 已发布，请更新。" : "当前已是最新版本 " + release);
        m.put("andriod_status", force ? 1 : 0);
        m.put("isRemindAndriod", newer ? 1 : 0);
        m.put("isRemindIos", 0);
        m.put("ios_num", "");
        m.put("ios_url", "");
        m.put("ios_content", "");
        m.put("ios_status", 0);
        m.put("status", newer ? 1 : 0);
        m.put("time", (int) (System.currentTimeMillis() / 1000L));
        m.put("xmAdVOList", new ArrayList<>());
        return m;
    }

    private static int indexOfSeparator(String setting) {
        for (int i = 0; i < setting.length(); i++) {
            char c = setting.charAt(i);
            if (c == ' ' || c == ',' || c == '\t') {
                return i;
            }
        }
        return -1;
    }

    /** Compares dotted versions part by part ("1.0.10" is above "1.0.9"); non-digits count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static int versionId(String release) {
        int id = 0;
        for (String part : release.split("\\.")) {
            id = id * 100 + Math.min(99, number(part));
        }
        return id;
    }

    /** user/login/getCarType: the ride tabs (NavigationModel list), for the asked region. */
    private Object rideTabs(Request r) {
        int regionId = r.integer("regionCode", 0);
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Object[] tab : rideTabs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", tab[0]);
            m.put("name", tab[1]);
            m.put("regionId", regionId);
            m.put("sort", tab[2]);
            tabs.add(m);
        }
        return tabs;
    }

    /** user/index/userVersion: the home screen's ads (MainAdvertising) of the city and kind (Campaigns). */
    private Object homeAdvertising(Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> ads = new ArrayList<>();
        if (Boolean.getBoolean("zc.server.homeAds")) {
            ads.addAll(campaigns.ads(r.trimmed("cityName"), r.integer("type", 0)));
        }
        m.put("status", ads.isEmpty() ? 0 : 1);
        m.put("xmAdVOList", ads);
        return m;
    }

    /**
     * user/callTaxi/checkStatus: the user's unfinished order of a car type. Fast-car orders
     * (carType 1), intercity orders (carType 3) and hitch trips (carType 4) are made on this back
     * end; for any other type, or with none open, the answer is "none" as the callers read it:
     * commonId 0, no start or arrival name, count 0.
     */
    private Object unfinishedOrder(Request r) {
        Accounts.User user = accounts.authenticate(r.text("uid"), r.text("token"));
        int carType = r.integer("carType", 0);
        Map<String, Object> open = carType == Rides.FAST ? rides.unfinished(user.uid)
                : carType == Hitches.HITCH ? hitches.unfinished(user.uid)
                : carType == Intercity.CAR_TYPE ? intercity.unfinished(user.uid) : null;
        if (open != null) {
            return open;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", 0);
        m.put("orderType", r.integer("carType", 0));
        m.put("unFinishOrderCount", 0);
        return m;
    }

    /**
     * The services' and pages' part: the nearby cars on the socket /ws/nearDriver, the update's
     * download (GET /download/<file>.apk), the campaigns, notices, the new home's picks and the
     * promotion.
     */
    private void registerServiceRoutes() {
        campaigns = new Campaigns(url + "page/");
        sockets.listen("nearDriver", (id, text) -> sockets.send("nearDriver", id, gson.toJson(nearCars.near(text))));
        server.createContext("/download/", this::download);
        routes.put("user/activity/getActivityMessage", r -> {
            user(r);
            return campaigns.campaigns(r.trimmed("regionCode"), r.integer("pageNum", 1));
        });
        routes.put("user/center/getMessageList", r -> {
            user(r);
            return campaigns.notices(r.integer("pageNum", 1));
        });
        routes.put("ad/getAdByRegionCode", r -> campaigns.homePicks(r.trimmed("regionCode"), r.trimmed("cityName")));
        routes.put("user/center/getXmShare", r -> {
            user(r);
            return campaigns.share();
        });
        routes.put("user/member/getMemberOrderSum", r -> Campaigns.figures(user(r).uid));
    }

    /** GET /download/zc-<release>.apk: the release's package (256 KB, so the app sees its progress). */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !name.matches("zc-[0-9.]+\\.apk")) {
            sendPlain(exchange, 404, "Not Found");
            return;
        }
        byte[] release = ("ZC release " + name + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        byte[] body = new byte[256 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = release[i % release.length];
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
