/*
 * Wraps a Baidu map and its geocoding, nearby-POI and driving-route searches behind one chainable
 * object that converts between this package's LatLng and the SDK's own LatLng. Callers set a
 * BaiduMap with initBaiDuMap and create search clients with the init methods before starting a
 * search. Results come back through the SDK callbacks, are reshaped into LocationEvent lists or
 * ComCameraPosition values, and are passed to whichever app listener was set. The object also
 * keeps recommended-POI markers keyed by name and car markers keyed by an integer id. It carries
 * helpers that turn two points into a slope, a heading angle and per-step coordinate offsets for
 * moving a car.
 */
package app.zc.com.commons.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;

import app.zc.com.commons.R;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.inter.OnComGetPoiSearchResultListener;
import app.zc.com.commons.inter.OnComGetReverseGeoCodeResult;
import app.zc.com.commons.inter.OnComGetRoutePlanResultListener;
import app.zc.com.commons.inter.OnComMapCameraChangeListener;
import app.zc.com.commons.utils.DensityUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.views.NiceTextView;

import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.AnimationSet;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.qiujuer.genius.ui.Ui;

/**
 * One instance is registered as the listener for geocoding, map status, POI search and route
 * search, so every SDK callback lands here before any app listener sees it.
 */
public class BDMapOperation implements
        OnGetGeoCoderResultListener,
        BaiduMap.OnMapStatusChangeListener,
        /**poi检索*/
        OnGetPoiSearchResultListener,
        /** 路线规划*/
        OnGetRoutePlanResultListener{

    /**
     * Step length in coordinate degrees that getXMoveDistance and getYMoveDistance split into
     * longitude and latitude parts.
     */
    private static final double DISTANCE = 0.00002;

    /**
     * Set by initBaiDuMap; camera, marker and projection methods all read it, so that call has to
     * come first.
     */
    private BaiduMap    baiduMap;

    /**
     * Used only as the log tag.
     */
    private final String tag = BDMapOperation.class.getSimpleName();

    /** 百度反编码Api*/
    private GeoCoder                    geoCoder;
    /**
     * Created on the first poiSearch call and set back to null by destroy, so the next search
     * builds a new client.
     */
    private PoiSearch                   poiSearch;

    /**
     * Only set by initRoutePlan; routePlan uses it directly.
     */
    private RoutePlanSearch             routePlanSearch;

    /**
     * Receives the LocationEvent built from a successful reverse geocode, or the error callback
     * otherwise.
     */
    private OnComGetReverseGeoCodeResult onComGetReverseGeoCodeResult;

    /**
     * Gets a ComCameraPosition while the map moves and again when it stops.
     */
    private OnComMapCameraChangeListener onComMapCameraChangeListener;

    /**
     * Gets the LocationEvent list built from a nearby POI search.
     */
    private OnComGetPoiSearchResultListener onComGetPoiSearchResultListener;

    /**
     * Receives the raw driving route result unchanged.
     */
    private OnComGetRoutePlanResultListener onComGetRoutePlanResultListener;

    /**
     * Recommended-POI markers keyed by POI name; created in addPoiMarker, emptied by
     * removeAllPoiMarkers.
     */
    private Map<String,Marker> poiMarkers;

    /**
     * Created in addCar; smoothMoveCar reads it directly, so a car must be added
     * before it is called.
     */
    private ConcurrentHashMap<Integer,Marker> carMarkers;

    /**
     * 设置百度反编码的结果监听
     * @param onComGetReverseGeoCodeResult
     */
    public void setOnComGetReverseGeoCodeResult(OnComGetReverseGeoCodeResult onComGetReverseGeoCodeResult){
        this.onComGetReverseGeoCodeResult = onComGetReverseGeoCodeResult;
    }

    /**
     * 设置地图移动的监听
     * @param onComMapCameraChangeListener
     */
    public void setOnComMapCameraChangeListener(OnComMapCameraChangeListener onComMapCameraChangeListener){
        this.onComMapCameraChangeListener = onComMapCameraChangeListener;
    }

    /**
     * 设置地图poi搜索的结果监听
     * @param onComGetPoiSearchResultListener
     */
    public void setOnComGetPoiSearchResultListener(OnComGetPoiSearchResultListener onComGetPoiSearchResultListener){
        this.onComGetPoiSearchResultListener = onComGetPoiSearchResultListener;
    }

    public void setOnComGetRoutePlanResultListener(OnComGetRoutePlanResultListener onComGetRoutePlanResultListener){
        this.onComGetRoutePlanResultListener = onComGetRoutePlanResultListener;
    }

    /**
     * 初始化地图
     */
    public BDMapOperation initBaiDuMap(BaiduMap baiduMap){
        // Registering this object as the status listener is what makes onMapStatusChange and
        // onMapStatusChangeFinish fire.
        this.baiduMap = baiduMap;
        baiduMap.setOnMapStatusChangeListener(this);
        return this;
    }

    public BDMapOperation initGeoCodeSearch(){
        // Has to run before either reverseGeoCodeSearCh overload, which use geoCoder without a
        // null check.
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
        return this;
    }



    /**
     * 百度反编码 半径500米范围
     * @param latLng
     */
    public BDMapOperation reverseGeoCodeSearCh(LatLng latLng){
        // Delegates with a fixed 500 m radius; the result arrives later in
        // onGetReverseGeoCodeResult, not as a return value.
        reverseGeoCodeSearCh(latLng,500);
        return this;
    }

    /**
     * 百度发编码
     * @param latLng
     * @return
     */
    public BDMapOperation reverseGeoCodeSearCh(LatLng latLng,int radius){
        // Asynchronous: the return is only for chaining, and the address comes back through
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude))
                .radius(radius));
        return this;
    }

    private BDMapOperation getGeoCodeSearch(String city,String adress){
        // Forward geocoding of a city and address; the answer goes to onGetGeoCodeResult, whose
        // body is empty.
        geoCoder.geocode(new GeoCodeOption().city(city).address(adress));
        return this;
    }

    /**
     * poi附近检索,半径500米 ,根据距离排序，
     * 指定关键词，公交站，门
     * @param location
     * @return
     */
    public BDMapOperation poiSearch(LatLng location,String keyWord){
        // Lazy creation also covers a call made after destroy, which nulls the client.
        if(poiSearch == null){
            this.poiSearch = PoiSearch.newInstance();
            this.poiSearch.setOnGetPoiSearchResultListener(this);
        }
        // The search terms are the fixed string below rather than a value from the caller; results
        // are sorted nearest first and come back in onGetPoiResult.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword("东门$南门$西门$北门$公交站")
                //关键词可支持多个，以英文$分隔
                .location(new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude))
                .radius(500)
                .pageNum(0)
                //半径检索范围
                .radiusLimit(false)
                .sortType(PoiSortType.distance_from_near_to_far)
                .scope(2);
        poiSearch.searchNearby(poiNearbySearchOption);

        return this;
    }

    /**
     * 初始化路线检索
     * @return
     */
    public BDMapOperation initRoutePlan(){
        // Has to run before routePlan, which calls routePlanSearch without a null check.
        this.routePlanSearch = RoutePlanSearch.newInstance();
        this.routePlanSearch.setOnGetRoutePlanResultListener(this);
        return this;
    }

    /**
     * 路线规划
     * @param formLatLng
     * @param toLatLng
     * @return
     */
    public BDMapOperation routePlan(LatLng formLatLng,LatLng toLatLng){
        // Plans a driving route between the two converted points; the answer arrives in
        // onGetDrivingRouteResult.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(new com.baidu.mapapi.model.LatLng(formLatLng.latitude, formLatLng.longitude)))
                .to(PlanNode.withLocation(new com.baidu.mapapi.model.LatLng(toLatLng.latitude, toLatLng.longitude))));
        return this;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // With no listener set, the result is dropped, and nothing is built.
        if (onComGetReverseGeoCodeResult != null) {
            if(reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
                /**获取点击的坐标地址经纬度*/
                double latitude = reverseGeoCodeResult.getLocation().latitude;
                double longitude = reverseGeoCodeResult.getLocation().longitude;
                // A successful search with an empty or null POI list takes the title, address and
                // city from the result itself.
                PoiInfo poiInfo = reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0
                        ? reverseGeoCodeResult.getPoiList().get(0) : new PoiInfo();
                /**地址详细信息*/
                String title = poiInfo.getName() == null ? reverseGeoCodeResult.getAddress() : poiInfo.getName();
                String address = poiInfo.getAddress() == null ? reverseGeoCodeResult.getAddress() : poiInfo.getAddress();
                String country = reverseGeoCodeResult.getAddressDetail().countryName;
                String province = reverseGeoCodeResult.getAddressDetail().province;
                // City follows the same rule, preferring the POI's city over the address detail's
                // city.
                String city = poiInfo.getCity() == null ? reverseGeoCodeResult.getAddressDetail().city : poiInfo.getCity();
                // City code and ad code are numbers in the result and are turned into strings
                // here.
                String cityCode = String.valueOf(reverseGeoCodeResult.getCityCode());
                String district = reverseGeoCodeResult.getAddressDetail().district;
                String street = reverseGeoCodeResult.getAddressDetail().street;
                String streetNumber = reverseGeoCodeResult.getAddressDetail().streetNumber;
                String adCode = String.valueOf(reverseGeoCodeResult.getAddressDetail().adcode);
                LocationEvent locationEvent = new LocationEvent();
                locationEvent.setLatitude(latitude);
                locationEvent.setLongitude(longitude);
                locationEvent.setCountry(country);
                locationEvent.setProvince(province);
                locationEvent.setCityName(city);
                locationEvent.setCityCode(cityCode);
                locationEvent.setDistrict(district);
                locationEvent.setStreet(street);
                locationEvent.setStreetNum(streetNumber);
                locationEvent.setAdCode(adCode);
                locationEvent.setAddress(title);
                locationEvent.setAddressDetail(address);
                // The result's status is passed on alongside the event so the listener can inspect
                // it itself.
                onComGetReverseGeoCodeResult.onComGetReverseGeoCodeResult(reverseGeoCodeResult.status,locationEvent);
            }else {
                onComGetReverseGeoCodeResult.onComGetReverseGeoCodeError();
            }
        }
    }

    public void destroy(){
        // The reverse geocode listener is cleared, but the camera, POI and route listeners are
        // kept.
        if(onComGetReverseGeoCodeResult != null){
            onComGetReverseGeoCodeResult = null;
        }
        if(geoCoder != null){
            // geoCoder and routePlanSearch keep their references after destroy; only
            // initGeoCodeSearch and initRoutePlan create new clients.
            geoCoder.destroy();
        }
        if(poiSearch != null){
            poiSearch.destroy();
            poiSearch = null;
        }
        if(routePlanSearch != null){
            routePlanSearch.destroy();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        if(mapStatus != null && onComMapCameraChangeListener != null){
           // Fires for each status change during a move, converting the SDK target and zoom into a
           // ComCameraPosition.
           onComMapCameraChangeListener.onComMapCameraChange(new ComCameraPosition(new LatLng(mapStatus.target.latitude,mapStatus.target.longitude),mapStatus.zoom));
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if(mapStatus != null && onComMapCameraChangeListener != null){
            // Fires once when the move settles, with the final target and zoom.
            onComMapCameraChangeListener.onComMapCameraChangeFinish(new ComCameraPosition(new LatLng(mapStatus.target.latitude,mapStatus.target.longitude),mapStatus.zoom));
        }
    }

    /**
     * 移动地图摄像头
     * @param target
     * @return
     */
    public BDMapOperation moveMapCamera(LatLng target){
        // Jumps the camera to the target with no animation and keeps the current zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(target.latitude, target.longitude)));
        return this;
    }

    /**
     * 动画移动地图摄像头
     * @param target
     * @return
     */
    public BDMapOperation animateMoveCamera(LatLng target){
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(target.latitude, target.longitude)));
        return this;
    }

    /**
     * 缩放地图到指定zoom
     * @param zoom
     * @return
     */
    public BDMapOperation zoomMap(int zoom){
        // The int zoom is widened to the float that zoomTo takes.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        return this;
    }

    /**
     * 动画缩放地图到指定zoom
     * @param zoom
     * @return
     */
    public BDMapOperation animateZoomMap(int zoom){
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        return this;
    }

    /**
     * 添加infoWindow markerInfoView
     * @return
     */
    public Marker addMarker(int drawableResId, LatLng position, View markerInfoView){
        // The info window is pinned to the marker's own position with a vertical offset of 0.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(drawableResId);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(descriptor);
        markerOptions.infoWindow(
                new InfoWindow(
                markerInfoView,
                new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude),
                0));
        markerOptions.position(new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude));
        // The overlay is returned so the caller can keep it for later removal.
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 添加infoWindow markerInfoView
     * @param descriptor 覆盖物图标描述器
     * @param position 覆盖物位置
     * @param markerInfoView 自定义的覆盖物备注布局
     * @return
     */
    public Marker addMarker(Bitmap descriptor, LatLng position, View markerInfoView){
        BitmapDescriptor mDescriptor = BitmapDescriptorFactory.fromBitmap(descriptor);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mDescriptor);
        markerOptions.infoWindow(
                new InfoWindow(
                        markerInfoView,
                        new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude),
                        0));
        markerOptions.position(new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude));
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 添加infoWindow markerInfoView
     * @param descriptor 覆盖物图标描述器
     * @param position 覆盖物位置
     * @param markerInfoView 自定义的覆盖物备注布局
     * @return
     */
    public Marker addMarker(Bitmap descriptor, LatLng position, BdPoiInfoWindow markerInfoView){
        // Unlike the View overloads, this one uses the caller's prebuilt info window as given
        // instead of wrapping a view.
        BitmapDescriptor mDescriptor = BitmapDescriptorFactory.fromBitmap(descriptor);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mDescriptor);
        markerOptions.infoWindow(markerInfoView);
        markerOptions.position(new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude));
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 添加infoWindow markerInfoView
     * @return
     */
    public Marker addAnimateMarker(List<Integer> descriptorResId,LatLng position){
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        // Icons are loaded in list order, and that is the order the marker cycles through them.
        for(int resId:descriptorResId){
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
            bitmapDescriptors.add(bitmapDescriptor);
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new com.baidu.mapapi.model.LatLng(position.latitude, position.longitude))
                .icons(bitmapDescriptors)
                .zIndex(0)
                .period(20);
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        return marker;
    }

    /**
     * poi渲染覆盖物，按屏幕坐标两两分组，
     * 根据两点的上下、左右距离计算备注显示在图标的哪一侧
     */
    private void calculateInfoWindowPoiPosition(Context context,Bitmap bitmap,Map<String,LatLng> poiLatLngs){
        // Entries are taken two at a time in the map's iteration order, and each pair's label
        // sides are chosen together; an odd last entry gets a right-side label.
        for (Iterator<Map.Entry<String,LatLng>> iterator = poiLatLngs.entrySet().iterator(); iterator.hasNext();){
            Map.Entry<String,LatLng> poi1 = iterator.next();
            if(iterator.hasNext()){
                Map.Entry<String,LatLng> poi2 = iterator.next();
                // Screen y difference in pixels under the current projection, so the layout
                // depends on the camera at the moment of the call.
                int distanceY = latLng2Point(poi1.getValue()).y - latLng2Point(poi2.getValue()).y;

                // Pixel size of the res_sp_20 dimension, used as the width of one character and as
                // the unit for both thresholds.
                int xsp = context.getResources().getDimensionPixelSize(R.dimen.res_sp_20);

                // Points more than five character heights apart vertically cannot overlap, so both
                // labels go on the right side.
                if(Math.abs(distanceY) > xsp * 5){
                    /**上下布局*/
                    poiMarkers.put(poi1.getKey(),addMarker(bitmap,poi1.getValue(), getPoiMarkerInfoView(context,poi1.getKey(),true)));
                    poiMarkers.put(poi2.getKey(),addMarker(bitmap,poi2.getValue(), getPoiMarkerInfoView(context,poi2.getKey(),true)));
                }else {
                    /**左右布局*/
                    int x1 = latLng2Point(poi1.getValue()).x;
                    int x2 = latLng2Point(poi2.getValue()).x;

                    int distanceXpx = x1 - x2;

                    // Estimated width of both labels together; for example names of 3 and 4
                    // characters with xsp of 40 px give 280 px, so the gap must exceed 336 px.
                    int xTotal = poi1.getKey().length() * xsp + poi2.getKey().length() * xsp;

                    LogUtils.d(tag," distanceXpx " + distanceXpx + " titleLengthPx " + xTotal);

                    // When there is room between the points, the left point (smaller x) gets right
                    // set to true and the other gets false.
                    if(Math.abs(distanceXpx) > (1.2) * xTotal){
                        poiMarkers.put(poi1.getKey(), addMarker(bitmap, poi1.getValue(), getPoiMarkerInfoView(context, poi1.getKey(), x1 < x2 ? true : false)));
                        poiMarkers.put(poi2.getKey(), addMarker(bitmap, poi2.getValue(), getPoiMarkerInfoView(context, poi2.getKey(), x1 > x2 ? true : false)));
                    }else {

                        // When they are close, the right point (larger x) gets right set to true;
                        // if x1 equals x2, both get false.
                        poiMarkers.put(poi1.getKey(), addMarker(bitmap, poi1.getValue(), getPoiMarkerInfoView(context, poi1.getKey(), x1 > x2)));
                        poiMarkers.put(poi2.getKey(), addMarker(bitmap, poi2.getValue(), getPoiMarkerInfoView(context, poi2.getKey(), x1 >= x2 ? false : true)));
                    }
                }

            }else {
                poiMarkers.put(poi1.getKey(), addMarker(bitmap, poi1.getValue(), getPoiMarkerInfoView(context, poi1.getKey(), true)));
            }

        }

        // This loop goes over every marker held in poiMarkers, not only those added above,
        // centring each anchor and starting its pulse.
        for(Map.Entry<String,Marker> poi : poiMarkers.entrySet()){
            poi.getValue().setAnchor(0.5f,0.5f);
         startScaleAndAlphaAnimator(poi.getValue());

        }
    }


    public LatLng getAPoi(Map<String,LatLng> recommendPois,LatLng centerLatlng){
        // -1 means no POI within the radius has been seen yet.
        double nearPoiDistance = -1;
        String nearPoi = "";
        for(Map.Entry<String,LatLng> poi:recommendPois.entrySet()){
            double distance = calculateDistance(poi.getValue(),centerLatlng);

            LogUtils.d(tag,"Poi推荐点 " + poi.getKey() + " 距离中心点 " + distance);

             // Only POIs within ConstantContract.POI_RECOMMEND_RADIUS of the centre count, in the
             // same unit calculateDistance returns.
             if(distance <= ConstantContract.POI_RECOMMEND_RADIUS){
                 if(nearPoiDistance == -1){
                     nearPoiDistance = distance;
                     nearPoi = poi.getKey();
                 }else {
                     // The >= lets a later POI at an equal distance replace an earlier one, so
                     // ties go to the last one in iteration order.
                     if(nearPoiDistance >= distance){
                         nearPoiDistance = distance;
                         nearPoi = poi.getKey();
                     }
                 }
             }

        }
        return recommendPois.get(nearPoi);
    }

    /**
     * 获得poi覆盖物的浮层布局
     * @param context
     * @param poiName
     * @param right
     * @return
     */
    public View getPoiMarkerInfoView(Context context,String poiName,boolean right){
        NiceTextView niceTextView = new NiceTextView(context);

        niceTextView.setText(poiName);
        niceTextView.setTextColor(ContextCompat.getColor(context, R.color.res_md_green_600));
        // The font is loaded first so that the bold call below is applied on top of it; in the
        // other order the bold style would be lost.
        niceTextView.setTypeface(Ui.getFont(context, "bebas_regular.ttf"));
        niceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.res_sp_20));
        niceTextView.setStrokeColor(ContextCompat.getColor(context, R.color.res_md_white));
        niceTextView.setStrokeSize(context.getResources().getDimensionPixelSize(R.dimen.res_dp_2));
        niceTextView.setTypeface(niceTextView.getTypeface(), Typeface.BOLD);
        // The padding pushes the text away from the marker centre by half the estimated label
        // width plus five character widths; for example 4 characters at 40 px give 80 + 200 = 280
        // px.
        int padding = (context.getResources().getDimensionPixelSize(R.dimen.res_sp_20) * poiName.length()) / 2 + context.getResources().getDimensionPixelSize(R.dimen.res_sp_20) * 5;
        // right puts the padding on the left edge, which pushes the text to the right of the
        // marker; false mirrors it.
        if(right){
            niceTextView.setPadding(padding, 0, 0, 0);
        }else {
            niceTextView.setPadding(0, 0, padding, 0);
        }
        return niceTextView;
    }


    public void addPoiMarker(Context context,Bitmap bitmap,Map<String,LatLng> recommendPois){

        // The map has to exist before calculateInfoWindowPoiPosition, which writes into it with no
        // null check.
        if(poiMarkers == null){
            poiMarkers = new HashMap<>();
        }

        calculateInfoWindowPoiPosition(context,bitmap,recommendPois);
    }

    public BDMapOperation removeAllPoiMarkers(){
        if (poiMarkers != null && !poiMarkers.isEmpty()) {
            for (Map.Entry<String,Marker> marker : poiMarkers.entrySet()) {
                // Each info window is hidden before its marker is removed, and the map is cleared
                // afterwards so the names can be used again.
                marker.getValue().hideInfoWindow();
                marker.getValue().remove();
            }
            poiMarkers.clear();
        }
        return this;
    }

    /**
     * 添加小车
     * @param mCar
     * @param latLng
     * @param fAngle
     */
    public void addCar(int mCar,LatLng latLng,float fAngle){

        if(carMarkers == null){
            carMarkers = new ConcurrentHashMap<>();
        }

        MarkerOptions markerOptions = new MarkerOptions();

        // The centred anchor makes the marker rotate about its middle.
        markerOptions.anchor(0.5f,0.5f);

        // fAngle is the same kind of value getAngle returns and smoothMoveCar sets later.
        markerOptions.rotate(fAngle);

        markerOptions.position(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.res_white_car));

        // Keyed by the caller's car id; smoothMoveCar, getCarLocation and removeCars look the
        // marker up with the same id.
        carMarkers.put(mCar,(Marker)baiduMap.addOverlay(markerOptions));
    }

    /**
     * 获得Marker位置
     * @param mCar
     * @return
     */
    public LatLng getCarLocation(int mCar){
        // Returns null when no car was ever added, when the map is empty, or when the id is
        // unknown.
        if(carMarkers != null && !carMarkers.isEmpty()){
               Marker marker = carMarkers.get(mCar);

                if(marker != null){
                    // The marker's current SDK position is copied into this package's LatLng.
                    return new LatLng(marker.getPosition().latitude,marker.getPosition().longitude);
                }
            }
        return null;
    }

    /**
     * 删除小车
     * @param cars
     */
    public void removeCars(HashSet<Integer> cars){
        for(int mCar:cars){
            if(carMarkers != null){
                    Marker marker = carMarkers.get(mCar);
                    // Only markers that are still live are removed from the map and dropped from
                    // carMarkers.
                    if(marker != null && !marker.isRemoved()){
                        marker.remove();
                        carMarkers.remove(mCar);
                    }
            }

        }
    }


    /**
     * 求x轴移动距离
     * @param k
     * @return
     */
    public double getXMoveDistance(double k){
        // The two special slopes from getSlope, vertical (MAX_VALUE) and horizontal (0), both
        // return the whole step.
        if(k == Double.MAX_VALUE || k == 0){
            return  DISTANCE;
        }
        // The expression reduces to DISTANCE / sqrt(k² + 1), the longitude part of a step of
        // length DISTANCE along slope k; for k = 1 that is about 0.0000141.
        return Math.abs(DISTANCE / k / Math.sqrt(1 / (k * k) + 1));
    }

    /**
     * 求y轴移动距离
     * @param k
     * @return
     */
    public double getYMoveDistance(double k){
        if(k == Double.MAX_VALUE || k == 0){
            return  DISTANCE;
        }
        // The latitude part, DISTANCE·|k| / sqrt(k² + 1); for k = 1 it equals the x part, and the
        // two parts squared add up to DISTANCE².
        return Math.abs((DISTANCE * k / Math.sqrt(k * k + 1 )));
    }

    /**
     * 两点间直线的截距
     * @param k 斜率
     * @param startLatlng 点位A
     * @return
     */
    public double getInterception(double k,LatLng startLatlng){
        // Treats latitude as y and longitude as x, giving b in y = kx + b.
        return  startLatlng.latitude - (k * startLatlng.longitude);
    }

    /**
     * 求斜率
     * @param startLatLng A
     * @param endLatLng B
     * @return
     */
    public double getSlope(LatLng startLatLng,LatLng endLatLng){
        double k;

        // A vertical line, including two identical points, returns Double.MAX_VALUE in place of a
        // slope, and getAngle and the move-distance methods test for that value.
        if(endLatLng.longitude == startLatLng.longitude){
            k = Double.MAX_VALUE;
            return k;
        }

        double deltaY = (endLatLng.latitude - startLatLng.latitude);
        double deltaX = (endLatLng.longitude - startLatLng.longitude);

        // Latitude change over longitude change; for example (0,0) to (1,2) in (lat,lon) gives
        // 0.5.
        k = deltaY / deltaX ;

        return k;
    }

    /**
     * 求两点间直线的夹角角度
     * @param startLatLng
     * @param endLatLng
     * @return
     */
    public double getAngle(LatLng startLatLng,LatLng endLatLng){
        float fAngle = 0;//在四个象限的偏移角度

        double k = getSlope(startLatLng,endLatLng);

        // Vertical case: due north gives 0 and anything else, including identical points, gives
        // 180.
        if(k == Double.MAX_VALUE){
            if(endLatLng.latitude > startLatLng.latitude){
                fAngle  = 0;
                return fAngle;
            }else {
                fAngle = 180;
                return fAngle;
            }
        }

        // Horizontal case: moving east gives -90 and moving west gives 90.
        if(k == 0){
            if(endLatLng.longitude > startLatLng.longitude){
                fAngle = -90;
                return fAngle;
            }else {
                fAngle = 90;
                return fAngle;
            }
        }

        double deltaY = endLatLng.latitude - startLatLng.latitude;

        // k·deltaY has the sign of deltaX, so the 180 offset is added only when the end point lies
        // to the west.
        if(k * deltaY < 0){
           fAngle = 180;
        }

        // For example, north-east with k = 1 gives 45 − 90 = −45, and north-west with k = −1 gives
        // −45 + 180 − 90 = 45, matching the north 0, east −90, west 90 scale used above.
        double angle = Math.atan(k) / Math.PI * 180 + fAngle - 90;

        return angle;
    }

    /**
     * 平滑移动自定义Marker
     */
    public void smoothMoveCar(int mCar,LatLng latLng,float rAngle){
        // Each call puts the marker straight onto the point with the new rotation; any smooth
        // motion comes from the sequence of calls.
        Marker marker = carMarkers.get(mCar);
        if(marker != null && !marker.isRemoved()){
            marker.setRotate(rAngle);
            marker.setPosition(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));
            LogUtils.d(tag," 移动小车 " + mCar  + " latitude " + latLng.latitude + " longitude " + latLng.longitude);
        }
    }

    /**
     * 删除所有小车
     */
    public void removeAllCars(){
        if(carMarkers == null){
            return;
        }
        // Every marker is removed from the map before the map is cleared, so no overlay is left
        // untracked.
        for(Map.Entry<Integer,Marker> marker : carMarkers.entrySet()){
            marker.getValue().remove();
        }
        carMarkers.clear();
    }


    /**
     * 覆盖物循环播放缩放和透明度动画
     * @param marker
     * @return
     */
    private BDMapOperation startScaleAndAlphaAnimator(Marker marker){
        // Scale keyframes 0.5, 1, 0.5 over one second, which grows the marker and shrinks it back.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,1,0.5f);

        scaleAnimation.setDuration(1000);

        scaleAnimation.setRepeatCount(Animation.INFINITE);

        // The fade runs from opaque to transparent over the same second and repeats without end,
        // just like the scale animation, so the two stay in step.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);

        alphaAnimation.setDuration(1000);

        alphaAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet set = new AnimationSet();
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new LinearOutSlowInInterpolator());

        marker.setAnimation(set);

        marker.startAnimation();
        return this;
    }

    public LatLng point2LatLng(Point point){
        // Conversions use the projection at the time of the call, so the same screen point maps to
        // a different coordinate after the camera moves.
        Projection projection = baiduMap.getProjection();

        com.baidu.mapapi.model.LatLng baidu = projection.fromScreenLocation(point);

        return new LatLng(baidu.latitude,baidu.longitude);
    }

    public Point latLng2Point(LatLng latLng){
        Projection projection = baiduMap.getProjection();

        return projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));
    }

    /**
     * 计算两个点的距离
     * @param baidu
     * @param baidu1
     * @return
     */
    public double calculateDistance(LatLng baidu, LatLng baidu1) {
        // DistanceUtil gives the ground distance in metres between the two converted points.
        return DistanceUtil.getDistance(
                new com.baidu.mapapi.model.LatLng(baidu.latitude, baidu.longitude),
                new com.baidu.mapapi.model.LatLng(baidu1.latitude, baidu1.longitude));
    }

    /**
     * 计算屏幕上两个点的距离
     * @param baidu
     * @param baidu1
     * @return
     */
    public float calculateScreenDistance(LatLng baidu, LatLng baidu1){
        // Both points go through the current projection, so the result changes with zoom and pan.
        Projection projection = baiduMap.getProjection();
        return DensityUtil.distanceDp(
                projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(baidu.latitude, baidu.longitude)),
                projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(baidu1.latitude, baidu1.longitude))
        );
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        /**获取POI检索结果*/
        List<LocationEvent> pois = new ArrayList<>();
        // A result with a null POI list produces no callback at all, not even an empty list.
        if(poiResult.getAllPoi() != null){
            for(PoiInfo poiInfo : poiResult.getAllPoi()){
                LogUtils.d(tag," 推荐点 " + poiInfo.getName() + " 距离 " + poiInfo.getDistance());
                LocationEvent locationEvent = new LocationEvent();
                locationEvent.setLatitude(poiInfo.getLocation().latitude);
                locationEvent.setLongitude(poiInfo.getLocation().longitude);
                // Only position, province, city, area, name and address are filled; country, codes
                // and street stay unset.
                locationEvent.setProvince(poiInfo.province);
                locationEvent.setCityName(poiInfo.getCity());
                locationEvent.setDistrict(poiInfo.area);
                locationEvent.setAddress(poiInfo.getName());
                locationEvent.setAddressDetail(poiInfo.address);
                pois.add(locationEvent);
            }
            if(onComGetPoiSearchResultListener != null){
                onComGetPoiSearchResultListener.onComGetPoiResult(pois);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        /**Poi详细信息检索*/
        LogUtils.d(tag," poiDetailResult ");

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        LogUtils.d(tag," onGetPoiDetailResult ");
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        /**室内poi检索结果*/
        LogUtils.d(tag," poiIndoorResult ");
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        /**路线规划信息*/
        if(onComGetRoutePlanResultListener != null){
            // The result is passed on as is, with no error check, so the listener has to check its
            // error state.
            onComGetRoutePlanResultListener.onGetDrivingRouteResult(drivingRouteResult);
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
