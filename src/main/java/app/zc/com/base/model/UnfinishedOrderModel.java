/*
 * Carries one unfinished order (route names, times, status, driver and car details) and can cross
 * Android component boundaries as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, which CREATOR invokes, reads them back in exactly that order. The
 * two must change together, or every later field shifts. Each of the two nullable Integer fields
 * is written as a presence byte, followed by the int only when the value is present.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UnfinishedOrderModel implements Parcelable {
    /**
     * Lets the Android framework rebuild instances from a Parcel and allocate typed arrays.
     * Parcelable requires this public static field to be named CREATOR.
     */
    public static final Creator<UnfinishedOrderModel> CREATOR = new Creator<UnfinishedOrderModel>() {
        @Override
        public UnfinishedOrderModel createFromParcel(Parcel in) {
            return new UnfinishedOrderModel(in);
        }

        @Override
        public UnfinishedOrderModel[] newArray(int size) {
            return new UnfinishedOrderModel[size];
        }
    };
    private String arriveName;
    private long bookTime;
    private int commonId;
    private int orderStatus;
    private String orderStatusString;
    private long orderTime;
    private String startName;
    private String driverName;
    private String carBrand;
    private String carColor;
    private String carPlate;
    private Integer orderType;
    /**
     * Boxed so that absence survives parceling: null is sent as a 0 flag byte and read back as
     * null, not as 0.
     */
    private Integer unFinishOrderCount;//未完成订单数量


    public Integer getUnFinishOrderCount() {
        return unFinishOrderCount;
    }

    public void setUnFinishOrderCount(Integer unFinishOrderCount) {
        this.unFinishOrderCount = unFinishOrderCount;
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. carBrand, carColor and carPlate
     * come before driverName here, even though the field declarations list driverName first.
     */
    protected UnfinishedOrderModel(Parcel in) {
        arriveName = in.readString();
        bookTime = in.readLong();
        commonId = in.readInt();
        orderStatus = in.readInt();
        orderStatusString = in.readString();
        orderTime = in.readLong();
        startName = in.readString();
        carBrand = in.readString();
        carColor = in.readString();
        carPlate = in.readString();
        driverName = in.readString();
        // A 0 byte means the writer saw null and wrote no int; any other byte means an int
        // follows. For example, an orderType of 3 is written as 1 then 3 and read back as 3.
        if (in.readByte() == 0) {
            orderType = null;
        } else {
            orderType = in.readInt();
        }
        if (in.readByte() == 0) {
            unFinishOrderCount = null;
        } else {
            unFinishOrderCount = in.readInt();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveName);
        dest.writeLong(bookTime);
        dest.writeInt(commonId);
        dest.writeInt(orderStatus);
        dest.writeString(orderStatusString);
        dest.writeLong(orderTime);
        dest.writeString(startName);
        dest.writeString(carBrand);
        dest.writeString(carColor);
        dest.writeString(carPlate);
        dest.writeString(driverName);
        // The flag byte goes before the value so the reader can tell null from a real int. Calling
        // writeInt on a null Integer would throw while unboxing.
        if (orderType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderType);
        }
        if (unFinishOrderCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unFinishOrderCount);
        }
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public UnfinishedOrderModel() {

    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public long getBookTime() {
        return bookTime;
    }

    public void setBookTime(int bookTime) {
        this.bookTime = bookTime;
    }

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        this.orderStatusString = orderStatusString;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
