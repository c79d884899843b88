/*
 * Stand-in for the app's back end (the real server can't be had here): what the service's own
 * staff publish for the passengers: the home tab's ad popup (by city and ride kind), the
 * campaigns of a city and the system notices (both paged, newest first), the new home's rotation
 * chart, floor and shop picks of a city, and the promotion's share content and figures. Their
 * links and images point under /page/ on this server, which serves none of them: the app's web
 * views load no page under Robolectric.
 */
package app.zc.com.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The published ads, campaigns, notices and home picks. Immutable. */
final class Campaigns {

    /** Rows of one page of campaigns or notices. */
    static final int PAGE_SIZE = 10;

    /** Ad kinds the home tab asks for with the tab shown (TakeTaxiHomeFragment: 4 hitch, 1 fast, 3 intercity). */
    static final int AD_HITCH = 4;
    static final int AD_FAST = 1;

    /** The cities campaigns run in: name and the first four digits of its adcodes. */
    private static final String[][] CITIES = {
            {"北京市", "1101"}, {"天津市", "1201"}, {"上海市", "3101"}, {"广州市", "4401"}, {"深圳市", "4403"}};

    /** Campaign titles and texts; the second one is the promotion (is_extension 1). */
    private static final String[][] CAMPAIGNS = {
            {"新用户首单立减", "注册后首次叫快车立减10元"},
            {"邀请好友得奖励", "好友完成首单，你得5元奖励"},
            {"周末出行八折", "周六周日快车八折，每人每天两次"},
            {"顺风车车主招募", "认证车主，顺路带人分摊油费"},
            {"城际拼车上线", "北京⇄天津城际拼车，每天定时发车"},
            {"早高峰准时达", "工作日7点至9点，接驾更快"},
            {"夜间出行更安心", "22点后行程自动分享给紧急联系人"},
            {"机场送机优惠", "送机订单满80元减15元"},
            {"学生出行卡", "学生认证后每月4张8折券"},
            {"积分换好礼", "每完成一单得10积分，可换礼品"},
            {"春运回家季", "城际线路加开班次，提前预约"},
            {"安全中心升级", "一键报警与行程分享全新上线"},
    };

    private static final String[][] NOTICES = {
            {"服务协议更新", "《用户服务协议》已更新，请在“设置-关于我们”查看。"},
            {"系统维护通知", "本周日凌晨2点至4点系统维护，期间暂停叫车。"},
            {"计价规则调整", "快车远途费自15公里起计算。"},
            {"安全提示", "上车前请核对车牌号与司机信息。"},
            {"春节服务安排", "春节期间正常提供快车与城际服务。"},
            {"新功能上线", "行程中可一键分享位置给紧急联系人。"},
            {"发票服务", "行程结束后可在“我的行程”开具电子发票。"},
            {"客服时间调整", "在线客服服务时间调整为每天8点至22点。"},
            {"城际线路开通", "广州⇄深圳城际线路已开通。"},
            {"隐私保护", "司机看到的手机号为虚拟号码。"},
            {"欢迎使用", "感谢使用，祝出行愉快。"},
    };

    /** The new home's picks: section, title. */
    private static final String[][] PICKS = {
            {"CAROUSEL", "城市出行季"}, {"CAROUSEL", "快车新客礼"}, {"CAROUSEL", "城际拼车"},
            {"FLOOR", "热门景点"}, {"FLOOR", "美食推荐"}, {"FLOOR", "周边游"}, {"FLOOR", "亲子乐园"},
            {"RECOM", "品质商家"}, {"RECOM", "便民超市"}, {"RECOM", "汽车服务"},
    };

    private final String pages;
    /** When the newest notice was sent (the server's start); each older one a day before. */
    private final LocalDateTime newest = LocalDateTime.now();

    /** @param pages the base of this server's page links, e.g. "http://127.0.0.1:PORT/page/". */
    Campaigns(String pages) {
        this.pages = pages;
    }

