package app.zc.com.commons.views;

import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

//绘制地址信息的View
public class CommonPoiView extends InfoWindow {

    /**
     * 创建一个 InfoWindow
     *
     * @param v        窗口点击区域，View 格式
     * @param pos      地图坐标位置，LatLng 格式
     * @param yOffset: 单位像素，向上偏移小数值，表示0不偏移；向下偏移设置为负值
     */
    public CommonPoiView(View v, LatLng pos, int yOffset) {
        // All three values go straight to InfoWindow; this class adds no behaviour of its own.
        super(v, pos, yOffset);
    }

}
