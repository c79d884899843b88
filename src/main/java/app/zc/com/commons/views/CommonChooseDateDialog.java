/*
 * Shows a bottom sheet with three curved wheels for year, month and day, and keeps the current
 * choice in selectYear, selectMonth and selectDay. Each wheel listener updates its field and
 * rewrites the confirm button as year, month and day, each followed by its localized unit string.
 * When a change in month, or a year change while February is selected, alters the number of days,
 * the day list is rebuilt. The day selection then resets to the first item. Confirm passes the
 * three ints to the optional listener. Only the close icon dismisses the sheet.
 */
package app.zc.com.commons.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nice.view.adapter.NiceWheelAdapter;
import me.nice.view.inter.OnItemSelectedListener;
import me.nice.view.widget.wheel.NiceWheelPicker;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 选择日期
 */
public class CommonChooseDateDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Used as the log tag in the day listener.
     */
    private final String tag = CommonChooseDateDialog.class.getSimpleName();
    private View rootView;
    private TextView commonChooseDateTitle;
    private ImageView commonChooseDateClose;
    private NiceWheelPicker commonChooseYear;
    private NiceWheelPicker commonChooseMonth;
    private NiceWheelPicker commonChooseDay;
    private Button commonChooseDateButton;

    /**
     * 选择的年月日
     */
    private int selectYear;
    /**
     * Holds 1 to 12, matching the month wheel's values.
     */
    private int selectMonth;
    /**
     * Holds 1 up to the length of the current day list: 28, 29, 30 or 31.
     */
    private int selectDay;

    /**
     * One adapter is reused; month and year changes replace its data instead of creating a new
     * adapter.
     */
    private NiceWheelAdapter dayAdapter;
    private OnDateSelectListener onDateSelectListener;
    /**
     * Every call to getOtherMonthDays or getFebruaryDays replaces this field with a new list.
     */
    private List<Integer> days;

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_choose_date_dialog, container);
        commonChooseDateTitle = rootView.findViewById(R.id.commonChooseDateTitle);
        commonChooseDateClose = rootView.findViewById(R.id.commonChooseDateClose);
        commonChooseYear = rootView.findViewById(R.id.commonChooseYear);
        commonChooseMonth = rootView.findViewById(R.id.commonChooseMonth);
        commonChooseDay = rootView.findViewById(R.id.commonChooseDay);
        commonChooseDateButton = rootView.findViewById(R.id.commonChooseDateButton);
        commonChooseDateButton.setOnClickListener(this);
        commonChooseDateClose.setOnClickListener(this);
        // These calls set selectYear, selectMonth and selectDay, and the button text on the next
        // line depends on all three.
        initYear();
        iniMonth();
        initDay();
        // Initially this shows the current year minus 100, month 1 and day 1, the first item of
        // each wheel.
        commonChooseDateButton.setText(StringUtil.format("%s %s %s %s %s %s", selectYear, getString(R.string.res_year), selectMonth, getString(R.string.res_month), selectDay, getString(R.string.res_day)));
        return rootView;
    }

    private void initYear() {
        List<Integer> years = new ArrayList<>();
        int year = DateUtil.getYear(new Date());
        selectYear = year - 100;
        // For a current year Y the wheel lists Y-100 through Y+99, which is 200 entries.
        // selectYear starts at the first one.
        for (int i = selectYear; i < year + 100; i++) {
            years.add(i);
        }
        NiceWheelAdapter<Integer> wheelAdapter = new NiceWheelAdapter<>();
        commonChooseYear.setAdapter(wheelAdapter);
        commonChooseYear.setOnItemSelectedListener(onYearSelectedListener);
        commonChooseYear.setCurved(true);
        wheelAdapter.setData(years);
    }

    private void iniMonth() {
        // Starts at 1, matching the first entry of the month list.
        selectMonth = 1;
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(i);
        }
        NiceWheelAdapter<Integer> wheelAdapter = new NiceWheelAdapter<>();
        commonChooseMonth.setAdapter(wheelAdapter);
        commonChooseMonth.setOnItemSelectedListener(onMonthSelectedListener);
        commonChooseMonth.setCurved(true);
        wheelAdapter.setData(list);
    }

    private void initDay() {
        // Day 1 with a 31-day list matches month 1, the initial month.
        selectDay = 1;
        dayAdapter = new NiceWheelAdapter<>();
        dayAdapter.setData(getOtherMonthDays(true));
        commonChooseDay.setAdapter(dayAdapter);
        commonChooseDay.setOnItemSelectedListener(onDaySelectedListener);
        commonChooseDay.setCurved(true);
    }


    private OnItemSelectedListener onYearSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(Object item, int itemPosition) {
            if (!isAdded())
                return;
            selectYear = (int) item;
            // Only February depends on the year, so other months keep their day list unchanged.
            // The dayAdapter check skips a call that arrives before initDay has run.
            if (selectMonth == 2 && dayAdapter != null) {
                selectDay = 1;
                // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or
                // divisible by 400. A year divisible by 100 but not by 400 therefore gets 28 days.
                dayAdapter.setData(getFebruaryDays(selectYear % 4 == 0 && selectYear % 100 != 0 || selectYear % 400 == 0));
                // The adapter is set again so the wheel redraws with the new list. Position 0 then
                // lines up with selectDay = 1.
                commonChooseDay.setAdapter(dayAdapter);
                commonChooseDay.setSelectedItemPosition(0);
            }
            commonChooseDateButton.setText(StringUtil.format("%s %s %s %s %s %s", selectYear, getString(R.string.res_year), selectMonth, getString(R.string.res_month), selectDay, getString(R.string.res_day)));
        }

        @Override
        public void onCurrentItemOfScroll(int scrollPosition) {
        }
    };
    private OnItemSelectedListener onMonthSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(Object item, int itemPosition) {
            // getString needs the fragment to be attached, so callbacks that arrive while it is
            // detached are ignored.
            if (!isAdded())
                return;
            // 获取月内所有日子
            selectMonth = (int) item;
            // The day is reset before the list is rebuilt. For example, going from day 31 in March
            // to April would otherwise leave a day that April does not have.
            selectDay = 1;
            commonChooseDateButton.setText(StringUtil.format("%s %s %s %s %s %s", selectYear, getString(R.string.res_year), selectMonth, getString(R.string.res_month), selectDay, getString(R.string.res_day)));
            // Before initDay runs there is no adapter yet. The button text above has already been
            // updated.
            if (dayAdapter == null) return;
            // These are the 31-day months; the next branch covers the 30-day months, and only
            // February reaches the final else.
            if (selectMonth == 1 || selectMonth == 3 || selectMonth == 5 || selectMonth == 7 || selectMonth == 8 || selectMonth == 10 || selectMonth == 12) {
                dayAdapter.setData(getOtherMonthDays(true));
            } else if (selectMonth == 4 || selectMonth == 6 || selectMonth == 9 || selectMonth == 11) {
                dayAdapter.setData(getOtherMonthDays(false));
            } else {
                // 获取当前年份是闰年还是平年
                if (selectYear % 4 == 0 && selectYear % 100 != 0 || selectYear % 400 == 0) {
                    dayAdapter.setData(getFebruaryDays(true));
                } else {
                    dayAdapter.setData(getFebruaryDays(false));
                }
            }
            // As in the year listener, the adapter is set again and the wheel moves to position 0
            // to match selectDay = 1.
            commonChooseDay.setAdapter(dayAdapter);
            commonChooseDay.setSelectedItemPosition(0);
        }

        @Override
        public void onCurrentItemOfScroll(int scrollPosition) {
        }
    };


    /**
     * 二月以外月份的天数
     *
     * @param is31day 当前月份是否是31天
     */
    private List<Integer> getOtherMonthDays(boolean is31day) {
        days = new ArrayList<>();
        // The list always starts at 1 and ends at 30 or 31.
        int until = 30;
        if (is31day) {
            until = 31;
        }
        for (int i = 1; i <= until; i++) {
            days.add(i);
        }
        return days;
    }

    private List<Integer> getFebruaryDays(boolean isLeapYear) {
        days = new ArrayList<>();
        // The list ends at 28, or at 29 in a leap year.
        int until = 28;
        if (isLeapYear) {
            until = 29;
        }
        for (int i = 1; i <= until; i++) {
            days.add(i);
        }
        return days;
    }

    private OnItemSelectedListener onDaySelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(Object item, int itemPosition) {
            // 操作日期
            if (!isAdded())
                return;
            // The day wheel only shows numbers from the current list, so the value always fits the
            // selected month.
            selectDay = (int) item;
            LogUtils.d(tag, "选择日期" + selectDay);
            commonChooseDateButton.setText(StringUtil.format("%s %s %s %s %s %s", selectYear, getString(R.string.res_year), selectMonth, getString(R.string.res_month), selectDay, getString(R.string.res_day)));
        }

        @Override
        public void onCurrentItemOfScroll(int scrollPosition) {
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm reports the date but leaves the sheet open; the caller or the close icon
        // dismisses it.
        if (id == R.id.commonChooseDateButton) {
            if (onDateSelectListener != null) {
                onDateSelectListener.onDateSelect(selectYear, selectMonth, selectDay);
            }
        } else if (id == R.id.commonChooseDateClose) {
            dismiss();
        }
    }

    public interface OnDateSelectListener {
        /**
         * month is 1-based, from 1 to 12, not a zero-based month index.
         */
        void onDateSelect(int year, int month, int day);
    }

}
