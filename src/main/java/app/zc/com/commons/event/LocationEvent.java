package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One place: coordinates, the administrative names and codes of the area, and the short and full
 * address. Used for location fixes, picked addresses, search results and the cached last fix. A
 * map camera position carries its zoom level here as well.
 */
public class LocationEvent implements Parcelable {

    /** 当前位置定位范围id */
    private int locationId;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String cityName;
    private String cityCode;
    private String district;
    private String street;
    private String streetNum;
    private String adCode;
    /** 简短地址（地点名称） */
    private String address;
    /** 完整地址 */
    private String addressDetail;
    private String building;
    /** 地图缩放级别，仅地图中心点事件使用 */
    private float zoom;
    /** 与参考点的距离（米） */
    private double distance;
    /** 是否为推荐上车点（兴趣点） */
    private boolean poi;

    public LocationEvent() {
    }

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A map centre: coordinates plus the camera zoom level.
     */
    public LocationEvent(double latitude, double longitude, float zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected LocationEvent(Parcel in) {
        locationId = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        country = in.readString();
        province = in.readString();
        cityName = in.readString();
        cityCode = in.readString();
        district = in.readString();
        street = in.readString();
        streetNum = in.readString();
        adCode = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        building = in.readString();
        zoom = in.readFloat();
        distance = in.readDouble();
        poi = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(cityName);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(streetNum);
        dest.writeString(adCode);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeString(building);
        dest.writeFloat(zoom);
        dest.writeDouble(distance);
        dest.writeByte((byte) (poi ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationEvent> CREATOR = new Creator<LocationEvent>() {
        @Override
        public LocationEvent createFromParcel(Parcel in) {
            return new LocationEvent(in);
        }

        @Override
        public LocationEvent[] newArray(int size) {
            return new LocationEvent[size];
        }
    };

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isPoi() {
        return poi;
    }

    public void setPoi(boolean poi) {
        this.poi = poi;
    }

    @Override
    public String toString() {
        return "LocationEvent{" +
                "locationId=" + locationId +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNum='" + streetNum + '\'' +
                ", adCode='" + adCode + '\'' +
                ", address='" + address + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", building='" + building + '\'' +
                ", zoom=" + zoom +
                ", distance=" + distance +
                ", poi=" + poi +
                '}';
    }
}
