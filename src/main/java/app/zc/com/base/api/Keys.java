/*
 * Holds the string names shared by request parameters, stored preference entries and values passed
 * between screens, so every reader and writer uses the same field name. Fields of an interface are
 * implicitly public, static and final. Each String here is a compile-time constant that javac
 * copies into every class that reads it, so a changed value only reaches callers once they are
 * recompiled. Matching on these strings is case-sensitive, and the values mix camelCase such as
 * "pageSize" with snake_case such as "order_sn", so each must be used exactly as written.
 */
package app.zc.com.base.api;

/**
 * 用来规定客户端和服务器端交互时参数的字段名称。服务器api和客户端api直接读取这些字段
 *
 */

public interface Keys {
    //打开页面用来标识页面
    String TYPE = "type";


    String TOKEN = "token";
    /**
     * Paging goes out as "pageSize" and "pageNum"; the constant names LIMIT and PAGE themselves
     * never appear in a request or entry.
     */
    String LIMIT = "pageSize";
    String PAGE = "pageNum";
    String CACHE_TIME = "cacheTime";

    /**
     * Unlike its neighbours this value is a media type, the one for form bodies that carry file
     * parts, rather than a field name.
     */
    String MULTIPART_TYPE = "multipart/form-data";

    //存进SharePreferance
    //key值与服务器约定好，用于API接口参数传递
    String COUNTRY = "country";
    String STREET = "street";
    String PROVINCE = "province";
    String LOCATION_ID = "locationId";//当前位置定位范围id
    String REGION_ID = "regionId";    //当前位置运营服务区域id
    String CITY_NAME = "cityName";
    String CITY_CODE = "cityCode";
    String AD_CODE = "adCode";
    String ADDRESS = "address";
    String ADDRESS_DETAIL = "addressDetail";
    String DISTRICT = "district";
    String STREET_NUM = "streetNum";
    String BUILDING = "building";
    /**
     * LATITUDE/LONGITUDE and BD_LATITUDE/BD_LONGITUDE are four separate keys, so both coordinate
     * pairs can be kept side by side without one overwriting the other.
     */
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String BD_LATITUDE = "bdLatitude";
    String BD_LONGITUDE = "bdLongitude";
    String UID = "uid";//登录用户iid
    String APP_VERSION = "appVersion";//app版本号
    String APP_CODE = "appCode";      //平台appCode
    /**
     * Resolves to "type", the same string as TYPE, so in one map, Bundle or preference file these
     * two constants address one entry and whichever is written last wins.
     */
    String IS_UPDATE = "type";        //当前版本是否更新 1强制更新  0：可不更新  2：不需要更新
    String APP_NAME = "appName";      //平台名称
    String SHOP_COOKIE_STR="shopCookieStr";
    String HB_SHOP_COOKIE_STR="hbShopCookieStr";
    //活动用
    String MES_ID = "mes_id";
    String COUPON_ID = "coupon_id";
    String COUPON_PRICE = "coupon_price";




    String NAME = "name";
    String VIP = "vip";
    /**
     * PIC and AVATAR further down both resolve to "avatar", so they name a single entry and are
     * interchangeable.
     */
    String PIC = "avatar";
    String BIRTHDAY = "birthday";


    String HITCH_DRIVER_APPROVE_STATUS = "hitchDriverApproveStatus";

    //正在被拼成功的订单ID
    String PENDING_ORDER_ID = "pendingOderId";
    String PENDING_ORDER_STATUS = "pendingOrderStatus";

    //是否首次启动
    String FIRST_RUN = "firstRun";
    //是否开启了绘制权限
    String ALARM_LOCAL = "alarm_local";
    /**
     * The value is the bare "id"; another field also sent as "id" in the same map would replace
     * it.
     */
    String REASON_ID = "id";
    String CANCEL_CONTENT = "cancel_content";
    //登陆参数
    String LOGIN_LOCAL = "login_local";
    /**
     * Login and register keys share suffixes but differ in prefix ("login_IMSI" versus
     * "register_IMSI"), so values saved at login and at registration never overwrite each other.
     */
    String LOGIN_IMSI = "login_IMSI";
    String LOGIN_MAC = "login_MAC";
    String LOGIN_IMEI = "login_IMEI";
    //注册参数
    String REGISTER_LOCAL = "register_local";
    String REGISTER_IMSI = "register_IMSI";
    String REGISTER_MAC = "register_MAC";
    String REGISTER_IMEI = "register_IMEI";
    String JPUSH_STATUS = "JPushStatus";
    String JPUSH_ID = "JPushId";

    String SEX = "sex";
    String NICK_NAME = "nickName";
    String CONTENT = "content";

    String CANCEL_REASON = "cancel_reason";
    /**
     * Sent as "carType"; ORDER_ID below likewise goes out as "commonId", so the wire name cannot
     * be read off the constant name.
     */
    String TAKE_KIND = "carType";

