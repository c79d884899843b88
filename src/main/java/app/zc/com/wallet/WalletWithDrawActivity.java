/*
 * Runs the withdrawal screen: it fetches the bound payout account through the presenter, takes an
 * amount, checks it, submits it and then opens CheckWithDrawStateActivity. Each onResume asks the
 * presenter for the account, and displayAliAccountInfo stores the returned AliAccountModel,
 * switches between the add-account and bound-account layouts, and enables the amount field only
 * when an account number exists. Every text change goes through textWatcher into checkWithDraw,
 * which sets the shared withdraw flag and the amount field in hundredths; the submit button reads
 * both. The presenter's displayWithDraw callback starts the status screen, and accounts added or
 * edited in WalletAddAccountActivity come back under request code 800, which reloads the account.
 */
package app.zc.com.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.BaseModel;
import app.zc.com.base.model.AliAccountModel;
import app.zc.com.base.model.WalletWithDrawModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.contract.WalletWithDrawContract;
import app.zc.com.wallet.presenter.WalletWithDrawPresenterImpl;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 * @desc 提现
 */
public class WalletWithDrawActivity extends BaseMvpAppCompatActivity<WalletWithDrawContract.WalletWithDrawPresenter, WalletWithDrawContract.WalletWithDrawView> implements WalletWithDrawContract.WalletWithDrawView, View.OnClickListener {

    private final String tag = WalletWithDrawActivity.class.getSimpleName();

    /*****加载布局UI*****/
    private Button mWalletWithDrawBindAccountButton;// 添加提现账户
    private AppCompatImageView mWalletWithDrawBindAccountButtonIcon;// 添加账户图标
    private TextView mWalletWithDrawBindAccountTitle;// 添加账户标题
    private TextView mWalletWithDrawBindAccountNumber;// 添加账户号
    private Button mWalletWithDrawBindAccountModifyButton;// 修改已添加账户

    private TextView mWalletWithDrawLabel;// 金额标题
    private TextView mWalletWithDrawRMBLabel;// 人名币符号
    private EditText mWalletWithDrawAmount;// 金额输入
    private ImageView mWalletWithDrawClean;// 清除金额
    private Button mWalletWithDrawAllButton;// 全部提现

    private AppCompatImageView mWalletWithDrawWornIcon;// 提醒图标
    private TextView mWalletWithDrawWorn;// 提醒文字
    private TextView mWalletWithDrawAvailableBalance;// 可用余额

    private Button mWalletWithDrawButton;// 立即提现

    /*****填充UI数据类*****/
    private AliAccountModel aliAccountModel;

    /*****加载对话框*****/
    private BottomSheetDialog addAccountDialog;

