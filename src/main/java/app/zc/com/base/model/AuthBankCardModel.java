package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已认证的银行卡信息
 */
public class AuthBankCardModel implements Parcelable {

    public static final Creator<AuthBankCardModel> CREATOR = new Creator<AuthBankCardModel>() {
        @Override
        public AuthBankCardModel createFromParcel(Parcel in) {
            return new AuthBankCardModel(in);
        }

        @Override
        public AuthBankCardModel[] newArray(int size) {
            return new AuthBankCardModel[size];
        }
    };

    private String realName;
    private String bankCard;
    private String cardType;
    private String bankNum;
    private String bankAddr;
    private String address;

    public AuthBankCardModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AuthBankCardModel(Parcel in) {
        realName = in.readString();
        bankCard = in.readString();
        cardType = in.readString();
        bankNum = in.readString();
        bankAddr = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(bankCard);
        dest.writeString(cardType);
        dest.writeString(bankNum);
        dest.writeString(bankAddr);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
