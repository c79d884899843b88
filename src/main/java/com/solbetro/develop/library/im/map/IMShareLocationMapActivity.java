/*
 * Lets the user pick a place to send: the map opens on a given or cached position, and points of
 * interest near the map centre are listed for selection. initData makes sure locationAddressModel
 * holds a location event, then showLocationInfo pans the camera and starts an asynchronous reverse
 * geocode. onRegeocodeSearched rebuilds imLocations from the returned POIs, marks the first one as
 * selected and copies it into locationAddressModel. Tapping a row moves the selection and replaces
 * the event again, and each finished camera move starts a new search around the new centre. The
 * send button posts locationAddressModel on the default EventBus and closes the screen, so
 * whichever entry was selected last is what gets sent.
 */
package com.solbetro.develop.library.im.map;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.views.NicePointerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.base.IMBaseActivity;
import com.solbetro.develop.library.im.bean.IMLocation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 * 发送位置信息
 */
public class IMShareLocationMapActivity extends IMBaseActivity implements View.OnClickListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * 图
     */
    private ImageView iMShareLocationShare;
    private Button iMShareLocationBackButton;
    private Button iMShareLocationSendButton;
    private AMap aMap;
    private MapView iMShareLocationMapView;
    private NicePointerView iMShareLocationNicePointerView;
    /**
     * Backs locationAdapter, and every search result rewrites it; at most one entry is marked
     * selected at a time.
     */
    private List<IMLocation> imLocations = new ArrayList<>();
    private RecyclerView iMShareLocationRecyclerView;
    /**
     * Holds the location that will be sent; search results and row taps overwrite its location
     * event.
     */
    private AddressModel locationAddressModel;
    private BaseRecyclerViewAdapter locationAdapter;
    private NestedScrollView iMShareLocationNestedScrollView;

    @Override
    protected int layoutId() {
        return R.layout.activity_imshare_location_map;
    }

    @Override
    protected void initUI() {
        super.initUI();

        iMShareLocationMapView = (MapView) findViewById(R.id.iMShareLocationMapView);
        iMShareLocationNicePointerView = (NicePointerView) findViewById(R.id.iMShareLocationNicePointerView);
        iMShareLocationBackButton = (Button) findViewById(R.id.iMShareLocationBackButton);
        iMShareLocationSendButton = (Button) findViewById(R.id.iMShareLocationSendButton);
        iMShareLocationRecyclerView = (RecyclerView) findViewById(R.id.iMShareLocationRecyclerView);

        // The MapView must receive onCreate before initMap reads its map.
        iMShareLocationMapView.onCreate(getIntent().getExtras());// 此方法必须调用

        iMShareLocationBackButton.setOnClickListener(this);
        iMShareLocationSendButton.setOnClickListener(this);

        // initMap must run before initData, because zoomMap and the camera calls use aMap.
        initMap();

        initRecycleView();
    }

    @Override
    protected void initData() {

        locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        // The cached fix is read up front but is used only when the intent gives no model or a
        // model with no event.
        LocationEvent cacheLocation = GDAMapUtil.getInstance().getCacheLocation();

        // Every branch leaves locationAddressModel non-null with a location event set, which
        // showLocationInfo needs because it reads the latitude and longitude without checking.
        if (locationAddressModel != null){//为空，就只是缓存的定位数据
            if (locationAddressModel.getLocationEvent() != null){
                showLocationInfo();
                zoomMap(14);
            }else{
                locationAddressModel.setLocationEvent(cacheLocation);
                showLocationInfo();
                zoomMap(14);
            }
        }else{
            locationAddressModel = new AddressModel();
            locationAddressModel.setLocationEvent(cacheLocation);
            showLocationInfo();
            zoomMap(14);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        iMShareLocationMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        iMShareLocationMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iMShareLocationMapView.onDestroy();
    }

    private void showLocationInfo(){
        // The same coordinates drive both the camera pan and the reverse-geocode query.
        LatLng destLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                locationAddressModel.getLocationEvent().getLongitude());
        moveAnimateMapCamera(destLatLng);

        searchByLatLngPoint(new LatLonPoint(locationAddressModel.getLocationEvent().getLatitude(),
                locationAddressModel.getLocationEvent().getLongitude()));
    }

    private void searchByLatLngPoint(LatLonPoint point) {
        // Asks for the address and POIs within 100 metres of the point, in AMap coordinates; the
        // result comes back asynchronously in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point,100,GeocodeSearch.AMAP);
        // A fresh GeocodeSearch is created for each query, with this activity as the listener.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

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

    private void initMap() {
        if (aMap == null) {
            aMap = iMShareLocationMapView.getMap();
        }

        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iMShareLocationBackButton) {
            onFinish();
        } else if (viewId == R.id.iMShareLocationSendButton) {
            // The chosen location reaches other screens only through this event, which carries
            // locationAddressModel as it stands at the moment of the tap.
            EventBus.getDefault().post(new CommonEvent(2044, locationAddressModel));
            onFinish();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iMShareLocationRecyclerView.setLayoutManager(layoutManager);

        locationAdapter = new BaseRecyclerViewAdapter<IMLocation>(imLocations, R.layout.im_location_item_view) {
            @Override
            protected void cover(BaseRecycleViewHolder holder, IMLocation model, int position) {
                //覆盖逻辑写这里
                if (model.getLocationEvent() != null){
                    // Rows whose location event is null are left untouched.
                    holder.setText(R.id.iMLocationInfo,model.getLocationEvent().getAddressDetail());
                    if (model.isSelect()){
                        holder.getView(R.id.imLocationSelect).setVisibility(View.VISIBLE);
                    }else{
                        // INVISIBLE rather than GONE keeps the selection mark's space, so row text
                        // doesn't shift when the selection moves.
                        holder.getView(R.id.imLocationSelect).setVisibility(View.INVISIBLE);
                    }
                }
            }
        };

        locationAdapter.setOnItemClickListener((holder, view, position) -> {
            // Exactly one row ends up selected: the tapped row is set and every other row is
            // cleared, and the tapped row's event becomes the one that will be sent.
            for (int i = 0; i < imLocations.size(); i++) {
                if (i == position){
                    imLocations.get(i).setSelect(true);
                    locationAddressModel.setLocationEvent(imLocations.get(position).getLocationEvent());
                }else{
                    imLocations.get(i).setSelect(false);
                }
            }
            locationAdapter.notifyDataSetChanged();
        });

        iMShareLocationRecyclerView.setAdapter(locationAdapter);
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each camera move that finishes, such as after a drag, searches again at the new map
        // centre, so the list follows the point under the centre of the map.
        searchByLatLngPoint(new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000){//查询成功
            // The list is cleared and refreshed before the POIs are checked, so a result with no
            // POIs leaves the list empty. A failed query leaves the old list in place.
            imLocations.clear();
            locationAdapter.notifyDataSetChanged();
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            if (address.getPois().size() > 0){
                for (int j = 0; j < address.getPois().size(); j++) {
                    // Each entry takes the shared area fields from the reverse-geocode address,
                    // but its own coordinates and title from its POI.
                    LocationEvent locationEvent = new LocationEvent();
                    locationEvent.setCountry(address.getCountry());
                    locationEvent.setProvince(address.getProvince());
                    locationEvent.setCityName(address.getCity());
                    locationEvent.setCityCode(address.getCityCode());
                    locationEvent.setDistrict(address.getDistrict());
                    locationEvent.setStreet(address.getStreetNumber().getStreet());
                    locationEvent.setStreetNum(address.getStreetNumber().getNumber());
                    locationEvent.setAdCode(address.getAdCode());
                    locationEvent.setAddressDetail(address.getFormatAddress());
                    locationEvent.setLatitude(address.getPois().get(j).getLatLonPoint().getLatitude());
                    locationEvent.setLongitude(address.getPois().get(j).getLatLonPoint().getLongitude());

                    locationEvent.setAddress(address.getPois().get(j).getTitle());
                    // The POI title replaces the formatted address set above, so each row and the
                    // sent event show the place name.
                    locationEvent.setAddressDetail(address.getPois().get(j).getTitle());

                    IMLocation imLocation = new IMLocation();
                    imLocation.setLocationEvent(locationEvent);
                    // The first POI is selected and copied into locationAddressModel, so pressing
                    // send without tapping a row sends that POI.
                    if (j == 0){
                        imLocation.setSelect(true);
                        locationAddressModel.setLocationEvent(locationEvent);
                    }else{
                        imLocation.setSelect(false);
                    }
                    imLocations.add(imLocation);
                    locationAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
