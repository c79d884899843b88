/*
 * Holds the full detail of one ride order as plain fields: route, driver and car, times, money
 * amounts and status. It is Parcelable, so it can be passed between Android components.
 * writeToParcel writes every field in a fixed sequence. The protected Parcel constructor, reached
 * through CREATOR.createFromParcel, reads the fields back in exactly that sequence, and the track
 * list locals comes last in both. The getters and setters only read and replace single fields,
 * with no checks and no derived values. A Parcel stores values without names, so any field added,
 * removed or retyped must change both methods at the same position.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailModel implements Parcelable{

    private int afterDriverDepartFreeCancelTime; // 司机出发预约即时单免费取消时间

    private int arriveAppointmentTime; //到达预约地时间

    private String arriveAppointmentTimeStr; //到达预约地时间描述

    private String arriveLocal;  //目的地坐标

    private String arriveName;  //目的地名称

    private int arriveTime; //到达目的地时间

    private String arriveTimeStr; //到达目的地时间描述

    private int beforeBookFreeCancelTime; //预约即时单司机未出发免费取消时间

    private int book; //0即时单 1预约单

    private int bookTime; //预约发车时间

    private String carBrand; //车型品牌

    private String carModel; //车型类别

    private String carPlate; //车牌号

    private String carType; //车辆类型

    private String color; //车辆颜色

    /**
     * Like sid, terminalId and traceId below, this int is only stored, parceled in its fixed slot
     * and exposed through its getter and setter. Nothing in this class reads it otherwise.
     */
    private int commonId;

    private int couponId; // 优惠券id

    private int couponPrice; // 优惠券金额

    private int couponType; // 优惠券类型

    private int departTime; // 司机出发时间

    private String departTimeStr; // 司机出发时间描述

    private String driverAvatar; //司机头像

    private String driverName; //司机名称

    private String driverPhone; //司机电话

    private double driverPoint; //司机得分

    private int freeCancellationTime; //免费取消时间秒

    private String freeCancellationTimeStr; //免费取消时间描述

    private int freeWaitTime; //免费等待时间秒

    /**
     * This field is separate from freeWaitTime and is parceled directly after it. Both are ints,
     * so swapping their read or write order would raise no error but would silently exchange the
     * two values.
     */
    private int freeWaitingTime;

    private int giftsMoney; //消耗礼金 -金额

    private int mileMoney; //里程金额 -金额

    private int needPrice; //订单金额

    /**
     * Although it is declared here, this list is parceled as the very last item, after
     * walletMoney, in both writeToParcel and the Parcel constructor. It may be null, and a null
     * list comes back as null.
     */
    private List<String> locals; //轨迹

    private String offCarTime; //下车时间

    private String onCarTime; //上车时间

    private String orderSn; //订单唯一编号

    private int orderStatus; //订单状态:1草稿 2待支付 3待服务(未指定司机 已指定司机) 4服务中 5已支付 50已评价 11司机拒绝订单 12乘客取消订单 13超时未支付 14系统错误订单

    private String orderStatusStr; //订单状态描述: 1草稿 2待支付 3待服务(未指定司机 已指定司机) 4服务中 5待支付 50已评价 11司机拒绝订单 12乘客取消订单 13超时未支付 14系统错误订单

    private int orderTime; //下单时间戳

    private String orderTimeStr; //下单时间

    private int orderType; //订单支付状态：0未支付 1 已支付

    private String orderTypeStr;//订单支付状态描述

    private int originalPrice; //应付金额

    private int passengerCancelFee; //取消费

    private int platformPrice; //已付

    private int realDistance; //实际里程

    private int sid;

    private int spendableGiftsMoney;  //可用礼金

    private String startLocal; // 起始地坐标

    private String startName; // 起始地名称

    private int terminalId;

    private int thirdPay; //支付宝支付或微信支付金额

    private int timeMoney; //时长金额 -金额

    private int totalOrders; //订单数量

    private int traceId;

    private String useTime; //用时

    private int userMoney; //用户账户余额使用

    private int walletMoney;

    /**
     * Rebuilds an instance by reading each field in the same sequence writeToParcel wrote it,
     * because the Parcel holds only raw values. One read out of step shifts every later field into
     * the wrong member. The constructor is protected, so callers outside this package get
     * instances through CREATOR.
     */
    protected OrderDetailModel(Parcel in) {
        afterDriverDepartFreeCancelTime = in.readInt();
        arriveAppointmentTime = in.readInt();
        // readString returns null when null was written, so a missing text field arrives as null
        // rather than as an empty string.
        arriveAppointmentTimeStr = in.readString();
        arriveLocal = in.readString();
        arriveName = in.readString();
        arriveTime = in.readInt();
        arriveTimeStr = in.readString();
        beforeBookFreeCancelTime = in.readInt();
        book = in.readInt();
        bookTime = in.readInt();
        carBrand = in.readString();
        carModel = in.readString();
        carPlate = in.readString();
        carType = in.readString();
        color = in.readString();
        commonId = in.readInt();
        couponId = in.readInt();
        couponPrice = in.readInt();
        couponType = in.readInt();
        departTime = in.readInt();
        departTimeStr = in.readString();
        driverAvatar = in.readString();
        driverName = in.readString();
        driverPhone = in.readString();
        // driverPoint is the only double. It is read with readDouble to match writeDouble, and
        // reading it as an int would misalign every field after it.
        driverPoint = in.readDouble();
        freeCancellationTime = in.readInt();
        freeCancellationTimeStr = in.readString();
        freeWaitTime = in.readInt();
        freeWaitingTime = in.readInt();
        giftsMoney = in.readInt();
        mileMoney = in.readInt();
        needPrice = in.readInt();
        offCarTime = in.readString();
        onCarTime = in.readString();
        orderSn = in.readString();
        orderStatus = in.readInt();
        orderStatusStr = in.readString();
        orderTime = in.readInt();
        orderTimeStr = in.readString();
        orderType = in.readInt();
        orderTypeStr = in.readString();
        originalPrice = in.readInt();
        passengerCancelFee = in.readInt();
        platformPrice = in.readInt();
        realDistance = in.readInt();
        sid = in.readInt();
        spendableGiftsMoney = in.readInt();
        startLocal = in.readString();
        startName = in.readString();
        terminalId = in.readInt();
        thirdPay = in.readInt();
        timeMoney = in.readInt();
        totalOrders = in.readInt();
        traceId = in.readInt();
        useTime = in.readString();
        userMoney = in.readInt();
        walletMoney = in.readInt();
        // createStringArrayList builds a new ArrayList from the parcel, or returns null if null
        // was written. The restored list is therefore never the sender's own list object.
        locals = in.createStringArrayList();
    }

    /**
     * The Android framework finds this public static field by the exact name CREATOR when it
     * unparcels this type, for example from a Bundle.
     */
    public static final Creator<OrderDetailModel> CREATOR = new Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which does all the field reads.
            return new OrderDetailModel(in);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The framework uses it
            // when it unparcels arrays of this type.
            return new OrderDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // no file descriptors are written
        return 0;
    }

    /**
     * Writes the fields in the order the constructor reads them. For example, the sixth write is
     * arriveTime, and the sixth read is also arriveTime. flags is ignored, so the output is the
     * same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(afterDriverDepartFreeCancelTime);
        dest.writeInt(arriveAppointmentTime);
        // writeString accepts null, so text fields need no null check before they are written.
        dest.writeString(arriveAppointmentTimeStr);
        dest.writeString(arriveLocal);
        dest.writeString(arriveName);
        dest.writeInt(arriveTime);
        dest.writeString(arriveTimeStr);
        dest.writeInt(beforeBookFreeCancelTime);
        dest.writeInt(book);
        dest.writeInt(bookTime);
        dest.writeString(carBrand);
        dest.writeString(carModel);
        dest.writeString(carPlate);
        dest.writeString(carType);
        dest.writeString(color);
        dest.writeInt(commonId);
        dest.writeInt(couponId);
        dest.writeInt(couponPrice);
        dest.writeInt(couponType);
        dest.writeInt(departTime);
        dest.writeString(departTimeStr);
        dest.writeString(driverAvatar);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        // This must remain writeDouble, because the constructor reads this slot with readDouble.
        dest.writeDouble(driverPoint);
        dest.writeInt(freeCancellationTime);
        dest.writeString(freeCancellationTimeStr);
        dest.writeInt(freeWaitTime);
        dest.writeInt(freeWaitingTime);
        dest.writeInt(giftsMoney);
        dest.writeInt(mileMoney);
        dest.writeInt(needPrice);
        dest.writeString(offCarTime);
        dest.writeString(onCarTime);
        dest.writeString(orderSn);
        dest.writeInt(orderStatus);
        dest.writeString(orderStatusStr);
        dest.writeInt(orderTime);
        dest.writeString(orderTimeStr);
        dest.writeInt(orderType);
        dest.writeString(orderTypeStr);
        dest.writeInt(originalPrice);
        dest.writeInt(passengerCancelFee);
        dest.writeInt(platformPrice);
        dest.writeInt(realDistance);
        dest.writeInt(sid);
        dest.writeInt(spendableGiftsMoney);
        dest.writeString(startLocal);
        dest.writeString(startName);
        dest.writeInt(terminalId);
        dest.writeInt(thirdPay);
        dest.writeInt(timeMoney);
        dest.writeInt(totalOrders);
        dest.writeInt(traceId);
        dest.writeString(useTime);
        dest.writeInt(userMoney);
        dest.writeInt(walletMoney);
        // writeStringList records the size and then each element, and it accepts a null list. It
        // must stay last, matching createStringArrayList at the end of the constructor.
        dest.writeStringList(locals);
    }

    /**
     * These accessors read or replace one field each, with no validation, copying or unit
     * conversion. A setter never updates the matching Str description field.
     */
    public int getAfterDriverDepartFreeCancelTime() {
        return afterDriverDepartFreeCancelTime;
    }

    public void setAfterDriverDepartFreeCancelTime(int afterDriverDepartFreeCancelTime) {
        this.afterDriverDepartFreeCancelTime = afterDriverDepartFreeCancelTime;
    }

    public int getArriveAppointmentTime() {
        return arriveAppointmentTime;
    }

    public void setArriveAppointmentTime(int arriveAppointmentTime) {
        this.arriveAppointmentTime = arriveAppointmentTime;
    }

    public String getArriveAppointmentTimeStr() {
        return arriveAppointmentTimeStr;
    }

    public void setArriveAppointmentTimeStr(String arriveAppointmentTimeStr) {
        this.arriveAppointmentTimeStr = arriveAppointmentTimeStr;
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

    public int getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getArriveTimeStr() {
        return arriveTimeStr;
    }

    public void setArriveTimeStr(String arriveTimeStr) {
        this.arriveTimeStr = arriveTimeStr;
    }

    public int getBeforeBookFreeCancelTime() {
        return beforeBookFreeCancelTime;
    }

    public void setBeforeBookFreeCancelTime(int beforeBookFreeCancelTime) {
        this.beforeBookFreeCancelTime = beforeBookFreeCancelTime;
    }

    public int getBook() {
        return book;
    }

    /**
     * Any int is accepted. The field comment lists 0 and 1, but nothing here enforces that.
     */
    public void setBook(int book) {
        this.book = book;
    }

    public int getBookTime() {
        return bookTime;
    }

    public void setBookTime(int bookTime) {
        this.bookTime = bookTime;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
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

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getDepartTime() {
        return departTime;
    }

    public void setDepartTime(int departTime) {
        this.departTime = departTime;
    }

    public String getDepartTimeStr() {
        return departTimeStr;
    }

    public void setDepartTimeStr(String departTimeStr) {
        this.departTimeStr = departTimeStr;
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

    public double getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(double driverPoint) {
        this.driverPoint = driverPoint;
    }

    public int getFreeCancellationTime() {
        return freeCancellationTime;
    }

    public void setFreeCancellationTime(int freeCancellationTime) {
        this.freeCancellationTime = freeCancellationTime;
    }

    public String getFreeCancellationTimeStr() {
        return freeCancellationTimeStr;
    }

    public void setFreeCancellationTimeStr(String freeCancellationTimeStr) {
        this.freeCancellationTimeStr = freeCancellationTimeStr;
    }

    public int getFreeWaitTime() {
        return freeWaitTime;
    }

    public void setFreeWaitTime(int freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public int getFreeWaitingTime() {
        return freeWaitingTime;
    }

    public void setFreeWaitingTime(int freeWaitingTime) {
        this.freeWaitingTime = freeWaitingTime;
    }

    public int getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(int giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public int getMileMoney() {
        return mileMoney;
    }

    public void setMileMoney(int mileMoney) {
        this.mileMoney = mileMoney;
    }

    /**
     * The price fields are independent ints. This class computes no relation between needPrice,
     * originalPrice, platformPrice, thirdPay or the coupon and gift amounts, so each must be set
     * on its own.
     */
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

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Stores the code only. orderStatusStr keeps its old text until setOrderStatusStr is called as
     * well.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public int getOrderTime() {
        return orderTime;
    }

    /**
     * Setting the timestamp leaves orderTimeStr unchanged, so the two can disagree until both are
     * set.
     */
    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTimeStr() {
        return orderTimeStr;
    }

    public void setOrderTimeStr(String orderTimeStr) {
        this.orderTimeStr = orderTimeStr;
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

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPassengerCancelFee() {
        return passengerCancelFee;
    }

    public void setPassengerCancelFee(int passengerCancelFee) {
        this.passengerCancelFee = passengerCancelFee;
    }

    public int getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(int platformPrice) {
        this.platformPrice = platformPrice;
    }

    public int getRealDistance() {
        return realDistance;
    }

    public void setRealDistance(int realDistance) {
        this.realDistance = realDistance;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpendableGiftsMoney() {
        return spendableGiftsMoney;
    }

    public void setSpendableGiftsMoney(int spendableGiftsMoney) {
        this.spendableGiftsMoney = spendableGiftsMoney;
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

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public int getThirdPay() {
        return thirdPay;
    }

    public void setThirdPay(int thirdPay) {
        this.thirdPay = thirdPay;
    }

    public int getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(int timeMoney) {
        this.timeMoney = timeMoney;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public int getTraceId() {
        return traceId;
    }

    public void setTraceId(int traceId) {
        this.traceId = traceId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public int getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(int userMoney) {
        this.userMoney = userMoney;
    }

    public int getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(int walletMoney) {
        this.walletMoney = walletMoney;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this model
     * and in any later parcel write.
     */
    public List<String> getLocals() {
        return locals;
    }

    /**
     * Keeps a reference to the caller's list, so later changes by the caller are seen here. null
     * is accepted and parcels as null.
     */
    public void setLocals(List<String> locals) {
        this.locals = locals;
    }
}
