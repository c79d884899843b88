/*
 * Plain holder for one pending trip as a driver sees it: route endpoints and distances, user and
 * car details, and order identifiers and status, each reached through an unchecked getter and
 * setter. Unlike the nearby models it does not implement Parcelable, so it cannot travel in an
 * Intent or Bundle as one. Distances and several place fields are kept as Strings and never parsed
 * here, while ids, times and counts are ints. One count is a boxed Integer that can be null.
 */
package app.zc.com.base.model;

/**
 * 司机待接行程model
 */
public class DriverPendingStrokeModel {
    /**
     * Kept as text exactly as set. Nothing here converts it, so a caller that compares or adds
     * distances must parse the strings itself.
     */
    private String arriveDistance;
    private String arriveLocal;
    private String arriveName;
    private String avatar;
    private String carBrand;

    private String carColor;

    private int commonId;

    private String distance;

    private String driverPoint;

    private int driverUid;

    /**
     * inFrDriverOrder and isFrDriverOrder are two distinct int fields with their own accessors,
     * and setting one leaves the other untouched.
     */
    private int inFrDriverOrder;

    private String inviteUser;

    private int isFrDriverOrder;

    /**
     * isInvite is a String while isPay is an int; callers must test each in its own type.
     */
    private String isInvite;

    private int isPay;

    private String orderLocal;

    private String orderName;

    private String orderSn;

    private int orderStatus;

    private int orderTime;

    private int orderType;

    private int peopleCount;

    private int regionId;

    private String startDistance;

    private String startLocal;

    private String startName;

    private int startTime;

    private String userName;

    /**
     * Stored as given, with no format or emptiness check.
     */
    private String userPhone;
    /**
     * This is the only boxed field. It stays null until set, while every int field starts at 0.
     */
    private Integer unFinishOrderCount;

    /**
     * Returns null if the value was never set. Assigning the result to an int unboxes it and
     * throws NullPointerException in that case, so callers should check for null first.
     */
    public Integer getUnFinishOrderCount() {
        return unFinishOrderCount;
    }

    public void setUnFinishOrderCount(Integer unFinishOrderCount) {
        this.unFinishOrderCount = unFinishOrderCount;
    }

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getIsInvite() {
        return isInvite;
    }

    public void setIsInvite(String isInvite) {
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
