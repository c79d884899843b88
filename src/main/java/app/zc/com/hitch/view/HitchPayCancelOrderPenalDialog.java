/*
 * Bottom-sheet dialog that shows a cancellation penalty and the account balance, offers balance,
 * Ali or WeChat payment, and reports the chosen method and amount on confirm. A Builder stores
 * penalty and balance, and build passes them to a new instance through private fluent setters.
 * onCreateView reads both to fill the texts and preselect a method. The three radio buttons feed
 * payType through one checked-change listener, and the confirm button hands payType and the
 * penalty to the OnPayListener before dismissing.
 */
package app.zc.com.hitch.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.zc.com.base.inter.OnPayListener;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.hitch.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * description: 拼车取消订单 支付违约金对话框
 */
public class HitchPayCancelOrderPenalDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    //tag
    private final String tag = HitchPayCancelOrderPenalDialog.class.getSimpleName();
    private View rootView;
    //违约金花费
    private TextView fastPayLiquidatedDamagesCost;
    //余额数目
    private TextView hitchPayLiquidatedDamagesBalanceCount;
    //余额状态
    private TextView hitchPayLiquidatedDamagesBalanceStatus;
    //余额支付选择
    private RadioButton hitchPayLiquidatedDamagesBalanceRadioButton;
    //支付宝支付选择
    private RadioButton hitchPayLiquidatedDamagesAliRadioButton;
    //微信支付选择
    private RadioButton fastPayLiquidatedDamagesWeiChatRadioButton;
    //查看违约规则按钮
    private Button hitchPayLiquidatedDamagesCancelRuleButton;
    //确认支付按钮
    private Button hitchPayLiquidatedDamagesConfirmButton;

    //支付宝支付方式
    private static final int ALI_PAY = 1;
    //微信支付方式
    private static final int WECHAT_PAY = 2;
    //余额支付方式
    private static final int BALANCE_PAY = 3;

    //支付方式选择
    private int payType = BALANCE_PAY;

    //账户余额
    private int balanceCount;

    //违约金
    private int liquidatedDamages;

    /**
     * Set through setOnPayListener; while it is null the confirm button does nothing and the
     * dialog stays open.
     */
    private OnPayListener onPayListener;

    /**
     * The public no-argument constructor is what the fragment framework needs; penalty and balance
     * are only set through the Builder.
     */
    public HitchPayCancelOrderPenalDialog() {

    }


    /**
     * Collects penalty and balance as ints; a value that is never set stays 0.
     */
    public static class Builder {

        //违约金
        private int liquidatedDamages;

        //账户余额
        private int balanceCount;

        public Builder liquidatedDamages(int liquidatedDamages) {
            this.liquidatedDamages = liquidatedDamages;
            return this;
        }


        public Builder balanceCount(int balanceCount) {
            this.balanceCount = balanceCount;
            return this;
        }


        public HitchPayCancelOrderPenalDialog build() {
            // Each call returns a fresh dialog, so one Builder can produce several.
            return new HitchPayCancelOrderPenalDialog().liquidatedDamages(liquidatedDamages).balanceCount(balanceCount);
        }
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(tag, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All texts and the initial selection are filled here from the fields, so penalty and
        // balance must be set before the view is created.
        rootView = inflater.inflate(R.layout.hitch_pay_cancel_order_penal_dialog, container);
        //获取违约金花费
        fastPayLiquidatedDamagesCost = rootView.findViewById(R.id.fastPayLiquidatedDamagesCost);
        //获取余额数目
        hitchPayLiquidatedDamagesBalanceCount = rootView.findViewById(R.id.hitchPayLiquidatedDamagesBalanceCount);
        //获取余额状态
        hitchPayLiquidatedDamagesBalanceStatus = rootView.findViewById(R.id.hitchPayLiquidatedDamagesBalanceStatus);
        //获取余额支付选择
        hitchPayLiquidatedDamagesBalanceRadioButton = rootView.findViewById(R.id.hitchPayLiquidatedDamagesBalanceRadioButton);
        // One listener instance serves all three radio buttons. It is a field initialised before
        // the constructor body runs, so it is ready by now.
        hitchPayLiquidatedDamagesBalanceRadioButton.setOnCheckedChangeListener(payTypeCheckedChangeListener);
        //获取支付宝支付选择
        hitchPayLiquidatedDamagesAliRadioButton = rootView.findViewById(R.id.hitchPayLiquidatedDamagesAliRadioButton);
        hitchPayLiquidatedDamagesAliRadioButton.setOnCheckedChangeListener(payTypeCheckedChangeListener);
        //获取微信支付选择
        fastPayLiquidatedDamagesWeiChatRadioButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesWeiChatRadioButton);
        fastPayLiquidatedDamagesWeiChatRadioButton.setOnCheckedChangeListener(payTypeCheckedChangeListener);
        //获取查看违约规则按钮
        hitchPayLiquidatedDamagesCancelRuleButton = rootView.findViewById(R.id.hitchPayLiquidatedDamagesCancelRuleButton);
        hitchPayLiquidatedDamagesCancelRuleButton.setOnClickListener(this);
        //获取确认支付按钮
        hitchPayLiquidatedDamagesConfirmButton = rootView.findViewById(R.id.hitchPayLiquidatedDamagesConfirmButton);
        hitchPayLiquidatedDamagesConfirmButton.setOnClickListener(this);

        //显示违约金花费
        fastPayLiquidatedDamagesCost.setText(NumberOperateUtil.returnMoneyString(liquidatedDamages));
        //显示确认支付的钱数
        hitchPayLiquidatedDamagesConfirmButton.setText(String.format(getString(R.string.res_confirm_pay_with_double_yuan), NumberOperateUtil.returnMoneyDouble(liquidatedDamages)));

        //显示余额
        hitchPayLiquidatedDamagesBalanceCount.setText(String.format(getString(R.string.res_remain_balance_with_double_format), NumberOperateUtil.returnMoneyDouble(balanceCount)));

        // Strictly greater: a balance of 500 against a penalty of 500 hides the balance option,
        // shows the status text and preselects Ali.
        if (balanceCount > liquidatedDamages) {
            hitchPayLiquidatedDamagesBalanceStatus.setVisibility(View.INVISIBLE);

            hitchPayLiquidatedDamagesBalanceRadioButton.setVisibility(View.VISIBLE);
            // These setChecked calls fire the listener when they change a button's state, which is
            // how payType follows the preselection; payType already starts as balance.
            hitchPayLiquidatedDamagesBalanceRadioButton.setChecked(true);

            hitchPayLiquidatedDamagesAliRadioButton.setChecked(false);

            fastPayLiquidatedDamagesWeiChatRadioButton.setChecked(false);
        }else {
            hitchPayLiquidatedDamagesBalanceStatus.setVisibility(View.VISIBLE);

            // GONE removes the balance option from the layout, leaving only the Ali and WeChat
            // choices.
            hitchPayLiquidatedDamagesBalanceRadioButton.setVisibility(View.GONE);
            hitchPayLiquidatedDamagesBalanceRadioButton.setChecked(false);

            hitchPayLiquidatedDamagesAliRadioButton.setChecked(true);

            fastPayLiquidatedDamagesWeiChatRadioButton.setChecked(false);
        }
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * 设置违约金
     */
    private HitchPayCancelOrderPenalDialog liquidatedDamages(int liquidatedDamages) {
        this.liquidatedDamages = liquidatedDamages;
        return this;
    }

    /**
     * 设置账户余额
     */
    private HitchPayCancelOrderPenalDialog balanceCount(int balanceCount) {
        this.balanceCount = balanceCount;
        return this;
    }

    /**
     * 选择支付方式监听器
     */
    private CompoundButton.OnCheckedChangeListener payTypeCheckedChangeListener = (buttonView, isChecked) -> {
        // Unchecking a button also fires this listener; returning early keeps payType on the
        // button that was just checked.
        if (!isChecked) {
            return;
        }
        if (buttonView.getId() == R.id.hitchPayLiquidatedDamagesBalanceRadioButton) {
            payType = BALANCE_PAY;
        }else if (buttonView.getId() == R.id.hitchPayLiquidatedDamagesAliRadioButton) {
            payType = ALI_PAY;
        }else {
            payType = WECHAT_PAY;
        }
    };

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.hitchPayLiquidatedDamagesCancelRuleButton) {
            //查看违约规则
            goToCancelRule();
        }else if (resId == R.id.hitchPayLiquidatedDamagesConfirmButton) {
            // payType and the penalty go to the listener before the dialog closes; with no
            // listener the tap has no effect.
            if (onPayListener != null) {
                onPayListener.onPay(payType, liquidatedDamages);
                dismiss();
            }
        }
    }

    /**
     * 进入违约规则详情页面
     */
    private void goToCancelRule() {
    }
}
