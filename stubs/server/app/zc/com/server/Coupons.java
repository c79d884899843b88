/*
 * Stand-in for the app's back end (the real server can't be had here): each user's coupons, kept
 * in memory, shaped as the app's CommonCouponModel, and the red-packet coupon activity
 * (RedPackageModel). Money is in fen, times in seconds, as the models carry them. A user has no
 * coupon until one is given (give): by a test, or by a paid top-up's offer (TopUps); coupons only
 * change state by the calls the app makes (a fare paid with one marks it used) and by time (expired).
 * The coupon activity only makes the link a rider shares; nobody here opens it.
 *
 * Order types as the coupon card names them: 1 fast car, 2 taxi, 3 intercity, 4 hitch.
 * Coupon types: 1 trip coupon, 2 goods coupon.
 * Statuses as the card draws them: 3 usable, 2 not usable for this order, 4 used, 5 expired.
 */
package app.zc.com.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Coupons by uid, and the coupon activity. Thread-safe: every method locks this object. */
public final class Coupons {

    public static final int TRIP = 1;
    public static final int GOODS = 2;

    /** The statuses getCouponsByStatus is asked for (WalletCouponsFragment ENABLE / DISABLE). */
    static final int USABLE = 3;
    static final int UNUSABLE = 2;
    static final int USED = 4;
    static final int EXPIRED = 5;

    private static final int PAGE_SIZE = 10;
    private static final String[] ORDER_TYPE_NAMES = {"", "快车", "出租车", "城际", "顺风车"};

    private static final class Coupon {
        int id;
        int couponType;
        int orderType;
        int amount;
        int minimum;
        long validFrom;
        long validUntil;
        boolean used;
    }

    /** A red-packet activity: after an order of its type the rider shares coupons of its amount. */
    private static final class Activity {
        int id;
        String name;
        int orderType;
        int amount;
        int minimum;
        int days;
    }

    private final Map<Integer, List<Coupon>> byUid = new HashMap<>();
    private int nextId = 1;
    private Activity activity;

    /**
     * Gives the user a coupon.
     *
     * @param couponType TRIP or GOODS
     * @param orderType  the order type it is good for (0: any)
     * @param amount     the deduction in fen
     * @param minimum    the least order price in fen it applies to (0: no threshold)
     * @param days       how many days from now it stays good
     * @return the coupon's id
     */
    public synchronized int give(int uid, int couponType, int orderType, int amount, int minimum, int days) {
        Coupon c = new Coupon();
        c.id = nextId++;
        c.couponType = couponType;
        c.orderType = orderType;
        c.amount = amount;
        c.minimum = minimum;
        c.validFrom = now();
        c.validUntil = c.validFrom + days * 86400L;
        coupons(uid).add(0, c);
        return c.id;
    }

    /** How many coupons the user can still use (the wallet's couponCount). */
    synchronized int count(int uid) {
        int n = 0;
        for (Coupon c : coupons(uid)) {
            n += state(c) == USABLE ? 1 : 0;
        }
        return n;
    }

