/* Stand-in for the me.nice view library (not served on Maven here): wheel of the minutes of an hour. */
package me.nice.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.nice.view.adapter.NiceWheelAdapter;

/**
 * Minutes 0-59 (two-digit texts) in steps of {@link #setStepMinutes(int)}; starts on minute 0.
 * Reports the minute the user settles on through {@link OnMinuteChangedListener}.
 */
public class NiceWheelMinutePicker extends NiceWheelPicker {

    public interface OnMinuteChangedListener {
        void onMinuteChanged(NiceWheelMinutePicker view, int minutes);
    }

    private final NiceWheelAdapter<Integer> minuteAdapter = new NiceWheelAdapter<Integer>() {
        @Override
        public String getItemText(int position) {
            Integer minute = getItem(position);
            return minute == null ? "" : String.format(Locale.US, "%02d", minute);
        }
    };
    private OnMinuteChangedListener minuteChangedListener;
    private int step = 1;

    public NiceWheelMinutePicker(Context context) {
        this(context, null);
    }

    public NiceWheelMinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceWheelMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(minuteAdapter);
        fill();
    }

    private void fill() {
        Integer current = minuteAdapter.getItem(getSelectedItemPosition());
        List<Integer> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m += step) {
            minutes.add(m);
        }
        minuteAdapter.setData(minutes);
        selectMinute(current == null ? 0 : current);
    }

    /** Distance between two offered minutes (1 to 59). */
    public void setStepMinutes(int stepMinutes) {
        int newStep = Math.max(1, Math.min(59, stepMinutes));
        if (newStep != step) {
            step = newStep;
            fill();
        }
    }

    public void setOnMinuteChangedListener(OnMinuteChangedListener listener) {
        this.minuteChangedListener = listener;
    }

    /** Selects the offered minute at or just below {@code minute} (not reported to the listener). */
    public void selectMinute(int minute) {
        setSelectedItemPosition(Math.max(0, Math.min(59, minute)) / step);
    }

    public int getCurrentMinute() {
        Integer minute = minuteAdapter.getItem(getSelectedItemPosition());
        return minute == null ? 0 : minute;
    }

    @Override
    protected void onItemSelected(int position) {
        if (minuteChangedListener != null) {
            minuteChangedListener.onMinuteChanged(this, getCurrentMinute());
        }
    }
}
