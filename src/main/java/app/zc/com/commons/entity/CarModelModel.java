package app.zc.com.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car brand and model picked for vehicle approval, passed back from the picker screen as the
 * "carModelModel" extra.
 */
public class CarModelModel implements Parcelable {

    private String brandName;
    private String modelName;

    public CarModelModel() {
    }

    protected CarModelModel(Parcel in) {
        brandName = in.readString();
        modelName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(modelName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarModelModel> CREATOR = new Creator<CarModelModel>() {
        @Override
        public CarModelModel createFromParcel(Parcel in) {
            return new CarModelModel(in);
        }

        @Override
        public CarModelModel[] newArray(int size) {
            return new CarModelModel[size];
        }
    };

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
