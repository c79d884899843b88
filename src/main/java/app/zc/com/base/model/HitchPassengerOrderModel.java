/*
 * Holds one hitch-ride order record as 59 private int and String fields, named for trip, price,
 * driver and passenger details, with a getter and setter for each, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel writes every field into a Parcel. The
 * protected Parcel constructor, reached through CREATOR, reads the fields back in exactly the same
 * alphabetical sequence and with the same int or String type. Setters store values as given, and
 * the no-argument constructor leaves ints at 0 and strings at null. Any field that is added,
 * removed, reordered or retyped must be changed in both the write list and the read list together.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HitchPassengerOrderModel implements Parcelable {
    /**
     * Fields are kept in alphabetical order, and that same order is the wire order in
     * writeToParcel and in the Parcel constructor. A new field must be inserted at the matching
     * position in both lists, not only here.
     */
    private int arriveDistance;
    private String arriveLocal;
    private String arriveName;
    private int arriveRegionId;
    private String avatarThumb;
    private String beforeTrid;
    private String cityName;
    private int commonId;
    /**
     * couponId and couponPrice are Strings, while orderPrice, originalPrice, mosaicPrice and
     * thankPrice are ints. The Parcel code therefore uses writeString/readString for the first
     * pair and writeInt/readInt for the others, and changing a field's type means changing both
     * calls.
     */
    private String couponId;
    private String couponPrice;
    private String delInitDistance;
    private int distance;
    private int driverEvaluate;
    private String driverName;
    private String driverPhone;
    private int driverPoint;
    /**
     * driverUid is a String while uid further down is an int, so the two are parceled with
     * different calls and need a conversion before being compared.
     */
    private String driverUid;
    private String frOrderNumber;
    /**
     * Flag-like fields are mixed: isFrDriverOrder, isInter and isRefund are Strings (null when
     * unset), while isInvite, isMosaic and isPay are ints (0 when unset). Code that tests them
     * must use the matching type.
     */
    private String isFrDriverOrder;
    private String isInter;
    private int isInvite;
    private int isMosaic;
    private int isPay;
    private String isRefund;
    private int maybeDistance;
    private String mileagePrice;
    private int mosaicPrice;
    private String needPrice;
    private String offCarTime;
    private String onCarTime;
    private int orderPrice;
    private String orderSn;
    /**
     * orderStatus and orderType are plain ints with no constants or range checks in this class, so
     * any value the setter receives is stored and parceled unchanged.
     */
    private int orderStatus;
    private int orderSum;
    private int orderTime;
    private int orderType;
    private int originalPrice;
    private String passengerPhone;
    private String payTool;
    private int peopleCount;
    private String platformPrice;
    private int point;
    private String priceSpread;
    /**
     * realDistance and delInitDistance are Strings, whereas distance, maybeDistance, startDistance
     * and arriveDistance are ints, so distance values exist here in both forms.
     */
    private String realDistance;
    private int regionId;
    private String rewardPrice;
    private String secretNo;
    private String sid;
    private int startDistance;
    private String startLocal;
    private String startName;
    private int startTime;
    private String startingFare;
    private int thankPrice;
    private String tid;
    private int uid;
    private String underwayTrid;
    private String userGender;
    private String username;

    /**
     * Getters return the stored value directly: an int getter yields 0 for a field never set, and
     * a String getter yields null.
     */
    public int getArriveDistance() {
        return arriveDistance;
    }

    /**
     * Setters assign without validation, so negative numbers, empty strings or null pass straight
     * into the object and then into the Parcel.
     */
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

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDelInitDistance() {
        return delInitDistance;
    }

    public void setDelInitDistance(String delInitDistance) {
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

    public String getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(String driverUid) {
        this.driverUid = driverUid;
    }

    public String getFrOrderNumber() {
        return frOrderNumber;
    }

    public void setFrOrderNumber(String frOrderNumber) {
        this.frOrderNumber = frOrderNumber;
    }

    public String getIsFrDriverOrder() {
        return isFrDriverOrder;
    }

    public void setIsFrDriverOrder(String isFrDriverOrder) {
        this.isFrDriverOrder = isFrDriverOrder;
    }

    public String getIsInter() {
        return isInter;
    }

    public void setIsInter(String isInter) {
        this.isInter = isInter;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(int isInvite) {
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

    public String getMileagePrice() {
        return mileagePrice;
    }

    public void setMileagePrice(String mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public int getMosaicPrice() {
        return mosaicPrice;
    }

    public void setMosaicPrice(int mosaicPrice) {
        this.mosaicPrice = mosaicPrice;
    }

    public String getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(String needPrice) {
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

    public String getPayTool() {
        return payTool;
    }

    public void setPayTool(String payTool) {
        this.payTool = payTool;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(String priceSpread) {
        this.priceSpread = priceSpread;
    }

    public String getRealDistance() {
        return realDistance;
    }

    public void setRealDistance(String realDistance) {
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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getStartingFare() {
        return startingFare;
    }

    public void setStartingFare(String startingFare) {
        this.startingFare = startingFare;
    }

    public int getThankPrice() {
        return thankPrice;
    }

    public void setThankPrice(int thankPrice) {
        this.thankPrice = thankPrice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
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

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild the object on the
     * receiving side, so its name and modifiers must stay as they are.
     */
    public static final Creator<HitchPassengerOrderModel> CREATOR = new Creator<HitchPassengerOrderModel>() {
        // Delegates to the protected Parcel constructor, which consumes all 59 values in write
        // order.
        @Override
        public HitchPassengerOrderModel createFromParcel(Parcel in) {
            return new HitchPassengerOrderModel(in);
        }

        // Lets the framework allocate a typed array, for example when an array of these orders is
        // unparceled; the slots start as null.
        @Override
        public HitchPassengerOrderModel[] newArray(int size) {
            return new HitchPassengerOrderModel[size];
        }
    };

    /**
     * Lets code build an empty order and fill it through setters. It runs no initialisation, so
     * int fields are 0 and String fields null until set.
     */
    public HitchPassengerOrderModel(){}

    /**
     * Reads values strictly in the order writeToParcel wrote them. A Parcel carries no field
     * names, so each readInt or readString takes the next item. If one read were out of place, for
     * example a readString where writeInt had put arriveDistance, every later field would be read
     * from the wrong slot.
     */
    protected HitchPassengerOrderModel(Parcel in) {
        arriveDistance = in.readInt();
        arriveLocal = in.readString();
        arriveName = in.readString();
        arriveRegionId = in.readInt();
        avatarThumb = in.readString();
        beforeTrid = in.readString();
        cityName = in.readString();
        commonId = in.readInt();
        couponId = in.readString();
        couponPrice = in.readString();
        delInitDistance = in.readString();
        distance = in.readInt();
        driverEvaluate = in.readInt();
        driverName = in.readString();
        driverPhone = in.readString();
        driverPoint = in.readInt();
        driverUid = in.readString();
        frOrderNumber = in.readString();
        isFrDriverOrder = in.readString();
        isInter = in.readString();
        isInvite = in.readInt();
        isMosaic = in.readInt();
        isPay = in.readInt();
        isRefund = in.readString();
        maybeDistance = in.readInt();
        mileagePrice = in.readString();
        mosaicPrice = in.readInt();
        needPrice = in.readString();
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
        payTool = in.readString();
        peopleCount = in.readInt();
        platformPrice = in.readString();
        point = in.readInt();
        priceSpread = in.readString();
        realDistance = in.readString();
        regionId = in.readInt();
        rewardPrice = in.readString();
        secretNo = in.readString();
        sid = in.readString();
        startDistance = in.readInt();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readInt();
        startingFare = in.readString();
        thankPrice = in.readInt();
        tid = in.readString();
        uid = in.readInt();
        underwayTrid = in.readString();
        userGender = in.readString();
        // Pairs with the final write of username; after it the Parcel position sits just past this
        // object's data.
        username = in.readString();
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 59 fields in the same alphabetical order the constructor reads them; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(arriveDistance);
        // writeString accepts null and readString returns it as null, so unset String fields come
        // back as null, while int fields always carry a number.
        dest.writeString(arriveLocal);
        dest.writeString(arriveName);
        dest.writeInt(arriveRegionId);
        dest.writeString(avatarThumb);
        dest.writeString(beforeTrid);
        dest.writeString(cityName);
        dest.writeInt(commonId);
        dest.writeString(couponId);
        dest.writeString(couponPrice);
        dest.writeString(delInitDistance);
        dest.writeInt(distance);
        dest.writeInt(driverEvaluate);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeInt(driverPoint);
        dest.writeString(driverUid);
        dest.writeString(frOrderNumber);
        dest.writeString(isFrDriverOrder);
        dest.writeString(isInter);
        dest.writeInt(isInvite);
        dest.writeInt(isMosaic);
        dest.writeInt(isPay);
        dest.writeString(isRefund);
        dest.writeInt(maybeDistance);
        dest.writeString(mileagePrice);
        dest.writeInt(mosaicPrice);
        dest.writeString(needPrice);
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
        dest.writeString(payTool);
        dest.writeInt(peopleCount);
        dest.writeString(platformPrice);
        dest.writeInt(point);
        dest.writeString(priceSpread);
        dest.writeString(realDistance);
        dest.writeInt(regionId);
        dest.writeString(rewardPrice);
        dest.writeString(secretNo);
        dest.writeString(sid);
        dest.writeInt(startDistance);
        dest.writeString(startLocal);
        dest.writeString(startName);
        dest.writeInt(startTime);
        dest.writeString(startingFare);
        dest.writeInt(thankPrice);
        dest.writeString(tid);
        dest.writeInt(uid);
        dest.writeString(underwayTrid);
        dest.writeString(userGender);
        // Must stay the final write so it lines up with the constructor's final readString.
        dest.writeString(username);
    }
}
