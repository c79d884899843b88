package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单，字段对应微信 PayReq（package 字段名为 Java 关键字，故为 packageValue）
 */
public class WeiChatModel implements Parcelable {

    public static final Creator<WeiChatModel> CREATOR = new Creator<WeiChatModel>() {
        @Override
        public WeiChatModel createFromParcel(Parcel in) {
            return new WeiChatModel(in);
        }

        @Override
        public WeiChatModel[] newArray(int size) {
            return new WeiChatModel[size];
        }
    };

    @SerializedName(value = "appId", alternate = {"appid"})
    private String appId;
    @SerializedName(value = "partnerId", alternate = {"partnerid"})
    private String partnerId;
    @SerializedName(value = "prepayId", alternate = {"prepayid"})
    private String prepayId;
    @SerializedName(value = "package", alternate = {"packageValue"})
    private String packageValue;
    @SerializedName(value = "nonceStr", alternate = {"noncestr"})
    private String nonceStr;
    @SerializedName(value = "timeStamp", alternate = {"timestamp"})
    private long timeStamp;
    private String sign;

    public WeiChatModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WeiChatModel(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readLong();
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(nonceStr);
        dest.writeLong(timeStamp);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
