/*
 * Shows a bottom sheet where the user picks an hour and a minute on two wheel pickers, and reports
 * the choice as "HH:MM" text. The current choice lives in hourStr and minuteStr as two-digit
 * strings. The button label mirrors the choice, and clicking the button passes that same text to
 * the listener. The title and listener are set before showing, either through the chained setters
 * or the Builder. onCreateView binds the views and shows the initial "00:00"; onViewCreated then
 * configures the wheels and installs the listeners that keep the strings and label in step.
 */
package app.zc.com.commons.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.commons.R;

import me.nice.view.widget.wheel.NiceWheelHourPicker;
import me.nice.view.widget.wheel.NiceWheelMinutePicker;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 小时分钟选择dialog
 *
 */

public class CommonChooseHourMinuteDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Zero means no title was set, and initStyle then leaves the layout's own title text in place.
     */
    @StringRes private int titleRes;
    private View rootView;
    private TextView commonChooseHourMinuteTitle; // 标题
    private NiceWheelHourPicker commonChooseHourMinuteHour;     // 小时
    private NiceWheelMinutePicker commonChooseHourMinuteMinute;   // 分钟
    private Button commonChooseHourMinuteButton; // 用来展示选择的时间。
    private ImageView commonChooseHourMinuteClose;  // 关闭
    private OnHourAndMinuteSelectListener onHourAndMinuteSelectListener;
    /**
     * Starts at "00" so the button reads "00:00" before any wheel moves; after that only the hour
     * wheel listener rewrites it.
     */
    public String hourStr = "00";
    public String minuteStr = "00";

    /**
     * Collects an optional title and listener and applies both through the dialog's chained
     * setters; anything not set stays 0 or null.
     */
    public static class Builder {
        @StringRes private int titleRes;
        private OnHourAndMinuteSelectListener onHourAndMinuteSelectListener;

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setOnHourAndMinuteSelectListener(OnHourAndMinuteSelectListener onHourAndMinuteSelectListener) {
            this.onHourAndMinuteSelectListener = onHourAndMinuteSelectListener;
            return this;
        }

        public CommonChooseHourMinuteDialog build() {
            CommonChooseHourMinuteDialog dialog = new CommonChooseHourMinuteDialog()
                    .setTitle(titleRes)
                    .setOnHourAndMinuteSelectListener(onHourAndMinuteSelectListener);
            return dialog;
        }
    }

    /**
     * The confirm button reports the time but does not dismiss, so the listener receives the
     * dialog and can close it itself; the close icon dismisses without any callback. With hourStr
     * "07" and minuteStr "30" the listener gets "07:30".
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.commonChooseHourMinuteButton) {
            if(onHourAndMinuteSelectListener != null) {
                onHourAndMinuteSelectListener.onHourAndMinuteSelect(this, String.format("%s:%s", hourStr, minuteStr));
            }
        } else if(viewId == R.id.commonChooseHourMinuteClose) {
            dismiss();
        }
    }

    /**
     * Returns this so calls can be chained; a null listener makes confirm clicks do nothing.
     */
    public CommonChooseHourMinuteDialog setOnHourAndMinuteSelectListener(OnHourAndMinuteSelectListener onHourAndMinuteSelectListener) {
        this.onHourAndMinuteSelectListener = onHourAndMinuteSelectListener;
        return this;
    }

    public CommonChooseHourMinuteDialog setTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_choose_hour_minute_dialog,container);
        commonChooseHourMinuteTitle = rootView.findViewById(R.id.commonChooseHourMinuteTitle);
        commonChooseHourMinuteClose = rootView.findViewById(R.id.commonChooseHourMinuteClose);
        commonChooseHourMinuteHour = rootView.findViewById(R.id.commonChooseHourMinuteHour);
        commonChooseHourMinuteMinute = rootView.findViewById(R.id.commonChooseHourMinuteMinute);
        commonChooseHourMinuteButton = rootView.findViewById(R.id.commonChooseHourMinuteButton);
        commonChooseHourMinuteButton.setOnClickListener(this);
        commonChooseHourMinuteClose.setOnClickListener(this);
        // Seeds the label from the current strings, since the change listeners are only attached
        // later in onViewCreated.
        commonChooseHourMinuteButton.setText(String.format("%s:%s", hourStr, minuteStr));
        return rootView;
    }

    /**
     * Runs after onCreateView, so the picker and title fields are already bound when initStyle
     * uses them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStyle();
    }

    /**
     * Passes step values of 1 to the hour wheel and 10 to the minute wheel, and applies the title
     * only when one was given.
     */
    private void initStyle() {
        commonChooseHourMinuteHour.setCurved(true);
        commonChooseHourMinuteHour.setHoursStep(1);
        commonChooseHourMinuteMinute.setCurved(true);
        commonChooseHourMinuteMinute.setStepMinutes(10);
        if(titleRes != 0) {
            commonChooseHourMinuteTitle.setText(titleRes);
        }
        commonChooseHourMinuteHour.setHourChangedListener(new NiceWheelHourPicker.OnHourChangedListener() {
            @Override
            public void onHourChanged(NiceWheelHourPicker view, int hour) {
                // Pads single digits to two characters: hour 7 gives "7", length 1, so "07"; hour
                // 13 stays "13".
                if(String.valueOf(hour).length() > 1) {
                    hourStr = String.valueOf(hour);
                } else {
                    hourStr = String.format("%s%s", "0", String.valueOf(hour));
                }
                // Rebuilds the label from the new hour and the minute currently held, so each
                // wheel change shows the full time.
                commonChooseHourMinuteButton.setText(String.format("%s:%s", hourStr, minuteStr));
            }
        });

        commonChooseHourMinuteMinute.setOnMinuteChangedListener(new NiceWheelMinutePicker.OnMinuteChangedListener() {
            @Override
            public void onMinuteChanged(NiceWheelMinutePicker view, int minutes) {
                // The same padding applies to minutes: 0 becomes "00", while 40 stays "40".
                if(String.valueOf(minutes).length() > 1) {
                    minuteStr = String.valueOf(minutes);
                } else {
                    minuteStr = String.format("%s%s", "0", String.valueOf(minutes));
                }
                commonChooseHourMinuteButton.setText(String.format("%s:%s", hourStr, minuteStr));
            }
        });

    }


    /**
     * 选择小时和分钟的回调。
     */
    public interface OnHourAndMinuteSelectListener {

        /**
         *
         *
         * @param chooseHourAndMinutes 选中之后的时间。
         */
        void onHourAndMinuteSelect(CommonChooseHourMinuteDialog dialog, String chooseHourAndMinutes);
    }

}
