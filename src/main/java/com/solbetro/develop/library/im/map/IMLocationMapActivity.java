/*
 * Shows a single location passed in through the intent: it centres the map on it, drops a marker
 * there and prints its address text below the map. initUI binds the views, forwards the creation
 * state to the MapView and sets up the map. initData then reads the location and drives the camera
 * and marker, which use aMap without a null check and so rely on initMap having run first. The
 * lifecycle overrides forward resume, pause and destroy to the MapView. The camera callbacks are
 * empty, so moving the map changes nothing else on the screen.
 */
package com.solbetro.develop.library.im.map;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;

import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.views.NicePointerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.base.IMBaseActivity;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 查看具体的位置信息，不能移动
 */
public class IMLocationMapActivity extends IMBaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener {
    /**
     * 图
     */
    private ImageView iMLocationNav;
    private Button iMLocationBackButton;
    private TextView iMLocationAddressInfo;
    /**
     * Taken from the MapView in initMap; it stays null until initUI has run.
     */
    private AMap aMap;
    private MapView iMLocationMapView;
    private NicePointerView iMLocationNicePointerView;

    @Override
    protected int layoutId() {
        return R.layout.activity_imlocation_map;
    }

    @Override
    protected void initUI() {
        super.initUI();

        iMLocationMapView = findViewById(R.id.iMLocationMapView);
        iMLocationBackButton = findViewById(R.id.iMLocationBackButton);
        iMLocationAddressInfo = findViewById(R.id.iMLocationAddressInfo);
        iMLocationNav = findViewById(R.id.iMLocationNav);
        // The MapView must receive onCreate before its map is used, so this comes before initMap.
        iMLocationMapView.onCreate(getIntent().getExtras());// 此方法必须调用

        iMLocationBackButton.setOnClickListener(this);
        initMap();
    }

    @Override
    protected void initData() {

        // Without a model that has a location event, the map stays at its default view with no
        // marker and the address text is left unset.
        AddressModel localAddress = getIntent().getParcelableExtra("locationAddressModel");
        if (localAddress != null && localAddress.getLocationEvent() != null){
            LocationEvent locationEvent = localAddress.getLocationEvent();
            LatLng destLatLng = new LatLng(locationEvent.getLatitude(),
                    locationEvent.getLongitude());

            // Zoom is set at once and the animated pan then changes only the centre, so the view
            // ends at zoom level 14 on the target point.
            zoomMap(14);
            moveAnimateMapCamera(destLatLng);
            addLocationMarker(destLatLng);
            iMLocationAddressInfo.setText(locationEvent.getAddressDetail());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has its own lifecycle, and these overrides forward each activity stage to it
        // after the superclass has handled it.
        iMLocationMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        iMLocationMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iMLocationMapView.onDestroy();
    }

    /**
     * 生成MarkerOption
     *
     * @param location
     * @param resId
     * @return
     */
    private MarkerOptions getMarkerOption(LatLng location,int resId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.draggable(false);//设置Marker不可拖动
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), resId)));
        markerOptions.setFlat(true);//设置marker平贴地图效果
        return markerOptions;
    }

    private void addLocationMarker(LatLng location){
        MarkerOptions markerOptions = getMarkerOption(location,R.drawable.im_default_marker);
        aMap.addMarker(markerOptions);
    }

    /**
     * Jumps straight to the zoom level with no animation; aMap must already be set.
     */
    private void zoomMap(int zoomSize){
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomSize));
    }

    /**
     * 移动到指定的经纬度
     * @param objectPoint
     */
    private void moveAnimateMapCamera(LatLng objectPoint) {
        if (aMap != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(objectPoint);
            aMap.animateCamera(update);

        }
    }

    /**
     * Reads the "gdMapStyleId" string from the app's manifest meta-data, and returns null if the
     * package lookup fails.
     */
    private String getStyleId(){
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String styleId = appInfo.metaData.getString("gdMapStyleId");
            return styleId;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    private void initMap() {
        // The map is fetched only once; a repeat call keeps the existing instance and just
        // reapplies the settings.
        if (aMap == null) {
            aMap = iMLocationMapView.getMap();
        }

        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Pan and zoom gestures stay on, but rotation is turned off and the on-screen zoom buttons
        // are hidden.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iMLocationBackButton) {
            finish();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
