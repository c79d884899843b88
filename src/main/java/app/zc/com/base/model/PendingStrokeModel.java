/*
 * Carries two lists of order records, one of unfinished and one of overtime orders, as plain
 * get/set data with no logic of its own. The outer class only holds the two lists. Each element is
 * one of two nested static record classes that have the same field names and differ only in the
 * type of driverPoint: a double in the unfinished records and an int in the overtime ones. No
 * method validates or copies anything, so what is set is exactly what is read back, null included.
 */
package app.zc.com.base.model;

import java.util.List;

/**
 * Both lists start out null and stay null until their setters run, so callers must check for null
 * before iterating, not only for an empty list.
 */
public class PendingStrokeModel {


    /**
     * Elements are UnfinishedOrdersBean records; the list may hold any number of them, including
     * none, and nothing here prevents duplicate or null elements.
     */
    private List<UnfinishedOrdersBean> unfinishedOrders;
    /**
     * Elements are OvertimeOrdersBean records, a separate type from the unfinished ones, so one
     * list cannot be assigned to the other even though the fields share names.
     */
    private List<OvertimeOrdersBean> overtimeOrders;

    /**
     * Returns the stored list itself, so adding or removing elements through the result also
     * changes this model's contents.
     */
    public List<UnfinishedOrdersBean> getUnfinishedOrders() {
        return unfinishedOrders;
    }

    /**
     * Stores the given reference as is, null included; later changes made through the caller's
     * list show up in this model.
     */
    public void setUnfinishedOrders(List<UnfinishedOrdersBean> unfinishedOrders) {
        this.unfinishedOrders = unfinishedOrders;
    }

    /**
     * Same as getUnfinishedOrders: the live list or null, never a copy.
     */
    public List<OvertimeOrdersBean> getOvertimeOrders() {
        return overtimeOrders;
    }

    /**
     * Keeps the caller's list reference without copying or checking it.
     */
    public void setOvertimeOrders(List<OvertimeOrdersBean> overtimeOrders) {
        this.overtimeOrders = overtimeOrders;
    }

    /**
     * One unfinished order as a flat set of fields, each with a trivial getter and setter. A
     * record built without setter calls has 0 in each int, 0.0 in driverPoint and null in each
     * String.
     */
    public static class UnfinishedOrdersBean {

        /**
         * arriveDistance, distance and startDistance are three independent int fields; none is
         * computed from the others, so each must be set on its own.
         */
        private int arriveDistance;
        private String arriveLocal;
        private String arriveName;
        private String avatar;
        private String carBrand;
        private String carColor;
        private int commonId;
        private int distance;
        /**
         * Held as a double here, unlike the int driverPoint of OvertimeOrdersBean, so fractional
         * values such as 4.5 are kept as set.
         */
        private double driverPoint;
        private int driverUid;
        /**
         * inFrDriverOrder and isFrDriverOrder are two separate int fields with their own
         * accessors; setting one does not change the other.
         */
        private int inFrDriverOrder;
        private String inviteUser;
        private int isFrDriverOrder;
        /**
         * isInvite and isPay are ints, not booleans, and nothing here limits them to 0 and 1, so
         * any int value is stored and returned as is.
         */
        private int isInvite;
        private int isPay;
        /**
         * orderLocal, startLocal and arriveLocal are Strings stored verbatim; the setters do no
         * parsing or format check.
         */
        private String orderLocal;
        private String orderName;
        private String orderSn;
        /**
         * orderStatus and orderType are raw ints; no constants or checks in this class define
         * which values are allowed.
         */
        private int orderStatus;
        /**
         * orderTime and startTime are ints and the accessors do no conversion, so whatever the
         * setter receives is what the getter returns.
         */
        private int orderTime;
        private int orderType;
        /**
         * peopleCount accepts any int, zero and negative values included, because the setter does
         * no range check.
         */
        private int peopleCount;
        /**
         * regionId is an int in both order records.
         */
        private int regionId;
        private int startDistance;
        private String startLocal;
        private String startName;
        private int startTime;
        /**
         * userName and userPhone are plain Strings, null until set.
         */
        private String userName;
        private String userPhone;

        public int getArriveDistance() {
            return arriveDistance;
        }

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

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public double getDriverPoint() {
            return driverPoint;
        }

        public void setDriverPoint(double driverPoint) {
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

        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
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

    /**
     * Mirrors UnfinishedOrdersBean field for field but shares no supertype with it. Code that
     * handles both kinds needs separate handling for each, and a field added to one class is not
     * added to the other.
     */
    public static class OvertimeOrdersBean {

        private int arriveDistance;
        private String arriveLocal;
        private String arriveName;
        private String avatar;
        private String carBrand;
        private String carColor;
        private int commonId;
        private int distance;
        /**
         * An int here, so only whole values can be held, unlike the double in
         * UnfinishedOrdersBean.
         */
        private int driverPoint;
        private int driverUid;
        private int inFrDriverOrder;
        private String inviteUser;
        private int isFrDriverOrder;
        private int isInvite;
        private int isPay;
        private String orderLocal;
        private String orderName;
        private String orderSn;
        private int orderStatus;
        private int orderTime;
        private int orderType;
        private int peopleCount;
        private int regionId;
        private int startDistance;
        private String startLocal;
        private String startName;
        private int startTime;
        private String userName;
        private String userPhone;

        public int getArriveDistance() {
            return arriveDistance;
        }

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

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDriverPoint() {
            return driverPoint;
        }

        /**
         * Takes an int, so moving a value from UnfinishedOrdersBean.getDriverPoint needs an
         * explicit cast that truncates toward zero: 4.8 becomes 4, and 4.2 also becomes 4.
         */
        public void setDriverPoint(int driverPoint) {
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

        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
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
}
