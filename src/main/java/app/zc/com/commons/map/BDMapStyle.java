/*
 * Wraps a BaiduMap with chainable setters. initMap stores the map and fixes its gestures, and
 * later location calls read that stored map. The style and scale-bar methods act only on the view
 * passed in. Each method returns this so calls can be chained, and getMap hands back the stored
 * map. The shared baiduMap field must be set by initMap before setMyLocationEnabled,
 * setMyLocationStyle or showMyLocation is called.
 */
package app.zc.com.commons.map;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapCustomStyleOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;

public class BDMapStyle {
    private BaiduMap baiduMap;

    /**
     * 地图初始化设置
     *
     * @param baiduMap 对象
     * @return 链式编程
     */
    public BDMapStyle initMap(BaiduMap baiduMap) {
        // Stored before the UI settings below, so that later chained calls and getMap see the same
        // map.
        this.baiduMap = baiduMap;
        // 旋转手势不可用
        this.baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 不显示指南针
        this.baiduMap.getUiSettings().setCompassEnabled(false);
        // 不启用俯视（3D视图）
        this.baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // 启动滑动手势
        this.baiduMap.getUiSettings().setScrollGesturesEnabled(true);
        // 启动双击中心点放大地图
        this.baiduMap.getUiSettings().setEnlargeCenterWithDoubleClickEnable(true);
        // 启动缩放手势
        this.baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        return this;
    }

    /**
     * 设置个性化地图
     *
     * @param styleID 在线获取样式文件
     * @param mapView MapView
     * @return 链式编程
     */
    public BDMapStyle setMapStyle(String styleID, MapView mapView) {
        // Only the online style id is set here. Unlike the three-argument overload, no local style
        // path is given.
        MapCustomStyleOptions mapCustomStyleOptions = new MapCustomStyleOptions();
        mapCustomStyleOptions.customStyleId(styleID);
        // The callback ignores every argument and returns false from each of its three hooks. It
        // adds no handling of its own for success, failure or preloading of the last style.
        mapView.setMapCustomStyle(mapCustomStyleOptions, new MapView.CustomMapStyleCallBack() {
            @Override
            public boolean onCustomMapStyleLoadSuccess(boolean b, String s) {
                return false;
            }

            @Override
            public boolean onCustomMapStyleLoadFailed(int i, String s, String s1) {
                return false;
            }

            @Override
            public boolean onPreLoadLastCustomMapStyle(String s) {
                return false;
            }
        });
        return this;
    }

    /**
     * 设置个性化地图
     *
     * @param styleID       在线获取样式文件
     * @param customStyleID 本地获取样式文件
     * @param mapView       MapView
     * @return 链式编程
     */
    public BDMapStyle setMapStyle(String styleID, String customStyleID, MapView mapView) {
        // Sets both an online style id and a local style path on the same options, then applies
        // them with a null callback.
        MapCustomStyleOptions mapCustomStyleOptions = new MapCustomStyleOptions();
        mapCustomStyleOptions.customStyleId(styleID);
        mapCustomStyleOptions.localCustomStylePath(customStyleID);
        mapView.setMapCustomStyle(mapCustomStyleOptions, null);
        return this;
    }

    /**
     * 设置个性化地图
     *
     * @param customStyleID 在线获取样式文件
     * @param textureMapView TextureMapView
     * @return 链式编程
     */
    public BDMapStyle setMapStyle(String customStyleID, TextureMapView textureMapView) {
        // TextureMapView variant of the one-id overload. It is applied with a null callback
        // instead of the empty one used for MapView.
        MapCustomStyleOptions mapCustomStyleOptions = new MapCustomStyleOptions();
        mapCustomStyleOptions.customStyleId(customStyleID);
        textureMapView.setMapCustomStyle(mapCustomStyleOptions, null);
        return this;
    }

    /**
     * 显示自己位置
     *
     * @param state 状态
     * @return 链式编程
     */
    public BDMapStyle setMyLocationEnabled(boolean state) {
        // Uses the map stored by initMap.
        baiduMap.setMyLocationEnabled(state);
        return this;
    }

    /**
     * 设置自己定位图标和精度圈
     *
     * @param locationMode   LocationMode
     * @param enableDirection 是否允许显示方向信息
     * @param iconID          图标id
     * @param fillColor       填充颜色
     * @param strokeColor     描边颜色
     * @return 链式编程
     */
    public BDMapStyle setMyLocationStyle(LocationMode locationMode, boolean enableDirection, int iconID, int fillColor, int strokeColor) {
        // The icon resource is decoded, then shrunk to 60% of each side through the matrix, so a
        // 100 x 50 pixel icon becomes a 60 x 30 bitmap. The final true argument asks for filtered
        // scaling.
        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(iconID);
        int iWidth = currentMarker.getBitmap().getWidth(); //得到图标宽
        int iHeight = currentMarker.getBitmap().getHeight(); //得到图标高
        Matrix matrix = new Matrix();
        matrix.postScale(0.6f, 0.6f); // 长和宽放大缩小的比例
        //重新生成Bitmap
        Bitmap nowB = Bitmap.createBitmap(currentMarker.getBitmap(), 0, 0, iWidth, iHeight, matrix, true);
        // The scaled bitmap replaces the original descriptor, so the configuration below uses the
        // smaller icon.
        currentMarker = BitmapDescriptorFactory.fromBitmap(nowB);
        MyLocationConfiguration.LocationMode mode;
        // Maps the app's own LocationMode onto Baidu's. NORMAL has no case of its own and falls to
        // the default branch.
        switch (locationMode){
            case FOLLOWING:
                mode = MyLocationConfiguration.LocationMode.FOLLOWING;
                break;
            case COMPASS:
                mode = MyLocationConfiguration.LocationMode.COMPASS;
                break;
            default:
                mode = MyLocationConfiguration.LocationMode.NORMAL;
                break;
        }
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mode, enableDirection, currentMarker, fillColor, strokeColor));
        return this;
    }

    /**
     * 显示自己的位置和方向
     *
     * @param target    坐标
     * @param direction 方向
     * @param accuracy  精度
     * @return 链式编程
     */
    public BDMapStyle showMyLocation(LatLng target, float direction, float accuracy) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(accuracy)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(direction)
                .latitude(target.latitude)
                .longitude(target.longitude)
                .build();
        // Latitude and longitude are read from the app's own LatLng type and copied field by field
        // into Baidu's builder, so no coordinate object conversion is needed.
        baiduMap.setMyLocationData(locData);
        return this;
    }

    /**
     * 隐藏地图比例尺
     *
     * @param mapView MapView
     * @return 链式编程
     */
    public BDMapStyle initMapView(MapView mapView) {
        // Only the scale bar is hidden; the view's other controls are left as they are.
        mapView.showScaleControl(false);
        return this;
    }

    /**
     * 隐藏地图比例尺
     *
     * @param textureMapView TextureMapView
     * @return 链式编程
     */
    public BDMapStyle initMapView(TextureMapView textureMapView) {
        // Same as the MapView overload, for a TextureMapView.
        textureMapView.showScaleControl(false);
        return this;
    }

    /**
     * 获取当前地图对象
     *
     * @return 当前使用地图对象
     */
    public BaiduMap getMap() {
        // Returns null if initMap has not been called.
        return baiduMap;
    }
}
