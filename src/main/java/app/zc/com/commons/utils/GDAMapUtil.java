/*
 * Converts AMap geocode and POI results into LocationEvent objects, copies locations to and from
 * AddressHistory records, keeps the last location in preferences, and builds marker options and
 * marker animations. One lazily created instance holds a weak Context reference and three region
 * labels read from string resources. init must run first: the geocode conversions search for the
 * labels, and the cache read-back and marker methods dereference the weak reference without
 * checking that it was set. Cache writes are throttled by a timestamp stored under cacheTime.
 */
package app.zc.com.commons.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.LinearInterpolator;

import app.zc.com.base.db.AddressHistory;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.R;
import app.zc.com.commons.event.LocationEvent;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;

import java.lang.ref.WeakReference;

public class GDAMapUtil {

    private static GDAMapUtil gdaMapUtil;
    private static final String tag = "GDAMapUtil";
    /**
     * Weak, so this long-lived singleton does not keep the Context alive; once the Context is
     * collected, the cache and marker methods return null or skip their work.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Region labels loaded by init; city and distract are searched for inside formatted geocode
     * addresses.
     */
    private String province, city, distract;
    /**
     * Minimum gap between cache writes: 1000 × 60 × 5 = 300000 ms, five minutes.
     */
    private long cacheDuring = 1000 * 60 * 5;
    /**
     * Mirrors the persisted cacheTime preference. It is reloaded on every cache call, so the
     * stored preference is what the throttle compares against.
     */
    private long cacheTime;

    /**
     * Double-checked locking creates the instance once; the context and labels are set only later,
     * by init.
     */
    public static GDAMapUtil getInstance() {
        if (gdaMapUtil == null) {
            synchronized (GDAMapUtil.class) {
                if (gdaMapUtil == null) {
                    gdaMapUtil = new GDAMapUtil();
                }
            }
        }
        return gdaMapUtil;
    }

    public GDAMapUtil init(Context context) {
        // Each call replaces the previous reference and reloads the labels. A null context skips
        // the reload and leaves any earlier labels in place.
        contextWeakReference = new WeakReference<>(context);
        if (contextWeakReference.get() != null) {
            province = contextWeakReference.get().getString(R.string.res_province);
            city = contextWeakReference.get().getString(R.string.res_city);
            distract = contextWeakReference.get().getString(R.string.res_distract);
        }
        return this;
    }

    /**
     * Builds a new event from a geocode result, always deriving the short address from the
     * formatted address.
     */
    public LocationEvent GeoAddressToLocation(GeocodeAddress geocodeAddress) {
        LocationEvent le = new LocationEvent();
        le.setLatitude(geocodeAddress.getLatLonPoint().getLatitude());
        le.setLongitude(geocodeAddress.getLatLonPoint().getLongitude());
        le.setProvince(geocodeAddress.getProvince());
        le.setCityName(geocodeAddress.getCity());
        le.setDistrict(geocodeAddress.getDistrict());
        le.setAdCode(geocodeAddress.getAdcode());
        // If the city label is absent, indexOf gives -1 and the +1 makes the substring start at 0,
        // keeping the whole address. If the label is present, the result starts one character
        // after the label's first character.
        le.setAddress(geocodeAddress.getFormatAddress().substring(geocodeAddress.getFormatAddress().indexOf(city) + 1));
        le.setAddressDetail(geocodeAddress.getFormatAddress());
        return le;
    }

    /**
     * Fills the caller's event in place and returns it. An address already set on the event is
     * kept and only an empty one is replaced, while the detail is always overwritten.
     */
    public LocationEvent GeoAddressToLocation(GeocodeAddress geocodeAddress, LocationEvent le) {
        le.setLatitude(geocodeAddress.getLatLonPoint().getLatitude());
        le.setLongitude(geocodeAddress.getLatLonPoint().getLongitude());
        le.setProvince(geocodeAddress.getProvince());
        le.setCityName(geocodeAddress.getCity());
        le.setDistrict(geocodeAddress.getDistrict());
        le.setAdCode(geocodeAddress.getAdcode());
        if (StringUtil.isEmpty(le.getAddress())) {
            le.setAddress(geocodeAddress.getAdcode());
            // The result starts at the district label itself; without the label the whole
            // formatted address is kept.
            le.setAddress(geocodeAddress.getFormatAddress().substring(Math.max(0, geocodeAddress.getFormatAddress().indexOf(distract))));
        }
        le.setAddressDetail(geocodeAddress.getFormatAddress());
        return le;
    }

