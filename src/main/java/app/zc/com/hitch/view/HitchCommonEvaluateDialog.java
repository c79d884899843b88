/*
 * Shows a bottom sheet where the driver rates a passenger: a star rating with a matching hint
 * text, a pair of radio buttons for whether they would ride together again, and a free-text box.
 * The Builder passes the fragment manager, title, starting rating and hint into the dialog, and
 * onCreateView applies the title and rating to the views. The rating field is set first by the
 * Builder, updated by the rating bar listener, and read on submit. Submit passes rating, text and
 * willingness to OnSubmitEvaluateListener and then dismisses the sheet.
 */
package app.zc.com.hitch.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.zc.com.commons.views.RatingBar;
import app.zc.com.hitch.R;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 自定义顺风车评价底部弹出框
 */
public class HitchCommonEvaluateDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    private TextView hitchCommonEvaluateDialogTitle;   //标题

    private ImageView hitchCommonEvaluateDialogClose;  //关闭弹窗

    private RatingBar hitchCommonEvaluateDialogRatingBar;   //五星评分

    private TextView hitchCommonEvaluateDialogEvaluateHint; //评价提示

    private EditText hitchCommonEvaluateDialogCustomEvaluate;   //自定义评价

    private Button hitchCommonEvaluateDialogSubmitButton;   //评价提交

    private RadioButton hitchCommonEvaluateDialogWillingnessButton;

    private RadioButton hitchCommonEvaluateDialogUnWillingnessButton;

    private OnSubmitEvaluateListener onSubmitEvaluateListener;

    private View rootView;

    private FragmentManager fragmentManager;    //Fragment管理器

    private String title;

    /**
     * The hint text for each rating is read from index rating - 1, so ratings must run from 1 to
     * 5. For example, rating 4 reads index 3, which is res_quite_satisfaction.
     */
    private int[] evaluateRes = {R.string.res_very_dissatisfied,
            R.string.res_dissatisfaction,
            R.string.res_general,
            R.string.res_quite_satisfaction,
            R.string.res_great_satisfaction};

    /**
     * Defaults to five stars when the Builder's rating is not changed.
     */
    private int rating = 5;

    private String hint;    //提示

    /**
     * Created empty. setHint(int) reads from it with a 1-based index, so index 1 reads
     * hints.get(0).
     */
    private List<String> hints = new ArrayList<>();

    /**
     * Starts as true to match the willingness radio button, which onCreateView checks.
     */
    private boolean willingness = true;

    /**
     * The star value is cast to int, dropping any fraction: 3.5 becomes 3 and shows
     * evaluateRes[2], which is res_general. The value is expected to be between 1 and 5.
     */
    private RatingBar.OnRatingChangeListener onRatingChangeListener = value -> {

        rating = (int)value;
        hitchCommonEvaluateDialogEvaluateHint.setText(evaluateRes[rating - 1]);
    };


    public void setOnSubmitEvaluateListener(OnSubmitEvaluateListener onSubmitEvaluateListener) {
        this.onSubmitEvaluateListener = onSubmitEvaluateListener;
    }

    /**
     * Keeps its own copy of each option, with the rating defaulting to 5 as in the dialog.
     */
    public static class Builder{
        private FragmentManager fragmentManager;
        private String title;
        private int rating = 5;
        private String hint;

        public Builder() {

        }

        public Builder fragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder rating(int rating) {
            this.rating = rating;
            return this;
        }

        public Builder hint(String hint){
            this.hint = hint;
            return this;
        }

        /**
         * setTitle and setRating are private, so outside code can set the title and starting
         * rating only through this builder.
         */
        public HitchCommonEvaluateDialog build(){
            return new HitchCommonEvaluateDialog()
                    .setFragmentManager(fragmentManager)
                    .setTitle(title)
                    .setRating(rating)
                    .setHint(hint);
        }
    }

    /**
     * 评价监听接口
     */
    public interface OnSubmitEvaluateListener{
        /**
         * Receives the final star count, the text from the edit box, and the willingness choice.
         */
        void onSubmitEvaluateFinished(int rating, String customEvaluate, boolean willingness);
    }

    public HitchCommonEvaluateDialog setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    private HitchCommonEvaluateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private HitchCommonEvaluateDialog setRating(int rating) {
        this.rating = rating;
        return this;
    }

    public HitchCommonEvaluateDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Looks up a stored hint by its 1-based position and delegates to setHint(String).
     */
    public HitchCommonEvaluateDialog setHint(int hintIndex){
        this.setHint(hints.get(hintIndex - 1));
        return this;
    }

    public HitchCommonEvaluateDialog setWillingness(boolean willingness) {
        this.willingness = willingness;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = getLayoutInflater().inflate(R.layout.hitch_common_evaluate_bottom_sheet_dialog,container);

        hitchCommonEvaluateDialogTitle = rootView.findViewById(R.id.hitchCommonEvaluateDialogTitle);
        hitchCommonEvaluateDialogClose = rootView.findViewById(R.id.hitchCommonEvaluateDialogClose);
        hitchCommonEvaluateDialogRatingBar = rootView.findViewById(R.id.hitchCommonEvaluateDialogRatingBar);
        hitchCommonEvaluateDialogEvaluateHint = rootView.findViewById(R.id.hitchCommonEvaluateDialogEvaluateHint);
        hitchCommonEvaluateDialogWillingnessButton = rootView.findViewById(R.id.hitchCommonEvaluateDialogWillingnessButton);
        hitchCommonEvaluateDialogUnWillingnessButton = rootView.findViewById(R.id.hitchCommonEvaluateDialogUnWillingnessButton);
        hitchCommonEvaluateDialogCustomEvaluate = rootView.findViewById(R.id.hitchCommonEvaluateDialogCustomEvaluate);
        hitchCommonEvaluateDialogSubmitButton = rootView.findViewById(R.id.hitchCommonEvaluateDialogSubmitButton);

        hitchCommonEvaluateDialogClose.setOnClickListener(this);
        hitchCommonEvaluateDialogWillingnessButton.setOnClickListener(this);
        hitchCommonEvaluateDialogUnWillingnessButton.setOnClickListener(this);
        hitchCommonEvaluateDialogSubmitButton.setOnClickListener(this);

        // Submit is enabled from the start, so the default rating can be sent without the user
        // touching anything.
        hitchCommonEvaluateDialogSubmitButton.setEnabled(true);
        hitchCommonEvaluateDialogRatingBar.setOnRatingChangeListener(onRatingChangeListener);

        if (!TextUtils.isEmpty(title)){
            hitchCommonEvaluateDialogTitle.setText(title);
        }

        // The bar shows the starting rating in whole stars only, which keeps the int cast in the
        // rating listener exact.
        hitchCommonEvaluateDialogRatingBar.setStar(this.rating);
        hitchCommonEvaluateDialogRatingBar.setHalfStart(false);

        // Shows the hint for the starting rating, using the same rating - 1 index as the listener.
        hitchCommonEvaluateDialogEvaluateHint.setText(evaluateRes[this.rating - 1]);

        hitchCommonEvaluateDialogWillingnessButton.setChecked(true);

        // The green text colour is applied only while the fragment has a context. The checked
        // state at the line above is set either way.
        if (getContext() != null) {
            hitchCommonEvaluateDialogWillingnessButton.setTextColor(ContextCompat.getColor(getContext(),R.color.res_md_green_A500));
        }

        return rootView;
    }



    /**
     * Only delegates to the superclass. The Builder's fragment manager is not used here.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hitchCommonEvaluateDialogClose) {
            dismiss();
        } else if (id == R.id.hitchCommonEvaluateDialogWillingnessButton) {
            // Records the choice, colours the chosen button green and the other grey, and sets
            // both checked states by hand so that only one button stays checked.
            willingness = true;
            hitchCommonEvaluateDialogWillingnessButton.setTextColor(getResources().getColor(R.color.res_md_green_A500));
            hitchCommonEvaluateDialogUnWillingnessButton.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            hitchCommonEvaluateDialogWillingnessButton.setChecked(true);
            hitchCommonEvaluateDialogUnWillingnessButton.setChecked(false);
        } else if (id == R.id.hitchCommonEvaluateDialogUnWillingnessButton) {
            willingness = false;
            hitchCommonEvaluateDialogWillingnessButton.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            hitchCommonEvaluateDialogUnWillingnessButton.setTextColor(getResources().getColor(R.color.res_md_green_A500));
            hitchCommonEvaluateDialogWillingnessButton.setChecked(false);
            hitchCommonEvaluateDialogUnWillingnessButton.setChecked(true);
        } else if (id == R.id.hitchCommonEvaluateDialogSubmitButton) {
            // With no listener set, tapping submit neither reports nor dismisses. With a listener,
            // the edit text is read at the moment of the tap, and the sheet is dismissed after the
            // callback returns.
            if (onSubmitEvaluateListener != null){
                onSubmitEvaluateListener.onSubmitEvaluateFinished(rating,hitchCommonEvaluateDialogCustomEvaluate.getText().toString(),willingness);
                dismiss();
            }
        }
    }

}
