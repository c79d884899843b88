/*
 * Holds a large set of order, route, price and schedule values as private fields with getters and
 * setters, and lets Android copy the whole object across components by flattening it into a
 * Parcel. writeToParcel writes the values in one fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence. Any field added to one of the
 * two methods must be added at the same position in the other, or every later value is read into
 * the wrong field. Booleans travel as single bytes, the two nullable Double prices carry a
 * presence byte, and the IntercityTimeModel list travels as a typed list. The nested
 * ThreeDayTimesBean and RunsBean types have their own matching write/read pairs.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel and is protected, so Java generates no no-argument
 * constructor. Code outside this package and its subclasses therefore gets instances through
 * CREATOR and changes them with the setters.
 */
public class IntercityReOrderModel implements Parcelable {

    /**
     * Primitive double, so it defaults to 0.0 and is never null; it is parcelled near the very
     * end, after standardPrice.
     */
    private double unitPrice;//单价
    /**
     * A whole-number int, unlike unitPrice; parcelled as an int between modelName and unitPrice.
     */
    private int standardPrice;//建议价格
    private String carImg;
    private String modelName;

    /**
     * startAreaId and endAreaId are the last two ints in the parcel, start before end.
     */
    private int startAreaId;
    /**
     * Boxed Double so it can hold null. The getter can therefore return null, and a caller that
     * unboxes it into a double must check for null first.
     */
    private Double needPrice;   //补单价格
    /**
     * Also a boxed, nullable Double; in the parcel it follows couponId and is preceded by its own
     * presence byte.
     */
    private Double couponPrice; //可用优惠券金额

    public int getStartAreaId() {
        return startAreaId;
    }

    public void setStartAreaId(int startAreaId) {
        this.startAreaId = startAreaId;
    }

    public int getEndAreaId() {
        return endAreaId;
    }

    public void setEndAreaId(int endAreaId) {
        this.endAreaId = endAreaId;
    }

