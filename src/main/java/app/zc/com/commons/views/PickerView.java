/*
 * Wraps a date-picker builder from the pickerview library in one shared, lazily created instance
 * that is configured through chained calls. Callers pass a Context to init, can set the date
 * range, then call setOnTimeSelectListener, which creates the builder from the current context,
 * range and cyclic flag. The theme, the selected date and the dialog mode go onto that builder, so
 * those setters must come after it. show builds a fresh view, and dismiss closes the last one
 * built.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import app.zc.com.commons.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class PickerView {
    /**
     * This is static and keeps a Context, so every caller shares the same settings and listener.
     */
    private static PickerView pickerView;
    private Context context;
    private boolean cyclic = false;
    private boolean darkTheme = false;
    private boolean dialogModel = false;
    private OnTimeSelectListener onTimeSelectListener;
    private Calendar selectedDate = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;

    private TimePickerBuilder timePickerBuilder;
    private TimePickerView timePickerView;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static PickerView getInstance() {
        if (pickerView == null) {
            synchronized (PickerView.class) {
                if (pickerView == null) {
                    pickerView = new PickerView();
                }
            }
        }
        return pickerView;
    }

    /**
     * This must run before setOnTimeSelectListener, which reads this context for strings, sizes
     * and colors.
     */
    public PickerView init(Context context) {
        this.context = context;
        return this;
    }

    public PickerView initTimePicker() {
        selectedDate = Calendar.getInstance();//系统当前时间
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1980, 1, 1) is February 1, 1980, and the end below
        // is February 1, 2030.
        startDate.set(1980, 1, 1);
        endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        return this;
    }

    public PickerView setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {

        this.onTimeSelectListener = onTimeSelectListener;
        timePickerBuilder = new TimePickerBuilder(context, onTimeSelectListener);
        // The range and cyclic flag are read here, so setStartDate and setEndDate only matter to a
        // builder created by a later call. The six flags show year, month and day and hide the
        // three time columns.
        timePickerBuilder = new TimePickerBuilder(context, onTimeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(context.getString(R.string.res_cancel))
                .setSubmitText(context.getString(R.string.res_confirm))
                .setContentTextSize(context.getResources().getDimensionPixelSize(R.dimen.res_sp_8))
                .setOutSideCancelable(false)
                .isCyclic(cyclic)
                .setSubmitColor(ContextCompat.getColor(context, R.color.res_md_green_A800))
                .setCancelColor(ContextCompat.getColor(context, R.color.res_md_green_A800))
                .setRangDate(startDate, endDate)
                .setLabel(context.getString(R.string.res_year), context.getString(R.string.res_month),
                        context.getString(R.string.res_day), "", "", "");

        return this;
    }

    public PickerView setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        if (darkTheme) {
            timePickerBuilder
                    .setTitleColor(ContextCompat.getColor(context, R.color.res_md_white))
                    .setTitleBgColor(ContextCompat.getColor(context, R.color.res_md_black))
                    .setBgColor(ContextCompat.getColor(context, R.color.res_md_black));
        } else {
            timePickerBuilder
                    .setTitleColor(ContextCompat.getColor(context, R.color.res_md_black))
                    .setTitleBgColor(ContextCompat.getColor(context, R.color.res_md_grey_450))
                    .setBgColor(ContextCompat.getColor(context, R.color.res_md_white));
        }
        return this;
    }

    /**
     * This uses the builder, so setOnTimeSelectListener must have run first; the date shows in the
     * next view that show builds.
     */
    public PickerView setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        timePickerBuilder.setDate(this.selectedDate);
        return this;
    }

    public PickerView setStartDate(Calendar startDate) {
        this.startDate = startDate;
        return this;
    }

    public PickerView setEndDate(Calendar endDate) {
        this.endDate = endDate;
        return this;
    }

    public void setDialogModel(boolean dialogModel) {
        this.dialogModel = dialogModel;
        timePickerBuilder.isDialog(this.dialogModel);
    }

    /**
     * Each call builds a new view, so builder changes made since the last show take effect.
     * Nothing happens if no listener was set.
     */
    public void show() {
        if (timePickerBuilder != null) {
            timePickerView = timePickerBuilder.build();
            timePickerView.show();
        }
    }

    /**
     * Only the view from the most recent show is dismissed.
     */
    public void dismiss() {
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
    }
}
