/*
 * A LinearLayout panel for the wait while an order awaits acceptance: it inflates its layout into
 * itself, starts a loading-dot animation on the title, and shows a wait timer that ticks every
 * second. Callers set the start timestamp with setStartTime, then call startTime. Each handler
 * message writes the time since that timestamp into the wait-time text and queues the next message
 * one second later, so the timer runs until stopTime removes the pending message. Of the two
 * buttons, only the cancel button is forwarded to a listener.
 */
package app.zc.com.fast.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.commons.utils.AnimatorUtil;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.fast.R;

import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 快车等待接单页面
 */

public class FastWaitTakeOrderView extends LinearLayout implements View.OnClickListener {

    /**
     * The one message code used to queue ticks, check for them and remove them. All three uses
     * must share it, or stopTime would not find the pending tick.
     */
    private final int COUNT_DOWN = 0x22;

    private TextView fastWaitTakeOrderTitle;
    private ImageView fastWaitTakeOrderIcon;
    private TextView fastWaitTakeOrderLabel;
    private TextView fastWaitTakeOrderWaitTime;
    private Button fastWaitTakeOrderDepartureTimeButton;
    private Button fastWaitTakeOrderCancelButton;

    private OnFastWaitTakeOrderViewClickListener fastWaitTakeOrderViewClickListener;
    private OnFastWaitTakeOrderViewCancelListener onFastWaitTakeOrderViewCancelListener;

    public void setFastWaitTakeOrderViewClickListener(OnFastWaitTakeOrderViewClickListener fastWaitTakeOrderViewClickListener) {
        this.fastWaitTakeOrderViewClickListener = fastWaitTakeOrderViewClickListener;
    }

    public void setOnFastWaitTakeOrderViewCancelListener(OnFastWaitTakeOrderViewCancelListener onFastWaitTakeOrderViewCancelListener) {
        this.onFastWaitTakeOrderViewCancelListener = onFastWaitTakeOrderViewCancelListener;
    }

    private View rootView;

    private LinearLayout fastCallingLayout;
    private boolean current;
    private Date orderDate;
    /**
     * The epoch milliseconds when the wait began. Set it before startTime(), or the elapsed value
     * is measured from zero.
     */
    private long startTime;

    // Updates the elapsed waiting time once per second
    private WeakHandler timeWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Elapsed time is now minus startTime. For example, a start 95,000 ms ago gives 95,000
            // ms, which DateUtil formats as minutes and seconds.
            String stampToMinutes = DateUtil.stampToMinuteAndSecond(System.currentTimeMillis() - startTime);
            fastWaitTakeOrderWaitTime.setText(stampToMinutes);
            // The handler queues the next tick itself, so one startTime call keeps the display
            // updating once per second.
            timeWeakHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            return false;
        }
    });

    public FastWaitTakeOrderView(Context context) {
        this(context, null);
    }

    public FastWaitTakeOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // returned root view is this view.
        rootView = inflate(context, R.layout.fast_wait_take_order_view_layout, this);
        fastWaitTakeOrderTitle = (TextView) rootView.findViewById(R.id.fastWaitTakeOrderTitle);
        fastWaitTakeOrderIcon = (ImageView) rootView.findViewById(R.id.fastWaitTakeOrderIcon);
        fastWaitTakeOrderLabel = (TextView) rootView.findViewById(R.id.fastWaitTakeOrderLabel);
        fastWaitTakeOrderWaitTime = (TextView) rootView.findViewById(R.id.fastWaitTakeOrderWaitTime);
        fastWaitTakeOrderDepartureTimeButton = (Button) rootView.findViewById(R.id.fastWaitTakeOrderDepartureTimeButton);
        fastWaitTakeOrderCancelButton = (Button) rootView.findViewById(R.id.fastWaitTakeOrderCancelButton);

        fastWaitTakeOrderDepartureTimeButton.setOnClickListener(this);
        fastWaitTakeOrderCancelButton.setOnClickListener(this);

        // The dot animation starts as soon as the view is built, whether or not the timer is
        // running.
        startDotAnimator();
    }

    private void startDotAnimator() {
        AnimatorUtil.getInstance().startLoadingDotAnimator(fastWaitTakeOrderTitle);
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void startTime() {
        // The first tick arrives after one second. Each call starts a separate self-queuing chain,
        // so call it once between stops.
        timeWeakHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    public void stopTime() {
        // Removing the pending message ends the chain, because only a delivered tick queues the
        // next one.
        if (timeWeakHandler.hasMessages(COUNT_DOWN)) {
            timeWeakHandler.removeMessages(COUNT_DOWN);
        }
    }

    /**
     * The given string is shown as-is as the departure button's label.
     */
    public void orderDate(String orderDate) {
        fastWaitTakeOrderDepartureTimeButton.setText(orderDate);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button reaches a listener, and only when one has been set.
        if (view.getId() == R.id.fastWaitTakeOrderCancelButton) {
            if (onFastWaitTakeOrderViewCancelListener != null) {
                onFastWaitTakeOrderViewCancelListener.onFastWaitTakeOrderViewCancel();
            }
        }
    }

    public interface OnFastWaitTakeOrderViewClickListener {
        void OnWaitTakeOrderClick(View view);
    }

    public interface OnFastWaitTakeOrderViewCancelListener {
        void onFastWaitTakeOrderViewCancel();
    }
}
