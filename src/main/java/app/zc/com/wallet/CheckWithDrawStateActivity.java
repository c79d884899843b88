/*
 * Shows the result of a withdrawal request using values passed in the starting Intent: account
 * number, amount, submit time and account type. initView finds every view first and then fills
 * them through checkWithdrawState. The toolbar back button and the page's own back button both
 * post a CommonEvent with code 3002 to the default EventBus and then finish the activity. The
 * presenter is created, but this activity makes no requests through it.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.wallet.contract.CheckWithDrawStateContract;
import app.zc.com.wallet.presenter.CheckWithDrawStatePresenterImpl;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

public class CheckWithDrawStateActivity extends BaseMvpAppCompatActivity<CheckWithDrawStateContract.CheckWithDrawStatePresenter, CheckWithDrawStateContract.CheckWithDrawStateView>
        implements CheckWithDrawStateContract.CheckWithDrawStateView, View.OnClickListener {

    private AppCompatImageView mCheckWithDrawAccountStateIcon;
    private TextView mCheckWithDrawAccountState;
    private TextView mCheckWithDrawAccountStateTip;
    private TextView mCheckWithDrawAccountType;
    private TextView mCheckWithDrawAccountNumber;
    private TextView mCheckWithDrawAmount;
    private TextView mCheckWithDrawSubmitTime;
    private Button mCheckWithDrawBackButton;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_with_draw_state;
    }

    @Override
    public void initBarView() {

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_apply_withdraw);


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mCheckWithDrawAccountStateIcon = findViewById(R.id.checkWithDrawAccountStateIcon);
        mCheckWithDrawAccountState = findViewById(R.id.checkWithDrawAccountState);
        mCheckWithDrawAccountStateTip = findViewById(R.id.checkWithDrawAccountStateTip);
        mCheckWithDrawAccountType = findViewById(R.id.checkWithDrawAccountType);
        mCheckWithDrawAccountNumber = findViewById(R.id.checkWithDrawAccountNumber);
        mCheckWithDrawAmount = findViewById(R.id.checkWithDrawAmount);
        mCheckWithDrawSubmitTime = findViewById(R.id.checkWithDrawSubmitTime);
        mCheckWithDrawBackButton = findViewById(R.id.checkWithDrawBackButton);

        mCheckWithDrawBackButton.setOnClickListener(this);

        // Runs after all the findViewById calls, because checkWithdrawState writes into those
        // views.
        checkWithdrawState();

    }

    @Override
    public CheckWithDrawStateContract.CheckWithDrawStatePresenter initPresenter() {

        presenter = new CheckWithDrawStatePresenterImpl();
        return presenter;

    }

    //检查提现信息
    private void checkWithdrawState() {

        // The text is filled only when an Intent is present; otherwise the views keep their layout
        // contents.
        if (getIntent() != null) {

            String accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
            // The amount is read as an int, defaulting to 0 when the extra is missing, and goes
            // through NumberOperateUtil.returnMoneyDouble before being placed into
            // res_withdraw_amount_text.
            int withdrawAmount = getIntent().getIntExtra("WITHDRAW_AMOUNT",0);
            String withdrawDate = getIntent().getStringExtra("WITHDRAW_DATE");
            // A missing ACCOUNT extra falls back to 1, the first account type.
            setAccountType(getIntent().getIntExtra("ACCOUNT",1));

            mCheckWithDrawAccountNumber.setText(accountNumber);
            mCheckWithDrawAmount.setText(String.format(getString(R.string.res_withdraw_amount_text), NumberOperateUtil.returnMoneyDouble(withdrawAmount)));
            mCheckWithDrawSubmitTime.setText(withdrawDate);

        }

    }

    /**
     * @param type 1.支付宝 2.微信 3.银行
     */
    private void setAccountType(int type) {
        // Values outside 1 to 3 match no case and leave the account type text as the layout set
        // it.
        switch (type) {
            case 1:
                mCheckWithDrawAccountType.setText(R.string.res_ali_pay);
                break;
            case 2:
                mCheckWithDrawAccountType.setText(R.string.res_wei_chat);
                break;
            case 3:
                mCheckWithDrawAccountType.setText(R.string.res_bank);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Both buttons post the same event before finishing, so a listener for code 3002 is
        // notified whichever of the two buttons the user taps.
        if (id == R.id.resToolBarLeftButton) {
            EventBus.getDefault().post(new CommonEvent<>(3002));
            finish();
        } else if (id == R.id.checkWithDrawBackButton) {
            EventBus.getDefault().post(new CommonEvent<>(3002));
            finish();
        }

    }

}
