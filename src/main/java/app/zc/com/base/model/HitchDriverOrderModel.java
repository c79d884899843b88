/*
 * Carries the summary fields of one hitch order for the driver side and moves them between Android
 * components through a Parcel. The Parcel constructor reads, and writeToParcel writes, the 30
 * fields in one fixed order with matching types, and CREATOR calls that constructor when Android
 * unparcels. Getters and setters then expose each field without checks. Several fields share names
 * with HitchDriverOrderDetailModel but have different types, so the two cannot be copied field for
 * field without conversion.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机订单使用的数据模型
 */

public class HitchDriverOrderModel implements Parcelable {
    /**
     * This is an int here, while the detail model keeps arriveDistance as a String.
     */
    private int arriveDistance; // 终点的距离,
    private String arriveLocal; // 终点的地理位置,
    private String arriveName; // 终点的位置名称,
    private String avatar;  // 头像的thumb。
    private String carBrand; // 车辆的品牌,
    private String carColor; // 车辆的颜色,
    /**
     * This is an int here but a String in HitchDriverOrderDetailModel.
     */
    private int commonId;
    private int distance; //  行程的距离,
    /**
     * This is a double, read and written with readDouble and writeDouble, so fractional values
     * such as 4.5 survive a Parcel round trip.
     */
    private double driverPoint; //  司机的星级
    private int driverUid; // 司机的ID,
    /**
     * This field is stored and parcelled separately from isFrDriverOrder, and nothing in this
     * class keeps the two in step.
     */
    private int inFrDriverOrder;
    private String inviteUser; // 邀请人
    private int isFrDriverOrder; // 是否是帮助别人下单的，1是0否,
    private int isInvite; // 是否为邀请订单
    private int isPay; // 是否支付
    private String orderLocal; // 订单的地址,
    private String orderName; // 订单的名称,
    private String orderSn; // 订单号,
    private int orderSum; // 计费的总费用
    private int orderStatus; // 订单状态
    /**
     * This is a long, paired with readLong and writeLong. If one side used an int instead, the
     * other four bytes would be taken as orderType and shift every later field.
     */
    private long orderTime; // 下单时间,
    private int orderType; // 订单类型
    private int peopleCount; // 人数,
    private int regionId; // 开始时的行政区域ID,
    private int startDistance; // 起点的距离,
    private String startLocal; // 起点的地理位置,
    private String startName; // 开始位置名称,
    private long startTime; // 开始时间,
    private String userName; // 乘客的姓名,
    private String userPhone; // 乘客的联系电话

    /**
     * Must mirror writeToParcel read for read. The only constructor takes a Parcel, so the shown
     * code creates instances only through CREATOR or from subclasses and the same package.
     */
    protected HitchDriverOrderModel(Parcel in) {
        arriveDistance = in.readInt();
        arriveLocal = in.readString();
        arriveName = in.readString();
        avatar = in.readString();
        carBrand = in.readString();
        carColor = in.readString();
        commonId = in.readInt();
        distance = in.readInt();
        // The double read here must line up with writeDouble(driverPoint); readInt would take only
        // part of its bytes.
        driverPoint = in.readDouble();
        driverUid = in.readInt();
        inFrDriverOrder = in.readInt();
        inviteUser = in.readString();
        isFrDriverOrder = in.readInt();
        isInvite = in.readInt();
        isPay = in.readInt();
        orderLocal = in.readString();
        orderName = in.readString();
        orderSn = in.readString();
        orderSum = in.readInt();
        orderStatus = in.readInt();
        orderTime = in.readLong();
        orderType = in.readInt();
        peopleCount = in.readInt();
        regionId = in.readInt();
        startDistance = in.readInt();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readLong();
        userName = in.readString();
        // userPhone is the final value, matching the last write in writeToParcel.
        userPhone = in.readString();
    }

    /**
     * Writes all 30 fields in declaration order, with widths that follow each type: ints, one
     * double, two longs and Strings. Any change here must be repeated at the same position in the
     * constructor. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(arriveDistance);
        dest.writeString(arriveLocal);
        dest.writeString( arriveName);
        dest.writeString(avatar);

        dest.writeString(carBrand);
        dest.writeString(carColor);
        dest.writeInt( commonId);
        dest.writeInt(distance);

        dest.writeDouble(driverPoint);
        dest.writeInt(driverUid);
        dest.writeInt( inFrDriverOrder);
        dest.writeString(inviteUser);

        dest.writeInt(isFrDriverOrder);
        dest.writeInt( isInvite);
        dest.writeInt(isPay);
        dest.writeString(orderLocal);

        dest.writeString(orderName);
        dest.writeString(orderSn);
        dest.writeInt( orderSum);
        dest.writeInt( orderStatus);

        dest.writeLong(orderTime);
        dest.writeInt(orderType);
        dest.writeInt(peopleCount);
        dest.writeInt(regionId);

        dest.writeInt(startDistance);
        dest.writeString(startLocal);
        dest.writeString(startName);
        dest.writeLong(startTime);
                dest.writeString( userName);
                dest.writeString(userPhone);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android requires this exact public static final CREATOR field to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<HitchDriverOrderModel> CREATOR = new Creator<HitchDriverOrderModel>() {
        @Override
        public HitchDriverOrderModel createFromParcel(Parcel in) {
            return new HitchDriverOrderModel(in);
        }

        @Override
        public HitchDriverOrderModel[] newArray(int size) {
            return new HitchDriverOrderModel[size];
        }
    };

    /**
     * This and the following accessors assign and return fields directly, with no validation or
     * conversion.
     */
    public int getArriveDistance() {
        return arriveDistance;
    }

    public void setArriveDistance(int arriveDistance) {
        this.arriveDistance = arriveDistance;
    }

    public String getArriveLocal() {
        return arriveLocal;
    }

    public void setArriveLocal(String arriveLocal) {
        this.arriveLocal = arriveLocal;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(double driverPoint) {
        this.driverPoint = driverPoint;
    }

    public int getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(int driverUid) {
        this.driverUid = driverUid;
    }

    public int getInFrDriverOrder() {
        return inFrDriverOrder;
    }

    public void setInFrDriverOrder(int inFrDriverOrder) {
        this.inFrDriverOrder = inFrDriverOrder;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public int getIsFrDriverOrder() {
        return isFrDriverOrder;
    }

    public void setIsFrDriverOrder(int isFrDriverOrder) {
        this.isFrDriverOrder = isFrDriverOrder;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getOrderLocal() {
        return orderLocal;
    }

    public void setOrderLocal(String orderLocal) {
        this.orderLocal = orderLocal;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(int startDistance) {
        this.startDistance = startDistance;
    }

    public String getStartLocal() {
        return startLocal;
    }

    public void setStartLocal(String startLocal) {
        this.startLocal = startLocal;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Stores the phone text as given, including null.
     */
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
