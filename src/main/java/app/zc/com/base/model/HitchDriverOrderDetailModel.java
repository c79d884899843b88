/*
 * Holds the full detail record of one hitch order as the driver side sees it, and lets the object
 * travel between Android components by flattening it into a Parcel. The Parcel constructor and
 * writeToParcel walk the same 60 fields in the same order, with a matching read or write method
 * for each type, so a Parcel written by one can be read back only by the other. CREATOR is the
 * hook Android calls to rebuild single instances and arrays. Once rebuilt, the getters and setters
 * read and assign fields directly, with no checks, conversions or derived values. Amounts,
 * distances and times are kept as the raw ints or Strings that were supplied.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机订单详情使用的数据模型
 */

public class HitchDriverOrderDetailModel implements Parcelable {
    /**
     * This is a String here but an int in HitchDriverOrderModel, so copying it between the two
     * models needs parsing or formatting, and non-numeric text must be handled.
     */
    private String arriveDistance; // 终点的距离，
    private String arriveLocal;  // 终点的经纬度，
    private String arriveName;  // 终点的名称，
    private int arriveRegionId;  // 终点的区域ID，
    private String avatarThumb; // 用户的头像地址，
    private String beforeTrid; // 之前的Trid
    private String cityName;  // 城市名称，
    /**
     * This is a String here, while HitchDriverOrderModel stores commonId as an int.
     */
    private String commonId; // 常用地址ID
    private int couponId; // 优惠券ID，
    private int couponPrice; // 优惠券金额，
    private int delInitDistance; // 计费的基准公里数，
    private int distance; //  行程的距离,
    /**
     * This is a plain int with no fixed range checked anywhere in this class.
     */
    private int driverEvaluate; // 评价分数，
    private String driverName; // 驾驶员的姓名，
    private String driverPhone; // 驾驶员的电话 ,
    /**
     * This is an int here, while HitchDriverOrderModel keeps driverPoint as a double, so copying a
     * value such as 4.5 into this field would lose the fraction.
     */
    private int driverPoint; // 驾驶员的积分，
    private int driverUid; // 驾驶员的ID，
    private int frOrderNumber; // 代下单的数量
    /**
     * Unlike the int flags isInter, isMosaic and isPay, this flag is a String, so test it as text
     * rather than as a number. A null value stays null through a Parcel round trip.
     */
    private String isFrDriverOrder; // 是否是帮助别人下单的，1是0否,
    private int isInter; // 是否是经停订单，1是0否,
    /**
     * This is a String here but an int in HitchDriverOrderModel.
     */
    private String isInvite; // 是否为邀请订单，
    private int isMosaic; // 是否拼车，1是0否
    private int isPay; // 是否支付，1是0否
    /**
     * This is also a String flag, while isPay beside it is an int.
     */
    private String isRefund; // 是否退款，
    private int maybeDistance; // 预计要运营的距离,
    private int mileagePrice; // 超过基准公里数的运价
    private int mosaicPrice; // 拼车价格,
    private int needPrice; // 需要补交的车费，
    private String offCarTime; // 下车时间，
    private String onCarTime; // 上车时间，
    private int orderPrice; // 订单价格,
    private String orderSn; // 订单号,
    private int orderStatus; // 订单状态,
    private int orderSum; // 计费的总费用,
    /**
     * This is an int here, while HitchDriverOrderModel uses a long for orderTime. Narrowing a long
     * value into this field silently drops its high bits.
     */
    private int orderTime; // 下单时间，
    private int orderType; // 订单类型,
    private int originalPrice; // 原价，
    private String passengerPhone; // 乘客行程中的电话，
    private int payTool; // 支付方式
    private int peopleCount; // 人数
    private int platformPrice; // 平台价格，
    private int point; // 乘客的积分，
    private int priceSpread; // 差价，
    private int realDistance; // 运营的距离,
    private int regionId; // 所属行政区域ID，
    /**
     * This is the only amount kept as a String; the other prices here are ints, so summing it with
     * them needs parsing first.
     */
    private String rewardPrice; // 打赏金额，
    private String secretNo; // 隐藏号码，
    private int sid; // 服务类别，
    private String startCode; // 起点的行政区域编码,
    private String startDistance; // 起点的距离，
    private String startLocal; // 开始位置的经纬度，
    private String startName; // 开始位置名称，
    /**
     * This is an int here, unlike the long startTime in HitchDriverOrderModel.
     */
    private int startTime; // 开始时间，
    private int startingFare; // (起步价)基本运价,
    private int thankPrice; // 感谢费，
    private int tid; // 该订单关联的行程ID，
    private int uid; // 乘客的ID，
    private String underwayTrid; // 行程中的Trid
    private String userGender; // 乘客的性别，
    private String username; // 乘客的姓名

