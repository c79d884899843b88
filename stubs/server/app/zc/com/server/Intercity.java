/*
 * Stand-in for the app's back end (the real server can't be had here): the intercity lines and
 * the intercity orders of each passenger, kept in memory. A line joins two served cities whose
 * centres (the city government among the map stand-in's places) lie at most 300 km apart, e.g.
 * 北京⇄天津 and 广州⇄深圳; its stops are the city's stations and airports among those places.
 * Every line has runs at fixed times each day, a run seating SEATS passengers. The seat price
 * comes from the distance between the two city centres (a start price plus a price per
 * kilometre, in whole yuan); a pickup or drop-off farther than FREE_KILOMETRES from the nearest
 * stop of its city costs a surcharge per kilometre; a chartered car (priced as its seats) fetches and
 * sets down anywhere without one. A run id holds its day, line and slot, so every
 * call about a run knows when it leaves. An order is made waiting for payment (status 0); once paid
 * (30) it waits for a driver. The driver is played here: its own calls ({@link #drive}, {@link #moveCar})
 * take the order (35), set off (36), reach the pickup (38), take the passenger on board (40) and
 * deliver them (45), the car's position going to the map SDK's track service; the passenger then
 * confirms the arrival (47) and evaluates the trip (50). Cancelling is free until a driver has taken
 * the order (11, the paid fare refunded); after that CANCEL_RATE percent of the fare is kept as a fee
 * and the rest refunded (12). A cancelled order keeps the passenger's reason. Statuses are the server
 * codes app.zc.com.commons.contracts.CityOrder maps.
 */
package app.zc.com.server;

import com.amap.api.services.core.PoiData;
import com.amap.api.track.TrackStore;
import com.amap.api.track.query.entity.Point;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Intercity lines and orders. Thread-safe: every method locks this object. */
final class Intercity {

    /** carType of user/callTaxi/checkStatus (and orderType) for intercity orders. */
    static final int CAR_TYPE = 3;

    /** Waiting for the passenger to pay, before a driver is dispatched. */
    private static final int WAITING_PAYMENT = 0;
    /** Cancelled by the passenger, free of charge. */
    private static final int PASSENGER_CANCELLED = 11;
    /** Cancelled by the passenger after a driver took the order: the fee is kept. */
    private static final int CANCELLED_WITH_FEE = 12;
    /** Paid, waiting for a driver. */
    private static final int PAID = 30;
    private static final int DRIVER_TAKEN = 35;
    private static final int DRIVER_SET_OFF = 36;
    private static final int DRIVER_AT_START = 38;
    private static final int ON_BOARD = 40;
    /** The driver has set the passenger down; the passenger confirms the arrival. */
    private static final int DELIVERED = 45;
    private static final int ARRIVED = 47;
    private static final int EVALUATED = 50;
    /** Percent of the paid fare kept when the passenger cancels after a driver took the order. */
    private static final int CANCEL_RATE = 20;
    /** The map SDK's track service the intercity cars report to (the fast cars' is 1, in Rides). */
    private static final long TRACK_SERVICE = 2;
    /** A driver takes the order this far (degrees north and east) from the pickup. */
    private static final double DRIVER_OFFSET = 0.02;

    /** Two served cities at most this far apart (centre to centre) are joined by a line. */
    private static final double LINE_KILOMETRES = 300.0;
    /** A place belongs to the served city whose centre is nearest, if it lies within this distance. */
    private static final double CITY_KILOMETRES = 80.0;
    /** The departures of every line, each day. */
    private static final List<String> SLOTS = Collections.unmodifiableList(Arrays.asList(
            "07:00", "09:00", "11:00", "14:00", "17:00", "19:30"));
    /** Pickups begin this long before the departure; booking closes as pickups begin. */
    private static final int PICKUP_MINUTES = 30;
    /** Runs are offered for today, tomorrow and the day after (the three tabs of the run picker). */
    private static final int DAYS = 3;
    private static final int SEATS = 6;
    /** The seat price, in fen: a start price and a price per kilometre between the city centres. */
    private static final int START_PRICE = 2000;
    private static final int PRICE_PER_KILOMETRE = 40;
    /**
     * Pickups and drop-offs within this distance of a stop are free; beyond it each kilometre costs
     * the surcharge (fen).
     */
    private static final double FREE_KILOMETRES = 5.0;
    private static final int SURCHARGE_PER_KILOMETRE = 200;
    private static final String HOTLINE = "400-000-0000";
    /** The cars a whole trip can be chartered in: id, name and seats; the first is the default. */
    private static final Object[][] CARS = {{1, "舒适型轿车", 4}, {2, "商务七座车", 6}};

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter CHOSEN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A served city: its centre and its stops (stations and airports). */
    private static final class City {
        final int areaId;
        final String initial;
        final String name;
        PoiData.Place centre;
        final List<PoiData.Place> stops = new ArrayList<>();

        City(int areaId, String initial, String name) {
            this.areaId = areaId;
            this.initial = initial;
            this.name = name;
        }
    }

