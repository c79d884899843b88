/*
 * Shows the user's real-name, bank card and qualification certification states, and sends each
 * button to the matching next step. On creation it first paints the states cached in preferences,
 * then asks the presenter for fresh ones. displayAuthStatus writes the answer back into the same
 * preference keys and repaints, and onResume repaints from preferences so changes made on other
 * screens appear on return. The bank card button either opens the add-card screen or asks the
 * presenter for card details, which come back through displayBankCardAuthInfo. The cached int
 * fields are the shared state that onClick reads to choose a branch.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.model.AuthCenterModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalAuthCenterContract;
import app.zc.com.personal.presenter.PersonalAuthCenterPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 认证中心
 */
@Route(path = "/personalCenter/PersonalAuthCenterActivity")
public class PersonalAuthCenterActivity extends BaseMvpAppCompatActivity<PersonalAuthCenterContract.PersonalAuthCenterPresenter,
        PersonalAuthCenterContract.PersonalAuthCenterView>
        implements PersonalAuthCenterContract.PersonalAuthCenterView, View.OnClickListener {

    /*View*/
    //头像
    private CircleImageView personalAuthCenterHeadPortrait;
    private TextView personalAuthCenterTitle;
    private TextView personalAuthCenterIdCardNumber;
    //实名认证
    private TextView personalAuthCenterRealNameAuthStatus;
    private Button personalAuthCenterRealNameButton;
    //银行卡
    private TextView personalAuthCenterBankCardAuthStatus;
    private Button personalAuthCenterBankCardButton;
    //资格认证
    private TextView personalAuthCenterCertificateAuthStatus;
    private Button personalAuthCenterCertificateButton;

    /**
     * Sent to the bank card screen as the bankCardStatus extra. Each showAuthStatusInfo call
     * resets it from bankCardAuth, and it becomes AUTH only when that value is 1.
     */
    private int bankCardStatus = ConstantContract.UN_AUTH;


    /*Data*/
    private int realNameAuth;
    private int bankCardAuth;
    private int personalInfoAuth;
    private String avatar;
    private String realName;
    private String idCard;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_auth_center;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_auth_center);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        personalAuthCenterHeadPortrait = findViewById(R.id.personalAuthCenterHeadPortrait);
        personalAuthCenterTitle = findViewById(R.id.personalAuthCenterTitle);
        personalAuthCenterIdCardNumber = findViewById(R.id.personalAuthCenterIdCardNumber);
        personalAuthCenterRealNameAuthStatus = findViewById(R.id.personalAuthCenterRealNameAuthStatus);
        personalAuthCenterRealNameButton = findViewById(R.id.personalAuthCenterRealNameButton);
        personalAuthCenterBankCardAuthStatus = findViewById(R.id.personalAuthCenterBankCardAuthStatus);
        personalAuthCenterBankCardButton = findViewById(R.id.personalAuthCenterBankCardButton);
        personalAuthCenterCertificateAuthStatus = findViewById(R.id.personalAuthCenterCertificateAuthStatus);
        personalAuthCenterCertificateButton = findViewById(R.id.personalAuthCenterCertificateButton);


        personalAuthCenterRealNameButton.setOnClickListener(this);
        personalAuthCenterBankCardButton.setOnClickListener(this);
        personalAuthCenterCertificateButton.setOnClickListener(this);

        //显示本地保存的认证信息
        showAuthStatusInfo();
        //加载认证信息
        loadAuthStatusInfo();
    }

    @Override
    public PersonalAuthCenterContract.PersonalAuthCenterPresenter initPresenter() {
        // The presenter is kept in the presenter field as well as returned, because
        // loadAuthStatusInfo and loadBankCardAuthInfo both call through that field.
        presenter = new PersonalAuthCenterPresenterImpl();
        return presenter;
    }


    /**
     * 显示认证信息
     */
    private void showAuthStatusInfo() {
        // Every value is re-read from preferences on each call instead of reusing the fields, so
        // the screen reflects writes from displayAuthStatus and from other screens alike.
        realNameAuth = PrefsUtil.getInt(this, "personalRealNameAuth");
        avatar = PrefsUtil.getString(this, "avatar");
        personalInfoAuth = PrefsUtil.getInt(this, "personalInfoAuthStatus");
        realName = PrefsUtil.getString(this, "name");
        bankCardAuth = PrefsUtil.getInt(this, "bankCardAuth");
        idCard = PrefsUtil.getString(this, "idCard");

        /*头像显示*/
        if (realNameAuth == 1) {
            // Name and ID number are shown masked through RegexUtils, and only when non-empty.
            // Otherwise the views keep whatever text they already had. Avatar, name and ID are
            // painted only in the real-name-certified branch.
            if (StringUtil.isNotEmpty(realName)) {
                personalAuthCenterTitle.setText(RegexUtils.hideName(realName));
            }

            if (StringUtil.isNotEmpty(idCard)) {
                String idCardHide = RegexUtils.hideIdCardNumberCenter(idCard);
                personalAuthCenterIdCardNumber.setText(idCardHide);
            }
            //显示头像
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.mipmap.res_boy)
                    .into(personalAuthCenterHeadPortrait);
            //显示状态
            personalAuthCenterRealNameAuthStatus.setText(R.string.res_has_auth);
        } else {
            personalAuthCenterRealNameAuthStatus.setText(R.string.res_do_not_auth);
        }

        /*银行卡信息*/
        if (bankCardAuth == 1) {
            // For example, a cached bankCardAuth of 1 sets AUTH and the has-auth label, while 0 or
            // any other value sets UN_AUTH and the not-auth label.
            bankCardStatus = ConstantContract.AUTH;
            personalAuthCenterBankCardAuthStatus.setText(R.string.res_has_auth);
        } else {
            bankCardStatus = ConstantContract.UN_AUTH;
            personalAuthCenterBankCardAuthStatus.setText(R.string.res_do_not_auth);
        }

        /*资格认证*/
        if (personalInfoAuth == 1) {
            personalAuthCenterCertificateAuthStatus.setText(R.string.res_has_auth);
        } else {
            personalAuthCenterCertificateAuthStatus.setText(R.string.res_do_not_auth);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repainting here picks up cached values changed by a certification screen launched from
        // this one. It does not repeat the network request, which only initView starts.
        showAuthStatusInfo();
    }

    /**
     * 加载认证信息
     * 状态
     */
    private void loadAuthStatusInfo() {
        // uid and token come from the base class. The reply arrives in displayAuthStatus, which
        // caches and repaints it.
        presenter.requestAuthStatus(uid, token);
    }


    /**
     * 去实名认证
     */
    private void goToRealNameAuth() {
        ARouter.getInstance().
                build("/set/setRealNameAuthActivity")
                .navigation();
    }

    /**
     * 去银行卡认证
     *
     */
    private void goToAddBank() {
        // Used when bankCardAuth is 0. The target screen receives only the status flag, with no
        // card details.
        Intent intent = new Intent(this, PersonalBankCardInfoActivity.class);
        intent.putExtra("bankCardStatus", bankCardStatus);
        startActivity(intent);
    }

    /**
     * 银行卡详情
     *
     * @param model
     */
    private void goToBankCardInfo(AuthBankCardModel model) {
        //显示银行卡信息
        Intent intent = new Intent(this, PersonalBankCardInfoActivity.class);
        // This opens the same activity as goToAddBank, but the target is given the card model
        // under a different extra key instead of the status flag. putExtra needs the model to be
        // Parcelable or Serializable.
        intent.putExtra("authBankCardModel", model);
        startActivity(intent);
    }

    /**
     * implements PersonalAuthCenterView
     *
     * @param model
     */
    @Override
    public void displayBankCardAuthInfo(AuthBankCardModel model) {
        // The presenter calls this with the result of requestBankCardAuthInfo. It navigates
        // straight away and does not update this screen.
        goToBankCardInfo(model);
    }

    /**
     * 加载银行卡认证信息
     */
    private void loadBankCardAuthInfo() {
        presenter.requestBankCardAuthInfo(uid, token);
    }

    /**
     * 上传身份证材料
     */
    private void goToUpLoadIdCard() {
        Intent intent = new Intent(this, PersonalIdentifyActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalAuthCenterRealNameButton) {
            goToRealNameAuth();
        } else if (id == R.id.personalAuthCenterBankCardButton) {
            // A bankCardAuth of 0 starts the add-card flow. Any other cached value asks the server
            // for the bound card, and displayBankCardAuthInfo then opens it.
            if (bankCardAuth == 0) {
                goToAddBank();
            } else {
                loadBankCardAuthInfo();
            }
        } else if (id == R.id.personalAuthCenterCertificateButton) {
            // Same split for qualification: 0 starts the ID upload, and anything else only shows a
            // toast saying certification is already done.
            if (personalInfoAuth == 0) {
                goToUpLoadIdCard();
            } else {
                UIToast.showToast(this, getText(R.string.res_has_auth));
            }
        }
    }


    /**
     * implements PersonalAuthCenterView
     *
     * @param model
     */
    @Override
    public void displayAuthStatus(AuthCenterModel model) {
        // The values are saved before repainting because showAuthStatusInfo reads preferences, not
        // the model. Avatar and name are not written here and keep whatever is already stored.
        PrefsUtil.setInt(this, "personalRealNameAuth", model.getRealNameIdentify());
        PrefsUtil.setInt(this, "bankCardAuth", model.getBankIdentify());
        PrefsUtil.setInt(this, "personalInfoAuthStatus", model.getIdIdentify());
        PrefsUtil.setString(this, "idCard", model.getIdCardNumber());

        showAuthStatusInfo();
    }
}
