/*
 * Holds one passenger's ride order detail (route, driver, vehicle, price, payment and status
 * fields) and lets it travel between Android components as a Parcel. The protected constructor and
 * writeToParcel mirror each other: writeToParcel flattens the 45 fields as strings and ints in one
 * fixed sequence, and the constructor reads them back in that same sequence. CREATOR is the entry
 * point Android uses to rebuild instances from a Parcel. The getters and setters only read or
 * replace single fields and do no checking.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 乘客订单详情返回实体类
 */
public class HitchPassengerOrderDetailModel implements Parcelable {
    /**
     * 目的地
     */
    private String arriveLocal;
    /**
     * 目的名称
     */
    private String arriveName;
    /**
     * 相邻上一段行程id
     */
    private int beforeTrid;
    /**
     * 车品牌
     */
    private String carBrand;
    /**
     * 车颜色
     */
    private String carColor;
    /**
     * 车型号
     */
    private String carModel;
    /**
     * 车牌号
     */
    private String carPlate;
    /**
     * 城市
     */
    private String cityName;
    /**
     * Undocumented int carried as the ninth parcel value, between cityName and couponPrice; that
     * position must stay the same in both the constructor and writeToParcel.
     */
    private int commonId;
    /**
     * 代金券
     */
    private int couponPrice;
    /**
     * Plain int with no range check; it is parcelled right after couponPrice.
     */
    private int delInitDistance;
    /**
     * 司机头像
     */
    private String driverAvatar;
    /**
     * 司机昵称
     */
    private String driverName;
    /**
     * 司机电话
     */
    private String driverPhone;
    /**
     * 司机评级
     */
    private String driverPoint;
    /**
     * 司机Id
     */
    private int driverUid;
    /**
     * Stored as a String while the neighbouring isMosaic, isPay and isRefund flags are ints, so it
     * goes through writeString/readString; changing its type means changing both parcel methods at
     * the same spot.
     */
    private String isInter;
    private int isMosaic;
    /**
     * 是否支付
     */
    private int isPay;
    private int isRefund;
    private int maybeDistance;
    /**
     * Kept as a String, unlike most price fields here, which are ints, so it is parcelled with
     * writeString rather than writeInt.
     */
    private String mileagePrice;
    /**
     * 拼车价格
     */
    private int mosaicPrice;
    private int needPrice;
    private int onCarTime;
    private String orderLocal;
    /**
     * The price and count ints from here down carry no unit or range check; any int, including a
     * negative, passes through the parcel unchanged.
     */
    private int orderPrice;
    private int orderStatus;
    private int orderSum;
    private int orderTime;
    private int orderType;
    private int originalPrice;
    private int peopleCount;
    private int priceSpread;
    private int regionId;
    /**
     * 行程安全码
     */
    private String secretNo;
    private int sid;
    private String startLocal;
    private String startName;
    /**
     * A String, while orderTime and onCarTime are ints, so each is read and written with a
     * different Parcel call.
     */
    private String startTime;
    /**
     * Another String-typed amount; it is parcelled between startTime and thankPrice.
     */
    private String startingFare;
    private int thankPrice;
    private int tid;
    private int uid;
    /**
     * A String even though beforeTrid is an int, so the two are parcelled with different calls.
     */
    private String underwayTrid;

    /**
     * Rebuilds an instance by reading 45 values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so values are matched only by position and type. If
     * writeToParcel wrote beforeTrid before arriveName, then the second readString here would
     * consume the int's bytes, and every later field would shift. A null string written by
     * writeString comes back as null from readString. Any field added to the class must be added
     * at the same position here and in writeToParcel.
     */
    protected HitchPassengerOrderDetailModel(Parcel in) {
        arriveLocal = in.readString();
        arriveName = in.readString();
        beforeTrid = in.readInt();
        carBrand = in.readString();
        carColor = in.readString();
        carModel = in.readString();
        carPlate = in.readString();
        cityName = in.readString();
        commonId = in.readInt();
        couponPrice = in.readInt();
        delInitDistance = in.readInt();
        driverAvatar = in.readString();
        driverName = in.readString();
        driverPhone = in.readString();
        driverPoint = in.readString();
        driverUid = in.readInt();
        isInter = in.readString();
        isMosaic = in.readInt();
        isPay = in.readInt();
        isRefund = in.readInt();
        maybeDistance = in.readInt();
        mileagePrice = in.readString();
        mosaicPrice = in.readInt();
        needPrice = in.readInt();
        onCarTime = in.readInt();
        orderLocal = in.readString();
        orderPrice = in.readInt();
        orderStatus = in.readInt();
        orderSum = in.readInt();
        orderTime = in.readInt();
        orderType = in.readInt();
        originalPrice = in.readInt();
        peopleCount = in.readInt();
        priceSpread = in.readInt();
        regionId = in.readInt();
        secretNo = in.readString();
        sid = in.readInt();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readString();
        startingFare = in.readString();
        thankPrice = in.readInt();
        tid = in.readInt();
        uid = in.readInt();
        underwayTrid = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it unmarshals a
     * HitchPassengerOrderDetailModel, for example from Intent extras or a Bundle.
     */
    public static final Creator<HitchPassengerOrderDetailModel> CREATOR = new Creator<HitchPassengerOrderDetailModel>() {
        @Override
        public HitchPassengerOrderDetailModel createFromParcel(Parcel in) {
            return new HitchPassengerOrderDetailModel(in);
        }

        @Override
        public HitchPassengerOrderDetailModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills it in
            // when it unparcels arrays of this type.
            return new HitchPassengerOrderDetailModel[size];
        }
    };

