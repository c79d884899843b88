/*
 * Stand-in for the app's back end (the real server can't be had here): the hitch (顺风车) trips
 * passengers publish, kept in memory. The fare comes from the two coordinates: the straight line
 * between them (the route the AMap stand-in plans too) priced by a fixed hitch tariff for the
 * whole car (riding alone); a carpool seat costs a share of it, and a carpooling party pays at
 * most the whole car, the difference (the spread) coming back when the carpool succeeds. A trip
 * is published waiting for a car owner (status 0) and stays so, since no car owner publishes or
 * takes trips on this stand-in (the list of car owners' trips nearby is empty); a passenger has
 * at most one open hitch trip. The passenger may cancel it while it waits (status 15). Statuses
 * are the server codes app.zc.com.commons.contracts.HitchOrder maps; prices are in fen.
 */
package app.zc.com.server;

import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Hitch trips by id. Thread-safe: every method locks this object. */
final class Hitches {

    /** carType of user/callTaxi/checkStatus (and orderType of the trip list) for the hitch ride. */
    static final int HITCH = 4;

    /** Waiting for a car owner to take the trip. */
    private static final int WAITING = 0;
    /** Cancelled by the passenger before a car owner took it. */
    private static final int PASSENGER_CANCELLED = 15;

    /** orderType as the publish screen sends it: 1 carpool, 2 alone. */
    private static final int CARPOOL = 1;
    private static final int ALONE = 2;

    /** Seats a passenger may ask for (CommonChoosePassengerCountDialog offers 1 to 4). */
    private static final int MOST_PEOPLE = 4;

    /** The whole-car tariff, in fen: the start price covers the first kilometres. */
    private static final int START_PRICE = 1000;
    private static final double START_KILOMETRES = 3.0;
    private static final int PRICE_PER_KILOMETRE = 150;
    /** A carpool seat costs this share of the whole car. */
    private static final double SEAT_SHARE = 0.6;

    /** The fare of a trip, in fen. */
    private static final class Fare {
        final int kilometres;
        /** Riding alone: the whole car. */
        final int exclusive;
        /** One carpool seat. */
        final int seat;
        /** What the party pays: a seat each when carpooling (at most the whole car), else the whole car. */
        final int order;
        /** Back to a carpooling party when the carpool succeeds. */
        final int spread;

        Fare(Rides.Place start, Rides.Place arrive, int orderType, int people) {
            double metres = PoiData.distance(start.latitude, start.longitude, arrive.latitude, arrive.longitude);
            double km = metres / 1000.0;
            kilometres = (int) Math.round(km);
            exclusive = START_PRICE + (int) Math.round(Math.max(0, km - START_KILOMETRES) * PRICE_PER_KILOMETRE);
            seat = (int) Math.round(exclusive * SEAT_SHARE);
            order = orderType == CARPOOL ? Math.min(exclusive, seat * people) : exclusive;
            spread = orderType == CARPOOL ? exclusive - order : 0;
        }
    }

    /** One trip. Only touched while the Hitches lock is held. */
    private static final class Trip {
        final int commonId;
        final int uid;
        final Rides.Place start;
        final Rides.Place arrive;
        final String startCode;
        final String arriveCode;
        final String orderLocal;
        final int orderType;
        final int people;
        final Fare fare;
        /** Fen. */
        final int thankPrice;
        /** Seconds: when it was published, and the departure asked for. */
        final long orderTime;
        final long startTime;
        int status = WAITING;

        Trip(int commonId, int uid, Rides.Place start, Rides.Place arrive, String startCode, String arriveCode,
             String orderLocal, int orderType, int people, int thankPrice, long orderTime, long startTime) {
            this.commonId = commonId;
            this.uid = uid;
            this.start = start;
            this.arrive = arrive;
            this.startCode = startCode;
            this.arriveCode = arriveCode;
            this.orderLocal = orderLocal;
            this.orderType = orderType;
            this.people = people;
            this.fare = new Fare(start, arrive, orderType, people);
            this.thankPrice = thankPrice;
            this.orderTime = orderTime;
            this.startTime = startTime;
        }

