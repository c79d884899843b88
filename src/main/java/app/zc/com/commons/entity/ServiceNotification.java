/*
 * Carries one order notification across Android component boundaries as a Parcelable: start and
 * arrival places, distances, several prices, order status and type, and the posting user's
 * profile. The parcel constructor and writeToParcel walk the same 24 fields in declaration order,
 * a mix of 9 strings, 14 ints and one double. Any field that is added or moved must therefore
 * change in both places together. The rest of the class is plain getters and setters that store
 * values without any checks.
 */
package app.zc.com.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceNotification implements Parcelable {
    private String arriveLocal;	//	String	到达点经纬度(格式:39.00,116.00)
    private String arriveName;	//	String	到达点地名
    private String avatarThumb;	//	String	头像URL
    private int commonId;	//	Int	我能帮订单号
    /**
     * The field comments give distance and maybeDistance in whole metres, so 2500 means 2.5 km.
     */
    private int distance;	//	Int	行程距离(米)
    private int driverCommonId;	//	Int	专职司机订单号
    private int isInvite;	//	Int	可以抢单标识
    private int maybeDistance;	//	Int	到达点至终点距离(米)
    private int mosaicPrice;	//	Int	到达点至终点拼车(分)
    /**
     * The field comments give these prices in integer fen, so 1250 stands for 12.50 yuan.
     * thankPrice is listed in whole yuan instead, so a value of 5 there equals 500 in these units.
     */
    private int orderPrice;	//	Int	订单价格(分)
    private int orderStatus;	//	Int	订单状态
    private int orderType;	//	Int	订单类型
    private int originalPrice;	//	Int	顺风车价格(分)
    private int peopleCount;	//	Int	顺风车人数
    private double point;	//	Double	评价
    private String startLocal;	//	String	起点经纬度(格式:39.00,116.00)
    private String startName;	//	String	起点地名
    private int startTime;	//	Long	出发时间(时间戳)
    private int thankPrice;	//	Int	谢意价格(元)
    private String type;	//	String	我能帮:MINE;顺风车:LCLC
    private String uid;	//	String	用户ID
    private int userGender;	//	Int	性别（0女1男）
    private String userPhone;	//	String	发单人手机号
    private String username;	//	String	用户名

    /**
     * This is the only declared constructor, and it rebuilds an instance from a parcel made by
     * writeToParcel. A Parcel keeps no field names, so the reads must follow the write order
     * exactly. A misplaced readInt would quietly take a neighbouring field's value.
     */
    protected ServiceNotification(Parcel in) {
        arriveLocal = in.readString();
        arriveName = in.readString();
        avatarThumb = in.readString();
        commonId = in.readInt();
        distance = in.readInt();
        driverCommonId = in.readInt();
        isInvite = in.readInt();
        maybeDistance = in.readInt();
        mosaicPrice = in.readInt();
        orderPrice = in.readInt();
        orderStatus = in.readInt();
        orderType = in.readInt();
        originalPrice = in.readInt();
        peopleCount = in.readInt();
        // point is the only double in the layout, and reading it with readInt would shift every
        // field after it.
        point = in.readDouble();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readInt();
        thankPrice = in.readInt();
        type = in.readString();
        uid = in.readString();
        userGender = in.readInt();
        userPhone = in.readString();
        username = in.readString();
    }

    /**
     * Fields are written in declaration order, and null string fields are written as null and come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveLocal);
        dest.writeString(arriveName);
        dest.writeString(avatarThumb);
        dest.writeInt(commonId);
        dest.writeInt(distance);
        dest.writeInt(driverCommonId);
        dest.writeInt(isInvite);
        dest.writeInt(maybeDistance);
        dest.writeInt(mosaicPrice);
        dest.writeInt(orderPrice);
        dest.writeInt(orderStatus);
        dest.writeInt(orderType);
        dest.writeInt(originalPrice);
        dest.writeInt(peopleCount);
        dest.writeDouble(point);
        dest.writeString(startLocal);
        dest.writeString(startName);
        dest.writeInt(startTime);
        dest.writeInt(thankPrice);
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeInt(userGender);
        dest.writeString(userPhone);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through CREATOR, and newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<ServiceNotification> CREATOR = new Creator<ServiceNotification>() {
        @Override
        public ServiceNotification createFromParcel(Parcel in) {
            return new ServiceNotification(in);
        }

        @Override
        public ServiceNotification[] newArray(int size) {
            return new ServiceNotification[size];
        }
    };

    /**
     * The accessors below store and return values unchanged and do not check coordinates, units or
     * status codes.
     */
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

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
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

    public int getDriverCommonId() {
        return driverCommonId;
    }

    public void setDriverCommonId(int driverCommonId) {
        this.driverCommonId = driverCommonId;
    }

    /**
     * isInvite is an int flag, not a boolean, and it travels through writeInt and readInt like the
     * other ints.
     */
    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getMaybeDistance() {
        return maybeDistance;
    }

    public void setMaybeDistance(int maybeDistance) {
        this.maybeDistance = maybeDistance;
    }

    public int getMosaicPrice() {
        return mosaicPrice;
    }

    public void setMosaicPrice(int mosaicPrice) {
        this.mosaicPrice = mosaicPrice;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getThankPrice() {
        return thankPrice;
    }

    public void setThankPrice(int thankPrice) {
        this.thankPrice = thankPrice;
    }

    /**
     * type is a free string that is not checked against the two codes listed on the field, and any
     * value round-trips through the parcel unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The field lists 0 and 1 for userGender, but any other int is stored and parcelled as given.
     */
    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
