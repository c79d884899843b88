/*
 * Holds the details of one intercity order (route names, car and driver data, prices, status,
 * wallet and gift balances, and a passenger list) and lets it travel between Android components as
 * a Parcelable. Values arrive either through the setters or through CREATOR, which calls the
 * Parcel constructor. That constructor must read values in exactly the sequence writeToParcel
 * writes them. Nullable Double fields travel behind a presence byte, and boxed Integer and Boolean
 * fields travel through writeValue/readValue, so null survives a round trip in both cases.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel and is protected, so no no-argument constructor
 * exists. Code outside the package and subclasses gets instances through CREATOR.
 */
public class IntercityOrderDetailModel implements Parcelable {
	private String arrive_name;
	private String avatarStatus;
	private String car_brand;
	private String car_color;
	private String car_model;
	private String car_plate;
	private String charterCarImg;
	private int charter_car_id;
	private String commonId;
	private String consumerHotline;
	private String contact_name;
	private String contact_number;
	private int couponId;
	/**
	 * Boxed so that "no value" can be kept as null; writeToParcel sends a 0 byte for null and a 1
	 * byte plus the double otherwise.
	 */
	private Double coupon_price;
	private String driver_avatar;
	private String driver_name;
	private String driver_phone;
	private double driver_score;
	private String driver_sex;
	private String end_address_name;
	private String force_cancel_tip;
	private String arriveLocal;
	private String startLocal;
	private int cancelFee;
	private int sid;
	private int terminalId;
	private int traceId;
	private String banciId;
	private boolean isContract;
	private String modelName;
	/**
	 * Same nullable encoding as coupon_price: one presence byte, then the double only when the
	 * byte is 1.
	 */
	private Double need_price;
	private Double order_price;
	private int order_status;
	private int passenger_number;
	private String pickUpTime;
	private boolean isPay;
	private int overflow_price;
	private double unit_price;
	private int price;
	private int refund_fee;
	private String remarks;
	private String secret_no;
	private String startDate;
	private int startTime;
	private String startTimeStr;
	private String start_address_name;
	private String start_day;
	private String start_name;
	private int third_pay;
	private String userAvatar;
	private int user_money;
	private int cancelPrice;
	private int driverCompleteCount;
	/**
	 * Nullable like the other Double fields; its presence byte is written after
	 * driverCompleteCount and before overflow_price.
	 */
	private Double walletYuan;
	/**
	 * These three boxed fields go through writeValue, which records a type tag with each value, so
	 * a null is restored as null rather than 0 or false.
	 */
	private Integer giftsMoney;
	private Boolean giftMoneyCanBeUsed;
	private Boolean usedGiftsMoney;

	/**
	 * May return null when the value was never set or was parceled as null; assigning it straight
	 * to an int unboxes it and throws NullPointerException.
	 */
	public Integer getGiftsMoney() {
		return giftsMoney;
	}

	public void setGiftsMoney(Integer giftsMoney) {
		this.giftsMoney = giftsMoney;
	}

	public Boolean getGiftMoneyCanBeUsed() {
		return giftMoneyCanBeUsed;
	}

	public void setGiftMoneyCanBeUsed(Boolean giftMoneyCanBeUsed) {
		this.giftMoneyCanBeUsed = giftMoneyCanBeUsed;
	}

	/**
	 * Reads and writes the usedGiftsMoney field despite the shorter accessor name; the result may
	 * be null, as with the other boxed flags.
	 */
	public Boolean getUsedGiftMoney() {
		return usedGiftsMoney;
	}

	public void setUsedGiftMoney(Boolean usedGiftsMoney) {
		this.usedGiftsMoney = usedGiftsMoney;
	}

	public int getCancelPrice() {
		return cancelPrice;
	}

