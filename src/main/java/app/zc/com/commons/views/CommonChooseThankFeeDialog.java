/*
 * Shows a bottom-sheet dialog that lets the user pick a tip amount from three fixed choices, 5, 10
 * and 15, or a custom amount typed into a text field. Tapping a choice sets position and thankFee,
 * redraws the four icons with one highlighted, and shows or hides the text field. While the field
 * is used, a text watcher keeps thankFee in step with what was typed. The confirm button passes
 * thankFee to the listener only when it is positive, otherwise it shows a toast and keeps the
 * dialog open.
 */
package app.zc.com.commons.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class CommonChooseThankFeeDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private View rootView;
    private OnThankFeeSelectListener onThankFeeSelectListener;
    private Button commonChooseThankFeeFiveButton;
    private Button commonChooseThankFeeTenButton;
    private Button commonChooseThankFeeFifteenButton;
    private Button commonChooseThankFeeOthersButton;
    /**
     * Buttons and icons share the same index order, five, ten, fifteen, others, which the two icon
     * arrays and position also follow.
     */
    private List<Button> buttons = new ArrayList<>();
    /**
     * Holds the money layout's own params object, so changing bottomMargin and calling
     * requestLayout moves the live layout.
     */
    private ViewGroup.MarginLayoutParams moneyLayoutParams;

    private TextView commonChooseThankFeeTitle;
    private TextView commonChooseThankFeeSmallTitle;
    private ImageView commonChooseThankFeeClose;
    private ImageView commonChooseThankFeeFiveIcon;
    private ImageView commonChooseThankFeeTenIcon;
    private ImageView commonChooseThankFeeFifteenIcon;
    private ImageView commonChooseThankFeeOthersIcon;
    private List<ImageView> icons = new ArrayList<>();
    private Button commonChooseThankFeeButton;
    private EditText commonChooseThankFeeMoneyEditText;
    /**
     * Amount passed to the listener; -1 means no valid amount, and it starts at 5 to match the
     * first choice.
     */
    private int thankFee = 5;
    private LinearLayout commonChooseThankFeeMoneyLayout;
    /**
     * Index of the highlighted choice; icons are not redrawn until a choice is tapped, so the
     * first look comes from the layout.
     */
    private int position;
    /**
     * Highlighted icon for each index; the selected and grey arrays must stay the same length as
     * icons.
     */
    private int[] selectIconIdS = new int[]{
            R.mipmap.res_ic_drinks,
            R.mipmap.res_ic_cake,
            R.mipmap.res_ic_noodles,
            R.mipmap.res_ic_green_packet
    };
    private int[] unSelectIconIdS = new int[]{
            R.mipmap.res_ic_drinks_grey,
            R.mipmap.res_ic_cake_grey,
            R.mipmap.res_ic_noodles_grey,
            R.mipmap.res_ic_green_packet_grey
    };

    /**
     * Returns the dialog for chaining; without a listener the confirm button does nothing at all,
     * not even dismiss.
     */
    public CommonChooseThankFeeDialog setOnThankFeeSelectListener(OnThankFeeSelectListener onThankFeeSelectListener) {
        this.onThankFeeSelectListener = onThankFeeSelectListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_choose_thank_fee_dialog, container);

        commonChooseThankFeeTitle = rootView.findViewById(R.id.commonChooseThankFeeTitle);
        commonChooseThankFeeClose = rootView.findViewById(R.id.commonChooseThankFeeClose);
        commonChooseThankFeeSmallTitle = rootView.findViewById(R.id.commonChooseThankFeeSmallTitle);
        commonChooseThankFeeMoneyLayout = rootView.findViewById(R.id.commonChooseThankFeeMoneyLayout);

        commonChooseThankFeeClose.setOnClickListener(this);
        commonChooseThankFeeFiveButton = rootView.findViewById(R.id.commonChooseThankFeeFiveButton);
        commonChooseThankFeeFiveIcon = rootView.findViewById(R.id.commonChooseThankFeeFiveIcon);
        commonChooseThankFeeTenButton = rootView.findViewById(R.id.commonChooseThankFeeTenButton);
        commonChooseThankFeeTenIcon = rootView.findViewById(R.id.commonChooseThankFeeTenIcon);
        commonChooseThankFeeFifteenButton = rootView.findViewById(R.id.commonChooseThankFeeFifteenButton);
        commonChooseThankFeeFifteenIcon = rootView.findViewById(R.id.commonChooseThankFeeFifteenIcon);
        commonChooseThankFeeOthersButton = rootView.findViewById(R.id.commonChooseThankFeeOthersButton);
        commonChooseThankFeeOthersIcon = rootView.findViewById(R.id.commonChooseThankFeeOthersIcon);

        commonChooseThankFeeButton = rootView.findViewById(R.id.commonChooseThankFeeButton);
        commonChooseThankFeeButton.setOnClickListener(this);

        commonChooseThankFeeMoneyEditText = rootView.findViewById(R.id.commonChooseThankFeeMoneyEditText);
        moneyLayoutParams = (ViewGroup.MarginLayoutParams) commonChooseThankFeeMoneyLayout.getLayoutParams();

        commonChooseThankFeeFiveButton.setOnClickListener(this);
        commonChooseThankFeeTenButton.setOnClickListener(this);
        commonChooseThankFeeFifteenButton.setOnClickListener(this);
        commonChooseThankFeeOthersButton.setOnClickListener(this);
        // Cleared so a recreated view does not append a second set of views.
        buttons.clear();
        icons.clear();
        buttons.add(commonChooseThankFeeFiveButton);
        buttons.add(commonChooseThankFeeTenButton);
        buttons.add(commonChooseThankFeeFifteenButton);
        buttons.add(commonChooseThankFeeOthersButton);
        icons.add(commonChooseThankFeeFiveIcon);
        icons.add(commonChooseThankFeeTenIcon);
        icons.add(commonChooseThankFeeFifteenIcon);
        icons.add(commonChooseThankFeeOthersIcon);

        commonChooseThankFeeMoneyEditText.addTextChangedListener(moneyWatcher);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonChooseThankFeeClose) {
            dismiss();
        } else if (v.getId() == R.id.commonChooseThankFeeFiveButton) {
            position = 0;
            thankFee = 5;
            selectThankFee();
            hideMoneyEditText();
        } else if (v.getId() == R.id.commonChooseThankFeeTenButton) {
            position = 1;
            thankFee = 10;
            selectThankFee();
            hideMoneyEditText();
        } else if (v.getId() == R.id.commonChooseThankFeeFifteenButton) {
            position = 2;
            thankFee = 15;
            selectThankFee();
            hideMoneyEditText();
        } else if (v.getId() == R.id.commonChooseThankFeeOthersButton) {
            position = 3;
            // Picking the custom option clears the amount to -1, so text left in the field from
            // earlier is ignored until it is edited again.
            thankFee = -1;
            selectThankFee();
            showMoneyEditText();
        } else if (v.getId() == R.id.commonChooseThankFeeButton) {
            if (onThankFeeSelectListener != null) {
                // Zero or negative input fails this test. Example: typing "0" sets thankFee to 0,
                // so confirm shows the toast and the dialog stays open.
                if (thankFee > 0) {
                    onThankFeeSelectListener.onThankFeeSelect(thankFee);
                    dismiss();
                } else {
                    if (getContext() != null) {
                        UIToast.showToast(getContext(), getText(R.string.res_please_input_right_money));
                    }
                }
            }
        }
    }

    /**
     * Shows the field and switches the layout's bottom margin to a second dimension resource so
     * the layout makes room for it.
     */
    private void showMoneyEditText() {
        commonChooseThankFeeMoneyEditText.setVisibility(View.VISIBLE);
        moneyLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.res_dp_60);
        commonChooseThankFeeMoneyLayout.requestLayout();
    }

    /**
     * Hides the field but keeps its text; the amount then comes from the fixed choice just tapped.
     */
    private void hideMoneyEditText() {
        commonChooseThankFeeMoneyEditText.setVisibility(View.GONE);
        moneyLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.res_dp_48);
        commonChooseThankFeeMoneyLayout.requestLayout();
    }

    /**
     * Reloads every icon through Glide, the one at position from the selected array and the rest
     * from the grey array; skipped without a context.
     */
    private void selectThankFee() {
        for (int i = 0; i < icons.size(); i++) {
            if (i == position) {
                if (getContext() != null) {
                    Glide.with(getContext()).load(selectIconIdS[i]).into(icons.get(i));
                }
            } else {
                if (getContext() != null) {
                    Glide.with(getContext()).load(unSelectIconIdS[i]).into(icons.get(i));
                }
            }
        }
    }

    public static class Builder {
        /**
         * Static factory that only creates a bare dialog; the listener is set afterwards on the
         * returned instance.
         */
        public static CommonChooseThankFeeDialog build() {
            return new CommonChooseThankFeeDialog();
        }
    }

    public interface OnThankFeeSelectListener {
        void onThankFeeSelect(int money);
    }

    /**
     * Updates thankFee on every text change, even when the change parses to a value of zero or
     * below, which confirm then rejects.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text clears the amount. Text that does not parse, such as a number beyond
            // int range, also clears the amount.
            if (!StringUtil.isEmpty(s.toString())) {
                try {
                    thankFee = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    thankFee = -1;
                }
            } else {
                thankFee = -1;
            }
        }
    };
}
