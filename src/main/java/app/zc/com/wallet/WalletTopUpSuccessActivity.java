/*
 * Shows the result of one top-up. initView binds the views, and loadTopUpResult reads the
 * orderNumber extra and asks the presenter for that order's details. The details come back in
 * displayTopUpResult, which fills in the order id, pay way, amounts, time and an optional banner.
 * Both back controls go through backToWalletHome, which also closes an open WalletTopUpActivity so
 * that going back skips the top-up form.
 */
package app.zc.com.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.model.TopUpResultModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.wallet.contract.WalletTopUpSuccessContract;
import app.zc.com.wallet.presenter.WalletTopUpSuccessPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class WalletTopUpSuccessActivity extends BaseMvpAppCompatActivity<WalletTopUpSuccessContract.WalletTopUpSuccessPresenter, WalletTopUpSuccessContract.WalletTopUpSuccessView>
        implements WalletTopUpSuccessContract.WalletTopUpSuccessView, View.OnClickListener {
    private TextView walletTopUpSuccessId;
    private TextView walletTopUpSuccessWay;
    private TextView walletTopUpSuccessTopAmount;
    private TextView walletTopUpSuccessGiveAmount;
    private TextView walletTopUpSuccessDate;
    private ImageView walletTopUpSuccessActivityImage;
    private Button walletTopUpSuccessBackButton;
    private String jumpUrl;//跳转URL
    private int activityType;//活动类型
    /**
     * Order number read from the launching intent. It is requested from the presenter only when it
     * is not empty.
     */
    private String orderNumber;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_top_up_success;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_wallet_top);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        walletTopUpSuccessId = findViewById(R.id.walletTopUpSuccessId);
        walletTopUpSuccessWay = findViewById(R.id.walletTopUpSuccessWay);
        walletTopUpSuccessTopAmount = findViewById(R.id.walletTopUpSuccessTopAmount);
        walletTopUpSuccessGiveAmount = findViewById(R.id.walletTopUpSuccessGiveAmount);
        walletTopUpSuccessDate = findViewById(R.id.walletTopUpSuccessDate);
        walletTopUpSuccessActivityImage = findViewById(R.id.walletTopUpSuccessActivityImage);
        walletTopUpSuccessBackButton = findViewById(R.id.walletTopUpSuccessBackButton);
        walletTopUpSuccessBackButton.setOnClickListener(this);
        walletTopUpSuccessActivityImage.setOnClickListener(this);
        loadTopUpResult();

    }

    @Override
    public WalletTopUpSuccessContract.WalletTopUpSuccessPresenter initPresenter() {
        presenter = new WalletTopUpSuccessPresenterImpl();
        return presenter;
    }

    /**
     * Searches the application's tracked activities by simple class name and finishes the first
     * one named WalletTopUpActivity, then finishes this screen. If no match is found, only this
     * screen closes.
     */
    private void backToWalletHome() {
        for (Activity activity : ((BaseAbstractApplication) getApplication()).getActivities()) {
            if (activity.getClass().getSimpleName().equals("WalletTopUpActivity")) {
                activity.finish();
                break;
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            backToWalletHome();
        } else if (id == R.id.walletTopUpSuccessBackButton) {
            backToWalletHome();
        } else if (id == R.id.walletTopUpSuccessActivityImage) {
            // Uses the same routing as the top-up screen's banner: activityType 2 opens
            // WebContentActivity with webKind 900, and any other value opens WebActivityActivity
            // with webKind 902. jumpUrl stays null until a banner is bound.
            if (activityType == 2) {
                ARouter.getInstance().build("/web/WebContentActivity").withInt("webKind", 900)
                        .withString("webUrl", jumpUrl).navigation();
            } else {
                ARouter.getInstance().build("/web/WebActivityActivity").withInt("webKind", 902).withString("webTitle", "")
                        .withString("webUrl", jumpUrl).navigation();
            }
        }


    }

    private void loadTopUpResult() {
        // If the extra is missing or empty, no request is made and the labels keep their layout
        // text.
        orderNumber = getIntent().getStringExtra("orderNumber");
        if (StringUtil.isNotEmpty(orderNumber)) {
            presenter.requestTopUpResult(uid, token, orderNumber);
        }

    }

    @Override
    public void displayTopUpResult(TopUpResultModel topUpResultModel) {
        if (null != topUpResultModel) {
            // Text fields are set only when their values are not empty, otherwise the layout text
            // stays.
            if (StringUtil.isNotEmpty(topUpResultModel.getOrderSN())) {
                walletTopUpSuccessId.setText(topUpResultModel.getOrderSN());
            }
            if (StringUtil.isNotEmpty(topUpResultModel.getRechargeType())) {
                walletTopUpSuccessWay.setText(topUpResultModel.getRechargeType());
            }

            // Both amounts are always written, each passed through returnMoneyDouble into the
            // res_double_amount_text format.
            walletTopUpSuccessTopAmount.setText(StringUtil.format(getString(R.string.res_double_amount_text),
                    NumberOperateUtil.returnMoneyDouble(topUpResultModel.getRechargeAmount())));
            walletTopUpSuccessGiveAmount.setText(StringUtil.format(getString(R.string.res_double_amount_text),
                    NumberOperateUtil.returnMoneyDouble(topUpResultModel.getGiftAmount())));

            if (StringUtil.isNotEmpty(topUpResultModel.getRechargeTime())) {
                walletTopUpSuccessDate.setText(topUpResultModel.getRechargeTime());
            }
            // A getBannerDisplay of 0 shows the image and binds the first banner. A null first
            // banner hides the image as INVISIBLE, so it keeps its space, and an empty banner list
            // leaves the image visible with no link set.
            if (topUpResultModel.getBannerDisplay() == 0) {
                walletTopUpSuccessActivityImage.setVisibility(View.VISIBLE);
                if (topUpResultModel.getBanners().size() > 0) {
                    TopUpResultModel.BannersBean banner = topUpResultModel.getBanners().get(0);
                    if (null != banner) {
                        jumpUrl = banner.getLinkUrl();
                        activityType = banner.getActivityType();
                        Glide.with(this)
                                .load(banner.getBannerUrl())
                                .placeholder(R.mipmap.res_default_activity_picture)
                                .into(walletTopUpSuccessActivityImage);
                    } else {
                        walletTopUpSuccessActivityImage.setVisibility(View.INVISIBLE);
                    }

                }

            } else {
                walletTopUpSuccessActivityImage.setVisibility(View.INVISIBLE);
            }
        }

    }
}