    /**
     * Declared here, after its accessors; where a field is declared has no effect on the parcel
     * layout, which only the constructor and writeToParcel fix.
     */
    private int endAreaId;

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(int standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    private String arriveCode;
    private String arriveLocal;
    private String arriveName;
    private int awardMoney;

    private int banciId;
    /**
     * Parcelled as one byte: 1 for true, 0 for false.
     */
    private boolean cancel;

    private String cancelReason;
    private int cancelTime;
    private int carId;
    private int charterCarId;
    private String contactName;
    private String contactNumber;
    /**
     * Parcelled as a byte in the same way as cancel, right after contactNumber.
     */
    private boolean contract;
    private int couponId;

    private String depTime;
    private String destTime;
    private String dis;
    private int driverId;
    private String driverName;
    private int evaluate;
    private String forceCancelRate;
    private String forceCancelTip;
    private int handleBill;
    private int id;
    private int isDel;
    private int isMorning;
    private int isPay;
    private int isWallet;
    private String journey;
    private String localTable;
    private int memberId;
    private int needBill;
    private int orderCode;
    private String orderLocal;
    private String orderName;
    private int orderPrice;
    private String orderSn;
    private int orderStatus;
    private int orderTime;
    private int overflowPrice;
    private int passengerNumber;
    private int payTime;
    private int paytool;
    /**
     * The only primitive double among the order fields; it must be written with writeDouble and
     * read with readDouble so the reader stays aligned.
     */
    private double platformPrice;
    private boolean reSubmitTimeOut;
    private int refundFee;
    private String remarks;
    private String secretNo;
    private String startCode;
    private String startLocal;
    private String startName;
    private int startTime;
    private String subsId;
    private int thirdPrice;
    private int userMoney;

    /**
     * Reads the values in the same order that writeToParcel wrote them. readString returns null
     * where a null string was written, so String fields can come back null, while int and boolean
     * fields always get a value.
     */
    protected IntercityReOrderModel(Parcel in) {
        arriveCode = in.readString();
        arriveLocal = in.readString();
        arriveName = in.readString();
        awardMoney = in.readInt();
        banciId = in.readInt();
        // Any nonzero byte reads as true, and the writer only ever emits 0 or 1.
        cancel = in.readByte() != 0;
        cancelReason = in.readString();
        cancelTime = in.readInt();
        carId = in.readInt();
        charterCarId = in.readInt();
        contactName = in.readString();
        contactNumber = in.readString();
        contract = in.readByte() != 0;
        couponId = in.readInt();
        // The presence byte is read first. A 0 means no double follows, so nothing more is read
        // and the next readString lines up with depTime.
        if (in.readByte() == 0) {
            couponPrice = null;
        } else {
            couponPrice = in.readDouble();
        }
        depTime = in.readString();
        destTime = in.readString();
        dis = in.readString();
        driverId = in.readInt();
        driverName = in.readString();
        evaluate = in.readInt();
        forceCancelRate = in.readString();
        forceCancelTip = in.readString();
        handleBill = in.readInt();
        id = in.readInt();
        isDel = in.readInt();
        isMorning = in.readInt();
        isPay = in.readInt();
        isWallet = in.readInt();
        journey = in.readString();
        localTable = in.readString();
        memberId = in.readInt();
        needBill = in.readInt();
        // The same presence-byte scheme as couponPrice: 0 leaves needPrice null, and any other
        // value is followed by the double itself.
        if (in.readByte() == 0) {
            needPrice = null;
        } else {
            needPrice = in.readDouble();
        }
        orderCode = in.readInt();
        orderLocal = in.readString();
        orderName = in.readString();
        orderPrice = in.readInt();
        orderSn = in.readString();
        orderStatus = in.readInt();
        orderTime = in.readInt();
        overflowPrice = in.readInt();
        passengerNumber = in.readInt();
        payTime = in.readInt();
        paytool = in.readInt();
        // readDouble here matches the writeDouble in writeToParcel; reading it as an int would
        // shift every later field.
        platformPrice = in.readDouble();
        reSubmitTimeOut = in.readByte() != 0;
        refundFee = in.readInt();
        remarks = in.readString();
        secretNo = in.readString();
        startCode = in.readString();
        startLocal = in.readString();
        startName = in.readString();
        startTime = in.readInt();
        subsId = in.readString();
        thirdPrice = in.readInt();
        userMoney = in.readInt();
        // Each element is rebuilt by IntercityTimeModel.CREATOR, so that class's own write/read
        // pair must agree as well. A list written as null comes back as null, not as an empty
        // list.
        threeDayTimes = in.createTypedArrayList(IntercityTimeModel.CREATOR);
        // The six trailing fields are read after the list because writeToParcel writes them after
        // it.
        carImg = in.readString();
        modelName = in.readString();
        standardPrice = in.readInt();
        unitPrice = in.readDouble();
        startAreaId = in.readInt();
        endAreaId = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * field must keep its name and modifiers.
     */
    public static final Creator<IntercityReOrderModel> CREATOR = new Creator<IntercityReOrderModel>() {
        @Override
        public IntercityReOrderModel createFromParcel(Parcel in) {
            return new IntercityReOrderModel(in);
        }

        @Override
        public IntercityReOrderModel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; Android fills it when
            // it unparcels arrays of this type.
            return new IntercityReOrderModel[size];
        }
    };

    public String getArriveCode() {
        return arriveCode;
    }

    public void setArriveCode(String arriveCode) {
        this.arriveCode = arriveCode;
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

    public int getAwardMoney() {
        return awardMoney;
    }

    public void setAwardMoney(int awardMoney) {
        this.awardMoney = awardMoney;
    }

    public int getBanciId() {
        return banciId;
    }

    public void setBanciId(int banciId) {
        this.banciId = banciId;
    }


    /**
     * Boolean getters use the is prefix, while int flag fields such as isDel keep get as in
     * getIsDel.
     */
    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCharterCarId() {
        return charterCarId;
    }

    public void setCharterCarId(int charterCarId) {
        this.charterCarId = charterCarId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }


    public boolean isContract() {
        return contract;
    }

    public void setContract(boolean contract) {
        this.contract = contract;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * May return null; a null value is kept through a parcel round trip by the presence byte.
     */
    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getDestTime() {
        return destTime;
    }

    public void setDestTime(String destTime) {
        this.destTime = destTime;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getForceCancelRate() {
        return forceCancelRate;
    }

    public void setForceCancelRate(String forceCancelRate) {
        this.forceCancelRate = forceCancelRate;
    }

    public String getForceCancelTip() {
        return forceCancelTip;
    }

    public void setForceCancelTip(String forceCancelTip) {
        this.forceCancelTip = forceCancelTip;
    }

    public int getHandleBill() {
        return handleBill;
    }

    public void setHandleBill(int handleBill) {
        this.handleBill = handleBill;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsMorning() {
        return isMorning;
    }

    public void setIsMorning(int isMorning) {
        this.isMorning = isMorning;
    }


    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsWallet() {
        return isWallet;
    }

    public void setIsWallet(int isWallet) {
        this.isWallet = isWallet;
    }

    public String getJourney() {
        return journey;
    }

    public void setJourney(String journey) {
        this.journey = journey;
    }

    public String getLocalTable() {
        return localTable;
    }

    public void setLocalTable(String localTable) {
        this.localTable = localTable;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getNeedBill() {
        return needBill;
    }

    public void setNeedBill(int needBill) {
        this.needBill = needBill;
    }

    /**
     * May return null, like getCouponPrice.
     */
    public Double getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(Double needPrice) {
        this.needPrice = needPrice;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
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

    public int getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public int getOverflowPrice() {
        return overflowPrice;
    }

    public void setOverflowPrice(int overflowPrice) {
        this.overflowPrice = overflowPrice;
    }

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(int passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }


    public int getPaytool() {
        return paytool;
    }

    public void setPaytool(int paytool) {
        this.paytool = paytool;
    }

    public double getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(double platformPrice) {
        this.platformPrice = platformPrice;
    }

    public boolean isReSubmitTimeOut() {
        return reSubmitTimeOut;
    }

    public void setReSubmitTimeOut(boolean reSubmitTimeOut) {
        this.reSubmitTimeOut = reSubmitTimeOut;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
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

    public String getSubsId() {
        return subsId;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public int getThirdPrice() {
        return thirdPrice;
    }

    public void setThirdPrice(int thirdPrice) {
        this.thirdPrice = thirdPrice;
    }

    public int getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(int userMoney) {
        this.userMoney = userMoney;
    }


    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
     * it can be null if none was set or a null list was parcelled.
     */
    public List<IntercityTimeModel> getThreeDayTimes() {
        return threeDayTimes;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that list show through
     * getThreeDayTimes.
     */
    public void setThreeDayTimes(List<IntercityTimeModel> threeDayTimes) {
        this.threeDayTimes = threeDayTimes;
    }

    /**
     * Its elements are IntercityTimeModel, not the nested ThreeDayTimesBean type, and that choice
     * fixes which CREATOR the constructor uses.
     */
    private List<IntercityTimeModel> threeDayTimes;

    /**
     * Pairs a date string with a list of RunsBean entries and has its own CREATOR. Its parcel form
     * holds only the date.
     */
    public static class ThreeDayTimesBean implements Parcelable {

        private String date;
        /**
         * Each RunsBean in this list can parcel itself, but ThreeDayTimesBean's own writeToParcel
         * does not write the list.
         */
        private List<RunsBean> runs;

        // Only the date is parcelled; runs are not written.
        protected ThreeDayTimesBean(Parcel in) {
            date = in.readString();
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<RunsBean> getRuns() {
            return runs;
        }

        public void setRuns(List<RunsBean> runs) {
            this.runs = runs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
        }

        /**
         * Declared with the fully qualified Parcelable.Creator; it plays the same role as the
         * outer CREATOR and, like it, must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ThreeDayTimesBean> CREATOR = new Parcelable.Creator<ThreeDayTimesBean>() {
            @Override
            public ThreeDayTimesBean createFromParcel(Parcel source) {
                return new ThreeDayTimesBean(source);
            }

            @Override
            public ThreeDayTimesBean[] newArray(int size) {
                return new ThreeDayTimesBean[size];
            }
        };

        /**
         * Sixteen fields that mix int and String; begin_time and over_time are ints, while
         * start_time, order_time and latest_start_time are Strings.
         */
        public static class RunsBean implements Parcelable{

            private String startTimeStamp;
            private String local;
            private String bookedSeats;
            private String sort;
            private int over_time;
            private int begin_time;
            private String order_status;
            private String latest_start_time;
            private String driver_id;
            private int car_zw;
            private String start_time;
            private int id;
            private String order_time;
            private String seats;
            private int is_ai;
            private String start_local;

            /**
             * The parcel order here, beginning begin_time, bookedSeats, car_zw, is not the
             * declaration order. Only the order that writeToParcel uses counts.
             */
            protected RunsBean(Parcel in) {
                begin_time = in.readInt();
                bookedSeats = in.readString();
                car_zw = in.readInt();
                driver_id = in.readString();
                id = in.readInt();
                is_ai = in.readInt();
                latest_start_time = in.readString();
                local = in.readString();
                order_status = in.readString();
                order_time = in.readString();
                over_time = in.readInt();
                seats = in.readString();
                sort = in.readString();
                startTimeStamp = in.readString();
                start_local = in.readString();
                start_time = in.readString();
            }

            /**
             * Android reads this CREATOR by name when it rebuilds RunsBean values, for example
             * from a typed list.
             */
            public static final Creator<RunsBean> CREATOR = new Creator<RunsBean>() {
                @Override
                public RunsBean createFromParcel(Parcel in) {
                    return new RunsBean(in);
                }

                @Override
                public RunsBean[] newArray(int size) {
                    return new RunsBean[size];
                }
            };

            public int getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(int begin_time) {
                this.begin_time = begin_time;
            }

            public String getBookedSeats() {
                return bookedSeats;
            }

            public void setBookedSeats(String bookedSeats) {
                this.bookedSeats = bookedSeats;
            }

            public int getCar_zw() {
                return car_zw;
            }

            public void setCar_zw(int car_zw) {
                this.car_zw = car_zw;
            }

            public String getDriver_id() {
                return driver_id;
            }

            public void setDriver_id(String driver_id) {
                this.driver_id = driver_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_ai() {
                return is_ai;
            }

            public void setIs_ai(int is_ai) {
                this.is_ai = is_ai;
            }

            public String getLatest_start_time() {
                return latest_start_time;
            }

            public void setLatest_start_time(String latest_start_time) {
                this.latest_start_time = latest_start_time;
            }

            public String getLocal() {
                return local;
            }

            public void setLocal(String local) {
                this.local = local;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public int getOver_time() {
                return over_time;
            }

            public void setOver_time(int over_time) {
                this.over_time = over_time;
            }

            public String getSeats() {
                return seats;
            }

            public void setSeats(String seats) {
                this.seats = seats;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStartTimeStamp() {
                return startTimeStamp;
            }

            public void setStartTimeStamp(String startTimeStamp) {
                this.startTimeStamp = startTimeStamp;
            }


            public String getStart_local() {
                return start_local;
            }

            public void setStart_local(String start_local) {
                this.start_local = start_local;
            }

            /**
             * Returns 0 because none of the fields holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the sixteen values in the same order the constructor reads them. Any new
                // field must go at the matching position in both methods.
                dest.writeInt(this.begin_time);
                dest.writeString(this.bookedSeats);
                dest.writeInt(this.car_zw);
                dest.writeString(this.driver_id);
                dest.writeInt(this.id);
                dest.writeInt(this.is_ai);
                dest.writeString(this.latest_start_time);
                dest.writeString(this.local);
                dest.writeString(this.order_status);
                dest.writeString(this.order_time);
                dest.writeInt(this.over_time);
                dest.writeString(this.seats);
                dest.writeString(this.sort);
                dest.writeString(this.startTimeStamp);
                dest.writeString(this.start_local);
                dest.writeString(this.start_time);
            }

        }
    }

    /**
     * Returns 0 because no field holds a file descriptor; the nested types return 0 for the same
     * reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, ints, bytes, doubles and one typed list in the order the Parcel
        // constructor expects; writeString accepts null, and the reader gets null back.
        dest.writeString(this.arriveCode);
        dest.writeString(this.arriveLocal);
        dest.writeString(this.arriveName);
        dest.writeInt(this.awardMoney);
        dest.writeInt(this.banciId);
        // A boolean becomes a byte: true gives 1 and false gives 0, matching the != 0 test on
        // read.
        dest.writeByte(this.cancel ? (byte) 1 : (byte) 0);
        dest.writeString(this.cancelReason);
        dest.writeInt(this.cancelTime);
        dest.writeInt(this.carId);
        dest.writeInt(this.charterCarId);
        dest.writeString(this.contactName);
        dest.writeString(this.contactNumber);
        dest.writeByte(this.contract ? (byte) 1 : (byte) 0);
        dest.writeInt(this.couponId);
        // For a null couponPrice only the byte 0 is written. For 5.0 the byte 1 is written and
        // then the double 5.0, so the reader knows whether to read a double.
        if (couponPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing is reached only in the non-null branch, so a null couponPrice never reaches
            // writeDouble.
            dest.writeDouble(couponPrice);
        }
        dest.writeString(this.depTime);
        dest.writeString(this.destTime);
        dest.writeString(this.dis);
        dest.writeInt(this.driverId);
        dest.writeString(this.driverName);
        dest.writeInt(this.evaluate);
        dest.writeString(this.forceCancelRate);
        dest.writeString(this.forceCancelTip);
        dest.writeInt(this.handleBill);
        dest.writeInt(this.id);
        dest.writeInt(this.isDel);
        dest.writeInt(this.isMorning);
        dest.writeInt(this.isPay);
        dest.writeInt(this.isWallet);
        dest.writeString(this.journey);
        dest.writeString(this.localTable);
        dest.writeInt(this.memberId);
        dest.writeInt(this.needBill);
        // Same scheme as couponPrice: the byte 0 alone for null, or the byte 1 followed by the
        // double.
        if (needPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(needPrice);
        }
        dest.writeInt(this.orderCode);
        dest.writeString(this.orderLocal);
        dest.writeString(this.orderName);
        dest.writeInt(this.orderPrice);
        dest.writeString(this.orderSn);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.orderTime);
        dest.writeInt(this.overflowPrice);
        dest.writeInt(this.passengerNumber);
        dest.writeInt(this.payTime);
        dest.writeInt(this.paytool);
        // Written with writeDouble to match the readDouble for platformPrice in the constructor.
        dest.writeDouble(this.platformPrice);
        dest.writeByte(this.reSubmitTimeOut ? (byte) 1 : (byte) 0);
        dest.writeInt(this.refundFee);
        dest.writeString(this.remarks);
        dest.writeString(this.secretNo);
        dest.writeString(this.startCode);
        dest.writeString(this.startLocal);
        dest.writeString(this.startName);
        dest.writeInt(this.startTime);
        dest.writeString(this.subsId);
        dest.writeInt(this.thirdPrice);
        dest.writeInt(this.userMoney);
        // Writes the element count and then each element through its own writeToParcel. A null
        // list is marked so that createTypedArrayList returns null.
        dest.writeTypedList(this.threeDayTimes);
        // These six tail fields come after the list in both methods; moving them ahead of the list
        // here without doing the same in the constructor would misread everything from
        // threeDayTimes onward.
        dest.writeString(this.carImg);
        dest.writeString(this.modelName);
        dest.writeInt(this.standardPrice);
        dest.writeDouble(this.unitPrice);
        dest.writeInt(this.startAreaId);
        dest.writeInt(this.endAreaId);
    }
}
