/*
 * An InfoWindow whose view is a TextView. It keeps start and end horizontal padding, which can be
 * set one side at a time.
 */
package app.zc.com.commons.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;

public class BdPoiInfoWindow extends InfoWindow {
    private int paddingStart;
    private int paddingEnd;
    private TextView view;

    /**
     * Package-private. The view must be a TextView, or the cast throws ClassCastException.
     */
    BdPoiInfoWindow(View view, com.baidu.mapapi.model.LatLng position, int yOffset) {
        super(view, position, yOffset);
        this.view = (TextView) view;
    }

    /**
     * Each setter reapplies both sides using the other side's last value, and sets top and bottom
     * padding to 0.
     */
    public void paddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        if (view != null) {
            view.setPadding(this.paddingStart, 0, this.paddingEnd, 0);
        }
    }

    public void paddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        if (view != null) {
            view.setPadding(this.paddingStart, 0, this.paddingEnd, 0);
        }
    }
}
