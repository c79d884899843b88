/*
 * Shows the real-name verification screen. On creation it asks the presenter for the user's
 * current verification record, and the answer comes back through displayRealNameAuth. A verified
 * record swaps the input fields for read-only text with the ID partly masked and hides the submit
 * button. Otherwise the screen pre-fills whatever name and ID the record holds. Two text watchers
 * share the nameCheck and idCardCheck flags, so submit is enabled only while both inputs pass
 * their length rules, and the server's reply to a submission is shown by the same display method.
 */
package app.zc.com.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zc.com.base.model.SetRealNameAuthModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.set.contract.SetRealNameAuthContract;
import app.zc.com.set.presenter.SetRealNameAuthPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * @Description: 实名认证页面
 **/
@Route(path = "/set/setRealNameAuthActivity")
public class SetRealNameAuthActivity extends BaseMvpAppCompatActivity<SetRealNameAuthContract.SetRealNameAuthPresenter, SetRealNameAuthContract.SetRealNameAuthView>
        implements SetRealNameAuthContract.SetRealNameAuthView, View.OnClickListener {

    private TextView realNameTitle, ResRealNameLabel, realNameAuthName, realNameAuthIdCard, realNameAuthHint;
    private TextView resIdCardLabel;
    private EditText realNameAuthNameEditText;
    private LinearLayout realNameAuthNameAuthLayout;
    private EditText realNameAuthIdCardEditText;
    /**
     * Its enabled state is set by the watchers after every edit to either field, and its clicks
     * reach onClick.
     */
    private Button realNameAuthSubmit;

    /**
     * Trimmed text from the name field, refreshed on every edit and sent as-is on submit.
     */
    private String realName;
    /**
     * Trimmed text from the ID field, kept the same way as realName.
     */
    private String idCard;
    /**
     * Validity flags shared by the two watchers: each watcher sets its own flag and reads the
     * other's, so the button reflects both fields whichever one changed last.
     */
    private Boolean nameCheck = false;
    private Boolean idCardCheck = false;
    /**
     * Holds the most recently shown dialog for hideLoading; it is null until showLoading first
     * runs.
     */
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * 监听输入姓名
     */
    private TextWatcher realNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including setText calls from displayRealNameAuth, so
            // pre-filled values are validated too.
            realName = editable.toString().trim();
            // A name is valid once its trimmed length is at least 2; for example "  ab " trims to
            // "ab", sets nameCheck, and enables submit only if the ID field is already valid.
            if (!StringUtil.isEmpty(realName) && realName.length() >= 2) {
                nameCheck = true;
                if (idCardCheck) {
                    realNameAuthSubmit.setEnabled(true);
                } else {
                    realNameAuthSubmit.setEnabled(false);
                }
            } else {
                // A failing name disables submit whatever the ID flag holds.
                nameCheck = false;
                realNameAuthSubmit.setEnabled(false);
            }
        }
    };

    /**
     * 监听输入身份证
     */
    private TextWatcher idCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            idCard = editable.toString().trim();
            // Only length is checked: a trimmed value of exactly 18 characters passes, while 17 or
            // 19 keep submit disabled.
            if (!StringUtil.isEmpty(idCard) && idCard.length() == 18) {
                idCardCheck = true;
                // Mirrors the name watcher, so submit needs both flags true.
                if (nameCheck) {
                    realNameAuthSubmit.setEnabled(true);
                } else {
                    realNameAuthSubmit.setEnabled(false);
                }
            } else {
                idCardCheck = false;
                realNameAuthSubmit.setEnabled(false);
            }
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    public void initBarView() {
        // Tints the status bar white and shows the toolbar back button, whose clicks onClick turns
        // into finish().
        setStatusBarColor(R.color.res_md_white);

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // The base setup runs first, then views are bound, with each watcher attached right after
        // its field is found.
        super.initView(bundle);
        realNameTitle = findViewById(R.id.realNameTitle);
        ResRealNameLabel = findViewById(R.id.ResRealNameLabel);
        realNameAuthNameEditText = findViewById(R.id.realNameAuthNameEditText);
        realNameAuthNameEditText.addTextChangedListener(realNameWatcher);
        realNameAuthName = findViewById(R.id.realNameAuthName);
        realNameAuthNameAuthLayout = findViewById(R.id.realNameAuthNameAuthLayout);

        resIdCardLabel = findViewById(R.id.resIdCardLabel);
        realNameAuthIdCardEditText = findViewById(R.id.realNameAuthIdCardEditText);
        realNameAuthIdCardEditText.addTextChangedListener(idCardWatcher);
        realNameAuthIdCard = findViewById(R.id.realNameAuthIdCard);
        realNameAuthHint = findViewById(R.id.realNameAuthHint);

        realNameAuthSubmit = findViewById(R.id.realNameAuthSubmit);
        realNameAuthSubmit.setOnClickListener(this);

        // Fetched last, after every view is bound, because the reply may write into any of them
        // through displayRealNameAuth.
        loadAuthInfo();
    }

    @Override
    public SetRealNameAuthContract.SetRealNameAuthPresenter initPresenter() {
        // Stored in the inherited presenter field as well as returned, and loadAuthInfo and
        // submitAuth call through that field.
        presenter = new SetRealNameAuthPresenterImpl();
        return presenter;
    }

    /**
     * 获取实名认证信息
     */
    private void loadAuthInfo() {
        // uid and token are inherited fields; the reply arrives in displayRealNameAuth.
        presenter.requestRealNameAuthInfo(uid, token);
    }

    /**
     * 提交实名认证
     */
    private void submitAuth() {
        // Sends the values last accepted by the watchers; the button that triggers this is only
        // enabled when both passed.
        presenter.requestRealNameAuth(uid, token, realName, idCard);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is built on each call, tagged with the activity's simple class name and
        // labelled with the authenticating text.
        loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.show(getSupportFragmentManager(), SetRealNameAuthActivity.class.getSimpleName());
        loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_authenticating));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers hideLoading arriving before any showLoading.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The toolbar back button closes the screen, and the submit button sends the typed name
        // and ID.
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.realNameAuthSubmit) {
            submitAuth();
        }
    }

    @Override
    public void displayRealNameAuth(SetRealNameAuthModel model) {
        if (model != null) {
            // A value of 1 means verified; any other value takes the unverified branch.
            if (model.getRealNameAuthentication() == 1) {
                // Caches status, name and ID in preferences under these keys.
                PrefsUtil.setInt(this, "personalRealNameAuth", 1);
                PrefsUtil.setString(this, "name", model.getRealName());
                PrefsUtil.setString(this, "idCard", model.getIdCardNumber());
                //已认证
                realNameAuthNameEditText.setVisibility(View.INVISIBLE);
                // INVISIBLE rather than GONE keeps the hidden inputs' space in the layout while
                // the read-only views show in their place.
                realNameAuthNameAuthLayout.setVisibility(View.VISIBLE);
                realNameAuthName.setText(model.getRealName());
                realNameAuthIdCardEditText.setVisibility(View.INVISIBLE);
                realNameAuthIdCard.setVisibility(View.VISIBLE);
                // The ID is displayed through RegexUtils.hideIdCardNumberCenter rather than in
                // full.
                realNameAuthIdCard.setText(RegexUtils.hideIdCardNumberCenter(model.getIdCardNumber()));
                realNameAuthHint.setVisibility(View.INVISIBLE);
                // Hiding the hint and submit button leaves a verified user nothing to resubmit.
                realNameAuthSubmit.setVisibility(View.INVISIBLE);
            } else {
                // Status 0 is cached for every value other than 1.
                PrefsUtil.setInt(this, "personalRealNameAuth", 0);
                //未认证
                if (!StringUtil.isEmpty(model.getRealName())) {
                    // setText fires realNameWatcher, so a pre-filled name of at least 2 characters
                    // sets nameCheck.
                    realNameAuthNameEditText.setText(model.getRealName());
                }
                // The stored ID is pre-filled only when it is exactly 18 characters long, the same
                // length idCardWatcher accepts.
                if (model.getIdCardNumber().length() == 18) {
                    realNameAuthIdCardEditText.setText(model.getIdCardNumber());
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Keeps the base class handling, then shows the message as a toast.
        super.showError(msg);
        UIToast.showToast(this, msg);
    }
}
