/*
 * Bottom-sheet fragment that shows an order's cost, the user's balance, optional give-money credit
 * and a coupon, and lets the user pick one of three pay types. onCreateView inflates the layout,
 * looks up every view and wires clicks to onClick, so the public setters, which write straight to
 * those views, work only once the view exists. The host should call balanceCount before
 * orderPrice, because orderPrice picks the default pay type by comparing the price against the
 * stored balance. payType, useGiveMoney, userCoupon and couponPrice are shared between the setters
 * and onClick, and switching either give-money or the coupon on clears the other. Confirm hands
 * the selections to OnPayClickListener, other unhandled clicks are forwarded as the raw View, and
 * the giving toggle also notifies OnPayContentChangeListener.
 */
package app.zc.com.fast.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.fast.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class FastPayDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Amount from the last orderPrice call, echoed back unchanged on confirm; 0 until set.
     */
    private int orderPrice;
    /**
     * Balance from the last balanceCount call; orderPrice compares against it, so if balanceCount
     * has not run yet it is 0 and any nonzero price counts as insufficient.
     */
    private int balanceCount;
    /**
     * 支付方式 1 支付宝支付 2 微信支付 3 余额支付
     */
    private int payType = 3;
    /**
     * Starts true, so confirm reports give-money in use unless a setter or the giving toggle turns
     * it off.
     */
    private boolean useGiveMoney = true;
    /**
     * True only while the last couponCredit call got a positive amount; passed to
     * OnPayContentChangeListener.
     */
    private boolean userCoupon;
    /**
     * Amount from the last couponCredit call; reset to 0 whenever give-money is switched on, since
     * that path calls couponCredit(0).
     */
    private int couponPrice;

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    private OnPayClickListener onPayClickListener;

    public interface OnPayClickListener {
        /**
         * Called by the confirm button with the current selections; payType uses the 1/2/3 codes
         * documented on the field.
         */
        void onPayClick(int payType, boolean useGiveMoney, int orderPrice, int couponPrice);

        /**
         * Receives every registered click that onClick does not handle itself, such as the
         * cost-detail and coupon buttons.
         */
        void onPayClick(View v);
    }

    public void setOnPayContentChangeListener(OnPayContentChangeListener onPayContentChangeListener) {
        this.onPayContentChangeListener = onPayContentChangeListener;
    }

    private OnPayContentChangeListener onPayContentChangeListener;

    public interface OnPayContentChangeListener {
        /**
         * Fired only from the giving toggle in onClick, after any coupon clearing, so both flags
         * are in their final state.
         */
        void onPayContentChange(boolean userCoupon, boolean useGiveMoney);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view field stays null until these lookups run, so calling a public setter before
        // the dialog's view is created throws NullPointerException.
        rootView = inflater.inflate(R.layout.fast_pay_dialog_layout, container);
        fastPayTitle = rootView.findViewById(R.id.fastPayTitle);
        fastPayDriverNameAndCarKind = rootView.findViewById(R.id.fastPayDriverNameAndCarKind);
        fastPayClose = rootView.findViewById(R.id.fastPayClose);
        fastPayCost = rootView.findViewById(R.id.fastPayCost);
        fastPayCostLabel = rootView.findViewById(R.id.fastPayCostLabel);
        fastPayCostDetailButton = rootView.findViewById(R.id.fastPayCostDetailButton);
        fastPayGivingIcon = rootView.findViewById(R.id.fastPayGivingIcon);
        fastPayGivingLabel = rootView.findViewById(R.id.fastPayGivingLabel);
        fastPayGiving = rootView.findViewById(R.id.fastPayGiving);
        fastPayGivingRadioButton = rootView.findViewById(R.id.fastPayGivingRadioButton);
        fastPayGivingRadioButtonLayout = rootView.findViewById(R.id.fastPayGivingRadioButtonLayout);
        fastPayCouponButton = rootView.findViewById(R.id.fastPayCouponButton);
        fastPayBalanceIcon = rootView.findViewById(R.id.fastPayBalanceIcon);
        fastPayBalanceLabel = rootView.findViewById(R.id.fastPayBalanceLabel);
        fastPayBalanceCount = rootView.findViewById(R.id.fastPayBalanceCount);
        fastPayBalanceStatus = rootView.findViewById(R.id.fastPayBalanceStatus);
        fastPayBalanceRadioButton = rootView.findViewById(R.id.fastPayBalanceRadioButton);
        fastPayAliIcon = rootView.findViewById(R.id.fastPayAliIcon);
        fastPayAliRadioButton = rootView.findViewById(R.id.fastPayAliRadioButton);
        fastPayWeiChatIcon = rootView.findViewById(R.id.fastPayWeiChatIcon);
        fastPayWeiChatRadioButton = rootView.findViewById(R.id.fastPayWeiChatRadioButton);
        fastPayConfirmButton = rootView.findViewById(R.id.fastPayConfirmButton);
        // Must follow the lookups because it registers this fragment as click listener on the
        // fields just assigned.
        initView();

        return rootView;
    }

    /**
     * 司机姓名与车型
     */
    private TextView fastPayDriverNameAndCarKind;
    /**
     * 标题
     */
    private TextView fastPayTitle;
    /**
     * 关闭按钮
     */
    private ImageView fastPayClose;
    /**
     * 支出费用
     */
    private TextView fastPayCost;
    /**
     * 支出标签
     */
    private TextView fastPayCostLabel;
    /**
     * 费用详情
     */
    private Button fastPayCostDetailButton;
    /**
     * 赠送现金 icon
     */
    private ImageView fastPayGivingIcon;
    /**
     * 赠送现金标签
     */
    private TextView fastPayGivingLabel;
    /**
     * 赠送现金值
     */
    private TextView fastPayGiving;
    /**
     * 赠送现金选择
     */
    private RadioButton fastPayGivingRadioButton;
    /**
     * radio 背景
     */
    private RelativeLayout fastPayGivingRadioButtonLayout;
    /**
     * 使用优惠券
     */
    private Button fastPayCouponButton;

    /**
     * 余额图标
     */
    private ImageView fastPayBalanceIcon;
    /**
     * 余额标签
     */
    private TextView fastPayBalanceLabel;
    /**
     * 余额数量
     */
    private TextView fastPayBalanceCount;
    /**
     * 余额不足状态
     */
    private TextView fastPayBalanceStatus;
    /**
     * 余额选择
     */
    private RadioButton fastPayBalanceRadioButton;
    /**
     * 阿里支付图标
     */
    private ImageView fastPayAliIcon;
    /**
     * 阿里支付选择
     */
    private RadioButton fastPayAliRadioButton;
    /**
     * 微信支付图标
     */
    private ImageView fastPayWeiChatIcon;
    /**
     * 微信支付选择
     */
    private RadioButton fastPayWeiChatRadioButton;
    /**
     * 确认付款
     */
    private Button fastPayConfirmButton;


    // 初始化
    private void initView() {
        // Only these eight views route into onClick; title, driver, cost and balance texts get no
        // listener.
        fastPayClose.setOnClickListener(this);
        fastPayCostDetailButton.setOnClickListener(this);
        fastPayBalanceRadioButton.setOnClickListener(this);
        fastPayAliRadioButton.setOnClickListener(this);
        fastPayWeiChatRadioButton.setOnClickListener(this);
        fastPayConfirmButton.setOnClickListener(this);
        fastPayGivingRadioButton.setOnClickListener(this);
        fastPayCouponButton.setOnClickListener(this);
    }


    /**
     * 装入司机姓名与车型
     *
     * @param driverName 司机姓名
     * @param kind       车型
     */
    public void driverNameAndCarKind(String driverName, String kind) {
        // A name lacking the res_shi_fu text is cut to its first character plus that text, e.g.
        // "Abc" becomes "A" followed by it; an empty name throws StringIndexOutOfBoundsException
        // from substring and a null one NullPointerException.
        if (!driverName.contains(getString(R.string.res_shi_fu))) {
            driverName = driverName.substring(0, 1) + getString(R.string.res_shi_fu);
        }
        fastPayDriverNameAndCarKind.setText(String.format(getString(R.string.res_driver_name_and_car_kind_format), driverName, kind));
    }

    /**
     * 装入余额数量
     *
     * @param count 余额数量
     */
    public void balanceCount(int count) {
        // Stores the amount so a later orderPrice call can test whether it covers the order; it
        // does not re-pick the pay type, so calling it after orderPrice leaves the earlier choice
        // in place.
        this.balanceCount = count;
        fastPayBalanceCount.setText(String.format(getString(R.string.res_remain_balance_with_double_format), NumberOperateUtil.returnMoneyDouble(count)));
    }

    /**
     * 装入订单费用
     *
     * @param price 价格
     */
    public void orderPrice(int price) {
        orderPrice = price;
        fastPayCost.setText(NumberOperateUtil.returnMoneyString(price));
        // 设置按钮文本
        fastPayConfirmButton.setText(String.format(getString(R.string.res_confirm_pay_with_double_yuan), NumberOperateUtil.returnMoneyDouble(price)));

        // Example with balance 500: price 0 gives balance only with the other radios hidden, price
        // 300 gives balance checked, price 800 gives Ali checked and balance hidden.
        if (price == 0) { // 如果为0元，默认为余额支付
            payType = 3;
            fastPayBalanceRadioButton.setClickable(true);
            fastPayBalanceRadioButton.setChecked(true);
            fastPayAliRadioButton.setChecked(false);
            fastPayWeiChatRadioButton.setChecked(false);
            fastPayBalanceRadioButton.setVisibility(View.VISIBLE);
            fastPayAliRadioButton.setVisibility(View.INVISIBLE);
            fastPayWeiChatRadioButton.setVisibility(View.INVISIBLE);
            fastPayBalanceStatus.setVisibility(View.GONE);
        } else { // 判断余额是否充足
            // Restores the radios that an earlier call with price 0 may have hidden.
            fastPayAliRadioButton.setVisibility(View.VISIBLE);
            fastPayWeiChatRadioButton.setVisibility(View.VISIBLE);
            // Equal amounts count as sufficient.
            if (price <= balanceCount) { // 余额充足，默认为余额支付
                payType = 3;
                fastPayBalanceRadioButton.setClickable(true);
                fastPayBalanceRadioButton.setChecked(true);
                fastPayAliRadioButton.setChecked(false);
                fastPayWeiChatRadioButton.setChecked(false);
                fastPayBalanceRadioButton.setVisibility(View.VISIBLE);
                fastPayBalanceStatus.setVisibility(View.GONE);
            } else { // 余额不足
                payType = 1;
                // Unclickable and invisible so the user cannot switch back to balance; a later
                // call with a covered price makes it clickable and visible again.
                fastPayBalanceRadioButton.setClickable(false);
                fastPayAliRadioButton.setChecked(true);
                fastPayBalanceRadioButton.setChecked(false);
                fastPayWeiChatRadioButton.setChecked(false);
                fastPayBalanceRadioButton.setVisibility(View.INVISIBLE);
                fastPayBalanceStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示赠送现金部分
     */
    public void showGiveMoneyCredit() {
        // Give-money rows become visible only through this call; nothing in this class hides them
        // again.
        fastPayGivingIcon.setVisibility(View.VISIBLE);
        fastPayGivingLabel.setVisibility(View.VISIBLE);
        fastPayGiving.setVisibility(View.VISIBLE);
        fastPayGivingRadioButton.setVisibility(View.VISIBLE);
        fastPayGivingRadioButtonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置赠送现金的值
     *
     * @param money 赠送现金
     */
    public void giveMoneyCredit(int money) {
        fastPayGiving.setText(String.format(getString(R.string.res_rmb_character_with_double_format), NumberOperateUtil.returnMoneyDouble(money)));
    }

    /**
     * 用户是否使用赠送现金
     */
    public void checkedGiveMoneyCredit(int giveMoney) {
        // Any positive amount turns give-money on and clears the coupon via couponCredit(0); zero
        // or negative turns it off without touching the coupon.
        if (giveMoney > 0) {
            useGiveMoney = true;
            couponCredit(0);
        } else {
            useGiveMoney = false;
        }
        fastPayGivingRadioButton.setChecked(useGiveMoney);
    }

    /**
     * 是否使用优惠券
     *
     * @param money 优惠金额
     */
    public void couponCredit(int money) {
        // Stored even when not positive, so couponPrice keeps a zero or negative value while
        // userCoupon becomes false.
        couponPrice = money;
        if (money > 0) {
            // A positive coupon switches give-money off so the two are never active together.
            useGiveMoney = false;
            userCoupon = true;
            // The color lookup needs the activity; when detached only the fields change, so the
            // button text and giving radio can lag the state.
            if (getActivity() != null) {
                fastPayCouponButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_orange_450));
                fastPayCouponButton.setText(String.format(getString(R.string.res_has_discount_format), NumberOperateUtil.returnMoneyDouble(money)));
                fastPayGivingRadioButton.setChecked(false);
            }
        } else {
            userCoupon = false;
            if (getActivity() != null) {
                fastPayCouponButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_grey_1320));
                fastPayCouponButton.setText(getText(R.string.res_not_use));
            }
        }
    }

    /**
     * 事件响应
     */
    @Override
    public void onClick(View v) {
        // Balance, Ali and WeiChat are kept exclusive by hand: each click sets payType and
        // unchecks the other two.
        int id = v.getId();
        if (id == R.id.fastPayClose) {
            dismiss();
        } else if (id == R.id.fastPayBalanceRadioButton) {
            payType = 3;
            fastPayBalanceRadioButton.setChecked(true);
            fastPayAliRadioButton.setChecked(false);
            fastPayWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.fastPayAliRadioButton) {
            payType = 1;
            fastPayAliRadioButton.setChecked(true);
            fastPayBalanceRadioButton.setChecked(false);
            fastPayWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.fastPayWeiChatRadioButton) {
            payType = 2;
            fastPayWeiChatRadioButton.setChecked(true);
            fastPayAliRadioButton.setChecked(false);
            fastPayBalanceRadioButton.setChecked(false);
        } else if (id == R.id.fastPayGivingRadioButton) {
            // Turning give-money on also clears any coupon; turning it off leaves the coupon as it
            // was.
            if (useGiveMoney) {
                useGiveMoney = false;
            } else {
                useGiveMoney = true;
                couponCredit(0);
            }
            fastPayGivingRadioButton.setChecked(useGiveMoney);
            if (onPayContentChangeListener != null) {
                onPayContentChangeListener.onPayContentChange(userCoupon, useGiveMoney);
            }
        } else if (id == R.id.fastPayConfirmButton) {
            // With no listener nothing is sent; the dialog does not dismiss itself on confirm
            // either way.
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(payType, useGiveMoney, orderPrice, couponPrice);
            }
        } else {
            // Covers the cost-detail and coupon buttons, the only other registered views.
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(v);
            }
        }
    }
}
