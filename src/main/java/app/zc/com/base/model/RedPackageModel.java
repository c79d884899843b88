/*
 * Carries a boolean flag and an optional nested activity record in a form that Android can flatten
 * into a Parcel and rebuild. Writing goes through writeToParcel on the outer object, which writes
 * the flag and then hands off to ActivityInfoBean.writeToParcel. Reading goes the other way
 * through each class's CREATOR, whose createFromParcel calls the protected Parcel constructor that
 * reads the same values in the same order. The nested record's 38 values, 24 ints and 14 Strings,
 * form a fixed positional sequence with no field names or version marker, so the read and write
 * lists must stay aligned entry for entry.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * isAlive and then activityInfo are written to and read from a Parcel. activityInfo may be null,
 * and an instance rebuilt from a Parcel then has activityInfo null as well.
 * The only constructor is protected and takes a Parcel.
 */
public class RedPackageModel implements Parcelable {

    /**
     * Defaults to false and travels through a Parcel as a single byte.
     */
    private boolean isAlive;
    /**
     * Shared by reference: getActivityInfo returns this same object, so changes made through it
     * alter this model.
     */
    private ActivityInfoBean activityInfo;

    /**
     * Reads the flag first and the nested record second, matching writeToParcel; reading them in
     * the other order would misread the byte stream.
     */
    protected RedPackageModel(Parcel in) {
        // Any non-zero byte counts as true, though writeToParcel only ever writes 1 or 0.
        isAlive = in.readByte() != 0;
        // The nested class's class loader is passed so the Parcel can resolve ActivityInfoBean and
        // its CREATOR when rebuilding the nested object.
        activityInfo = in.readParcelable(ActivityInfoBean.class.getClassLoader());
    }

    public boolean isIsAlive() {
        return isAlive;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class writes file descriptors into the Parcel.
        return 0;
    }

