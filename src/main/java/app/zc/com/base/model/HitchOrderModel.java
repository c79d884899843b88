/*
 * Wraps a single int, commonId, as a Parcelable so it can be passed between Android components.
 * writeToParcel writes that one int, and the protected constructor, which CREATOR uses to rebuild
 * the object, reads it back.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HitchOrderModel implements Parcelable {
    private int commonId;

    public static final Creator<HitchOrderModel> CREATOR=new Creator<HitchOrderModel>() {
        @Override
        public HitchOrderModel createFromParcel(Parcel parcel) {
            return new HitchOrderModel(parcel);
        }

        @Override
        public HitchOrderModel[] newArray(int i) {
            return new HitchOrderModel[i];
        }
    };

    /**
     * Protected, so outside this package and subclasses, instances come only from CREATOR.
     */
    protected HitchOrderModel(Parcel parcel){
        commonId=parcel.readInt();
    }

    public int getCommonId() {
        return commonId;
    }

    public void setCommonId(int commonId) {
        this.commonId = commonId;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(commonId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