    /** One line between two cities, both ways. */
    private static final class Line {
        final City a;
        final City b;
        final int seatPrice;

        Line(City a, City b) {
            this.a = a;
            this.b = b;
            double kilometres = kilometres(a.centre.lat, a.centre.lng, b.centre.lat, b.centre.lng);
            this.seatPrice = (int) Math.round((START_PRICE + kilometres * PRICE_PER_KILOMETRE) / 100.0) * 100;
        }
    }

    /** A run: the line, its day and its departure slot. */
    private static final class Run {
        final int id;
        final Line line;
        final LocalDateTime departure;

        Run(int id, Line line, LocalDateTime departure) {
            this.id = id;
            this.line = line;
            this.departure = departure;
        }

        long closes() {
            return departure.minusMinutes(PICKUP_MINUTES).atZone(ZoneId.systemDefault()).toEpochSecond();
        }
    }

    /** One order. Only touched while the Intercity lock is held. */
    private static final class Order {
        final int commonId;
        final int uid;
        final Run run;
        final Rides.Place start;
        final Rides.Place arrive;
        final int passengers;
        /** 0 for a carpool seat, else the chartered car. */
        final int car;
        /** Fen: per seat (or the whole car), and the surcharge. */
        final int unitPrice;
        final int overflow;
        final String contact;
        final String remarks;
        final long orderTime;
        int status = WAITING_PAYMENT;
        String reason = "";
        /** Fen: what the passenger paid, what the coupon took off, the refund and the cancel fee. */
        int paid;
        int couponOff;
        int refund;
        int fee;
        Driver driver;
        /** Stars, the dictionary's rank, the labels chosen (ids joined by ","), the words, once evaluated. */
        int stars;
        int rankId;
        String labels = "";
        String comment = "";

        Order(int commonId, int uid, Run run, Rides.Place start, Rides.Place arrive, int passengers, int car,
              int unitPrice, int overflow, String contact, String remarks) {
            this.commonId = commonId;
            this.uid = uid;
            this.run = run;
            this.start = start;
            this.arrive = arrive;
            this.passengers = passengers;
            this.car = car;
            this.unitPrice = unitPrice;
            this.overflow = overflow;
            this.contact = contact;
            this.remarks = remarks;
            this.orderTime = System.currentTimeMillis() / 1000L;
        }

        int needPrice() {
            return (car == 0 ? unitPrice * passengers : unitPrice) + overflow;
        }
    }

    /** The stand-in's driver of one order, and where the car is. */
    private static final class Driver {
        final String name;
        final String phone;
        /** The driver's sex as the order's detail sends it, and the car's colour. */
        final String sex;
        final String carColour;
        final String plate;
        final String imName;
        final long terminal;
        double lat;
        double lng;
        long time;

        Driver(Order order) {
            name = "李建国";
            phone = String.format("139%08d", order.commonId);
            sex = "1";
            carColour = "白色";
            plate = "津A·" + (10000 + order.commonId);
            imName = "driver" + order.commonId;
            terminal = order.commonId;
            lat = order.start.latitude + DRIVER_OFFSET;
            lng = order.start.longitude + DRIVER_OFFSET;
        }
    }

    private final List<City> cities = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextId = 1;

    Intercity() {
        for (Map<String, Object> group : Cities.byInitial()) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> inside = (List<Map<String, Object>>) group.get("insideCityList");
            for (Map<String, Object> served : inside) {
                City city = new City((Integer) served.get("cityId"), (String) served.get("firstName"),
                        (String) served.get("zoneName"));
                for (PoiData.Place place : PoiData.all()) {
                    if (PoiData.inCity(place, city.name)) {
                        if ("政府机构".equals(place.type)) {
                            city.centre = place;
                        } else if ("交通设施".equals(place.type)) {
                            city.stops.add(place);
                        }
                    }
                }
                if (city.centre != null) {
                    cities.add(city);
                }
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            for (int j = i + 1; j < cities.size(); j++) {
                City a = cities.get(i);
                City b = cities.get(j);
                if (kilometres(a.centre.lat, a.centre.lng, b.centre.lat, b.centre.lng) <= LINE_KILOMETRES) {
                    lines.add(new Line(a, b));
                }
            }
        }
    }

    /**
     * intercity/user/index/getCityAndHotSpace: the cities on a line, by initial, each with its stops
     * (IntercityCityModel).
     */
    synchronized List<Map<String, Object>> cities() {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> group = null;
        for (City city : cities) {
            if (linesOf(city).isEmpty()) {
                continue;
            }
            if (group == null || !city.initial.equals(group.get("number"))) {
                group = new LinkedHashMap<>();
                group.put("number", city.initial);
                group.put("cityAndHotSpaceVO", new ArrayList<Map<String, Object>>());
                groups.add(group);
            }
            List<Map<String, Object>> stops = new ArrayList<>();
            for (PoiData.Place stop : city.stops) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("gd_local", stop.lng + "," + stop.lat);
                m.put("hotAreaId", stop.index);
                m.put("place_address", stop.address);
                m.put("place_code", stop.adCode);
                m.put("place_name", stop.name);
                m.put("price", "");
                m.put("range", String.valueOf((int) FREE_KILOMETRES));
                m.put("town_code", Integer.parseInt(stop.adCode));
                stops.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("area_id", city.areaId);
            m.put("name", city.name);
            m.put("regionFirstNameEn", city.initial);
            m.put("hot_place", stops);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("cityAndHotSpaceVO");
            list.add(m);
        }
        return groups;
    }

