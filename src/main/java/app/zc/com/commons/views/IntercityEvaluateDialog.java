/*
 * A rating dialog that sets its layout in onCreate, wires the submit button to the click listener
 * passed at construction, and keeps the rating bar's latest value in selectRatingCount. The
 * caller's click handler reads that field and getEvaluateStr for the result.
 */
package app.zc.com.commons.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zc.com.commons.R;

/**
 * 跨城用车平台-评价
 */

public class IntercityEvaluateDialog extends AlertDialog {

    private RatingBar intercityEvaluateRatingBar;
    private EditText pingjia_et;
    private Button sub_bn;

    /**
     * Whole-number rating: the float from the bar is cast, so 3.5 becomes 3; it stays 0 until the
     * rating first changes.
     */
    public int selectRatingCount;

    private View.OnClickListener clickListener;

    public IntercityEvaluateDialog(Context context, @StyleRes int themeResId, View.OnClickListener onClick) {
        super(context, themeResId);
        clickListener = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_intercity_evaluate);
        intercityEvaluateRatingBar = (RatingBar) findViewById(R.id.intercityEvaluateRatingBar);
        pingjia_et = (EditText) findViewById(R.id.pingjia_et);
        sub_bn = (Button) findViewById(R.id.sub_bn);
        sub_bn.setOnClickListener(clickListener);
        intercityEvaluateRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                selectRatingCount = (int) RatingCount;
            }
        });
    }

    /**
     * Returns the trimmed comment, or an empty string before onCreate has found the field.
     */
    public String getEvaluateStr() {

        if (pingjia_et!= null) {
            return pingjia_et.getText().toString().trim();
        } else {
            return "";
        }
    }

}
