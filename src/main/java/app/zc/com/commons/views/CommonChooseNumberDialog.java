/*
 * Shows a bottom sheet where the user picks a seat count from a wheel. onCreateView binds the
 * views, builds the list of counts by parsing string resources, and hands the list to a wheel
 * adapter. Each wheel selection updates selectSeats and the button label. Clicking the button
 * reports selectSeats to the listener and dismisses; clicking close only dismisses.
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
import app.zc.com.commons.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.nice.view.adapter.NiceWheelAdapter;
import me.nice.view.inter.OnItemSelectedListener;
import me.nice.view.widget.wheel.NiceWheelPicker;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 选择数量dialog
 *
 */

public class CommonChooseNumberDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private View rootView;
    private TextView commonChooseSeatsTitle;
    private NiceWheelPicker commonChooseSeatsNiceWheelPicker;
    private Button commonChooseSeatsButton;
    private ImageView commonChooseColorClose;
    private OnSeatsSelectListener onSeatsSelectListener;
    private List<Integer> seats;
    /**
     * Defaults to 1, which is what confirm reports if no wheel selection has happened yet.
     */
    private int selectSeats = 1;

    public void setOnSeatsSelectListener(OnSeatsSelectListener onSeatsSelectListener) {
        this.onSeatsSelectListener = onSeatsSelectListener;
    }

    /* 座位数量的监听 */
    private OnItemSelectedListener onColorSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(Object color, int position) {
            Integer seat = 1;
            try {
                seat = Integer.valueOf(String.valueOf(color));
            } catch (NumberFormatException e) {

            }
            selectSeats = seat;
            // Fills the res_seats_format string with the chosen count to label the button.
            commonChooseSeatsButton.setText(StringUtil.format(getString(R.string.res_seats_format), seat));
        }

        @Override
        public void onCurrentItemOfScroll(int position) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_choose_number_dialog, container);
        // Views must be bound before displaySeats uses the picker, and initNumbers must fill seats
        // before the adapter receives it.
        initView();
        initNumbers();
        displaySeats();
        return rootView;
    }

    private void initView() {
        commonChooseSeatsTitle = rootView.findViewById(R.id.commonChooseSeatsTitle);
        commonChooseColorClose = rootView.findViewById(R.id.commonChooseColorClose);
        commonChooseSeatsNiceWheelPicker = rootView.findViewById(R.id.commonChooseSeatsNiceWheelPicker);
        commonChooseSeatsButton = rootView.findViewById(R.id.commonChooseSeatsButton);
        commonChooseColorClose.setOnClickListener(this);
        commonChooseSeatsButton.setOnClickListener(this);
    }

    /**
     * Parses each resource string in array order, so the wheel follows that order. Entries that do
     * not parse as integers are skipped, so the list can be shorter than the array.
     */
    private void initNumbers() {
        int[] numbers = new int[]{R.string.res_1, R.string.res_2, R.string.res_3
                , R.string.res_4, R.string.res_5, R.string.res_6, R.string.res_7, R.string.res_8, R.string.res_10};
        seats = new ArrayList<>();
        for(int i : numbers) {
            try {
                seats.add(Integer.valueOf(getString(i)));
            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * 绘制座位。
     */
    private void displaySeats() {
        // The adapter is attached and the listener set first; the data is supplied last.
        NiceWheelAdapter<Integer> adapterLine=new NiceWheelAdapter();
        commonChooseSeatsNiceWheelPicker.setAdapter(adapterLine);
        commonChooseSeatsNiceWheelPicker.setCurved(true);
        commonChooseSeatsNiceWheelPicker.setOnItemSelectedListener(onColorSelectedListener);
        adapterLine.setData(seats);
    }

    public interface OnSeatsSelectListener {

        /**
         * 选择座位数量的监听。
         *
         * @param seats 座位数量。
         */
        void onSeatsSelect(int seats);
    }

    /**
     * Confirm reports the count and then dismisses; with no listener set it just dismisses.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.commonChooseColorClose) {
            dismiss();
        } else if(viewId == R.id.commonChooseSeatsButton) {
            if(onSeatsSelectListener != null) {
                onSeatsSelectListener.onSeatsSelect(selectSeats);
            }
            dismiss();
        }
    }
}
