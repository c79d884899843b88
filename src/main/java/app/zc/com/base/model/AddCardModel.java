package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加银行卡时服务器返回的银行卡信息，传给确认页和手机验证页
 */
public class AddCardModel implements Parcelable {

    public static final Creator<AddCardModel> CREATOR = new Creator<AddCardModel>() {
        @Override
        public AddCardModel createFromParcel(Parcel in) {
            return new AddCardModel(in);
        }

        @Override
        public AddCardModel[] newArray(int size) {
            return new AddCardModel[size];
        }
    };

    private String realName;
    private String bankCard;
    private String cardType;
    private String bankNum;
    private String bankAddr;
    private String address;

    public AddCardModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddCardModel(Parcel in) {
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
