/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): a forward-geocoding query. */
package com.amap.api.services.geocoder;

/**
 * The name to geocode and the city (name, city code or ad code; may be empty) to look in.
 */
public class GeocodeQuery {

    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
