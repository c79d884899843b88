/*
 * Local order codes returned by the getStatus mappers, plus the CITY and INTER_CITY values
 * returned by getType. Values do not rise with trip progress; for example, WAITING_PASSENGER is 1
 * but DRIVER_GRAB is 16. PASSENGER_CONFIRM_GET_OFF and DRIVER_CONFIRM_GET_OFF are both 42, so the
 * two cannot be told apart by value.
 */
package app.zc.com.commons.contracts;

public class OrderContract {

    /**
     * Returned for any server code that a mapper does not list.
     */
    public static final int DEFAULT_STATUS=-1;

    public static final int CITY=200;

    public static final int INTER_CITY=201;

    //等待接单状态
    public static final int WAITING_DRIVER=0;

    //正在寻找乘客
    public static final int LOOKING_PASSENGER=2;

    //系统取消
    public static final int SYSTEM_CANCEL=10;

    //司机取消
    public static final int DRIVER_CANCEL=5;

    //抢接单
    public static final int DRIVER_GRAB=16;

    //乘客取消
    public static final int PASSENGER_CANCEL=15;

    //正在前往预定位置
    public static final int WAITING_PASSENGER=1;

    //司机接驾
    public static final int DRIVER_ARRIVE=18;

    //乘客上车
    public static final int PASSENGER_CONFIRM_GET_ON=20;

    //乘客下车
    public static final int PASSENGER_CONFIRM_GET_OFF=42;

    //乘客强制取消行程
    public static final int PASSENGER_FORCE_DUTY_CANCEL=12;

    //司机启程
    public static final int DRIVER_DEPART=17;

    //到达终点
    public static final int ARRIVED_END_LOCATION=40;

    //支付完成
    public static final int ORDER_PAID=45;

    //司机确认下车
    public static final int DRIVER_CONFIRM_GET_OFF=42;

    //正在评价
    public static final int PASSENGER_EVALUATE=46;

    //完成评价
    public static final int PASSENGER_EVALUATED=50;

    //行程中
    public static final int DEPARTING = 30;

    //订单结束，待关闭
    public static final int ORDER_FINISHED = 55;

    //正在退款
    public static final int REFUNDING = 60;

    //已退款
    public static final int REFUNDED = 65;
}
