/*
 * Bottom sheet that shows an order's price and lets the rider choose how to pay: from balance, by
 * Alipay or by WeChat, and whether to apply a coupon or gift money. The host must call
 * balanceCount before orderPrice, because orderPrice compares the price with the stored balance to
 * pick the default method; couponCredit, showGiveMoney and priceSpread fill in the rest of the
 * text. Every setter touches views bound in onCreateView, so the view must exist first. Clicks
 * update payType and the two flags, a gift-money toggle reports both flags through
 * OnPayContentChangeListener, and the confirm button hands payType to OnPayClickListener.
 */
package app.zc.com.hitch.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.hitch.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * @描述 支付类型对话框
 */

public class HitchPayDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface OnPayClickListener {

        /**
         * Called on confirm with the current payType: 3 for balance, 1 for Alipay, 2 for WeChat.
         */
        void onPayClick(int payType);

        /**
         * Called for the cost-detail and coupon buttons with the clicked view, so the host tells
         * them apart by view id.
         */
        void onPayClick(View view);
    }

    public interface OnPayContentChangeListener {

        /**
         * Fired only after the gift-money toggle, with the coupon and gift-money flags as they
         * stand after that tap.
         */
        void onPayContentChange(boolean useCoupon,boolean useGiveMoney);
    }

    private ImageView hitchPayDialogClose;
    private TextView hitchPayDialogPrice;
    private TextView hitchPayDialogPriceSpread;
    private Button hitchPayDialogCostDetailButton;
    private Button hitchPayDialogCouponCredit;
    private ImageView hitchPayDialogGivingIcon;
    private TextView hitchPayDialogGivingLabel;
    private TextView hitchPayDialogGiving;
    private RadioButton hitchPayDialogGivingRadioButton;
    private RelativeLayout hitchPayDialogGivingRadioButtonLayout;
    private TextView hitchPayDialogBalance;
    private RadioButton hitchPayDialogBalanceRadioButton;
    private TextView hitchPayDialogInsufficientBalance;
    private ImageView hitchPayDialogAliIcon;
    private RadioButton hitchPayDialogAliRadioButton;
    private ImageView hitchPayDialogWeiChatIcon;
    private RadioButton hitchPayDialogWeiChatRadioButton;
    private Button hitchPayDialogConfirmButton;

    private View rootView;

    /**
     * Stays 0 until balanceCount is called, so if orderPrice runs first, any positive price counts
     * as more than the balance.
     */
    private int balanceCount;
    private int orderPrice;

    // 3 = balance, 1 = Alipay, 2 = WeChat
    private int payType = 3;

    /**
     * Flipped by a tap on either the gift-money radio or its row; cleared again when couponCredit
     * receives a positive credit.
     */
    private boolean useGiveMoney = false;

    /**
     * Starts true and is cleared by a non-positive credit or by switching gift money on; the
     * code's transitions never leave it and useGiveMoney both true.
     */
    private boolean userCoupon = true;

    private OnPayClickListener onPayClickListener;
    private OnPayContentChangeListener onPayContentChangeListener;

    public void setOnPayContentChangeListener(OnPayContentChangeListener onPayContentChangeListener) {
        this.onPayContentChangeListener = onPayContentChangeListener;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hitch_pay_dialog, container);
        hitchPayDialogClose = (ImageView) rootView.findViewById(R.id.hitchPayDialogClose);
        hitchPayDialogPrice = (TextView) rootView.findViewById(R.id.hitchPayDialogPrice);
        hitchPayDialogPriceSpread = (TextView) rootView.findViewById(R.id.hitchPayDialogPriceSpread);
        hitchPayDialogCostDetailButton = (Button) rootView.findViewById(R.id.hitchPayDialogCostDetailButton);
        hitchPayDialogCouponCredit = (Button) rootView.findViewById(R.id.hitchPayDialogCouponCredit);
        hitchPayDialogCostDetailButton.setOnClickListener(this);
        hitchPayDialogCouponCredit.setOnClickListener(this);
        hitchPayDialogGivingIcon = (ImageView) rootView.findViewById(R.id.hitchPayDialogGivingIcon);
        hitchPayDialogGivingLabel = (TextView) rootView.findViewById(R.id.hitchPayDialogGivingLabel);
        hitchPayDialogGiving = (TextView) rootView.findViewById(R.id.hitchPayDialogGiving);
        hitchPayDialogGivingRadioButton = (RadioButton) rootView.findViewById(R.id.hitchPayDialogGivingRadioButton);
        hitchPayDialogGivingRadioButton.setOnClickListener(this);
        hitchPayDialogGivingRadioButtonLayout = (RelativeLayout) rootView.findViewById(R.id.hitchPayDialogGivingRadioButtonLayout);
        hitchPayDialogGivingRadioButtonLayout.setOnClickListener(this);
        hitchPayDialogBalance = (TextView) rootView.findViewById(R.id.hitchPayDialogBalance);
        hitchPayDialogBalanceRadioButton = (RadioButton) rootView.findViewById(R.id.hitchPayDialogBalanceRadioButton);
        hitchPayDialogInsufficientBalance = (TextView) rootView.findViewById(R.id.hitchPayDialogInsufficientBalance);
        hitchPayDialogBalanceRadioButton.setOnClickListener(this);
        hitchPayDialogAliIcon = (ImageView) rootView.findViewById(R.id.hitchPayDialogAliIcon);
        hitchPayDialogAliRadioButton = (RadioButton) rootView.findViewById(R.id.hitchPayDialogAliRadioButton);
        hitchPayDialogAliRadioButton.setOnClickListener(this);
        hitchPayDialogWeiChatIcon = (ImageView) rootView.findViewById(R.id.hitchPayDialogWeiChatIcon);
        hitchPayDialogWeiChatRadioButton = (RadioButton) rootView.findViewById(R.id.hitchPayDialogWeiChatRadioButton);
        hitchPayDialogWeiChatRadioButton.setOnClickListener(this);
        hitchPayDialogConfirmButton = (Button) rootView.findViewById(R.id.hitchPayDialogConfirmButton);
        hitchPayDialogConfirmButton.setOnClickListener(this);
        hitchPayDialogClose.setOnClickListener(this);

        // Deferred until after layout, so the measured height is known and the view already sits
        // in the sheet's CoordinatorLayout parent. The peek height is set to the whole content
        // height so the collapsed sheet shows everything, and the sheet container is painted
        // white.
        rootView.post(() -> {
            View view = (View) rootView.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(rootView.getMeasuredHeight());
                if (getActivity()!=null){
                    view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.res_md_white));
                }
            }
        });
        return rootView;
    }

    /**
     * The value is stored even when the dialog is detached from its activity; only the label
     * update is skipped in that case.
     */
    public void balanceCount(int balance) {
        balanceCount = balance;
        if (getActivity()!=null){
            hitchPayDialogBalance.setText(String.format(getActivity().getString(R.string.res_remain_balance_with_double_format),NumberOperateUtil.returnMoneyDouble(balance)));
        }
    }

    /**
     * Chooses the default method. Example: with a balance of 1000, a price of 800 passes 800 <=
     * 1000, so payType is 3 and the balance radio is shown and checked. A price of 1500 gives
     * payType 1: the balance radio is hidden, the insufficient-balance notice is shown and Alipay
     * is checked.
     */
    public void orderPrice(int price) {
        orderPrice = price;
        hitchPayDialogPrice.setText(NumberOperateUtil.returnMoneyString(price));
        // A free order is always paid from balance; the Alipay and WeChat radios become INVISIBLE,
        // so they keep their space in the layout.
        if (price == 0) {
            payType = 3;
            hitchPayDialogInsufficientBalance.setVisibility(View.GONE);
            hitchPayDialogBalanceRadioButton.setVisibility(View.VISIBLE);
            hitchPayDialogBalanceRadioButton.setChecked(true);

            hitchPayDialogAliRadioButton.setVisibility(View.INVISIBLE);
            hitchPayDialogWeiChatRadioButton.setVisibility(View.INVISIBLE);
        } else {
            hitchPayDialogAliRadioButton.setVisibility(View.VISIBLE);
            hitchPayDialogWeiChatRadioButton.setVisibility(View.VISIBLE);

            if (price <= balanceCount) {
                payType = 3;
                hitchPayDialogInsufficientBalance.setVisibility(View.GONE);
                hitchPayDialogBalanceRadioButton.setVisibility(View.VISIBLE);
                hitchPayDialogBalanceRadioButton.setChecked(true);
                hitchPayDialogAliRadioButton.setChecked(false);
                hitchPayDialogWeiChatRadioButton.setChecked(false);
            } else {
                payType = 1;
                hitchPayDialogInsufficientBalance.setVisibility(View.VISIBLE);
                // Hiding the balance radio means the rider cannot switch back to balance for this
                // price.
                hitchPayDialogBalanceRadioButton.setVisibility(View.GONE);
                hitchPayDialogBalanceRadioButton.setChecked(false);
                hitchPayDialogAliRadioButton.setChecked(true);
                hitchPayDialogWeiChatRadioButton.setChecked(false);
            }
        }
    }

    /**
     * Reveals the icon, label, amount and radio row for gift money, then shows the amount
     * formatted through NumberOperateUtil.
     */
    public void showGiveMoney(int giveMoney) {
        hitchPayDialogGivingIcon.setVisibility(View.VISIBLE);
        hitchPayDialogGivingLabel.setVisibility(View.VISIBLE);
        hitchPayDialogGiving.setVisibility(View.VISIBLE);
        hitchPayDialogGivingRadioButtonLayout.setVisibility(View.VISIBLE);
        if (getActivity()!=null){
            hitchPayDialogGiving.setText(StringUtil.format(getActivity().getString(R.string.res_rmb_character_with_double_format),NumberOperateUtil.returnMoneyDouble(giveMoney)));
        }
    }

    /**
     * A positive credit selects the coupon and clears gift money, unchecking its radio. Zero or
     * less turns the coupon off and shows the "not use" label. Neither case notifies a listener.
     */
    public void couponCredit(int couponCredit) {
        if (couponCredit>0){
            useGiveMoney = false;
            userCoupon = true;
            hitchPayDialogGivingRadioButton.setChecked(false);
            if (getActivity()!=null){
                hitchPayDialogCouponCredit.setText(String.format(getActivity().getString(R.string.res_coupon_can_be_replace_some_money_format),NumberOperateUtil.returnMoneyDouble(couponCredit)));
            }
        }else {
            userCoupon = false;
            if (getActivity()!=null){
                hitchPayDialogCouponCredit.setText(getActivity().getText(R.string.res_not_use));
            }
        }
    }

    public void priceSpread(int priceSpread) {
        if (getActivity()!=null){
            hitchPayDialogPriceSpread.setText(String.format(getActivity().getString(R.string.res_return_after_carpooling_success_format),NumberOperateUtil.returnMoneyDouble(priceSpread)));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hitchPayDialogClose) {
            dismiss();
        } else if (id == R.id.hitchPayDialogCostDetailButton) {
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(v);
            }
        } else if (id == R.id.hitchPayDialogCouponCredit) {
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(v);
            }
        } else if (id == R.id.hitchPayDialogGivingRadioButton || id == R.id.hitchPayDialogGivingRadioButtonLayout) {
            // The radio and its row both land here, so one tap flips the state once. setChecked
            // makes the radio follow the flag, which lets a second tap uncheck it; a RadioButton
            // alone only checks itself when clicked.
            useGiveMoney = !useGiveMoney;
            hitchPayDialogGivingRadioButton.setChecked(useGiveMoney);
            if (useGiveMoney){
                userCoupon = false;
                // Reuses the non-positive branch of couponCredit to relabel the coupon button.
                // Example: from coupon on and gift off, a tap reports (false, true); a second tap
                // reports (false, false), and the coupon stays off.
                couponCredit(0);
            }
            if (onPayContentChangeListener!=null){
                onPayContentChangeListener.onPayContentChange(userCoupon,useGiveMoney);
            }
        } else if (id == R.id.hitchPayDialogBalanceRadioButton) {
            // Each method branch checks its own radio and unchecks the other two, so the checked
            // radio always matches payType.
            payType = 3;
            hitchPayDialogBalanceRadioButton.setChecked(true);
            hitchPayDialogAliRadioButton.setChecked(false);
            hitchPayDialogWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.hitchPayDialogAliRadioButton) {
            payType = 1;
            hitchPayDialogAliRadioButton.setChecked(true);
            hitchPayDialogBalanceRadioButton.setChecked(false);
            hitchPayDialogWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.hitchPayDialogWeiChatRadioButton) {
            payType = 2;
            hitchPayDialogWeiChatRadioButton.setChecked(true);
            hitchPayDialogAliRadioButton.setChecked(false);
            hitchPayDialogBalanceRadioButton.setChecked(false);
        } else if (id == R.id.hitchPayDialogConfirmButton) {
            // Confirming does not dismiss the dialog; closing it is left to the host.
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(payType);
            }
        }
    }
}
