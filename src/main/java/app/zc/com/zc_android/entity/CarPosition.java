package app.zc.com.zc_android.entity;

import app.zc.com.commons.map.LatLng;

/**
 * One step of a nearby car's animated move on the home map: which driver, where, and the heading
 * the car marker is rotated to.
 */
public class CarPosition {
    private int driverId;
    private LatLng latLng;
    private float rotate;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
