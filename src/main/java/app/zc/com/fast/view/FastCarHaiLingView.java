/*
 * Builds the fast-car hailing panel by inflating one layout into this LinearLayout and keeping
 * references to its text views and buttons. Callers push order data in through setter-style
 * methods: dispatch fee, estimated price, coupon credit, departure time and passenger phone. Each
 * of these formats an integer or string into a resource template and writes it to one child view.
 * Taps on the five registered buttons all reach onClick, which hands the tapped view to the single
 * listener stored by setOnFastCarHaiLingViewClickListener. The listener must tell the buttons
 * apart itself.
 */
package app.zc.com.fast.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.fast.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

public class FastCarHaiLingView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private TextView fastCarHaiLingEstimateDispatchFee;
    private Button fastCarHaiLingEstimateDispatchFeeButton;
    private TextView fastCarHaiLingEstimatePassengerInfo;
    private Button fastCarHaiLingEstimatePassengerInfoButton;
    private TextView fastCarHaiLingEstimatePriceLabel;
    private TextView fastCarHaiLingEstimatePrice;
    private Button fastCarHaiLingEstimatePriceButton;
    private Button fastCarHaiLingChooseTimeButton;
    private TextView fastCarHaiLingCouponCreditInfo;
    private Button fastCarHaiLingButton;
    /**
     * Stays null until the setter runs, and onClick checks for that, so taps before a listener is
     * set are dropped rather than crashing.
     */
    private OnFastCarHaiLingViewClickListener onFastCarHaiLingViewClickListener;

    public void setOnFastCarHaiLingViewClickListener(final OnFastCarHaiLingViewClickListener onFastCarHaiLingViewClickListener) {
        this.onFastCarHaiLingViewClickListener = onFastCarHaiLingViewClickListener;
    }

    public FastCarHaiLingView(final Context context) {
        this(context, null);
    }

    public FastCarHaiLingView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated children directly to this LinearLayout,
        // so rootView refers to this view and every findViewById below searches the inflated
        // layout.
        rootView = inflate(context, R.layout.fast_car_hailing_layout, this);
        fastCarHaiLingEstimateDispatchFee = rootView.findViewById(R.id.fastCarHaiLingEstimateDispatchFee);
        fastCarHaiLingEstimateDispatchFeeButton = rootView.findViewById(R.id.fastCarHaiLingEstimateDispatchFeeButton);
        // Each button registers this view as its click handler, so all button taps funnel into
        // onClick and then into the one external listener.
        fastCarHaiLingEstimateDispatchFeeButton.setOnClickListener(this);
        fastCarHaiLingEstimatePassengerInfo = rootView.findViewById(R.id.fastCarHaiLingEstimatePassengerInfo);
        fastCarHaiLingEstimatePassengerInfoButton = rootView.findViewById(R.id.fastCarHaiLingEstimatePassengerInfoButton);
        fastCarHaiLingEstimatePassengerInfoButton.setOnClickListener(this);
        fastCarHaiLingEstimatePriceLabel = rootView.findViewById(R.id.fastCarHaiLingEstimatePriceLabel);
        fastCarHaiLingEstimatePrice = rootView.findViewById(R.id.fastCarHaiLingEstimatePrice);
        fastCarHaiLingEstimatePriceButton = rootView.findViewById(R.id.fastCarHaiLingEstimatePriceButton);
        fastCarHaiLingEstimatePriceButton.setOnClickListener(this);
        fastCarHaiLingChooseTimeButton = rootView.findViewById(R.id.fastCarHaiLingChooseTimeButton);
        fastCarHaiLingChooseTimeButton.setOnClickListener(this);
        fastCarHaiLingCouponCreditInfo = rootView.findViewById(R.id.fastCarHaiLingCouponCreditInfo);
        fastCarHaiLingButton = rootView.findViewById(R.id.fastCarHaiLingButton);
        fastCarHaiLingButton.setOnClickListener(this);
    }

    /**
     * 感谢费
     */
    public void thankFee(final int dispatchFee) {
        // The fee text is forced visible on every call, and no method in this class hides it
        // again.
        fastCarHaiLingEstimateDispatchFee.setVisibility(VISIBLE);
        fastCarHaiLingEstimateDispatchFee.setText(String.format(getContext().getString(R.string.res_int_amount_text), NumberOperateUtil.returnMoneyInt(dispatchFee)));
    }

    /**
     * 预估价格
     */
    public void estimatePrice(final int price) {
        // The amount goes through returnMoneyDouble and is then formatted with the "%1$.2f"
        // pattern, which asks for exactly two decimal places.
        fastCarHaiLingEstimatePrice.setText(StringUtil.format("%1$.2f", NumberOperateUtil.returnMoneyDouble(price)));
    }

    /**
     * 优惠券抵扣信息
     */
    public void couponCredit(final int couponCredit) {
        // Exactly zero selects the plain "subject to actual billing" text. Any other value,
        // including a negative one, takes the formatted branch.
        if (couponCredit == 0) {
            fastCarHaiLingCouponCreditInfo.setText(R.string.res_subject_to_the_actual_billing);
        } else {
            // The credit and 100d are passed to divideReturnDouble and the result fills the
            // template. Html.fromHtml then parses the formatted string, so any markup in the
            // resource renders as styled text instead of literal tags.
            fastCarHaiLingCouponCreditInfo.setText(Html.fromHtml(String.format(getContext().getString(R.string.res_the_coupon_will_be_deducted_yuan_which_is_subject_to_the_actual_billing_form), NumberOperateUtil.divideReturnDouble(couponCredit, 100d))));
        }
    }

    /**
     * 出发时间
     */
    public void orderDate(final String orderDate) {
        fastCarHaiLingChooseTimeButton.setText(orderDate);
    }

    /**
     * 乘车人手机号
     */
    public void passengerMobile(final String passengerMobile) {
        // Only the result of subEndFour on the number is placed into the tail-number template.
        fastCarHaiLingEstimatePassengerInfo.setText(String.format(getContext().getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(passengerMobile)));
    }

    @Override
    public void onClick(final View view) {
        // The same listener receives every button tap, so it has to branch on the view's id.
        if (this.onFastCarHaiLingViewClickListener != null) {
            this.onFastCarHaiLingViewClickListener.onCarHaiLingClick(view);
        }
    }

    public interface OnFastCarHaiLingViewClickListener {

        /**
         * 点击
         */
        void onCarHaiLingClick(final View view);
    }

}
