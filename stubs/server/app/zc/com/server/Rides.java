/*
 * Stand-in for the app's back end (the real server can't be had here): the fast-car rides of each
 * passenger, kept in memory. The price estimate comes from the two coordinates: the straight line
 * between them (the route the AMap stand-in plans too) driven at 30 km/h, priced by a fixed
 * tariff. An order is created waiting for a driver (status 0); a user has at most one open order.
 * The stand-in's driver (FastDriver) takes it near the start (16 booked, 17 on the way), arrives
 * (18), starts the trip (30) and ends it (40) with a fare from the distance driven and the time
 * taken, priced as the estimate is, plus the thank fee; each point it drives is put in the track
 * service. The passenger may cancel free while the order waits, within the free minutes after it is
 * taken and within the free wait after the driver arrived (status 15), else after paying the cancel
 * fee (status 12); then give one of the offered cancel reasons. The fare is billed with a coupon or
 * gift money, paid (45) and the driver evaluated (50). Statuses are the server codes
 * app.zc.com.commons.contracts.FastOrder maps. The passenger's trip list pages through their
 * orders, newest first.
 */
package app.zc.com.server;

import com.amap.api.services.core.PoiData;
import com.amap.api.track.TrackStore;
import com.amap.api.track.query.entity.Point;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Fast-car orders by id. Thread-safe: every method locks this object. */
final class Rides {

    /** carType of user/callTaxi/checkStatus (and orderType of the trip list) for the fast car. */
    static final int FAST = 1;

    /** Waiting for a driver to take the order. */
    private static final int WAITING = 0;
    /** Cancelled by the passenger after paying the cancel fee. */
    private static final int PASSENGER_PAID_CANCEL = 12;
    /** Cancelled by the passenger, free of charge. */
    private static final int PASSENGER_CANCELLED = 15;
    /** Taken by a driver (a booked order), the driver on the way, arrived at the start, riding, at the end. */
    private static final int TAKEN = 16;
    private static final int ON_THE_WAY = 17;
    private static final int ARRIVED = 18;
    private static final int RIDING = 30;
    private static final int AT_END = 40;
    /** Fare paid, and the driver evaluated. */
    private static final int PAID = 45;
    private static final int EVALUATED = 50;

    /**
     * The status texts of the trip list, as the app's own strings read (res_waiting_for_take_order,
     * and res_stroke_canceled, the fast trip screen's title for a cancelled order): the list
     * colours a row by comparing its text with those strings.
     */
    private static final String WAITING_TEXT = "等待接单";
    private static final String PASSENGER_CANCELLED_TEXT = "行程已取消";
    private static final Map<Integer, String> STATUS_TEXTS = new LinkedHashMap<>();

    static {
        // the trip screen's titles for these statuses (res_driver_grab_order, res_waiting_for_driver, ...)
        STATUS_TEXTS.put(WAITING, WAITING_TEXT);
        STATUS_TEXTS.put(PASSENGER_PAID_CANCEL, PASSENGER_CANCELLED_TEXT);
        STATUS_TEXTS.put(PASSENGER_CANCELLED, PASSENGER_CANCELLED_TEXT);
        STATUS_TEXTS.put(TAKEN, "司机已接单");
        STATUS_TEXTS.put(ON_THE_WAY, "等待司机");
        STATUS_TEXTS.put(ARRIVED, "司机已到达上车点");
        STATUS_TEXTS.put(RIDING, "行程中");
        STATUS_TEXTS.put(AT_END, "已到达目的地");
        STATUS_TEXTS.put(PAID, "行程已结束");
        STATUS_TEXTS.put(EVALUATED, "行程已结束");
    }

    /** Rows per page of the trip list (pageNum counts from 1). */
    private static final int PAGE_SIZE = 10;

    /** Statuses FastFragment shows as a trip in progress (waiting, taken, on the way, arrived, riding, to pay). */
    private static final List<Integer> OPEN = Arrays.asList(0, 16, 17, 18, 30, 40);
    /** Statuses the passenger may cancel in (before boarding). */
    private static final List<Integer> CANCELLABLE = Arrays.asList(0, 16, 17, 18);

    /** OrderDetailModel.book: 2 for "now" (FastStrokeActivity reads current as book == 2), 1 for a reservation. */
    private static final int BOOK_NOW = 2;

