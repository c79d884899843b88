/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): the street part of a
 * reverse-geocoded address. */
package com.amap.api.services.geocoder;

/**
 * Street name, house number, and the direction and distance (metres) of the point from it.
 */
public class StreetNumber {

    private final String street;
    private final String number;
    private final String direction;
    private final float distance;

    public StreetNumber(String street, String number, String direction, float distance) {
        this.street = street;
        this.number = number;
        this.direction = direction;
        this.distance = distance;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
