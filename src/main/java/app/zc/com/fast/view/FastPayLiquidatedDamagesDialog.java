/*
 * Bottom-sheet fragment that takes a liquidated-damages amount and a balance, lets the user choose
 * among three pay types and reports the choice through OnPayLiquidatedDamagesClickListener.
 * balanceCount and liquidatedDamagesCost only store values; initView, run from onCreateView, reads
 * them once to fill the texts and pick the default pay type, so both must be set before the view
 * is created. onClick keeps the three radios exclusive through payType, opens a web page for the
 * cancel-rule button and closes the dialog on the close button.
 */
package app.zc.com.fast.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.fast.R;

import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class FastPayLiquidatedDamagesDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Read only by initView; if balanceCount was not called before the view was created it is 0,
     * so any positive cost falls back to Ali.
     */
    private int balanceCount;
    /**
     * 支付方式 1 支付宝支付 2 微信支付 3 余额支付
     */
    private int payType = 3;
    /**
     * Rendered once in initView and sent with its current value on confirm.
     */
    private int liquidatedDamagesCost;

    public void setOnPayLiquidatedDamagesClickListener(OnPayLiquidatedDamagesClickListener onPayLiquidatedDamagesClickListener) {
        this.onPayLiquidatedDamagesClickListener = onPayLiquidatedDamagesClickListener;
    }

    private OnPayLiquidatedDamagesClickListener onPayLiquidatedDamagesClickListener;

    public interface OnPayLiquidatedDamagesClickListener {
        /**
         * payType uses the 1/2/3 codes above; the cost is the value last set through
         * liquidatedDamagesCost.
         */
        void onPayLiquidatedDamagesClick(int payType, int liquidatedDamagesCost);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView does the view lookups and renders the stored amounts, so both setters must have
        // run before this point.
        rootView = inflater.inflate(R.layout.fast_pay_liquidated_damages_dialog_layout, container);
        initView();
        return rootView;
    }

    /**
     * 标题
     */
    private TextView fastPayLiquidatedDamagesTitle;
    /**
     * 关闭按钮
     */
    private ImageView fastPayLiquidatedDamagesClose;
    /**
     * 支出费用
     */
    private TextView fastPayLiquidatedDamagesCost;
    /**
     * 支出标签
     */
    private TextView fastPayLiquidatedDamagesCostLabel;
    /**
     * 费用布局
     */
    private ConstraintLayout fastPayLiquidatedDamagesCostLayout;
    /**
     * 取消规则
     */
    private Button fastPayLiquidatedDamagesCancelRuleButton;
    /**
     * 余额图标
     */
    private ImageView fastPayLiquidatedDamagesBalanceIcon;
    /**
     * 余额标签
     */
    private TextView fastPayLiquidatedDamagesBalanceLabel;
    /**
     * 余额数量
     */
    private TextView fastPayLiquidatedDamagesBalanceCount;
    /**
     * 余额不足状态
     */
    private TextView fastPayLiquidatedDamagesBalanceStatus;
    /**
     * 余额选择
     */
    private RadioButton fastPayLiquidatedDamagesBalanceRadioButton;
    /**
     * 阿里支付图标
     */
    private ImageView fastPayLiquidatedDamagesAliIcon;
    /**
     * 阿里支付选择
     */
    private RadioButton fastPayLiquidatedDamagesAliRadioButton;
    /**
     * 微信支付图标
     */
    private ImageView fastPayLiquidatedDamagesWeiChatIcon;
    /**
     * 微信支付选择
     */
    private RadioButton fastPayLiquidatedDamagesWeiChatRadioButton;
    /**
     * 确认付款
     */
    private Button fastPayLiquidatedDamagesConfirmButton;


    // 初始化
    private void initView() {
        fastPayLiquidatedDamagesTitle = rootView.findViewById(R.id.fastPayLiquidatedDamagesTitle);
        fastPayLiquidatedDamagesClose = rootView.findViewById(R.id.fastPayLiquidatedDamagesClose);
        fastPayLiquidatedDamagesClose.setOnClickListener(this);
        fastPayLiquidatedDamagesCost = rootView.findViewById(R.id.fastPayLiquidatedDamagesCost);
        fastPayLiquidatedDamagesCostLabel = rootView.findViewById(R.id.fastPayLiquidatedDamagesCostLabel);
        fastPayLiquidatedDamagesCostLayout = rootView.findViewById(R.id.fastPayLiquidatedDamagesCostLayout);
        fastPayLiquidatedDamagesCancelRuleButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesCancelRuleButton);
        fastPayLiquidatedDamagesCancelRuleButton.setOnClickListener(this);
        fastPayLiquidatedDamagesBalanceIcon = rootView.findViewById(R.id.fastPayLiquidatedDamagesBalanceIcon);
        fastPayLiquidatedDamagesBalanceLabel = rootView.findViewById(R.id.fastPayLiquidatedDamagesBalanceLabel);
        fastPayLiquidatedDamagesBalanceCount = rootView.findViewById(R.id.fastPayLiquidatedDamagesBalanceCount);
        fastPayLiquidatedDamagesBalanceStatus = rootView.findViewById(R.id.fastPayLiquidatedDamagesBalanceStatus);
        fastPayLiquidatedDamagesBalanceRadioButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesBalanceRadioButton);
        fastPayLiquidatedDamagesBalanceRadioButton.setOnClickListener(this);
        fastPayLiquidatedDamagesAliIcon = rootView.findViewById(R.id.fastPayLiquidatedDamagesAliIcon);
        fastPayLiquidatedDamagesAliRadioButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesAliRadioButton);
        fastPayLiquidatedDamagesAliRadioButton.setOnClickListener(this);
        fastPayLiquidatedDamagesWeiChatIcon = rootView.findViewById(R.id.fastPayLiquidatedDamagesWeiChatIcon);
        fastPayLiquidatedDamagesWeiChatRadioButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesWeiChatRadioButton);
        fastPayLiquidatedDamagesWeiChatRadioButton.setOnClickListener(this);
        fastPayLiquidatedDamagesConfirmButton = rootView.findViewById(R.id.fastPayLiquidatedDamagesConfirmButton);
        fastPayLiquidatedDamagesConfirmButton.setOnClickListener(this);

        // Texts are written once from the fields' current values; later setter calls do not
        // re-render them.
        fastPayLiquidatedDamagesConfirmButton.setText(String.format(getString(R.string.res_confirm_pay_with_double_yuan), NumberOperateUtil.returnMoneyDouble(liquidatedDamagesCost)));
        fastPayLiquidatedDamagesCost.setText(NumberOperateUtil.returnMoneyString(liquidatedDamagesCost));
        fastPayLiquidatedDamagesBalanceCount.setText(String.format(getString(R.string.res_remain_balance_with_double_format), NumberOperateUtil.returnMoneyDouble(balanceCount)));

        // Equal amounts count as sufficient: with balance 500, cost 500 gives balance (3), cost
        // 600 gives Ali (1) with the balance radio hidden and the status shown. The sufficient
        // branch changes no radio's checked state.
        if (balanceCount >= liquidatedDamagesCost) {
            payType = 3;
        } else {
            payType = 1;
            fastPayLiquidatedDamagesBalanceStatus.setVisibility(View.VISIBLE);
            fastPayLiquidatedDamagesBalanceRadioButton.setVisibility(View.INVISIBLE);
            fastPayLiquidatedDamagesAliRadioButton.setChecked(true);
        }
    }

    /**
     * 装入余额数量
     *
     * @param count 余额数量
     */
    public void balanceCount(int count) {
        // Only stores the value; after view creation it no longer affects the screen or the
        // default pay type.
        this.balanceCount = count;
    }

    /**
     * 装入违约金费用
     *
     * @param cost 费用
     */
    public void liquidatedDamagesCost(int cost) {
        // Only stores the value; confirm reports the latest cost even if set after creation, but
        // the screen keeps the amount rendered in initView.
        this.liquidatedDamagesCost = cost;
    }


    /**
     * 事件响应
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fastPayLiquidatedDamagesClose) {
            dismiss();
        } else if (id == R.id.fastPayLiquidatedDamagesCancelRuleButton) { // 跳转取消规则
            // Navigates through ARouter's route path with the webKind and webUrl extras; payType
            // is unchanged and no listener is called.
            ARouter.getInstance().build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webUrl", "http://devh5.example/fast/unrules.html?startLocal=")
                    .navigation();
        } else if (id == R.id.fastPayLiquidatedDamagesBalanceRadioButton) {
            // Each radio click sets payType and unchecks the other two by hand, since the code
            // does not group them.
            payType = 3;
            fastPayLiquidatedDamagesBalanceRadioButton.setChecked(true);
            fastPayLiquidatedDamagesAliRadioButton.setChecked(false);
            fastPayLiquidatedDamagesWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.fastPayLiquidatedDamagesAliRadioButton) {
            payType = 1;
            fastPayLiquidatedDamagesBalanceRadioButton.setChecked(false);
            fastPayLiquidatedDamagesAliRadioButton.setChecked(true);
            fastPayLiquidatedDamagesWeiChatRadioButton.setChecked(false);
        } else if (id == R.id.fastPayLiquidatedDamagesWeiChatRadioButton) {
            payType = 2;
            fastPayLiquidatedDamagesBalanceRadioButton.setChecked(false);
            fastPayLiquidatedDamagesAliRadioButton.setChecked(false);
            fastPayLiquidatedDamagesWeiChatRadioButton.setChecked(true);
        } else if (id == R.id.fastPayLiquidatedDamagesConfirmButton) {
            // Without a listener the click does nothing; the dialog stays open after confirm
            // either way.
            if (onPayLiquidatedDamagesClickListener != null) {
                onPayLiquidatedDamagesClickListener.onPayLiquidatedDamagesClick(payType, liquidatedDamagesCost);
            }
        }
    }
}