    /**
     * Must write exactly what the Parcel constructor reads, in the same order. The format is
     * a single byte followed by the parcelable activityInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the constructor reverses this with a != 0 test.
        dest.writeByte((byte) (isAlive ? 1 : 0));
        // Passes the same flags on; for a non-null value this runs ActivityInfoBean.writeToParcel
        // below.
        dest.writeParcelable(activityInfo, flags);
    }

    /**
     * The Parcelable contract requires a public static field with exactly this name, which Android
     * looks up to rebuild instances.
     */
    public static final Creator<RedPackageModel> CREATOR = new Creator<RedPackageModel>() {
        @Override
        public RedPackageModel createFromParcel(Parcel in) {
            // Calls the protected constructor, the only route from outside this package and its
            // subclasses to a RedPackageModel.
            return new RedPackageModel(in);
        }

        @Override
        public RedPackageModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; nothing is read
            // from a Parcel here.
            return new RedPackageModel[size];
        }
    };

    /**
     * Flat activity record whose only constructor is also protected and takes a Parcel, so outside
     * its package and subclasses it is created only through CREATOR. Each field has a plain getter
     * and setter.
     */
    public static class ActivityInfoBean implements Parcelable {

        private int activityEnjoy;
        private String activityImg;
        private int activityModel;
        private String activityName;
        /**
         * activityOrderAmount and amount are Strings while orderAmount is an int, so each travels
         * through the Parcel with a different call, writeString or writeInt. Changing one of these
         * types needs matching edits in both the constructor and writeToParcel.
         */
        private String activityOrderAmount;
        private String activityUrl;
        private String activityUserState;
        private int addTime;
        private String amount;
        private int completeOrderNum;
        private int distance;
        private int endDateModel;
        private int endDateTime;
        private int endTime;
        private int endTimeInterval;
        private int enjoyReceive;
        private int enjoySend;
        private int handOutType;
        private String hours;
        private int id;
        private int isDisplay;
        private int limitDay;
        private int orderAmount;
        private int orderSum;
        private int orderType;
        private String orderTypeStr;
        private int passengerDifferent;
        /**
         * regionId is a String in this record, while the order records in PendingStrokeModel hold
         * regionId as an int.
         */
        private String regionId;
        private String remark;
        private int second;
        private int startTime;
        private int startTimeInterval;
        private int status;
        private int userType;

        private String shareTitle;      //分享标题
        private String shareLink;       //分享链接
        private String shareImg;        //分享图片
        private String shareDesc;       //分享副标题

        /**
         * Reads the 34 core fields in declaration order and then the four share fields. The
         * sequence is positional, so inserting a field anywhere means inserting the matching read
         * here and the matching write in writeToParcel at the same position.
         */
        protected ActivityInfoBean(Parcel in) {
            activityEnjoy = in.readInt();
            activityImg = in.readString();
            activityModel = in.readInt();
            activityName = in.readString();
            activityOrderAmount = in.readString();
            activityUrl = in.readString();
            activityUserState = in.readString();
            addTime = in.readInt();
            amount = in.readString();
            completeOrderNum = in.readInt();
            distance = in.readInt();
            endDateModel = in.readInt();
            endDateTime = in.readInt();
            endTime = in.readInt();
            endTimeInterval = in.readInt();
            enjoyReceive = in.readInt();
            enjoySend = in.readInt();
            handOutType = in.readInt();
            hours = in.readString();
            id = in.readInt();
            isDisplay = in.readInt();
            limitDay = in.readInt();
            orderAmount = in.readInt();
            orderSum = in.readInt();
            orderType = in.readInt();
            orderTypeStr = in.readString();
            passengerDifferent = in.readInt();
            regionId = in.readString();
            remark = in.readString();
            second = in.readInt();
            startTime = in.readInt();
            startTimeInterval = in.readInt();
            status = in.readInt();
            userType = in.readInt();

            // The share fields are appended after userType both here and in writeToParcel, so they
            // are read correctly only if every earlier read used the right type.
            shareTitle = in.readString();
            shareLink = in.readString();
            shareImg = in.readString();
            shareDesc = in.readString();
        }

        /**
         * Like every String field here, the share title may be null; Parcel's writeString and
         * readString carry a null through unchanged.
         */
        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public int getActivityEnjoy() {
            return activityEnjoy;
        }

        public void setActivityEnjoy(int activityEnjoy) {
            this.activityEnjoy = activityEnjoy;
        }

        public String getActivityImg() {
            return activityImg;
        }

        public void setActivityImg(String activityImg) {
            this.activityImg = activityImg;
        }

        public int getActivityModel() {
            return activityModel;
        }

        public void setActivityModel(int activityModel) {
            this.activityModel = activityModel;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityOrderAmount() {
            return activityOrderAmount;
        }

        public void setActivityOrderAmount(String activityOrderAmount) {
            this.activityOrderAmount = activityOrderAmount;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public String getActivityUserState() {
            return activityUserState;
        }

        public void setActivityUserState(String activityUserState) {
            this.activityUserState = activityUserState;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getCompleteOrderNum() {
            return completeOrderNum;
        }

        public void setCompleteOrderNum(int completeOrderNum) {
            this.completeOrderNum = completeOrderNum;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getEndDateModel() {
            return endDateModel;
        }

        public void setEndDateModel(int endDateModel) {
            this.endDateModel = endDateModel;
        }

        public int getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(int endDateTime) {
            this.endDateTime = endDateTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getEndTimeInterval() {
            return endTimeInterval;
        }

        public void setEndTimeInterval(int endTimeInterval) {
            this.endTimeInterval = endTimeInterval;
        }

        public int getEnjoyReceive() {
            return enjoyReceive;
        }

        public void setEnjoyReceive(int enjoyReceive) {
            this.enjoyReceive = enjoyReceive;
        }

        public int getEnjoySend() {
            return enjoySend;
        }

        public void setEnjoySend(int enjoySend) {
            this.enjoySend = enjoySend;
        }

        public int getHandOutType() {
            return handOutType;
        }

        public void setHandOutType(int handOutType) {
            this.handOutType = handOutType;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public int getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(int limitDay) {
            this.limitDay = limitDay;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getOrderSum() {
            return orderSum;
        }

        public void setOrderSum(int orderSum) {
            this.orderSum = orderSum;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeStr() {
            return orderTypeStr;
        }

        public void setOrderTypeStr(String orderTypeStr) {
            this.orderTypeStr = orderTypeStr;
        }

        public int getPassengerDifferent() {
            return passengerDifferent;
        }

        public void setPassengerDifferent(int passengerDifferent) {
            this.passengerDifferent = passengerDifferent;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getStartTimeInterval() {
            return startTimeInterval;
        }

        public void setStartTimeInterval(int startTimeInterval) {
            this.startTimeInterval = startTimeInterval;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        @Override
        public int describeContents() {
            // Returns 0 for the same reason as the outer class: no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in exactly the order the Parcel constructor reads them; for
            // example, the third value written is activityModel with writeInt, and the third value
            // read is activityModel with readInt.
            dest.writeInt(activityEnjoy);
            dest.writeString(activityImg);
            dest.writeInt(activityModel);
            dest.writeString(activityName);
            dest.writeString(activityOrderAmount);
            dest.writeString(activityUrl);
            dest.writeString(activityUserState);
            dest.writeInt(addTime);
            dest.writeString(amount);
            dest.writeInt(completeOrderNum);
            dest.writeInt(distance);
            dest.writeInt(endDateModel);
            dest.writeInt(endDateTime);
            dest.writeInt(endTime);
            dest.writeInt(endTimeInterval);
            dest.writeInt(enjoyReceive);
            dest.writeInt(enjoySend);
            dest.writeInt(handOutType);
            dest.writeString(hours);
            dest.writeInt(id);
            dest.writeInt(isDisplay);
            dest.writeInt(limitDay);
            dest.writeInt(orderAmount);
            dest.writeInt(orderSum);
            dest.writeInt(orderType);
            dest.writeString(orderTypeStr);
            dest.writeInt(passengerDifferent);
            dest.writeString(regionId);
            dest.writeString(remark);
            dest.writeInt(second);
            dest.writeInt(startTime);
            dest.writeInt(startTimeInterval);
            dest.writeInt(status);
            dest.writeInt(userType);

            // Written last, after userType, matching the last four reads in the constructor.
            dest.writeString(shareTitle);
            dest.writeString(shareLink);
            dest.writeString(shareImg);
            dest.writeString(shareDesc);
        }

        /**
         * Used both by the Parcel machinery directly and by RedPackageModel's readParcelable call
         * to rebuild the nested record.
         */
        public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
            @Override
            public ActivityInfoBean createFromParcel(Parcel in) {
                return new ActivityInfoBean(in);
            }

            @Override
            public ActivityInfoBean[] newArray(int size) {
                // Fills nothing; every slot of the new array is null.
                return new ActivityInfoBean[size];
            }
        };
    }
}
