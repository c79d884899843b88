/*
 * A confirm-cancel AlertDialog for an order. It shows the tip text from a CancelOrderIsForceModel
 * and hands submit clicks to the caller's listener. It closes itself when the user presses the
 * "think again" button, or when a ten-second countdown ends; that countdown relabels the same
 * button every second. onCreate runs initView before countDown because the timer writes to a
 * button that initView looks up.
 */
package app.zc.com.intercity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.intercity.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

public class CancelOrderDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;
    private TextView cancelOrderContentTv;
    private View.OnClickListener clickListener;
    private Button cancelOrderSubmitBn;
    private Button cancelOrderThinkAboutAgainBn;
    private CancelOrderIsForceModel forceModel;
    private CountDownTimer countDownTimer;

    /**
     * forceModel may be null, in which case the content view keeps its layout text. clickListener
     * is attached unchanged to the submit button, and the dialog does not dismiss itself on
     * submit.
     */
    public CancelOrderDialog(Context mContext, int themeResId, CancelOrderIsForceModel forceModel, View.OnClickListener clickListener) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.forceModel = forceModel;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_order_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        // Must follow initView: onTick writes to cancelOrderThinkAboutAgainBn, which is still null
        // before the lookup.
        countDown();
    }

    private void countDown() {
        // Runs 10 000 ms with a tick every 1000 ms. The label shows whole seconds left through
        // integer division, so 9 400 ms remaining reads "(9S)".
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cancelOrderThinkAboutAgainBn.setText("我再想想" + "(" + millisUntilFinished / 1000 + "S)");
            }

            @Override
            public void onFinish() {
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }
                // Running out of time closes the dialog the same way the "think again" button
                // does; the order is left alone.
                dismiss();
            }
        };
        countDownTimer.start();
    }

    private void initView() {

        cancelOrderThinkAboutAgainBn = (Button) findViewById(R.id.cancelOrderThinkAboutAgainBn);
        cancelOrderThinkAboutAgainBn.setOnClickListener(this);
        cancelOrderSubmitBn = (Button) findViewById(R.id.cancelOrderSubmitBn);
        cancelOrderSubmitBn.setOnClickListener(clickListener);
        cancelOrderContentTv = (TextView) findViewById(R.id.cancelOrderContentTv);
        if (null != forceModel) {
            cancelOrderContentTv.setText(forceModel.getTips());
        }

    }

    @Override
    public void onClick(View v) {
        // Only the "think again" button is routed here; submit goes to the caller's listener set
        // in initView.
        if (v.getId() == R.id.cancelOrderThinkAboutAgainBn) {
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            dismiss();
        }
    }
}
