/*
 * Runs the wallet top-up screen. When a cached location exists, initView asks the presenter for
 * top-up options, and displayTopUpButtons uses the returned TopUpModel to fill the message
 * marquee, the banner, the grid of amounts and the visible pay ways. Grid clicks and pay-way
 * clicks keep topUpMoney, topUpId, selectPoison and payMethod current. The top-up button then
 * checks the protocol box and the selected item's giftFlag before goToTopUp asks the presenter for
 * an Ali or WeChat order. The order response stores orderNumber and starts AliPayActivity or
 * WXEntryActivity, and a later PayEvent on the event bus opens WalletTopUpSuccessActivity with
 * that order number.
 */
package app.zc.com.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.zc.com.base.BaseModel;
import app.zc.com.base.constact.PermissionContract;
import app.zc.com.base.model.ALiTopUpModel;
import app.zc.com.base.model.TopUpModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.model.WeiChatTopUpModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.NestedGridView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.adapter.TopUpAdapter;
import app.zc.com.wallet.contract.WalletTopUpContract;
import app.zc.com.wallet.presenter.WalletTopUpPresenterImpl;
import app.zc.com.zc_android.AliPayActivity;
import app.zc.com.zc_android.wxapi.WXEntryActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

@Route(path = "/wallet/WalletTopUpActivity")

