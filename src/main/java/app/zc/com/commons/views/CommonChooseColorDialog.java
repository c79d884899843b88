/*
 * Shows a bottom sheet with a curved wheel of colour names loaded from string resources. Picking a
 * wheel item writes its name onto the confirm button. The button's text is the only selection
 * state: on confirm that text is read back and passed to the optional listener, and the sheet is
 * dismissed. The close icon dismisses without a callback. onCreateView has to run initView,
 * initColors and displayColors in that order, because displaying needs both the picker view and
 * the filled list.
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

/**
 * 选择颜色
 */
public class CommonChooseColorDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private View rootView;
    private Button commonChooseColorButton;
    private ImageView commonChooseColorClose;
    private NiceWheelPicker commonChooseColorNiceWheelPicker;
    /**
     * Filled with localized names in initColors and handed to the wheel adapter in displayColors.
     */
    private List<String> colors = new ArrayList<>();
    /**
     * Optional; when it is null, confirm only dismisses.
     */
    private OnColorSelectListener onColorSelectListener;

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_choose_color_dialog, container);
        // initView has to come first so the picker and button exist. initColors has to run before
        // displayColors so the adapter gets a filled list.
        initView();
        initColors();
        displayColors();
        return rootView;
    }


    private void initView() {
        commonChooseColorClose = rootView.findViewById(R.id.commonChooseColorClose);
        commonChooseColorClose.setOnClickListener(this);
        commonChooseColorNiceWheelPicker = rootView.findViewById(R.id.commonChooseColorNiceWheelPicker);
        commonChooseColorButton = rootView.findViewById(R.id.commonChooseColorButton);
        commonChooseColorButton.setOnClickListener(this);
    }

    private void initColors() {
        // The array order is the order shown on the wheel. Each id is resolved to text for the
        // current locale below.
        int[] colorStrings = new int[]{
                R.string.res_white,
                R.string.res_black,
                R.string.res_sliver,
                R.string.res_grey,
                R.string.res_brown,
                R.string.res_gold,
                R.string.res_yellow,
                R.string.res_red,
                R.string.res_purple,
                R.string.res_blue,
                R.string.res_orange,
                R.string.res_orange,
                R.string.res_green,
                R.string.res_other,
        };
        // Without an attached context the list is left as it is, which is empty on the first call,
        // so the wheel shows no items.
        if (getContext() == null) {
            return;
        }
        // Clearing first stops a recreated view from appending a second copy of the names.
        colors.clear();
        for (int colorString : colorStrings) {
            colors.add(getContext().getString(colorString));
        }
    }

    private void displayColors() {
        NiceWheelAdapter<String> colorAdapter = new NiceWheelAdapter<>();
        commonChooseColorNiceWheelPicker.setAdapter(colorAdapter);
        commonChooseColorNiceWheelPicker.setCurved(true);
        // The listener and the data are set after the adapter is attached to the picker.
        commonChooseColorNiceWheelPicker.setOnItemSelectedListener(onColorSelectedListener);
        colorAdapter.setData(colors);
    }

    /**
     * Created when the field is initialized, so it already exists when displayColors registers it.
     */
    private OnItemSelectedListener onColorSelectedListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(Object item, int itemPosition) {
            String color = (String) item;
            // An empty name is skipped and the button keeps its previous text, so confirm still
            // sends a non-empty choice.
            if (!StringUtil.isEmpty(color)) {
                commonChooseColorButton.setText(color);
            }
        }

        @Override
        public void onCurrentItemOfScroll(int scrollPosition) {

        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonChooseColorButton) {
            if (onColorSelectListener != null) {
                // This sends the button's current text. Before any wheel selection, that is
                // whatever text the layout gives the button.
                onColorSelectListener.onColorSelect(commonChooseColorButton.getText().toString());
            }
            dismiss();
        } else if (v.getId() == R.id.commonChooseColorClose) {
            dismiss();
        }
    }

    /**
     * Receives the chosen colour name exactly as shown on the button.
     */
    public interface OnColorSelectListener {
        void onColorSelect(String color);
    }
}