    /**
     * intercity/user/index/getTimeList: the runs of the line from start to arrival for today,
     * tomorrow and the day after (IntercityTimeModel), each with its seats left; today's runs
     * whose booking has closed are left out.
     *
     * @throws Refusal (400) when no line joins the two places' cities
     */
    synchronized List<Map<String, Object>> runs(Rides.Place start, Rides.Place arrive) {
        Line line = line(start, arrive);
        int index = lines.indexOf(line);
        long now = System.currentTimeMillis() / 1000L;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 0; d < DAYS; d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            List<Map<String, Object>> runs = new ArrayList<>();
            for (int slot = 0; slot < SLOTS.size(); slot++) {
                Run run = run((int) ((day.toEpochDay() * 100 + index) * 10 + slot));
                if (run.closes() <= now) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", run.id);
                m.put("start_time", run.departure.format(TIME));
                m.put("latest_start_time", run.departure.minusMinutes(PICKUP_MINUTES).format(TIME));
                m.put("car_zw", SEATS - seatsTaken(run));
                m.put("over_time", run.closes());
                m.put("driver_id", "");
                m.put("is_ai", 0);
                runs.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", day.format(DAY));
            m.put("runs", runs);
            days.add(m);
        }
        return days;
    }

    /**
     * intercity/user/order/getDefaultCharterCar: the car a charter gets unless another is chosen
     * (IntercityDefaultCarTypeModel).
     */
    synchronized Map<String, Object> defaultCar() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", CARS[0][0]);
        m.put("carImg", "");
        return m;
    }

    /**
     * intercity/user/order/chooseInterCar: the cars the run's trip can be chartered in, priced as
     * their seats (IntercityCarTypeModel).
     */
    synchronized List<Map<String, Object>> cars(int banciId) {
        Run run = run(banciId);
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Object[] car : CARS) {
            int price = run.line.seatPrice * (Integer) car[2];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", car[0]);
            m.put("modelName", car[1]);
            m.put("maxPassengerNum", car[2]);
            m.put("carImg", "");
            m.put("standardPrice", price);
            m.put("totalPrice", price);
            m.put("needPrice", price);
            m.put("overflowPrice", 0);
            m.put("couponId", 0);
            m.put("couponPrice", 0);
            m.put("giftMoney", 0);
            m.put("giftMoneyCanBeUsed", false);
            cars.add(m);
        }
        return cars;
    }

    /**
     * intercity/user/order/newPlaceOrder: the carpool price (OrderPriceModel, fen) of the seats on
     * the run, with the surcharge for a pickup or drop-off far from the stops.
     *
     * @throws Refusal (400) when the run is not on the places' line, has closed or lacks the seats
     */
    synchronized Map<String, Object> price(Rides.Place start, Rides.Place arrive, int banciId, String chosen,
                                           int passengers) {
        Run run = bookable(start, arrive, banciId, chosen, passengers);
        int overflow = overflow(run.line, start) + overflow(run.line, arrive);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unitPrice", run.line.seatPrice);
        m.put("passengerNumber", passengers);
        m.put("overflowPrice", overflow);
        m.put("couponPrice", 0);
        m.put("finallyPrice", run.line.seatPrice * passengers + overflow);
        m.put("giftsMoney", 0);
        m.put("giftMoneyCanBeUsed", false);
        return m;
    }

    /**
     * intercity/user/order/getTravelInstructions4Android: the notices of the run, joined by ";"
     * (IntercityNoticeModel).
     */
    synchronized Map<String, Object> notice(int banciId) {
        Run run = run(banciId);
        String from = run.line.a.name;
        String to = run.line.b.name;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", String.join(";",
                from + "⇄" + to + "城际班次" + run.departure.format(TIME) + "发车，请于"
                        + run.departure.minusMinutes(PICKUP_MINUTES).format(TIME) + "前到达上车点",
                "上下车点距站点" + (int) FREE_KILOMETRES + "公里以内不加价，超出部分每公里加收"
                        + SURCHARGE_PER_KILOMETRE / 100 + "元",
                "每车" + SEATS + "座，拼车乘客请携带有效证件，每人限带一件随身行李",
                "未支付的订单可免费取消，支付后才为您分派司机"));
        return m;
    }

    /**
     * intercity/user/order/repeatInterOrder: whether the user has an open order on the run already
     * from the same start to the same end, for the same contact number at the same time
     * (IntercityCheckIdenticalModel).
     */
    synchronized Map<String, Object> identical(int uid, int banciId, String startName, String arriveName,
                                               String contact, String chosen) {
        boolean same = false;
        for (Order order : orders.values()) {
            same |= order.uid == uid && order.run.id == banciId && order.status == WAITING_PAYMENT
                    && order.start.name.equals(startName) && order.arrive.name.equals(arriveName)
                    && order.contact.equals(contact) && order.run.departure.format(CHOSEN).equals(chosen);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", same);
        return m;
    }

    /**
     * intercity/user/order/newOrderSubmit: a new order waiting for payment (IntercitySubmitOrderModel,
     * prices in yuan): carpool seats, or the whole chartered car; walletFen is what the user can pay with.
     *
     * A charter takes every seat of the run.
     *
     * @throws Refusal (400) as {@link #price}, or when the contact phone or the chartered car is wrong
     */
    synchronized Map<String, Object> order(int uid, Rides.Place start, Rides.Place arrive, int banciId, String chosen,
                                           boolean charter, int passengers, int carId, String contact, String remarks,
                                           int walletFen) {
        if (!contact.matches("^1[3-9]\\d{9}$")) {
            throw Refusal.badRequest("请输入正确的乘车人联系方式");
        }
        Run run = bookable(start, arrive, banciId, chosen, charter ? SEATS : passengers);
        int unit = run.line.seatPrice;
        if (charter) {
            Object[] car = null;
            for (Object[] c : CARS) {
                car = (Integer) c[0] == carId ? c : car;
            }
            if (car == null) {
                throw Refusal.badRequest("请选择包车车型");
            }
            unit *= (Integer) car[2];
        }
        Order order = new Order(nextId++, uid, run, start, arrive, charter ? SEATS : passengers, charter ? carId : 0,
                unit, charter ? 0 : overflow(run.line, start) + overflow(run.line, arrive), contact, remarks);
        orders.put(order.commonId, order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("common_id", order.commonId);
        m.put("need_price", order.needPrice() / 100.0);
        m.put("needPrice", order.needPrice() / 100.0);
        m.put("coupon_price", 0.0);
        m.put("couponPrice", 0.0);
        m.put("couponId", 0);
        m.put("user_wallet", walletFen / 100.0);
        m.put("giftsMoney", 0);
        m.put("giftMoneyCanBeUsed", false);
        return m;
    }

    /** intercity/user/order/getInterOrderStatus: the status and the driver, if one took it (IntercityOrderStatusModel). */
    synchronized Map<String, Object> status(int uid, int commonId) {
        Order order = find(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderStatus", order.status);
        m.put("driverName", order.driver == null ? "" : order.driver.name);
        m.put("driverPhone", order.driver == null ? "" : order.driver.phone);
        return m;
    }

    /** intercity/user/order/orderDetail: the order as IntercityOrderDetailModel (prices in yuan, surcharge in fen). */
    synchronized Map<String, Object> detail(int uid, int commonId, int walletFen) {
        Order order = find(uid, commonId);
        LocalDate day = order.run.departure.toLocalDate();
        long daysAhead = day.toEpochDay() - LocalDate.now().toEpochDay();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", String.valueOf(order.commonId));
        m.put("banciId", String.valueOf(order.run.id));
        m.put("order_status", order.status);
        m.put("isPay", order.paid > 0 || order.couponOff > 0);
        m.put("isContract", order.car != 0);
        m.put("modelName", order.car == 0 ? "城际拼车" : (String) CARS[order.car - 1][1]);
        m.put("charterCarImg", "");
        m.put("charter_car_id", order.car);
        m.put("start_name", order.start.name);
        m.put("arrive_name", order.arrive.name);
        m.put("startLocal", order.start.local);
        m.put("arriveLocal", order.arrive.local);
        m.put("start_address_name", order.run.line.a.name);
        m.put("end_address_name", order.run.line.b.name);
        m.put("startTime", (int) order.run.departure.atZone(ZoneId.systemDefault()).toEpochSecond());
        m.put("startTimeStr", order.run.departure.format(CHOSEN));
        m.put("start_day", day.format(DateTimeFormatter.ofPattern("MM月dd日")));
        m.put("startDate", daysAhead == 0 ? "今天" : daysAhead == 1 ? "明天" : daysAhead == 2 ? "后天" : day.format(DAY));
        m.put("pickUpTime", order.run.departure.minusMinutes(PICKUP_MINUTES).format(TIME));
        m.put("passenger_number", order.passengers);
        List<Map<String, Object>> passengers = new ArrayList<>();
        for (int i = 0; i < order.passengers; i++) {
            passengers.add(new LinkedHashMap<>());
        }
        m.put("passenger", passengers);
        m.put("contact_name", "");
        m.put("contact_number", order.contact);
        m.put("remarks", order.remarks);
        m.put("unit_price", order.unitPrice / 100.0);
        m.put("price", order.needPrice());
        m.put("overflow_price", order.overflow);
        m.put("need_price", (order.needPrice() - order.couponOff) / 100.0);
        m.put("order_price", order.needPrice() / 100.0);
        m.put("coupon_price", order.couponOff / 100.0);
        m.put("couponId", 0);
        m.put("refund_fee", order.refund);
        m.put("cancelPrice", order.fee);
        m.put("cancelFee", order.fee);
        m.put("walletYuan", walletFen / 100.0);
        m.put("user_money", walletFen);
        m.put("giftsMoney", 0);
        m.put("giftMoneyCanBeUsed", false);
        m.put("usedGiftsMoney", false);
        m.put("consumerHotline", HOTLINE);
        m.put("force_cancel_tip", "");
        for (String none : new String[]{"driver_name", "driver_phone", "driver_avatar", "driver_sex", "car_brand",
                "car_color", "car_model", "car_plate", "secret_no", "userAvatar", "avatarStatus"}) {
            m.put(none, "");
        }
        if (order.driver != null) {
            m.put("driver_name", order.driver.name);
            m.put("driver_phone", order.driver.phone);
            m.put("driver_sex", order.driver.sex);
            m.put("car_brand", order.car == 0 ? "丰田凯美瑞" : (String) CARS[order.car - 1][1]);
            m.put("car_color", order.driver.carColour);
            m.put("car_plate", order.driver.plate);
            // each order has a driver of its own: its score is this order's stars (0 before the
            // evaluation) and its trips this one once delivered
            m.put("driver_score", (double) order.stars);
            m.put("driverCompleteCount", order.status >= DELIVERED ? 1 : 0);
            m.put("sid", TRACK_SERVICE);
            m.put("terminalId", order.driver.terminal);
        }
        return m;
    }

    /**
     * intercity/user/order/cancelOrderIsForce: what cancelling costs (CancelOrderIsForceModel): free
     * until a driver has taken the order (a paid fare is refunded); after that the fee (CANCEL_RATE
     * percent of what was paid) is kept from the refund, so it is forced but needs no payment.
     *
     * @throws Refusal (400) when the order can no longer be cancelled
     */
    synchronized Map<String, Object> cancelTerms(int uid, int commonId, int walletFen) {
        Order order = cancellable(uid, commonId);
        long minutes = (order.run.departure.atZone(ZoneId.systemDefault()).toEpochSecond()
                - System.currentTimeMillis() / 1000L) / 60;
        int fee = cancelFee(order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isForce", fee > 0);
        m.put("needPay", false);
        m.put("cancelPrice", fee);
        m.put("cancelNeedPrice", 0);
        m.put("cancelRate", fee > 0 ? CANCEL_RATE : 0);
        m.put("overTime", (int) Math.max(0, minutes));
        m.put("walletMoney", walletFen / 100);
        m.put("tips", order.status == WAITING_PAYMENT
                ? "订单尚未支付，距发车还有" + Math.max(0, minutes) + "分钟，取消不收取费用。确定取消行程吗？"
                : fee == 0 ? "尚未分派司机，取消不收取费用，已付车费" + yuan(order.paid) + "元将退回您的账户。确定取消行程吗？"
                : "司机已接单，取消将收取车费的" + CANCEL_RATE + "%即" + yuan(fee) + "元作为违约金，其余"
                + yuan(order.paid - fee) + "元退回您的账户。确定取消行程吗？");
        return m;
    }

    /**
     * intercity/user/order/orderCancel: the passenger cancels the order, at the terms of
     * {@link #cancelTerms}; returns the refund (fen) due to the wallet.
     *
     * @throws Refusal (400) when the user has no such order, or it can no longer be cancelled
     */
    synchronized int cancel(int uid, int commonId) {
        Order order = cancellable(uid, commonId);
        order.fee = cancelFee(order);
        order.refund = order.paid - order.fee;
        order.status = order.fee > 0 ? CANCELLED_WITH_FEE : PASSENGER_CANCELLED;
        return order.refund;
    }

    /**
     * intercity/user/order/orderCancelReason: keeps the reason ("words--preset reason") of an order
     * the passenger cancelled.
     *
     * @throws Refusal (400) when no preset reason is named, the order was not cancelled by the
     *                 passenger, or it has its reason already
     */
    synchronized void keepReason(int uid, int commonId, String reason) {
        int split = reason.lastIndexOf("--");
        if (split < 0 || reason.substring(split + 2).trim().isEmpty()) {
            throw Refusal.badRequest("请选择取消原因");
        }
        Order order = find(uid, commonId);
        if (order.status != PASSENGER_CANCELLED && order.status != CANCELLED_WITH_FEE) {
            throw Refusal.badRequest("订单未取消");
        }
        if (!order.reason.isEmpty()) {
            throw Refusal.badRequest("已提交过取消原因");
        }
        order.reason = reason;
    }

    /**
     * What the passenger owes (fen) on an order that waits for payment, the seats' price less
     * nothing yet: the coupon is taken off by the caller.
     *
     * @throws Refusal (400) when the order does not wait for payment
     */
    synchronized int due(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.status != WAITING_PAYMENT) {
            throw Refusal.badRequest("订单已支付");
        }
        return order.needPrice();
    }

    /**
     * intercity/user/order/interOrderCoupon: the price with the coupon's part taken off
     * (IntercityCouponModel: fen, the wallet in yuan).
     */
    synchronized Map<String, Object> couponPrice(int uid, int commonId, int couponId, int off, int walletFen) {
        int due = due(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needPrice", due - Math.min(off, due));
        m.put("couponPrice", Math.min(off, due));
        m.put("walletMoney", walletFen / 100.0);
        m.put("couponId", couponId);
        m.put("giftsMoney", 0);
        m.put("giftMoneyCanBeUsed", false);
        return m;
    }

    /** intercity/user/order/newOrderPay: the order is paid (fen, and what the coupon took off) and waits for a driver. */
    synchronized void paid(int uid, int commonId, int fen, int couponOff) {
        due(uid, commonId);
        Order order = find(uid, commonId);
        order.paid = fen;
        order.couponOff = couponOff;
        order.status = PAID;
    }

    /**
     * The stand-in's driver moves the order on by one step: takes a paid order (its car some way
     * from the pickup), sets off, reaches the pickup, takes the passenger on board, sets them down
     * at the destination. Each step reports the car's position to the track service. Returns the
     * uid of the order's passenger.
     *
     * @throws Refusal (400) when the order has no step left for a driver
     */
    synchronized int drive(int commonId) {
        Order order = orders.get(commonId);
        int status = order == null ? -1 : order.status;
        if (status == PAID) {
            order.driver = new Driver(order);
            order.status = DRIVER_TAKEN;
        } else if (status == DRIVER_TAKEN) {
            order.status = DRIVER_SET_OFF;
        } else if (status == DRIVER_SET_OFF) {
            order.driver.lat = order.start.latitude;
            order.driver.lng = order.start.longitude;
            order.status = DRIVER_AT_START;
        } else if (status == DRIVER_AT_START) {
            order.status = ON_BOARD;
        } else if (status == ON_BOARD) {
            order.driver.lat = order.arrive.latitude;
            order.driver.lng = order.arrive.longitude;
            order.status = DELIVERED;
        } else {
            throw Refusal.badRequest("订单没有司机要做的事");
        }
        track(order.driver);
        return order.uid;
    }

    /**
     * The stand-in's driver drives on: the car goes a third of the way left to the pickup (before
     * the passenger is on board) or to the destination, and reports its position.
     */
    synchronized void moveCar(int commonId) {
        Order order = orders.get(commonId);
        if (order == null || order.driver == null || order.status > DELIVERED) {
            throw Refusal.badRequest("订单没有行驶中的车");
        }
        Rides.Place to = order.status < ON_BOARD ? order.start : order.arrive;
        order.driver.lat += (to.latitude - order.driver.lat) / 3;
        order.driver.lng += (to.longitude - order.driver.lng) / 3;
        track(order.driver);
    }

    /** The chat name of the driver of the order (FastDriverIMModel), for the passenger. */
    synchronized Map<String, Object> driverChat(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.driver == null) {
            throw Refusal.badRequest("订单尚未分派司机");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", order.driver.imName);
        m.put("driverAvatar", "");
        m.put("driverAvatarThumb", "");
        return m;
    }

    /** The driver's chat name, to send the passenger a message as the driver; null without a driver. */
    synchronized String driverChatName(int commonId) {
        Order order = orders.get(commonId);
        return order == null || order.driver == null ? null : order.driver.imName;
    }

    /**
     * intercity/user/order/confirmArrival: the passenger confirms the driver set them down.
     *
     * @throws Refusal (400) when the driver has not delivered the passenger
     */
    synchronized void confirmArrival(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.status != DELIVERED) {
            throw Refusal.badRequest("司机尚未确认送达");
        }
        order.status = ARRIVED;
    }

    /**
     * user/center/comment for an intercity order: the passenger's stars with one rank of the
     * evaluation dictionary (user/center/getCommentDict, as EvaluateLabels), the labels chosen of
     * that rank (ids joined by ",") and words; returns the stars.
     *
     * @throws Refusal (400) when the trip is not waiting for its evaluation, the rank is not the
     *                 stars' one or a label is not one of the rank's labels
     */
    synchronized double evaluate(int uid, int commonId, int stars, int rankId, String labels, String comment,
                                 List<Map<String, Object>> dictionary) {
        Order order = find(uid, commonId);
        if (order.status != ARRIVED) {
            throw Refusal.badRequest("行程尚未结束或已评价");
        }
        Map<String, Object> rank = rank(dictionary, rankId);
        if (rank == null || ((Number) rank.get("rank")).intValue() != stars) {
            throw Refusal.badRequest("请选择评分");
        }
        for (String label : labels.split(",")) {
            if (!label.trim().isEmpty() && chosen(rank, label.trim()).isEmpty()) {
                throw Refusal.badRequest("评价标签错误");
            }
        }
        order.stars = stars;
        order.rankId = rankId;
        order.labels = labels;
        order.comment = comment;
        order.status = EVALUATED;
        return stars;
    }

    /** user/center/getXmComment for an intercity order: the evaluation given, its rank with only the labels chosen. */
    synchronized Map<String, Object> evaluationOf(int uid, int commonId, List<Map<String, Object>> dictionary) {
        Order order = find(uid, commonId);
        if (order.status != EVALUATED) {
            throw Refusal.badRequest("行程尚未评价");
        }
        Map<String, Object> m = new LinkedHashMap<>(rank(dictionary, order.rankId));
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String label : order.labels.split(",")) {
            labels.addAll(chosen(m, label.trim()));
        }
        m.put("rank", order.stars);
        m.put("content", order.comment);
        m.put("labels", labels);
        return m;
    }

    /** intercity/user/order/getInterOrderCancelRule: the cancellation rules as HTML (IntercityCancelRuleModel). */
    synchronized Map<String, Object> cancelRule(int uid, int commonId) {
        find(uid, commonId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", "<h3>城际订单取消规则</h3><p>1. 未支付的订单可免费取消。</p>"
                + "<p>2. 已支付、尚未分派司机的订单可免费取消，车费全额退回您的账户。</p>"
                + "<p>3. 司机接单后至乘客上车前取消，收取车费的" + CANCEL_RATE + "%作为违约金，其余退回您的账户。</p>"
                + "<p>4. 乘客上车后行程不能取消。</p>");
        return m;
    }

    private static Map<String, Object> rank(List<Map<String, Object>> dictionary, int rankId) {
        for (Map<String, Object> rank : dictionary) {
            if (((Number) rank.get("id")).intValue() == rankId) {
                return rank;
            }
        }
        return null;
    }

    /** The rank's label of that id, chosen, as a list of one; empty when the rank has none such. */
    private static List<Map<String, Object>> chosen(Map<String, Object> rank, String id) {
        List<Map<String, Object>> found = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> labels = (List<Map<String, Object>>) rank.get("labels");
        for (Map<String, Object> label : labels) {
            if (String.valueOf(((Number) label.get("id")).intValue()).equals(id)) {
                Map<String, Object> copy = new LinkedHashMap<>(label);
                copy.put("select", true);
                found.add(copy);
            }
        }
        return found;
    }

    /** The car's position, reported to the track service as its newest point. */
    private static void track(Driver driver) {
        driver.time = Math.max(System.currentTimeMillis(), driver.time + 1000);
        TrackStore.addPoint(TRACK_SERVICE, driver.terminal, 0, new Point(driver.lat, driver.lng, driver.time, 10f, 0f, 0f));
    }

    /**
     * user/center/newTripList for intercity (orderType 3): the user's orders, newest first, ten to
     * a page, as MineTripsModel with the status texts the trip list compares.
     */
    synchronized List<Map<String, Object>> trips(int uid, int pageNum) {
        return trips(uid, pageNum, false);
    }

    /**
     * user/callTaxi/getUnFinishedOrder for intercity: the user's open orders (waiting for payment,
     * for a driver, or under way), as {@link #trips}.
     */
    synchronized List<Map<String, Object>> unfinishedTrips(int uid, int pageNum) {
        return trips(uid, pageNum, true);
    }

    private List<Map<String, Object>> trips(int uid, int pageNum, boolean openOnly) {
        List<Order> own = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.uid == uid && (!openOnly || open(order))) {
                own.add(0, order);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(0, pageNum - 1) * 10; i < Math.min(own.size(), pageNum * 10); i++) {
            Order order = own.get(i);
            long departure = order.run.departure.atZone(ZoneId.systemDefault()).toEpochSecond();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("common_id", order.commonId);
            m.put("order_type", CAR_TYPE);
            m.put("isContract", order.car != 0);
            m.put("passenger_count", order.passengers);
            m.put("order_status", order.status);
            m.put("order_status_string", open(order) ? "等待出发"
                    : order.status >= ARRIVED ? "行程已结束" : "行程已取消");
            m.put("start_name", order.start.name);
            m.put("arrive_name", order.arrive.name);
            m.put("sort_time", departure);
            m.put("order_time", order.run.departure.toString().replace('T', ' '));
            page.add(m);
        }
        return page;
    }

    /**
     * user/callTaxi/checkStatus for intercity: the first open order as UnfinishedOrderModel, with the
     * count of open ones, or null.
     */
    synchronized Map<String, Object> unfinished(int uid) {
        Order first = null;
        int count = 0;
        for (Order order : orders.values()) {
            if (order.uid == uid && open(order)) {
                first = first == null ? order : first;
                count++;
            }
        }
        if (first == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commonId", first.commonId);
        m.put("orderStatus", first.status);
        m.put("orderStatusString", first.status == WAITING_PAYMENT ? "待支付" : first.driver == null ? "待派车" : "待出行");
        m.put("orderTime", first.orderTime);
        m.put("bookTime", first.run.departure.atZone(ZoneId.systemDefault()).toEpochSecond());
        m.put("startName", first.start.name);
        m.put("arriveName", first.arrive.name);
        m.put("driverName", first.driver == null ? "" : first.driver.name);
        m.put("carBrand", "");
        m.put("carColor", "");
        m.put("carPlate", first.driver == null ? "" : first.driver.plate);
        m.put("orderType", CAR_TYPE);
        m.put("unFinishOrderCount", count);
        return m;
    }

    /** The run of the places' line that is still open for booking at the chosen time with the seats free. */
    private Run bookable(Rides.Place start, Rides.Place arrive, int banciId, String chosen, int passengers) {
        Run run = run(banciId);
        if (run.line != line(start, arrive)) {
            throw Refusal.badRequest("该班次不属于所选线路");
        }
        try {
            if (!LocalDateTime.parse(chosen.trim(), CHOSEN).equals(run.departure)) {
                throw Refusal.badRequest("出发时间与班次不符");
            }
        } catch (DateTimeParseException e) {
            throw Refusal.badRequest("出发时间错误");
        }
        if (run.closes() <= System.currentTimeMillis() / 1000L) {
            throw Refusal.badRequest("该班次已停止售票");
        }
        if (passengers < 1) {
            throw Refusal.badRequest("请选择乘车人数");
        }
        if (passengers > SEATS - seatsTaken(run)) {
            throw Refusal.badRequest("该班次余座不足");
        }
        return run;
    }

    private Run run(int banciId) {
        int slot = banciId % 10;
        int index = banciId / 10 % 100;
        long day = banciId / 1000;
        if (banciId <= 0 || slot >= SLOTS.size() || index >= lines.size()) {
            throw Refusal.badRequest("班次不存在");
        }
        LocalDateTime departure = LocalDate.ofEpochDay(day).atTime(LocalTime.parse(SLOTS.get(slot), TIME));
        return new Run(banciId, lines.get(index), departure);
    }

    private int seatsTaken(Run run) {
        int taken = 0;
        for (Order order : orders.values()) {
            if (order.run.id == run.id && open(order)) {
                taken += order.passengers;
            }
        }
        return taken;
    }

    /** The line joining the cities of the two places (either way). */
    private Line line(Rides.Place start, Rides.Place arrive) {
        City from = city(start);
        City to = city(arrive);
        for (Line line : lines) {
            if ((line.a == from && line.b == to) || (line.a == to && line.b == from)) {
                return line;
            }
        }
        throw Refusal.badRequest("该线路暂未开通");
    }

    private City city(Rides.Place place) {
        City nearest = null;
        double best = CITY_KILOMETRES;
        for (City city : cities) {
            double km = kilometres(place.latitude, place.longitude, city.centre.lat, city.centre.lng);
            if (km <= best) {
                best = km;
                nearest = city;
            }
        }
        if (nearest == null) {
            throw Refusal.badRequest("该地点不在城际服务范围内");
        }
        return nearest;
    }

    /** The surcharge (fen) for a place farther than FREE_KILOMETRES from its city's nearest stop on the line. */
    private int overflow(Line line, Rides.Place place) {
        City city = city(place);
        double nearest = Double.MAX_VALUE;
        for (PoiData.Place stop : city.stops) {
            nearest = Math.min(nearest, kilometres(place.latitude, place.longitude, stop.lat, stop.lng));
        }
        return (int) Math.ceil(Math.max(0, nearest - FREE_KILOMETRES)) * SURCHARGE_PER_KILOMETRE;
    }

    private List<Line> linesOf(City city) {
        List<Line> of = new ArrayList<>();
        for (Line line : lines) {
            if (line.a == city || line.b == city) {
                of.add(line);
            }
        }
        return of;
    }

    /** An order that waits for payment, for a driver, or for the passenger to be picked up. */
    private Order cancellable(int uid, int commonId) {
        Order order = find(uid, commonId);
        if (order.status != WAITING_PAYMENT && (order.status < PAID || order.status > DRIVER_AT_START)) {
            throw Refusal.badRequest("订单当前状态不能取消");
        }
        return order;
    }

    /** The fee (fen) for cancelling now: none until a driver took the order. */
    private static int cancelFee(Order order) {
        return order.driver == null ? 0 : order.paid * CANCEL_RATE / 100;
    }

    /** Waiting for payment, for a driver, or under way (not cancelled, not arrived). */
    private static boolean open(Order order) {
        return order.status == WAITING_PAYMENT || (order.status >= PAID && order.status <= DELIVERED);
    }

    private static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private Order find(int uid, int commonId) {
        Order order = orders.get(commonId);
        if (order == null || order.uid != uid) {
            throw Refusal.badRequest("订单不存在");
        }
        return order;
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        return PoiData.distance(lat1, lng1, lat2, lng2) / 1000.0;
    }
}
