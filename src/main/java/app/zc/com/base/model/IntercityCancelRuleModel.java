/*
 * Wraps one String so it can travel through an Android Parcel. writeToParcel writes that value,
 * and the protected Parcel constructor, reached through CREATOR, reads it back; a getter and
 * setter expose it. Null survives the round trip, since writeString and readString both handle it.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：城际订单取消规则
 */
public class IntercityCancelRuleModel implements Parcelable {

    private String data;

    /**
     * There is no public constructor, so instances come from CREATOR or from same-package or
     * subclass code that supplies a Parcel.
     */
    protected IntercityCancelRuleModel(Parcel in) {
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntercityCancelRuleModel> CREATOR = new Creator<IntercityCancelRuleModel>() {
        @Override
        public IntercityCancelRuleModel createFromParcel(Parcel in) {
            return new IntercityCancelRuleModel(in);
        }

        @Override
        public IntercityCancelRuleModel[] newArray(int size) {
            return new IntercityCancelRuleModel[size];
        }
    };

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
