/*
 * Stand-in for the app's back end (the real server can't be had here): wallet top-ups. It offers
 * the amounts (TopUpModel), makes a top-up order for Alipay (an order string) or WeChat Pay (the
 * fields of a PayReq), and answers the order's result (TopUpResultModel). The payment services
 * can't be had here and no merchant key exists, so the order string and the request carry no
 * signature and no payment service ever reports one paid: every order stays unpaid. Only paid()
 * (the payment service's notification) credits the wallet; nothing but a test calls it.
 */
package app.zc.com.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** Top-up orders by order number. Thread-safe: every method locks this object. */
public final class TopUps {

    public static final int ALIPAY = 1;
    public static final int WECHAT = 2;

    /** The offers: recharge id, amount (fen), what is given on top (fen), giftFlag (0 none, 1 a coupon, 2 money). */
    private static final List<int[]> OFFERS = Arrays.asList(
            new int[]{1, 5000, 0, 0},
            new int[]{2, 10000, 0, 0},
            new int[]{3, 20000, 1000, 1},
            new int[]{4, 50000, 5000, 2});

    /** The top-up campaign page (the app's own pages are on this host). */
    private static final String CAMPAIGN = "https://h5.example/myWallet/activity.html";

    private static final class Order {
        String number;
        int uid;
        int channel;
        int[] offer;
        boolean paid;
        String paidAt;
    }

    private final Map<String, Order> orders = new HashMap<>();
    private final Wallets wallets;
    private final Coupons coupons;

    TopUps(Wallets wallets, Coupons coupons) {
        this.wallets = wallets;
        this.coupons = coupons;
    }

    /** user/order/orderReady: the offers for a place ("lng,lat") as TopUpModel, both pay ways. */
    synchronized Map<String, Object> offers(String local) {
        String[] lngLat = local.split(",");
        if (lngLat.length != 2 || !lngLat[0].trim().matches("-?\\d+(\\.\\d+)?") || !lngLat[1].trim().matches("-?\\d+(\\.\\d+)?")) {
            throw Refusal.badRequest("定位信息错误");
        }
        List<Map<String, Object>> amounts = new ArrayList<>();
        List<String> messages = new ArrayList<>();
        for (int[] offer : OFFERS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recharge_id", offer[0]);
            m.put("money", offer[1]);
            m.put("money_return", offer[2]);
            m.put("giftFlag", offer[3]);
            amounts.add(m);
            if (offer[3] != 0) {
                messages.add("充" + Coupons.yuan(offer[1]) + "元送" + Coupons.yuan(offer[2]) + (offer[3] == 1 ? "元快车优惠券" : "元"));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amountList", amounts);
        m.put("rechargeMsg", 0);
        m.put("rechargeMessage", messages);
        m.put("bannerDisplay", 0);
        m.put("banners", banners());
        m.put("payWay", Arrays.asList(ALIPAY, WECHAT));
        return m;
    }

    /**
     * pay/ali/rechargeActAlipayInfo and pay/wx/rechargeActWxPayInfo: a top-up order for an offer
     * (its amount must match), with what the pay SDK is handed: ALiTopUpModel (an order string) or
     * WeiChatTopUpModel (the PayReq fields).
     *
     * @throws Refusal (400) for an unknown offer or another amount
     */
    synchronized Map<String, Object> order(String serverUrl, int uid, int rechargeId, String money, int channel) {
        int[] offer = null;
        for (int[] o : OFFERS) {
            offer = o[0] == rechargeId ? o : offer;
        }
        if (offer == null || !money.matches("\\d+(\\.\\d+)?") || Math.round(Double.parseDouble(money) * 100) != offer[1]) {
            throw Refusal.badRequest("充值金额错误");
        }
        Order order = new Order();
        order.number = "CZ" + System.currentTimeMillis() + (orders.size() + 1);
        order.uid = uid;
        order.channel = channel;
        order.offer = offer;
        orders.put(order.number, order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderSN", order.number);
        if (channel == ALIPAY) {
            m.put("payInfo", "app_id=&method=alipay.trade.app.pay&charset=utf-8&version=1.0&notify_url=" + serverUrl
                    + "pay/ali/notify&biz_content={\"out_trade_no\":\"" + order.number + "\",\"total_amount\":\""
                    + Coupons.yuan(offer[1]) + "\",\"subject\":\"钱包充值\"}");
        } else {
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("appId", "");
            request.put("partnerId", "");
            request.put("prepayId", order.number);
            request.put("packageValue", "Sign=WXPay");
            request.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            request.put("timeStamp", System.currentTimeMillis() / 1000L);
            request.put("sign", "");
            m.put("payInfo", request);
        }
        return m;
    }

    /**
     * The payment service's notification that the order is paid: the amount goes into the wallet,
     * with the gift money or a fast-car coupon the offer gives. A second notification changes nothing.
     */
    public synchronized void paid(String orderNumber) {
        Order order = orders.get(orderNumber);
        if (order == null || order.paid) {
            return;
        }
        order.paid = true;
        order.paidAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        wallets.credit(order.uid, order.offer[1], "充值");
        if (order.offer[3] == 2) {
            wallets.gift(order.uid, order.offer[2], "充值赠送");
        } else if (order.offer[3] == 1) {
            coupons.give(order.uid, Coupons.TRIP, 1, order.offer[2], 0, 30);
        }
    }

    /**
     * user/order/orderResult: the user's paid order as TopUpResultModel.
     *
     * @throws Refusal (400) when the user has no such order, or it is not paid
     */
    synchronized Map<String, Object> result(int uid, String orderNumber) {
        Order order = orders.get(orderNumber);
        if (order == null || order.uid != uid) {
            throw Refusal.badRequest("订单不存在");
        }
        if (!order.paid) {
            throw Refusal.badRequest("订单未支付");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderSN", order.number);
        m.put("rechargeType", order.channel == ALIPAY ? "支付宝" : "微信");
        m.put("rechargeAmount", order.offer[1]);
        m.put("giftAmount", order.offer[3] == 2 ? order.offer[2] : 0);
        m.put("rechargeTime", order.paidAt);
        m.put("bannerDisplay", 0);
        m.put("banners", banners());
        return m;
    }

    private static List<Map<String, Object>> banners() {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("bannerUrl", "");
        banner.put("linkUrl", CAMPAIGN);
        banner.put("activityType", 1);
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(banner);
        return banners;
    }
}
