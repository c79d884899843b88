package app.zc.com.commons.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zc.com.commons.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet for picking a departure time: a day wheel (today, tomorrow, the day after, with an
 * optional "now" entry first), an hour wheel and a minute wheel in 10-minute steps. Confirming
 * reports the day label and the chosen Date; it does not close the sheet, so the listener can
 * reject the time and keep it open.
 */
public class CommonChooseTimeDialog extends BottomSheetDialog {

    private static final int MINUTE_STEP = 10;

    @StringRes
    private final int titleRes;
    private final boolean displayNow;
    private OnDateSelectedListener onDateSelectedListener;

    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private String[] dayLabels;

    public interface OnDateSelectedListener {
        /**
         * @param selectDay label of the chosen day, res_now when "now" was picked
         * @param date      chosen moment; the current time for "now"
         */
        void onDateSelected(String selectDay, Date date);
    }

    public static class Builder {
        @StringRes
        private int titleRes;
        private boolean displayNow = false;

        public Builder title(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /**
         * Adds a "now" entry in front of the days.
         */
        public Builder displayNow() {
            this.displayNow = true;
            return this;
        }

        public CommonChooseTimeDialog Build(Context context) {
            return new CommonChooseTimeDialog(context, titleRes, displayNow);
        }
    }

    private CommonChooseTimeDialog(@NonNull Context context, int titleRes, boolean displayNow) {
        super(context);
        this.titleRes = titleRes;
        this.displayNow = displayNow;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView(getContext()));
    }

    private View createContentView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (titleRes != 0) {
            title.setText(titleRes);
        }
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        List<String> days = new ArrayList<>();
        if (displayNow) {
            days.add(context.getString(R.string.res_now));
        }
        days.add(context.getString(R.string.res_today));
        days.add(context.getString(R.string.res_tomorrow));
        days.add(context.getString(R.string.res_the_day_after_tomorrow));
        dayLabels = days.toArray(new String[0]);
        dayPicker = picker(context, dayLabels);

        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format(Locale.CHINA, "%02d", i);
        }
        hourPicker = picker(context, hours);

        String[] minutes = new String[60 / MINUTE_STEP];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.CHINA, "%02d", i * MINUTE_STEP);
        }
        minutePicker = picker(context, minutes);

        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(dayPicker, wheelParams);
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(wheelParams));
        wheels.addView(minutePicker, new LinearLayout.LayoutParams(wheelParams));
        LinearLayout.LayoutParams wheelsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelsParams.topMargin = padding;
        root.addView(wheels, wheelsParams);

        presetNextSlot();
        NumberPicker.OnValueChangeListener nowListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateTimeWheelsEnabled();
            }
        };
        dayPicker.setOnValueChangedListener(nowListener);
        updateTimeWheelsEnabled();

        Button confirm = new Button(context);
        confirm.setText(R.string.res_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(getSelectedDayLabel(), getSelectedDate());
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(confirm, buttonParams);
        return root;
    }

    private static NumberPicker picker(Context context, String[] values) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Starts on the first 10-minute slot at least 10 minutes from now, moving to tomorrow when
     * that slot falls after midnight.
     */
    private void presetNextSlot() {
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.MINUTE, MINUTE_STEP);
        int minute = slot.get(Calendar.MINUTE);
        int rounded = ((minute + MINUTE_STEP - 1) / MINUTE_STEP) * MINUTE_STEP;
        slot.add(Calendar.MINUTE, rounded - minute);
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        int dayOffset = dayDifference(Calendar.getInstance(), slot);
        int firstDayIndex = displayNow ? 1 : 0;
        dayPicker.setValue(Math.min(firstDayIndex + dayOffset, dayLabels.length - 1));
        hourPicker.setValue(slot.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(slot.get(Calendar.MINUTE) / MINUTE_STEP);
    }

    private boolean isNowSelected() {
        return displayNow && dayPicker.getValue() == 0;
    }

    private void updateTimeWheelsEnabled() {
        boolean enabled = !isNowSelected();
        hourPicker.setEnabled(enabled);
        minutePicker.setEnabled(enabled);
    }

    public String getSelectedDayLabel() {
        return dayLabels[dayPicker.getValue()];
    }

    /**
     * The chosen moment, or the current time when "now" is selected.
     */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        if (isNowSelected()) {
            return calendar.getTime();
        }
        int dayOffset = dayPicker.getValue() - (displayNow ? 1 : 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue() * MINUTE_STEP);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static int dayDifference(Calendar from, Calendar to) {
        Calendar start = (Calendar) from.clone();
        Calendar end = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{start, end}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }
}
