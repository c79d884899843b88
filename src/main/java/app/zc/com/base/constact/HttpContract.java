/*
 * Defines integer status codes: 200 success, 400 server error, 500 empty date, 300 and 350 token
 * failures, and 250–263 plus 301–305 for payment outcomes; all values are distinct, so one switch
 * can test them.
 */
package app.zc.com.base.constact;

public interface HttpContract {
    int SUCCESS = 200;
    /**
     * 服务器端错误
     */
    int SERVER_ERROR = 400;
    /**
     * 日期为空
     */
    int DATE_EMPTY = 500;
    /**
     * token失效
     */
    int TOKEN_LOSE_EFFICACY = 300;
    /**
     * token和uid为空
     */
    int TOKEN_OR_UID_EMPTY = 350;

    /**
     * 微信支付
     */
    int WX_PAY = 260;

    /**
     * 未知原因
     */
    int NO_PAY = 261;

    /**
     * 微信授权
     */
    int WX_AUTH = 263;

    /**
     * 支付宝支付
     */
    int ALI_PAY = 250;

    /**
     * 线下余额支付
     */
    int OFFLINE_BALANCE_PAY = 301;
    /**
     * 拼车余额支付
     */
    int  HITCH_BALANCE_PAY= 302;

    /**
     * 优惠余额支付
     */
    int  COUPON_BALANCE_PAY= 305;
}