    /**
     * Accepted amount in hundredths, written only by the passing branch of checkWithDraw. It keeps
     * its last accepted value when later input fails the checks, and it stays 0 until some input
     * passes, which withDrawSubmit rejects.
     */
    private int amount;
    /**
     * Balance parsed in displayAliAccountInfo from the account's money string. It stays 0.0 while
     * no account number is bound, so any positive input then fails the balance check in
     * checkWithDraw.
     */
    private Double walletBalance = 0.0;
    /**
     * True when the last checked input is allowed; the submit branch of onClick refuses to call
     * withDrawSubmit while it is false.
     */
    private boolean withdraw;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_with_draw;
    }

    @Override
    public void initBarView() {
        // 加载通用头部
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // Clicks on the left toolbar button reach onClick, whose resToolBarLeftButton branch
        // finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_apply_withdraw);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The event bus registration that follows is undone in onDestroy, so the two calls must
        // stay paired or receiveLocationEvent keeps a reference to a destroyed screen.
        super.initView(savedInstanceState);

        // 注册事件
        registerEventBus();

        // 初始化UI
        mWalletWithDrawBindAccountButton = (Button) findViewById(R.id.walletWithDrawBindAccountButton);
        mWalletWithDrawBindAccountButtonIcon = (AppCompatImageView) findViewById(R.id.walletWithDrawBindAccountButtonIcon);
        mWalletWithDrawBindAccountButton.setOnClickListener(this);
        mWalletWithDrawBindAccountButtonIcon.setOnClickListener(this);

        mWalletWithDrawBindAccountTitle = (TextView) findViewById(R.id.walletWithDrawBindAccountTitle);
        mWalletWithDrawBindAccountNumber = (TextView) findViewById(R.id.walletWithDrawBindAccountNumber);

        mWalletWithDrawBindAccountModifyButton = (Button) findViewById(R.id.walletWithDrawBindAccountModifyButton);
        mWalletWithDrawBindAccountModifyButton.setOnClickListener(this);

        mWalletWithDrawLabel = (TextView) findViewById(R.id.walletWithDrawLabel);

        mWalletWithDrawRMBLabel = (TextView) findViewById(R.id.walletWithDrawRMBLabel);

        mWalletWithDrawAmount = (EditText) findViewById(R.id.walletWithDrawAmount);
        // 设置字体大小
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.res__wallet_input_money));
        // The true flag makes the size 20 dp, and the span covers the whole hint string, so the
        // hint is drawn at that size whatever the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWalletWithDrawAmount.setHint(spannableString);

        // Every edit of the amount goes through textWatcher, which turns the text into a parseable
        // string and calls checkWithDraw.
        mWalletWithDrawAmount.addTextChangedListener(textWatcher);

        mWalletWithDrawClean = (ImageView) findViewById(R.id.walletWithDrawClean);

        mWalletWithDrawAllButton = (Button) findViewById(R.id.walletWithDrawAllButton);

        mWalletWithDrawClean.setOnClickListener(this);
        mWalletWithDrawAllButton.setOnClickListener(this);

        mWalletWithDrawWornIcon = (AppCompatImageView) findViewById(R.id.walletWithDrawWornIcon);

        mWalletWithDrawWorn = (TextView) findViewById(R.id.walletWithDrawWorn);

        mWalletWithDrawAvailableBalance = (TextView) findViewById(R.id.walletWithDrawAvailableBalance);

        mWalletWithDrawButton = (Button) findViewById(R.id.walletWithDrawButton);
        mWalletWithDrawButton.setOnClickListener(this);

        // withdraw starts as true and is rechecked against the input on resume, so submitting
        // before any input is blocked only by the zero-amount check.
        withdraw = true;

    }

    @Override
    public WalletWithDrawContract.WalletWithDrawPresenter initPresenter() {
        presenter = new WalletWithDrawPresenterImpl();
        return presenter;
    }

    /**
     * 检查绑定提现账户
     */
    public void checkBindAccount() {
        // The presenter reports back through displayAliAccountInfo, which is where the account
        // model and balance are stored.
        presenter.requestBindAccount(uid, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is reloaded on every resume, so an account added or edited on another screen
        // shows up on return.
        checkBindAccount();
        // Reruns the checks on the current text so the warning and the withdraw flag match it.
        // While aliAccountModel is still null, checkWithDraw returns without changing anything.
        textWatcher.afterTextChanged(mWalletWithDrawAmount.getText());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            // 返回
            finish();
        } else if (id == R.id.walletWithDrawBindAccountButton) {
            // 添加提现账户
            showAddAccountDialog();
        } else if (id == R.id.walletWithDrawBindAccountModifyButton) {
            // 修改
            if (aliAccountModel != null) {
                // Opens the edit screen with type 1 and the current name and account filled in.
                // Its result comes back in onActivityResult under request code 800, the same code
                // the add flow uses.
                Intent intent = new Intent(WalletWithDrawActivity.this, WalletAddAccountActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("aliName", aliAccountModel.getAliName());
                intent.putExtra("aliAccount", aliAccountModel.getAliNumber());
                startActivityForResult(intent, 800);
            }
        } else if (id == R.id.walletWithDrawAllButton) {
            // 全部提现
            if (aliAccountModel != null) {
                // With no bound number the add-account dialog opens instead. Otherwise the full
                // balance string is written into the field and the watcher checks it. For example,
                // a balance of 1500 passes the balance check against itself but then shows the
                // over-1000 warning.
                if (StringUtil.isEmpty(aliAccountModel.getAliNumber()) || StringUtil.isEmpty(aliAccountModel.getAliNumber())) {
                    showAddAccountDialog();
                } else {
                    mWalletWithDrawAmount.setText(NumberOperateUtil.returnMoneyString(aliAccountModel.getWalletMoney()));
                }
            }
        } else if (id == R.id.walletWithDrawClean) {
            // Setting the text to empty fires the watcher with 0.00. Once an account is loaded,
            // that value fails the below-10 check, so withdraw ends up false and the minimum
            // warning shows despite this assignment.
            withdraw = true;
            mWalletWithDrawAmount.setText("");
        } else if (id == R.id.walletWithDrawButton) {
            // 立即提现
            if (aliAccountModel != null) {
                // Submitting needs a bound account number and then a true withdraw flag.
                // withDrawSubmit still rejects an amount of 0.
                if (aliAccountModel.getAliNumber() == null || aliAccountModel.getAliNumber().equals("")) {
                    UIToast.showToast(this, getText(R.string.res_withdraw_please_add_account));
                } else {
                    if (withdraw) {
                        withDrawSubmit();
                    } else {
                        UIToast.showToast(this, getText(R.string.res_the_input_amount_not_right));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 800 covers both adding and editing an account. A null data intent is
        // ignored, and a false or missing addResult shows a failure toast instead of reloading.
        if (requestCode == 800 && data != null) {
            boolean addResult = data.getBooleanExtra("addResult", false);
            if (addResult) {
                checkBindAccount();
            } else {
                UIToast.showToast(getBaseContext(), getText(R.string.res_add_with_draw_account_fail));
            }
        }
    }

    /**
     * 检查提现金额
     *
     * @param charSequence
     */
    private void checkWithDraw(String charSequence) {
        // Nothing happens until the account model is loaded. The checks run in order and the first
        // match wins: over balance, then over 1000, then under 10. With a balance of 500, input
        // 800 reports the balance warning, not the maximum one, and input 5 reports the minimum
        // warning, as does the 0.00 used for empty text.
        if (aliAccountModel != null) {
            if (Double.valueOf(charSequence) > walletBalance) {
                // 提现金额大于可用余额
                withdraw = false;
                mWalletWithDrawWornIcon.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setText(R.string.res_the_input_amount_exceeds_the_available_balance);
            } else if (Double.valueOf(charSequence) > 1000d) {
                // 提现金额大于1000
                withdraw = false;
                mWalletWithDrawWornIcon.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setText(R.string.res_the_input_amount_withdraw_max_balance);
            } else if (Double.valueOf(charSequence) < 10d) {
                // 提现金额小于10
                withdraw = false;
                mWalletWithDrawWornIcon.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setVisibility(View.VISIBLE);
                mWalletWithDrawWorn.setText(R.string.res_the_input_amount_withdraw_min_balance);
            } else if (Double.valueOf(charSequence) == 0d) {
                // 提现金额为0
                withdraw = false;
                mWalletWithDrawWornIcon.setVisibility(View.INVISIBLE);
                mWalletWithDrawWorn.setVisibility(View.INVISIBLE);
            } else {
                // 可以提现
                withdraw = true;
                // The value is scaled by 100 and rounded, so 12.5 is stored as 1250 and
                // 99.99 as 9999.
                amount = (int) Math.round(Double.valueOf(charSequence) * 100);
                mWalletWithDrawWornIcon.setVisibility(View.INVISIBLE);
                mWalletWithDrawWorn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示添加提交账户对话框
     */
    private void showAddAccountDialog() {
        // A new dialog is built on every call and stored in addAccountDialog, which the click
        // lambdas below read when they run.
        addAccountDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.wallet_add_account_dialog, null);

        ImageView addAccountCloseImageView = (ImageView) view.findViewById(R.id.addAccountCloseImageView);
        Button addAccountAliButton = (Button) view.findViewById(R.id.addAccountAliButton);
        TextView addAccountAliLabel = (TextView) view.findViewById(R.id.addAccountAliLabel);
        Button addAccountBankButton = (Button) view.findViewById(R.id.addAccountBankButton);
        TextView addAccountBankLabel = (TextView) view.findViewById(R.id.addAccountBankLabel);
        TextView addAccountBankState = (TextView) view.findViewById(R.id.addAccountBankState);
        AppCompatImageView addAccountBankRightIcon = (AppCompatImageView) view.findViewById(R.id.addAccountBankRightIcon);

        addAccountDialog.setContentView(view);

        addAccountCloseImageView.setOnClickListener((view1) -> {
            if (addAccountDialog.isShowing()) {
                addAccountDialog.dismiss();
            }
        });

        // 填充数据
        if (aliAccountModel != null) {
            // With no account number, the Ali button opens the add screen with type 0 under
            // request code 800 and closes the dialog. With a number, the label shows it through
            // hidePhoneNumberCenter, and the button closes the dialog and puts the Ali icon and
            // that number on the main screen. If aliAccountModel is null, only the close action is
            // set up.
            if (TextUtils.isEmpty(aliAccountModel.getAliNumber())) {
                addAccountAliLabel.setText(R.string.res_withdraw_add_ali_account);
                addAccountAliButton.setOnClickListener((view1) -> {
                    Intent intent = new Intent(WalletWithDrawActivity.this, WalletAddAccountActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 800);
                    if (addAccountDialog != null) {
                        addAccountDialog.dismiss();
                    }
                });
            } else {
                String showPhone = RegexUtils.hidePhoneNumberCenter(aliAccountModel.getAliNumber());
                addAccountAliLabel.setText(String.format(getString(R.string.res_withdraw_ali_account_label), showPhone));
                addAccountAliButton.setOnClickListener((view1) -> {
                    if (addAccountDialog.isShowing()) {
                        addAccountDialog.dismiss();
                    }
                    mWalletWithDrawBindAccountButtonIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.res_ic_ali_pay));
                    mWalletWithDrawBindAccountNumber.setText(RegexUtils.hidePhoneNumberCenter(aliAccountModel.getAliNumber()));
                });
            }
        }
        // 显示dialog
        addAccountDialog.show();
    }

    /**
     * 显示添加账户UI
     */
    private void showAddAccountView() {
        mWalletWithDrawBindAccountButton.setText(R.string.res_withdraw_add_account);
        mWalletWithDrawBindAccountButtonIcon.setVisibility(View.VISIBLE);
        mWalletWithDrawBindAccountButtonIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.res_ic_circle_with_plus));
        mWalletWithDrawBindAccountTitle.setVisibility(View.INVISIBLE);
        mWalletWithDrawBindAccountNumber.setVisibility(View.INVISIBLE);
        mWalletWithDrawBindAccountModifyButton.setVisibility(View.INVISIBLE);

        // The amount field is made unfocusable so nothing can be typed until an account number is
        // bound. hideAddAccountView does not undo this; displayAliAccountInfo turns focus back on
        // after calling it.
        mWalletWithDrawAmount.setCursorVisible(false);
        mWalletWithDrawAmount.setFocusable(false);
        mWalletWithDrawAmount.setFocusableInTouchMode(false);
    }

    /**
     * 隐藏添加账户UI
     */
    private void hideAddAccountView() {
        // Switches to the bound-account layout. The caller fills in the account number text
        // afterwards.
        mWalletWithDrawBindAccountButton.setText("");
        mWalletWithDrawBindAccountButtonIcon.setVisibility(View.VISIBLE);
        mWalletWithDrawBindAccountButtonIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.res_ic_ali_pay));
        mWalletWithDrawBindAccountTitle.setVisibility(View.VISIBLE);
        mWalletWithDrawBindAccountNumber.setVisibility(View.VISIBLE);
        mWalletWithDrawBindAccountModifyButton.setVisibility(View.VISIBLE);
    }

    /*****接收事件*****/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        // An event with id 3002 closes this screen. It is delivered on the main thread, and only
        // between the registration in initView and the unregistration in onDestroy.
        if (event.getId() == 3002) {
            finish();
        }
    }

    /**
     * 加载提现账户信息
     *
     * @param aliAccountModel
     */
    @Override
    public void displayAliAccountInfo(AliAccountModel aliAccountModel) {
        // The model is stored even when null, and a null model makes checkWithDraw and the click
        // handlers skip their work.
        this.aliAccountModel = aliAccountModel;
        if (this.aliAccountModel != null) {
            // An empty account number selects the add-account layout and leaves walletBalance
            // unchanged. Otherwise the balance is parsed from the same money string that is shown
            // as available, and the amount field becomes editable.
            if (StringUtil.isEmpty(aliAccountModel.getAliNumber()) || StringUtil.isEmpty(aliAccountModel.getAliNumber())) {
                // 显示添加账户
                showAddAccountView();
            } else {
                // 隐藏添加账户
                hideAddAccountView();
                walletBalance = Double.valueOf(NumberOperateUtil.returnMoneyString(aliAccountModel.getWalletMoney()));
                mWalletWithDrawBindAccountNumber.setText(RegexUtils.hidePhoneNumberCenter(aliAccountModel.getAliNumber()));

                mWalletWithDrawAmount.setCursorVisible(true);
                mWalletWithDrawAmount.setFocusable(true);
                mWalletWithDrawAmount.setFocusableInTouchMode(true);
            }
            // 可用余额
            String availableMoney = getString(R.string.res_withdraw_available_money);
            // The available balance label is set in both cases from the model's money.
            mWalletWithDrawAvailableBalance.setText(String.format(availableMoney, NumberOperateUtil.returnMoneyString(aliAccountModel.getWalletMoney())));
        }
    }

    @Override
    public void displayWithDraw(WalletWithDrawModel walletWithDrawModel) {
        // The response model is not read. The status screen gets the amount field as it stands
        // when this callback runs, in hundredths.
        goToCheckWithDrawState(amount);
    }

    /**
     * @desc 提交提现
     */
    private void withDrawSubmit() {
        // amount is 0 until checkWithDraw accepts some input, so this blocks a submit before any
        // valid amount has been entered.
        if (amount == 0) {
            UIToast.showToast(this, getText(R.string.res_the_input_amount_not_right));
        } else {
            // Converting the int through Double and back gives the same value, so 1250 stays 1250.
            // The literal 1 passed next is also the value put as the ACCOUNT extra on the status
            // screen.
            int amount1 = Double.valueOf(amount).intValue();
            presenter.submitWithDraw(uid, token, aliAccountModel.getAliName(), aliAccountModel.getAliNumber(), 1, amount1);
        }
    }

    /**
     * 跳转提现状态界面
     * @param amount
     */
    private void goToCheckWithDrawState(int amount) {
        Intent intent = new Intent(WalletWithDrawActivity.this, CheckWithDrawStateActivity.class);
        // Passes the amount in hundredths, the account number and the current time formatted as
        // yyyy-MM-dd HH:mm:ss.
        intent.putExtra("WITHDRAW_AMOUNT", amount);
        intent.putExtra("ACCOUNT", 1);
        intent.putExtra("ACCOUNT_NUMBER", aliAccountModel.getAliNumber());
        intent.putExtra("WITHDRAW_DATE", DateUtil.parseDateToStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
        startActivity(intent);
    }

    /**
     * 处理错误Code
     *
     * @param base
     */
    @Override
    public void onErrorCode(BaseModel base) {
        // Runs the base handling first, then shows the model's message as a styled toast.
        super.onErrorCode(base);
        UIToast.showStyleToast(getBaseContext(), base.getMsg());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty or whitespace-only text is checked as 0.00. Text that starts with the
            // res_full_point string gets the res_0 string put in front of it, and text that ends
            // with it gets res_0 added at the end.
            String string = editable.toString().trim();

            if (StringUtil.isEmpty(string)) {
                string = "0.00";
            } else {
                if (string.startsWith(getString(R.string.res_full_point))) {
                    string = getString(R.string.res_0) + string;
                }

                if (string.endsWith(getString(R.string.res_full_point))) {
                    string = string + getString(R.string.res_0);
                }
            }

            // checkWithDraw parses this string with Double.valueOf, which throws
            // NumberFormatException for text it cannot read.
            checkWithDraw(string);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters after the base teardown, so no bus event reaches this screen once it is
        // destroyed.
        super.onDestroy();

        unregisterEventBus();
    }

}
