/*
 * Shows a passenger's pending ride-share order while it waits for a driver, and lists nearby
 * drivers the passenger can invite or open. On creation it takes the order id and location model
 * from ARouter injection and the intent, then asks the presenter for the order detail. Only when
 * displayHitchOrderDetail stores that detail does the driver list auto-refresh, because the driver
 * query needs the detail's start location and region. Pull-to-refresh and load-more share the page
 * counter and a driver list that grows page by page. Events received on the main thread open the
 * stroke screen or an overtime dialog, and the thank-fee and cancel dialogs go through the
 * presenter, whose callbacks update or close the screen.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.model.WebSocketModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.utils.AnimatorUtil;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonChooseThankFeeDialog;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.Adapter.DriverOrderAdapter;
import app.zc.com.hitch.contract.HitchPassengerTakeOrderContract;
import app.zc.com.hitch.engine.HitchEngine;
import app.zc.com.hitch.presenter.HitchPassengerTakeOrderPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

import org.angmarch.views.NiceSpinner;

@Route(path = "/hitch/HitchPassengerTakeOrderActivity")
public class HitchPassengerTakeOrderActivity extends BaseMvpAppCompatActivity<HitchPassengerTakeOrderContract.HitchPassengerTakeOrderPresenter
        , HitchPassengerTakeOrderContract.HitchPassengerTakeOrderView>
        implements HitchPassengerTakeOrderContract.HitchPassengerTakeOrderView, View.OnClickListener {
    private final String TAG = HitchPassengerTakeOrderActivity.class.getSimpleName();

    private TextView hitchPassengerTakeOrderState;
    private Button hitchPassengerTakeOrderThankFeeModifyButton;
    private TextView hitchPassengerTakeOrderThankFee;
    private TextView hitchPassengerTakeOrderWaitingHint;
    private TextView hitchPassengerTakeOrderTime;
    private TextView hitchPassengerTakeOrderCarpooling;
    private TextView hitchPassengerTakeOrderStartLocation;
    private TextView hitchPassengerTakeOrderEndLocation;
    private TextView hitchPassengerTakeOrderCost;
    private TextView hitchPassengerTakeOrderSpreadPrice;
    private TextView hitchPassengerTakeOrderDriversCountHint;
    private NiceSpinner hitchPassengerTakeOrderNiceSpinner;
    private SmartRefreshLayout hitchPassengerTakeOrderRefreshLayout;
    private ImageView hitchPassengerTakeOrderDriversEmptyImageView;
    private RecyclerView hitchPassengerTakeOrderDriversRecyclerView;
    private Button hitchPassengerTakeOrderCostDetailButton;

    /**
     * Zero means no order is known, and loadOrderDetail then sends no request at all.
     */
    @Autowired
    public int orderId = 0;
    /**
     * One-based page number sent with each driver request; pull-to-refresh resets it to 1,
     * load-more increments it, and displayAllOrder restores the scroll position only when it is
     * above 1.
     */
    private int page = 1;

    /**
     * Last chosen thank fee multiplied by 100, kept so displayThankFee can show it; choosing 5
     * stores 500, which returnMoneyDouble then converts back for display.
     */
    private int modifiedThankFee = 0;

    /**
     * Null until the first non-null detail arrives; the driver query and the cost-detail button
     * both depend on it.
     */
    private HitchOrderDetailModel hitchOrderDetailModel;
    /**
     * Drivers from every page loaded so far; only pull-to-refresh clears it, and adapter positions
     * index into this list, not into a single page.
     */
    private List<HitchDriverOrderModel> hitchDriverOrderModels = new ArrayList<>();

    @Autowired
    public AddressModel locationAddressModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_passenger_take_order;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_cancel_going);
        mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
        mResToolBarRightButton.setOnClickListener(this);
    }

    /**
     * Called on start and again after a thank-fee change, so the screen reloads the order's
     * current detail from the presenter.
     */
    private void loadOrderDetail() {
        if (orderId != 0) {
            presenter.requestOrderDetail(uid, token, orderId);
        }
    }

    /**
     * Without the detail there is no start location or region to query with, so the else branch
     * shows the empty state and closes both refresh indicators so they do not keep spinning.
     */
    private void loadAllNearDriver() {
        if (hitchOrderDetailModel != null) {
            presenter.requestAllOrder(uid, token
                    , hitchOrderDetailModel.getStartLocal()
                    , String.valueOf(hitchOrderDetailModel.getRegionId())
                    , page, orderId);
        } else {
            showEmptyDataLayout();
            hitchPassengerTakeOrderRefreshLayout.finishRefresh();
            hitchPassengerTakeOrderRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Posts two events on the default EventBus: one carrying a MessageEvent whose url includes the
     * current uid, one with only an id. This method only posts them and does not connect itself.
     */
    private void connectSocket() {
        MessageEvent mEvent = new MessageEvent();
        mEvent.setUrl("wss://socket.hitch-service.example/ws/frPassenger?id=" + uid);
        EventBus.getDefault().post(new CommonEvent<>(2027, mEvent));

        EventBus.getDefault().post(new CommonEvent<>(2029));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection runs first, so the intent reads below can override the injected values.
        ARouter.getInstance().inject(this);
        // Registration here pairs with unregisterEventBus in onDestroy, so receiveMessageEvent
        // only runs while this screen exists.
        registerEventBus();

        hitchPassengerTakeOrderState = findViewById(R.id.hitchPassengerTakeOrderState);
        hitchPassengerTakeOrderThankFeeModifyButton = findViewById(R.id.hitchPassengerTakeOrderThankFeeModifyButton);
        hitchPassengerTakeOrderThankFeeModifyButton.setOnClickListener(this);
        hitchPassengerTakeOrderThankFee = findViewById(R.id.hitchPassengerTakeOrderThankFee);
        hitchPassengerTakeOrderWaitingHint = findViewById(R.id.hitchPassengerTakeOrderWaitingHint);
        hitchPassengerTakeOrderTime = findViewById(R.id.hitchPassengerTakeOrderTime);
        hitchPassengerTakeOrderCarpooling = findViewById(R.id.hitchPassengerTakeOrderCarpooling);
        hitchPassengerTakeOrderStartLocation = findViewById(R.id.hitchPassengerTakeOrderStartLocation);
        hitchPassengerTakeOrderEndLocation = findViewById(R.id.hitchPassengerTakeOrderEndLocation);
        hitchPassengerTakeOrderCost = findViewById(R.id.hitchPassengerTakeOrderCost);
        hitchPassengerTakeOrderSpreadPrice = findViewById(R.id.hitchPassengerTakeOrderSpreadPrice);
        hitchPassengerTakeOrderDriversCountHint = findViewById(R.id.hitchPassengerTakeOrderDriversCountHint);
        hitchPassengerTakeOrderNiceSpinner = findViewById(R.id.hitchPassengerTakeOrderNiceSpinner);
        hitchPassengerTakeOrderRefreshLayout = findViewById(R.id.hitchPassengerTakeOrderRefreshLayout);
        hitchPassengerTakeOrderDriversEmptyImageView = findViewById(R.id.hitchPassengerTakeOrderDriversEmptyImageView);
        hitchPassengerTakeOrderDriversRecyclerView = findViewById(R.id.hitchPassengerTakeOrderDriversRecyclerView);

        hitchPassengerTakeOrderCostDetailButton = findViewById(R.id.hitchPassengerTakeOrderCostDetailButton);
        hitchPassengerTakeOrderCostDetailButton.setOnClickListener(this);

        // orderId falls back to its current value when the extra is absent, while
        // locationAddressModel is overwritten and becomes null if that extra is missing.
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", orderId);
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }

        //实例化下拉刷新
        hitchPassengerTakeOrderRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // A refresh starts from the first page with an empty list, so stale drivers are not
            // mixed with the new results.
            page = 1;
            hitchDriverOrderModels.clear();
            hideEmptyDataLayout();
            loadAllNearDriver();
        });

        //实例化上拉加载
        hitchPassengerTakeOrderRefreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
            // Load-more only advances the page; displayAllOrder appends the new page to the
            // drivers already held.
            page++;
            loadAllNearDriver();
        });

        // The loading-dot animation on the state text runs until onDestroy cancels it.
        AnimatorUtil.getInstance().startLoadingDotAnimator(hitchPassengerTakeOrderState);
        // Only the detail is requested here; the driver list is loaded once
        // displayHitchOrderDetail triggers the auto-refresh.
        loadOrderDetail();
        initSortSpinner();
        connectSocket();
    }

    @Override
    public HitchPassengerTakeOrderContract.HitchPassengerTakeOrderPresenter initPresenter() {
        presenter = new HitchPassengerTakeOrderPresenterImpl();
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the spinner with four sort labels; no selection listener is attached here, so the
     * chosen label does not change the driver request.
     */
    private void initSortSpinner() {
        List<String> dataset = new LinkedList<>(Arrays.asList(getResources().getString(R.string.res_ai_sort)
                , getResources().getString(R.string.res_distance_sort)
                , getResources().getString(R.string.res_highest_amount)
                , getResources().getString(R.string.res_fastest_depart)
        ));
        hitchPassengerTakeOrderNiceSpinner.attachDataSource(dataset);
    }

    /**
     * Held so that repeated overtime notices open only one dialog; showOrderCancelDialog does
     * nothing while it is non-null.
     */
    private CommonDialog orderCancelDialog;

    private void showOrderCancelDialog(String content) {
        if (orderCancelDialog == null) {
            orderCancelDialog = CommonDialog.getInstance().init(this)
                    .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                    .setContent(content)
                    .setRightButtonHide(true)
                    .setOnNegativeClickListener(R.string.res_got_it, ((dialog, clickedView) -> {
                        dialog.dismiss();
                        // Cleared before finishing so the null check in showOrderCancelDialog
                        // stays accurate.
                        orderCancelDialog = null;
                        finish();
                    })).show();
        }
    }

    /**
     * Runs on the main thread because both handled cases touch views or start activities.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> commonEvent) {
        switch (commonEvent.getId()) {
            // Only logs the order id and status carried in the socket payload; nothing on screen
            // changes.
            case 2038:
                if (commonEvent.getData() != null) {
                    WebSocketModel webSocketModel = (WebSocketModel) commonEvent.getData().getData();
                    webSocketModel.getOrderId();
                    LogUtils.d(TAG, "orderId " + webSocketModel.getOrderId() + "orderStatus " + webSocketModel.getOrderStatus());
                }
                break;
            case 2041:
                MessageEvent messageEvent = commonEvent.getData();
                // The notification is matched by substring against localized resource strings, so
                // it only takes effect when the text contains those strings in the device's
                // language.
                ServiceNotificationMessage serviceNotificationMessage = (ServiceNotificationMessage) messageEvent.getData();
                if (serviceNotificationMessage.notificationContent.contains(getString(R.string.res_your_order_is_grab_order_success_by_driver))) {
                    // A driver took the order: open the stroke screen with the order id and
                    // location, and finish so Back does not return to the waiting screen.
                    Intent mOrderOnWayIntent = new Intent(this, HitchPassengerStrokeActivity.class);
                    mOrderOnWayIntent.putExtra("orderId", this.orderId);
                    mOrderOnWayIntent.putExtra("locationAddressModel", locationAddressModel);
                    startActivity(mOrderOnWayIntent);
                    finish();
                } else if (serviceNotificationMessage.notificationContent.contains(getString(R.string.res_hitch_order_over_time_cancel_order))) {
                    // An overtime notice shows a one-button dialog whose button closes this
                    // screen.
                    showOrderCancelDialog(getString(R.string.res_your_order_have_overtime_order_is_canceled));
                }
                break;
        }
    }

    /**
     * The chosen fee goes two ways: modifiedThankFee keeps it times 100 for display, and the
     * request sends returnMoneyFen(thankFee); the server answer arrives in displayThankFee.
     */
    private void showModifyThankFeeDialog() {
        CommonChooseThankFeeDialog commonChooseThankFeeDialog = CommonChooseThankFeeDialog.Builder.build();
        commonChooseThankFeeDialog.setOnThankFeeSelectListener((int thankFee) -> {
            modifiedThankFee = (thankFee * 100);
            presenter.requestModifyThankFee(uid, token, NumberOperateUtil.returnMoneyFen(thankFee), orderId);
        });
        commonChooseThankFeeDialog.show((getSupportFragmentManager())
                , HitchPassengerTakeOrderActivity.class.getSimpleName());
    }

    /**
     * The positive button only dismisses; the negative button confirms and calls the engine's
     * requestCancelOrder directly, with the result reported through displayCancelResult.
     */
    private void showCancelOrderDialog() {
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setHideTitleIcon(true)
                .setContent(getString(R.string.res_are_you_sure_cancel_this_stroke))
                .setOnPositiveClickListener(R.string.res_think_about_it_again, (dialog, clickedView) -> {
                    dialog.dismiss();
                })
                .setOnNegativeClickListener(R.string.res_confirm_cancel, (dialog, clickedView) -> {
                    dialog.dismiss();
                    ((HitchEngine) presenter.engine()).requestCancelOrder(uid, token, orderId);
                }).show();
    }

    /**
     * Dispatches by view id: the toolbar left button finishes the screen, and the other ids open
     * the cancel confirmation, the cost detail or the thank-fee dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
        if (v.getId() == R.id.resToolBarRightButton) {
            showCancelOrderDialog();
        } else if (v.getId() == R.id.hitchPassengerTakeOrderCostDetailButton) {
            // The cost detail needs the loaded detail model, so a tap before it arrives does
            // nothing.
            if (hitchOrderDetailModel != null) {
                Intent hitchPayDetailIntent = new Intent(this, HitchPayDetailActivity.class);
                hitchPayDetailIntent.putExtra("orderId", orderId);
                hitchPayDetailIntent.putExtra("hitchOrderDetailModel", hitchOrderDetailModel);
                hitchPayDetailIntent.putExtra("locationAddressModel", locationAddressModel);
                startActivity(hitchPayDetailIntent);
            }
        } else if (v.getId() == R.id.hitchPassengerTakeOrderThankFeeModifyButton) {
            showModifyThankFeeDialog();
        }
    }

    @Override
    public void displayCancelResult(String cancelMessage) {
        // A null message counts as failure: a toast is shown and the screen stays open. Any
        // non-null string counts as success and closes the screen.
        if (cancelMessage == null) {
            UIToast.showToast(getBaseContext(), getText(R.string.res_cancel_failed));
            return;
        }
        UIToast.showToast(getBaseContext(), String.format("%s", getString(R.string.res_cancel_success)));
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while the empty image shows.
     */
    private void showEmptyDataLayout() {
        hitchPassengerTakeOrderDriversEmptyImageView.setVisibility(View.VISIBLE);
        hitchPassengerTakeOrderDriversRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void hideEmptyDataLayout() {
        hitchPassengerTakeOrderDriversEmptyImageView.setVisibility(View.INVISIBLE);
        hitchPassengerTakeOrderDriversRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayHitchOrderDetail(HitchOrderDetailModel hitchOrderDetailModel) {
        if (hitchOrderDetailModel != null) {
            this.hitchOrderDetailModel = hitchOrderDetailModel;
            // Must follow the assignment above: autoRefresh fires the refresh listener, whose
            // loadAllNearDriver reads this field to build the driver query.
            hitchPassengerTakeOrderRefreshLayout.autoRefresh();
            hitchPassengerTakeOrderThankFee.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(hitchOrderDetailModel.getThankPrice())));
            String preHint = getString(R.string.res_waiting_until_departure_time_order_acceptance_rate_increased);
            // The hint's placeholder is filled with a fixed 30 followed by the percent string.
            hitchPassengerTakeOrderWaitingHint.setText(String.format(preHint, String.format("%d%s", 30, getString(R.string.res_percent))));
            // compareTime returns a day marker in [0] and a time text in [1]. An empty marker
            // shows the time alone, "0" prefixes today and "1" prefixes tomorrow. Any other marker
            // leaves the text as it was.
            String[] mDateTime = DateUtil.compareTime(hitchOrderDetailModel.getOrderTime());
            if (StringUtil.isEmpty(mDateTime[0])) {
                hitchPassengerTakeOrderTime.setText(mDateTime[1]);
            } else {
                if (mDateTime[0].equals("0")) {
                    //如果是今天
                    hitchPassengerTakeOrderTime.setText(String.format("%s%s%s", getString(R.string.res_today), getString(R.string.res_backspace), mDateTime[1]));
                } else if (mDateTime[0].equals("1")) {
                    //如果是明天
                    hitchPassengerTakeOrderTime.setText(String.format("%s%s%s", getString(R.string.res_tomorrow), getString(R.string.res_backspace), mDateTime[1]));
                }
            }

            // An order type of 1 uses the carpooling text and any other value uses the alone text,
            // both filled with the people count.
            if (hitchOrderDetailModel.getOrderType() == 1) {
                hitchPassengerTakeOrderCarpooling.setText(String.format(getString(R.string.res_some_people_carpooling), hitchOrderDetailModel.getPeopleCount()));
            } else {
                hitchPassengerTakeOrderCarpooling.setText(String.format(getString(R.string.res_some_people_alone), hitchOrderDetailModel.getPeopleCount()));
            }
            hitchPassengerTakeOrderStartLocation.setText(hitchOrderDetailModel.getStartName());
            hitchPassengerTakeOrderEndLocation.setText(hitchOrderDetailModel.getArriveName());
            // Prices come from the model in a stored unit and are converted by NumberOperateUtil
            // for display.
            hitchPassengerTakeOrderCost.setText(NumberOperateUtil.returnMoneyString(hitchOrderDetailModel.getOrderPrice()));
            hitchPassengerTakeOrderSpreadPrice.setText(String.format(getString(R.string.res_return_after_carpooling_success)
                    , NumberOperateUtil.returnMoneyDouble(hitchOrderDetailModel.getPriceSpread())));
        }
    }

    @Override
    public void displayAllOrder(List<HitchDriverOrderModel> hitchDriverOrderModels) {
        // The argument is only the page just fetched, while the field of the same name holds every
        // page; both refresh indicators are closed whatever the page held.
        LogUtils.d(TAG, "size " + hitchDriverOrderModels.size());
        hitchPassengerTakeOrderRefreshLayout.finishRefresh();
        hitchPassengerTakeOrderRefreshLayout.finishLoadmore();
        if (hitchDriverOrderModels.size() > 0) {
            hideEmptyDataLayout();
            // The page is appended first, then a new adapter is built over the whole accumulated
            // list on every page.
            this.hitchDriverOrderModels.addAll(hitchDriverOrderModels);
            DriverOrderAdapter driverOrderAdapter = new DriverOrderAdapter(this.hitchDriverOrderModels
                    , R.layout.hitch_driver_order_view);
            driverOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View childView, int position) {
                    // Position indexes the accumulated list, which backs the adapter, so it
                    // matches the tapped row.
                    HitchDriverOrderModel hitchDriverOrderModel = HitchPassengerTakeOrderActivity.this.hitchDriverOrderModels.get(position);
                    if (childView.getId() == R.id.hitchDriverOrderViewInviteButton) {
                        //邀请司机
                        presenter.requestInviteDriverTakeOrder(uid, token, orderId, hitchDriverOrderModel.getCommonId(), new BaseObserver<String>(presenter.getView()) {
                            @Override
                            public void onSuccess(String data) {
                                HitchPassengerTakeOrderActivity.this.hitchDriverOrderModels.get(position).setIsInvite(1);
                                driverOrderAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(String errorMsg) {

                            }
                        });
                    } else {
                        // Whether or not the driver was invited, the stroke screen opens with the
                        // order id, this driver, a userKind of 2007 and the location model, and
                        // this screen finishes.
                        if (hitchDriverOrderModel.getIsInvite() == 1) {
                            Intent mOrderOnWayIntent = new Intent(HitchPassengerTakeOrderActivity.this, HitchPassengerStrokeActivity.class);
                            mOrderOnWayIntent.putExtra("orderId", HitchPassengerTakeOrderActivity.this.orderId);
                            mOrderOnWayIntent.putExtra("driverOrderModel", hitchDriverOrderModel);
                            mOrderOnWayIntent.putExtra("userKind", 2007);
                            mOrderOnWayIntent.putExtra("locationAddressModel", locationAddressModel);
                            startActivity(mOrderOnWayIntent);
                            finish();
                        } else {
                            Intent mOrderOnWayIntent = new Intent(HitchPassengerTakeOrderActivity.this, HitchPassengerStrokeActivity.class);
                            mOrderOnWayIntent.putExtra("orderId", HitchPassengerTakeOrderActivity.this.orderId);
                            mOrderOnWayIntent.putExtra("driverOrderModel", hitchDriverOrderModel);
                            mOrderOnWayIntent.putExtra("userKind", 2007);
                            mOrderOnWayIntent.putExtra("locationAddressModel", locationAddressModel);
                            startActivity(mOrderOnWayIntent);
                            finish();
                        }
                    }
                }
            });
            // The old manager's state is saved before it is replaced, so a load-more keeps the
            // scroll position instead of jumping to the top; page 1 always starts at the top.
            RecyclerView.LayoutManager oldLayoutManager = hitchPassengerTakeOrderDriversRecyclerView.getLayoutManager();
            Parcelable listState = oldLayoutManager != null ? oldLayoutManager.onSaveInstanceState() : null;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            hitchPassengerTakeOrderDriversRecyclerView.setLayoutManager(linearLayoutManager);
            hitchPassengerTakeOrderDriversRecyclerView.setAdapter(driverOrderAdapter);
            if (listState != null && page > 1) {
                linearLayoutManager.onRestoreInstanceState(listState);
            }
            driverOrderAdapter.notifyDataSetChanged();
        } else {
            // An empty page shows the empty state only if nothing is held yet, so an empty later
            // page keeps earlier drivers visible.
            if (this.hitchDriverOrderModels.isEmpty()) {
                showEmptyDataLayout();
            }
        }
    }

    /**
     * Required by the view contract; this screen ignores route data.
     */
    @Override
    public void displayRoutes(List<HitchCommonRouteModel> hitchCommonRouteModels) {

    }

    @Override
    public void displayThankFee(int thankFee) {
        // The argument is not used: the detail is reloaded, which also refreshes the driver list,
        // and the fee shown is modifiedThankFee from the dialog.
        loadOrderDetail();
        hitchPassengerTakeOrderThankFee.setText(String.format(getString(R.string.res_double_amount_text), NumberOperateUtil.returnMoneyDouble(modifiedThankFee)));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events reaching a destroyed screen, and the loading-dot animation
        // started in initView is cancelled.
        super.onDestroy();
        unregisterEventBus();
        AnimatorUtil.getInstance().cancelLoadingDotAnimator();
    }
}
