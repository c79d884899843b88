/*
 * Lets the user bind a withdrawal account, or edit one, in a mode set by the integer "type" extra.
 * A type of 0 adds an account, and the title, the request and the error toast treat any other
 * value as an update. The button trims both fields, requires both to be non-empty and checks the
 * number with RegexUtils.checkMobile before calling the presenter's add or update request. The
 * presenter answers through displayAddResult, displayUpdateResult or onErrorCode. Both result
 * callbacks return result code 800 with an "addResult" extra and then close the screen.
 */
package app.zc.com.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.zc.com.base.BaseModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.contract.WalletAddAccountContract;
import app.zc.com.wallet.presenter.WalletAddAccountPresenterImpl;

import net.qiujuer.genius.ui.widget.Button;

public class WalletAddAccountActivity extends BaseMvpAppCompatActivity<WalletAddAccountContract.WalletAddAccountPresenter, WalletAddAccountContract.WalletAddAccountView> implements WalletAddAccountContract.WalletAddAccountView, View.OnClickListener {

    /**
     * Created on the first showLoading and reused after that; it stays null if showLoading never
     * ran.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Used as the fragment tag when the loading dialog is shown.
     */
    private static final String TAG = "WalletAddAccountActivity";

    private Button mAddAccountButton;
    private EditText mAddAccountName;
    private EditText mAddAccountNumber;
    /**
     * addResult and updateResult keep the last isSuccess value received, and both are sent back
     * under the same "addResult" key.
     */
    private boolean addResult = false;
    private boolean updateResult = false;
    /**
     * Set only in initBarView, so initView sees the right mode only if initBarView has already
     * run.
     */
    private int type;
    private String aliAccount;
    private String aliName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_add_account;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        // Defaults to 0 when the extra is missing, so a caller that passes nothing gets add mode.
        type = getIntent().getIntExtra("type", 0);
        aliAccount = getIntent().getStringExtra("aliAccount");
        aliName = getIntent().getStringExtra("aliName");

        if (type == 0) {
            mResToolBarCommonTitle.setText(R.string.res_withdraw_bind_account);
        }else{
            mResToolBarCommonTitle.setText(R.string.res_withdraw_update_ali_account);
        }
    }

    @Override
    public void showLoading() {
        if (null == loadingProgressDialog) {
            loadingProgressDialog = new LoadingProgressDialog();
        }

        // A dialog fragment that is still attached is removed in its own transaction before show
        // is called again.
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commit();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check lets hideLoading run from the result callbacks even if showLoading was
        // never called.
        if (null != loadingProgressDialog) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mAddAccountName = (EditText) findViewById(R.id.addAccountName);
        mAddAccountNumber = (EditText) findViewById(R.id.addAccountNumber);
        mAddAccountButton = (Button) findViewById(R.id.addAccountButton);
        mAddAccountButton.setOnClickListener(this);
        // Only a type of exactly 1 prefills the fields, while the request choice in onClick sends
        // every non-zero type to update.
        if (type == 1) {
            updateAliInfo();
        }else{
            mAddAccountName.setCursorVisible(true);
            mAddAccountName.setFocusable(true);
            mAddAccountName.setFocusableInTouchMode(true);
        }

    }

    /**
     * Fills both fields with the values passed in the intent. It then stops the name field from
     * taking focus or showing a cursor, so only the account number can be edited.
     */
    private void updateAliInfo() {
        mAddAccountName.setText(aliName);
        mAddAccountNumber.setText(aliAccount);
        mAddAccountName.setCursorVisible(false);
        mAddAccountName.setFocusable(false);
        mAddAccountName.setFocusableInTouchMode(false);

    }

    @Override
    public WalletAddAccountContract.WalletAddAccountPresenter initPresenter() {
        presenter = new WalletAddAccountPresenterImpl();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button and the submit button share this handler and are told apart by
        // view id.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.addAccountButton) {
            // 请求接口，成功后通知上一个Activity更新用户信息并finish
            if (
                    !TextUtils.isEmpty(mAddAccountNumber.getText().toString().trim())
                            &&
                            !TextUtils.isEmpty(mAddAccountName.getText().toString().trim())

                    ) {

                // Runs only when both trimmed fields are non-empty. A number that fails
                // checkMobile shows the phone toast and sends no request.
                if (RegexUtils.checkMobile(mAddAccountNumber.getText().toString().trim())) {
                    if (type == 0) {
                        // The name and number are sent trimmed, the same values that were
                        // validated.
                        presenter.requestAddAliAccount(uid, token, mAddAccountName.getText().toString().trim(), mAddAccountNumber.getText().toString().trim());
                    } else {
                        presenter.requestUpdateAliAccount(uid, token, mAddAccountName.getText().toString().trim(), mAddAccountNumber.getText().toString().trim());
                    }
                } else {
                    UIToast.showStyleToast(this, getText(R.string.res_please_input_right_phone));

                }

            } else {
                UIToast.showStyleToast(this, getText(R.string.res_please_input_account_or_name));
            }
        }
    }

    @Override
    public void displayAddResult(boolean isSuccess) {
        // Hides the dialog before finishing so it is not left attached to a closing activity.
        hideLoading();
        addResult = isSuccess;
        UIToast.showToast(getBaseContext(), getText(R.string.res_add_with_draw_account_success));
        Intent intent = new Intent();
        intent.putExtra("addResult", addResult);
        // The caller reads result code 800 and the boolean under "addResult". setResult must come
        // before finish for the result to be delivered.
        setResult(800, intent);
        finish();
    }

    @Override
    public void displayUpdateResult(boolean isSuccess) {
        hideLoading();
        updateResult = isSuccess;
        UIToast.showToast(getBaseContext(), getText(R.string.res_update_with_draw_account_success));
        Intent intent = new Intent();
        // Update mode reuses the "addResult" key, so the caller reads one key for both modes.
        intent.putExtra("addResult", updateResult);
        setResult(800, intent);
        finish();
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        // Runs the base error handling first, then hides the dialog and picks the failure text by
        // type.
        super.onErrorCode(baseModel);
        hideLoading();
        if (type == 0) {
            UIToast.showToast(getBaseContext(), getText(R.string.res_add_with_draw_account_fail));
        } else {
            UIToast.showToast(getBaseContext(), getText(R.string.res_update_with_draw_account_fail));
        }
    }
}