        /** Start and arrival in different cities (the first four digits of an adCode name the city). */
        boolean inter() {
            return !city(startCode).equals(city(arriveCode));
        }
    }

    private final Map<Integer, Trip> trips = new LinkedHashMap<>();
    private int nextId = 1;

    /**
     * user/fr/newExpectedOrderPrice: the fare (HitchEstimatePriceModel, in fen) from start to
     * arrival for the seats and the way of riding; startCode and arriveCode are city codes.
     *
     * @throws Refusal (400) when the way of riding or the seats are not ones offered
     */
    synchronized Map<String, Object> estimate(Rides.Place start, Rides.Place arrive, String startCode,
                                              String arriveCode, int orderType, int people) {
        Fare fare = new Fare(start, arrive, checkedType(orderType), checkedPeople(people));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("startCode", startCode);
        m.put("arriveCode", arriveCode);
        m.put("kilometres", fare.kilometres);
        m.put("exclusivePrice", fare.exclusive);
        m.put("mosaicPrice", fare.seat);
        m.put("orderPrice", fare.order);
        m.put("priceSpread", fare.spread);
        m.put("couponPrice", 0);
        m.put("isInter", startCode.equals(arriveCode) ? 0 : 1);
        return m;
    }

    /**
     * user/fr/newStartFrOrder: a new trip waiting for a car owner (HitchOrderModel: commonId).
     * The fare is computed here again, not taken from the request; startCode and arriveCode are
     * adCodes; startTime is the departure in seconds; the thank-you fee is in fen.
     *
     * @throws Refusal (400) when the user has an open hitch trip, the departure is missing, or
     *                 the way of riding, the seats or the fee are not valid
     */
    synchronized Map<String, Object> publish(int uid, Rides.Place start, Rides.Place arrive, String startCode,
                                             String arriveCode, String orderLocal, int orderType, int people,
                                             int thankPrice, String startTime) {
        if (open(uid) != null) {
            throw Refusal.badRequest("您有未完成的顺风车行程，请先完成或取消");
        }
        long departure;
        try {
            departure = Long.parseLong(startTime);
        } catch (NumberFormatException e) {
            throw Refusal.badRequest("请选择出发时间");
        }
        if (thankPrice < 0) {
            throw Refusal.badRequest("感谢费错误");
        }
        Trip trip = new Trip(nextId++, uid, start, arrive, startCode, arriveCode, orderLocal,
                checkedType(orderType), checkedPeople(people), thankPrice, System.currentTimeMillis() / 1000L,
                departure);
        trips.put(trip.commonId, trip);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", trip.commonId);
        return m;
    }

    /** user/fr/getOrderById: the trip as HitchOrderDetailModel; no car owner, car or payment yet. */
    synchronized Map<String, Object> detail(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", trip.commonId);
        m.put("uid", trip.uid);
        m.put("orderStatus", trip.status);
        m.put("orderType", trip.orderType);
        m.put("peopleCount", trip.people);
        m.put("isInter", String.valueOf(trip.inter() ? 1 : 0));
        m.put("regionId", region(trip.startCode));
        m.put("cityName", "");
        m.put("orderTime", trip.orderTime);
        m.put("startTime", String.valueOf(trip.startTime));
        m.put("startLocal", trip.start.local);
        m.put("startName", trip.start.name);
        m.put("arriveLocal", trip.arrive.local);
        m.put("arriveName", trip.arrive.name);
        m.put("orderLocal", trip.orderLocal);
        m.put("maybeDistance", trip.fare.kilometres);
        m.put("orderPrice", trip.fare.order);
        m.put("mosaicPrice", trip.fare.seat);
        m.put("originalPrice", trip.fare.exclusive);
        m.put("priceSpread", trip.fare.spread);
        m.put("thankPrice", trip.thankPrice);
        m.put("needPrice", trip.fare.order + trip.thankPrice);
        m.put("isMosaic", trip.orderType == CARPOOL ? 1 : 0);
        m.put("isPay", 0);
        m.put("startingFare", String.valueOf(START_PRICE));
        m.put("mileagePrice", String.valueOf(PRICE_PER_KILOMETRE));
        for (String none : new String[]{"beforeTrid", "underwayTrid", "carBrand", "carColor", "carModel", "carPlate",
                "driverAvatar", "driverName", "driverPhone", "driverPoint", "secretNo"}) {
            m.put(none, "");
        }
        return m;
    }