    /**
     * user/index/userVersion: the ads (MainAdvertising.XmAdVOListBean) of the city and kind. The
     * fast car tab gets a campaign for logged-in users and a content page open to all; hitch gets
     * the content page; other kinds, and cities the service doesn't run in, get none.
     */
    List<Map<String, Object>> ads(String cityName, int kind) {
        List<Map<String, Object>> ads = new ArrayList<>();
        int city = city(cityName, null);
        if (city < 0) {
            return ads;
        }
        if (kind == AD_FAST) {
            ads.add(ad(pages + "campaign/" + city + "-1", 1, 1));
        }
        if (kind == AD_HITCH || kind == AD_FAST) {
            ads.add(ad(pages + "content/" + city + "-" + kind, 0, 2));
        }
        return ads;
    }

    private Map<String, Object> ad(String link, int isLogin, int activeType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content_url", link);
        m.put("img_url", link + ".png");
        m.put("status", 1);
        m.put("is_login", isLogin);
        m.put("active_type", activeType);
        return m;
    }

    /** user/activity/getActivityMessage: a page of the campaigns (WebActivity) of the region's city. */
    List<Map<String, Object>> campaigns(String regionCode, int pageNum) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int city = city("", regionCode);
        if (city < 0) {
            return rows;
        }
        for (int i = from(pageNum); i < Math.min(CAMPAIGNS.length, from(pageNum) + PAGE_SIZE); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("img", pages + "campaign/" + city + "-" + i + ".png");
            m.put("title", CAMPAIGNS[i][0]);
            m.put("content", CAMPAIGNS[i][1]);
            m.put("url", pages + "campaign/" + city + "-" + i);
            m.put("is_extension", i == 1 ? 1 : 0);
            rows.add(m);
        }
        return rows;
    }

    /** user/center/getMessageList: a page of the system notices (NotifyModel), newest first. */
    List<Map<String, Object>> notices(int pageNum) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from(pageNum); i < Math.min(NOTICES.length, from(pageNum) + PAGE_SIZE); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", NOTICES[i][0]);
            m.put("send_time", newest.minusDays(i).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            m.put("content", NOTICES[i][1]);
            rows.add(m);
        }
        return rows;
    }

    /** /ad/getAdByRegionCode: the new home's picks (HomeDateBean) of the city; none elsewhere. */
    Map<String, Object> homePicks(String regionCode, String cityName) {
        Map<String, Object> bean = new LinkedHashMap<>();
        int city = city(cityName, regionCode);
        for (int i = 0; i < PICKS.length && city >= 0; i++) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> section = (List<Map<String, Object>>)
                    bean.computeIfAbsent(PICKS[i][0], k -> new ArrayList<Map<String, Object>>());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("title", CITIES[city][0].replace("市", "") + PICKS[i][1]);
            m.put("imgUrl", pages + "pick/" + city + "-" + i + ".png");
            m.put("contentUrl", pages + "pick/" + city + "-" + i);
            section.add(m);
        }
        return bean;
    }

    /** user/center/getXmShare: the promotion's share (SharedModel); the app appends the uid to the link. */
    Map<String, Object> share() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgurl", pages + "share.png");
        m.put("link", pages + "register?uid=");
        m.put("title", CAMPAIGNS[1][0]);
        m.put("desc", CAMPAIGNS[1][1]);
        return m;
    }

    /**
     * user/member/getMemberOrderSum: the user's promotion figures (InviteFriendModel). People sign
     * up through the share page, which nobody opens here, so nobody has been invited: all zero.
     */
    static Map<String, Object> figures(int uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(uid));
        m.put("memberId", String.valueOf(uid));
        m.put("sumMoney", 0);
        m.put("diamondNumber", 0);
        m.put("diamondOrderCount", 0);
        m.put("coldNumber", 0);
        m.put("coldOrderCount", 0);
        return m;
    }

    private static int from(int pageNum) {
        return (Math.max(1, pageNum) - 1) * PAGE_SIZE;
    }

    /** The index of the city of that name, or of that adcode, or -1. */
    private static int city(String cityName, String adCode) {
        for (int i = 0; i < CITIES.length; i++) {
            if (CITIES[i][0].equals(cityName) || (adCode != null && adCode.startsWith(CITIES[i][1]))) {
                return i;
            }
        }
        return -1;
    }
}