	public void setCancelPrice(int cancelPrice) {
		this.cancelPrice = cancelPrice;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getTraceId() {
		return traceId;
	}

	public void setTraceId(int traceId) {
		this.traceId = traceId;
	}

	public int getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(int terminalId) {
		this.terminalId = terminalId;
	}

	public int getCancelFee() {
		return cancelFee;
	}

	public void setCancelFee(int cancelFee) {
		this.cancelFee = cancelFee;
	}

	/**
	 * Reads values in the same sequence writeToParcel writes them. Adding, removing or reordering
	 * one read without the matching write shifts every later read onto the wrong bytes.
	 */
	protected IntercityOrderDetailModel(Parcel in) {
		arrive_name = in.readString();
		avatarStatus = in.readString();
		car_brand = in.readString();
		car_color = in.readString();
		car_model = in.readString();
		car_plate = in.readString();
		charterCarImg = in.readString();
		charter_car_id = in.readInt();
		commonId = in.readString();
		contact_name = in.readString();
		contact_number = in.readString();
		couponId = in.readInt();
		// A 0 byte means the writer had null and no double follows; any other byte means a double
		// follows. For example, a coupon_price of 5.0 arrives as byte 1 then 5.0.
		if (in.readByte() == 0) {
			coupon_price = null;
		} else {
			coupon_price = in.readDouble();
		}
		driver_avatar = in.readString();
		driver_name = in.readString();
		driver_phone = in.readString();
		driver_score = in.readDouble();
		driver_sex = in.readString();
		end_address_name = in.readString();
		force_cancel_tip = in.readString();
		// Booleans are stored as one byte, 1 for true and 0 for false; any non-zero byte reads
		// back as true.
		isContract = in.readByte() != 0;
		modelName = in.readString();
		if (in.readByte() == 0) {
			need_price = null;
		} else {
			need_price = in.readDouble();
		}
		if (in.readByte() == 0) {
			order_price = null;
		} else {
			order_price = in.readDouble();
		}
		order_status = in.readInt();
		passenger_number = in.readInt();
		pickUpTime = in.readString();
		price = in.readInt();
		refund_fee = in.readInt();
		secret_no = in.readString();
		startDate = in.readString();
		startTime = in.readInt();
		startTimeStr = in.readString();
		start_address_name = in.readString();
		start_day = in.readString();
		start_name = in.readString();
		third_pay = in.readInt();
		userAvatar = in.readString();
		user_money = in.readInt();
		driverCompleteCount = in.readInt();
		if (in.readByte() == 0) {
			walletYuan = null;
		} else {
			walletYuan = in.readDouble();
		}
		overflow_price = in.readInt();
		unit_price = in.readDouble();
		banciId = in.readString();
		consumerHotline = in.readString();
		remarks = in.readString();
		isPay = in.readByte() != 0;
		startLocal = in.readString();
		arriveLocal = in.readString();
		// readValue reads the type tag that writeValue stored and returns null if null was
		// written; the cast matches the declared boxed type.
		giftsMoney = (Integer) in.readValue(Integer.class.getClassLoader());
		giftMoneyCanBeUsed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		usedGiftsMoney = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Rebuilds the list through Passenger.CREATOR, one element per entry that writeTypedList
		// wrote. A list written as null comes back as null.
		passenger = in.createTypedArrayList(Passenger.CREATOR);
		// These five ints are read last because writeToParcel writes them last, after the
		// passenger list.
		cancelFee = in.readInt();
		sid = in.readInt();
		terminalId = in.readInt();
		traceId = in.readInt();
		cancelPrice = in.readInt();
	}

	/**
	 * The Parcelable framework uses this to build instances from a Parcel and to size typed
	 * arrays; createFromParcel just calls the protected constructor.
	 */
	public static final Creator<IntercityOrderDetailModel> CREATOR = new Creator<IntercityOrderDetailModel>() {
		@Override
		public IntercityOrderDetailModel createFromParcel(Parcel in) {
			return new IntercityOrderDetailModel(in);
		}

		@Override
		public IntercityOrderDetailModel[] newArray(int size) {
			return new IntercityOrderDetailModel[size];
		}
	};

	public String getStartLocal() {
		return startLocal;
	}

	public void setStartLocal(String startLocal) {
		this.startLocal = startLocal;
	}

	public String getArriveLocal() {
		return arriveLocal;
	}

	public void setArriveLocal(String arriveLocal) {
		this.arriveLocal = arriveLocal;
	}

	/**
	 * Backed by the isPay field, which is parceled as a single byte after remarks.
	 */
	public boolean isPay() {
		return isPay;
	}

	public void setPay(boolean pay) {
		isPay = pay;
	}

	/**
	 * Backed by the remarks field, which is parceled after consumerHotline.
	 */
	public String getRemark() {
		return remarks;
	}

	public void setRemark(String remarks) {
		this.remarks = remarks;
	}

	public String getConsumerHotline() {
		return consumerHotline;
	}

	public void setConsumerHotline(String consumerHotline) {
		this.consumerHotline = consumerHotline;
	}

	public String getBanciId() {
		return banciId;
	}

	public void setBanciId(String banciId) {
		this.banciId = banciId;
	}

	/**
	 * Kept as a double, while overflow_price beside it is an int; both are parceled in that
	 * sequence after walletYuan.
	 */
	public double getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(double unit_price) {
		this.unit_price = unit_price;
	}

	public int getOverflowPrice() {
		return overflow_price;
	}

	public void setOverflowPrice(int overflow_price) {
		this.overflow_price = overflow_price;
	}

	public Double getWalletYuan() {
		return walletYuan;
	}

	public void setWalletYuan(Double walletYuan) {
		this.walletYuan = walletYuan;
	}

	public int getDriverCompleteCount() {
		return driverCompleteCount;
	}

	public void setDriverCompleteCount(int driverCompleteCount) {
		this.driverCompleteCount = driverCompleteCount;
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every value in the same sequence the Parcel constructor reads them, so the two
	 * methods must be edited together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(arrive_name);
		dest.writeString(avatarStatus);
		dest.writeString(car_brand);
		dest.writeString(car_color);
		dest.writeString(car_model);
		dest.writeString(car_plate);
		dest.writeString(charterCarImg);
		dest.writeInt(charter_car_id);
		dest.writeString(commonId);
		dest.writeString(contact_name);
		dest.writeString(contact_number);
		dest.writeInt(couponId);
		// Writes the presence byte before the value so the reader knows whether a double follows.
		// A null writes just byte 0, and 12.5 writes byte 1 then 12.5.
		if (coupon_price == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeDouble(coupon_price);
		}
		dest.writeString(driver_avatar);
		dest.writeString(driver_name);
		dest.writeString(driver_phone);
		dest.writeDouble(driver_score);
		dest.writeString(driver_sex);
		dest.writeString(end_address_name);
		dest.writeString(force_cancel_tip);
		// Encodes the boolean as byte 1 or 0, matching the byte read and the != 0 test in the
		// constructor.
		dest.writeByte((byte) (isContract ? 1 : 0));
		dest.writeString(modelName);
		if (need_price == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeDouble(need_price);
		}
		if (order_price == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeDouble(order_price);
		}
		dest.writeInt(order_status);
		dest.writeInt(passenger_number);
		dest.writeString(pickUpTime);
		dest.writeInt(price);
		dest.writeInt(refund_fee);
		dest.writeString(secret_no);
		dest.writeString(startDate);
		dest.writeInt(startTime);
		dest.writeString(startTimeStr);
		dest.writeString(start_address_name);
		dest.writeString(start_day);
		dest.writeString(start_name);
		dest.writeInt(third_pay);
		dest.writeString(userAvatar);
		dest.writeInt(user_money);
		dest.writeInt(driverCompleteCount);
		if (walletYuan == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeDouble(walletYuan);
		}
		dest.writeInt(overflow_price);
		dest.writeDouble(unit_price);
		dest.writeString(banciId);
		dest.writeString(consumerHotline);
		dest.writeString(remarks);
		dest.writeByte((byte) (isPay ? 1 : 0));
		dest.writeString(startLocal);
		dest.writeString(arriveLocal);
		// writeValue tags each boxed value with its type, which lets these fields be null without
		// a separate presence byte.
		dest.writeValue(giftsMoney);
		dest.writeValue(giftMoneyCanBeUsed);
		dest.writeValue(usedGiftsMoney);
		// writeTypedList writes the list size and then calls writeToParcel on each Passenger.
		// Because Passenger writes nothing, only the count carries information.
		dest.writeTypedList(passenger);
		// These trailing ints are written after the passenger list and must stay in this position
		// to line up with the reads at the end of the constructor.
		dest.writeInt(cancelFee);
		dest.writeInt(sid);
		dest.writeInt(terminalId);
		dest.writeInt(traceId);
		dest.writeInt(cancelPrice);
	}

	public String getArrive_name() {
		return arrive_name;
	}

	public void setArrive_name(String arrive_name) {
		this.arrive_name = arrive_name;
	}

	public String getAvatarStatus() {
		return avatarStatus;
	}

	public void setAvatarStatus(String avatarStatus) {
		this.avatarStatus = avatarStatus;
	}

	public String getCar_brand() {
		return car_brand;
	}

	public void setCar_brand(String car_brand) {
		this.car_brand = car_brand;
	}

	public String getCar_color() {
		return car_color;
	}

	public void setCar_color(String car_color) {
		this.car_color = car_color;
	}

	public String getCar_model() {
		return car_model;
	}

	public void setCar_model(String car_model) {
		this.car_model = car_model;
	}

	public String getCar_plate() {
		return car_plate;
	}

	public void setCar_plate(String car_plate) {
		this.car_plate = car_plate;
	}

	public String getCharterCarImg() {
		return charterCarImg;
	}

	public void setCharterCarImg(String charterCarImg) {
		this.charterCarImg = charterCarImg;
	}

	public int getCharter_car_id() {
		return charter_car_id;
	}

	public void setCharter_car_id(int charter_car_id) {
		this.charter_car_id = charter_car_id;
	}

	public String getCommonId() {
		return commonId;
	}

	public void setCommonId(String commonId) {
		this.commonId = commonId;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_number() {
		return contact_number;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	/**
	 * Returns null when no coupon price was set or when a null was parceled.
	 */
	public Double getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(Double coupon_price) {
		this.coupon_price = coupon_price;
	}

	public String getDriver_avatar() {
		return driver_avatar;
	}

	public void setDriver_avatar(String driver_avatar) {
		this.driver_avatar = driver_avatar;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getDriver_phone() {
		return driver_phone;
	}

	public void setDriver_phone(String driver_phone) {
		this.driver_phone = driver_phone;
	}

	public double getDriver_score() {
		return driver_score;
	}

	/**
	 * Takes an int, which Java widens to the double field, so 4 is stored as 4.0. A fractional
	 * score can only come from the Parcel constructor.
	 */
	public void setDriver_score(int driver_score) {
		this.driver_score = driver_score;
	}

	public String getDriver_sex() {
		return driver_sex;
	}

	public void setDriver_sex(String driver_sex) {
		this.driver_sex = driver_sex;
	}

	public String getEnd_address_name() {
		return end_address_name;
	}

	public void setEnd_address_name(String end_address_name) {
		this.end_address_name = end_address_name;
	}

	public String getForce_cancel_tip() {
		return force_cancel_tip;
	}

	public void setForce_cancel_tip(String force_cancel_tip) {
		this.force_cancel_tip = force_cancel_tip;
	}

	/**
	 * Accessor pair for isContract, parceled as a byte after force_cancel_tip.
	 */
	public boolean isIsContract() {
		return isContract;
	}

	public void setIsContract(boolean isContract) {
		this.isContract = isContract;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Returns null when absent; callers that unbox to double need a null check first.
	 */
	public Double getNeed_price() {
		return need_price;
	}

	public void setNeed_price(Double need_price) {
		this.need_price = need_price;
	}

	public Double getOrder_price() {
		return order_price;
	}

	public void setOrder_price(Double order_price) {
		this.order_price = order_price;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public int getPassenger_number() {
		return passenger_number;
	}

	public void setPassenger_number(int passenger_number) {
		this.passenger_number = passenger_number;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(int refund_fee) {
		this.refund_fee = refund_fee;
	}

	public String getSecret_no() {
		return secret_no;
	}

	public void setSecret_no(String secret_no) {
		this.secret_no = secret_no;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getStart_address_name() {
		return start_address_name;
	}

	public void setStart_address_name(String start_address_name) {
		this.start_address_name = start_address_name;
	}

	public String getStart_day() {
		return start_day;
	}

	public void setStart_day(String start_day) {
		this.start_day = start_day;
	}

	public String getStart_name() {
		return start_name;
	}

	public void setStart_name(String start_name) {
		this.start_name = start_name;
	}

	public int getThird_pay() {
		return third_pay;
	}

	public void setThird_pay(int third_pay) {
		this.third_pay = third_pay;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public int getUser_money() {
		return user_money;
	}

	public void setUser_money(int user_money) {
		this.user_money = user_money;
	}

	/**
	 * Declared here but parceled between usedGiftsMoney and cancelFee, through writeTypedList and
	 * createTypedArrayList.
	 */
	private List<Passenger> passenger;

	public List<Passenger> getPassenger() {
		return passenger;
	}

	public void setPassenger(List<Passenger> passenger) {
		this.passenger = passenger;
	}

	/**
	 * Holds no fields, so a Parcel round trip of an order keeps how many passengers there were but
	 * no data for each one.
	 */
	public static class Passenger implements Parcelable {
		/**
		 * Reads nothing from the Parcel, which matches writeToParcel writing nothing. Adding
		 * fields would need matching reads here and writes below, in the same sequence.
		 */
		protected Passenger(Parcel in) {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes no bytes, so each list element takes no space in the Parcel beyond what
		 * writeTypedList adds for it.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}

		/**
		 * createTypedArrayList in the outer constructor uses this creator to rebuild each list
		 * element.
		 */
		public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
			@Override
			public Passenger createFromParcel(Parcel in) {
				return new Passenger(in);
			}

			@Override
			public Passenger[] newArray(int size) {
				return new Passenger[size];
			}
		};
	}
}
