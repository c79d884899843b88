/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): reverse geocode answer. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of a point: the formatted address, its administrative parts and nearby POIs sorted
 * by distance.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Administrative parts of an address.
     */
    public static class AddressComponent {
        public String countryName = "";
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
        public int adcode;
        public String direction = "";
        public String distance = "";
    }

    private LatLng location;

    private String address;

    private AddressComponent addressDetail = new AddressComponent();

    private int cityCode;

    private List<PoiInfo> poiList = new ArrayList<>();

    private String sematicDescription = "";

    ReverseGeoCodeResult() {
    }

    void fill(LatLng location, String address, AddressComponent detail, int cityCode, List<PoiInfo> pois,
              String sematicDescription) {
        this.location = location;
        this.address = address;
        this.addressDetail = detail;
        this.cityCode = cityCode;
        this.poiList = pois;
        this.sematicDescription = sematicDescription;
        setError(ERRORNO.NO_ERROR);
    }

    void notFound(LatLng location) {
        this.location = location;
        setError(ERRORNO.RESULT_NOT_FOUND);
    }

    /** The point that was asked about. */
    public LatLng getLocation() {
        return location;
    }

    /** Formatted address of the nearest known place. */
    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public int getCityCode() {
        return cityCode;
    }

    /** Nearby POIs sorted by distance. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return address == null ? "" : address;
    }
}
