/*
 * Carries one coupon's data between Android components by flattening it into a Parcel and
 * rebuilding it from one. writeToParcel emits every field in a fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence, so the two lists must always change
 * together. CREATOR is the entry point the framework calls to rebuild instances. Several values
 * are held twice, as a number and as a separate String, and nothing in the class keeps the two
 * forms consistent. Getters and setters expose each field without checks.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用优惠券model
 */
public class CommonCouponModel implements Parcelable {

    /**
     * Android rebuilds parcelled coupons through this field, for example when reading an Intent
     * extra or a Bundle. It must stay public, static and named CREATOR for the framework to find
     * it.
     */
    public static final Creator<CommonCouponModel> CREATOR = new Creator<CommonCouponModel>() {
        @Override
        public CommonCouponModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in the order
            // writeToParcel produced them.
            return new CommonCouponModel(in);
        }

        @Override
        public CommonCouponModel[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the framework
            // fills them one by one.
            return new CommonCouponModel[size];
        }
    };

    /**
     * Every field below is written and read in the Parcel methods. A field left out of one of them
     * would drop out of a round trip, or shift the reads of every field after it.
     */
    private int adminActiveId;
    private int adminCouponId;
    private int couponId;
    private String couponIdStr;
    private String couponName;
    /**
     * The int price and couponPriceString are stored independently, so setting one never updates
     * the other, and a caller that changes one must set the other itself to keep them matching.
     * The same holds for overMoney, status, orderType and the valid start and end times, each
     * paired with a String field.
     */
    private int couponPrice;
    private String couponPriceString;
    private int couponType;
    private String deductibleAmount;
    private int durationDay;
    private int endTime;
    private String interRailId;
    private int isNewuser;
    private int isNotice;
    /**
     * This int is separate from the boolean field receive. getIsReceive() returns this value while
     * isReceive() returns the boolean, so the two can disagree.
     */
    private int isReceive;
    private int isRecommed;
    /**
     * isUse is a String, unlike the boolean use further down. Each travels in the parcel on its
     * own, and nothing converts between them.
     */
    private String isUse;
    private int model;
    private int moneyType;
    private int orderType;
    private String orderTypeString;
    private String originCommonId;
    private String originOrderType;
    private int overMoney;
    private String overMoneyString;
    /**
     * Booleans are parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean receive;
    private int receiveTime;
    private String refereeId;
    private int regionId;
    private String regionName;
    private String regionNameString;
    private int startDay;
    private int startTime;
    private int status;
    private String statusString;
    private int typeDay;
    private int uid;
    /**
     * Held as free text; no method here ties it to status or use.
     */
    private String unavailableReason;
    private boolean use;
    /**
     * No method checks that validStartTime precedes validEndTime, or that either matches its
     * String counterpart.
     */
    private int validEndTime;
    private String validEndTimeString;
    private int validStartTime;
    private String validStartTimeString;
    private boolean firstDisplay;
    private boolean showRoleContent;
    /**
     * The explicit false matches Java's default, and the Parcel constructor then overwrites it
     * with the parcelled value.
     */
    private boolean select = false;


    /**
     * This is the class's only constructor, so every instance, including a subclass instance, is
     * built from a Parcel. It must read in exactly the order writeToParcel writes. For instance,
     * swapping the reads of couponId and couponIdStr would make readInt consume the string's data,
     * and couponName and every later field would come from the wrong bytes.
     */
    protected CommonCouponModel(Parcel in) {
        adminActiveId = in.readInt();
        adminCouponId = in.readInt();
        couponId = in.readInt();
        // readString returns null when null was written, so any String field can come back null.
        couponIdStr = in.readString();
        couponName = in.readString();
        couponPrice = in.readInt();
        couponPriceString = in.readString();
        couponType = in.readInt();
        deductibleAmount = in.readString();
        durationDay = in.readInt();
        endTime = in.readInt();
        interRailId = in.readString();
        isNewuser = in.readInt();
        isNotice = in.readInt();
        isReceive = in.readInt();
        isRecommed = in.readInt();
        isUse = in.readString();
        model = in.readInt();
        moneyType = in.readInt();
        orderType = in.readInt();
        orderTypeString = in.readString();
        originCommonId = in.readString();
        originOrderType = in.readString();
        overMoney = in.readInt();
        overMoneyString = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and 0 as
        // false.
        receive = in.readByte() != 0;
        receiveTime = in.readInt();
        refereeId = in.readString();
        regionId = in.readInt();
        regionName = in.readString();
        regionNameString = in.readString();
        startDay = in.readInt();
        startTime = in.readInt();
        status = in.readInt();
        statusString = in.readString();
        typeDay = in.readInt();
        uid = in.readInt();
        unavailableReason = in.readString();
        use = in.readByte() != 0;
        validEndTime = in.readInt();
        validEndTimeString = in.readString();
        validStartTime = in.readInt();
        validStartTimeString = in.readString();
        // The last three bytes are firstDisplay, showRoleContent and select, matching the tail of
        // writeToParcel. A new field appended after select must be added at the end of both
        // methods.
        firstDisplay = in.readByte() != 0;
        showRoleContent = in.readByte() != 0;
        select = in.readByte() != 0;
    }


    /**
     * Writes ints with writeInt, Strings with writeString (which accepts null) and booleans as one
     * byte each. flags is not consulted, and the sequence here defines the layout the constructor
     * expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adminActiveId);
        dest.writeInt(adminCouponId);
        dest.writeInt(couponId);
        dest.writeString(couponIdStr);
        dest.writeString(couponName);
        dest.writeInt(couponPrice);
        dest.writeString(couponPriceString);
        dest.writeInt(couponType);
        dest.writeString(deductibleAmount);
        dest.writeInt(durationDay);
        dest.writeInt(endTime);
        dest.writeString(interRailId);
        dest.writeInt(isNewuser);
        dest.writeInt(isNotice);
        dest.writeInt(isReceive);
        dest.writeInt(isRecommed);
        dest.writeString(isUse);
        dest.writeInt(model);
        dest.writeInt(moneyType);
        dest.writeInt(orderType);
        dest.writeString(orderTypeString);
        dest.writeString(originCommonId);
        dest.writeString(originOrderType);
        dest.writeInt(overMoney);
        dest.writeString(overMoneyString);
        // For example, receive = true writes byte 1, and the constructor's readByte() != 0 turns
        // it back into true.
        dest.writeByte((byte) (receive ? 1 : 0));
        dest.writeInt(receiveTime);
        dest.writeString(refereeId);
        dest.writeInt(regionId);
        dest.writeString(regionName);
        dest.writeString(regionNameString);
        dest.writeInt(startDay);
        dest.writeInt(startTime);
        dest.writeInt(status);
        dest.writeString(statusString);
        dest.writeInt(typeDay);
        dest.writeInt(uid);
        dest.writeString(unavailableReason);
        dest.writeByte((byte) (use ? 1 : 0));
        dest.writeInt(validEndTime);
        dest.writeString(validEndTimeString);
        dest.writeInt(validStartTime);
        dest.writeString(validStartTimeString);
        dest.writeByte((byte) (firstDisplay ? 1 : 0));
        dest.writeByte((byte) (showRoleContent ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors; every field here is an
     * int, a String or a byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public int getAdminActiveId() {
        return adminActiveId;
    }

    public void setAdminActiveId(int adminActiveId) {
        this.adminActiveId = adminActiveId;
    }

    public int getAdminCouponId() {
        return adminCouponId;
    }

    public void setAdminCouponId(int adminCouponId) {
        this.adminCouponId = adminCouponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponIdStr() {
        return couponIdStr;
    }

    public void setCouponIdStr(String couponIdStr) {
        this.couponIdStr = couponIdStr;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponPriceString() {
        return couponPriceString;
    }

    public void setCouponPriceString(String couponPriceString) {
        this.couponPriceString = couponPriceString;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(String deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getInterRailId() {
        return interRailId;
    }

    public void setInterRailId(String interRailId) {
        this.interRailId = interRailId;
    }

    public int getIsNewuser() {
        return isNewuser;
    }

    public void setIsNewuser(int isNewuser) {
        this.isNewuser = isNewuser;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getIsRecommed() {
        return isRecommed;
    }

    public void setIsRecommed(int isRecommed) {
        this.isRecommed = isRecommed;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeString() {
        return orderTypeString;
    }

    public void setOrderTypeString(String orderTypeString) {
        this.orderTypeString = orderTypeString;
    }

    public String getOriginCommonId() {
        return originCommonId;
    }

    public void setOriginCommonId(String originCommonId) {
        this.originCommonId = originCommonId;
    }

    public String getOriginOrderType() {
        return originOrderType;
    }

    public void setOriginOrderType(String originOrderType) {
        this.originOrderType = originOrderType;
    }

    public int getOverMoney() {
        return overMoney;
    }

    public void setOverMoney(int overMoney) {
        this.overMoney = overMoney;
    }

    public String getOverMoneyString() {
        return overMoneyString;
    }

    public void setOverMoneyString(String overMoneyString) {
        this.overMoneyString = overMoneyString;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(int receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(String refereeId) {
        this.refereeId = refereeId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionNameString() {
        return regionNameString;
    }

    public void setRegionNameString(String regionNameString) {
        this.regionNameString = regionNameString;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public int getTypeDay() {
        return typeDay;
    }

    public void setTypeDay(int typeDay) {
        this.typeDay = typeDay;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUnavailableReason() {
        return unavailableReason;
    }

    public void setUnavailableReason(String unavailableReason) {
        this.unavailableReason = unavailableReason;
    }

    /**
     * Returns the boolean use; getIsUse() returns the separate String field isUse.
     */
    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public int getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getValidEndTimeString() {
        return validEndTimeString;
    }

    public void setValidEndTimeString(String validEndTimeString) {
        this.validEndTimeString = validEndTimeString;
    }

    public int getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(int validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidStartTimeString() {
        return validStartTimeString;
    }

    public void setValidStartTimeString(String validStartTimeString) {
        this.validStartTimeString = validStartTimeString;
    }

    public boolean isFirstDisplay() {
        return firstDisplay;
    }

    public void setFirstDisplay(boolean firstDisplay) {
        this.firstDisplay = firstDisplay;
    }

    public boolean isShowRoleContent() {
        return showRoleContent;
    }

    public void setShowRoleContent(boolean showRoleContent) {
        this.showRoleContent = showRoleContent;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only changes this object's flag. Another component sees the new value only if the object is
     * parcelled again after this call, because a parcel holds the values as they were when
     * writeToParcel ran.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