    /**
     * Country, street and street number come from the caller. The POI's title becomes the short
     * address, its snippet the detail, and its area name the district.
     */
    public LocationEvent poiToLocationEvent(PoiItem poiItem, String country, String street, String streetNum) {
        LocationEvent le = new LocationEvent();
        le.setLatitude(poiItem.getLatLonPoint().getLatitude());
        le.setLongitude(poiItem.getLatLonPoint().getLongitude());
        le.setCountry(country);
        le.setProvince(poiItem.getProvinceName());
        le.setCityName(poiItem.getCityName());
        le.setCityCode(poiItem.getCityCode());
        le.setDistrict(poiItem.getAdName());
        le.setStreet(street);
        le.setStreetNum(streetNum);
        le.setAdCode(poiItem.getAdCode());
        le.setAddress(poiItem.getTitle());
        le.setAddressDetail(poiItem.getSnippet());
        return le;
    }

    /**
     * Same mapping without country, street or street number, which stay at the new event's
     * defaults.
     */
    public LocationEvent poiToLocationEvent(PoiItem poiItem) {
        LocationEvent le = new LocationEvent();
        le.setLatitude(poiItem.getLatLonPoint().getLatitude());
        le.setLongitude(poiItem.getLatLonPoint().getLongitude());
        le.setProvince(poiItem.getProvinceName());
        le.setCityName(poiItem.getCityName());
        le.setCityCode(poiItem.getCityCode());
        le.setDistrict(poiItem.getAdName());
        le.setAdCode(poiItem.getAdCode());
        le.setAddress(poiItem.getTitle());
        le.setAddressDetail(poiItem.getSnippet());
        return le;
    }

    public AddressHistory locationEventToHistory(LocationEvent le) {
        AddressHistory ah = new AddressHistory();
        // Stamps the record with the current time in ms. The event's location id and building are
        // not copied.
        ah.setAddTime(System.currentTimeMillis());
        ah.setLatitude(le.getLatitude());
        ah.setLongitude(le.getLongitude());
        ah.setCountry(le.getCountry());
        ah.setProvince(le.getProvince());
        ah.setCityName(le.getCityName());
        ah.setCityCode(le.getCityCode());
        ah.setDistrict(le.getDistrict());
        ah.setStreet(le.getStreet());
        ah.setStreetNum(le.getStreetNum());
        ah.setAdCode(le.getAdCode());
        ah.setAddress(le.getAddress());
        ah.setAddressDetail(le.getAddressDetail());
        return ah;
    }

    public LocationEvent historyTolocationEvent(AddressHistory ah) {
        // Reverse of locationEventToHistory: the add time is dropped, and the location id and
        // building stay at the event's defaults.
        LocationEvent le = new LocationEvent();
        le.setLatitude(ah.getLatitude());
        le.setLongitude(ah.getLongitude());
        le.setCountry(ah.getCountry());
        le.setProvince(ah.getProvince());
        le.setCityName(ah.getCityName());
        le.setCityCode(ah.getCityCode());
        le.setDistrict(ah.getDistrict());
        le.setStreet(ah.getStreet());
        le.setStreetNum(ah.getStreetNum());
        le.setAdCode(ah.getAdCode());
        le.setAddress(ah.getAddress());
        le.setAddressDetail(ah.getAddressDetail());
        return le;
    }

