/*
 * Shows one intercity order's details and runs its payment, coupon, cancellation, re-order and
 * rating flows through a presenter. Lazy loading calls loadDetaild, and the presenter answers in
 * resultOrderDetail, which stores the order in cityModel and picks a layout by order status. That
 * layout inflates each view stub once and opens the trip pay sheet when the order is unpaid. Taps
 * and EventBus events (location, pay result, coupon choice, push message, cancel trigger) send
 * further presenter requests, and their result callbacks either update the open pay sheet or
 * reload the detail. The fields cityModel, mForceModel, couponId, useCoupon and isPay carry state
 * between the sheet, its click handler and the callbacks, so each payment request uses whatever
 * the latest callback stored.
 */
package app.zc.com.intercity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.IntercityEvaluateDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.contract.IntercityOrderDetailsContract;
import app.zc.com.intercity.entity.IntercityOrderNoticeModel;
import app.zc.com.intercity.presenter.IntercityOrderDetailsPresenterImpl;
import app.zc.com.intercity.view.CancelOrderDialog;
import app.zc.com.intercity.view.IntercityOrderNoticeDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercityOrderDetailFragment extends BaseMvpLazyFragment<IntercityOrderDetailsContract.IntercityOrderDetailsPresenter, IntercityOrderDetailsContract.IntercityOrderDetailsView> implements IntercityOrderDetailsContract.IntercityOrderDetailsView,View.OnClickListener{
    /**
     * Views inflated from the cancel and address ViewStubs; each is kept after its first inflate
     * so later refreshes reuse it instead of inflating the stub again.
     */
    private View cancelOrderView, addressInfoView;
    private static final String TAG = IntercityOrderDetailFragment.class.getSimpleName();
    /**
     * Request code for the cancel screen started in resultIntercityCancelTrip; onActivityResult
     * reloads the detail only for this code with RESULT_OK.
     */
    private static final int CANCEL_CODE = 100;
    /**
     * Order id read from the fragment arguments; every presenter request and the cancel-rule and
     * cancel screens use it, and it stays 0 when the arguments lack the key.
     */
    private int commonId = 0;
    /**
     * Coupon flag sent with the trip payment requests: 1 when a coupon is applied, 0 when not. It
     * is set by showPayDialog from the order's coupon price and by receiveCouponEvent.
     */
    private int useCoupon = 0;
    /**
     * Cancellation terms from the latest resultCancelOrderIsForce. It stays null until a cancel
     * check has returned, and payClick only routes to the penalty payment calls when it is set and
     * isPay is false.
     */
    private CancelOrderIsForceModel mForceModel;
    private TextView intercityPayPriceTv, intercityPayWalletStateTv;
    private Button intercityPayBn;
    private RadioButton intercityPayAliRb, intercityPayWeChatRb, intercityPayWalletStateRb;
    private net.qiujuer.genius.ui.widget.Button intercityPayCouponPriceBn;
    private RadioButton intercityPayGivingRadioButton;
    private LinearLayout intercityPayAliLl, intercityPayWeChatLl;
    private CancelOrderDialog cancelOrderDialog;
    private MessageEvent messageEvent;
    private LoadingProgressDialog loadingProgressDialog;
    private BottomSheetDialog sheetDialog, payDialog;
    private LinearLayout intercityOrderDetailPriceLL;
    private TextView intercityOrderDetailPriceTv;
    private ServiceNotificationMessage notificationMessage;
    private IntercityEvaluateDialog evaluateDialog;
    private AddressModel locationAddressModel;
    /**
     * Passenger notices built from the server's key string; the question icon fetches them only
     * while this list is empty and otherwise reuses them.
     */
    private List<IntercityOrderNoticeModel> noticeModels = new ArrayList<>();
    private IntercityOrderNoticeDialog noticeDialog;
    LinearLayout intercityWaitOrderLl;
    Button intercityStatusBn;
    ImageView intercityWaitOrderCarIv;
    TextView intercityWaitOrderCarNameTv, intercityWaitTimeTv, intercityWaitContentTv, intercityWaitOrderContentTv;
    Button intercityCheckDetailBn;
    ViewStub intercityCancelOrderVS;
    /**
     * Latest order returned by resultOrderDetail; it is null until the first detail arrives, so
     * handlers that read it check for null first or run only after a detail has loaded.
     */
    private IntercityOrderDetailModel cityModel;
    /**
     * Mirrors the gift-money radio button's checked state so the layout tap in payClick can toggle
     * it.
     */
    private boolean isUseGiftsMoney;
    /**
     * Coupon id sent with trip payments; it is taken from the order detail, then replaced by a
     * coupon chosen in the picker or by the id returned with a recalculated price.
     */
    private int couponId;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_intercity_order_detail;
    }

    @Override
    public IntercityOrderDetailsContract.IntercityOrderDetailsPresenter initPresenter() {
        // The presenter is kept in the inherited field and also returned to the base class, which
        // attaches this view to it.
        presenter = new IntercityOrderDetailsPresenterImpl();
        return presenter;
    }
    /**
     * Stub for the address block; it is inflated on first use by setOrderInfo or by the
     * cancelled-order branch of resultOrderDetail.
     */
    ViewStub addressInfoVS;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        if (getArguments() != null) {
            commonId = getArguments().getInt("order_common_id", 0);
            registerEventBus();
            initViewData(view);
        }
    }

    /**
     * Binds the always-present views and routes the status and detail buttons to this fragment's
     * onClick. The two stubs are only looked up here and are inflated later, when a status needs
     * them.
     */
    private void initViewData(View view) {
        addressInfoVS = view.findViewById(R.id.addressInfoVS);
        intercityCancelOrderVS = view.findViewById(R.id.intercityCancelOrderVS);
        intercityWaitOrderLl = view.findViewById(R.id.intercityWaitOrderLl);
        intercityStatusBn = view.findViewById(R.id.intercityStatusBn);
        intercityStatusBn.setOnClickListener(this);
        //等待出发
        intercityWaitOrderCarIv = view.findViewById(R.id.intercityWaitOrderCarIv);
        intercityWaitOrderCarNameTv = view.findViewById(R.id.intercityWaitOrderCarNameTv);
        intercityWaitTimeTv = view.findViewById(R.id.intercityWaitTimeTv);
        intercityWaitContentTv = view.findViewById(R.id.intercityWaitContentTv);
        intercityWaitOrderContentTv = view.findViewById(R.id.intercityWaitOrderContentTv);
        intercityCheckDetailBn = view.findViewById(R.id.intercityCheckDetailBn);
        intercityCheckDetailBn.setOnClickListener(this);
        intercityOrderDetailPriceLL = view.findViewById(R.id.intercityOrderDetailPriceLL);
        intercityOrderDetailPriceTv = view.findViewById(R.id.intercityOrderDetailPriceTv);
    }

    @Override
    public void initLazyData() {
        loadDetaild(commonId);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The dialog is shown only while the fragment is visible to the user. A dialog that is
        // still attached is removed first, because showing a DialogFragment that is already added
        // fails.
        if (this.getUserVisibleHint()) {

            if(loadingProgressDialog == null){
                loadingProgressDialog = new LoadingProgressDialog();
            }
            if(loadingProgressDialog.isAdded()){
                getChildFragmentManager().beginTransaction().remove(loadingProgressDialog).commit();
            }

            loadingProgressDialog.show(getChildFragmentManager(),TAG);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Dismisses whenever a dialog exists, visible or not, so a hidden fragment that never
        // showed one just skips this step.
        if(loadingProgressDialog != null ){
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public void doOnUserInvisibleView() {

    }

    @Override
    public void doOnUserVisibleView() {
    }


    /**
     * Fills the cancelled-order block: the rule link opens CancelRuleActivity for this order. The
     * detail button turns into a refund notice when the refund fee is positive and is hidden when
     * it is zero or less.
     */
    private void findCancelOrderView(View view, IntercityOrderDetailModel model) {
        TextView intercityCancelRule = view.findViewById(R.id.intercityCancelRuleTv);
        intercityCancelRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CancelRuleActivity.class);
                intent.putExtra("commonId", commonId);
                startActivity(intent);
            }
        });
        if (model.getRefund_fee() > 0) {
            intercityCheckDetailBn.setVisibility(View.VISIBLE);
            // The refund fee is formatted to two decimals after conversion by returnMoneyDouble,
            // the same conversion used for the other integer money amounts on this screen.
            intercityCheckDetailBn.setText("已退款" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(model.getRefund_fee())) + "至您的支付账户");
            intercityCheckDetailBn.setCompoundDrawables(null, null, null, null);
            setButtonDrawables(R.mipmap.res_ic_yellow_worn, true);
        } else {
            intercityCheckDetailBn.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the detail button: with colors true it turns orange with the icon on the left, and
     * with false it turns grey with the icon on the right. The button is always made visible.
     */
    private void setButtonDrawables(int drawable, boolean colors) {
        intercityCheckDetailBn.setVisibility(View.VISIBLE);
        Drawable rightDrawable = getResources().getDrawable(drawable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // to its intrinsic minimum first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        if (colors) {
            intercityCheckDetailBn.setTextColor(getResources().getColor(R.color.res_md_orange_450));
            intercityCheckDetailBn.setCompoundDrawables(rightDrawable, null, null, null);
        } else {
            intercityCheckDetailBn.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            intercityCheckDetailBn.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * Fills the address block from the order; the caller inflates the stub once and may call this
     * again on every refresh.
     */
    private void findAddressInfoView(View view, IntercityOrderDetailModel model) {
        TextView intercityAddressInfoTime = view.findViewById(R.id.intercityAddressInfoTimeTv);
        // The start-time string must contain a space, because only the part after the first space
        // is shown; for a value like "X 08:30" the text reads day(date) 08:30.
        String[] String = model.getStartTimeStr().split(" ");
        intercityAddressInfoTime.setText(model.getStart_day() + "(" + model.getStartDate() + ") " + String[1]);

        LinearLayout orderRemark_ll = (LinearLayout) view.findViewById(R.id.intercityOrderProfileRemarkLl);
        TextView orderRemark_tx = (TextView) view.findViewById(R.id.intercityOrderProfileRemark);
        //乘客人数

        TextView intercityAddressInfoPassenger = view.findViewById(R.id.intercityAddressInfoPassengerTv);
        // A chartered order reads as charter, and a shared ride shows the size of the passenger
        // list as its head count.
        if (model.isIsContract()) {
            intercityAddressInfoPassenger.setText("包车");

        } else {
            intercityAddressInfoPassenger.setText("拼车" + model.getPassenger().size() + "人");
        }
        intercityAddressInfoPassenger.setVisibility(View.VISIBLE);

        TextView intercityAddressInfoStart = view.findViewById(R.id.intercityAddressInfoStartTv);
        intercityAddressInfoStart.setText(model.getStart_name());
        TextView intercityAddressInfoArrive = view.findViewById(R.id.intercityAddressInfoArriveTv);
        intercityAddressInfoArrive.setText(model.getArrive_name());
        TextView intercityAddressInfoPhone = view.findViewById(R.id.intercityAddressInfoPhoneTv);
        intercityAddressInfoPhone.setText("乘车人 " + model.getContact_number());
        ImageView question = view.findViewById(R.id.intercityAddressInfoProblemIv);
        question.setOnClickListener(viewStubClick);
        LinearLayout linearLayout = view.findViewById(R.id.intercityAddressInfoPriceLl);
        // The price row appears only above status 30: an order at 35 shows it, and one at 30 hides
        // it.
        if (model.getOrder_status() > 30) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(model.getRemark())) {
            orderRemark_ll.setVisibility(View.VISIBLE);
            orderRemark_tx.setText(model.getRemark());
        } else {
            orderRemark_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Shared listener for views built outside the main layout: the price sheet's close icon, the
     * driver and service contact buttons and the address block's notice icon.
     */
    View.OnClickListener viewStubClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.intercityPriceDetailDismissIv) {
                if (sheetDialog != null) {
                    sheetDialog.dismiss();
                }
            }

            if (vid == R.id.intercityDriverInfoContactDriverBn) {
                // The contact buttons read cityModel directly, so they work only after a detail
                // has loaded.
                callPhone(cityModel.getDriver_phone());
            }
            if (vid == R.id.intercityDriverInfoContactServiceBn) {
                callPhone(cityModel.getConsumerHotline());
            }
            if (vid == R.id.intercityAddressInfoProblemIv) {//乘客须知
                // An empty notice list means nothing has been fetched yet; the dialog is then
                // opened by resultPassengerNotice once the fetch returns.
                if (noticeModels.size() == 0) {
                    passengerNotice();
                } else {
                    showNoticeDialog();
                }
            }
        }
    };
    /**
     * True while the pay sheet is for the trip fare and false while it is for a cancellation
     * penalty; payClick reads it to pick which payment request to send.
     */
    private boolean isPay = true;

    /**
     * 拨打电话
     */
    private void callPhone(final String phone) {

        // Asks for the call permission under request code 106 and acts only in the success
        // callback; a denial does nothing.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] requestCodes) {
                if (cityModel != null) {
                    // Calling is allowed only for statuses from 30 up to but not including 45. At
                    // 45 or above, or below 30, a toast points the user to customer service
                    // instead.
                    if (cityModel.getOrder_status() >= 30 && cityModel.getOrder_status() < 45 ) {
                        CommonDialog.getInstance().init(getContext())
                                .setContent(phone)
                                .setTitle("温馨提示")
                                .setOnPositiveClickListener("确认拨打", (dialog, view) -> {
                                    dialog.dismiss();
                                    // On confirm, PhoneUtils dials the driver phone stored in
                                    // cityModel.
                                    PhoneUtils.newInstance().init(getContext()).callPhone(cityModel.getDriver_phone());
                                })
                                .setOnNegativeClickListener(R.string.res_cancel_call, (dialog, view) -> {
                                    dialog.dismiss();
                                }).show();
                    } else {
                        UIToast.showToast(getContext(), "行程已结束，不可联系司机，如有需要，请联系客服！");
                    }
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] requestCodes, Map<Integer, List<String>> deniedPermissions) {
            }

        }, 106).requestCall();
    }

    private void passengerNotice() {
        // Falls back to "0" as the run id when no detail has loaded; the answer comes back in
        // resultPassengerNotice.
        presenter.requestPassengerNotice(uid, token, cityModel == null ? "0" : cityModel.getBanciId(), 2);
    }

    /**
     * Builds a fresh pay sheet for either the trip fare (isTrip true) or a cancellation penalty
     * (false), picks the default payment method from the wallet balance, and sets isPay to match.
     * In the shown callers, model is the same object as cityModel. Any earlier sheet is dismissed
     * first, and the view fields are rebound to the new sheet's views so later price updates reach
     * it.
     */
    private void showPayDialog(final IntercityOrderDetailModel model, final CancelOrderIsForceModel forceModel,boolean isTrip) {
        hidePayDialog();
        payDialog = new BottomSheetDialog(this.getContext());
        View payView = LayoutInflater.from(this.getContext()).inflate(R.layout.intercity_pay_layout, null);
        this.intercityPayPriceTv = (TextView) payView.findViewById(R.id.intercityPayPriceTv);
        this.intercityPayPriceTv.setText(String.format("%.2f", model.getNeed_price()));
        TextView intercityPayTitleTV = (TextView) payView.findViewById(R.id.intercityPayTitleTv);
        this.intercityPayCouponPriceBn = (net.qiujuer.genius.ui.widget.Button) payView.findViewById(R.id.intercityPayCouponPriceBn);
        this.intercityPayCouponPriceBn.setOnClickListener(this.payClick);
        LinearLayout intercityPayWalletLl = (LinearLayout) payView.findViewById(R.id.intercityPayWalletLl);
        intercityPayWalletLl.setOnClickListener(this.payClick);
        TextView intercityPayWalletTv = (TextView) payView.findViewById(R.id.intercityPayWalletTv);
        this.intercityPayWalletStateTv = (TextView) payView.findViewById(R.id.intercityPayWalletStateTv);
        this.intercityPayWalletStateRb = (RadioButton) payView.findViewById(R.id.intercityPayWalletStateRb);
        this.intercityPayWalletStateRb.setOnClickListener(this.payClick);
        this.intercityPayAliRb = payView.findViewById(R.id.intercityPayAliRb);
        this.intercityPayAliLl = (LinearLayout) payView.findViewById(R.id.intercityPayAliLl);
        this.intercityPayAliLl.setOnClickListener(this.payClick);
        this.intercityPayAliRb.setOnClickListener(this.payClick);
        this.intercityPayWeChatRb =  payView.findViewById(R.id.intercityPayWeChatRb);
        this.intercityPayWeChatRb.setOnClickListener(payClick);
        this.intercityPayBn = (Button)  payView.findViewById(R.id.intercityPayBn);
        this.intercityPayWeChatLl = (LinearLayout) payView.findViewById(R.id.intercityPayWeChatLl);

        intercityPayWeChatLl.setOnClickListener(payClick);
        intercityPayBn.setOnClickListener(payClick);

        ConstraintLayout square = (ConstraintLayout) payView.findViewById(R.id.discountConstraintLayout);
        intercityPayGivingRadioButton = (RadioButton) payView.findViewById(R.id.intercityPayGivingRadioButton);
        // The listener is attached before the checked state is set below, so a change made there
        // also fires it. For a trip sheet, each toggle asks the presenter to reprice with or
        // without gift money, with no coupon, and the answer lands in
        // resultIntercityChooseCouponPrice.
        intercityPayGivingRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isUseGiftsMoney = b;
                if(isTrip){
                    if(b){
                        couponPrice(0,0,true);
                    }else {
                        couponPrice(0,0,false);
                    }
                }
            }
        });

        net.qiujuer.genius.ui.widget.ImageView intercityPayGivingIcon = (net.qiujuer.genius.ui.widget.ImageView) payView.findViewById(R.id.intercityPayGivingIcon);
        net.qiujuer.genius.ui.widget.TextView intercityPayGivingLable = (net.qiujuer.genius.ui.widget.TextView) payView.findViewById(R.id.intercityPayGivingLabel);
        net.qiujuer.genius.ui.widget.TextView intercityPayGiving = (net.qiujuer.genius.ui.widget.TextView) payView.findViewById(R.id.intercityPayGiving);
        RelativeLayout givingRadio = (RelativeLayout) payView.findViewById(R.id.intercityPayGivingRadioButtonLayout);
        givingRadio.setOnClickListener(payClick);
        // The gift-money row appears only when the gift amount is positive, and its radio button
        // starts checked when the order already uses gift money.
        if (model.getGiftsMoney().intValue() > 0) {
            intercityPayGivingIcon.setVisibility(View.VISIBLE);
            intercityPayGivingLable.setVisibility(View.VISIBLE);
            intercityPayGiving.setVisibility(View.VISIBLE);
            intercityPayGiving.setText("¥" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(model.getGiftsMoney().intValue())));
            givingRadio.setVisibility(View.VISIBLE);
            if(model.getUsedGiftMoney()){
                intercityPayGivingRadioButton.setChecked(true);
            }else{
                intercityPayGivingRadioButton.setChecked(false);
            }
        } else {
            intercityPayGivingIcon.setVisibility(View.GONE);
            intercityPayGivingLable.setVisibility(View.GONE);
            intercityPayGiving.setVisibility(View.GONE);
            givingRadio.setVisibility(View.GONE);
        }


        if (isTrip) {
            intercityPayPriceTv.setText(String.format("%.2f",  cityModel.getNeed_price()));
            intercityPayTitleTV.setText("行程支付");
            intercityPayWalletTv.setText("剩余：¥" +String.format("%.2f",cityModel.getWalletYuan()));
            // The wallet is scaled to fen and rounded. For example, 12.80 becomes 1280.
            int walletFen = (int) Math.round(cityModel.getWalletYuan().doubleValue() * 100);

            this.intercityPayBn.setText("在线支付" + String.format("%.2f", cityModel.getNeed_price()) + "元");
            // A positive coupon price on the order marks the coupon as used (useCoupon 1) for the
            // payment request; otherwise the flag is 0 and the button says no coupon is available.
            if (cityModel.getCoupon_price() > 0) {
                useCoupon = 1;
                this.intercityPayCouponPriceBn.setText("优惠券已抵扣" + String.format("%.2f",  cityModel.getCoupon_price() ) + "元");
            } else {
                useCoupon = 0;
                this.intercityPayCouponPriceBn.setText("暂无可用优惠券");
            }
            // With nothing left to pay, the wallet is forced as the method, and the Ali and WeChat
            // options are hidden and made unclickable.
            if (model.getNeed_price() ==0) {
                this.intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                this.intercityPayWalletStateRb.setChecked(true);
                this.intercityPayAliRb.setVisibility(View.GONE);
                this.intercityPayAliLl.setClickable(false);
                this.intercityPayWeChatRb.setVisibility(View.GONE);
                this.intercityPayWeChatLl.setClickable(false);
            } else {
                // The wallet is picked when its rounded value is positive and not below the fare
                // scaled by 100. For example, a 12.80 wallet (1280) against a 12.50 fare (1250)
                // selects the wallet, while a 12.00 wallet (1200) shows the insufficient-balance
                // label and selects Ali.
                if (walletFen > 0 && !(walletFen < model.getNeed_price() * 100)) {

                    this.intercityPayWalletStateRb.setChecked(true);
                    this.intercityPayAliRb.setChecked(false);
                    this.intercityPayWeChatRb.setChecked(false);
                    intercityPayWalletStateTv.setVisibility(View.GONE);
                    this.intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                } else {
                    this.intercityPayWalletStateTv.setText("余额不足");
                    this.intercityPayWalletStateTv.setVisibility(View.VISIBLE);
                    this.intercityPayWalletStateRb.setVisibility(View.GONE);
                    this.intercityPayAliRb.setChecked(true);
                }
            }
            isPay = true;
        } else {

            // The discount area is hidden for penalties, so no coupon or gift money applies to
            // them.
            square.setVisibility(View.GONE);

            intercityPayPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(forceModel.getCancelNeedPrice())));
            intercityPayTitleTV.setText("违约金支付");
            intercityPayWalletTv.setText("剩余：¥" + forceModel.getWalletMoney());
            // Rounds the wallet to an int the same way as the trip branch. It is then compared
            // directly with getCancelNeedPrice: a wallet of 5.00 gives 500, which selects the
            // wallet for a need price of 500 but not for 501.
            int walletFen = (int) Math.round(forceModel.getWalletMoney() * 100);
            this.intercityPayBn.setText("在线支付" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(forceModel.getCancelNeedPrice())) + "元");
            if (walletFen > 0 && !(walletFen < forceModel.getCancelNeedPrice())) {
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);
                intercityPayWalletStateTv.setVisibility(View.GONE);
                intercityPayWalletStateRb.setVisibility(View.VISIBLE);
            } else {
                intercityPayWalletStateTv.setText("余额不足");
                intercityPayWalletStateTv.setVisibility(View.VISIBLE);
                intercityPayWalletStateRb.setVisibility(View.GONE);
                intercityPayAliRb.setChecked(true);
            }
            // Marks the sheet as a penalty payment, so payClick sends the cancel-price requests
            // while mForceModel requires payment.
            this.isPay = false;
        }

        if (isTrip) {
            // Sets the button text again from the order's own fare after the branch above; in the
            // shown callers model and cityModel are the same object, so the text does not change.
            this.intercityPayBn.setText("在线支付" + String.format("%.2f", model.getNeed_price()) + "元");
        }
        ImageView intercityPayDelete = (ImageView) payView.findViewById(R.id.intercityPayDeleteIv);
        intercityPayDelete.setOnClickListener(payClick);
        payDialog.setContentView(payView);
        if (!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    private void hidePayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        switch (event.getId()) {

            case 2005:
                if (locationAddressModel == null) {
                    locationAddressModel = new AddressModel();
                }
                locationAddressModel.setLocationEvent(event.getData());
                break;
            case 2003:
                if (locationAddressModel == null) {
                    locationAddressModel = new AddressModel();
                }
                locationAddressModel.setLocationEvent(event.getData());
                break;
            case 2002:
                break;
            case 3000://行程取消
                cancelOrderIsForce();
                break;
        }
    }

    private void cancelOrderIsForce() {
        // The answer arrives in resultCancelOrderIsForce, which decides between cancelling at once
        // and showing the cancel dialog.
        presenter.requestCancelOrderIsForce(uid, token, commonId);
    }


    /**
     * Click handler for the pay sheet. The first three checks keep exactly one of the wallet, Ali
     * and WeChat radios checked by setting all three on every tap of a row or a radio.
     */
    View.OnClickListener payClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vid = view.getId();
            if (vid == R.id.intercityPayWalletLl || vid == R.id.intercityPayWalletStateRb) {
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);
            }
            if (vid == R.id.intercityPayAliLl || vid == R.id.intercityPayAliRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(true);
                intercityPayWeChatRb.setChecked(false);
            }
            if (vid == R.id.intercityPayWeChatLl || vid == R.id.intercityPayWeChatRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(true);
            }

            // The pay button sends one request per checked method. A penalty sheet (isPay false)
            // whose terms still require payment uses the cancel-price calls, and every other case
            // uses the trip calls. The sheet is then dismissed without waiting for the result.
            if (vid == R.id.intercityPayBn) {
                if (intercityPayWalletStateRb.isChecked()) {
                    if (mForceModel != null && !isPay) {
                        if (mForceModel.isNeedPay()) {
                            cancelOrderBalancePay();
                        } else {
                            intercityBalancePay();
                        }
                    } else {
                        intercityBalancePay();
                    }
                }
                if (intercityPayAliRb.isChecked()) {
                    if (mForceModel != null && !isPay) {
                        if (mForceModel.isNeedPay()) {
                            cancelOrderAliPay();
                        } else {
                            intercityAliPay();
                        }
                    } else {
                        intercityAliPay();
                    }
                }
                if (intercityPayWeChatRb.isChecked()) {
                    if (mForceModel != null && !isPay) {
                        if (mForceModel.isNeedPay()) {
                            cancelOrderWeChatPay();
                        } else {
                            intercityWeChatPay();
                        }
                    } else {
                        intercityWeChatPay();
                    }
                }
                if (payDialog != null) {
                    payDialog.dismiss();
                }
            }
            if (vid == R.id.intercityPayDeleteIv) {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
            }
            //选择优惠券
            if (vid == R.id.intercityPayCouponPriceBn) {
                if (cityModel == null) {
                    return;
                }
                // Before opening the coupon picker, a missing location is filled from the cached
                // location. With no cache, a location permission request (code 101) is made, and
                // on success event 2003 is posted for receiveLocationEvent. The picker opens
                // either way, so the location passed along can still be null.
                if (locationAddressModel == null) {
                    LocationEvent event = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();

                    if (event == null) {
                        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] requestCodes) {
                                EventBus.getDefault().post(new CommonEvent<>(2003));
                            }

                            @Override
                            public void OnPermissionRequestFailed(int[] requestCodes, Map<Integer, List<String>> deniedPermissions) {
                            }

                        }, 101).requestLocation();
                    }else{
                        locationAddressModel = new AddressModel();
                        locationAddressModel.setLocationEvent(GDAMapUtil.getInstance().init(getContext()).getCacheLocation());
                    }
                }
                ARouter.getInstance().build("/wallet/walletPickupCouponsActivity")
                        .withInt("orderKind", 3)
                        .withInt("orderId", cityModel == null ? 0 : Integer.parseInt(cityModel.getCommonId()))
                        .withInt("orderAmount", cityModel == null ? 0 : Double.valueOf(cityModel.getNeed_price() * 100).intValue())
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
            }
            // A tap on the gift-money row flips the radio only while the fragment is visible; the
            // radio's own listener then sends the repricing request.
            if (vid == R.id.intercityPayGivingRadioButtonLayout) {
                if(IntercityOrderDetailFragment.this.getUserVisibleHint()){
                    if(isUseGiftsMoney){
                        intercityPayGivingRadioButton.setChecked(false);
                    }else{
                        intercityPayGivingRadioButton.setChecked(true);
                    }
                }
            }
        }

    };

    //取消订单回调
    View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vid = view.getId();
            // The two checks are independent: terms that are not forced cancel at once with the
            // cancel price, and terms that require payment open the penalty pay sheet. Both run
            // when the cancellation is neither forced nor free, and the dialog is dismissed in
            // every case.
            if (vid == R.id.cancelOrderSubmitBn) {
                if (!mForceModel.isIsForce()) {
                    if(cancelOrderDialog!=null){
                        cancelOrderDialog.dismiss();
                    }
                    cancelOrder("", mForceModel == null ? 0 : mForceModel.getCancelPrice());
                }
                if (mForceModel.isNeedPay()) {
                    if(cancelOrderDialog!=null){
                        cancelOrderDialog.dismiss();
                    }
                    showPayDialog(cityModel, mForceModel, false);

                }
                if (cancelOrderDialog != null) {
                    cancelOrderDialog.dismiss();
                }
            }
        }
    };

    private void intercityAliPay() {
        // The gift radio exists only after a pay sheet has been built; without one, no request is
        // sent. The int argument is 1 here, 3 for the wallet and 2 for WeChat, matching the values
        // the cancel-price calls use for the same methods.
        if( intercityPayGivingRadioButton != null ){
            presenter.requestIntercityAliPay(uid, token, 1, "" + commonId, useCoupon, couponId,intercityPayGivingRadioButton.isChecked());
        }
    }

    private void intercityBalancePay() {
        if( intercityPayGivingRadioButton != null ){
            presenter.requestIntercityBalancePay(uid, token, 3, "" + commonId, useCoupon, couponId,intercityPayGivingRadioButton.isChecked());
        }
    }

    private void intercityWeChatPay() {
        if( intercityPayGivingRadioButton != null ){
        presenter.requestIntercityWeChatPay(uid, token, 2, "" + commonId, useCoupon, couponId,intercityPayGivingRadioButton.isChecked());
        }
    }

    private void subEvaluate(String str, float star) {
        // The single star value fills all three rating arguments, with the comment text last; the
        // answer comes back in resultIntercitySubmitEvaluate.
        presenter.requestIntercitySubmitEvaluate(uid, token, "" + commonId, star, star, star, 2, str);
    }

    private void reOrderSubmit(int commonId) {

        // Its answer, resultIntercityReOrderSubmit, opens the booking screen and closes this one.
        presenter.requestIntercityReOrderSubmit(uid, token, commonId);
    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receivePayEvent(PayEvent payEvent) {
        switch (payEvent.getResultCode()) {
            case 2009: {
                if (cityModel == null) {
                    UIToast.showToast(getActivity(), "网络波动异常，请稍后重试！");
                } else {
                    UIToast.showToast(getActivity(), getText(R.string.res_pay_success));
                    loadDetaild(commonId);
                }

            }
            break;
            case 2010: {
                UIToast.showToast(getActivity(), getText(R.string.res_pay_failed));
            }
            break;
            case 2011: {
                UIToast.showToast(getActivity(), getText(R.string.res_pay_cancel));
            }
            break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = this.getActivity();
        // Any result other than RESULT_OK returns early, skipping both the super call and the
        // share SDK callback.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case CANCEL_CODE:
                // There is no break here, but default only breaks, so control still reaches the
                // super and share SDK calls.
                loadDetaild(commonId);
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void resultOrderDetail(IntercityOrderDetailModel model) {
        if (model == null) {
            return;
        }
        cityModel = model;
        couponId = cityModel.getCouponId();
        switch (model.getOrder_status()) {

            case 0:
                setOrderInfo(model);
                intercityCheckDetailBn.setCompoundDrawables(null, null, null, null);
                setButtonDrawables(R.mipmap.res_right_arrow, false);
                break;
            case 10:
            case 12:
            case 11:
            case 15:
            case 25:
                // Driver name and phone must be non-null, since equals is called on them. When
                // both are non-empty, the host activity switches views instead of showing the
                // cancelled layout.
                if (!model.getDriver_name().equals("") && !model.getDriver_phone().equals("")) {
                    ( (IntercityOrderDetailsActivity)getActivity()).changeOrderView(1);
                } else {
                    intercityWaitOrderLl.setVisibility(View.GONE);
                    ( (IntercityOrderDetailsActivity)getActivity()).setTitleView(getResources().getString(R.string.res_stroke_canceled));
                    ( (IntercityOrderDetailsActivity)getActivity()).hideRightView();
                    intercityCheckDetailBn.setCompoundDrawables(null, null, null, null);
                    setButtonDrawables(R.mipmap.res_ic_yellow_worn, true);
                    // A ViewStub can be inflated only once, so the inflated view is cached and
                    // reused on later refreshes.
                    if (cancelOrderView == null) {
                        cancelOrderView = intercityCancelOrderVS.inflate();
                    }
                    findCancelOrderView(cancelOrderView, cityModel);
                    if (addressInfoView == null) {
                        addressInfoView = addressInfoVS.inflate();
                    }
                    findAddressInfoView(addressInfoView, cityModel);
                    intercityStatusBn.setText("再次下单");
                    intercityStatusBn.setBackground(getResources().getDrawable(R.drawable.res_fillet_edit_green));
                    intercityStatusBn.setClickable(true);
                }

                break;
            case 30:
            case 35:
                // When a driver is assigned, any open pay sheet is closed before the host switches
                // views, and the rest of this method is skipped.
                if (!model.getDriver_name().equals("") && !model.getDriver_phone().equals("")) {
                    hidePayDialog();
                    ( (IntercityOrderDetailsActivity)getActivity()).changeOrderView(1);
                    return;
                }
                setOrderInfo(model);
                intercityCheckDetailBn.setCompoundDrawables(null, null, null, null);
                setButtonDrawables(R.mipmap.res_right_arrow, false);
                ( (IntercityOrderDetailsActivity)getActivity()).showRightView();
                break;
            default:
                hidePayDialog();
                ((IntercityOrderDetailsActivity)getActivity()).changeOrderView(1);
                break;
        }
    }

    /**
     * Fills the waiting layout. An unpaid order gets a continue-pay button and an automatic trip
     * pay sheet, which reopens on every refresh while unpaid; a paid order shows the paid amount
     * and closes any sheet. The car, the address block and the total are then filled in for both
     * cases.
     */
    private void setOrderInfo(IntercityOrderDetailModel model) {
        ( (IntercityOrderDetailsActivity)getActivity()).setTitleView("等待出发");
        if (!model.isPay()) {
            intercityWaitTimeTv.setText("请及时确认订单并预付车费");
            intercityWaitContentTv.setText("完成支付，我们将为您分派接单司机，行程结束后，车费将转至司机账户");
            intercityStatusBn.setText("继续支付");
            intercityStatusBn.setBackground(getResources().getDrawable(R.drawable.res_fillet_edit_green));
            intercityStatusBn.setClickable(true);
            showPayDialog(model, mForceModel, true);

        } else {
            // Reads cityModel here, which resultOrderDetail set to this same model just before
            // calling.
            intercityWaitTimeTv.setText("预约成功!司机" + cityModel.getStartDate() + cityModel.getPickUpTime() + "去接您");
            intercityWaitContentTv.setText("分配司机后，我们将向您展示司机信息，届时您可以在行程订单中查看详细内容。");
            intercityStatusBn.setText("已支付" + String.format("%.2f", model.getNeed_price()) + "元");
            intercityStatusBn.setBackground(getResources().getDrawable(R.drawable.res_fillet_grey));
            intercityStatusBn.setClickable(true);
            hidePayDialog();

        }
        ( (IntercityOrderDetailsActivity)getActivity()).showRightView();
        intercityCheckDetailBn.setVisibility(View.VISIBLE);
        intercityWaitOrderLl.setVisibility(View.VISIBLE);
        Glide.with(this).load(model.getCharterCarImg()).dontAnimate().into(intercityWaitOrderCarIv);
        intercityWaitOrderCarNameTv.setText(model.getModelName());
        // The same cached-inflate rule as the cancelled branch, since both branches share this
        // stub.
        if (addressInfoView == null) {
            addressInfoView = addressInfoVS.inflate();
        }
        findAddressInfoView(addressInfoView, model);
        intercityOrderDetailPriceLL.setVisibility(View.VISIBLE);
        intercityOrderDetailPriceTv.setText(String.format("%.2f", model.getNeed_price()));
    }


    @Override
    public void resultIntercitySubmitEvaluate(String result) {
        // The toast needs a context, but the reload and the dismissal of the evaluation dialog run
        // even when the fragment is detached.
        if (getContext() != null) {
            UIToast.showToast(getContext(), "评价成功!");
        }
        loadDetaild(commonId);
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
    }

    @Override
    public void resultPassengerNotice(IntercityNoticeModel model) {
        if (model == null) {
            return;
        }
        // The key must be non-null. It is split on semicolons into numbered notices with 0-based
        // ids and 1-based positions, so "a;b" gives two notices at positions 1 and 2. The list is
        // cleared first so a second fetch does not duplicate entries.
        String[] key = model.getKey().split(";");
        noticeModels.clear();
        for (int i = 0; i < key.length; i++) {
            IntercityOrderNoticeModel noticeModel = new IntercityOrderNoticeModel();
            noticeModel.setId(i);
            noticeModel.setPosition(i + 1);
            noticeModel.setContent(key[i]);
            noticeModels.add(noticeModel);
        }
        showNoticeDialog();
    }


    private void showNoticeDialog() {
        // The dialog is built once around the shared noticeModels list and shown again on later
        // taps.
        if (noticeDialog == null) {
            noticeDialog = new IntercityOrderNoticeDialog(getContext(), R.style.ResPermissionDialog, noticeModels, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        }
        noticeDialog.show();
    }


    @Override
    public void resultIntercityAliPay(AliModel model) {
        if (model == null) {
            return;
        }
        // Passes the payment SDK string to the wallet's Ali pay screen; the outcome comes back
        // later as a PayEvent.
        ARouter.getInstance().build("/wallet/aliPayActivity")
                .withString("orderInfo", model.getSdk()).navigation();
    }

    @Override
    public void resultIntercityWeChatPay(WeiChatModel model) {
        if (model == null) {
            return;
        }
        // Hands the WeChat payment model to the wallet's WeChat entry screen; its outcome also
        // comes back as a PayEvent.
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("WEI_CHAT_TOP_UP", model).navigation();
    }

    @Override
    public void resultIntercityBalancePay(String result) {
        // A wallet payment finishes on the server without an external screen, so success is shown
        // and the detail reloaded here rather than in receivePayEvent.
        UIToast.showToast(getActivity(), "支付成功！");
        loadDetaild(commonId);
    }

    @Override
    public void resultIntercityReOrderSubmit(IntercityReOrderModel model) {
        // Opens the booking screen with the returned order and finishes the host activity when one
        // is attached.
        Intent intent = new Intent(getContext(), IntercityReadyOrderActivity.class);
        intent.putExtra("reOrderModel", model);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }

    }


    @Override
    public void resultIntercityCancelTrip(String result) {
        if (getContext() != null) {
            UIToast.showToast(getContext(), "取消成功！");
        }
        //刷新数据并跳转到取消界面
        loadDetaild(commonId);
        Intent intent = new Intent(getContext(), IntercityCancelActivity.class);
        intent.putExtra("commonId", commonId);
        // Started for a result, so returning with RESULT_OK reloads the detail a second time
        // through CANCEL_CODE.
        startActivityForResult(intent, CANCEL_CODE);
    }

    private  void cancelOrder(String desc, int price){
        // Sends the force flag and cancel rate from the stored terms, or false and 0 when no terms
        // have been received.
        presenter.requestIntercityCancelTrip(uid, token, commonId, desc, price,mForceModel==null?false:mForceModel.isIsForce(), mForceModel==null?0:mForceModel.getCancelRate());
    }


    @Override
    public void resultCancelOrderIsForce(CancelOrderIsForceModel model) {
        if (model == null) {
            return;
        }
        mForceModel = model;
        cancelOrderDialog = new CancelOrderDialog(getActivity(), R.style.ResPermissionDialog, mForceModel, cancelOrderListener);
        if (mForceModel.isIsForce() || mForceModel.isNeedPay()) {
            if (!mForceModel.isNeedPay()) {
                cancelOrder("", mForceModel.getCancelPrice());
            } else {
                if (!cancelOrderDialog.isShowing()) {
                    cancelOrderDialog.show();
                }
            }
        } else {
            if (!cancelOrderDialog.isShowing()) {
                cancelOrderDialog.show();
            }
        }


    }

    /**
     * The detail button opens the price sheet only for statuses 0, 30 and 35. For the status
     * button, 0 opens trip payment, 10, 11, 12, 15 and 25 place the order again, and 45 opens the
     * evaluation dialog.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.intercityCheckDetailBn) {
            if (cityModel != null) {
                if (cityModel.getOrder_status() == 0 || cityModel.getOrder_status() == 30 || cityModel.getOrder_status() == 35) {
                    showPriceDetailDialog();
                }
            }
        }
        if (vid == R.id.intercityStatusBn) {
            if (cityModel == null) {
                return;
            }
            if (cityModel.getOrder_status() == 0) {
                showPayDialog(cityModel, mForceModel, true);
            }

            if (cityModel.getOrder_status() == 10 || cityModel.getOrder_status() == 11 || cityModel.getOrder_status() == 12 || cityModel.getOrder_status() == 15 || cityModel.getOrder_status() == 25) {
                reOrderSubmit(commonId);
            }
            if (cityModel.getOrder_status() == 45) {
                // The evaluation dialog is created once, and its submit button sends the typed
                // text and the selected star count.
                if (evaluateDialog == null) {
                    evaluateDialog = new IntercityEvaluateDialog(getContext(), R.style.custom_dialog2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int vid = v.getId();
                            if (vid == R.id.sub_bn) {
                                //提交评价
                                subEvaluate(evaluateDialog.getEvaluateStr(), evaluateDialog.selectRatingCount);
                            }
                        }
                    });
                }
                evaluateDialog.show();
                Window window = evaluateDialog.getWindow();
                // Clearing these window flags lets the dialog's input take focus and raise the
                // keyboard. The keyboard starts hidden, and the window resizes when it appears.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            }
        }
    }

    private void loadDetaild(int commonId) {
        // Every refresh in this class goes through here; the answer arrives in resultOrderDetail.
        presenter.requestOrderDetail(uid, token, commonId + "");
    }

    private void showPriceDetailDialog() {
        // The sheet is reused, but its content is inflated again on every open, so the prices
        // always come from the current cityModel.
        if (sheetDialog == null) {
            sheetDialog = new BottomSheetDialog(getContext());
        }
        View priceDetailView = LayoutInflater.from(getContext()).inflate(R.layout.intercity_price_detail_view, null);

        findPriceDetailView(priceDetailView);
        sheetDialog.setContentView(priceDetailView);
        if (!sheetDialog.isShowing()) {
            sheetDialog.show();
        }
    }

    private void findPriceDetailView(View view) {
        ConstraintLayout intercityDetailConstraintLayout = view.findViewById(R.id.intercityDetailCL);
        intercityDetailConstraintLayout.setVisibility(View.VISIBLE);
        ImageView intercityPriceDetailDismiss = view.findViewById(R.id.intercityPriceDetailDismissIv);
        intercityPriceDetailDismiss.setOnClickListener(viewStubClick);
        TextView intercityBasePriceTv = view.findViewById(R.id.intercityBasePriceTv);
        LinearLayout intercityPassengerNumLinearLayout = view.findViewById(R.id.intercityPassengerNumLL);
        TextView intercityPassengersNumTv = view.findViewById(R.id.intercityPassengersNumTv);
        // A chartered order shows one unit price with no passenger row. A shared order shows the
        // price per person and the passenger number field.
        if (cityModel.isIsContract()) {
            intercityBasePriceTv.setText(String.format("%.2f", cityModel.getUnit_price()) + "元");
            intercityPassengerNumLinearLayout.setVisibility(View.GONE);
        } else {
            intercityBasePriceTv.setText(String.format("%.2f", cityModel.getUnit_price()) + "元/人");
            intercityPassengerNumLinearLayout.setVisibility(View.VISIBLE);
            intercityPassengersNumTv.setText(cityModel.getPassenger_number() + "人");
        }
        TextView intercityCoupon = view.findViewById(R.id.intercityCouponTv);
        // The discount line shows the gift money when the order used it, and otherwise the coupon
        // price.
        if(cityModel.getUsedGiftMoney()){
            intercityCoupon.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(cityModel.getGiftsMoney().intValue())) + "元");
        }else{
            intercityCoupon.setText(String.format("%.2f", cityModel.getCoupon_price()) + "元");
        }

        TextView intercityNightPrice = view.findViewById(R.id.intercityNightPriceTv);
        // Only a positive overflow price is converted for display; zero or negative shows a fixed
        // 0.00.
        if (cityModel.getOverflowPrice() > 0 ) {
            intercityNightPrice.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(cityModel.getOverflowPrice())) + "元");
        } else{
            intercityNightPrice.setText("0.00元");
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        // A push message with event id 2041 that carries a notification triggers a reload; any
        // other id is ignored.
        if (event.getId() == 2041) {
            messageEvent = event.getData();
            notificationMessage = (ServiceNotificationMessage) messageEvent.getData();
            if (notificationMessage != null) {
                //更新订单信息
                loadDetaild(commonId);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveCouponEvent(CommonEvent event ) {
        // Event 2040 carries the coupon picked in the wallet picker, or null when none was chosen.
        // A chosen coupon unchecks gift money first, which, if it was checked on a trip sheet,
        // sends a no-coupon reprice before the coupon reprice. A null choice clears the coupon
        // flag and reprices.
        if (event.getId() == 2040) {
            if (event.getData() != null) {
                CommonCouponModel model = (CommonCouponModel) event.getData();
                couponId = model.getCouponId();
                useCoupon = 1;
                // The coupon reprice is sent only when a pay sheet has been built, although
                // couponId and useCoupon are updated either way.
                if( intercityPayGivingRadioButton != null ){
                intercityPayGivingRadioButton.setChecked(false);
                couponPrice(useCoupon, model.getCouponId(),false);
                }
            }else{
                useCoupon = 0;
                couponPrice(useCoupon, 0,false);
            }
        }
    }

    private void couponPrice(int isUseCoupon, int couponId, boolean isUseGifts) {
        // The reply lands in resultIntercityChooseCouponPrice, which updates the open pay sheet.
        presenter.requestIntercityChooseCouponPrice(uid,token,commonId, isUseCoupon, couponId, isUseGifts);
    }

    @Override
    public void resultIntercityChooseCouponPrice(IntercityCouponModel model) {
        if (model == null) {
            return;
        }
        // The returned coupon id is stored before the guards, so later payments use it even when
        // the sheet is not updated.
        couponId = model.getCouponId();
        if (cityModel == null) {
            return;
        }
        if (!this.getUserVisibleHint()) {
            return;
        }
        if(intercityPayPriceTv == null){
            return;
        }
        // Prices in this reply are integer amounts converted by returnMoneyDouble for display,
        // unlike the order detail's fare, which is formatted directly.
        intercityPayPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(model.getNeedPrice().intValue())));
        if (model.getCouponPrice().intValue() <= 0) {
            this.intercityPayCouponPriceBn.setText("不使用");
        } else {
            this.intercityPayCouponPriceBn.setText("优惠券已抵扣" + String.format("%.2f",NumberOperateUtil.returnMoneyDouble( model.getCouponPrice().intValue())) + "元");
        }
        intercityPayBn.setText("在线支付" + String.format( "%.2f",NumberOperateUtil.returnMoneyDouble(model.getNeedPrice().intValue())) + "元");
        int walletFen = (int) Math.round(model.getWalletMoney().doubleValue() * 100);
        // A zero need price forces the wallet and disables the online rows, just as showPayDialog
        // does for a free trip.
        if (model.getNeedPrice().intValue() == 0) {
            this.intercityPayWalletStateRb.setVisibility(View.VISIBLE);
            this.intercityPayWalletStateRb.setChecked(true);
            this.intercityPayAliRb.setVisibility(View.GONE);
            this.intercityPayAliLl.setClickable(false);
            this.intercityPayWeChatRb.setVisibility(View.GONE);
            this.intercityPayWeChatLl.setClickable(false);

        } else {
            // The rounded wallet value is compared directly with the integer need price. For
            // example, a 12.80 wallet (1280) against a need price of 1250 selects the wallet.
            if (walletFen > 0 && !(walletFen < model.getNeedPrice().intValue())) {

                this.intercityPayWalletStateRb.setChecked(true);
                this.intercityPayAliRb.setChecked(false);
                this.intercityPayWeChatRb.setChecked(false);
                this.intercityPayWeChatRb.setVisibility(View.VISIBLE);
                this.intercityPayWalletStateTv.setVisibility(View.GONE);
                this.intercityPayAliRb.setVisibility(View.VISIBLE);
                this.intercityPayWalletStateRb.setVisibility(View.VISIBLE);
            } else {
                this.intercityPayWalletStateTv.setText("余额不足");
                this.intercityPayWalletStateTv.setVisibility(View.VISIBLE);
                this.intercityPayWalletStateRb.setVisibility(View.GONE);
                this.intercityPayAliRb.setVisibility(View.VISIBLE);
                this.intercityPayWeChatRb.setVisibility(View.VISIBLE);
                this.intercityPayAliRb.setChecked(true);
            }
            // The online rows are made clickable again, which undoes an earlier zero-price state
            // after a coupon or gift change raises the price.
            this.intercityPayAliLl.setClickable(true);
            this.intercityPayWeChatLl.setClickable(true);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event subscriptions that initView registered, so no handler runs after
        // the fragment is destroyed.
        unregisterEventBus();
    }


    //取消订单 违约金余额支付
    private void cancelOrderBalancePay() {
        if (mForceModel != null) {
            // Sends the cancel price, the amount still to pay and the rate from the stored terms,
            // with 3 for the wallet method; nothing is sent without terms.
            presenter.requestCancelPriceBalancePay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(), mForceModel.getCancelRate(), 3);
        }
    }

    //取消订单 违约金微信支付
    private void cancelOrderWeChatPay() {
        if (mForceModel != null) {
            presenter.requestCancelPriceWeChatPay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(), mForceModel.getCancelRate(), 2);
        }
    }

    //取消订单 违约金支付宝支付
    private void cancelOrderAliPay() {
        if (mForceModel != null) {
            presenter.requestCancelPriceAliPay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(), mForceModel.getCancelRate(), 1);
        }
    }


    @Override
    public void resultCancelPriceBalancePay(String result) {
        // A penalty paid from the wallet needs no external screen, so only a reload follows, with
        // no toast.
        loadDetaild(commonId);
    }

    @Override
    public void resultCancelPriceWeCahtPay(WeiChatModel model) {
        if (model == null) {
            return;
        }
        // Same WeChat hand-off as the trip payment; the result returns through receivePayEvent.
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("WEI_CHAT_TOP_UP", model).navigation();

    }

    @Override
    public void resultCancelPriceAliPay(AliModel model) {
        if (model == null) {
            return;
        }
        // Same Ali hand-off as the trip payment, carrying the returned SDK string.
        ARouter.getInstance().build("/wallet/aliPayActivity")
                .withString("orderInfo", model.getSdk()).navigation();
    }
}
