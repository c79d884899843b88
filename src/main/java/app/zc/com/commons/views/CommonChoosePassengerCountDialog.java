/*
 * Shows a bottom-sheet dialog where the user picks a passenger count from one to four and, for
 * counts under four, toggles an extra option described by a hint line. Options set on the Builder
 * are stored on the new instance, then read once by init when onCreateView builds the view, so
 * they must be set before the dialog is shown. Each radio tap runs the same three steps: check one
 * radio, rewrite the confirm button text, and rewrite the hint and toggle. The confirm button
 * hands the current select and checked values to the registered listener and closes the dialog.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class CommonChoosePassengerCountDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private final String TAG = CommonChoosePassengerCountDialog.class.getSimpleName();

    private View rootView;

    private TextView commonChoosePassengerCountTitle;
    private TextView commonChoosePassengerCountSmallTitle;
    private ImageView commonChoosePassengerCountClose;
    private RadioButton commonChoosePassengerCountOneRadioButton;
    private RadioButton commonChoosePassengerCountTwoRadioButton;
    private RadioButton commonChoosePassengerCountThreeRadioButton;
    private RadioButton commonChoosePassengerCountFourRadioButton;
    private ConstraintLayout commonChoosePassengerCountLayout;
    private TextView commonChoosePassengerCountHint;
    private RadioButton commonChoosePassengerCountRadioButton;
    private Button commonChoosePassengerCountButton;
    /**
     * Radio buttons in order one to four, so list index i stands for i + 1 passengers;
     * updateButtonStatus relies on exactly four entries.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private TextView commonChoosePassengerCountOne;
    private TextView commonChoosePassengerCountTwo;
    private TextView commonChoosePassengerCountThree;
    private TextView commonChoosePassengerCountFour;
    /**
     * Labels whose text is parsed as the passenger number; Integer.parseInt throws
     * NumberFormatException if a label does not hold a plain integer.
     */
    private List<TextView> passengerCounts = new ArrayList<>();
    private TextView commonChoosePassengerCountOnePeople;
    private TextView commonChoosePassengerCountTwoPeople;
    private TextView commonChoosePassengerCountThreePeople;
    private TextView commonChoosePassengerCountFourPeople;
    private List<TextView> peopels = new ArrayList<>();

    /**
     * Receives the result on confirm; when null, confirm only dismisses.
     */
    private OnItemSelectListener OnItemSelectListener;
    /**
     * State of the extra-option toggle, reported to the listener; setHint resets it on every count
     * change, so a manual toggle only lasts until the next count tap.
     */
    private boolean checked = true;
    /**
     * Chosen passenger count, 1 to 4, reported to the listener as given by the tapped branch in
     * onClick.
     */
    private int select = 1;
    private List<Integer> disableS = new ArrayList<>();

    private String title;
    private String smallTitle;
    /**
     * DISABLE marks that no string resource was set, so init leaves the layout's own text alone.
     */
    private int titleRes = DISABLE;
    private int smallTitleRes = DISABLE;
    private boolean hideSmallTitle;
    private boolean hideHint;
    private int position;

    private static final int DISABLE = -1;

    /**
     * Can be called before or after show; only the value held when confirm is tapped is used.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.OnItemSelectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.common_choose_passenger_count_view, container);
        init(getContext());
        return rootView;
    }

    /**
     * Finds and wires all views, puts the dialog in its default state of one passenger with the
     * toggle on, then applies the stored title and visibility options.
     */
    private void init(Context context) {
        commonChoosePassengerCountTitle = rootView.findViewById(R.id.commonChoosePassengerCountTitle);
        commonChoosePassengerCountSmallTitle = rootView.findViewById(R.id.commonChoosePassengerCountSmallTitle);
        commonChoosePassengerCountClose = rootView.findViewById(R.id.commonChoosePassengerCountClose);
        commonChoosePassengerCountClose.setOnClickListener(this);
        commonChoosePassengerCountOneRadioButton = rootView.findViewById(R.id.commonChoosePassengerCountOneRadioButton);
        commonChoosePassengerCountTwoRadioButton = rootView.findViewById(R.id.commonChoosePassengerCountTwoRadioButton);
        commonChoosePassengerCountThreeRadioButton = rootView.findViewById(R.id.commonChoosePassengerCountThreeRadioButton);
        commonChoosePassengerCountFourRadioButton = rootView.findViewById(R.id.commonChoosePassengerCountFourRadioButton);

        commonChoosePassengerCountLayout = rootView.findViewById(R.id.commonChoosePassengerCountLayout);
        commonChoosePassengerCountHint = rootView.findViewById(R.id.commonChoosePassengerCountHint);
        commonChoosePassengerCountRadioButton = rootView.findViewById(R.id.commonChoosePassengerCountRadioButton);
        commonChoosePassengerCountButton = rootView.findViewById(R.id.commonChoosePassengerCountButton);
        commonChoosePassengerCountRadioButton.setOnClickListener(this);
        commonChoosePassengerCountOneRadioButton.setOnClickListener(this);
        commonChoosePassengerCountTwoRadioButton.setOnClickListener(this);
        commonChoosePassengerCountThreeRadioButton.setOnClickListener(this);
        commonChoosePassengerCountFourRadioButton.setOnClickListener(this);
        // Cleared so a recreated view does not add a second set of buttons behind the first four.
        radioButtons.clear();
        radioButtons.add(commonChoosePassengerCountOneRadioButton);
        radioButtons.add(commonChoosePassengerCountTwoRadioButton);
        radioButtons.add(commonChoosePassengerCountThreeRadioButton);
        radioButtons.add(commonChoosePassengerCountFourRadioButton);

        commonChoosePassengerCountButton.setOnClickListener(this);
        commonChoosePassengerCountOne = rootView.findViewById(R.id.commonChoosePassengerCountOne);
        commonChoosePassengerCountTwo = rootView.findViewById(R.id.commonChoosePassengerCountTwo);
        commonChoosePassengerCountThree = rootView.findViewById(R.id.commonChoosePassengerCountThree);
        commonChoosePassengerCountFour = rootView.findViewById(R.id.commonChoosePassengerCountFour);
        passengerCounts.add(commonChoosePassengerCountOne);
        passengerCounts.add(commonChoosePassengerCountTwo);
        passengerCounts.add(commonChoosePassengerCountThree);
        passengerCounts.add(commonChoosePassengerCountFour);
        commonChoosePassengerCountOnePeople = rootView.findViewById(R.id.commonChoosePassengerCountOnePeople);
        commonChoosePassengerCountTwoPeople = rootView.findViewById(R.id.commonChoosePassengerCountTwoPeople);
        commonChoosePassengerCountThreePeople = rootView.findViewById(R.id.commonChoosePassengerCountThreePeople);
        commonChoosePassengerCountFourPeople = rootView.findViewById(R.id.commonChoosePassengerCountFourPeople);
        peopels.add(commonChoosePassengerCountOnePeople);
        peopels.add(commonChoosePassengerCountTwoPeople);
        peopels.add(commonChoosePassengerCountThreePeople);
        peopels.add(commonChoosePassengerCountFourPeople);
        // Start state: the first radio is checked, select is 1, and setHint(1) shows the toggle
        // and sets checked to true.
        updateButtonStatus(1);
        select = 1;
        commonChoosePassengerCountOneRadioButton.setChecked(true);
        commonChoosePassengerCountRadioButton.setChecked(true);
        // The number comes from the label's text, so the first label must parse as an integer or
        // view creation fails.
        setHint(Integer.parseInt(commonChoosePassengerCountOne.getText().toString()));
        setCommonChoosePassengerCountButtonText(Integer.parseInt(commonChoosePassengerCountOne.getText().toString()));

        // The resource title is applied first and a non-empty string title then overwrites it, so
        // a string wins when both are set.
        if (titleRes != DISABLE) {
            commonChoosePassengerCountTitle.setText(titleRes);
        }
        if (!StringUtil.isEmpty(title)) {
            commonChoosePassengerCountTitle.setText(title);
        }

        // Same order as the title: resource first, then a non-empty string overrides it.
        if (smallTitleRes != DISABLE) {
            commonChoosePassengerCountSmallTitle.setText(smallTitleRes);
        }
        if (!StringUtil.isEmpty(smallTitle)) {
            commonChoosePassengerCountSmallTitle.setText(smallTitle);
        }

        // Visibility is always set explicitly in both cases so the layout's default state does not
        // matter.
        if (hideSmallTitle) {
            commonChoosePassengerCountSmallTitle.setVisibility(View.GONE);
        } else {
            commonChoosePassengerCountSmallTitle.setVisibility(View.VISIBLE);
        }

        // Hiding the hint hides the whole layout, which also holds the extra-option toggle.
        if (hideHint) {
            commonChoosePassengerCountLayout.setVisibility(View.GONE);
        } else {
            commonChoosePassengerCountLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by view id; each branch either closes the dialog, reports the result, flips the
     * toggle, or moves the selection to another count.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonChoosePassengerCountClose) {
            dismiss();
        } else if (v.getId() == R.id.commonChoosePassengerCountButton) {
            // The listener gets the current select and checked values; with four passengers
            // checked is always false because setHint(4) clears it.
            if (OnItemSelectListener != null) {
                OnItemSelectListener.onItemSelected(select, checked);
            }
            dismiss();
        } else if (v.getId() == R.id.commonChoosePassengerCountRadioButton) {
            // The toggle is flipped by hand from the checked field rather than from the radio's
            // own state, keeping the field and the view in step.
            if (checked) {
                commonChoosePassengerCountRadioButton.setChecked(false);
                checked = false;
            } else {
                commonChoosePassengerCountRadioButton.setChecked(true);
                checked = true;
            }
        } else if (v.getId() == R.id.commonChoosePassengerCountOneRadioButton) {
            // The checked radio and button text follow the number parsed from the label, while
            // select is set from the branch itself. Example: tapping the third radio with label
            // "3" checks index 2, sets the button text for 3, sets select to 3, and setHint(3)
            // shows the toggle with checked true.
            updateButtonStatus(Integer.parseInt(commonChoosePassengerCountOne.getText().toString()));
            setCommonChoosePassengerCountButtonText(Integer.parseInt(commonChoosePassengerCountOne.getText().toString()));
            select = 1;
            setHint(select);
        } else if (v.getId() == R.id.commonChoosePassengerCountTwoRadioButton) {
            updateButtonStatus(Integer.parseInt(commonChoosePassengerCountTwo.getText().toString()));
            setCommonChoosePassengerCountButtonText(Integer.parseInt(commonChoosePassengerCountTwo.getText().toString()));
            select = 2;
            setHint(select);
        } else if (v.getId() == R.id.commonChoosePassengerCountThreeRadioButton) {
            updateButtonStatus(Integer.parseInt(commonChoosePassengerCountThree.getText().toString()));
            setCommonChoosePassengerCountButtonText(Integer.parseInt(commonChoosePassengerCountThree.getText().toString()));
            select = 3;
            setHint(select);
        } else if (v.getId() == R.id.commonChoosePassengerCountFourRadioButton) {
            updateButtonStatus(Integer.parseInt(commonChoosePassengerCountFour.getText().toString()));
            setCommonChoosePassengerCountButtonText(Integer.parseInt(commonChoosePassengerCountFour.getText().toString()));
            select = 4;
            setHint(select);
        }
    }

    /**
     * Counts below four show the toggle, format the count into the hint and turn the toggle on; a
     * count of four or more hides it, shows the fixed too-many message, and turns it off.
     */
    private void setHint(int passengerCount) {
        if (passengerCount < 4) {
            commonChoosePassengerCountRadioButton.setVisibility(View.VISIBLE);
            // Text updates are skipped when the fragment has no context, but the toggle and
            // checked field are still updated.
            if (getContext() != null) {
                commonChoosePassengerCountHint.setText(String.format(getContext().getString(R.string.res_receive_carpool_you_can_enjoy_preferential_price_after_assembling), (passengerCount)));
            }
            commonChoosePassengerCountRadioButton.setChecked(true);
            checked = true;
        } else {
            commonChoosePassengerCountRadioButton.setVisibility(View.GONE);
            if (getContext() != null) {
                commonChoosePassengerCountHint.setText(getContext().getString(R.string.res_too_many_passenger_to_enjoy_preferential_price_after_assembling));
            }
            commonChoosePassengerCountRadioButton.setChecked(false);
            checked = false;
        }
    }

    /**
     * Formats the count into the confirm button label; does nothing without a context.
     */
    private void setCommonChoosePassengerCountButtonText(int passengerCount) {
        if (getContext() != null) {
            commonChoosePassengerCountButton.setText(String.format(getContext().getString(R.string.res_passengers_with_count_format), passengerCount));
        }
    }

    /**
     * Checks the radio at index passengerCount - 1 and unchecks the rest; a count outside 1 to 4
     * leaves all four unchecked.
     */
    private void updateButtonStatus(int passengerCount) {
        for (int i = 0; i < 4; i++) {
            if (passengerCount == (i + 1)) {
                radioButtons.get(i).setChecked(true);
            } else {
                radioButtons.get(i).setChecked(false);
            }
        }
    }

    /**
     * Only stores the value; it takes effect when init runs during onCreateView.
     */
    private CommonChoosePassengerCountDialog setTitle(@StringRes int title) {
        this.titleRes = title;
        return this;
    }

    private CommonChoosePassengerCountDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private CommonChoosePassengerCountDialog setSmallTitle(@StringRes int smallTitle) {
        this.smallTitleRes = smallTitle;
        return this;
    }

    private CommonChoosePassengerCountDialog setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
        return this;
    }

    private CommonChoosePassengerCountDialog hideSmallTitle(boolean hide) {
        this.hideSmallTitle = hide;
        return this;
    }

    private CommonChoosePassengerCountDialog hideHint(boolean hide) {
        this.hideHint = hide;
        return this;
    }

    private CommonChoosePassengerCountDialog disable(int position) {
        this.position = position;
        return this;
    }

    private CommonChoosePassengerCountDialog disable(List<Integer> disableS) {
        this.disableS = disableS;
        return this;
    }

    /**
     * Called on confirm with the count 1 to 4 and whether the toggle was on.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int select, boolean checked);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        LogUtils.d(TAG, "show");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialog.dismiss();
    }


    /**
     * Collects display options before any view exists; each method returns the builder for
     * chaining.
     */
    public static class Builder {
        private String title;
        private String smallTitle;
        @StringRes
        private int titleRes = DISABLE;
        @StringRes
        private int smallTitleRes = DISABLE;
        /**
         * The small title stays hidden unless displaySmallTitle is called, while the hint is shown
         * by default.
         */
        private boolean hideSmallTitle = true;
        boolean hideHint = false;
        int position = DISABLE;
        private List<Integer> disableS = new ArrayList<>();

        public Builder title(@StringRes int title) {
            this.titleRes = title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder smallTitle(@StringRes int smallTitle) {
            this.smallTitleRes = smallTitle;
            return this;
        }

        public Builder smallTitle(String smallTitle) {
            this.smallTitle = smallTitle;
            return this;
        }

        public Builder hideSmallTitle() {
            this.hideSmallTitle = true;
            return this;
        }

        public Builder displaySmallTitle() {
            this.hideSmallTitle = false;
            return this;
        }

        public Builder hideHint() {
            this.hideHint = true;
            return this;
        }

        public Builder showHint() {
            this.hideHint = false;
            return this;
        }

        public Builder disable(int position) {
            this.position = position;
            return this;
        }

        public Builder disable(List<Integer> disableS) {
            this.disableS = disableS;
            return this;
        }

        /**
         * Copies every builder value onto a new dialog through its setters; since init reads them
         * only once in onCreateView, later builder changes do not reach a built dialog.
         */
        public CommonChoosePassengerCountDialog build() {
            return new CommonChoosePassengerCountDialog().setTitle(title).setTitle(titleRes).setSmallTitle(smallTitle)
                    .setSmallTitle(smallTitleRes).hideSmallTitle(hideSmallTitle).hideHint(hideHint).disable(position)
                    .disable(disableS);
        }
    }
}
