/*
 * Provides one shared info-window view for AMap markers, inflated once in the constructor and
 * returned for both the full window and its contents. Its render hook only logs, so the shown text
 * comes from the setters. These write HTML-formatted strings into a button and into a
 * real-time-cost text view that showCommonInfoWindowInfoRealTimeCost can make visible. Every
 * marker gets the same view instance, so text set for one marker is what any other marker shows.
 */
package app.zc.com.commons.map;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.LogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import java.lang.ref.SoftReference;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

public class MarkerCarInfoWindowAdapter implements AMap.InfoWindowAdapter{
    private View infoView;
    private Button commonInfoWindowInfo;
    private TextView commonInfoWindowInfoRealTimeCost;
    /**
     * A soft reference to the context; it is read only in the constructor.
     */
    private SoftReference<Context> contextSoftReference;
    private final String TAG= MarkerCarInfoWindowAdapter.class.getSimpleName();
    public MarkerCarInfoWindowAdapter(Context context){
        this.contextSoftReference = new SoftReference<>(context);
        // If the context is already gone, nothing is inflated and the view fields stay null, so
        // both adapter methods return null.
        if(this.contextSoftReference.get()!=null){
            infoView = LayoutInflater.from(this.contextSoftReference.get()).inflate(R.layout.common_info_window_view,null);
            commonInfoWindowInfo = infoView.findViewById(R.id.commonInfoWindowInfo);
            commonInfoWindowInfoRealTimeCost = infoView.findViewById(R.id.commonInfoWindowInfoRealTimeCost);
        }
    }
    @Override
    public View getInfoWindow(Marker marker) {
        // The same infoView is returned for every marker, after render runs with it.
        render(marker,infoView);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        render(marker,infoView);
        return infoView;
    }

    /**
     * 方法描述：自定义infoWindow窗口
     */
    public void render(Marker marker, View view) {
        // Only logs; the marker and view are not read, so the window shows whatever the setters
        // last wrote.
        Log.d(TAG,"渲染infoWindow");
    }

    /**
     * The value is parsed as HTML, so markup such as bold tags is rendered as styled text rather
     * than shown literally.
     */
    public void setCommonInfoWindowInfo(String value) {
        LogUtils.d(TAG," setCommonInfoWindowInfo ");
        commonInfoWindowInfo.setText(Html.fromHtml(value));
    }

    public void showCommonInfoWindowInfoRealTimeCost() {
        // Only a GONE view is switched to VISIBLE; an INVISIBLE one is left as it is.
        if(commonInfoWindowInfoRealTimeCost.getVisibility() == View.GONE){
            commonInfoWindowInfoRealTimeCost.setVisibility(View.VISIBLE);
        }
    }

    public void setCommonInfoWindowInfoRealTimeCost(String value) {
        commonInfoWindowInfoRealTimeCost.setText(Html.fromHtml(value));
    }
}
