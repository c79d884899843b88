/*
 * Collects the path strings that identify screens and services for route-based navigation, with
 * integer codes grouped under location choosing, contact adding and map markers. Paths begin with
 * a group segment per feature area such as /app, /takeTaxi, /intercity, /personalCenter, /wallet
 * or /hitch. Every path has two segments except "/vmim/chat/IMChatActivity" and
 * "/wallet/wxapi/wXEntryActivity". All fields are static final compile-time constants and are
 * inlined into the classes that read them.
 */
package app.zc.com.base.constact;

public class RouterContract {
    /**
     * 全局Activity
     */
    public static final String MainActivity = "/app/mainActivity";
    public static final String SplashActivity = "/app/splashActivity";
    public static final String NewHomesActivity = "/app/NewHomesActivity";
    /**
     * Service entries use their own groups (/services, /UdeskSDKUI, /vmim) rather than /app, so a
     * lookup must use these exact group names.
     */
    public static final String ServiceServiceImpl = "/services/ServiceServiceImpl";
    public static final String UDeskServiceImpl = "/UdeskSDKUI/UDeskServiceImpl";
    public static final String IMServiceImpl = "/vmim/IMServiceImpl";
    public static final String IMChatActivity = "/vmim/chat/IMChatActivity";
    public static final String WebActivityActivity="/web/WebActivityActivity";
    public static final String WebContentActivity="/web/WebContentActivity";
    public static final String WebNotifyCenterActivity="/web/WebNotifyCenterActivity";

    //快车Activity
    public static final String TakeTaxiChooseEmergencyContactActivity = "/takeTaxi/takeTaxiChooseEmergencyContactActivity";
    /**
     * Path case differs between entries: this one is "/takeTaxi/takeTaxiChooseCityActivity" while
     * the next starts "TakeTaxi"; matching is case-sensitive, so the string decides the route, not
     * the constant name.
     */
    public static final String TakeTaxiChooseCityActivity = "/takeTaxi/takeTaxiChooseCityActivity";
    public static final String TakeTaxiChoosePassengerActivity = "/takeTaxi/TakeTaxiChoosePassengerActivity";
    public static final String TakeTaxiStrokeActivity = "/takeTaxi/takeTaxiStrokeActivity";
    public static final String TakeTaxiWrapActivity = "/takeTaxi/takeTaxiWrapActivity";
    public static final String TakeTaxiEditRouteActivity = "/takeTaxi/TakeTaxiEditRouteActivity";
    public static final String TakeTaxiCommonRouteActivity = "/takeTaxi/TakeTaxiCommonRouteActivity";
    public static final String TakeTaxiSetEmergencyContactActivity = "/takeTaxi/takeTaxiSetEmergencyContactActivity";
    public static final String TakeTaxiCancelStrokeActivity = "/takeTaxi/TakeTaxiCancelStrokeActivity";
    public static final String TakeChooseAddressActivity = "/takeTaxi/takeChooseAddressActivity";
    /**
     * Though listed under the 快车 heading, this path is in the /fast group, not /takeTaxi.
     */
    public static final String FastStrokeActivity = "/fast/FastStrokeActivity";

    /**
     * 城际包车
     */
    public static final String IntercityStrokeActivity = "/intercity/IntercityStrokeActivity";
    public static final String IntercityOrderActivity = "/intercity/IntercityOrderActivity";
    public static final String IntercityOrderDetailsActivity = "/intercity/IntercityOrderDetailsActivity";
    public static final String IntercityReadyOrderActivity = "/intercity/IntercityReadyOrderActivity";//预订订单


    //个人中心
    public static final String BindPhoneActivity = "/personalCenter/BindPhoneActivity";
    //登录注册验证码
    public static final String VerificationCodeActivity = "/personalCenter/VerificationCodeActivity";
    //上传身份证
    public static final String PersonalAuthCenterActivity = "/personalCenter/PersonalAuthCenterActivity";
    //更换手机号
    public static final String PersonalChangeMobileActivity = "/personalCenter/PersonalChangeMobileActivity";
    //更换手机号结果
    public static final String PersonalChangePhoneResultActivity = "/personalCenter/PersonalChangePhoneResultActivity";
    public static final String PersonalInfoActivity = "/personalCenter/PersonalInfoActivity";

