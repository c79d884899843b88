/*
 * Stand-in for the app's back end (the real server can't be had here): the hitch (顺风车) trips
 * passengers publish, kept in memory. The fare comes from the two coordinates: the straight line
 * between them (the route the AMap stand-in plans too) priced by a fixed hitch tariff for the
 * whole car (riding alone); a carpool seat costs a share of it, and a carpooling party pays at
 * most the whole car, the difference (the spread) coming back when the carpool succeeds. A trip
 * is published waiting for a car owner (status 0) until a car owner takes it: an app user who is an
 * approved car owner, or one of the stand-in's own car owners, whose trips wait in every served city
 * and who take a trip by the back end's call (or when the passenger invites them) and go through its
 * steps; a passenger has at most one open hitch trip. The passenger may cancel it until on board
 * (status 15; what was paid comes back), pays the bill (fare and thank-you fee, less a coupon or
 * gift money), confirms the end and evaluates the car owner. Statuses are the server codes
 * app.zc.com.commons.contracts.HitchOrder maps; prices are in fen.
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
        int thankPrice;
        /** Seconds: when it was published, and the departure asked for. */
        final long orderTime;
        final long startTime;
        int status = WAITING;
        /** The car owner who took the trip and the car owner's published trip, 0 while none. */
        int driverUid;
        int driverCommonId;
        /** The car owner's stars for the passenger and the passenger's for the car owner (1 to 5), 0 before the evaluation. */
        int passengerStars;
        int carOwnerStars;
        /** Whether the car owner would ride with the passenger again ("agreeOrNot"), null before the evaluation. */
        Boolean passengerAgain;
        /** Complaints about the ride: "type:reason ids". */
        final List<String> complaints = new ArrayList<>();
        /** The car owners' trips the passenger invited. */
        final java.util.Set<Integer> invited = new java.util.HashSet<>();
        /** The bill last made (coupon, what it takes off, gift money used; fen) and whether it is paid. */
        int couponId;
        int couponOff;
        int gift;
        boolean paid;
        int payType;
        /** Milliseconds of the car's last point in the track service. */
        long carTime;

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

    /** user/fr/getOrderById: the trip as HitchOrderDetailModel, with its car owner, car and payment once taken. */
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
        m.put("needPrice", trip.fare.order + trip.thankPrice - trip.couponOff - trip.gift);
        m.put("couponPrice", trip.couponOff);
        m.put("usedGiftsMoney", trip.gift > 0 ? 1 : 0);
        m.put("giftsMoney", trip.gift);
        m.put("isMosaic", trip.orderType == CARPOOL ? 1 : 0);
        m.put("isPay", trip.paid ? 1 : 0);
        m.put("payType", trip.payType);
        m.put("startingFare", String.valueOf(START_PRICE));
        m.put("mileagePrice", String.valueOf(PRICE_PER_KILOMETRE));
        m.put("realDistance", trip.fare.kilometres);
        m.put("driverUid", trip.driverUid);
        m.put("orderSum", driverRides(trip.driverUid)[0]);
        // the track service's ids: the car owners' service, the car owner's terminal, a track
        // before the passenger is on board and one after
        m.put("sid", TRACK_SERVICE);
        m.put("tid", trip.driverUid);
        m.put("beforeTrid", String.valueOf(trip.commonId * 10L + 1));
        m.put("underwayTrid", String.valueOf(trip.commonId * 10L + 2));
        Map<String, String> card = trip.driverUid == 0 ? new HashMap<>() : card(trip.driverUid);
        for (String key : new String[]{"carBrand", "carColor", "carModel", "carPlate", "driverName", "driverPhone"}) {
            m.put(key, card.getOrDefault(key, ""));
        }
        m.put("driverAvatar", "");
        m.put("driverPoint", String.valueOf(point(trip.driverUid, true)));
        m.put("secretNo", "");
        return m;
    }

    /**
     * fr/driver/common/getAllOrder: a page (from 1) of the car owners' open trips from the city of
     * the passenger's trip, of the same kind (in the city or between cities), nearest start first
     * (HitchDriverOrderModel).
     *
     * @throws Refusal (400) when the user has no such trip, or the page is not a page
     */
    synchronized List<Map<String, Object>> nearCarOwners(int uid, int commonId, int pageNum) {
        Trip trip = find(uid, commonId);
        if (pageNum < 1) {
            throw Refusal.badRequest("页码错误");
        }
        List<DriverTrip> near = near(trip);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNum - 1) * PAGE; i < Math.min(near.size(), pageNum * PAGE); i++) {
            DriverTrip d = near.get(i);
            Map<String, String> card = card(d.driverUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commonId", d.commonId);
            m.put("driverUid", d.driverUid);
            m.put("userName", card.get("driverName"));
            m.put("avatar", "");
            m.put("carBrand", card.get("carBrand") + " " + card.get("carModel"));
            m.put("carColor", card.get("carColor"));
            m.put("driverPoint", point(d.driverUid, true));
            m.put("orderSum", driverRides(d.driverUid)[0]);
            m.put("orderType", CARPOOL);
            m.put("peopleCount", d.seats);
            m.put("isInvite", trip.invited.contains(d.commonId) ? 1 : 0);
            m.put("startLocal", d.start.local);
            m.put("startName", d.start.name);
            m.put("arriveLocal", d.arrive.local);
            m.put("arriveName", d.arrive.name);
            m.put("startTime", d.startTime);
            m.put("orderTime", d.startTime);
            m.put("startDistance", (int) Math.round(metres(trip.start, d.start)));
            m.put("arriveDistance", (int) Math.round(metres(trip.arrive, d.arrive)));
            m.put("distance", (int) Math.round(metres(d.start, d.arrive)));
            rows.add(m);
        }
        return rows;
    }

    /**
     * user/fr/cancleOrder: the passenger cancels a trip that waits for a car owner or is taken and
     * the passenger not yet on board. Returns what comes back: the money paid and the gift money.
     *
     * @throws Refusal (400) when the user has no such trip, or it can no longer be cancelled
     */
    synchronized int[] cancel(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        if (trip.status != WAITING && (trip.status < GRABBED || trip.status >= ON_BOARD)) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        trip.status = PASSENGER_CANCELLED;
        int[] back = trip.paid ? new int[]{trip.fare.order + trip.thankPrice - trip.couponOff - trip.gift, trip.gift} : new int[2];
        if (!trip.paid) {
            trip.couponOff = 0;
            trip.gift = 0;
        }
        return back;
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
            page.add(tripRow(trip.commonId, trip.status, trip.status == WAITING ? "等待接单"
                    : trip.status == PASSENGER_CANCELLED ? "行程已取消" : trip.status >= AT_END ? "行程已结束"
                    : "等待出发", trip.start, trip.arrive, trip.startTime, trip.people, trip.orderType));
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
        m.put("orderStatusString", trip.status == WAITING ? "等待车主接单" : "车主已接单");
        m.put("orderTime", trip.orderTime);
        m.put("bookTime", trip.startTime);
        m.put("startName", trip.start.name);
        m.put("arriveName", trip.arrive.name);
        Map<String, String> card = trip.driverUid == 0 ? new HashMap<>() : card(trip.driverUid);
        for (String key : new String[]{"driverName", "carBrand", "carColor", "carPlate"}) {
            m.put(key, card.getOrDefault(key, ""));
        }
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

    /** The user's trip that waits or is taken and not yet ended by the passenger. */
    private Trip open(int uid) {
        for (Trip trip : trips.values()) {
            if (trip.uid == uid && (trip.status == WAITING || (trip.status >= GRABBED && trip.status < GOT_OFF))) {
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
        // the city beside it; departures spread over the coming hours. The stand-in's car owners
        // publish from the first two places of each city to the second place after, and from the
        // first to the city beside it.
        List<com.amap.api.services.core.PoiData.Place> places = com.amap.api.services.core.PoiData.all();
        long now = System.currentTimeMillis() / 1000L;
        int n = 0;
        int owners = 0;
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
            if (i < 2) {
                seedOwner(owners++, from, city.get((i + 2) % city.size()), now);
            }
            if (i == 0 && beside != null) {
                seedOwner(owners++, from, beside, now);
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

    private void seedOwner(int n, com.amap.api.services.core.PoiData.Place from, com.amap.api.services.core.PoiData.Place to, long now) {
        DriverTrip trip = new DriverTrip(nextDriverId++, OWNERS + n, new Rides.Place(from.lng + "," + from.lat, from.name),
                new Rides.Place(to.lng + "," + to.lat, to.name), 3 + n % 2, now + 3600L * (1 + n % 6));
        driverTrips.put(trip.commonId, trip);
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
     * the soonest), 1 nearest start, 2 highest fare (the whole car's, which each row shows), 3 earliest departure.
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
                : sortType == 2 ? java.util.Comparator.comparingInt((Trip t) -> t.fare.exclusive).reversed()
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
     * fr/driver/driverAppraise: the car owner's stars (and words) for the passenger of a ride at its end, once,
     * and whether the car owner would ride with the passenger again.
     *
     * @throws Refusal (400) when the ride is not the user's or not at its end, was evaluated, or the stars are not 1 to 5
     */
    synchronized void evaluatePassenger(int driverUid, int commonId, int stars, Boolean again) {
        Trip trip = trips.get(commonId);
        if (trip == null || trip.driverUid != driverUid || trip.status < AT_END || trip.passengerStars > 0) {
            throw Refusal.badRequest("当前不能评价");
        }
        if (stars < 1 || stars > 5) {
            throw Refusal.badRequest("请选择评分");
        }
        trip.passengerStars = stars;
        trip.passengerAgain = again;
    }

    /** The car owner's answer to riding with the passenger of the trip again, null while none. */
    synchronized Boolean passengerAgain(int commonId) {
        Trip trip = trips.get(commonId);
        return trip == null ? null : trip.passengerAgain;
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
                        trip.status == DRIVER_OPEN ? "寻找乘客中" : "行程已取消", trip.start, trip.arrive,
                        trip.startTime, trip.seats, 0));
            }
        }
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid) {
                all.add(tripRow(trip.commonId, trip.status, trip.status == PASSENGER_CANCELLED ? "行程已取消"
                        : trip.status >= AT_END ? "行程已结束" : "等待出发",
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

    /**
     * The score of a car owner (the passengers' stars) or of a passenger (the car owners' stars): the
     * mean of the stars given on the rides evaluated, to one decimal; 0 before any.
     */
    synchronized double point(int uid, boolean carOwner) {
        int stars = 0;
        int rides = 0;
        for (Trip trip : trips.values()) {
            int given = carOwner ? (trip.driverUid == uid ? trip.carOwnerStars : 0) : (trip.uid == uid ? trip.passengerStars : 0);
            stars += given;
            rides += given > 0 ? 1 : 0;
        }
        return rides == 0 ? 0 : Math.round(stars * 10.0 / rides) / 10.0;
    }

    /** The car owner's rides at their end: how many, and their fares with thank-you fees (fen). */
    synchronized int[] driverRides(int driverUid) {
        int[] rides = new int[2];
        for (Trip trip : trips.values()) {
            if (trip.driverUid == driverUid && trip.status >= AT_END) {
                rides[0]++;
                rides[1] += trip.fare.order + trip.thankPrice;
            }
        }
        return rides;
    }

    // ---------------------------------------------------------------------------------------
    // The passenger's trip after a car owner takes it: the stand-in's own car owners, the
    // invitation, the bill and its payment, boarding, the end and the evaluation of the car owner.

    /** The passenger confirmed the end of the ride; and evaluated the car owner. */
    private static final int GOT_OFF = 47;
    private static final int EVALUATED = 50;
    /** The map SDK's track service the car owners report to (the fast cars' is 1, intercity's 2). */
    private static final long TRACK_SERVICE = 3;
    /** The stand-in's own car owners (no account) have uids from here. */
    static final int OWNERS = 800000;
    private static final String[][] OWNER_CARS = {{"王师傅", "大众", "朗逸", "白色"}, {"李师傅", "丰田", "卡罗拉", "黑色"},
            {"赵师傅", "本田", "雅阁", "银色"}};

    /** The card (driverName, driverPhone, carBrand, carModel, carColor, carPlate) of a car owner who is a user; set by the back end. */
    java.util.function.IntFunction<Map<String, String>> userCards = uid -> new HashMap<>();

    private Map<String, String> card(int driverUid) {
        if (driverUid < OWNERS) {
            return userCards.apply(driverUid);
        }
        int n = driverUid - OWNERS;
        String[] car = OWNER_CARS[n % OWNER_CARS.length];
        Map<String, String> m = new HashMap<>();
        m.put("driverName", car[0]);
        m.put("driverPhone", String.format("136%08d", n));
        m.put("carBrand", car[1]);
        m.put("carModel", car[2]);
        m.put("carColor", car[3]);
        m.put("carPlate", String.format("京A%05d", n));
        return m;
    }

    /** The car owners' open trips from the city of a passenger's trip, of its kind, nearest start first. */
    private List<DriverTrip> near(Trip trip) {
        List<DriverTrip> near = new ArrayList<>();
        for (DriverTrip d : driverTrips.values()) {
            String from = city(nearest(d.start).adCode);
            if (d.status == DRIVER_OPEN && d.driverUid != trip.uid && from.equals(city(trip.startCode))
                    && !from.equals(city(nearest(d.arrive).adCode)) == trip.inter()) {
                near.add(d);
            }
        }
        near.sort(java.util.Comparator.comparingDouble(d -> metres(trip.start, d.start)));
        return near;
    }

    /**
     * fr/driver/common/passengerInvite: the passenger's waiting trip invites a car owner's open trip.
     * Returns the car owner's uid.
     *
     * @throws Refusal (400) when the trip is not the user's waiting one, or the car owner's trip is not open
     */
    synchronized int invite(int uid, int commonId, int driverCommonId) {
        Trip trip = find(uid, commonId);
        DriverTrip d = driverTrips.get(driverCommonId);
        if (trip.status != WAITING) {
            throw Refusal.badRequest("订单当前状态不能邀请");
        }
        if (d == null || d.status != DRIVER_OPEN || d.driverUid == uid) {
            throw Refusal.badRequest("车主行程不存在");
        }
        trip.invited.add(driverCommonId);
        return d.driverUid;
    }

    /**
     * The stand-in's car owner of a trip goes on one step and reports where the car is: a waiting
     * trip is taken by the car owner the passenger invited, else by the nearest of the stand-in's
     * car owners with seats left; then to the start, at the start, the passenger on board (when the
     * passenger did not confirm it), at the end. Returns the passenger's uid.
     *
     * @throws Refusal (400) when no such trip is open, it is another car owner's, or no car owner has seats
     */
    synchronized int carOwnerStep(int commonId) {
        Trip trip = trips.get(commonId);
        if (trip == null || (trip.status != WAITING && trip.driverUid < OWNERS)) {
            throw Refusal.badRequest("订单不存在");
        }
        if (trip.status == WAITING) {
            for (DriverTrip d : near(trip)) {
                if (d.driverUid >= OWNERS && (trip.invited.isEmpty() || trip.invited.contains(d.commonId))) {
                    try {
                        grab(d.driverUid, d.commonId, commonId);
                        track(trip, d.start);
                        return trip.uid;
                    } catch (Refusal noSeats) {
                        // the next car owner
                    }
                }
            }
            throw Refusal.badRequest("附近没有车主");
        }
        int next = trip.status == GRABBED ? DEPARTED : trip.status == DEPARTED ? AT_START : trip.status == AT_START ? ON_BOARD
                : trip.status == ON_BOARD ? AT_END : -1;
        if (next < 0) {
            throw Refusal.badRequest("订单当前状态不能操作");
        }
        trip.status = next;
        track(trip, trip.status == AT_END ? trip.arrive : trip.start);
        return trip.uid;
    }

    /** The car's place, reported to the track service as the car owner's newest point. */
    private static void track(Trip trip, Rides.Place at) {
        trip.carTime = Math.max(System.currentTimeMillis(), trip.carTime + 1000);
        com.amap.api.track.TrackStore.addPoint(TRACK_SERVICE, trip.driverUid, trip.commonId * 10L + (trip.status < ON_BOARD ? 1 : 2),
                new com.amap.api.track.query.entity.Point(at.latitude, at.longitude, trip.carTime, 10f, 0f, 0f));
    }

    /** The IM id of the car owner of a taken trip (user/fr/getDriverEaseMobByFrOrderId). */
    synchronized String carOwnerChat(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        if (trip.status < GRABBED) {
            throw Refusal.badRequest("订单当前状态不能联系车主");
        }
        return "frdriver" + trip.driverUid;
    }

    /**
     * What the passenger owes for a taken trip not yet paid: the fare with the thank-you fee.
     *
     * @throws Refusal (400) when the trip is not the user's taken one, or is paid
     */
    synchronized int due(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        if (trip.status < GRABBED || trip.status >= GOT_OFF || trip.paid) {
            throw Refusal.badRequest(trip.paid ? "订单已支付" : "订单当前状态不能支付");
        }
        return trip.fare.order + trip.thankPrice;
    }

    /**
     * user/fr/frOrderCoupon: the bill of a taken trip, kept for its payment: less a coupon (what it
     * takes off) or gift money; with the balance and the gift money the user has (HitchOrderCouponModel).
     */
    synchronized Map<String, Object> bill(int uid, int commonId, int couponId, int couponOff, int gift, int balance, int giftMoney) {
        Trip trip = find(uid, commonId);
        int due = due(uid, commonId);
        trip.couponId = couponId;
        trip.couponOff = couponOff;
        trip.gift = gift;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needPrice", due - couponOff - gift);
        m.put("thankPrice", trip.thankPrice);
        m.put("couponPrice", couponOff);
        m.put("couponId", couponId);
        m.put("walletMoney", balance);
        m.put("giftsMoney", giftMoney);
        m.put("usedGiftsMoney", gift);
        m.put("giftsMoneyCanBeUsed", giftMoney > 0 ? 1 : 0);
        return m;
    }

    /** The bill kept for a taken trip not yet paid: {to pay, the coupon, what it takes off, gift money, the whole due}. */
    synchronized int[] toPay(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        int due = due(uid, commonId);
        return new int[]{due - trip.couponOff - trip.gift, trip.couponId, trip.couponOff, trip.gift, due};
    }

    /** The bill of the trip is paid by balance (payType 3). */
    synchronized void paid(int uid, int commonId) {
        Trip trip = find(uid, commonId);
        trip.paid = true;
        trip.payType = 3;
    }

    /**
     * user/fr/updateThanksPrice: the thank-you fee (fen) of a waiting trip is changed.
     *
     * @throws Refusal (400) when the trip is not the user's waiting one, or the fee is negative
     */
    synchronized void thankFee(int uid, int commonId, int thankPrice) {
        Trip trip = find(uid, commonId);
        if (trip.status != WAITING || thankPrice < 0) {
            throw Refusal.badRequest("当前不能修改感谢费");
        }
        trip.thankPrice = thankPrice;
    }

    /**
     * The passenger's step: on board at the start (user/fr/passengerConfirmPassengerGetOn), or the
     * end of a paid ride confirmed (user/fr/passengerConfirmPassengerGetOff). Returns the car owner's uid.
     *
     * @throws Refusal (400) when the trip is not the user's, is not at that step, or is not paid at its end
     */
    synchronized int passengerStep(int uid, int commonId, boolean getOff) {
        Trip trip = find(uid, commonId);
        if (trip.status != (getOff ? AT_END : AT_START)) {
            throw Refusal.badRequest("订单当前状态不能操作");
        }
        if (getOff && !trip.paid) {
            throw Refusal.badRequest("请先支付");
        }
        trip.status = getOff ? GOT_OFF : ON_BOARD;
        return trip.driverUid;
    }

    /**
     * user/fr/evaluate: the passenger evaluates the car owner of a ride ended (stars 1 to 5), once.
     *
     * @throws Refusal (400) when the ride is not the user's or not ended, or the stars are not 1 to 5
     */
    synchronized void evaluateCarOwner(int uid, int commonId, int stars) {
        Trip trip = find(uid, commonId);
        if (trip.status != GOT_OFF) {
            throw Refusal.badRequest("当前不能评价");
        }
        if (stars < 1 || stars > 5) {
            throw Refusal.badRequest("请选择评分");
        }
        trip.carOwnerStars = stars;
        trip.status = EVALUATED;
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
        m.put("point", (int) Math.round(point(trip.uid, false)));
        m.put("driverPoint", 0);
        m.put("distance", (int) Math.round(metres(here, trip.start)));
        m.put("startDistance", String.valueOf((int) Math.round(metres(here, trip.start))));
        m.put("arriveDistance", String.valueOf((int) Math.round(metres(here, trip.arrive))));
        m.put("startTime", trip.startTime);
        m.put("isInvite", "0");
        m.put("driverEvaluate", trip.passengerStars > 0 ? 1 : 0);
        m.put("commonId", trip.commonId);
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
