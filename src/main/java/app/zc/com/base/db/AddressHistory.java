package app.zc.com.base.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 地址搜索历史及家/公司常用地址（本地数据库表 ADDRESS_HISTORY）
 */
@Entity
public class AddressHistory {

    @Id(autoincrement = true)
    private Long id;
    private long addTime;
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
    private String address;
    private String addressDetail;

    public AddressHistory() {
    }

    public AddressHistory(Long id, long addTime, double latitude, double longitude, String country,
                          String province, String cityName, String cityCode, String district, String street,
                          String streetNum, String adCode, String address, String addressDetail) {
        this.id = id;
        this.addTime = addTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
        this.adCode = adCode;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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
}