public class WalletTopUpActivity extends BaseMvpAppCompatActivity<WalletTopUpContract.WalletTopUpPresenter, WalletTopUpContract.WalletTopUpView>
        implements WalletTopUpContract.WalletTopUpView, View.OnClickListener {
    private CheckBox walletTopUpProtocolCheckBox;
    private NestedGridView mWalletTopUpGridView;
    private TopUpAdapter topUpAdapter;
    private RadioButton walletTopUpWeiChatCheckIconRadioButton;
    private RadioButton walletTopUpAliCheckIconRadioButton;
    private Button mWalletTopUpButton;
    private Button walletTopUpWeiChatButton;
    private Button walletTopUpAliButton;
    private ConstraintLayout walletTopUpWeiChatLayout;
    private ConstraintLayout walletTopUpAliLayout;
    private ConstraintLayout walletTopUpMessageLayout;
    private LinearLayout walletTopUpProtocolLayout;
    private SimpleMarqueeView walletTopUpMessageMarqueeView;
    private ImageView walletTopUpActivityImage;
    private String jumpUrl;//跳转URL
    /**
     * Both values come from the first banner in displayTopUpButtons. goToActivity opens
     * WebContentActivity when activityType is 2 and WebActivityActivity for any other value.
     */
    private int activityType;//活动类型
    /**
     * Holds the amount options from the last TopUpModel. It stays null until a non-empty amount
     * list arrives, and onClick checks for that before any top-up.
     */
    private List<TopUpModel.AmountListBean> amountListBeans;
    /**
     * Index into amountListBeans. It starts at 0, which matches the item preselected in
     * displayTopUpButtons, and only grid clicks change it.
     */
    private int selectPoison;//选中的价格顺序
    /**
     * Raw money value of the selected item. NumberOperateUtil.returnMoneyDouble converts it before
     * it goes to the presenter or into the dialog text.
     */
    private int topUpMoney;
    private int topUpProtocolStatus;
    private LocationEvent cacheLocation;
    private String TAG = WalletTopUpActivity.class.getSimpleName();
    /**
     * goToTopUp sends the WeChat request for 260 and the Ali request for 250. The starting value
     * 261 only shows a choose-a-pay-way toast, so no order is made until a pay way is picked or
     * set from getPayWay.
     */
    private int payMethod = 261;
    /**
     * Recharge id of the selected item, sent along with the amount. It is 0 until an amount list
     * arrives.
     */
    private int topUpId = 0;
    /**
     * Order number from the latest Ali or WeChat order response. goToTopUpSuccess opens the result
     * screen only when this value is not empty.
     */
    private String orderNumber;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // The toolbar back button goes to onClick, which finishes this activity.
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_wallet_top);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_top_up;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Registering here lets reciviPayEvent receive PayEvent posts while this screen is alive.
        // onDestroy unregisters it.
        registerEventBus();

        walletTopUpMessageLayout = findViewById(R.id.walletTopUpMessageLayout);
        walletTopUpMessageMarqueeView = findViewById(R.id.walletTopUpMessageMarqueeView);
        walletTopUpActivityImage = findViewById(R.id.walletTopUpActivityImage);
        walletTopUpActivityImage.setOnClickListener(this);
        mWalletTopUpGridView = findViewById(R.id.walletTopUpGridView);
        walletTopUpWeiChatCheckIconRadioButton = findViewById(R.id.walletTopUpWeiChatCheckIconRadioButton);
        walletTopUpAliCheckIconRadioButton = findViewById(R.id.walletTopUpAliCheckIconRadioButton);
        mWalletTopUpButton = findViewById(R.id.walletTopUpButton);
        walletTopUpWeiChatLayout = findViewById(R.id.walletTopUpWeiChatLayout);
        walletTopUpWeiChatButton = findViewById(R.id.walletTopUpWeiChatButton);
        walletTopUpAliLayout = findViewById(R.id.walletTopUpAliLayout);
        walletTopUpAliButton = findViewById(R.id.walletTopUpAliButton);
        walletTopUpProtocolCheckBox = findViewById(R.id.walletTopUpProtocolCheckBox);
        walletTopUpProtocolLayout = findViewById(R.id.walletTopUpProtocolLayout);
        walletTopUpProtocolLayout.setOnClickListener(this);
        walletTopUpWeiChatButton.setOnClickListener(this);
        walletTopUpAliButton.setOnClickListener(this);

        walletTopUpWeiChatCheckIconRadioButton.setOnClickListener(this);
        walletTopUpAliCheckIconRadioButton.setOnClickListener(this);

        mWalletTopUpButton.setOnClickListener(this);
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
        if (null != cacheLocation) {
            // The location is passed as longitude then latitude, joined by a comma, for example
            // "120.1,30.2".
            presenter.requestTopUpBalance(uid, token,
                    StringUtil.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude()));
        }
        // The granted and denied callbacks below only defer to the base class, so the result does
        // not change this screen's flow.
        requestPermissions(PermissionContract.aliNeed);
    }


    @Override
    public WalletTopUpContract.WalletTopUpPresenter initPresenter() {
        presenter = new WalletTopUpPresenterImpl();
        return presenter;
    }

    private void initMessageMarquee(List<String> data) {
        // Replaces any earlier marquee factory with one that holds the given strings, then starts
        // flipping through them.
        SimpleMF marqueeFactory = new SimpleMF<String>(this);
        marqueeFactory.setData(data);
        walletTopUpMessageMarqueeView.setMarqueeFactory(marqueeFactory);
        walletTopUpMessageMarqueeView.startFlipping();
    }

    @Override

    public void displayTopUpButtons(final TopUpModel topUpModel) {
        if (null != topUpModel) {

            // A getRechargeMsg of 0 shows the message strip, then hides it again if the message
            // list is empty. Any other value leaves the strip's layout visibility untouched.
            if (topUpModel.getRechargeMsg() == 0) {
                walletTopUpMessageLayout.setVisibility(View.VISIBLE);
                if (topUpModel.getRechargeMessage().isEmpty()) {
                    walletTopUpMessageLayout.setVisibility(View.GONE);
                } else {
                    initMessageMarquee(topUpModel.getRechargeMessage());
                }
            }
            // A getBannerDisplay of 0 shows the banner. Only the first banner's link and activity
            // type are kept, for goToActivity.
            if (topUpModel.getBannerDisplay() == 0) {
                walletTopUpActivityImage.setVisibility(View.VISIBLE);
                jumpUrl = topUpModel.getBanners().get(0).getLinkUrl();
                activityType = topUpModel.getBanners().get(0).getActivityType();
                Glide.with(this)
                        .load(topUpModel.getBanners().get(0).getBannerUrl())
                        .placeholder(R.mipmap.res_default_activity_picture)
                        .into(walletTopUpActivityImage);
            }
            if (topUpModel.getAmountList().size() > 0) {
                amountListBeans = topUpModel.getAmountList();
                // The first amount is preselected, so topUpId and topUpMoney match selectPoison's
                // starting index 0 before any click.
                amountListBeans.get(0).setSelect(true);
                topUpId = amountListBeans.get(0).getRecharge_id();
                topUpMoney = amountListBeans.get(0).getMoney();
                topUpAdapter = new TopUpAdapter(amountListBeans, R.layout.radius_button_item);
                // Clears every item's select flag, then marks the clicked item, so exactly one
                // item stays selected. For example, clicking position 2 sets selectPoison to 2 and
                // takes topUpMoney and topUpId from item 2.
                topUpAdapter.setOnItemChildClickListener((view, position) -> {
                    topUpMoney = amountListBeans.get(position).getMoney();
                    for (int i = 0; i < amountListBeans.size(); i++) {
                        amountListBeans.get(i).setSelect(false);
                        topUpAdapter.notifyDataSetChanged();

                    }
                    selectPoison = position;
                    topUpId = amountListBeans.get(position).getRecharge_id();
                    amountListBeans.get(position).setSelect(true);
                    topUpAdapter.notifyDataSetChanged();


                });

                mWalletTopUpGridView.setAdapter(topUpAdapter);
                topUpAdapter.notifyDataSetChanged();


            }

            // Pay way 1 shows the Ali layout and sets payMethod to 250, and pay way 2 shows the
            // WeChat layout and sets it to 260. Any other value shows nothing and leaves payMethod
            // as it was.
            if (topUpModel.getPayWay().size() > 0) {
                if (topUpModel.getPayWay().size() == 1) {
                    final int pay = topUpModel.getPayWay().get(0);
                    if (pay == 1) {
                        walletTopUpAliLayout.setVisibility(View.VISIBLE);
                        payMethod = 250;
                        walletTopUpAliCheckIconRadioButton.setChecked(true);
                        walletTopUpWeiChatCheckIconRadioButton.setChecked(false);
                    } else if (pay == 2) {
                        walletTopUpWeiChatLayout.setVisibility(View.VISIBLE);
                        payMethod = 260;
                        walletTopUpAliCheckIconRadioButton.setChecked(false);
                        walletTopUpWeiChatCheckIconRadioButton.setChecked(true);
                    }
                } else {
                    // Each known way shows its layout. payMethod and the checked radio button end
                    // as whichever of 1 or 2 comes last in the list.
                    for (int pay : topUpModel.getPayWay()) {
                        if (pay == 2) {
                            walletTopUpWeiChatLayout.setVisibility(View.VISIBLE);
                            payMethod = 260;
                            walletTopUpAliCheckIconRadioButton.setChecked(false);
                            walletTopUpWeiChatCheckIconRadioButton.setChecked(true);
                        }
                        if (pay == 1) {
                            walletTopUpAliLayout.setVisibility(View.VISIBLE);
                            payMethod = 250;
                            walletTopUpAliCheckIconRadioButton.setChecked(true);
                            walletTopUpWeiChatCheckIconRadioButton.setChecked(false);
                        }
                    }
                }


            }


        }


    }

    private void goToAliTopUp(String url) {
        // Starts AliPayActivity with the pay info string under the extra ALI_TOP_UP.
        Intent aliIntent = new Intent(this, AliPayActivity.class);
        aliIntent.putExtra("ALI_TOP_UP", url);
        startActivity(aliIntent);

    }

    private void goToWeiChatTopUp(WeiChatModel payInfo) {
        // Starts WXEntryActivity with the WeiChatModel pay info under the extra WEI_CHAT_TOP_UP.
        Intent weiChatIntent = new Intent(this, WXEntryActivity.class);
        weiChatIntent.putExtra("WEI_CHAT_TOP_UP", payInfo);
        startActivity(weiChatIntent);
    }

    @SuppressLint("StringFormatMatches")
    private void showTopUpDialog() {

        // Builds HTML dialog text: ten res_backspace strings as a lead-in, then the hint filled
        // with the top-up amount, the selected item's getMoney_return and their sum. For example,
        // topUpMoney 100 with a return of 50 puts the raw values 100, 50 and 150, each passed
        // through returnMoneyDouble, into the hint.
        String cancel = this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace) +
                this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace)
                + this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace) + this.getString(R.string.res_backspace)
                + StringUtil.format(this.getString(R.string.res_wallet_top_hint_dialog_content),
                NumberOperateUtil.returnMoneyDouble(topUpMoney),
                NumberOperateUtil.returnMoneyDouble(amountListBeans.get(selectPoison).getMoney_return()),
                NumberOperateUtil.returnMoneyDouble(topUpMoney + amountListBeans.get(selectPoison).getMoney_return()));
        CommonDialog.getInstance().init(this)
                .setTitle(this.getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(Html.fromHtml(cancel))
                .setOnPositiveClickListener(R.string.res_wallet_continue_top_up, (dialog, which) -> {
                    goToTopUp();
                    dialog.dismiss();
                })
                .setOnNegativeClickListener(R.string.res_cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }


    private void goTopUpProtocol() {

        // Opens the agreement page in WebContentActivity with webKind 902, passing uid, token and
        // status 0 in the query string.
        ARouter.getInstance().build("/web/WebContentActivity").withInt("webKind", 902)
                .withString("webUrl", StringUtil.format("https://h5.example/myWallet/agreement.html?uid=%s&token=%s&status=%s", uid, token, 0)).navigation();

    }

    private void goToActivity() {
        // activityType 2 opens WebContentActivity with webKind 900. Any other value, including the
        // default 0 when no banner was shown, opens WebActivityActivity with webKind 902 and an
        // empty title.
        if (activityType == 2) {
            ARouter.getInstance().build("/web/WebContentActivity").withInt("webKind", 900)
                    .withString("webUrl", jumpUrl).navigation();
        } else {
            ARouter.getInstance().build("/web/WebActivityActivity").withInt("webKind", 902).withString("webTitle", "")
                    .withString("webUrl", jumpUrl).navigation();
        }
    }

    /**
     * 充值
     */

    private void goToTopUp() {
        // Both requests send returnMoneyDouble(topUpMoney) together with the topUpId of the
        // selected item.
        switch (payMethod) {
            case 260:
                presenter.requestWeiChatTopUp(uid, token, NumberOperateUtil.returnMoneyDouble(topUpMoney), topUpId);
                break;
            case 250:
                presenter.requestALiTopUp(uid, token, NumberOperateUtil.returnMoneyDouble(topUpMoney), topUpId);
                break;
            case 261:
                UIToast.showToast(getBaseContext(), getString(R.string.res_please_choose_a_pay_way));
                break;
        }
    }

    /**
     * 支付宝充值结果
     */
    @Override
    public void displayALiTopUp(ALiTopUpModel aLiTopUpModel) {
        if (null != aLiTopUpModel) {
            // orderNumber is stored even when the pay info is empty, so a later success event can
            // still open the result screen for this order.
            orderNumber = aLiTopUpModel.getOrderSN();
            if (StringUtil.isNotEmpty(aLiTopUpModel.getPayInfo())) {
                goToAliTopUp(aLiTopUpModel.getPayInfo());
            }

        }

    }

    /**
     * 微信充值结果
     */
    @Override
    public void displayWeiChatTopUp(WeiChatTopUpModel weiChatTopUpModel) {
        if (null != weiChatTopUpModel) {
            orderNumber = weiChatTopUpModel.getOrderSN();
            // A null pay info stops here, and WXEntryActivity is not started.
            if (null != weiChatTopUpModel.getPayInfo()) {
                goToWeiChatTopUp(weiChatTopUpModel.getPayInfo());
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.walletTopUpProtocolLayout) {
            goTopUpProtocol();
        } else if (id == R.id.walletTopUpActivityImage) {
            goToActivity();
        } else if (id == R.id.walletTopUpButton) {
            // A top-up needs the protocol box checked and a non-empty amount list. giftFlag 0 or 1
            // tops up at once, and 2 shows the confirmation dialog first. Any other value does
            // nothing.
            if (walletTopUpProtocolCheckBox.isChecked()) {
                if (null != amountListBeans) {
                    if (!amountListBeans.isEmpty()) {
                        if (amountListBeans.get(selectPoison).getGiftFlag() == 0) {
                            goToTopUp();
                        } else if (amountListBeans.get(selectPoison).getGiftFlag() == 1) {
                            goToTopUp();
                        } else if (amountListBeans.get(selectPoison).getGiftFlag() == 2) {
                            //0元充值
                            showTopUpDialog();
                        }

                    } else {
                        UIToast.showToast(this, getText(R.string.res_net_request_not_normal));
                    }

                } else {
                    UIToast.showToast(this, getText(R.string.res_net_request_not_normal));
                }

            } else {
                UIToast.showToast(this, getText(R.string.res_please_checked_before_you_top_up));
            }
        } else if (id == R.id.walletTopUpAliCheckIconRadioButton) {
            // Each radio button acts the same as its pay-way button. Each click sets payMethod and
            // checks one radio button while unchecking the other by hand.
            payMethod = 250;
            walletTopUpAliCheckIconRadioButton.setChecked(true);
            walletTopUpWeiChatCheckIconRadioButton.setChecked(false);
        } else if (id == R.id.walletTopUpWeiChatCheckIconRadioButton) {

            payMethod = 260;
            walletTopUpAliCheckIconRadioButton.setChecked(false);
            walletTopUpWeiChatCheckIconRadioButton.setChecked(true);
        } else if (id == R.id.walletTopUpWeiChatButton) {

            payMethod = 260;
            walletTopUpAliCheckIconRadioButton.setChecked(false);
            walletTopUpWeiChatCheckIconRadioButton.setChecked(true);
        } else if (id == R.id.walletTopUpAliButton) {
            payMethod = 250;
            walletTopUpAliCheckIconRadioButton.setChecked(true);
            walletTopUpWeiChatCheckIconRadioButton.setChecked(false);
        }

    }

    private void goToTopUpSuccess() {
        // If no order response has arrived yet, orderNumber is null and nothing opens.
        if (StringUtil.isNotEmpty(orderNumber)) {
            Intent topUpSuccessIntent = new Intent(this, WalletTopUpSuccessActivity.class);
            topUpSuccessIntent.putExtra("orderNumber", orderNumber);
            startActivity(topUpSuccessIntent);
        }

    }

    /**
     * Runs on the main thread, so the toasts and the activity start happen on the UI thread. Code
     * 2009 shows success and opens the result screen, 2010 and 2011 both show the failed toast,
     * and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reciviPayEvent(PayEvent payEvent) {
        switch (payEvent.getResultCode()) {
            case 2009: {
                UIToast.showToast(getBaseContext(), getString(R.string.res_wallet_top_up_success));
                goToTopUpSuccess();
            }
            break;
            case 2010: {
                UIToast.showToast(getBaseContext(), getString(R.string.res_wallet_top_up_failed));
            }
            break;
            case 2011: {
                UIToast.showToast(getBaseContext(), getString(R.string.res_wallet_top_up_failed));
            }
            break;
        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);


    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        super.onErrorCode(baseModel);
        // After the base handling, a status of 400 also shows the server's message as a toast.
        if (baseModel.getStatus() == 400) {
            UIToast.showToast(this, baseModel.getMsg());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView, so no PayEvent reaches this
        // screen after it is destroyed.
        unregisterEventBus();
    }
}
