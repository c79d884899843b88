/*
 * Stand-in for the app's back end (the real server can't be had here): the fast-car rides of each
 * passenger, kept in memory. The price estimate comes from the two coordinates: the straight line
 * between them (the route the AMap stand-in plans too) driven at 30 km/h, priced by a fixed
 * tariff. An order is created waiting for a driver (status 0) and stays so, since no driver
 * dispatch is stood in for; a user has at most one open order. The passenger may cancel it while
 * it waits (status 15, free of charge), then give one of the offered cancel reasons, which the
 * order keeps. Statuses are the server codes app.zc.com.commons.contracts.FastOrder maps. The
 * passenger's trip list pages through their orders, newest first.
 */
package app.zc.com.server;

import com.amap.api.services.core.PoiData;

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
    /** Cancelled by the passenger before a driver came, free of charge. */
    private static final int PASSENGER_CANCELLED = 15;

    /**
     * The status texts of the trip list, as the app's own strings read (res_waiting_for_take_order,
     * and res_stroke_canceled, the fast trip screen's title for a cancelled order): the list
     * colours a row by comparing its text with those strings.
     */
    private static final String WAITING_TEXT = "Waiting for take order";
    private static final String PASSENGER_CANCELLED_TEXT = "Stroke canceled";

    /** Rows per page of the trip list (pageNum counts from 1). */
    private static final int PAGE_SIZE = 10;

    /** Statuses FastFragment shows as a trip in progress (waiting, taken, on the way, arrived, riding, to pay). */
    private static final List<Integer> OPEN = Arrays.asList(0, 16, 17, 18, 30, 40);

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

    /** user/expressCar/expectedOrderPrice: the estimate (EstimatePriceModel, in yuan) from start to arrival. */
    synchronized Map<String, Object> estimate(Place start, Place arrive) {
        double metres = PoiData.distance(start.latitude, start.longitude, arrive.latitude, arrive.longitude);
        double kilometres = metres / 1000.0;
        double minutes = Math.ceil(metres / SPEED / 60.0);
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

    /** user/center/tripDetail: the order as OrderDetailModel; no driver, car or payment yet. */
    synchronized Map<String, Object> detail(int uid, int commonId) {
        Order order = find(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", order.commonId);
        m.put("orderSn", String.format(Locale.ROOT, "FC%08d", order.commonId));
        m.put("orderStatus", order.status);
        m.put("orderStatusStr", order.status == WAITING ? "等待接单" : "已取消");
        m.put("orderTime", order.orderTime);
        m.put("orderTimeStr", time(order.orderTime));
        m.put("book", order.book);
        m.put("bookTime", order.book == BOOK_NOW ? 0L : order.startTime);
        m.put("startLocal", order.start.local);
        m.put("startName", order.start.name);
        m.put("arriveLocal", order.arrive.local);
        m.put("arriveName", order.arrive.name);
        m.put("needPrice", order.price + order.dispatchFee);
        m.put("originalPrice", order.price + order.dispatchFee);
        m.put("orderType", 0);
        m.put("orderTypeStr", "未支付");
        for (String none : new String[]{"arriveAppointmentTimeStr", "arriveTimeStr", "departTimeStr",
                "freeCancellationTimeStr", "carBrand", "carModel", "carPlate", "carType", "color",
                "driverAvatar", "driverName", "driverPhone", "offCarTime", "onCarTime", "useTime"}) {
            m.put(none, "");
        }
        m.put("locals", new ArrayList<String>());
        return m;
    }

    /**
     * user/order/orderCancel: the passenger cancels an order that still waits for a driver.
     *
     * @throws Refusal (400) when the user has no such order, or it no longer waits
     */
    synchronized void cancel(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.status != WAITING) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        order.status = PASSENGER_CANCELLED;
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
        m.put("orderStatusString", "等待接单");
        m.put("orderTime", order.orderTime);
        m.put("bookTime", order.book == BOOK_NOW ? 0L : order.startTime);
        m.put("startName", order.start.name);
        m.put("arriveName", order.arrive.name);
        m.put("driverName", "");
        m.put("carBrand", "");
        m.put("carColor", "");
        m.put("carPlate", "");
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
            m.put("order_status_string", order.status == WAITING ? WAITING_TEXT : PASSENGER_CANCELLED_TEXT);
            m.put("start_name", order.start.name);
            m.put("arrive_name", order.arrive.name);
            m.put("sort_time", departure);
            m.put("order_time", time(departure));
            page.add(m);
        }
        return page;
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