    /**
     * 缓存 最后一次定位信息，上次定位时间大于五分钟，否则不操作
     */
    public void cacheLocation(LocationEvent le) {
        // Does nothing when init was never called or the Context has been collected.
        if (contextWeakReference != null && contextWeakReference.get() != null) {
            long thisChacelTmie = System.currentTimeMillis();
            cacheTime = PrefsUtil.getLong(contextWeakReference.get(), "cacheTime");
            // A stored value of 0 is treated as no earlier write, so the event is saved at once
            // and the current time is persisted.
            if (cacheTime == 0) {
                cacheTime = System.currentTimeMillis();
                PrefsUtil.setLong(contextWeakReference.get(), "cacheTime", cacheTime);
                saveLocationEvent(le);
            } else {
                // Example: the last save was at 1,000,000 ms. A call at 1,200,000 is 200,000 ms
                // later and is skipped, while one at 1,300,000 reaches 300,000 and saves. Math.abs
                // also lets a clock that moved back by five minutes or more trigger a save.
                if (Math.abs(thisChacelTmie - cacheTime) >= cacheDuring) {
                    cacheTime = thisChacelTmie;
                    PrefsUtil.setLong(contextWeakReference.get(), "cacheTime", cacheTime);
                    saveLocationEvent(le);
                }
            }
        }

    }

    /**
     * Same throttle as cacheLocation and the same cacheTime key, so a save through either method
     * restarts the five-minute window for both.
     */
    public void cacheBDLocation(LocationEvent le) {
        if (contextWeakReference != null && contextWeakReference.get() != null) {
            long thisChacelTmie = System.currentTimeMillis();
            cacheTime = PrefsUtil.getLong(contextWeakReference.get(), "cacheTime");
            if (cacheTime == 0) {
                cacheTime = System.currentTimeMillis();
                PrefsUtil.setLong(contextWeakReference.get(), "cacheTime", cacheTime);
                saveBDLocationEvent(le);
            } else {
                if (Math.abs(thisChacelTmie - cacheTime) >= cacheDuring) {
                    cacheTime = thisChacelTmie;
                    PrefsUtil.setLong(contextWeakReference.get(), "cacheTime", cacheTime);
                    saveBDLocationEvent(le);
                }
            }
        }
    }

    /**
     * Writes each field of the event as its own preference, with coordinates stored as text so
     * that getCacheLocation can parse them back.
     */
    private void saveLocationEvent(LocationEvent le) {
        if (contextWeakReference.get() != null) {
            PrefsUtil.setInt(contextWeakReference.get(), "locationId", le.getLocationId());
            PrefsUtil.setString(contextWeakReference.get(), "latitude", String.valueOf(le.getLatitude()));
            PrefsUtil.setString(contextWeakReference.get(), "longitude", String.valueOf(le.getLongitude()));
            PrefsUtil.setString(contextWeakReference.get(), "country", String.valueOf(le.getCountry()));
            PrefsUtil.setString(contextWeakReference.get(), "province", String.valueOf(le.getProvince()));
            PrefsUtil.setString(contextWeakReference.get(), "cityName", String.valueOf(le.getCityName()));
            PrefsUtil.setString(contextWeakReference.get(), "cityCode", String.valueOf(le.getCityCode()));
            PrefsUtil.setString(contextWeakReference.get(), "district", String.valueOf(le.getDistrict()));
            PrefsUtil.setString(contextWeakReference.get(), "street", String.valueOf(le.getStreet()));
            PrefsUtil.setString(contextWeakReference.get(), "streetNum", String.valueOf(le.getStreetNum()));
            PrefsUtil.setString(contextWeakReference.get(), "adCode", String.valueOf(le.getAdCode()));
            PrefsUtil.setString(contextWeakReference.get(), "address", String.valueOf(le.getAddress()));
            PrefsUtil.setString(contextWeakReference.get(), "addressDetail", String.valueOf(le.getAddressDetail()));
            PrefsUtil.setString(contextWeakReference.get(), "building", String.valueOf(le.getBuilding()));
        }
    }

