/*
 * Wallet home screen: every onResume asks the presenter for wallet info using the inherited uid
 * and token and re-reads the real-name status from preferences. The presenter answers through
 * displayWalletInfo, which fills the balance, frozen hint, withdrawable, non-withdrawable and gift
 * amounts, the top-up banner and the coupon count. Clicks go through onClick to the bills, top-up
 * and coupon screens, a web page for rewards, or withdrawal. Withdrawal first needs the stored
 * real-name status to be 1, then calls requestCheckWithdraw, whose displayCheckWithdraw callback
 * opens the withdraw screen. One LoadingProgressDialog is reused by showLoading and hideLoading,
 * and server errors appear as toasts.
 */
package app.zc.com.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.BaseModel;
import app.zc.com.base.model.WalletModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.card.SCardView;
import app.zc.com.wallet.contract.WalletHomeContract;
import app.zc.com.wallet.presenter.WalletHomePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 钱包首页
 */
@Route(path = "/wallet/walletHomeActivity")
public class WalletHomeActivity extends BaseMvpAppCompatActivity<WalletHomeContract.WalletHomePresenter, WalletHomeContract.WalletHomeView> implements WalletHomeContract.WalletHomeView, View.OnClickListener {

    // uid token -- 获取钱包信息、获取可用优惠券数量
    private WalletModel walletModel;
    private TextView walletHomeDetailBalance ;
    private TextView walletHomeDetailBalanceHint ;
    private TextView walletHomeDetailBalanceWithdraw ;
    private TextView walletHomeDetailBalanceCanNotWithdraw ;
    private TextView walletHomeDetailBalanceGiving ;
    private SCardView walletHomeDetailCardView ;
    private TextView walletHomeWalletCouponsCount ;
    private Button walletHomeWalletCouponsButton ;
    private Button walletHomeWalletRewardButton ;
    private Button walletHomeDetailWithdrawButton ;
    private ImageView walletHomeWalletTopUpImage;
    private Button mWalletHomeBills ;
    /**
     * Read from the preference key personalRealNameAuth on each resume; only the value 1 lets
     * goToWithDraw reach the server check.
     */
    private int realNameAuthStatus ;
    /**
     * Created lazily by the first showLoading and then reused for every later load.
     */
    private LoadingProgressDialog loadingProgressDialog;


    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        // The toolbar back button is wired to this activity; onClick finishes the screen when its
        // id matches.
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // 设置左上角按钮点击事件
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.res_md_white);
        super.initView(savedInstanceState);
        // 找到页面元素
        // 账单
        mWalletHomeBills = findViewById(R.id.walletHomeBills);
        // 监听点击
        mWalletHomeBills.setOnClickListener(this);
        walletHomeDetailBalance = findViewById(R.id.walletHomeDetailBalance);
        walletHomeDetailBalanceHint = findViewById(R.id.walletHomeDetailBalanceHint);
        walletHomeDetailBalanceWithdraw = findViewById(R.id.walletHomeDetailBalanceWithdraw);
        walletHomeDetailBalanceCanNotWithdraw = findViewById(R.id.walletHomeDetailBalanceCanNotWithdraw);
        walletHomeDetailBalanceGiving = findViewById(R.id.walletHomeDetailBalanceGiving);
        walletHomeDetailCardView = findViewById(R.id.walletHomeDetailCardView);
        walletHomeWalletCouponsCount = findViewById(R.id.walletHomeWalletCouponsCount);
        walletHomeWalletCouponsButton = findViewById(R.id.walletHomeWalletCouponsButton);
        // Every clickable view registers this activity as its listener, and onClick tells them
        // apart by view id.
        walletHomeWalletCouponsButton.setOnClickListener(this);
        walletHomeWalletRewardButton = findViewById(R.id.walletHomeWalletRewardButton);
        walletHomeWalletRewardButton.setOnClickListener(this);
        walletHomeDetailWithdrawButton = findViewById(R.id.walletHomeDetailWithdrawButton);
        walletHomeDetailWithdrawButton.setOnClickListener(this);
        walletHomeWalletTopUpImage = findViewById(R.id.walletHomeWalletTopUpImage);
        // 及时充值 充值送彩蛋
        walletHomeWalletTopUpImage.setOnClickListener(this);
    }

    /**
     * 加载钱包数据
     */
    private void loadWalletData() {
        // 从网络获取数据
        presenter.requestWalletInfo(uid, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from top-up, withdraw or real-name auth the
        // balances are fetched again. The auth status is re-read as well, picking up any value
        // written to preferences while another screen was in front.
        loadWalletData();
        initRealNameAuthStatus();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The dialog is built once and reused, so repeated loads do not create new dialogs.
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog();
        }
        // Calling show on a dialog fragment that is still added would fail, so a lingering
        // instance is removed first.
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commit();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards the case where hideLoading runs, for example from displayWalletInfo, before any
        // showLoading has created the dialog.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public WalletHomeContract.WalletHomePresenter initPresenter() {
        presenter = new WalletHomePresenterImpl();
        return presenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
        // 账单
        if (view.getId() == R.id.walletHomeBills) {
            goToBillsDetail();
        }
        // 及时充值 充值送彩蛋
        else if (view.getId() == R.id.walletHomeWalletTopUpImage) {
            goToWalletTop();
        }
        // 提现
        else if (view.getId() == R.id.walletHomeDetailWithdrawButton) {
            goToWithDraw();
        }
        // 红包
        else if (view.getId() == R.id.walletHomeWalletCouponsButton) {
            goToCoupons();
        }
        // 彩金
        else if (view.getId() == R.id.walletHomeWalletRewardButton) {
            goToReward();
        }
    }

    /**
     * 从本地获取实名认证状态
     */
    private void initRealNameAuthStatus(){
        // 从本地配置文件中获取实名认证状态
        realNameAuthStatus = PrefsUtil.getInt(this, "personalRealNameAuth");
    }

    /**
     * 加载充值状态
     */
    private void loadTopUpStatus() {
        presenter.requestTopUpStatus(uid, token);
    }

    /**
     * 显示钱包信息
     */
    @Override
    public void displayWalletInfo(WalletModel walletModel) {
        // 处理钱包实体类
        hideLoading();
        // The spinner is already dismissed at this point. A null result returns early, leaving the
        // previous values on screen and the walletModel field unchanged.
        if (walletModel == null) return;
        this.walletModel = walletModel;
        walletHomeDetailBalance.setText(NumberOperateUtil.returnMoneyString(this.walletModel.getTotalMoney()));
        // The hint shows only for a positive frozen amount. For example, 0 hides it, while a
        // positive amount is formatted into the freeze-balance string and made visible.
        if (this.walletModel.getFrozenMoney() > 0) {
            walletHomeDetailBalanceHint.setVisibility(View.VISIBLE);
            walletHomeDetailBalanceHint.setText(StringUtil.format(getString(R.string.res_balance_include_withdraw_freeze_balance_format), NumberOperateUtil.returnMoneyDouble(this.walletModel.getFrozenMoney())));
        } else {
            walletHomeDetailBalanceHint.setVisibility(View.GONE);
        }
        walletHomeDetailBalanceWithdraw.setText(NumberOperateUtil.returnMoneyString(this.walletModel.getWithdrawMoney()));
        walletHomeDetailBalanceCanNotWithdraw.setText(NumberOperateUtil.returnMoneyString(this.walletModel.getNoWithdrawMoney()));
        walletHomeDetailBalanceGiving.setText(NumberOperateUtil.returnMoneyString(this.walletModel.getGiveMoney()));
        // 需要展示及时充值状态
        if (this.walletModel.getBannerDisplay() == 0) {
            walletHomeWalletTopUpImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.walletModel.getBannerUrl()).placeholder(R.mipmap.res_default_top_up_image).into(walletHomeWalletTopUpImage);
        }
        // 优惠券
        if (this.walletModel.getCouponCount() > 0) {
            walletHomeWalletCouponsCount.setText(StringUtil.format(getString(R.string.res_wallet_coupon_count), this.walletModel.getCouponCount()));
        } else {
            walletHomeWalletCouponsCount.setText("");
        }
    }

    /**
     * 检测是否可以提现
     */
    @Override
    public void displayCheckWithdraw(String message) {
        // 直接前往提现页面
        startActivity(new Intent(WalletHomeActivity.this, WalletWithDrawActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 账单点击
     */
    void goToBillsDetail() {
        startActivity(new Intent(WalletHomeActivity.this, BillsDetailActivity.class));
    }

    /**
     * 及时充值
     */
    void goToWalletTop() {
        startActivity(new Intent(WalletHomeActivity.this, WalletTopUpActivity.class));
    }

    private void goToRealNameAuth() {
        // 跳转实名认证页面
        ARouter.getInstance().build("/set/setRealNameAuthActivity").navigation();
    }

    private void showGoToRealNameAuthDialog() {
        // The positive button dismisses the dialog and routes to the real-name auth screen by
        // ARouter path, while the negative button only dismisses it.
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(getString(R.string.res_in_order_to_your_account_safe_before_withdraw_you_have_to_real_name_auth))
                .setLeftTextColor(R.color.res_md_grey_1400)
                .setRightTextColor(R.color.res_md_grey_1400)
                .setOnPositiveClickListener(R.string.res_go_to_auth, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    goToRealNameAuth();
                })
                .setOnNegativeClickListener(R.string.res_take_to_you_later, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * With status 1 the server check runs and its callback opens the withdraw screen; any other
     * stored value shows the auth prompt instead.
     */
    void goToWithDraw() {
        // 是否进行真实姓名认证
        if (realNameAuthStatus == 1) {
            presenter.requestCheckWithdraw(uid, token);
        } else {
            showGoToRealNameAuthDialog();
        }
    }

    /**
     * 优惠券
     */
    void goToCoupons() {
        startActivity(new Intent(WalletHomeActivity.this, WalletCouponsActivity.class));
    }

    /**
     * 彩金
     */
    private void goToReward() {
        // Opens the shared web activity with webKind 902. The page address carries the user's uid
        // and token in its query string, together with first-page paging parameters.
        ARouter.getInstance().build("/web/WebContentActivity")
                .withInt("webKind", 902)
                .withString("webUrl", StringUtil.format("https://devh5.example/myWallet/bonus.html?uid=%s&token=%s&pageNum=1&pageSize=10", uid, token))
                .navigation();
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        // The base class handles the error first, then the server message is shown as a toast.
        super.onErrorCode(baseModel);
        UIToast.showStyleToast(getBaseContext(), baseModel.getMsg());
    }
}
