/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): a forward-geocoding result. */
package com.amap.api.services.geocoder;

import java.util.List;

/**
 * The matches of a {@link GeocodeQuery}, best first; empty when nothing matched.
 */
public class GeocodeResult {

    private final GeocodeQuery query;
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> geocodeAddressList) {
        this.query = query;
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
