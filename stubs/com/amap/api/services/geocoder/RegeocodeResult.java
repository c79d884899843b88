/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): a reverse-geocoding result. */
package com.amap.api.services.geocoder;

/**
 * The address found for a {@link RegeocodeQuery}.
 */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress regeocodeAddress) {
        this.query = query;
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }

    @Override
    public String toString() {
        return String.valueOf(regeocodeAddress);
    }
}
