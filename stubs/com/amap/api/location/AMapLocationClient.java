/* Stand-in for the AMap SDK (its positioning needs AMap's servers): reports the position given by
 * the system property zc.location ("lat,lng", GCJ-02), with the address of the nearest entry of
 * the bundled place list. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. startLocation delivers a fix to the listeners on the main looper, and repeats
 * every option interval unless the option asks for a single fix, until stopLocation.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation lastKnownLocation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentLocation(option.isNeedAddress());
            lastKnownLocation = location;
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(location);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Adds a listener; the same listener is added only once. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Sets the options; a new interval applies from the next fix on. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option.clone() : new AMapLocationClientOption();
    }

    /** Starts (or restarts) delivering fixes; the first arrives right away, asynchronously. */
    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /** Stops and forgets all listeners. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** Builds a fix at the zc.location position. */
    static AMapLocation currentLocation(boolean needAddress) {
        double[] pos = PoiData.currentLocation();
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(pos[0]);
        location.setLongitude(pos[1]);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setLocationType(1);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        PoiData.Place place = needAddress ? PoiData.nearest(pos[0], pos[1]) : null;
        if (place != null) {
            location.setCountry("中国");
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setCityCode(place.cityCode);
            location.setDistrict(place.district);
            location.setAdCode(place.adCode);
            location.setStreet(place.street());
            location.setNumber(place.streetNumber());
            location.setPoiName(place.name);
            location.setAddress(place.formatAddress() + place.name);
        }
        return location;
    }
}
