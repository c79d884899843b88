/*
 * Carries one int flag, isHave, between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel each handle exactly that one int, so they stay in step.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价司机接单得判断类
 */
public class HitchDriverTakeOrderJudge implements Parcelable {

    private int isHave;

    public static final Creator<HitchDriverTakeOrderJudge> CREATOR=new Creator<HitchDriverTakeOrderJudge>() {
        @Override
        public HitchDriverTakeOrderJudge createFromParcel(Parcel parcel) {
            return new HitchDriverTakeOrderJudge(parcel);
        }

        @Override
        public HitchDriverTakeOrderJudge[] newArray(int i) {
            return new HitchDriverTakeOrderJudge[i];
        }
    };

    /**
     * Protected and the only constructor, so outside this package and subclasses new objects come
     * through CREATOR. It reads back the single int that writeToParcel writes.
     */
    protected HitchDriverTakeOrderJudge(Parcel parcel){
        isHave=parcel.readInt();
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isHave);
    }
}
