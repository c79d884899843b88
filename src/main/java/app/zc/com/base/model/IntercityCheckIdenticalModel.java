package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：用户选择发布城际单时，查看该 用户本次所选出发地和目的地当日是否有城际订单的model
 */
public class IntercityCheckIdenticalModel implements Parcelable {


    /**
     * data : true
     * true 车主乘客一致
     * false  车主乘客不一致
     * null  本city 网络获取不到 或者 至少有一个是本city
     */

    private Boolean data;

    protected IntercityCheckIdenticalModel(Parcel in) {
        // Byte 0 restores null and 1 restores true. Any other value, including the 2 written for
        // false, restores false.
        byte tmpData = in.readByte();
        data = tmpData == 0 ? null : tmpData == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three states in one byte: null as 0, true as 1 and false as 2, matching the
        // read in the Parcel constructor.
        dest.writeByte((byte) (data == null ? 0 : data ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntercityCheckIdenticalModel> CREATOR = new Creator<IntercityCheckIdenticalModel>() {
        @Override
        public IntercityCheckIdenticalModel createFromParcel(Parcel in) {
            return new IntercityCheckIdenticalModel(in);
        }

        @Override
        public IntercityCheckIdenticalModel[] newArray(int size) {
            return new IntercityCheckIdenticalModel[size];
        }
    };

    /**
     * 车主乘客是否一致判断
     * true 车主乘客一致
     * false  车主乘客不一致
     * null  本city 网络获取不到 或者 至少有一个是本city
     */
    public Boolean getData() {
        return data;
    }

    /**
     * 车主乘客是否一致判断
     * true 车主乘客一致
     * false  车主乘客不一致
     * null  本city 网络获取不到 或者 至少有一个是本city
     */
    public void setData(Boolean data) {
        this.data = data;
    }
}
