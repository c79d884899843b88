/* Stand-in for the me.nice view library (not served on Maven here): wheel of the hours of a day. */
package me.nice.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.nice.view.adapter.NiceWheelAdapter;

/**
 * Hours 0-23 (two-digit texts) in steps of {@link #setHoursStep(int)}; starts on hour 0. Reports
 * the hour the user settles on through {@link OnHourChangedListener}.
 */
public class NiceWheelHourPicker extends NiceWheelPicker {

    public interface OnHourChangedListener {
        void onHourChanged(NiceWheelHourPicker view, int hour);
    }

    private final NiceWheelAdapter<Integer> hourAdapter = new NiceWheelAdapter<Integer>() {
        @Override
        public String getItemText(int position) {
            Integer hour = getItem(position);
            return hour == null ? "" : String.format(Locale.US, "%02d", hour);
        }
    };
    private OnHourChangedListener hourChangedListener;
    private int step = 1;

    public NiceWheelHourPicker(Context context) {
        this(context, null);
    }

    public NiceWheelHourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceWheelHourPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(hourAdapter);
        fill();
    }

    private void fill() {
        Integer current = hourAdapter.getItem(getSelectedItemPosition());
        List<Integer> hours = new ArrayList<>();
        for (int h = 0; h < 24; h += step) {
            hours.add(h);
        }
        hourAdapter.setData(hours);
        selectHour(current == null ? 0 : current);
    }

    /** Distance between two offered hours (1 to 23). */
    public void setHoursStep(int hoursStep) {
        int newStep = Math.max(1, Math.min(23, hoursStep));
        if (newStep != step) {
            step = newStep;
            fill();
        }
    }

    public void setHourChangedListener(OnHourChangedListener listener) {
        this.hourChangedListener = listener;
    }

    /** Selects the offered hour closest to {@code hour} (not reported to the listener). */
    public void selectHour(int hour) {
        setSelectedItemPosition(Math.round(Math.max(0, Math.min(23, hour)) / (float) step));
    }

    public int getCurrentHour() {
        Integer hour = hourAdapter.getItem(getSelectedItemPosition());
        return hour == null ? 0 : hour;
    }

    @Override
    protected void onItemSelected(int position) {
        if (hourChangedListener != null) {
            hourChangedListener.onHourChanged(this, getCurrentHour());
        }
    }
}
