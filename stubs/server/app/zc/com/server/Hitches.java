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
import java.util.HashMap;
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
        /** The car owner who took the trip and the car owner's published trip, 0 while none. */
        int driverUid;
        int driverCommonId;
        /** The car owner's stars for the passenger (1 to 5), 0 before the evaluation. */
        int passengerStars;
        /** Complaints about the ride: "type:reason ids". */
        final List<String> complaints = new ArrayList<>();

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
    // ---------------------------------------------------------------------------------------
    // The car owner's side: other passengers' waiting trips (played here), the car owners'
    // published trips, and a car owner taking a passenger's trip through its steps.

    /** A car owner took the trip; on the way to the start; at the start; on board; at the end (the car owner's ride is over). */
    private static final int GRABBED = 16;
    private static final int DEPARTED = 31;
    private static final int AT_START = 33;
    private static final int ON_BOARD = 40;
    private static final int AT_END = 45;
    /** A car owner's published trip: open for passengers, or cancelled. */
    private static final int DRIVER_OPEN = 1;
    private static final int DRIVER_CANCELLED = 5;
    /** Rows in a page of the discovery and matching lists. */
    private static final int PAGE = 10;
    /** Other passengers' uids (no account: played by this stand-in) start here. */
    private static final int OTHERS = 900000;
    /** Two of a car owner's taken trips that depart closer than this clash, in seconds. */
    private static final long CLASH_SECONDS = 3600L;

    /** One car owner's published trip. */
    private static final class DriverTrip {
        final int commonId;
        final int driverUid;
        final Rides.Place start;
        final Rides.Place arrive;
        final int seats;
        final long startTime;
        int status = DRIVER_OPEN;

        DriverTrip(int commonId, int driverUid, Rides.Place start, Rides.Place arrive, int seats, long startTime) {
            this.commonId = commonId;
            this.driverUid = driverUid;
            this.start = start;
            this.arrive = arrive;
            this.seats = seats;
            this.startTime = startTime;
        }
    }

    private final Map<Integer, DriverTrip> driverTrips = new LinkedHashMap<>();
    /** The phones of the users who publish passenger trips, as car owners see them. */
    private final Map<Integer, String> phones = new HashMap<>();
    private int nextDriverId = 5001;

    {
        // Other passengers wait in every served city: from each place of the POI file to the third
        // place after it in the same city, and from the first two places of a city to the first of
        // the city beside it; departures spread over the coming hours.
        List<com.amap.api.services.core.PoiData.Place> places = com.amap.api.services.core.PoiData.all();
        long now = System.currentTimeMillis() / 1000L;
        int n = 0;
        for (com.amap.api.services.core.PoiData.Place from : places) {
            List<com.amap.api.services.core.PoiData.Place> city = new ArrayList<>();
            com.amap.api.services.core.PoiData.Place beside = null;
            for (com.amap.api.services.core.PoiData.Place p : places) {
                if (p.city.equals(from.city)) {
                    city.add(p);
                } else if (beside == null && NEIGHBOURS.contains(from.city + p.city)) {
                    beside = p;
                }
            }
            int i = city.indexOf(from);
            seedOther(n++, from, city.get((i + 3) % city.size()), now);
            if (i < 2 && beside != null) {
                seedOther(n++, from, beside, now);
            }
        }
    }

    /** Served cities close enough for a hitch ride between them. */
    private static final List<String> NEIGHBOURS = java.util.Arrays.asList(
            "北京市天津市", "天津市北京市", "广州市深圳市", "深圳市广州市");

    /** The phone of a user who publishes passenger trips. */
    synchronized void passengerPhone(int uid, String phone) {
        phones.put(uid, phone);
    }

    private void seedOther(int n, com.amap.api.services.core.PoiData.Place from, com.amap.api.services.core.PoiData.Place to, long now) {
        Trip trip = new Trip(nextId++, OTHERS + n, new Rides.Place(from.lng + "," + from.lat, from.name),
                new Rides.Place(to.lng + "," + to.lat, to.name), from.adCode, to.adCode, from.lng + "," + from.lat,
                n % 2 == 0 ? CARPOOL : ALONE, 1 + n % 3, (n % 4) * 500, now - 60L * n, now + 1800L * (1 + n % 12));
        trips.put(trip.commonId, trip);
    }

    /**
     * fr/driver/common/startDriverOrder: an approved car owner's trip, open for passengers (HitchOrderModel).
     *
     * @throws Refusal (400) when the user has an open trip, or the seats or the departure are not valid
     */
    synchronized Map<String, Object> publishDriverTrip(int driverUid, Rides.Place start, Rides.Place arrive, int seats,
                                                       long startTime) {
        for (DriverTrip trip : driverTrips.values()) {
            if (trip.driverUid == driverUid && trip.status == DRIVER_OPEN) {
                throw Refusal.badRequest("您有未完成的行程，请先完成或取消");
            }
        }
        if (seats < 1 || seats > MOST_PEOPLE) {
            throw Refusal.badRequest("座位数错误");
        }
        if (startTime < System.currentTimeMillis() / 1000L - 600L) {
            throw Refusal.badRequest("出发时间已过");
        }
        DriverTrip trip = new DriverTrip(nextDriverId++, driverUid, start, arrive, seats, startTime);
        driverTrips.put(trip.commonId, trip);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", trip.commonId);
        return m;
    }

    /**
     * fr/driver/common/cancelDriverOrder: the car owner withdraws an open trip that carries no passenger.
     *
     * @throws Refusal (400) when it is not the user's open trip, or a passenger's trip is taken on it
     */
    synchronized void cancelDriverTrip(int driverUid, int commonId) {
        DriverTrip trip = ownDriverTrip(driverUid, commonId);
        for (Trip taken : trips.values()) {
            if (taken.driverCommonId == commonId && taken.status >= GRABBED && taken.status < AT_END) {
                throw Refusal.badRequest("行程中有乘客，不能取消");
            }
        }
        trip.status = DRIVER_CANCELLED;
    }

    /**
     * fr/driver/common/getPassengerAllOrder: a page (from 1) of the passengers' waiting trips along the
     * car owner's trip: same start city and same kind (in the city or between cities), nearest start first.
     */
    synchronized List<Map<String, Object>> alongDriverTrip(int driverUid, int commonId, int pageNum) {
        DriverTrip own = ownDriverTrip(driverUid, commonId);
        String startCity = city(nearest(own.start).adCode);
        String arriveCity = city(nearest(own.arrive).adCode);
        List<Trip> along = new ArrayList<>();
        for (Trip trip : trips.values()) {
            if (trip.status == WAITING && trip.uid != driverUid && city(trip.startCode).equals(startCity)
                    && trip.inter() == !startCity.equals(arriveCity)) {
                along.add(trip);
            }
        }
        along.sort(java.util.Comparator.comparingDouble(t -> metres(own.start, t.start)));
        return page(along, Math.max(1, pageNum) - 1, own.start);
    }

    /**
     * /fr/driver/getRegionalOrder: the waiting trips that start in the car owner's city, counted by
     * district (inside the city) and by the city they go to (inter).
     */
    synchronized Map<String, Object> regional(int driverUid, Rides.Place here) {
        String city = city(nearest(here).adCode);
        Map<String, Integer> inside = new LinkedHashMap<>();
        Map<String, Integer> inter = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (Trip trip : trips.values()) {
            if (trip.status == WAITING && trip.uid != driverUid && city(trip.startCode).equals(city)) {
                com.amap.api.services.core.PoiData.Place at = nearest(trip.inter() ? trip.arrive : trip.start);
                String code = trip.inter() ? city(trip.arriveCode) + "00" : trip.startCode;
                names.put(code, trip.inter() ? at.city : at.district);
                (trip.inter() ? inter : inside).merge(code, 1, Integer::sum);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("inside", areas(inside, names));
        m.put("inter", areas(inter, names));
        return m;
    }

    /**
     * fr/driver/getWaitingOrder: a page (from 0) of the waiting trips from the car owner's city, in
     * the city (routeType 2) or to another (3), by sortType: 0 the best match (nearest start among
     * the soonest), 1 nearest start, 2 highest fare, 3 earliest departure.
     *
     * @throws Refusal (400) when the route type, the sort or the page is not one offered
     */
    synchronized List<Map<String, Object>> waiting(int driverUid, Rides.Place here, int routeType, int page, int sortType) {
        if ((routeType != 2 && routeType != 3) || sortType < 0 || sortType > 3 || page < 0) {
            throw Refusal.badRequest("参数错误");
        }
        String city = city(nearest(here).adCode);
        List<Trip> found = new ArrayList<>();
        for (Trip trip : trips.values()) {
            if (trip.status == WAITING && trip.uid != driverUid && city(trip.startCode).equals(city)
                    && trip.inter() == (routeType == 3)) {
                found.add(trip);
            }
        }
        java.util.Comparator<Trip> nearest = java.util.Comparator.comparingDouble(t -> metres(here, t.start));
        found.sort(sortType == 1 ? nearest
                : sortType == 2 ? java.util.Comparator.comparingInt((Trip t) -> t.fare.order + t.thankPrice).reversed()
                : sortType == 3 ? java.util.Comparator.comparingLong((Trip t) -> t.startTime)
                : java.util.Comparator.comparingLong((Trip t) -> t.startTime / 3600L).thenComparing(nearest));
        return page(found, page, here);
    }

    /** /fr/driver/grabOrderJudge: 1 when another trip the car owner took departs within an hour of this time. */
    synchronized Map<String, Object> clash(int driverUid, long startTime) {
        int have = 0;
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid && trip.status >= GRABBED && trip.status < AT_END
                    && Math.abs(trip.startTime - startTime) < CLASH_SECONDS) {
                have = 1;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isHave", have);
        return m;
    }

    /**
     * /fr/driver/grabOrder: the car owner takes a waiting trip onto an open published trip.
     *
     * @throws Refusal (400) when the published trip is not the user's open one, the trip no longer
     *                 waits, or its seats exceed those left
     */
    synchronized void grab(int driverUid, int driverCommonId, int commonId) {
        DriverTrip own = ownDriverTrip(driverUid, driverCommonId);
        Trip trip = trips.get(commonId);
        if (trip == null || trip.status != WAITING || trip.uid == driverUid) {
            throw Refusal.badRequest("订单已被抢或已取消");
        }
        int taken = 0;
        for (Trip t : trips.values()) {
            if (t.driverCommonId == own.commonId && t.status >= GRABBED && t.status < AT_END) {
                taken += t.people;
            }
        }
        if (taken + trip.people > own.seats) {
            throw Refusal.badRequest("座位不足");
        }
        trip.status = GRABBED;
        trip.driverUid = driverUid;
        trip.driverCommonId = driverCommonId;
    }

    /**
     * The car owner's next step on a trip taken: pickUpPassengers (to the start), arriveStartLocal,
     * confirmPassengerGetOn, driverConfirmPassengerGetOff (the end of the ride for the car owner).
     *
     * @throws Refusal (400) when the trip is not the user's or is not at the step before
     */
    synchronized void step(int driverUid, int commonId, int from, int to) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.driverUid != driverUid || trip.status != from) {
            throw Refusal.badRequest("订单当前状态不能操作");
        }
        trip.status = to;
    }

    /**
     * fr/driver/driverAppraise: the car owner's stars (and words) for the passenger of a ride at its end, once.
     *
     * @throws Refusal (400) when the ride is not the user's or not at its end, was evaluated, or the stars are not 1 to 5
     */
    synchronized void evaluatePassenger(int driverUid, int commonId, int stars) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.driverUid != driverUid || trip.status != AT_END || trip.passengerStars > 0) {
            throw Refusal.badRequest("当前不能评价");
        }
        if (stars < 1 || stars > 5) {
            throw Refusal.badRequest("请选择评分");
        }
        trip.passengerStars = stars;
    }

    static final int[][] STEPS = {{GRABBED, DEPARTED}, {DEPARTED, AT_START}, {AT_START, ON_BOARD}, {ON_BOARD, AT_END}};

    /**
     * fr/driver/cancelOrder: the car owner gives back a trip taken before the passenger is on board;
     * it waits for a car owner again.
     */
    synchronized int giveBack(int driverUid, int commonId) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.driverUid != driverUid || trip.status < GRABBED || trip.status >= ON_BOARD) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        trip.status = WAITING;
        trip.driverUid = 0;
        trip.driverCommonId = 0;
        return 0;
    }

    /** fr/driver/getOrderByCommonId: a passenger's trip as the car owner sees it (HitchDriverOrderDetailModel). */
    synchronized Map<String, Object> driverView(int driverUid, int commonId, Rides.Place here) {
        Trip trip = trips.get(commonId);
        if (trip == null || (trip.status != WAITING && trip.driverUid != driverUid)) {
            throw Refusal.badRequest("订单不存在");
        }
        return row(trip, here);
    }

    /** fr/driver/common/selectByDriverUid: how many of the car owner's trips are open (published or taken). */
    synchronized Map<String, Object> driverOpen(int driverUid) {
        int count = 0;
        for (DriverTrip trip : driverTrips.values()) {
            count += trip.driverUid == driverUid && trip.status == DRIVER_OPEN ? 1 : 0;
        }
        for (Trip trip : trips.values()) {
            count += trip.driverUid == driverUid && trip.status >= GRABBED && trip.status < AT_END ? 1 : 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unFinishOrderCount", count);
        return m;
    }

    /**
     * /fr/driver/common/getDriverUnfinishedOrder: the car owner's open published trips
     * (isFrDriverOrder 1) and the passengers' trips taken and not at their end (0), newest first;
     * those whose departure has passed are overtime (PendingStrokeModel).
     */
    synchronized Map<String, Object> driverPending(int driverUid) {
        long now = System.currentTimeMillis() / 1000L;
        List<Map<String, Object>> unfinished = new ArrayList<>();
        List<Map<String, Object>> overtime = new ArrayList<>();
        for (DriverTrip trip : driverTrips.values()) {
            if (trip.driverUid == driverUid && trip.status == DRIVER_OPEN) {
                Map<String, Object> m = pendingRow(trip.commonId, trip.start, trip.arrive, trip.startTime, trip.seats, 1, trip.status);
                (trip.startTime < now ? overtime : unfinished).add(0, m);
            }
        }
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid && trip.status >= GRABBED && trip.status < AT_END) {
                Map<String, Object> m = pendingRow(trip.commonId, trip.start, trip.arrive, trip.startTime, trip.people, 0, trip.status);
                m.put("userPhone", trip.uid >= OTHERS ? String.format("139%08d", trip.uid - OTHERS) : phones.get(trip.uid));
                (trip.startTime < now ? overtime : unfinished).add(0, m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unfinishedOrders", unfinished);
        m.put("overtimeOrders", overtime);
        return m;
    }

    private static Map<String, Object> pendingRow(int commonId, Rides.Place start, Rides.Place arrive, long startTime,
                                                  int people, int driverOrder, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", commonId);
        m.put("isFrDriverOrder", driverOrder);
        m.put("orderStatus", status);
        m.put("startName", start.name);
        m.put("arriveName", arrive.name);
        m.put("startLocal", start.local);
        m.put("arriveLocal", arrive.local);
        m.put("startTime", startTime);
        m.put("peopleCount", people);
        return m;
    }

    /**
     * user/center/newTripList for the car owner's hitch trips (orderType 4, isFrDriver 1): the
     * published trips and the passengers' trips taken, newest first, ten to a page (MineTripsModel).
     */
    synchronized List<Map<String, Object>> driverTripList(int driverUid, int pageNum) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (DriverTrip trip : driverTrips.values()) {
            if (trip.driverUid == driverUid) {
                all.add(tripRow(trip.commonId, trip.status == DRIVER_OPEN ? WAITING : DRIVER_CANCELLED,
                        trip.status == DRIVER_OPEN ? "Looking for passenger" : "Stroke canceled", trip.start, trip.arrive,
                        trip.startTime, trip.seats, 0));
            }
        }
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid) {
                all.add(tripRow(trip.commonId, trip.status, trip.status == AT_END ? "Trip finished" : "Waiting for depart",
                        trip.start, trip.arrive, trip.startTime, trip.people, trip.orderType));
            }
        }
        all.sort((a, b) -> Long.compare((Long) b.get("sort_time"), (Long) a.get("sort_time")));
        return all.subList(Math.min(all.size(), Math.max(0, pageNum - 1) * PAGE), Math.min(all.size(), Math.max(1, pageNum) * PAGE));
    }

    private static Map<String, Object> tripRow(int commonId, int status, String text, Rides.Place start, Rides.Place arrive,
                                               long startTime, int people, int sharing) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("common_id", commonId);
        m.put("order_type", 0);
        m.put("car_sharing", sharing);
        m.put("passenger_count", people);
        m.put("order_status", status);
        m.put("order_status_string", text);
        m.put("start_name", start.name);
        m.put("arrive_name", arrive.name);
        m.put("sort_time", startTime);
        m.put("order_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(startTime * 1000L)));
        return m;
    }

    /** Complaint reasons: about the car owner (type 0, from the passenger) and about the passenger (1). */
    private static final String[][] COMPLAINTS = {
            {"车主迟到", "车主绕路", "车主态度恶劣", "车辆与信息不符"},
            {"乘客迟到", "乘客爽约", "乘客态度恶劣", "乘客携带违禁物品"}};

    /** user/fr/frComplainContent: the reasons of a kind of complaint (HitchComplainModel; ids 1, 2, … then 101, …). */
    List<Map<String, Object>> complaintReasons(int type) {
        if (type != 0 && type != 1) {
            throw Refusal.badRequest("参数错误");
        }
        List<Map<String, Object>> reasons = new ArrayList<>();
        for (int i = 0; i < COMPLAINTS[type].length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("complainId", type * 100 + i + 1);
            m.put("complainMessage", COMPLAINTS[type][i]);
            m.put("orderType", 4);
            m.put("sort", i + 1);
            m.put("userOrDriver", type == 1);
            reasons.add(m);
        }
        return reasons;
    }

    /**
     * user/fr/frComplaint: the passenger (type 0) or the car owner (1) of a ride complains, with
     * reason ids joined by commas; kept on the trip.
     *
     * @throws Refusal (400) when the ride is not the user's in that part, or a reason is not one of its kind
     */
    synchronized void complain(int uid, int commonId, int type, String reasons) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.status < GRABBED || (type == 0 ? trip.uid : type == 1 ? trip.driverUid : -1) != uid) {
            throw Refusal.badRequest("订单不存在");
        }
        for (String id : reasons.split(",")) {
            try {
                int n = Integer.parseInt(id.trim()) - type * 100;
                if (n < 1 || n > COMPLAINTS[type].length) {
                    throw new NumberFormatException(id);
                }
            } catch (NumberFormatException e) {
                throw Refusal.badRequest("请选择投诉原因");
            }
        }
        trip.complaints.add(type + ":" + reasons);
    }

    /** The car owner's rides at their end: how many, and their fares with thank-you fees (fen). */
    synchronized int[] driverRides(int driverUid) {
        int[] rides = new int[2];
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid && trip.status == AT_END) {
                rides[0]++;
                rides[1] += trip.fare.order + trip.thankPrice;
            }
        }
        return rides;
    }

    private DriverTrip ownDriverTrip(int driverUid, int commonId) {
        DriverTrip trip = driverTrips.get(commonId);
        if (trip == null || trip.driverUid != driverUid || trip.status != DRIVER_OPEN) {
            throw Refusal.badRequest("行程不存在");
        }
        return trip;
    }

    private List<Map<String, Object>> page(List<Trip> found, int page, Rides.Place here) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) {
            rows.add(row(found.get(i), here));
        }
        return rows;
    }

    /** A passenger's trip as the car owner's lists and pages read it. */
    private Map<String, Object> row(Trip trip, Rides.Place here) {
        Map<String, Object> m = detail(trip.uid, trip.commonId);
        m.put("orderStatus", trip.status);
        m.put("passengerPhone", trip.uid >= OTHERS ? String.format("139%08d", trip.uid - OTHERS) : phones.get(trip.uid));
        m.put("username", "");
        m.put("avatarThumb", "");
        m.put("point", 5);
        m.put("driverPoint", 0);
        m.put("distance", (int) Math.round(metres(here, trip.start)));
        m.put("startDistance", String.valueOf((int) Math.round(metres(here, trip.start))));
        m.put("arriveDistance", String.valueOf((int) Math.round(metres(here, trip.arrive))));
        m.put("startTime", trip.startTime);
        m.put("isInvite", "0");
        m.put("driverEvaluate", trip.passengerStars > 0 ? 1 : 0);
        m.put("driverUid", trip.driverUid);
        m.put("commonId", trip.commonId);
        // the track service's ids: this stand-in's service, the car owner's terminal, a track
        // before the passenger is on board and one after
        m.put("sid", 1);
        m.put("tid", trip.driverUid);
        m.put("beforeTrid", String.valueOf(trip.commonId * 10L + 1));
        m.put("underwayTrid", String.valueOf(trip.commonId * 10L + 2));
        return m;
    }

    private static List<Map<String, Object>> areas(Map<String, Integer> counts, Map<String, String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("areaName", names.get(e.getKey()));
            m.put("areaCode", e.getKey());
            m.put("orderCount", e.getValue());
            list.add(m);
        }
        return list;
    }

    private static double metres(Rides.Place a, Rides.Place b) {
        return PoiData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** The place of the POI file nearest to a point (whose city and district it lies in). */
    private static com.amap.api.services.core.PoiData.Place nearest(Rides.Place at) {
        com.amap.api.services.core.PoiData.Place best = null;
        for (com.amap.api.services.core.PoiData.Place p : PoiData.all()) {
            if (best == null || p.distanceTo(at.latitude, at.longitude) < best.distanceTo(at.latitude, at.longitude)) {
                best = p;
            }
        }
        return best;
    }
}