    /**
     * Stores only the BD coordinates under their own keys; the address fields that
     * getBDCacheLocation returns come from the last saveLocationEvent.
     */
    private void saveBDLocationEvent(LocationEvent le) {
        if (contextWeakReference.get() != null) {
            PrefsUtil.setString(contextWeakReference.get(), "bdLatitude", String.valueOf(le.getLatitude()));
            PrefsUtil.setString(contextWeakReference.get(), "bdLongitude", String.valueOf(le.getLongitude()));
        }
    }

    /**
     * 获取缓存地点
     */
    public LocationEvent getCacheLocation() {
        if (contextWeakReference.get() != null) {
            LocationEvent le = new LocationEvent();
            // If either coordinate is missing or empty, null is returned; the other fields are
            // read back as stored.
            le.setLocationId(PrefsUtil.getInt(contextWeakReference.get(), "locationId"));
            String lat=PrefsUtil.getString(contextWeakReference.get(), "latitude");
            String lon=PrefsUtil.getString(contextWeakReference.get(), "longitude");
            if(StringUtil.isEmpty(lat)){
                return null;
            }
            // Double.parseDouble throws NumberFormatException if the stored text is not a number.
            le.setLatitude(Double.parseDouble(PrefsUtil.getString(contextWeakReference.get(), "latitude")));
            if(StringUtil.isEmpty(lon)){
                return null;
            }
            le.setLongitude(Double.parseDouble(PrefsUtil.getString(contextWeakReference.get(), "longitude")));
            le.setCountry(PrefsUtil.getString(contextWeakReference.get(), "country"));
            le.setProvince(PrefsUtil.getString(contextWeakReference.get(), "province"));
            le.setCityName(PrefsUtil.getString(contextWeakReference.get(), "cityName"));
            le.setCityCode(PrefsUtil.getString(contextWeakReference.get(), "cityCode"));
            le.setDistrict(PrefsUtil.getString(contextWeakReference.get(), "district"));
            le.setStreet(PrefsUtil.getString(contextWeakReference.get(), "street"));
            le.setStreetNum(PrefsUtil.getString(contextWeakReference.get(), "streetNum"));
            le.setAdCode(PrefsUtil.getString(contextWeakReference.get(), "adCode"));
            le.setAddress(PrefsUtil.getString(contextWeakReference.get(), "address"));
            le.setAddressDetail(PrefsUtil.getString(contextWeakReference.get(), "addressDetail"));
            le.setBuilding(PrefsUtil.getString(contextWeakReference.get(), "building"));
            return le;
        } else {
            return null;
        }
    }

    /**
     * 获取marker模板
     * @param latLng 定位经纬度
     * @param id marker图标资源id
     * @return marker参数，上下文已释放时为null
     */
    public MarkerOptions getMarkerOption(LatLng latLng,int id) {
        if (contextWeakReference.get() != null) {
            MarkerOptions markerOptions = new MarkerOptions();// 设置Marker覆盖物的参数
            markerOptions.position(latLng);// 设置marker位置
            markerOptions.draggable(false);// 设置Marker不可拖拽
            // The icon is decoded from the resource id on every call, using the stored Context's
            // resources.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(contextWeakReference.get().getResources(), id)));
            markerOptions.setFlat(true);// 设置marker平贴地图效果
            return markerOptions;
        } else {
            return null;
        }
    }

