package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 长连接推送的订单状态
 */
public class WebSocketModel implements Parcelable {

    public static final Creator<WebSocketModel> CREATOR = new Creator<WebSocketModel>() {
        @Override
        public WebSocketModel createFromParcel(Parcel in) {
            return new WebSocketModel(in);
        }

        @Override
        public WebSocketModel[] newArray(int size) {
            return new WebSocketModel[size];
        }
    };

    private int orderId;
    private int orderStatus;

    public WebSocketModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WebSocketModel(Parcel in) {
        orderId = in.readInt();
        orderStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(orderStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
