/*
 * Holds one hitch trip order as a plain mutable bean: each private field has a getter that returns
 * it and a setter that overwrites it, with no validation, conversion or derived values. No field
 * is computed from another, so callers must keep related values such as the prices, distances and
 * times consistent themselves. Unset int fields read as 0 and unset String fields as null, so a
 * reader cannot tell a missing number from a real zero.
 */
package app.zc.com.base.model;

public class HitchDiscoveryOrderSModel {
    /**
     * Kept as text, unlike the int distance field, so any arithmetic needs parsing first; a null
     * or non-numeric value is stored and returned unchanged.
     */
    private String arriveDistance;//	目的地距离公里
    /**
     * Stored exactly as given; this class neither splits the coordinate pair nor checks it against
     * the format in the note, so parsing is left to the reader.
     */
    private String arriveLocal;//	目的地经纬度，格式：bd107321.32,bd91271.32
    private String arriveName;//	目的地名称
    /**
     * An int id that reads 0 until set; it sits beside the int regionId for the boarding side and
     * the String startCode, so the city ids are not all of one type.
     */
    private int arriveRegionId;//	目的地城市id
    private String avatarThumb;//	搭车人图标
    private String beforeTrid;//	最先播单id
    private String cityName;//	城市名称
    /**
     * 0 is also the default, so an order with no line set and one whose line id is 0 look the
     * same.
     */
    private int commonId;//	常用线路id
    private int couponId;//	优惠券id
    /**
     * Prices here mix types: couponPrice, mosaicPrice, orderPrice, orderSum, originalPrice and
     * thankPrice are ints, while mileagePrice, needPrice, platformPrice, priceSpread, rewardPrice
     * and startingFare are Strings, so adding or comparing them needs explicit conversion.
     */
    private int couponPrice;//	优惠券价格
    private String delInitDistance;//	预估司机到上车点距离公里
    /**
     * Only this field and maybeDistance are ints; arriveDistance, delInitDistance, realDistance
     * and startDistance are Strings, so mixing them in a calculation needs parsing.
     */
    private int distance;//	公里数
    private int driverEvaluate;//	车主评价
    private String driverName;
    private String driverPhone;
    private int driverPoint;//	车主评价
    /**
     * The driver id is a String while uid is an int, so comparing ids across the two needs a
     * conversion.
     */
    private String driverUid;//	司机id
    private String frOrderNumber;//	代发的行程单号
    /**
     * The is-prefixed flags are split by type: isFrDriverOrder, isInter, isInvite and isRefund are
     * Strings, isMosaic and isPay are ints, and none is a boolean, so each must be compared
     * against its own encoded value.
     */
    private String isFrDriverOrder;//	是否代发行程
    private String isInter;//	是否跨城
    private String isInvite;//	是否邀请
    private int isMosaic;//	是否拼车
    private int isPay;//	是否结算
    private String isRefund;//	是否退款
    private int maybeDistance;//	推介偶路公里数
    private String mileagePrice;//	里程价格
    private int mosaicPrice;//	拼车价格
    private String needPrice;//	需要支付的金额（需要退还的金额）
    /**
     * The boarding and alighting times onCarTime and offCarTime are Strings, while startTime and
     * orderTime are ints, so the two kinds cannot be compared without parsing.
     */
    private String offCarTime;//	下车时间
    private String onCarTime;//	上车时间戳
    private int orderPrice;//	行程单剩余价格
    private String orderSn;//	单号
    /**
     * No status codes are defined in this class; the setter accepts any int.
     */
    private int orderStatus;//	状态
    private int orderSum;//	行程单总价
    /**
     * As an int this holds at most 2147483647, and the same limit applies to startTime.
     */
    private int orderTime;//	时间戳(预约下单时间)
    /**
     * The codes in the note are not enforced: the setter takes any int, and an order whose type
     * was never set reads 0, which is none of them.
     */
    private int orderType;//	行程类型（1 固定 2预约  3约单）
    private int originalPrice;//	原价
    private String passengerPhone;//	乘客电话
    private String payTool;//	支付方式
    /**
     * Not range-checked, so 0 or a negative count is stored as given.
     */
    private int peopleCount;//	同行人数
    private String platformPrice;//	平台抽佣值
    private int point;//	积分
    private String priceSpread;//	动态调价费用
    private String realDistance;//	行驶公里数
    private int regionId;//	城市id
    private String rewardPrice;//	跑单奖励费用
    private String secretNo;//	虚拟电话
    private String sid;//	商户id
    private String startCode;//	隐藏城市id
    private String startDistance;//	距离公里
    private String startLocal;//	上车所使用经纬度，格式：bd08585.32,bd9623.32
    private String startName;//	上车点名称
    private int startTime;//	上车时间戳
    private String startingFare;//	拼车起步价
    private int thankPrice;//	赠送金额
    private String tid;//	trid
    private int uid;//	用户id
    private String underwayTrid;//	最先播单id
    private String userGender;//	乘客性别
    private String username;//	乘客名称
    /**
     * Each accessor below reads or writes a single field directly, so a getter returns exactly the
     * last value passed to its setter, or the type default if none was.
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

    public String getDelInitDistance() {
        return delInitDistance;
    }

    public void setDelInitDistance(String delInitDistance) {
        this.delInitDistance = delInitDistance;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Negative values are accepted too, and nothing ties this value to maybeDistance or
     * realDistance.
     */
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

    /**
     * Stores the text as passed; the setter does not check that it is numeric or look at its sign.
     */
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

    /**
     * Any int is stored; the setter does not check it against the listed order types.
     */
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

    /**
     * Like setArriveLocal, stores the coordinate text unchanged with no format check.
     */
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

    /**
     * Overwrites the int user id; 0 is also its value before any call.
     */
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
     * The class defines no equals, hashCode or toString, so two instances with identical field
     * values are still unequal under equals.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