    /**
     * fr/driver/common/getAllOrder: a page of the car owners' trips near the passenger's open
     * trip. No car owner publishes on this stand-in, so every page is empty.
     *
     * @throws Refusal (400) when the user has no such trip, or the page is not a page
     */
    synchronized List<Map<String, Object>> nearCarOwners(int uid, int commonId, int pageNum) {
        find(uid, commonId);
        if (pageNum < 1) {
            throw Refusal.badRequest("页码错误");
        }
        return new ArrayList<>();
    }

    /**
     * user/fr/cancleOrder: the passenger cancels a trip that still waits for a car owner.
     *
     * @throws Refusal (400) when the user has no such trip, or it no longer waits
     */
    synchronized void cancel(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        if (trip.status != WAITING) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        trip.status = PASSENGER_CANCELLED;
    }

    /**
     * user/center/newTripList for the passenger's hitch trips (orderType 4): newest first, ten to a
     * page, as MineTripsModel with the status texts the trip list compares.
     */
    synchronized List<Map<String, Object>> trips(int uid, int pageNum) {
        List<Trip> own = new ArrayList<>();
        for (Trip trip : trips.values()) {
            if (trip.uid == uid) {
                own.add(0, trip);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(0, pageNum - 1) * 10; i < Math.min(own.size(), pageNum * 10); i++) {
            Trip trip = own.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("common_id", trip.commonId);
            m.put("order_type", 0);
            m.put("car_sharing", trip.orderType);
            m.put("passenger_count", trip.people);
            m.put("order_status", trip.status);
            m.put("order_status_string", trip.status == WAITING ? "Waiting for take order" : "Stroke canceled");
            m.put("start_name", trip.start.name);
            m.put("arrive_name", trip.arrive.name);
            m.put("sort_time", trip.startTime);
            m.put("order_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                    .format(new java.util.Date(trip.startTime * 1000L)));
            page.add(m);
        }
        return page;
    }

    /** user/callTaxi/checkStatus for the hitch ride: the open trip as UnfinishedOrderModel, or null. */
    synchronized Map<String, Object> unfinished(int uid) {
        Trip trip = open(uid);
        if (trip == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", trip.commonId);
        m.put("orderStatus", trip.status);
        m.put("orderStatusString", "等待车主接单");
        m.put("orderTime", trip.orderTime);
        m.put("bookTime", trip.startTime);
        m.put("startName", trip.start.name);
        m.put("arriveName", trip.arrive.name);
        m.put("driverName", "");
        m.put("carBrand", "");
        m.put("carColor", "");
        m.put("carPlate", "");
        m.put("orderType", HITCH);
        m.put("unFinishOrderCount", 1);
        return m;
    }

    private static int checkedType(int orderType) {
        if (orderType != CARPOOL && orderType != ALONE) {
            throw Refusal.badRequest("请选择拼车或独享");
        }
        return orderType;
    }

    private static int checkedPeople(int people) {
        if (people < 1 || people > MOST_PEOPLE) {
            throw Refusal.badRequest("乘车人数错误");
        }
        return people;
    }

    private static String city(String adCode) {
        return adCode.length() >= 4 ? adCode.substring(0, 4) : adCode;
    }

    /** The region of an adCode as a number (HitchOrderDetailModel.regionId), 0 when it is none. */
    private static int region(String adCode) {
        try {
            return Integer.parseInt(adCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Trip open(int uid) {
        for (Trip trip : trips.values()) {
            if (trip.uid == uid && trip.status == WAITING) {
                return trip;
            }
        }
        return null;
    }

    private Trip find(int uid, int commonId) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.uid != uid) {
            throw Refusal.badRequest("订单不存在");
        }
        return trip;
    }
}