    /** The tariff, in yuan: the start price covers the first kilometres and minutes. */
    private static final double START_PRICE = 10.0;
    private static final double START_KILOMETRES = 3.0;
    private static final double START_MINUTES = 10.0;
    private static final double PRICE_PER_KILOMETRE = 2.0;
    private static final double PRICE_PER_MINUTE = 0.4;
    /** Beyond this many kilometres each further kilometre costs the long-distance fee on top. */
    private static final double LONG_DISTANCE_KILOMETRES = 15.0;
    private static final double LONG_DISTANCE_PER_KILOMETRE = 1.0;
    /** The speed the AMap route stand-in assumes, in metres per second. */
    private static final double SPEED = 30000.0 / 3600.0;

    /** Where a driver is when it takes an order: this many metres from the start. */
    private static final double TAKE_DISTANCE = 1200.0;
    /** The track service (AMap track) of the drivers; each driver is a terminal in it. */
    private static final long TRACK_SERVICE = 1;
    /** The cancel fee, in fen. */
    private static final int CANCEL_FEE = 500;
    /** Seconds after a driver takes the order, and after it arrived, within which a cancel is free (settings). */
    private static final String FREE_CANCEL_SETTING = "zc.server.fast.freeCancelSeconds";
    private static final String FREE_WAIT_SETTING = "zc.server.fast.freeWaitSeconds";

    /** The drivers of the stand-in: name, phone, plate, brand, model, colour. */
    private static final Object[][] DRIVERS = {
            {"王师傅", "13900000001", "京A·D1234", "大众", "朗逸", "白色"},
            {"李师傅", "13900000002", "京B·F5678", "丰田", "卡罗拉", "银色"},
            {"张师傅", "13900000003", "京C·K9012", "日产", "轩逸", "黑色"},
    };

    /** The rating dictionary (EvaluateLabels): rank, title, labels. */
    private static final Object[][] RATINGS = {
            {1, "非常不满意，各方面都很差", new String[]{"态度恶劣", "绕路", "车内脏乱"}},
            {2, "不满意，比较差", new String[]{"迟到", "驾驶不稳", "车内有异味"}},
            {3, "一般，还需改善", new String[]{"路线不熟", "沟通一般"}},
            {4, "比较满意，仍可改善", new String[]{"准时到达", "车内整洁"}},
            {5, "非常满意，无可挑剔", new String[]{"服务热情", "驾驶平稳", "路线熟悉", "车内整洁"}},
    };

    /** The reasons the cancel screen offers (CancelReasonModel: id, cancelReason). */
    private static final List<String> REASONS = Collections.unmodifiableList(Arrays.asList(
            "行程有变，暂时不需要用车",
            "等待时间太长",
            "上车地点填写错误",
            "目的地填写错误",
            "其他原因"));

    /** A start or arrival as the app sends it: "longitude,latitude" and its name. */
    static final class Place {
        final String local;
        final String name;
        final double longitude;
        final double latitude;