    //密码登录注册
    public static final String PassLoginActivity = "/personalCenter/passLoginActivity";

    //手机验证码登录注册
    public static final String PhoneLoginActivity = "/personalCenter/phoneLoginActivity";

    //登录主界面
    public static final String LoginTypeActivity = "/personalCenter/LoginTypeActivity";

    //登录主界面
    public static final String LoginActivity = "/personalCenter/loginActivity";

    //认证车主
    public static final String PersonalApproveCarOwnerActivity = "/personalCenter/personalApproveCarOwnerActivity";

    public static final String PersonalResetPasswordActivity = "/personalCenter/PersonalResetPasswordActivity";

    public static final String PersonalSafeCenterActivity = "/personalCenter/PersonalSafeCenterActivity";


    public static final String SetHomeActivity = "/set/setHomeActivity";
    public static final String SetRealNameAuthActivity = "/set/setRealNameAuthActivity";

    // 钱包
    public static final String AliPayActivity = "/wallet/aliPayActivity";
    public static final String WXEntryActivity = "/wallet/wxapi/wXEntryActivity";
    public static final String WalletHomeActivity = "/wallet/walletHomeActivity";
    /**
     * This and the next entry share the same comment but are distinct paths,
     * "/wallet/WalletCouponsActivity" and "/wallet/walletPickupCouponsActivity", differing in both
     * wording and case.
     */
    public static final String WalletCouponsActivity = "/wallet/WalletCouponsActivity";//优惠券
    public static final String WalletPickupCouponsActivity = "/wallet/walletPickupCouponsActivity";//优惠券
    public static final String WalletTopUpActivity = "/wallet/WalletTopUpActivity";//充值

    public static final String HitchStrokeActivity = "/hitch/HitchStrokeActivity";
    public static final String HitchPassengerStrokeActivity = "/hitch/HitchPassengerStrokeActivity";//乘客行程
    public static final String HitchPassengerPublishStrokeActivity = "/hitch/HitchPassengerPublishStrokeActivity";
    public static final String HitchDriverPublishStrokeActivity = "/hitch/HitchDriverPublishStrokeActivity";
    public static final String HitchPassengerTakeOrderActivity = "/hitch/HitchPassengerTakeOrderActivity";
    public static final String HitchDriverTakeOrderActivity = "/hitch/HitchDriverTakeOrderActivity";
    /**
     * This path starts lower-case ("hitchPayDetailActivity") while the other hitch paths start
     * upper-case.
     */
    public static final String HitchPayDetailActivity = "/hitch/hitchPayDetailActivity";
    public static final String HitchCarManagerActivity = "/hitch/HitchCarManagerActivity";



    //定位
    public static final int CHOOSE_START_ADDRESS = 2002;
    /**
     * Codes run from 2002 here to HB_SHOP at 2014 in steps of one with none repeated, so a single
     * switch over a received code can tell all thirteen apart.
     */
    public static final int CHOOSE_END_ADDRESS = 2003;
    public static final int CHOOSE_CITY = 2004;
    public static final int CHOOSE_INTERCITY = 2005;
    //添加联系人
    public static final int DRIVER = 2006;
    public static final int PASSENGER = 2007;
    public static final int COMMON_ROUTE_START_ADDRESS = 2008;
    public static final int COMMON_ROUTE_END_ADDRESS = 2009;
    /**
     * ADD, DELETE and EDIT (2010–2012) share this numbering with the address and city codes, so
     * none of them can be mistaken for an address choice.
     */
    public static final int ADD = 2010;
    public static final int DELETE = 2011;
    public static final int EDIT = 2012;
    public static final int SET_CITY = 2013;
    public static final int HB_SHOP = 2014;

    //地图标记上下车地址
    public static final int MARKER_START_ADDRESS = 20015;
    /**
     * Marker codes jump to 20015 and 20016 instead of continuing at 2015; they still differ from
     * every code above.
     */
    public static final int MARKER_END_ADDRESS = 20016;
}
