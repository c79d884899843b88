/*
 * Shows a driver's pending hitch order and a paged list of passenger orders the driver can take,
 * and lets the driver cancel the trip. initView reads the launch extras, fills the order header,
 * ties pull-to-refresh and load-more to loadAllPassengerOrder, and starts the first refresh. The
 * presenter answers through displayAllPassengerOrder, which appends each page to
 * hitchPassengerOrderModels and builds the adapter once. The page counter and that list are the
 * state shared by those handlers. EventBus messages start the socket subscription and trigger a
 * refresh when a passenger invitation arrives.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.HitchPassengerOrderModel;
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
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchDriverTakeOrderContract;
import app.zc.com.hitch.presenter.HitchDriverTakeOrderPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

import org.angmarch.views.NiceSpinner;

/**
 * <p>
 * Description:顺风车司机接单activity<br>
 * </p>
 */
@Route(path = "/hitch/HitchDriverTakeOrderActivity")
public class HitchDriverTakeOrderActivity
            extends BaseMvpAppCompatActivity<HitchDriverTakeOrderContract.HitchDriverTakeOrderPresenter, HitchDriverTakeOrderContract.HitchDriverTakeOrderView>
            implements HitchDriverTakeOrderContract.HitchDriverTakeOrderView,
                                        View.OnClickListener{

    //TAG
    private final String TAG = HitchDriverTakeOrderActivity.class.getSimpleName();

    //声明控件
    private TextView hitchDriverTakeOrderState,
                            hitchDriverTakeOrderSmallTitle,
                            hitchDriverTakeOrderTodayTime,
                            hitchDriverTakeOrderPassengerCount,
                            hitchDriverTakeOrderStartLocation,
                            hitchDriverTakeOrderEndLocation;

    //声明控件
    private NiceSpinner hitchDriverTakeOrderSortNiceSpinner;

    //声明控件no driver
    private ImageView hitchDriverTakeOrderDriversEmptyImageView;

    //声明控件
    private SmartRefreshLayout hitchDriverTakeOrderRefreshLayout;
    /**
     * Its adapter stays null until the first non-empty page arrives, so every caller checks
     * getAdapter() for null before notifying it.
     */
    private RecyclerView hitchDriverTakeOrderDriversRecyclerView;

    //声明参数
    @Autowired
    public int orderId = 0;
    /**
     * These launch extras are filled first by ARouter's injection and then read again from the
     * Intent in initView. orderId stays 0 when no order id was passed, and loadAllPassengerOrder
     * then sends no request at all.
     */
    @Autowired
    public Date orderDate;
    @Autowired
    public AddressModel startAddressModel;
    @Autowired
    public AddressModel endAddressModel;
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * Shown in the header. initView sets it to 1 when the Intent has no passengerCount extra.
     */
    @Autowired
    public int passengerCount;
    //页数从1开始
    private int page = 1;



    //乘客订单集合
    private List<HitchPassengerOrderModel> hitchPassengerOrderModels = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_driver_take_order;
    }

    /**
     * The listeners are attached and the extras read before displayOrderInfo and autoRefresh run.
     * The header needs the fields, and the refresh needs its listener already in place.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the @Autowired fields through the generated injector. The block further down reads
        // the same extras again.
        ARouter.getInstance().inject(this);
        // Paired with the unregister call in onDestroy, so receiveMessageEvent only gets events
        // while this activity is alive.
        registerEventBus();
        //控件初始化
        hitchDriverTakeOrderState = findViewById(R.id.hitchDriverTakeOrderState);
        hitchDriverTakeOrderSmallTitle = findViewById(R.id.hitchDriverTakeOrderSmallTitle);
        hitchDriverTakeOrderTodayTime = findViewById(R.id.hitchDriverTakeOrderTodayTime);
        hitchDriverTakeOrderPassengerCount = findViewById(R.id.hitchDriverTakeOrderPassengerCount);
        hitchDriverTakeOrderStartLocation = findViewById(R.id.hitchDriverTakeOrderStartLocation);
        hitchDriverTakeOrderEndLocation = findViewById(R.id.hitchDriverTakeOrderEndLocation);
        //初始化控件
        hitchDriverTakeOrderSortNiceSpinner = findViewById(R.id.hitchDriverTakeOrderSortNiceSpinner);
        //初始化控件
        hitchDriverTakeOrderDriversEmptyImageView = findViewById(R.id.hitchDriverTakeOrderDriversEmptyImageView);
        hitchDriverTakeOrderRefreshLayout = findViewById(R.id.hitchDriverTakeOrderRefreshLayout);
        hitchDriverTakeOrderDriversRecyclerView = findViewById(R.id.hitchDriverTakeOrderDriversRecyclerView);
        //刷新数据
        hitchDriverTakeOrderRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // The adapter is notified only when there were rows to drop and an adapter already
            // exists. Otherwise nothing on screen shows old data.
            if (!hitchPassengerOrderModels.isEmpty()) {
                hitchPassengerOrderModels.clear();
                if (hitchDriverTakeOrderDriversRecyclerView.getAdapter() != null) {
                    hitchDriverTakeOrderDriversRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            // The empty image is hidden while reloading. displayAllPassengerOrder shows it again
            // if the result is null or empty and no rows remain.
            hideEmptyLayout();
            loadAllPassengerOrder();
        });
        //加载更多
        hitchDriverTakeOrderRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            loadAllPassengerOrder();
        });
        //初始化sort spinner
        initDriverTakeOrderSortNiceSpinner();
        //设置文字
        hitchDriverTakeOrderSmallTitle.setText(String.format(getString(R.string.res_waiting_until_departure_time_order_acceptance_rate_increased), String.format("%d%s", 30, getString(R.string.res_percent))));
        //开启小点点
        AnimatorUtil.getInstance().startLoadingDotAnimator(hitchDriverTakeOrderState);

        // Reads the extras a second time after injection. A missing object extra yields null here
        // too, so the header checks for null.
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", orderId);
            orderDate = (Date) getIntent().getSerializableExtra("orderDate");
            startAddressModel = (AddressModel) getIntent().getParcelableExtra("startAddressModel");
            endAddressModel = (AddressModel) getIntent().getParcelableExtra("endAddressModel");
            locationAddressModel = (AddressModel) getIntent().getParcelableExtra("locationAddressModel");
            // Unlike the injector, a missing passengerCount extra gives 1 here rather than keeping
            // the field's current value.
            passengerCount = getIntent().getIntExtra("passengerCount", 1);
        }
        //展示订单基本信息
        displayOrderInfo();

        //刷新数据
        hitchDriverTakeOrderRefreshLayout.autoRefresh();

        //连接socket
        connectSocket();
    }

    /**
     * Both toolbar buttons route to onClick. The left one closes the screen and the right one
     * opens the cancel dialog.
     */
    @Override
    public void initBarView() {
        //设置状态栏背景
        setStatusBarColor(R.color.res_md_white);

        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_cancel_going);
        mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
        mResToolBarRightButton.setOnClickListener(this);
    }

    @Override
    public HitchDriverTakeOrderContract.HitchDriverTakeOrderPresenter initPresenter() {
        presenter = new HitchDriverTakeOrderPresenterImpl();
        return presenter;
    }

    /**
     * <p>Description: 连接socket </P>
     */
    private void connectSocket() {
        //订阅发单的通知
        MessageEvent<String> event = new MessageEvent<>();
        // The subscription address carries the current uid as its id parameter.
        event.setUrl("wss://socket.rides.example/ws/frPassenger?id=" + uid);
        // Two events are posted, the first with the MessageEvent carrying that address and the
        // second with only an id. This activity's own handler acts on neither id, only on 2038 and
        // 2041.
        EventBus.getDefault().post(new CommonEvent<>(2027,event));
        EventBus.getDefault().post(new CommonEvent<>(2029));
        LogUtils.d(TAG," uid " + uid);
    }

    /**
     * 事件订阅
     * @param event 订阅
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        switch (event.getId()) {
            //socket event
            case 2038:
                // A socket event only logs the order id and status. It changes no view and no
                // field.
                MessageEvent<WebSocketModel> orderModelMessageEvent = event.getData();
                if (orderModelMessageEvent != null) {
                    WebSocketModel webSocketModel = orderModelMessageEvent.getData();
                    int currentOrderId = webSocketModel.getOrderId();
                    LogUtils.d(TAG,"orderId " + currentOrderId + "orderStatus " + webSocketModel.getOrderStatus());
                }
                break;
            //乘客邀请司机抢单通知
            case 2041:
                // A refresh happens only when the notification text contains the invitation
                // resource string. A null event, a null message or empty text only logs.
                MessageEvent<ServiceNotificationMessage> serviceNotificationMessageEvent = event.getData();
                if (serviceNotificationMessageEvent != null) {
                    ServiceNotificationMessage serviceNotificationMessage = serviceNotificationMessageEvent.getData();
                    if (serviceNotificationMessage != null && !StringUtil.isEmpty(serviceNotificationMessage.notificationContent)) {
                        //如果 乘客邀请司机抢单 刷新数据
                        if (serviceNotificationMessage.notificationContent.contains(getString(R.string.res_passenger_invite_you_grab_order))) {
                            // Reloads from page 1 through the refresh listener, which clears the
                            // current rows first.
                            hitchDriverTakeOrderRefreshLayout.autoRefresh();
                        }
                    }
                }
                LogUtils.d(TAG,"notification " + String.valueOf(serviceNotificationMessageEvent));
                break;
            default:
                break;
        }
    }

    /**
     * <p>Description: 展示顺风车订单基本信息 </P>
     */
    private void displayOrderInfo() {
        //日期 时间 展示
        if (orderDate != null) {
            // The first element picks the prefix. Empty shows only the second element, "0" adds
            // the today prefix and "1" adds the tomorrow prefix. Any other value leaves the text
            // view as the layout set it.
            String[] orderCreateTime = DateUtil.compareTimeUseMillisecond(orderDate.getTime());
            if (StringUtil.isEmpty(orderCreateTime[0])) {
                hitchDriverTakeOrderTodayTime.setText(orderCreateTime[1]);
            } else if (orderCreateTime[0].equals("0")) {
                hitchDriverTakeOrderTodayTime.setText(String.format("%s%s%s", getString(R.string.res_today), getString(R.string.res_backspace), orderCreateTime[1]));
            } else if (orderCreateTime[0].equals("1")) {
                hitchDriverTakeOrderTodayTime.setText(String.format("%s%s%s", getString(R.string.res_tomorrow), getString(R.string.res_backspace), orderCreateTime[1]));
            }
        }
        //乘车人数 展示
        hitchDriverTakeOrderPassengerCount.setText(String.format(getString(R.string.res_busload_with_passenger_format), passengerCount));
        //起点 终点展示
        if (startAddressModel != null && startAddressModel.getLocationEvent() != null) {
            hitchDriverTakeOrderStartLocation.setText(startAddressModel.getLocationEvent().getAddress());
        }
        if (endAddressModel != null && endAddressModel.getLocationEvent() != null) {
            hitchDriverTakeOrderEndLocation.setText(endAddressModel.getLocationEvent().getAddress());
        }
    }

    /**
     * <p>Description: 初始化司机等待接单页面 下拉spinner的DataSet </P>
     */
    private void initDriverTakeOrderSortNiceSpinner() {
        // The four sort labels become the spinner's items in this order. The LinkedList holds them
        // in a mutable list rather than the fixed-size one from Arrays.asList.
        List<String> orderSort = new LinkedList<>(Arrays.asList(getResources().getString(R.string.res_ai_sort),
                                                                                        getResources().getString(R.string.res_distance_sort),
                                                                                        getResources().getString(R.string.res_highest_amount),
                                                                                        getResources().getString(R.string.res_fastest_depart)));
        hitchDriverTakeOrderSortNiceSpinner.attachDataSource(orderSort);
    }

    /**
     * <p>Description: 弹出取消订单对话框 </P>
     */
    private void showCancelOrderDialog() {
        // Confirm dismisses the dialog and sends the cancel request. On success
        // displayCancelStrokeOrder closes the whole screen. The negative button only dismisses.
        CommonDialog.getInstance().init(HitchDriverTakeOrderActivity.this)
                                                    .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                                                    .setContent(getString(R.string.res_are_you_sure_cancel_this_stroke))
                                                    .setHideTitleIcon(true)
                                                    .setOnPositiveClickListener(R.string.res_confirm_cancel,(dialog, btn) -> {
                                                        dialog.dismiss();
                                                        // Uses the uid and token from the base activity. The
                                                        // presenter reports success through
                                                        // displayCancelStrokeOrder.
                                                        presenter.requestCancelStrokeOrder(uid, token, orderId);
                                                    })
                                                    .setOnNegativeClickListener(R.string.res_got_it,(dialog, btn) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .show();
    }

    /**
     * <p>Description: 拉取活动中的所有顺风车订单 </P>
     * <p>uid：用户标识；</p>
     * <p>token：用户标识；</p>
     * <p>regionId：城市；</p>
     * <p>page：页数；</p>
     */
    private void loadAllPassengerOrder() {
        //如果发单成功进行拉取列表
        if (orderId != 0) {
            // Each request carries the current page and the driver's location model. The result
            // comes back through displayAllPassengerOrder, which stops the indicators.
            presenter.requestAllPassengerOrder(uid, token, regionId, page, orderId, locationAddressModel);
        } else {
            // With no order there is no request and so no response to stop the indicators. The
            // page returns to 1 and both the refresh and load-more indicators are stopped here.
            page = 1;
            hitchDriverTakeOrderRefreshLayout.finishRefresh();
            hitchDriverTakeOrderRefreshLayout.finishLoadmore();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two toolbar button ids are handled. Clicks from any other view registered here
        // do nothing.
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.resToolBarRightButton) {
            showCancelOrderDialog();
        }
    }

    @Override
    public void displayCancelStrokeOrder(String msg) {
        // The msg argument is not shown. The toast always uses the fixed success text before the
        // screen closes.
        UIToast.showToast(getBaseContext(), getText(R.string.res_cancel_success));
        finish();
    }

    /**
     * <p>Description: 显示无司机页面 </P>
     */
    private void showEmptyLayout() {
        // INVISIBLE keeps the list's layout space, so swapping between the list and the empty
        // image does not shift the page.
        hitchDriverTakeOrderDriversEmptyImageView.setVisibility(View.VISIBLE);
        hitchDriverTakeOrderDriversRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * <p>Description: 隐藏无司机页面 </P>
     */
    private void hideEmptyLayout() {
        hitchDriverTakeOrderDriversEmptyImageView.setVisibility(View.INVISIBLE);
        hitchDriverTakeOrderDriversRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * <p>Description: 前往顺风车行程 </P>
     * @param orderId 订单号
     */
    private void goToHitchStroke(int orderId) {
        // The orderId parameter shadows the field, so the caller's value is sent. No passenger
        // order model is attached, unlike the row click.
        Intent intent = new Intent(HitchDriverTakeOrderActivity.this, HitchStrokeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("locationAddressModel", locationAddressModel);
        intent.putExtra("userKind", 2006);
        startActivity(intent);
    }

    /**
     * <p>Description: 展示乘客信息 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayPassengerInfo(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        // The placeholder avatar shows while the thumbnail loads. The view at that id must be a
        // CircleImageView or the cast fails.
        Glide.with(getBaseContext()).load(hitchPassengerOrderModel.getAvatarThumb()).placeholder(R.mipmap.res_default_avatars).into((CircleImageView)holder.getView(R.id.hitchPassengerOrderViewCircleImageView));
        //手机号后四位
        holder.setText(R.id.hitchPassengerOrderViewPassengerName, String.format(getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(hitchPassengerOrderModel.getPassengerPhone())));
        // The name line shows the tail of the passenger's phone from StringUtil.subEndFour inside
        // the format resource. The score is turned into a string with String.valueOf.
        holder.setText(R.id.hitchPassengerOrderViewPassengerScore, String.valueOf(hitchPassengerOrderModel.getPoint()));
    }

    /**
     * <p>Description: 展示乘客下的时间信息 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayOrderTime(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        //时间 日期展示
        String[] orderCreateTime = DateUtil.compareTime(hitchPassengerOrderModel.getStartTime());
        // Unlike the header, any first value other than empty, "0" or "1" still sets the second
        // element alone. A recycled row therefore never keeps a previous order's time.
        if (StringUtil.isEmpty(orderCreateTime[0])) {
            holder.setText(R.id.hitchPassengerOrderViewOrderTime, orderCreateTime[1]);
        } else if (orderCreateTime[0].equals("0")) {
            holder.setText(R.id.hitchPassengerOrderViewOrderTime, String.format("%s%s%s", getString(R.string.res_today), getString(R.string.res_backspace), orderCreateTime[1]));
        } else if (orderCreateTime[0].equals("1")) {
            holder.setText(R.id.hitchPassengerOrderViewOrderTime, String.format("%s%s%s", getString(R.string.res_tomorrow), getString(R.string.res_backspace), orderCreateTime[1]));
        } else {
            holder.setText(R.id.hitchPassengerOrderViewOrderTime, orderCreateTime[1]);
        }
    }

    /**
     * <p>Description: 展示订单下的地址信息 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayOrderLocation(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        //起点 终点
        holder.setText(R.id.hitchPassengerOrderViewStartLocation, hitchPassengerOrderModel.getStartName());
        holder.setText(R.id.hitchPassengerOrderViewEndLocation, hitchPassengerOrderModel.getArriveName());
    }

    /**
     * <p>Description: 展示订单下的价格信息 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayOrderPrice(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        //市价展示
        holder.setText(R.id.hitchPassengerOrderViewOrderPrice, NumberOperateUtil.returnMoneyString(hitchPassengerOrderModel.getOriginalPrice()));
        //拼车价
        double carpoolMosaicPrice = NumberOperateUtil.returnMoneyDouble(hitchPassengerOrderModel.getMosaicPrice());
        holder.setText(R.id.hitchPassengerOrderViewCarpoolSuccessPrice, String.format(getString(R.string.res_carpool_success_price_with_double_yuan_format), carpoolMosaicPrice));
        //打赏费
        double carpoolThankPrice = NumberOperateUtil.returnMoneyDouble(hitchPassengerOrderModel.getThankPrice());
        holder.setText(R.id.hitchPassengerOrderViewCarpoolThankFee, String.format(getString(R.string.res_thank_fee_with_double_yuan_format), carpoolThankPrice));
    }

    /**
     * <p>Description: 展示订单下的其他信息 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayCarpoolInfo(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        //订单类型
        int isCarpool = hitchPassengerOrderModel.getOrderType();
        // An orderType of exactly 1 takes the carpool branch with getArriveDistance. Any other
        // value uses getMaybeDistance. Both are divided by 1000.0 with a scale argument of 1, so
        // 2500 gives 2.5.
        if (isCarpool == 1) {
            //拼车距离
            double carpoolDistance = NumberOperateUtil.divideReturnDouble(hitchPassengerOrderModel.getArriveDistance(), 1000.0, 1);
            // The people-count text and the distance text are joined with two backspace resource
            // strings between them.
            holder.setText(R.id.hitchPassengerOrderViewOrderInfo, String.format("%s%s%s%s", String.format(getString(R.string.res_some_people_carpooling), hitchPassengerOrderModel.getPeopleCount()),
                                                                                                                                        getString(R.string.res_backspace),
                                                                                                                                        getString(R.string.res_backspace),
                                                                                                                                        String.format(getString(R.string.res_distance_form_you_format), carpoolDistance)));
        } else  {
            //约车距离
            double carpoolDistance = NumberOperateUtil.divideReturnDouble(hitchPassengerOrderModel.getMaybeDistance(), 1000.0, 1);
            holder.setText(R.id.hitchPassengerOrderViewOrderInfo, String.format("%s%s%s%s", String.format(getString(R.string.res_some_people_alone), hitchPassengerOrderModel.getPeopleCount()),
                                                                                                                                        getString(R.string.res_backspace),
                                                                                                                                        getString(R.string.res_backspace),
                                                                                                                                        String.format(getString(R.string.res_distance_form_you_format), carpoolDistance)));
        }
    }

    /**
     * <p>Description: 展示被邀请的乘客订单 </P>
     * <p> param holder RecycleViewHolder</P>
     * <p> param hitchPassengerOrderModel 乘客订单model</P>
     */
    private void displayInviteInfo(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel) {
        //是否被邀请 0不是
        int isInvite = hitchPassengerOrderModel.getIsInvite();
        // Any nonzero isInvite counts as invited. The button then turns grey with the invited text
        // and a line background, and stops taking clicks. Otherwise it is hidden, also on a
        // recycled row.
        if (isInvite != 0) {
            //被邀请了设置文字
            holder.setViewVisibility(R.id.hitchPassengerOrderViewInviteButton, View.VISIBLE);
            holder.setTextColor(R.id.hitchPassengerOrderViewInviteButton, ContextCompat.getColor(getBaseContext(), R.color.res_md_grey_1320));
            holder.setText(R.id.hitchPassengerOrderViewInviteButton, getString(R.string.res_has_invited_take_order));
            holder.setClickable(R.id.hitchPassengerOrderViewInviteButton, false);
            //底色边框
            holder.setBackgrounResource(R.id.hitchPassengerOrderViewInviteButton, R.drawable.res_bg_line_grey_white_smaller_radius);
        } else {
            // GONE also hides the button on a recycled row that last showed an invited order.
            holder.setViewVisibility(R.id.hitchPassengerOrderViewInviteButton, View.GONE);
        }
    }

    @Override
    public void displayAllPassengerOrder(List<HitchPassengerOrderModel> allPassengerOrderList) {
        //关闭刷新
        hitchDriverTakeOrderRefreshLayout.finishRefresh();
        // Both indicators are stopped on every response, whether a refresh or a load-more started
        // it.
        hitchDriverTakeOrderRefreshLayout.finishLoadmore();
        // A null list is handled like an empty one. The empty image appears only when no rows have
        // built up, so an empty later page keeps the earlier rows on screen.
        if (allPassengerOrderList != null) {
            if (allPassengerOrderList.size() > 0) {
                //数据隐藏 stub
                hideEmptyLayout();
                //数据填充
                hitchPassengerOrderModels.addAll(allPassengerOrderList);
                // Once the adapter exists, new rows only need a notify. The layout manager and
                // adapter are built on the first non-empty page alone.
                if (hitchDriverTakeOrderDriversRecyclerView.getAdapter() != null) {
                    hitchDriverTakeOrderDriversRecyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                //乘客订单列表布局
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                hitchDriverTakeOrderDriversRecyclerView.setLayoutManager(linearLayoutManager);
                //设置ADAPTER参数
                BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<HitchPassengerOrderModel>(hitchPassengerOrderModels, R.layout.hitch_passenger_order_view) {

                    // Called for each row to bind passenger info, time, addresses, prices, carpool
                    // info and invite state, in that order. It then attaches the row's click
                    // listener.
                    @Override
                    protected void cover(BaseRecycleViewHolder holder, HitchPassengerOrderModel hitchPassengerOrderModel, int position) {
                        //展示乘客端信息
                        displayPassengerInfo(holder, hitchPassengerOrderModel);
                        //展示时间
                        displayOrderTime(holder, hitchPassengerOrderModel);
                        //展示地址
                        displayOrderLocation(holder, hitchPassengerOrderModel);
                        //展示价格
                        displayOrderPrice(holder, hitchPassengerOrderModel);
                        //展示拼车信息
                        displayCarpoolInfo(holder, hitchPassengerOrderModel);
                        //展示被邀请信息
                        displayInviteInfo(holder, hitchPassengerOrderModel);
                        //列表点击监听
                        holder.setOnItemClickListener((holder1, itemView,position1) -> {
                            //如果被邀请了跳转进行时
                            if (hitchPassengerOrderModel.getIsInvite() == 1) {
                                // A click opens HitchStrokeActivity with the driver's orderId, the
                                // tapped passenger order, the location model and user kind 2006,
                                // whether or not the row is invited.
                                Intent intent = new Intent(HitchDriverTakeOrderActivity.this, HitchStrokeActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("passengerOrderModel", hitchPassengerOrderModel);
                                intent.putExtra("locationAddressModel", locationAddressModel);
                                intent.putExtra("userKind", 2006);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HitchDriverTakeOrderActivity.this, HitchStrokeActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("passengerOrderModel", hitchPassengerOrderModel);
                                intent.putExtra("locationAddressModel", locationAddressModel);
                                intent.putExtra("userKind", 2006);
                                startActivity(intent);
                            }
                        });
                    }
                };

                //设置adapter
                hitchDriverTakeOrderDriversRecyclerView.setAdapter(adapter);
                //刷新数据
                adapter.notifyDataSetChanged();
            } else {
                //无数据，空布局显示
                if (hitchPassengerOrderModels.isEmpty()) {
                    //数据无司机 stub
                    showEmptyLayout();
                }
            }
        } else {
            //无数据，空布局显示
            if (hitchPassengerOrderModels.isEmpty()) {
                //数据无司机 stub
                showEmptyLayout();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registered in initView and stops the dot animation started there.
        unregisterEventBus();
        //关闭小点点
        AnimatorUtil.getInstance().cancelLoadingDotAnimator();
    }
}