    String START_LOCAL = "start_local";
    String END_ADDRESS = "end_address";
    String ARR_LOCAL = "arr_local";
    String START_ADDRESS = "start_address";
    String ARRIVE_LOCAL = "arrive_local";
    String CHOOSE_TIME = "choose_time";
    String ORDER_SN = "order_sn";
    String ORDER_TYPE = "order_type";
    String ORDER_ID = "commonId";

    String PAY_TOOL = "paytool";
    String PAY_TYPE = "pay_type";
    //用于传送入账的唯一标示Id
    String MONEY_IN = "moneyIn";
    String IS_WALLET = "is_wallet";
    String EMERGENCY_CONTACT = "emergencyContact";
    String NEED_PRICE = "need_price";
    String USER_PASS = "user_pass";
    /**
     * 支付宝账号
     */
    String ALI_ACCOUNT = "aliAccount";
    /**
     * 支付宝真实姓名
     */
    String ALI_NAME = "aliName";
    /**
     * 银行卡号
     */
    String BANK_CARD_NUMBER = "bankCardNumber";

    /**
     * 能否开通银行卡账户
     */
    String BANK_CARD = "bankCard";
    /**
     * 银行卡是否已认证
     */
    String BANK_CARD_AUTH = "bankCardAuth";
    /**
     * 真实姓名是否通过认证,默认否
     */
    String PERSONAL_REAL_NAME_AUTH = "personalRealNameAuth";
    /**
     * 个人信息(手机号、身份证、紧急联系人等)是否都已认证
     */
    String PERSONAL_INFO_AUTH_STATUS = "personalInfoAuthStatus";
    /**
     * 用户手机号,第一步的手机号
     */
    String USER_PHONE = "userPhone";
    /**
     * 身份证
     */
    String ID_CARD = "idCard";
    /**
     * 认证进度
     */
    String APPROVE_STATE = "approveState";
    /**
     * 能否开通优信支付
     */
    String TOP_UP_PROTOCOL_STATUS = "topUpProtocolStatus";
    /**
     * 发票抬头
     */
    String INVOICE_TITLE = "title";
    /**
     * 发票抬头类型
     */
    String INVOICE_TITLE_TYPE = "title_type";


    /**
     * 发票历史通用id
     */
    String INVOCIE_COMMON_ID = "invoice_common_id";

    /**
     * (单位名称、姓名)发票通用Id
     */
    String INVOICE_COMMON_ID = "order_common_id";

    /**
     * These two carry the plain strings "bank" and "account" and sit among the invoice fields.
     */
    String INVOICE_BACK = "bank";
    String INVOICE_ACCOUNT = "account";
    /**
     * 纳税人识别号
     */
    String INVOICE_TAXPAYER_ID = "taxpayerId";
    /**
     * 注册地址
     */
    String INVOICE_REGISTER_ADDRESS = "register_address";
    /**
     * 注册电话
     */
    String INVOICE_REGISTER_PHONE = "register_phone";
    /**
     * 收件人
     */
    String INVOICE_ADDRESSEE = "addressee";
    /**
     * 收件人地址
     */
    String INVOICE_ADDRESSEE_ADDRESS = "addressee_address";
    /**
     * 收件人电话
     */
    String INVOICE_ADDRESSEE_PHONE = "addressee_phone";

    /**
     * 发票金额
     */
    String INVOICE_MONEY = "money";
    /**
     * 发票类型
     */
    String ID_TYPE = "id_type";
    /**
     * 发票备注
     */
    String INVOICE_REMARK = "remark";
    String COORDINATE_TYPE = "coordinate_type";
    /**
     * 家颗地址定位信息，存库
     */
    String HOME_ADDRESS_ID = "homeAddressId";
    /**
     * 公司地址定位信息，存库
     */
    String COMPANY_ADDRESS_ID = "companyAddressId";
    /**
     * 验证验证码接口参数
     */
    String CODE = "code";
    String ENCODE = "encode";
    String SIGN = "sign";

    String PASSENGER_NAME = "passenger_name";
    String PASSENGER_NUMBER = "passenger_number";
    String PASSENGER_TYPE = "passenger_type";
    String VIP_KIND = "vipKind";
    String SERVICE_RANK = "service_rank";

    /**
     * 地址数据
     */
    String LOCAL = "local";

    String REGISTRATION_ID = "registration_id";

    //火车拼车选择上下车站点
    String BANCI_ID = "banci_id";

    //H5缓存路径
    String GD = "gd";

    String isShowAgreement = "isShowAgreement";


    /**
     * The OTHER_ keys use their own strings, distinct from NICK_NAME, AVATAR and USER_ID, so
     * values under both sets of keys can share one map.
     */
    String OTHER_ID = "otherId";
    String OTHER_NICK_NAME = "otherNickName";
    String OTHER_AVATAR = "otherAvatar";
    String UNION_ID = "unionId";

    String OTHER_USER_NAME = "otherUserName";
    String AVATAR = "avatar";
    String USER_ID = "userId";
    String DRIVER_UID = "driverUid";
    /**
     * The value is the upper-case "GLOBAL_LOCATION", so reads must use this exact casing.
     */
    String GLOBAL_LOCATION = "GLOBAL_LOCATION";
}