    /**
     * The accessors below simply return or overwrite one field. None of them validates, copies or
     * null-checks its argument, so a value passed to a setter is what a later writeToParcel sends.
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

    public int getBeforeTrid() {
        return beforeTrid;
    }

    public void setBeforeTrid(int beforeTrid) {
        this.beforeTrid = beforeTrid;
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

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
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

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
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

    public String getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(String driverPoint) {
        this.driverPoint = driverPoint;
    }

    public int getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(int driverUid) {
        this.driverUid = driverUid;
    }

    /**
     * Returns the String form of isInter, which differs from the int-typed flag getters around it.
     */
    public String getIsInter() {
        return isInter;
    }

    public void setIsInter(String isInter) {
        this.isInter = isInter;
    }

    public int getIsMosaic() {
        return isMosaic;
    }

    public void setIsMosaic(int isMosaic) {
        this.isMosaic = isMosaic;
    }

    /**
     * Returns the raw int as stored; no meaning is applied to particular values here.
     */
    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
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

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public int getOnCarTime() {
        return onCarTime;
    }

    public void setOnCarTime(int onCarTime) {
        this.onCarTime = onCarTime;
    }

    public String getOrderLocal() {
        return orderLocal;
    }

    public void setOrderLocal(String orderLocal) {
        this.orderLocal = orderLocal;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * Returns the raw status int exactly as it was set or read from the parcel; no mapping is
     * applied to it.
     */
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

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(int priceSpread) {
        this.priceSpread = priceSpread;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * Returns the stored string as-is, which may be null if it was never set or arrived as null in
     * a Parcel.
     */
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order below is the wire format that the constructor reads back. Strings go
        // through writeString and ints through writeInt, matching the readString and readInt calls
        // there one for one. Reordering, inserting or removing a line here without the matching
        // change in the constructor misaligns every following field.
        parcel.writeString(arriveLocal);
        parcel.writeString(arriveName);
        parcel.writeInt(beforeTrid);
        parcel.writeString(carBrand);
        parcel.writeString(carColor);
        parcel.writeString(carModel);
        parcel.writeString(carPlate);
        parcel.writeString(cityName);
        parcel.writeInt(commonId);
        parcel.writeInt(couponPrice);
        parcel.writeInt(delInitDistance);
        parcel.writeString(driverAvatar);
        parcel.writeString(driverName);
        parcel.writeString(driverPhone);
        parcel.writeString(driverPoint);
        parcel.writeInt(driverUid);
        // isInter is written as a string at this position, between driverUid and isMosaic,
        // matching its readString in the constructor.
        parcel.writeString(isInter);
        parcel.writeInt(isMosaic);
        parcel.writeInt(isPay);
        parcel.writeInt(isRefund);
        parcel.writeInt(maybeDistance);
        parcel.writeString(mileagePrice);
        parcel.writeInt(mosaicPrice);
        parcel.writeInt(needPrice);
        parcel.writeInt(onCarTime);
        parcel.writeString(orderLocal);
        parcel.writeInt(orderPrice);
        parcel.writeInt(orderStatus);
        parcel.writeInt(orderSum);
        parcel.writeInt(orderTime);
        parcel.writeInt(orderType);
        parcel.writeInt(originalPrice);
        parcel.writeInt(peopleCount);
        parcel.writeInt(priceSpread);
        parcel.writeInt(regionId);
        // secretNo is written at this position as a plain string, like the other string fields.
        parcel.writeString(secretNo);
        parcel.writeInt(sid);
        parcel.writeString(startLocal);
        parcel.writeString(startName);
        parcel.writeString(startTime);
        parcel.writeString(startingFare);
        parcel.writeInt(thankPrice);
        parcel.writeInt(tid);
        parcel.writeInt(uid);
        // underwayTrid is the final value; the constructor's last readString must stay paired with
        // it.
        parcel.writeString(underwayTrid);
    }
}
