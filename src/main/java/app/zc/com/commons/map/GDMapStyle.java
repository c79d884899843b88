/*
 * Configures an AMap. initMap stores the map and sets its controls. style builds custom-style
 * options from two raw style resources plus a style id, then applies them to the stored map. Both
 * methods return this for chaining, and getMap returns the stored map. style can run before
 * initMap, but then the options are built and dropped without being applied.
 */
package app.zc.com.commons.map;

import android.content.res.Resources;

import app.zc.com.commons.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class GDMapStyle {
    private AMap aMap;

    /**
     * 设置地图基本显示状态
     *
     * @param aMap AMap
     * @return Object
     */
    public GDMapStyle initMap(AMap aMap) {
        this.aMap = aMap;
        // 不显示缩放按钮
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置旋转手势不可用
        this.aMap.getUiSettings().setRotateGesturesEnabled(false);
        //设置倾斜手势不可用
        this.aMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置默认放大地图以屏幕中心为依据是否可用，默认true，设置false后放大跟随手势中心
        this.aMap.getUiSettings().setZoomInByScreenCenter(true);
        // 显示比例尺
        this.aMap.getUiSettings().setScaleControlsEnabled(true);
        return this;
    }

    /**
     * 设置个性化风格
     *
     * @param styleID   String
     * @param resources 资源
     */
    public GDMapStyle style(String styleID, Resources resources) {
        CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
        mapStyleOptions.setEnable(true);
        // Both raw streams are opened before the try, so the finally block can close them whatever
        // happens.
        InputStream styleStream = resources.openRawResource(R.raw.res_map_style);
        InputStream styleExtraStream = resources.openRawResource(R.raw.res_map_style_extra);
        try {
            // Each stream is read fully into memory. An IOException skips applying the style and
            // is printed, and the method still returns this.
            byte[] b = IOUtils.toByteArray(styleStream);
            byte[] e = IOUtils.toByteArray(styleExtraStream);
            mapStyleOptions.setStyleData(b);
            mapStyleOptions.setStyleExtraData(e);
            mapStyleOptions.setStyleId(styleID);
            // Guards a style call made before initMap; in that case the options are discarded.
            if (aMap != null) {
                aMap.setCustomMapStyle(mapStyleOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether reading succeeded or failed, without throwing.
            IOUtils.closeQuietly(styleStream);
            IOUtils.closeQuietly(styleExtraStream);
        }
        return this;
    }

    /**
     * 获取地图对象
     *
     * @return AMap
     */
    public AMap getMap() {
        return aMap;
    }
}