        Place(String local, String name) {
            String[] parts = local.split(",");
            try {
                if (parts.length != 2) {
                    throw new NumberFormatException(local);
                }
                longitude = Double.parseDouble(parts[0].trim());
                latitude = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                throw Refusal.badRequest("请选择出发地和目的地");
            }
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                throw Refusal.badRequest("请选择出发地和目的地");
            }
            this.local = local;
            this.name = name;
        }
    }

    /** One order. Only touched while the Rides lock is held. */
    private static final class Order {
        final int commonId;
        final int uid;
        final Place start;
        final Place arrive;
        final int book;
        /** Seconds: when it was ordered, and the departure asked for. */
        final long orderTime;
        final long startTime;
        /** Fen: the estimate and the thank-you fee on top. */
        final int price;
        final int dispatchFee;
        int status = WAITING;
        /** The cancel reason given, or 0. */
        int reasonId;
        /** The driver's row in DRIVERS and position, once taken; seconds of each step. */
        int driver = -1;
        double driverLatitude;
        double driverLongitude;
        long takenAt;
        long arrivedAt;
        long onCarAt;
        long endedAt;
        /** Metres driven with the passenger on board. */
        double ridden;
        /** Fen: the fare at the end (thank fee included), the coupon and gift money billed, the cancel fee paid. */
        int fare;
        int couponId;
        int couponType;
        int couponPrice;
        String couponIdStr = "";
        int giftsMoney;
        int cancelFee;
        int rank;
        /** The police calls made on this order ("longitude,latitude" each). */
        final List<String> alarms = new ArrayList<>();

        Order(int commonId, int uid, Place start, Place arrive, int book, long orderTime, long startTime,
              int price, int dispatchFee) {
            this.commonId = commonId;
            this.uid = uid;
            this.start = start;
            this.arrive = arrive;
            this.book = book;
            this.orderTime = orderTime;
            this.startTime = startTime;
            this.price = price;
            this.dispatchFee = dispatchFee;
        }
    }

    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextId = 1;
    /** Milliseconds of the last track point put. */
    private long lastPointTime;

    /** user/expressCar/expectedOrderPrice: the estimate (EstimatePriceModel, in yuan) from start to arrival. */
    synchronized Map<String, Object> estimate(Place start, Place arrive) {
        double metres = PoiData.distance(start.latitude, start.longitude, arrive.latitude, arrive.longitude);
        return tariff(metres, Math.ceil(metres / SPEED / 60.0));
    }

    /** The price (EstimatePriceModel, in yuan) of a ride of that many metres and minutes. */
    private static Map<String, Object> tariff(double metres, double minutes) {
        double kilometres = metres / 1000.0;
        double distancePrice = twoPlaces(Math.max(0, kilometres - START_KILOMETRES) * PRICE_PER_KILOMETRE);
        double minutePrice = twoPlaces(Math.max(0, minutes - START_MINUTES) * PRICE_PER_MINUTE);
        double longDistanceFee = twoPlaces(Math.max(0, kilometres - LONG_DISTANCE_KILOMETRES) * LONG_DISTANCE_PER_KILOMETRE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("expectedDistanceKilometer", twoPlaces(kilometres));
        m.put("expectedDistanceKilometerPrice", distancePrice);
        m.put("expectedMinute", minutes);
        m.put("expectedMinutePrice", minutePrice);
        m.put("longDistanceFee", longDistanceFee);
        m.put("orderTypeKey", FAST);
        m.put("standardKilometer", START_KILOMETRES);
        m.put("standardMinute", START_MINUTES);
        m.put("standardPrice", START_PRICE);
        m.put("totalPrice", twoPlaces(START_PRICE + distancePrice + minutePrice + longDistanceFee));
        m.put("couponPrice", 0.0);
        return m;
    }

    /** Fen: the tariff of the ride so far (metres ridden, minutes since boarding, at least as driven at SPEED) plus the thank fee. */
    private static int fareSoFar(Order order, long now) {
        double minutes = Math.max(Math.ceil(order.ridden / SPEED / 60.0), Math.ceil((now - order.onCarAt) / 60.0));
        return (int) Math.round((Double) tariff(order.ridden, minutes).get("totalPrice") * 100) + order.dispatchFee;
    }

    /**
     * user/callTaxi/createOrder: a new order waiting for a driver; data is its id (commonId).
     * startTime is the departure in seconds; the dispatch (thank-you) fee is in fen.
     *
     * @throws Refusal (400) when the user has an open order, or the time or fee is not a number
     */
    synchronized int order(int uid, Place start, Place arrive, int book, String startTime, int dispatchFee) {
        if (open(uid) != null) {
            throw Refusal.badRequest("您有未完成的订单，请先完成或取消");
        }
        long departure;
        try {
            departure = Long.parseLong(startTime);
        } catch (NumberFormatException e) {
            throw Refusal.badRequest("出发时间错误");
        }
        if (dispatchFee < 0) {
            throw Refusal.badRequest("感谢费错误");
        }
        double total = (Double) estimate(start, arrive).get("totalPrice");
        Order order = new Order(nextId++, uid, start, arrive, book, System.currentTimeMillis() / 1000L, departure,
                (int) Math.round(total * 100), dispatchFee);
        orders.put(order.commonId, order);
        return order.commonId;
    }

    /**
     * user/center/tripDetail: the order as OrderDetailModel, with its driver and car once taken,
     * the bill and the passenger's spendable balance (walletMoney, fen).
     */
    synchronized Map<String, Object> detail(int uid, int commonId, int walletMoney) {
        Order order = find(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", order.commonId);
        m.put("orderSn", String.format(Locale.ROOT, "FC%08d", order.commonId));
        m.put("orderStatus", order.status);
        m.put("orderStatusStr", STATUS_TEXTS.get(order.status));
        m.put("orderTime", order.orderTime);
        m.put("orderTimeStr", time(order.orderTime));
        m.put("book", order.book);
        m.put("bookTime", order.book == BOOK_NOW ? 0L : order.startTime);
        m.put("startLocal", order.start.local);
        m.put("startName", order.start.name);
        m.put("arriveLocal", order.arrive.local);
        m.put("arriveName", order.arrive.name);
        int original = order.status >= AT_END ? order.fare : order.price + order.dispatchFee;
        m.put("originalPrice", original);
        m.put("needPrice", Math.max(0, original - order.couponPrice - order.giftsMoney));
        m.put("couponId", order.couponId);
        m.put("couponType", order.couponType);
        m.put("couponPrice", order.couponPrice);
        m.put("giftsMoney", order.giftsMoney);
        m.put("passengerCancelFee", order.cancelFee);
        m.put("walletMoney", walletMoney);
        m.put("orderType", order.status == PAID || order.status == EVALUATED ? 1 : 0);
        m.put("orderTypeStr", order.status == PAID || order.status == EVALUATED ? "已支付" : "未支付");
        m.put("freeCancellationTime", order.takenAt + seconds(FREE_CANCEL_SETTING, 120));
        m.put("arriveAppointmentTime", order.arrivedAt);
        m.put("freeWaitTime", seconds(FREE_WAIT_SETTING, 300));
        long riding = (long) Math.ceil(PoiData.distance(order.start.latitude, order.start.longitude,
                order.arrive.latitude, order.arrive.longitude) / SPEED);
        m.put("arriveTime", order.endedAt > 0 ? order.endedAt : order.onCarAt + riding);
        m.put("onCarTime", order.onCarAt > 0 ? time(order.onCarAt) : "");
        m.put("offCarTime", order.endedAt > 0 ? time(order.endedAt) : "");
        m.put("realDistance", (int) Math.round(order.ridden));
        m.put("rank", order.rank);
        Object[] driver = order.driver < 0 ? null : DRIVERS[order.driver];
        m.put("driverName", driver == null ? "" : driver[0]);
        m.put("driverPhone", driver == null ? "" : driver[1]);
        m.put("carPlate", driver == null ? "" : driver[2]);
        m.put("carBrand", driver == null ? "" : driver[3]);
        m.put("carModel", driver == null ? "" : driver[4]);
        m.put("color", driver == null ? "" : driver[5]);
        m.put("driverPoint", driver == null ? 0.0 : driverPoint(order.driver));
        m.put("totalOrders", driver == null ? 0 : driverOrders(order.driver));
        m.put("driverAvatar", "");
        m.put("carType", driver == null ? "" : "快车");
        m.put("sid", driver == null ? 0 : TRACK_SERVICE);
        m.put("terminalId", order.driver + 1);
        m.put("traceId", order.commonId);
        m.put("locals", new ArrayList<String>());
        return m;
    }

    /**
     * user/order/orderCancelJudge: the fee a cancel would cost now (FastBreakContractModel, fen):
     * none while the order waits, within the free minutes after it was taken and within the free
     * wait after the driver arrived ("before": the driver set out that long ago; "after": it has
     * waited that long at the start).
     *
     * @throws Refusal (400) when the order can no longer be cancelled
     */
    synchronized Map<String, Object> cancelTerms(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (!CANCELLABLE.contains(order.status)) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        boolean arrived = order.status == ARRIVED;
        int free = arrived ? seconds(FREE_WAIT_SETTING, 300) : seconds(FREE_CANCEL_SETTING, 120);
        long since = System.currentTimeMillis() / 1000L - (arrived ? order.arrivedAt : order.takenAt);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cancelFare", order.status != WAITING && since >= free ? CANCEL_FEE : 0);
        m.put("cancelType", arrived ? "after" : "before");
        m.put("freeWaitTime", free);
        m.put("cancelCount", 0);
        return m;
    }

    /**
     * user/order/orderCancel: the passenger cancels free of charge.
     *
     * @throws Refusal (400) when the user has no such order, it can no longer be cancelled, or a fee is due
     */
    synchronized void cancel(int uid, int commonId) {
        if ((Integer) cancelTerms(uid, commonId).get("cancelFare") > 0) {
            throw Refusal.badRequest("请先支付取消费");
        }
        find(uid, commonId).status = PASSENGER_CANCELLED;
    }

    /**
     * user/order/orderCancelPay: the fee due, which the route has had paid, cancels the order.
     *
     * @return the fee due (fen)
     * @throws Refusal (400) when none is due or the amount is not the fee
     */
    synchronized int cancelFee(int uid, int commonId, int amount) {
        int fee = (Integer) cancelTerms(uid, commonId).get("cancelFare");
        if (fee == 0 || amount != fee) {
            throw Refusal.badRequest(fee == 0 ? "无需支付取消费" : "取消费金额错误");
        }
        return fee;
    }

    /** The fee of cancelFee is paid: the order is cancelled with it. */
    synchronized void cancelledWithFee(int uid, int commonId, int fee) {
        Order order = find(uid, commonId);
        order.cancelFee = fee;
        order.status = PASSENGER_PAID_CANCEL;
    }

    /** user/order/getAllReason: the cancel reasons offered. */
    synchronized List<Map<String, Object>> reasons() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < REASONS.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("cancelReason", REASONS.get(i));
            list.add(m);
        }
        return list;
    }

    /**
     * user/order/saveCancelReason: keeps the reason of an order the passenger cancelled.
     *
     * @throws Refusal (400) when the reason is not one offered, the order was not cancelled by
     *                 the passenger, or it has its reason already
     */
    synchronized void keepReason(int uid, int commonId, int reasonId) {
        if (reasonId < 1 || reasonId > REASONS.size()) {
            throw Refusal.badRequest("请选择取消原因");
        }
        Order order = find(uid, commonId);
        if (order.status != PASSENGER_CANCELLED) {
            throw Refusal.badRequest("订单未取消");
        }
        if (order.reasonId != 0) {
            throw Refusal.badRequest("已提交过取消原因");
        }
        order.reasonId = reasonId;
    }

    /** user/callTaxi/checkStatus for the fast car: the open order as UnfinishedOrderModel, or null. */
    synchronized Map<String, Object> unfinished(int uid) {
        Order order = open(uid);
        if (order == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", order.commonId);
        m.put("orderStatus", order.status);
        m.put("orderStatusString", STATUS_TEXTS.get(order.status));
        m.put("orderTime", order.orderTime);
        m.put("bookTime", order.book == BOOK_NOW ? 0L : order.startTime);
        m.put("startName", order.start.name);
        m.put("arriveName", order.arrive.name);
        Object[] driver = order.driver < 0 ? null : DRIVERS[order.driver];
        m.put("driverName", driver == null ? "" : driver[0]);
        m.put("carBrand", driver == null ? "" : driver[3]);
        m.put("carColor", driver == null ? "" : driver[5]);
        m.put("carPlate", driver == null ? "" : driver[2]);
        m.put("orderType", FAST);
        m.put("unFinishOrderCount", 1);
        return m;
    }

    /**
     * user/center/newTripList: one page of the user's own trips of an order type, newest first,
     * as MineTripsModel (the carpool fields stay unset: a fast car has none). Only fast-car orders
     * are made here, by passengers, so every other type and a driver's list are empty.
     */
    synchronized List<Map<String, Object>> trips(int uid, int orderType, boolean asDriver, int pageNum) {
        List<Order> own = new ArrayList<>();
        if (orderType == FAST && !asDriver) {
            for (Order order : orders.values()) {
                if (order.uid == uid) {
                    own.add(0, order);
                }
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        int from = Math.max(0, pageNum - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(own.size(), from + PAGE_SIZE); i++) {
            Order order = own.get(i);
            long departure = order.book == BOOK_NOW ? order.orderTime : order.startTime;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("common_id", order.commonId);
            m.put("order_type", FAST);
            m.put("order_status", order.status);
            m.put("order_status_string", STATUS_TEXTS.get(order.status));
            m.put("start_name", order.start.name);
            m.put("arrive_name", order.arrive.name);
            m.put("sort_time", departure);
            m.put("order_time", time(departure));
            page.add(m);
        }
        return page;
    }

    // ---------------------------------------------------------------------------------------
    // The driver's side (FastDriver calls these): each returns the passenger's uid.

    /**
     * A driver takes a waiting order, TAKE_DISTANCE from its start: a booked order is taken
     * (16), for one now the driver sets out at once (17).
     *
     * @throws Refusal (400) when there is no such order or it no longer waits
     */
    synchronized int take(int commonId) {
        Order order = step(commonId, Collections.singletonList(WAITING));
        order.driver = (order.commonId - 1) % DRIVERS.length;
        // north-east of the start: a degree of latitude is 111 km, one of longitude less by the cosine
        double offset = TAKE_DISTANCE / Math.sqrt(2) / 111000.0;
        order.driverLatitude = order.start.latitude + offset;
        order.driverLongitude = order.start.longitude + offset / Math.cos(Math.toRadians(order.start.latitude));
        drive(order, order.driverLatitude, order.driverLongitude, 1);
        order.takenAt = System.currentTimeMillis() / 1000L;
        order.status = order.book == BOOK_NOW ? ON_THE_WAY : TAKEN;
        return order.uid;
    }

    /** The driver drives to the start and arrives (18). */
    synchronized int arrive(int commonId) {
        Order order = step(commonId, Arrays.asList(TAKEN, ON_THE_WAY));
        drive(order, order.start.latitude, order.start.longitude, 5);
        order.arrivedAt = System.currentTimeMillis() / 1000L;
        order.status = ARRIVED;
        return order.uid;
    }

    /** The passenger is on board: the trip starts (30). */
    synchronized int start(int commonId) {
        Order order = step(commonId, Collections.singletonList(ARRIVED));
        order.onCarAt = System.currentTimeMillis() / 1000L;
        order.status = RIDING;
        return order.uid;
    }

    /** The driver drives on toward the end: the given share (0 to 1) of what is left. */
    synchronized int drive(int commonId, double share) {
        Order order = step(commonId, Arrays.asList(TAKEN, ON_THE_WAY, RIDING));
        double[] to = order.status == RIDING ? new double[]{order.arrive.latitude, order.arrive.longitude}
                : new double[]{order.start.latitude, order.start.longitude};
        double part = Math.max(0, Math.min(1, share));
        drive(order, order.driverLatitude + (to[0] - order.driverLatitude) * part,
                order.driverLongitude + (to[1] - order.driverLongitude) * part, 3);
        return order.uid;
    }

    /** The driver drives to the end and ends the trip (40): the fare is what the ride cost. */
    synchronized int end(int commonId) {
        Order order = step(commonId, Collections.singletonList(RIDING));
        drive(order, order.arrive.latitude, order.arrive.longitude, 5);
        order.endedAt = System.currentTimeMillis() / 1000L;
        order.fare = fareSoFar(order, order.endedAt);
        order.status = AT_END;
        return order.uid;
    }

    /** The order's status. */
    synchronized int status(int commonId) {
        return orders.get(commonId).status;
    }

    /** Moves the driver in that many even steps, each point put in the track service; riding, the metres count. */
    private void drive(Order order, double latitude, double longitude, int steps) {
        double fromLatitude = order.driverLatitude;
        double fromLongitude = order.driverLongitude;
        for (int i = 1; i <= steps; i++) {
            double lat = fromLatitude + (latitude - fromLatitude) * i / steps;
            double lng = fromLongitude + (longitude - fromLongitude) * i / steps;
            if (order.status == RIDING) {
                order.ridden += PoiData.distance(order.driverLatitude, order.driverLongitude, lat, lng);
            }
            order.driverLatitude = lat;
            order.driverLongitude = lng;
            // the newest point is the one of the latest time: each step a millisecond later than the last
            lastPointTime = Math.max(lastPointTime + 1, System.currentTimeMillis());
            TrackStore.addPoint(TRACK_SERVICE, order.driver + 1, order.commonId,
                    new Point(lat, lng, lastPointTime, 10f, (float) SPEED, 0f));
        }
    }

    private Order step(int commonId, List<Integer> from) {
        Order order = orders.get(commonId);
        if (order == null || !from.contains(order.status)) {
            throw Refusal.badRequest("订单当前状态不能" + (order == null ? "处理" : "进行此操作"));
        }
        return order;
    }

    // ---------------------------------------------------------------------------------------
    // During and after the trip

    /** user/order/getDriverLocation: the driver's position (FastDriverLocationModel: "longitude,latitude"). */
    synchronized Map<String, Object> driverLocation(int uid, int commonId) {
        Order order = driven(uid, commonId);
        return Collections.singletonMap("local", order.driverLongitude + "," + order.driverLatitude);
    }

    /** user/order/getRealTimeMessage: the fare so far, in fen (FastRealTimePrice). */
    synchronized Map<String, Object> fareNow(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.status != RIDING) {
            throw Refusal.badRequest("行程未开始");
        }
        return Collections.singletonMap("cost", fareSoFar(order, System.currentTimeMillis() / 1000L));
    }

    /** user/order/getDriverEaseMobByOrderId: the driver's IM account (FastDriverIMModel). */
    synchronized Map<String, Object> driverChat(int uid, int commonId) {
        Order order = driven(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", driverChatId(order.driver));
        m.put("driverAvatar", "");
        m.put("driverAvatarThumb", "");
        return m;
    }

    /** The IM id of the order's driver. */
    synchronized String chatId(int commonId) {
        return driverChatId(orders.get(commonId).driver);
    }

    private static String driverChatId(int driver) {
        return "driver" + (driver + 1);
    }

    /** The order whose driver has this IM id and is on its way or riding with the passenger uid, or 0. */
    synchronized int chatOrder(String driverChatId, int uid) {
        for (Order order : orders.values()) {
            if (order.uid == uid && order.driver >= 0 && driverChatId(order.driver).equals(driverChatId)
                    && OPEN.contains(order.status)) {
                return order.commonId;
            }
        }
        return 0;
    }

    /** What the driver answers: how far it is from the place sent, else from the pick-up (riding: the end). */
    synchronized String chatAnswer(int commonId, Double latitude, Double longitude) {
        Order order = orders.get(commonId);
        boolean riding = order.status == RIDING;
        double lat = latitude != null ? latitude : riding ? order.arrive.latitude : order.start.latitude;
        double lng = longitude != null ? longitude : riding ? order.arrive.longitude : order.start.longitude;
        double metres = PoiData.distance(order.driverLatitude, order.driverLongitude, lat, lng);
        if (metres < 50 && latitude == null) {
            return "我已到达，车牌" + DRIVERS[order.driver][2] + "。";
        }
        return String.format(Locale.ROOT, "收到，我离%s还有%.1f公里，约%d分钟到。",
                latitude != null ? "您发的位置" : riding ? order.arrive.name : "上车点", metres / 1000.0,
                (long) Math.max(1, Math.ceil(metres / SPEED / 60.0)));
    }

    /**
     * user/callTaxi/changeOrderCoupon: the bill of an ended trip (FastChangeOrderCoupon, fen)
     * with the coupon worth couponPrice (0 for none), or else the gift money asked for, up to
     * the spendable gift money and what is left to pay; the order keeps the choice.
     *
     * @throws Refusal (400) when the trip has not ended or is paid
     */
    synchronized Map<String, Object> bill(int uid, int commonId, int couponId, int couponType, int couponPrice,
                                          String couponIdStr, int giftsMoney, int spendableGifts) {
        Order order = find(uid, commonId);
        if (order.status != AT_END) {
            throw Refusal.badRequest(order.status < AT_END ? "行程未结束" : "订单已支付");
        }
        order.couponId = couponId;
        order.couponType = couponId == 0 ? 0 : couponType;
        order.couponPrice = couponId == 0 ? 0 : Math.min(couponPrice, order.fare);
        order.couponIdStr = couponId == 0 || couponIdStr == null ? "" : couponIdStr;
        int left = order.fare - order.couponPrice;
        order.giftsMoney = couponId == 0 ? Math.max(0, Math.min(giftsMoney, Math.min(spendableGifts, left))) : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("originalPrice", order.fare);
        m.put("needPrice", left - order.giftsMoney);
        m.put("couponType", order.couponType);
        m.put("couponPrice", order.couponPrice);
        m.put("giftsMoney", order.giftsMoney);
        m.put("spendableGiftsMoney", Math.min(spendableGifts, order.fare));
        m.put("couponId", order.couponId);
        m.put("couponIdStr", order.couponIdStr);
        return m;
    }

    /**
     * user/callTaxi/payMoney: what is to be paid of the bill, as the app shows it; the coupon and
     * gift money of the bill come with it.
     *
     * @return {needPrice, giftsMoney, couponId}
     * @throws Refusal (400) when the trip has not ended or is paid, or needPrice is not the bill's
     */
    synchronized int[] toPay(int uid, int commonId, int needPrice) {
        Order order = find(uid, commonId);
        if (order.status != AT_END) {
            throw Refusal.badRequest(order.status < AT_END ? "行程未结束" : "订单已支付");
        }
        int need = order.fare - order.couponPrice - order.giftsMoney;
        if (needPrice != need) {
            throw Refusal.badRequest("订单金额已变化，请重新确认");
        }
        return new int[]{need, order.giftsMoney, order.couponId};
    }

    /** The bill of toPay is paid (45). */
    synchronized void paid(int uid, int commonId) {
        find(uid, commonId).status = PAID;
    }

    /** user/callTaxi/checkPay: the order is paid. @throws Refusal (400) when it is not */
    synchronized void checkPaid(int uid, int commonId) {
        int status = find(uid, commonId).status;
        if (status != PAID && status != EVALUATED) {
            throw Refusal.badRequest("订单未支付");
        }
    }

    /** A driver's score: the mean of the stars given on its orders evaluated, to one decimal; 0 before any. */
    private double driverPoint(int driver) {
        int stars = 0;
        int rated = 0;
        for (Order order : orders.values()) {
            if (order.driver == driver && order.rank > 0) {
                stars += order.rank;
                rated++;
            }
        }
        return rated == 0 ? 0 : Math.round(stars * 10.0 / rated) / 10.0;
    }

    /** How many of a driver's orders have reached their end. */
    private int driverOrders(int driver) {
        int count = 0;
        for (Order order : orders.values()) {
            count += order.driver == driver && order.status >= AT_END ? 1 : 0;
        }
        return count;
    }

    /** user/center/getCommentDict: the rating dictionary, five stars first (EvaluateLabels; label ids rank * 10 + n). */
    synchronized List<Map<String, Object>> ratings() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] rating : RATINGS) {
            int rank = (Integer) rating[0];
            List<Map<String, Object>> labels = new ArrayList<>();
            String[] names = (String[]) rating[2];
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> label = new LinkedHashMap<>();
                label.put("id", rank * 10 + i + 1);
                label.put("label", names[i]);
                labels.add(label);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", rank);
            m.put("rank", rank);
            m.put("title", rating[1]);
            m.put("content", rating[1]);
            m.put("labels", labels);
            list.add(0, m);
        }
        return list;
    }

    /**
     * user/center/comment: the passenger rates the driver of a paid trip (50); the answer is the
     * rank given.
     *
     * @throws Refusal (400) when the trip is not paid, or is rated already, or the rank or labels are not the dictionary's
     */
    synchronized double comment(int uid, int commonId, int rank, int dictId, String labels) {
        Order order = find(uid, commonId);
        if (order.status != PAID) {
            throw Refusal.badRequest(order.status == EVALUATED ? "已评价" : "订单未支付");
        }
        if (rank < 1 || rank > RATINGS.length || dictId != rank) {
            throw Refusal.badRequest("请选择评分");
        }
        for (String label : labels.split(",")) {
            String id = label.trim();
            if (!id.isEmpty() && (!id.matches("\\d{1,3}") || Integer.parseInt(id) / 10 != rank
                    || Integer.parseInt(id) % 10 < 1 || Integer.parseInt(id) % 10 > ((String[]) RATINGS[rank - 1][2]).length)) {
                throw Refusal.badRequest("评价标签错误");
            }
        }
        order.rank = rank;
        order.status = EVALUATED;
        return rank;
    }

    /**
     * user/center/alarm: a police call from a trip under way ("longitude,latitude"), recorded
     * with the order; the answer tells what was passed on (the app reads it as a bare string).
     *
     * @throws Refusal (400) when the order has no driver or is over
     */
    synchronized String alarm(int uid, int commonId, Place at) {
        Order order = driven(uid, commonId);
        if (!OPEN.contains(order.status)) {
            throw Refusal.badRequest("行程已结束");
        }
        order.alarms.add(at.local);
        return "已报警，订单" + String.format(Locale.ROOT, "FC%08d", order.commonId) + "，车牌" + DRIVERS[order.driver][2];
    }

    /** The police calls recorded for the order. */
    synchronized List<String> alarms(int commonId) {
        return new ArrayList<>(orders.get(commonId).alarms);
    }

    private Order driven(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.driver < 0) {
            throw Refusal.badRequest("司机尚未接单");
        }
        return order;
    }

    /** Seconds of a setting (read each time, so a test may change it). */
    private static int seconds(String setting, int otherwise) {
        return Math.max(0, Integer.getInteger(setting, otherwise));
    }

    private Order open(int uid) {
        for (Order order : orders.values()) {
            if (order.uid == uid && OPEN.contains(order.status)) {
                return order;
            }
        }
        return null;
    }

    private Order find(int uid, int commonId) {
        Order order = orders.get(commonId);
        if (order == null || order.uid != uid) {
            throw Refusal.badRequest("订单不存在");
        }
        return order;
    }

    /** Rounded to two decimal places (fen, for prices). */
    private static double twoPlaces(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