    /**
     * Rebuilds an instance by reading fields in exactly the order and with exactly the types
     * writeToParcel used. Parcel values carry no names, so one read out of place shifts every read
     * after it. For example, if writeToParcel wrote an extra int before arriveLocal, then
     * arriveLocal and the 58 fields after it would all read the wrong bytes. Because this is the
     * only constructor declared, the class has no no-argument constructor.
     */
    protected HitchDriverOrderDetailModel(Parcel in) {
        arriveDistance = in.readString();
        arriveLocal = in.readString();
        arriveName = in.readString();
        // This readInt must stay paired with the writeInt of arriveRegionId. A readString here
        // would consume the int's bytes and misalign everything that follows.
        arriveRegionId = in.readInt();
        avatarThumb = in.readString();
        beforeTrid = in.readString();
        cityName = in.readString();
        commonId = in.readString();
        couponId = in.readInt();
        couponPrice = in.readInt();
        delInitDistance = in.readInt();
        distance = in.readInt();
        driverEvaluate = in.readInt();
        driverName = in.readString();
        driverPhone = in.readString();
        driverPoint = in.readInt();
        driverUid = in.readInt();
        frOrderNumber = in.readInt();
        isFrDriverOrder = in.readString();
        isInter = in.readInt();
        isInvite = in.readString();
        isMosaic = in.readInt();
        isPay = in.readInt();
        isRefund = in.readString();
        maybeDistance = in.readInt();
        mileagePrice = in.readInt();
        mosaicPrice = in.readInt();
        needPrice = in.readInt();
        offCarTime = in.readString();
        onCarTime = in.readString();
        orderPrice = in.readInt();
        orderSn = in.readString();
        orderStatus = in.readInt();
        orderSum = in.readInt();
        orderTime = in.readInt();
        orderType = in.readInt();
        originalPrice = in.readInt();
        passengerPhone = in.readString();
        payTool = in.readInt();
        peopleCount = in.readInt();
        platformPrice = in.readInt();
        point = in.readInt();
        priceSpread = in.readInt();
        realDistance = in.readInt();
        regionId = in.readInt();
        rewardPrice = in.readString();
        secretNo = in.readString();
        sid = in.readInt();
        startCode = in.readString();
        startDistance = in.readString();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readInt();
        startingFare = in.readInt();
        thankPrice = in.readInt();
        tid = in.readInt();
        uid = in.readInt();
        underwayTrid = in.readString();
        userGender = in.readString();
        // username is the last value written, so it must also be the last one read here. A new
        // field must be added at the same position in both methods.
        username = in.readString();
    }

    /**
     * Writes the 60 fields in declaration order, each with the write method that matches its Java
     * type. Any field that is added, removed, reordered or retyped must be changed at the same
     * position in the constructor. The flags argument is not used, and null Strings are written as
     * nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveDistance);
        dest.writeString(arriveLocal);
        dest.writeString(arriveName);
        dest.writeInt(arriveRegionId);
        dest.writeString(avatarThumb);
        dest.writeString(beforeTrid);
        dest.writeString(cityName);
        dest.writeString(commonId);
        dest.writeInt(couponId);
        dest.writeInt(couponPrice);
        dest.writeInt(delInitDistance);
        dest.writeInt(distance);
        dest.writeInt(driverEvaluate);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeInt(driverPoint);
        dest.writeInt(driverUid);
        dest.writeInt(frOrderNumber);
        dest.writeString(isFrDriverOrder);
        dest.writeInt(isInter);
        dest.writeString(isInvite);
        dest.writeInt(isMosaic);
        dest.writeInt(isPay);
        dest.writeString(isRefund);
        dest.writeInt(maybeDistance);
        dest.writeInt(mileagePrice);
        dest.writeInt(mosaicPrice);
        dest.writeInt(needPrice);

        // The blank lines grouping these writes have no effect on the format; the sequence
        // continues straight on from needPrice.
        dest.writeString(offCarTime);
        dest.writeString(onCarTime);
        dest.writeInt(orderPrice);
        dest.writeString(orderSn);
        dest.writeInt(orderStatus);
        dest.writeInt(orderSum);
        dest.writeInt(orderTime);
        dest.writeInt(orderType);
        dest.writeInt(originalPrice);
        dest.writeString(passengerPhone);

        dest.writeInt(payTool);
        dest.writeInt(peopleCount);
        dest.writeInt(platformPrice);
        dest.writeInt(point);
        dest.writeInt(priceSpread);
        dest.writeInt(realDistance);
        dest.writeInt(regionId);
        dest.writeString(rewardPrice);
        dest.writeString(secretNo);
        dest.writeInt(sid);

        // This run of start fields must keep the same order as the reads in the constructor:
        // startCode, startDistance, startLocal, startName, then startTime.
        dest.writeString(startCode);
        dest.writeString(startDistance);
        dest.writeString(startLocal);
        dest.writeString(startName);
        dest.writeInt(startTime);
        dest.writeInt(startingFare);
        dest.writeInt(thankPrice);
        dest.writeInt(tid);
        dest.writeInt(uid);
        dest.writeString(underwayTrid);

        dest.writeString(userGender);
        dest.writeString(username);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this field by its exact name when it unparcels the class, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<HitchDriverOrderDetailModel> CREATOR = new Creator<HitchDriverOrderDetailModel>() {
        @Override
        public HitchDriverOrderDetailModel createFromParcel(Parcel in) {
            return new HitchDriverOrderDetailModel(in);
        }

        @Override
        public HitchDriverOrderDetailModel[] newArray(int size) {
            return new HitchDriverOrderDetailModel[size];
        }
    };

    /**
     * This and the following accessors only return or assign a field. Nothing is validated or
     * copied, so nulls and any int values, including negatives, are stored as given.
     */
    public String getArriveDistance() {
        return arriveDistance;
    }

