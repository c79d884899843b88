/*
 * Holds a user's saved home and company locations plus a type code, and moves them between
 * components as a Parcelable. The int-only and empty constructors never set either LocationEvent,
 * so both can be null. The parcel layout is the type int followed by home, then company.
 */
package app.zc.com.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.zc.com.commons.event.LocationEvent;

public class HomeCompanyAddress implements Parcelable {

    private int type;//是否有家有公司1-是；2-否
    private LocationEvent homeLocation;//家位置
    private LocationEvent companyLocation;//公司位置

    /**
     * Both readParcelable calls use the LocationEvent class loader and must stay in
     * home-then-company order to match writeToParcel.
     */
    public HomeCompanyAddress(Parcel in) {
        type = in.readInt();
        homeLocation = in.readParcelable(LocationEvent.class.getClassLoader());
        companyLocation = in.readParcelable(LocationEvent.class.getClassLoader());
    }


    public HomeCompanyAddress(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // The caller's flags are passed on unchanged to each nested location write.
        dest.writeParcelable(homeLocation, flags);
        dest.writeParcelable(companyLocation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCompanyAddress> CREATOR = new Creator<HomeCompanyAddress>() {
        @Override
        public HomeCompanyAddress createFromParcel(Parcel in) {
            return new HomeCompanyAddress(in);
        }

        @Override
        public HomeCompanyAddress[] newArray(int size) {
            return new HomeCompanyAddress[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LocationEvent getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(LocationEvent homeLocation) {
        this.homeLocation = homeLocation;
    }

    public LocationEvent getCompanyLocation() {
        return companyLocation;
    }

    public void setCompanyLocation(LocationEvent companyLocation) {
        this.companyLocation = companyLocation;
    }

    /**
     * The type is left at 0, which is neither of the codes 1 or 2 listed on the field.
     */
    public HomeCompanyAddress() {

    }
}
