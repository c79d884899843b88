/*
 * Holds the full record of one order as plain fields with a getter and setter each: route, car and
 * driver, pricing, payment and gift amounts, and the order's identifiers. It implements Parcelable
 * so the record can be passed between Android components. CREATOR calls the protected constructor,
 * which reads values back in the same sequence that writeToParcel emits them. Nothing in the class
 * derives one value from another, so every number and string is stored exactly as set or as read
 * from the parcel.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HitchOrderDetailModel implements Parcelable {

    /**
     * Of the 51 fields, 21 are Strings and 30 are ints. Strings default to null and ints to 0
     * until a setter or the parcel constructor fills them. Several values that look numeric, such
     * as mileagePrice, startingFare, driverPoint and isInter, are kept as Strings, so callers
     * handle them as text.
     */
    private String arriveLocal;
    private String arriveName;
    private String beforeTrid;
    private String carBrand;
    private String carColor;
    private String carModel;
    private String carPlate;
    private String cityName;
    private int commonId;
    private int couponPrice;
    private int delInitDistance;
    private String driverAvatar;
    private String driverName;
    private String driverPhone;
    private String driverPoint;
    private int driverUid;
    /**
     * isInter is a String here, whereas HitchEstimatePriceModel declares a field of the same name
     * as an int, so copying between the two needs an explicit conversion.
     */
    private String isInter;
    private int isMosaic;
    private int isPay;
    private int isRefund;
    private int maybeDistance;
    private String mileagePrice;
    private int mosaicPrice;
    private int needPrice;
    private int onCarTime;
    private String orderLocal;
    private int orderPrice;
    private int orderStatus;
    private int orderSum;
    /**
     * orderTime and onCarTime are ints while startTime is a String, so the three time values
     * cannot be compared directly without conversion.
     */
    private int orderTime;
    private int orderType;
    private int originalPrice;
    private int payTool;
    private int payType;
    private int peopleCount;
    private int priceSpread;
    private int realDistance;
    private int regionId;
    private String secretNo;
    private int sid;
    private String startLocal;
    private String startName;
    private String startTime;
    private String startingFare;
    private int thankPrice;
    private int tid;
    private int uid;
    private String underwayTrid;
    /**
     * The three gift fields are declared, read and written in the order used, total, can-be-used,
     * which differs from HitchOrderCouponModel. Each class is consistent with itself, so values
     * must be copied between them by name, not by position.
     */
    private int usedGiftsMoney;
    private int giftsMoney;
    private int giftsMoneyCanBeUsed;

    /**
     * Android finds this public static field by name when rebuilding the object from a Parcel.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested length.
     */
    public static final Creator<HitchOrderDetailModel> CREATOR=new Creator<HitchOrderDetailModel>() {

        @Override
        public HitchOrderDetailModel createFromParcel(Parcel parcel) {
            return new HitchOrderDetailModel(parcel);
        }

        @Override
        public HitchOrderDetailModel[] newArray(int i) {
            return new HitchOrderDetailModel[i];
        }
    };

    /**
     * Protected, so outside this package and subclasses, instances are built only through CREATOR.
     * It reads each value by position, because a Parcel stores no field names and the k-th read
     * returns the k-th value written. For example, writeToParcel writes cityName as the eighth
     * value and commonId as the ninth. Here cityName is the eighth read and commonId the ninth, so
     * both land in the right field.
     */
    protected HitchOrderDetailModel(Parcel parcel){
        arriveLocal=parcel.readString();
        arriveName=parcel.readString();
        beforeTrid=parcel.readString();
        carBrand=parcel.readString();
        carColor=parcel.readString();
        carModel=parcel.readString();
        carPlate=parcel.readString();
        cityName=parcel.readString();
        // The first int follows eight Strings. Moving a readInt above a readString would misalign
        // every later read, not just the moved one.
        commonId=parcel.readInt();
        couponPrice=parcel.readInt();
        delInitDistance=parcel.readInt();
        driverAvatar=parcel.readString();
        driverName=parcel.readString();
        driverPhone=parcel.readString();
        driverPoint=parcel.readString();
        driverUid=parcel.readInt();
        // isInter is read with readString to match writeString in writeToParcel, even though
        // neighbouring flags such as isMosaic and isPay are ints.
        isInter=parcel.readString();
        isMosaic=parcel.readInt();
        isPay=parcel.readInt();
        isRefund=parcel.readInt();
        maybeDistance=parcel.readInt();
        // mileagePrice sits between int prices but is read as a String, mirroring writeString at
        // the same position.
        mileagePrice=parcel.readString();
        mosaicPrice=parcel.readInt();
        needPrice=parcel.readInt();
        onCarTime=parcel.readInt();
        orderLocal=parcel.readString();
        orderPrice=parcel.readInt();
        orderStatus=parcel.readInt();
        orderSum=parcel.readInt();
        orderTime=parcel.readInt();
        orderType=parcel.readInt();
        originalPrice=parcel.readInt();
        payTool=parcel.readInt();
        payType=parcel.readInt();
        peopleCount=parcel.readInt();
        priceSpread=parcel.readInt();
        realDistance=parcel.readInt();
        regionId=parcel.readInt();
        // Swapping two adjacent int reads, for instance sid and regionId, raises no error; each
        // field would simply receive the other's value. Any edit to this list must therefore be
        // mirrored line for line in writeToParcel.
        secretNo=parcel.readString();
        sid=parcel.readInt();
        startLocal=parcel.readString();
        startName=parcel.readString();
        startTime=parcel.readString();
        startingFare=parcel.readString();
        thankPrice=parcel.readInt();
        tid=parcel.readInt();
        uid=parcel.readInt();
        underwayTrid=parcel.readString();
        // The last three reads are the gift amounts in the order used, total, can-be-used,
        // matching the final three writes.
        usedGiftsMoney=parcel.readInt();
        giftsMoney=parcel.readInt();
        giftsMoneyCanBeUsed=parcel.readInt();
    }

    /**
     * The getters and setters below copy values in and out with no checks. A String getter can
     * return null when the parcel or a caller supplied null, and setters accept negative amounts
     * or any status code unchanged.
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

    public String getBeforeTrid() {
        return beforeTrid;
    }

    public void setBeforeTrid(String beforeTrid) {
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

    public int getPayTool() {
        return payTool;
    }

    public void setPayTool(int payTool) {
        this.payTool = payTool;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public int getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(int giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public int getGiftsMoneyCanBeUsed() {
        return giftsMoneyCanBeUsed;
    }

    public void setGiftsMoneyCanBeUsed(int giftsMoneyCanBeUsed) {
        this.giftsMoneyCanBeUsed = giftsMoneyCanBeUsed;
    }

    public int getUsedGiftsMoney() {
        return usedGiftsMoney;
    }

    public void setUsedGiftsMoney(int usedGiftsMoney) {
        this.usedGiftsMoney = usedGiftsMoney;
    }

    /**
     * Returns 0 because writeToParcel writes only Strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 51 fields, 21 Strings and 30 ints, in a fixed sequence that the protected
     * constructor replays, and ignores the flags argument. writeString accepts null and readString
     * returns it as null, so unset String fields survive the round trip, while unset ints arrive
     * as 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(arriveLocal);
        parcel.writeString(arriveName);
        parcel.writeString(beforeTrid);
        parcel.writeString(carBrand);
        parcel.writeString(carColor);
        parcel.writeString(carModel);
        parcel.writeString(carPlate);
        parcel.writeString(cityName);
        // From here on Strings and ints alternate in groups. Each write must be the same kind as
        // the read at the matching position in the constructor.
        parcel.writeInt(commonId);
        parcel.writeInt(couponPrice);
        parcel.writeInt(delInitDistance);
        parcel.writeString(driverAvatar);
        parcel.writeString(driverName);
        parcel.writeString(driverPhone);
        parcel.writeString(driverPoint);
        parcel.writeInt(driverUid);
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
        parcel.writeInt(payTool);
        parcel.writeInt(payType);
        parcel.writeInt(peopleCount);
        parcel.writeInt(priceSpread);
        parcel.writeInt(realDistance);
        parcel.writeInt(regionId);
        parcel.writeString(secretNo);
        parcel.writeInt(sid);
        parcel.writeString(startLocal);
        parcel.writeString(startName);
        parcel.writeString(startTime);
        parcel.writeString(startingFare);
        parcel.writeInt(thankPrice);
        parcel.writeInt(tid);
        parcel.writeInt(uid);
        // After underwayTrid, the 21st and final String, only the three gift ints remain. A new
        // field is therefore appended after giftsMoneyCanBeUsed here and after the matching read
        // in the constructor.
        parcel.writeString(underwayTrid);
        parcel.writeInt(usedGiftsMoney);
        parcel.writeInt(giftsMoney);
        parcel.writeInt(giftsMoneyCanBeUsed);
    }
}
