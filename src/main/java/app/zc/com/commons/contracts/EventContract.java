/*
 * Event identifiers, which are implicitly public static final ints, for location, track, socket
 * connection, payment, coupon and map events. No two share a value, so a new event must take a
 * free number. Values are not ordered by group: most sit between 2000 and 2070, the intercity,
 * wallet, location-change, auth and take-kind codes sit at 3000 to 3006, and NAVIGATION stands
 * alone at 20012.
 */
package app.zc.com.commons.contracts;

public interface EventContract {

    /**
     * SET_START_LOCATION and SET_REACH_LOCATION are consecutive, at 2013 and 2014.
     */
    int SET_START_LOCATION=2013;

    int SET_REACH_LOCATION=2014;

    int SET_CITY=2015;

    int QUERY_TRACK=2016;

    int CREATE_TRACK=2017;

    int RECORD_TRACK=2018;

    //停止记录点
    int STOP_RECORD_TRACK=2020;

    //停止查询轨迹
    int STOP_QUERY_TRACK=2021;

    //轨迹点
    int TRACK_POINT=2022;

    //多个轨迹点
    int TRACK_POINTS=2023;

    //司机轨迹点
    int DRIVER_TRACK_POINT=2024;

    //提取合同
    int PICK_UP_CONTRACT=2025;

    //接城际拼车前的行程
    int PICK_UP_INTERCITY_TRIP=2026;

    //当前端是乘客端
    int PASSENGER_SOCKET_INIT=2027;

    /**
     * Driver counterpart of PASSENGER_SOCKET_INIT, one above it.
     */
    int DRIVER_SOCKET_INIT=2028;

    /**
     * CONNECT through RECONNECT form one connection lifecycle block, 2029 to 2035.
     */
    int CONNECT=2029;
    //连接中
    int CONNECTING=2030;
    //已连接
    int CONNECTED=2031;
    //断开连接
    int DISCONNECT=2032;
    //正在断开连接
    int DISCONNECTING=2033;

    int DISCONNECTED=2034;

    //重新连接
    int RECONNECT=2035;

    int SHOW_GLOBAL_DIALOG=2036;

    int HIDE_GLOBAL_DIALOG=2037;

    //socket消息
    int SOCKET_MESSAGE=2038;

    //地图中心点的位置
    int MAP_CENTER_LOCATION=2039;

    //提取优惠券结果
    int PICK_UP_COUPON=2040;

    int JPUSH_MESSAGE=2041;

    int INTERCITY_CANCEL_ORDER=3000;

    int INTERCITY_CANCEL_ORDER_MAP=3001;


    int WALLET_SUCCESS=3002;


    /**
     * Payment results are success 2009, failure 2010 and cancel 2011.
     */
    int PAY_SUCCESS=2009;

    int PAY_FAILED = 2010;

    int PAY_CANCEL = 2011;

    int REAL_STOP_LOCATION=2008;

    int REAL_START_LOCATION=2007;

    //起始位置发生改变
    int CHANGE_START_LOCATION=3003;
    //目的位置发生改变
    int CHANGE_END_LOCATION=3004;


    int MAP_CENTER_POINT=2052;

    int PICK_UP_CAR_MODEL=2054;

    //查询轨迹失败
    int QUERY_TRACK_FAILED=2055;

    int STOP_LOCATION=2006;

    int START_LOCATION=2005;

    /**
     * Location start, success and failure are 2002, 2003 and 2004.
     */
    int LOCATION_START=2002;

    int LOCATION_SUCCESS=2003;

    int LOCATION_FAILED=2004;

    //车辆认证
    int APPROVE_CAR=2000;

    //快车附近司机初始化
    int FAST_NEAR_DRIER_INIT=2051;

    int SEND_LOCATION=2044;

    int CHANGE_TAKE_KIND=3006;

    //司机认证
    int APPROVE_DRIVER=2001;

    int LOCATION_BD=2053;

    //登录成功
    int LOGIN_SUCCESS=2062;

    //提取优惠券失败
    int UN_PICK_UP_COUPON=2063;

    //获取地图中心位置
    int GET_MAP_CENTER_LOCATION=2069;

    //提取接驾点
    int PICK_UP_LOCATION=2070;
    int REFRESH_INTERCITY_ORDER=2050;

    int SET_HOME_ADDRESS=2045;
    int SET_COMPANY_ADDRESS=2046;

    int FAST_LOCATION=2067;
    int SLOW_LOCATION=2068;
    //微信授权成功
    int WE_CHAT_AUTH_SUCCESS = 3005;
    //开启导航
    int NAVIGATION=20012;

    }