    public void setArriveDistance(String arriveDistance) {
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

    public int getArriveRegionId() {
        return arriveRegionId;
    }

    public void setArriveRegionId(int arriveRegionId) {
        this.arriveRegionId = arriveRegionId;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getBeforeTrid() {
        return beforeTrid;
    }

    public void setBeforeTrid(String beforeTrid) {
        this.beforeTrid = beforeTrid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getDelInitDistance() {
        return delInitDistance;
    }

    public void setDelInitDistance(int delInitDistance) {
        this.delInitDistance = delInitDistance;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDriverEvaluate() {
        return driverEvaluate;
    }

    public void setDriverEvaluate(int driverEvaluate) {
        this.driverEvaluate = driverEvaluate;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(int driverPoint) {
        this.driverPoint = driverPoint;
    }

    public int getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(int driverUid) {
        this.driverUid = driverUid;
    }

    public int getFrOrderNumber() {
        return frOrderNumber;
    }

    public void setFrOrderNumber(int frOrderNumber) {
        this.frOrderNumber = frOrderNumber;
    }

    public String getIsFrDriverOrder() {
        return isFrDriverOrder;
    }

    public void setIsFrDriverOrder(String isFrDriverOrder) {
        this.isFrDriverOrder = isFrDriverOrder;
    }

    public int getIsInter() {
        return isInter;
    }

    public void setIsInter(int isInter) {
        this.isInter = isInter;
    }

    public String getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(String isInvite) {
        this.isInvite = isInvite;
    }

    public int getIsMosaic() {
        return isMosaic;
    }

    public void setIsMosaic(int isMosaic) {
        this.isMosaic = isMosaic;
    }

    public int getIsPay() {
        return isPay;
    }

    /**
     * Any int is accepted here, not only the 0 or 1 the field comment names.
     */
    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public int getMaybeDistance() {
        return maybeDistance;
    }

    public void setMaybeDistance(int maybeDistance) {
        this.maybeDistance = maybeDistance;
    }

    public int getMileagePrice() {
        return mileagePrice;
    }

    public void setMileagePrice(int mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public int getMosaicPrice() {
        return mosaicPrice;
    }

    public void setMosaicPrice(int mosaicPrice) {
        this.mosaicPrice = mosaicPrice;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public String getOffCarTime() {
        return offCarTime;
    }

    public void setOffCarTime(String offCarTime) {
        this.offCarTime = offCarTime;
    }

    public String getOnCarTime() {
        return onCarTime;
    }

    public void setOnCarTime(String onCarTime) {
        this.onCarTime = onCarTime;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * The order number is stored as given; nothing here checks it for null or empty text.
     */
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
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

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public int getPayTool() {
        return payTool;
    }

    public void setPayTool(int payTool) {
        this.payTool = payTool;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(int platformPrice) {
        this.platformPrice = platformPrice;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(int priceSpread) {
        this.priceSpread = priceSpread;
    }

    public int getRealDistance() {
        return realDistance;
    }

    public void setRealDistance(int realDistance) {
        this.realDistance = realDistance;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(String startDistance) {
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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStartingFare() {
        return startingFare;
    }

    public void setStartingFare(int startingFare) {
        this.startingFare = startingFare;
    }

    public int getThankPrice() {
        return thankPrice;
    }

    public void setThankPrice(int thankPrice) {
        this.thankPrice = thankPrice;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUnderwayTrid() {
        return underwayTrid;
    }

    public void setUnderwayTrid(String underwayTrid) {
        this.underwayTrid = underwayTrid;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Like the other setters, this does not affect the Parcel layout; only the field order in
     * writeToParcel and the constructor does.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
