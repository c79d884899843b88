/*
 * Declares a Parcelable type that carries no data: writeToParcel writes nothing, and the Parcel
 * constructor reads nothing back.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckVerificationCodeModel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<CheckVerificationCodeModel> CREATOR = new Creator<CheckVerificationCodeModel>() {
        @Override
        public CheckVerificationCodeModel createFromParcel(Parcel in) {
            return new CheckVerificationCodeModel(in);
        }

        @Override
        public CheckVerificationCodeModel[] newArray(int size) {
            // newArray returns an array of the given size whose slots are all null.
            return new CheckVerificationCodeModel[size];
        }
    };

    /**
     * Any field added later must be read here in the same order that writeToParcel writes it.
     */
    protected CheckVerificationCodeModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