    /**
     * 获取缓存的BD定位地点
     *
     * */
    public LocationEvent getBDCacheLocation(){
        if(contextWeakReference.get()!=null){
            LocationEvent le = new LocationEvent();
            // The location id and address fields come from the general cache keys and only the
            // coordinates from the bd keys, so the result combines data written by the two
            // separately throttled paths.
            le.setLocationId(PrefsUtil.getInt(contextWeakReference.get(), "locationId"));
            String lat=PrefsUtil.getString(contextWeakReference.get(), "bdLatitude");
            String lon=PrefsUtil.getString(contextWeakReference.get(), "bdLongitude");
            if(StringUtil.isNotEmpty(lat)){
                le.setLatitude(Double.parseDouble(lat));
            }else{
                return null;
            }
            if(StringUtil.isNotEmpty(lon)){
                le.setLongitude(Double.parseDouble(lon));
            }else{
                return null;
            }

            le.setCountry(PrefsUtil.getString(contextWeakReference.get(), "country"));
            le.setProvince(PrefsUtil.getString(contextWeakReference.get(), "province"));
            le.setCityName(PrefsUtil.getString(contextWeakReference.get(), "cityName"));
            le.setCityCode(PrefsUtil.getString(contextWeakReference.get(), "cityCode"));
            le.setDistrict(PrefsUtil.getString(contextWeakReference.get(), "district"));
            le.setStreet(PrefsUtil.getString(contextWeakReference.get(), "street"));
            le.setStreetNum(PrefsUtil.getString(contextWeakReference.get(), "streetNum"));
            le.setAdCode(PrefsUtil.getString(contextWeakReference.get(), "adCode"));
            le.setAddress(PrefsUtil.getString(contextWeakReference.get(), "address"));
            le.setAddressDetail(PrefsUtil.getString(contextWeakReference.get(), "addressDetail"));
            le.setBuilding(PrefsUtil.getString(contextWeakReference.get(), "building"));
            return le;
        }else {
            return null;
        }
    }

    public void setAlphaAnimation(int circleRadius, int numOfRipple) {
    }

    /*---------------------------------------以下为操作List<Marker>点相关组件---------------------------------------*/

    /**
     * marker旋转动画
     *
     * @param mLocationMovingMarkerOfSingle 要旋转的点
     * @param rotateAngle 目标角度
     * @param pos 位置
     */
    public void startMovingPointOverlayRotateAnimator(final MovingPointOverlay mLocationMovingMarkerOfSingle, float rotateAngle, int pos) {
        // The difference is a plain absolute value with no wrap-around, and only differences up to
        // 150° or of 360° and more animate. Current 10° to target 100° is 90° and rotates over
        // 1000 ms. 10° to 200° is 190° and leaves the marker as it is, and 10° to 350° counts as
        // 340° and is also skipped.
        float rotate = Math.abs(mLocationMovingMarkerOfSingle.getObject().getRotateAngle() - rotateAngle);
        if (rotate >= 360 || rotate <= 150) {
            Animation rotateAnimation = new RotateAnimation(mLocationMovingMarkerOfSingle.getObject().getRotateAngle(), rotateAngle, 0, 0, 0);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setFillMode(0);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                }
            });
            mLocationMovingMarkerOfSingle.getObject().setAnimation(rotateAnimation);
            mLocationMovingMarkerOfSingle.getObject().startAnimation();
        }
    }

    /**
     * 移除某个地点
     *
     * @param mLocationMovingMarkerOfSingle 要淡出并移除的点
     */
    public void startMovingPointOverlayAlphaAnimator(final MovingPointOverlay mLocationMovingMarkerOfSingle) {
        // Fades the marker from fully opaque to transparent over 500 ms at a constant rate.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // Removal happens only when the fade ends; after destroy the caller must not reuse
                // the overlay.
                mLocationMovingMarkerOfSingle.removeMarker();
                mLocationMovingMarkerOfSingle.destroy();
            }
        });

        mLocationMovingMarkerOfSingle.getObject().setAnimation(alphaAnimation);
        mLocationMovingMarkerOfSingle.getObject().startAnimation();

    }

    /**
     * 设置两个动画同时使用
     *
     * @param animTime 动画时长
     * @return 透明度与缩放动画集合
     */
    public AnimationSet scaleAndAlphaAnimation(int animTime) {
        // Builds a ripple: the marker grows from 1× to 4× on both axes while its alpha drops from
        // 0.6 to 0. Both parts share the duration and a repeat count of -1, so they restart
        // together without end; for animTime 2000 each cycle lasts two seconds.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 0.0f);
        long mAnimTime = animTime;
        alphaAnimation.setDuration(mAnimTime);
        alphaAnimation.setRepeatCount(-1);
        // The two parts use different interpolators, so the fade slows toward the end of each
        // cycle while the growth stays linear.
        alphaAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 4.0f, 1.0f, 4.0f);
        scaleAnimation.setDuration(mAnimTime);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

}