    /**
     * user/coupon/getCouponsByStatus: one page (from 1) of the user's coupons of a type, newest
     * first: USABLE the ones that can still be used, any other status the used and expired ones.
     */
    synchronized List<Map<String, Object>> byStatus(int uid, int status, int couponType, int pageNum) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Coupon c : coupons(uid)) {
            if (c.couponType == couponType && (state(c) == USABLE) == (status == USABLE)) {
                all.add(model(uid, c, state(c), null));
            }
        }
        int from = Math.max(0, pageNum - 1) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + PAGE_SIZE)));
    }

    /**
     * user/coupon/getAvailableCoupons: the user's trip coupons for an order type and price as
     * WalletPickUpCouponsModel, those that apply (status 3) and those that don't (status 2, with
     * the reason).
     */
    synchronized Map<String, Object> forOrder(int uid, int orderType, int price) {
        List<Map<String, Object>> available = new ArrayList<>();
        List<Map<String, Object>> unavailable = new ArrayList<>();
        for (Coupon c : coupons(uid)) {
            if (c.couponType != TRIP || state(c) != USABLE) {
                continue;
            }
            String reason = reason(c, orderType, price);
            if (reason == null) {
                available.add(model(uid, c, USABLE, null));
            } else {
                unavailable.add(model(uid, c, UNUSABLE, reason));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("available", available.size());
        m.put("unavailable", unavailable.size());
        m.put("availableCoupons", available);
        m.put("unavailableCoupons", unavailable);
        return m;
    }

    /** The usable coupon that takes most off this order, as CommonCouponModel, or null. */
    synchronized Map<String, Object> best(int uid, int orderType, int price) {
        Coupon best = null;
        for (Coupon c : coupons(uid)) {
            if (c.couponType == TRIP && state(c) == USABLE && reason(c, orderType, price) == null
                    && (best == null || c.amount > best.amount)) {
                best = c;
            }
        }
        return best == null ? null : model(uid, best, USABLE, null);
    }

    /**
     * What the coupon takes off an order of this type and price (never more than the price).
     *
     * @throws Refusal (400) when the user has no such coupon, or it no longer applies
     */
    synchronized int deduction(int uid, int couponId, int orderType, int price) {
        Coupon c = applicable(uid, couponId, orderType, price);
        return Math.min(c.amount, price);
    }

    /**
     * A fare paid with the coupon: checks that it still applies, marks it used.
     *
     * @return what it takes off the price
     * @throws Refusal (400) when the user has no such coupon, or it no longer applies
     */
    synchronized int use(int uid, int couponId, int orderType, int price) {
        Coupon c = applicable(uid, couponId, orderType, price);
        c.used = true;
        return Math.min(c.amount, price);
    }

    /**
     * Starts the red-packet coupon activity: after an order of the type, the rider may share
     * coupons of the amount (fen, good from a minimum order, for some days). Replaces any earlier one.
     */
    public synchronized void startActivity(String name, int orderType, int amount, int minimum, int days) {
        Activity a = new Activity();
        a.id = activity == null ? 1 : activity.id + 1;
        a.name = name;
        a.orderType = orderType;
        a.amount = amount;
        a.minimum = minimum;
        a.days = days;
        activity = a;
    }

    /** user/activity/getCouponActivity: RedPackageModel, alive while an activity runs for the order type. */
    synchronized Map<String, Object> activityFor(int orderType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isAlive", activity != null && activity.orderType == orderType);
        return m;
    }

    /**
     * user/activity/getCouponInfo: RedPackageModel with the activity and what to share (the link is
     * on this server, with the rider's uid and order), or not alive.
     */
    synchronized Map<String, Object> activityInfo(String serverUrl, int uid, int orderType, int commonId) {
        Map<String, Object> m = activityFor(orderType);
        if (!(Boolean) m.get("isAlive")) {
            return m;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", activity.id);
        info.put("activityName", activity.name);
        info.put("orderType", orderType);
        info.put("orderTypeStr", ORDER_TYPE_NAMES[Math.max(0, Math.min(orderType, ORDER_TYPE_NAMES.length - 1))]);
        info.put("amount", yuan(activity.amount));
        info.put("orderAmount", activity.minimum);
        info.put("limitDay", activity.days);
        info.put("status", 1);
        info.put("activityUrl", "");
        info.put("shareTitle", activity.name);
        info.put("shareDesc", "送你" + yuan(activity.amount) + "元" + info.get("orderTypeStr") + "优惠券");
        info.put("shareImg", "");
        info.put("shareLink", serverUrl + "share/redPackage?activity=" + activity.id + "&uid=" + uid + "&commonId=" + commonId);
        m.put("activityInfo", info);
        return m;
    }

    private Coupon applicable(int uid, int couponId, int orderType, int price) {
        for (Coupon c : coupons(uid)) {
            if (c.id == couponId) {
                String reason = state(c) == USED ? "优惠券已使用" : state(c) == EXPIRED ? "优惠券已过期"
                        : c.couponType != TRIP ? "该优惠券不能用于行程" : reason(c, orderType, price);
                if (reason != null) {
                    throw Refusal.badRequest(reason);
                }
                return c;
            }
        }
        throw Refusal.badRequest("优惠券不存在");
    }

    /** Why a usable trip coupon doesn't apply to the order, or null when it does. */
    private static String reason(Coupon c, int orderType, int price) {
        if (c.orderType != 0 && c.orderType != orderType) {
            return "仅限" + ORDER_TYPE_NAMES[Math.min(c.orderType, ORDER_TYPE_NAMES.length - 1)] + "订单使用";
        }
        if (price < c.minimum) {
            return "订单满" + yuan(c.minimum) + "元可用";
        }
        return null;
    }

    private static int state(Coupon c) {
        return c.used ? USED : now() > c.validUntil ? EXPIRED : USABLE;
    }

    private static Map<String, Object> model(int uid, Coupon c, int status, String reason) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponId", c.id);
        m.put("couponIdStr", String.valueOf(c.id));
        m.put("uid", uid);
        m.put("couponType", c.couponType);
        m.put("couponName", (c.couponType == TRIP ? ORDER_TYPE_NAMES[Math.min(c.orderType, ORDER_TYPE_NAMES.length - 1)] : "商品") + "优惠券");
        m.put("couponPrice", c.amount);
        m.put("couponPriceString", yuan(c.amount) + "元");
        m.put("deductibleAmount", yuan(c.amount));
        m.put("orderType", c.orderType);
        m.put("orderTypeString", ORDER_TYPE_NAMES[Math.min(c.orderType, ORDER_TYPE_NAMES.length - 1)]);
        m.put("overMoney", c.minimum);
        m.put("overMoneyString", c.minimum > 0 ? "满" + yuan(c.minimum) + "元可用" : "");
        m.put("regionNameString", "全国通用");
        m.put("status", status);
        m.put("statusString", status == USED ? "已使用" : status == EXPIRED ? "已过期" : status == USABLE ? "可使用" : "不可用");
        m.put("isUse", c.used ? "1" : "0");
        m.put("use", c.used);
        m.put("validStartTime", (int) c.validFrom);
        m.put("validEndTime", (int) c.validUntil);
        m.put("unavailableReason", reason == null ? "" : reason);
        return m;
    }

    /** Fen as yuan, without a needless ".0" ("5", "2.5"). */
    static String yuan(int fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.valueOf(fen / 100.0);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private List<Coupon> coupons(int uid) {
        return byUid.computeIfAbsent(uid, key -> new ArrayList<>());
    }
}
