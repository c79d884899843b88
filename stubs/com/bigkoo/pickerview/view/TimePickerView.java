/* Stand-in for Android-PickerView (not served on Maven here): a dialog of NumberPicker columns that picks a date/time. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Time picker built by {@link TimePickerBuilder}. It shows one NumberPicker per enabled column
 * (year, month, day, hour, minute, second), keeps the selection inside the configured range and
 * reports the confirmed moment through {@link OnTimeSelectListener#onTimeSelect(Date, View)}.
 */
public class TimePickerView {

    private static final int[] FIELDS = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final boolean cyclic;
    private final int contentTextSize;
    private final Calendar min;
    private final Calendar max;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Dialog dialog;
    private View clickView;
    private boolean updating;

    public TimePickerView(TimePickerBuilder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.type = builder.type.clone();
        this.labels = builder.labels.clone();
        this.cyclic = builder.cyclic;
        this.contentTextSize = builder.contentTextSize;

        min = Calendar.getInstance();
        if (builder.startDate != null) {
            min.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else {
            min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        max = Calendar.getInstance();
        if (builder.endDate != null) {
            max.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            max.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (min.after(max)) {
            long t = min.getTimeInMillis();
            min.setTimeInMillis(max.getTimeInMillis());
            max.setTimeInMillis(t);
        }
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        selected.set(Calendar.MILLISECOND, 0);
        clampSelected();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(builder));
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            if (!builder.dialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        refreshPickers();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private View buildContent(TimePickerBuilder builder) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        int pad = dp(12);

        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText != null ? builder.cancelText : "取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());

        TextView title = new TextView(context);
        title.setText(builder.titleText != null ? builder.titleText : "");
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);

        TextView submit = new TextView(context);
        submit.setText(builder.submitText != null ? builder.submitText : "确定");
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSelect(selected.getTime(), clickView);
            }
            dismiss();
        });

        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        columns.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(contentTextSize);
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onColumnChanged(index, newVal));
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String label = labels[i];
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(builder.titleColor);
                labelView.setPadding(dp(2), 0, dp(8), 0);
                columns.addView(labelView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        root.addView(columns, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void onColumnChanged(int index, int value) {
        if (updating) {
            return;
        }
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day valid for the new month (31 March -> 30 April, not 1 May).
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clampSelected();
        refreshPickers();
    }

    private void clampSelected() {
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
    }

    /** True when selected equals bound in every field above {@code index}. */
    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (selected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refreshPickers() {
        updating = true;
        try {
            for (int i = 0; i < 6; i++) {
                NumberPicker picker = pickers[i];
                if (picker == null) {
                    continue;
                }
                int field = FIELDS[i];
                int lo = sameAbove(min, i) ? min.get(field) : selected.getActualMinimum(field);
                int hi = sameAbove(max, i) ? max.get(field) : selected.getActualMaximum(field);
                if (hi < lo) {
                    hi = lo;
                }
                String[] shown = new String[hi - lo + 1];
                for (int v = lo; v <= hi; v++) {
                    int display = field == Calendar.MONTH ? v + 1 : v;
                    shown[v - lo] = field == Calendar.YEAR ? String.valueOf(display)
                            : String.format(java.util.Locale.US, "%02d", display);
                }
                picker.setDisplayedValues(null);
                picker.setMinValue(lo);
                picker.setMaxValue(hi);
                picker.setDisplayedValues(shown);
                int current = Math.max(lo, Math.min(hi, selected.get(field)));
                picker.setValue(current);
                picker.setWrapSelectorWheel(cyclic);
            }
        } finally {
            updating = false;
        }
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; {@code v} is handed back as the second argument of onTimeSelect. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
