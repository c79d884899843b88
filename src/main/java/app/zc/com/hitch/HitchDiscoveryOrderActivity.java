/*
 * Shows a driver a paged list of passenger ride orders that can be re-sorted, and opens the trip
 * screen for a tapped order. initView fills unset state from the launching Intent, sets the title
 * and passenger hint, wires the refresh, load-more and sort listeners, and then starts the first
 * refresh. Each of those listeners changes page or sortType and calls loadOrders, which hands
 * location, category, page and sort to the presenter. displayCityAndInterCityOrders is the view
 * handler for a returned page: it stops the spinners, appends rows to the shared list that the
 * single attached adapter reads, and toggles the empty-data layout.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.HitchDiscoveryOrderSModel;
import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchDiscoveryOrderContract;
import app.zc.com.hitch.presenter.HitchDiscoveryOrderPresenterImpl;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.qiujuer.genius.ui.widget.TextView;

import org.angmarch.views.NiceSpinner;

/**
 * 类描述：顺风车发现订单页面
 */
public class HitchDiscoveryOrderActivity extends BaseMvpAppCompatActivity<HitchDiscoveryOrderContract.HitchDiscoveryOrderPresenter, HitchDiscoveryOrderContract.HitchDiscoveryOrderView>
    implements HitchDiscoveryOrderContract.HitchDiscoveryOrderView, View.OnClickListener {

    private TextView hitchDiscoveryOrderPassengerCountHint;
    private NiceSpinner hitchDiscoveryOrderNiceSpinner; // 排序
    private RecyclerView hitchDiscoveryOrderRecyclerView;
    private SmartRefreshLayout hitchDiscoveryOrderRefreshLayout;
    private LinearLayout hitchDiscoveryOrderEmptyDataLayout;


    /**
     * Stays 0 until initView reads it from the Intent, where a missing extra gives 200. Only 200
     * and 201 lead to a request in loadOrders.
     */
    private int orderType;
    /**
     * -1 means no order id was passed. It is forwarded unchanged to the trip screen when a row is
     * tapped.
     */
    private int orderId = -1;
    private AddressModel locationAddressModel;
    private int passengerCount = 0;
    /**
     * The one list that the attached adapter reads. Refresh and sort clear it in place and each
     * page is appended to it, so the same instance must be kept rather than reassigned.
     */
    private List<HitchDiscoveryOrderSModel> hitchDiscoveryOrderSModels = new ArrayList<>();
    /**
     * Zero-based page index. Refresh and a sort change reset it to 0, and load-more increments it
     * before requesting.
     */
    private int page = 0;
    /**
     * The spinner position, 0 to 3, matching the label order built in
     * initDriverTakeOrderSortNiceSpinner.
     */
    private int sortType = 0;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_discovery_order;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_city_order);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hitchDiscoveryOrderPassengerCountHint = findViewById(R.id.hitchDiscoveryOrderPassengerCountHint);
        hitchDiscoveryOrderNiceSpinner = findViewById(R.id.hitchDiscoveryOrderNiceSpinner);
        hitchDiscoveryOrderRecyclerView = findViewById(R.id.hitchDiscoveryOrderRecyclerView);
        hitchDiscoveryOrderRefreshLayout = findViewById(R.id.hitchDiscoveryOrderRefreshLayout);
        hitchDiscoveryOrderEmptyDataLayout = findViewById(R.id.hitchDiscoveryOrderEmptyDataLayout);
        hitchDiscoveryOrderEmptyDataLayout.setOnClickListener(this);

        initDriverTakeOrderSortNiceSpinner();
        // Each field is compared with its default, so Intent extras only fill values that are
        // still unset. A passenger count of 0 falls back to 0 again when the extra is missing.
        if (orderType == 0) {
            orderType = getIntent().getIntExtra("orderType", 200);
        }
        if (orderId == -1) {
            orderId = getIntent().getIntExtra("orderId", -1);
        }
        if (locationAddressModel == null) {
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }

        if (passengerCount == 0) {
            passengerCount = getIntent().getIntExtra("passengerCount", passengerCount);
        }

        // Any value other than 200 gets the intercity title, including values that loadOrders
        // never requests.
        if (orderType == 200) {
            mResToolBarCommonTitle.setText(R.string.res_city_order);
        } else {
            mResToolBarCommonTitle.setText(R.string.res_intercity_order);
        }

        displayPassengerCountHint();

        // Pull-to-refresh restarts from page 0. It clears the rows and notifies the adapter before
        // requesting, so the old rows are not shown under the new first page.
        hitchDiscoveryOrderRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            hitchDiscoveryOrderSModels.clear();
            if (hitchDiscoveryOrderRecyclerView.getAdapter() != null) {
                hitchDiscoveryOrderRecyclerView.getAdapter().notifyDataSetChanged();
            }
            loadOrders();
        });
        // Load-more only advances the page. The rows already loaded stay, and the next batch is
        // appended in displayCityAndInterCityOrders.
        hitchDiscoveryOrderRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            loadOrders();
        });
        // This triggers the refresh listener above and with it the first load, so it must run
        // after that listener is registered.
        hitchDiscoveryOrderRefreshLayout.autoRefresh();


    }


    @Override
    public HitchDiscoveryOrderContract.HitchDiscoveryOrderPresenter initPresenter() {
        presenter = new HitchDiscoveryOrderPresenterImpl();
        return presenter;
    }

    /**
     * 显示乘客数量
     */
    private void displayPassengerCountHint() {
        // The format string is filled with passengerCount and then passed through Html.fromHtml,
        // so any markup in the resource renders as styled text.
        hitchDiscoveryOrderPassengerCountHint.setText(Html.fromHtml(String.format(getString(R.string.res_find_some_passenger_for_you_format), passengerCount)));
    }

    /**
     * 初始化司机接单筛选
     */
    private void initDriverTakeOrderSortNiceSpinner() {
        // The label order fixes the sortType values: 0 is AI sort, 1 is distance, 2 is highest
        // amount and 3 is fastest departure.
        LinkedList<String> linkedList = new LinkedList<>(Arrays.asList(getResources().getString(R.string.res_ai_sort),
            getResources().getString(R.string.res_distance_sort),
            getResources().getString(R.string.res_highest_amount),
            getResources().getString(R.string.res_fastest_depart)));
        hitchDiscoveryOrderNiceSpinner.attachDataSource(linkedList);
        hitchDiscoveryOrderNiceSpinner.setOnSpinnerItemSelectedListener((parent, view, position, id) -> {
            // A new sort discards the rows loaded so far and starts again from page 0, so pages
            // from different orderings are never mixed.
            sortType = position;
            // 排序变化后从第一页重新加载
            page = 0;
            hitchDiscoveryOrderSModels.clear();
            if (hitchDiscoveryOrderRecyclerView.getAdapter() != null) {
                hitchDiscoveryOrderRecyclerView.getAdapter().notifyDataSetChanged();
            }
            loadOrders();
        });
    }


    /**
     * 请求订单
     */
    private void loadOrders() {
        // orderType 200 sends category 2 and 201 sends category 3, together with the current page
        // and sortType. Any other orderType sends no request, and no display callback follows from
        // it.
        if (orderType == 200) {
            presenter.requestCityAndInterCityOrders(uid, token, locationAddressModel, 2, page, sortType);
        } else if (orderType == 201) {
            presenter.requestCityAndInterCityOrders(uid, token, locationAddressModel, 3, page, sortType);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.hitchDiscoveryOrderEmptyDataLayout) {
            // Tapping the empty-data layout runs the same autoRefresh path as a pull-down, so the
            // list reloads from page 0.
            hitchDiscoveryOrderRefreshLayout.autoRefresh();
        }
    }

    /**
     * 展示乘客信息
     */
    private void displayPassengerInfo(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel) {
        // Binds the avatar with a default placeholder, the name built from the end of the
        // passenger phone by StringUtil.subEndFour, and the score from getPoint passed through
        // divideReturnDouble with divisor 1.
        Glide.with(getBaseContext())
            .load(hitchDiscoveryOrderSModel.getAvatarThumb())
            .placeholder(R.mipmap.res_default_avatars)
            .into((CircleImageView) baseRecycleViewHolder.getView(R.id.hitchPassengerOrderViewCircleImageView));
        // 乘客名称
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewPassengerName, String.format(getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(hitchDiscoveryOrderSModel.getPassengerPhone())));
        // 乘客评分
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewPassengerScore, String.valueOf(NumberOperateUtil.divideReturnDouble(hitchDiscoveryOrderSModel.getPoint(), 1D, 1)));

    }

    /**
     * 展示时间
     */
    private void displayOrderTime(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel) {
        // compareTime gives a day marker in index 0 and the time text in index 1. An empty marker,
        // or one other than "0" or "1", shows only the time. A marker of "1" with "08:30" shows
        // the tomorrow label, the res_backspace string, then 08:30.
        String timeInfo[] = DateUtil.compareTime(hitchDiscoveryOrderSModel.getStartTime());
        if (StringUtil.isEmpty(timeInfo[0])) {
            baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderTime, timeInfo[1]);
        } else {
            if (timeInfo[0].equals("0")) {
                baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderTime, String.format("%s%s%s", getString(R.string.res_today), getString(R.string.res_backspace), timeInfo[1]));
            } else if (timeInfo[0].equals("1")) {
                baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderTime, String.format("%s%s%s", getString(R.string.res_tomorrow), getString(R.string.res_backspace), timeInfo[1]));
            } else {
                baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderTime, timeInfo[1]);
            }
        }
    }

    /**
     * 展示地理位置信息
     */
    private void displayLocationInfo(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel) {
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewStartLocation, hitchDiscoveryOrderSModel.getStartName());
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewEndLocation, hitchDiscoveryOrderSModel.getArriveName());
    }

    /**
     * 展示价格信息
     */
    private void displayOrderPrice(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel) {
        // The original price is shown as a money string. The carpool-success price and the
        // thank-you fee are converted to doubles and inserted into their yuan format strings.
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderPrice, NumberOperateUtil.returnMoneyString(hitchDiscoveryOrderSModel.getOriginalPrice()));
        double carpoolSuccessPrice = NumberOperateUtil.returnMoneyDouble(hitchDiscoveryOrderSModel.getMosaicPrice());
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewCarpoolSuccessPrice, String.format(getString(R.string.res_carpool_success_price_with_double_yuan_format), carpoolSuccessPrice));
        baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewCarpoolThankFee, String.format(getString(R.string.res_thank_fee_with_double_yuan_format), NumberOperateUtil.returnMoneyDouble(hitchDiscoveryOrderSModel.getThankPrice())));
    }

    /**
     * 展示人数及拼车信息
     */
    private void displayDistanceInfo(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel) {
        // Order type 1 uses the carpooling text and every other type uses the travelling-alone
        // text. Both are filled with the people count.
        if (hitchDiscoveryOrderSModel.getOrderType() == 1) {
            baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderInfo, String.format("%s", String.format(getString(R.string.res_some_people_carpooling), hitchDiscoveryOrderSModel.getPeopleCount())));
        } else {
            baseRecycleViewHolder.setText(R.id.hitchPassengerOrderViewOrderInfo, String.format("%s", String.format(getString(R.string.res_some_people_alone), hitchDiscoveryOrderSModel.getPeopleCount())));
        }
    }

    /**
     * 展示空数据布局
     */
    private void showEmptyDataLayout() {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty view is
        // shown over it.
        hitchDiscoveryOrderRecyclerView.setVisibility(View.INVISIBLE);
        hitchDiscoveryOrderEmptyDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空数据布局
     */
    private void hideEmptyDataLayout() {
        hitchDiscoveryOrderRecyclerView.setVisibility(View.VISIBLE);
        hitchDiscoveryOrderEmptyDataLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayCityAndInterCityOrders(List<HitchDiscoveryOrderSModel> data) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        hitchDiscoveryOrderRefreshLayout.finishLoadmore();
        hitchDiscoveryOrderRefreshLayout.finishRefresh();
        // An empty page on an empty list means there is nothing to show, so the empty layout
        // appears. An empty page after rows already exist means the last page was reached, so the
        // rows stay and a no-more-orders toast is shown.
        if (data.isEmpty()) {
            if (hitchDiscoveryOrderSModels.isEmpty()) {
                showEmptyDataLayout();
            } else {
                hideEmptyDataLayout();
                UIToast.showToast(HitchDiscoveryOrderActivity.this, getText(R.string.res_there_is_not_more_than_orders));
            }
        } else {
            hideEmptyDataLayout();
            // New rows are appended to the accumulated list. An adapter over that whole list is
            // attached only on the first non-empty page; later pages refresh the attached one.
            hitchDiscoveryOrderSModels.addAll(data);
            // A new adapter object is built on every non-empty page, but only the first one is
            // ever attached.
            BaseRecyclerViewAdapter<HitchDiscoveryOrderSModel> passengerOrderActivityBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<HitchDiscoveryOrderSModel>(hitchDiscoveryOrderSModels, R.layout.hitch_passenger_order_view) {
                @Override
                protected void cover(BaseRecycleViewHolder baseRecycleViewHolder, HitchDiscoveryOrderSModel hitchDiscoveryOrderSModel, int position) {
                    // 隐藏邀请按钮
                    baseRecycleViewHolder.setViewVisibility(R.id.hitchPassengerOrderViewInviteButton, View.GONE);
                    // 展示乘客信息
                    displayPassengerInfo(baseRecycleViewHolder, hitchDiscoveryOrderSModel);
                    // 展示时间
                    displayOrderTime(baseRecycleViewHolder, hitchDiscoveryOrderSModel);
                    // 展示地理位置信息
                    displayLocationInfo(baseRecycleViewHolder, hitchDiscoveryOrderSModel);
                    // 展示价格信息
                    displayOrderPrice(baseRecycleViewHolder, hitchDiscoveryOrderSModel);
                    // 展示人数及拼车信息
                    displayDistanceInfo(baseRecycleViewHolder, hitchDiscoveryOrderSModel);
                    // 设置列表点击回调
                    baseRecycleViewHolder.setOnItemChildClickListener((v, changePosition) -> {
                        // Copies the row into the model the trip screen takes. The gender is
                        // converted to a String here, and the other fields are passed through as
                        // returned.
                        HitchPassengerOrderModel hitchPassengerOrderModel = new HitchPassengerOrderModel();
                        hitchPassengerOrderModel.setCommonId(hitchDiscoveryOrderSModel.getCommonId());
                        hitchPassengerOrderModel.setAvatarThumb(hitchDiscoveryOrderSModel.getAvatarThumb());
                        hitchPassengerOrderModel.setPassengerPhone(hitchDiscoveryOrderSModel.getPassengerPhone());
                        hitchPassengerOrderModel.setPoint(hitchDiscoveryOrderSModel.getPoint());
                        hitchPassengerOrderModel.setPeopleCount(hitchDiscoveryOrderSModel.getPeopleCount());
                        hitchPassengerOrderModel.setOrderType(hitchDiscoveryOrderSModel.getOrderType());
                        hitchPassengerOrderModel.setMaybeDistance(hitchDiscoveryOrderSModel.getMaybeDistance());
                        hitchPassengerOrderModel.setStartTime(hitchDiscoveryOrderSModel.getStartTime());
                        hitchPassengerOrderModel.setStartName(hitchDiscoveryOrderSModel.getStartName());
                        hitchPassengerOrderModel.setStartLocal(hitchDiscoveryOrderSModel.getStartLocal());
                        hitchPassengerOrderModel.setArriveName(hitchDiscoveryOrderSModel.getArriveName());
                        hitchPassengerOrderModel.setArriveLocal(hitchDiscoveryOrderSModel.getArriveLocal());
                        hitchPassengerOrderModel.setOrderPrice(hitchDiscoveryOrderSModel.getOrderPrice());
                        hitchPassengerOrderModel.setMosaicPrice(hitchDiscoveryOrderSModel.getMosaicPrice());
                        hitchPassengerOrderModel.setThankPrice(hitchDiscoveryOrderSModel.getThankPrice());
                        hitchPassengerOrderModel.setUserGender(String.valueOf(hitchDiscoveryOrderSModel.getUserGender()));
                        hitchPassengerOrderModel.setUsername(hitchDiscoveryOrderSModel.getUsername());

                        // The trip screen receives this screen's orderId (-1 if none was given),
                        // the chosen passenger order, the location passed in originally, and
                        // userKind 2006.
                        Intent intent = new Intent(HitchDiscoveryOrderActivity.this, HitchStrokeActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("passengerOrderModel", hitchPassengerOrderModel);
                        intent.putExtra("locationAddressModel", locationAddressModel);
                        intent.putExtra("userKind", 2006);
                        startActivity(intent);

                    });
                }
            };
            // The layout manager and adapter are set together the first time rows arrive. Later
            // pages reuse them.
            if (hitchDiscoveryOrderRecyclerView.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
                hitchDiscoveryOrderRecyclerView.setLayoutManager(linearLayoutManager);
                hitchDiscoveryOrderRecyclerView.setAdapter(passengerOrderActivityBaseRecyclerViewAdapter);
            }
            // This runs on every non-empty page, so rows appended to the shared list appear
            // whether the adapter was just attached or already present.
            hitchDiscoveryOrderRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
