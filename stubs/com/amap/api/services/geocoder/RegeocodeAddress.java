/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): the address of a point, taken
 * from the nearest entry of the bundled place list. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Region fields, street and formatted address of the nearest known place, plus the nearby places
 * (nearest first). All text fields are "" when the place list is empty.
 */
public class RegeocodeAddress {

    private final String country;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;
    private final String adCode;
    private final String formatAddress;
    private final StreetNumber streetNumber;
    private final List<PoiItem> pois;

    RegeocodeAddress(PoiData.Place nearest, LatLonPoint point, List<PoiItem> pois) {
        this.pois = pois;
        if (nearest == null) {
            country = "";
            province = "";
            city = "";
            cityCode = "";
            district = "";
            adCode = "";
            formatAddress = "";
            streetNumber = new StreetNumber("", "", "", 0);
        } else {
            country = "中国";
            province = nearest.province;
            city = nearest.city;
            cityCode = nearest.cityCode;
            district = nearest.district;
            adCode = nearest.adCode;
            formatAddress = nearest.formatAddress() + nearest.name;
            float distance = (float) nearest.distanceTo(point.getLatitude(), point.getLongitude());
            String direction = PoiData.direction(nearest.lat, nearest.lng, point.getLatitude(), point.getLongitude());
            streetNumber = new StreetNumber(nearest.street(), nearest.streetNumber(), direction, distance);
        }
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    @Override
    public String toString() {
        return formatAddress;
    }
}
