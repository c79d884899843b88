package app.zc.com.base.model;

/**
 * 城际订单状态和司机信息
 */
public class IntercityOrderStatusModel {

    private int orderStatus;
    private String driverName;
    private String driverPhone;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
}
