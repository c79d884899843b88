/*
 * Shows one paged list of the user's trips for a single order kind and user kind taken from its
 * arguments, and opens the matching detail screen when a row's button is tapped. On the first lazy
 * load it installs refresh and load-more listeners and starts a refresh. Each refresh resets to
 * page 1 and clears the list, each load-more asks for the next page, and both go through loadTrips
 * to the presenter. The presenter answers through displayTrips, which appends rows or switches to
 * the empty layout, or through onErrorCode. mineTripsModels is both the list the adapter draws and
 * the list that row clicks index into.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.BaseModel;
import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeListContract;
import app.zc.com.take_taxi.presenter.TakeTaxiStrokeListPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.qiujuer.genius.ui.widget.ImageView;

/***
 * 个人行程列表
 */
public class TakeTaxiStrokeListFragment extends BaseMvpLazyFragment<TakeTaxiStrokeListContract.TakeTaxiStrokeListPresenter,
    TakeTaxiStrokeListContract.TakeTaxiStrokeListView> implements TakeTaxiStrokeListContract.TakeTaxiStrokeListView,
    View.OnClickListener {
    /**
     * Log tag used by every LogUtils call in this class.
     */
    private final String tag = TakeTaxiStrokeListFragment.class.getSimpleName();
    private RecyclerView takeTaxiStrokeListRecyclerView;
    private SmartRefreshLayout takeTaxiStrokeListSmartRefreshLayout;
    private BaseRecyclerViewAdapter tripsAdapter;
    private ImageView takeTaxiStrokeListEmptyData;
    /**
     * Page number sent with each request; a refresh sets it to 1 and each load-more increments it
     * first, so the second load-more asks for page 3.
     */
    private int page = 1;
    /***
     * 第一次展示，需要获取一次数据
     */
    private boolean isShow = true;
    /***
     * 初始化数据
     */
    private List<MineTripsModel> mineTripsModels = new ArrayList<>();
    private LinearLayout takeTaxiStrokeListEmptyDataLayout;
    /**
     * Read from the arguments only when a hitch or fast detail screen is opened, then forwarded to
     * that screen.
     */
    private AddressModel locationAddressModel;

    /***
     * 创建行程列表fragment
     * @return
     */
    public static TakeTaxiStrokeListFragment newInstance(int orderKind, int userKind,
                                                         AddressModel addressModel) {
        TakeTaxiStrokeListFragment homeFragment = new TakeTaxiStrokeListFragment();
        Bundle bundle = new Bundle();
        // orderKind selects the request type in loadTrips and the detail screen in
        // goToOrderDetail; userKind decides the passenger or driver path for hitch orders and is
        // forwarded to every detail screen.
        bundle.putInt("orderKind", orderKind);
        bundle.putInt("userKind", userKind);
        // The caller's address model is stored here and later forwarded to the hitch and fast
        // detail screens.
        bundle.putParcelable("locationAddressModel", addressModel);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_stroke_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        takeTaxiStrokeListRecyclerView = (RecyclerView) view.findViewById(R.id.takeTaxiStrokeListRecyclerView);
        takeTaxiStrokeListSmartRefreshLayout =
            (SmartRefreshLayout) view.findViewById(R.id.takeTaxiStrokeListSmartRefreshLayout);
        takeTaxiStrokeListEmptyData =
            (ImageView) view.findViewById(R.id.takeTaxiStrokeListEmptyData);
        takeTaxiStrokeListEmptyData.setOnClickListener(this);
        takeTaxiStrokeListEmptyDataLayout =
            (LinearLayout) view.findViewById(R.id.takeTaxiStrokeListEmptyDataLayout);
        // The list is visible at start; only displayTrips and onErrorCode switch to the empty
        // layout.
        showStrokeListLayout();
        // The adapter exists before any data arrive, bound to the still empty mineTripsModels.
        initStrokeRecycleView();
        LogUtils.d(tag, "initView " + getActivity());
    }

    @Override
    public TakeTaxiStrokeListContract.TakeTaxiStrokeListPresenter initPresenter() {
        // Also stored in the inherited presenter field, which loadTrips calls.
        presenter = new TakeTaxiStrokeListPresenterImpl();
        return presenter;
    }

    private void showStrokeListLayout() {
        takeTaxiStrokeListEmptyDataLayout.setVisibility(View.GONE);
        takeTaxiStrokeListSmartRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyDataLayout() {
        takeTaxiStrokeListEmptyDataLayout.setVisibility(View.VISIBLE);
        takeTaxiStrokeListSmartRefreshLayout.setVisibility(View.GONE);
    }

    /***
     * 加载行程
     * @param orderKind 订单类型
     * @param userKind 乘客 司机
     * @param page 页码
     */
    private void loadTrips(int orderKind, int userKind, int page, boolean clearList) {
        // Maps the order kind to the presenter's request type: 2 to 1, 202 to 2, 4 to 3 and 1 to
        // 4; any other kind sends no request. Both callers pass clearList as false.
        switch (orderKind) {
            case 2:
                presenter.requestTrips(uid, token, 1, clearList, page);
                break;
            case 202:
                presenter.requestTrips(uid, token, 2, clearList, page);
                break;
            case 4:
                presenter.requestTrips(uid, token, 3, clearList, page);
                break;
            case 1:
                // For kind 1 the fourth argument is isDriver instead of clearList: userKind 2007
                // sends false and any other value sends true.
                boolean isDriver = userKind != 2007;
                presenter.requestTrips(uid, token, 4, isDriver, page);
                break;
        }
    }

    private void initStrokeRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tripsAdapter = new BaseRecyclerViewAdapter<MineTripsModel>(mineTripsModels,
            R.layout.common_stroke_item_view) {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MineTripsModel entity, int position) {
                // Colors the status text by comparing the server's status string with the
                // localized resource strings. Waiting for take order, waiting for depart and
                // looking for passenger show green; every other status shows grey.
                if (entity.getOrder_status_string().equals(getString(R.string.res_waiting_for_take_order))) {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
                } else if (entity.getOrder_status_string().equals(getString(R.string.res_waiting_for_depart))) {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
                } else if (entity.getOrder_status_string().equals(getString(R.string.res_looking_for_passenger))) {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
                } else {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_grey_1320));
                }

                holder.setText(R.id.commonStrokeState, entity.getOrder_status_string());

                holder.setText(R.id.commonStrokeStartLocation, entity.getStart_name());
                holder.setText(R.id.commonStrokeEndLocation, entity.getArrive_name());

                // Order type 0 shows the carpool label when car_sharing is 1 and the enjoy-along
                // label when it is 2. Type 3 shows chartered for contract orders and otherwise
                // carpool plus the passenger count, e.g. 3 gives the carpool text followed by
                // "3人". Other types leave commonStrokeKind unchanged.
                switch (entity.getOrder_type()) {
                    case 0:
                        holder.setViewVisibility(R.id.commonStrokeKind, View.VISIBLE);
                        if (entity.getCar_sharing() == 1) {
                            holder.setText(R.id.commonStrokeKind, getString(R.string.res_carpool));
                        } else if (entity.getCar_sharing() == 2) {
                            holder.setText(R.id.commonStrokeKind, getString(R.string.res_enjoy_along));
                        }
                        break;
                    case 3:
                        holder.setViewVisibility(R.id.commonStrokeKind, View.VISIBLE);
                        if (entity.isContract()) {
                            holder.setText(R.id.commonStrokeKind, getString(R.string.res_intercity_chartered));
                        } else {
                            holder.setText(R.id.commonStrokeKind, getString(R.string.res_carpool) +
                                entity.getPassenger_count() + "人");
                        }
                        break;
                }

                // Element 0 is a day offset and element 1 is the time text. An empty offset shows
                // only the time. The offsets "-1", "0", "1" and "2" get a day word in front.
                String[] timeLists = DateUtil.compareTime(entity.getSort_time());
                if (StringUtil.isEmpty(timeLists[0])) {
                    holder.setText(R.id.commonStrokeTime, timeLists[1]);
                } else {
                    // For an offset of "1" and a time text of "08:30", the row reads the tomorrow
                    // word, a space, then 08:30.
                    if (timeLists[0].equals("-1")) {
                        holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_yesterday),
                            timeLists[1]));
                    } else if (timeLists[0].equals("0")) {
                        holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_today)
                            , timeLists[1]));
                    } else if (timeLists[0].equals("1")) {
                        holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_tomorrow),
                            timeLists[1]));
                    } else if (timeLists[0].equals("2")) {
                        holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_the_day_after_tomorrow),
                            timeLists[1]));
                    }
                }
            }
        };
        // Only taps on the row's commonStrokeButton open a detail screen; position indexes
        // mineTripsModels, which is the list the adapter shows.
        tripsAdapter.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.commonStrokeButton) {
                LogUtils.d(tag, " 点击了 " + position + " size " + mineTripsModels.size());
                goToOrderDetail(mineTripsModels.get(position));
            }
        });
        takeTaxiStrokeListRecyclerView.setLayoutManager(layoutManager);
        takeTaxiStrokeListRecyclerView.setAdapter(tripsAdapter);
        tripsAdapter.notifyDataSetChanged();
    }

    /***
     * 加載行程數據
     */
    private void initLoadTripsData() {
        // Nothing is loaded without arguments. The listeners capture orderKind and userKind, so
        // every later refresh and load-more keeps the same kinds.
        if (getArguments() != null) {
            /***
             * 1 顺风车
             * 2 快车
             * 4 城际
             */
            int orderKind = getArguments().getInt("orderKind");
            int userKind = getArguments().getInt("userKind");
            takeTaxiStrokeListSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A refresh restarts at page 1 and re-enables load-more after an earlier end of
                // data. It empties the list first so that displayTrips appends page 1 to an empty
                // list instead of adding the rows a second time.
                page = 1;
                takeTaxiStrokeListSmartRefreshLayout.setLoadmoreFinished(false);
                if (!mineTripsModels.isEmpty()) {
                    mineTripsModels.clear();
                    tripsAdapter.notifyDataSetChanged();
                }
                loadTrips(orderKind, userKind, page, false);
            });
            takeTaxiStrokeListSmartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
                // Load-more keeps the loaded rows and asks for the next page; displayTrips appends
                // the result.
                page++;
                loadTrips(orderKind, userKind, page, false);
            });
            // Starts the first load by triggering the refresh listener installed above, so it must
            // come after setOnRefreshListener.
            takeTaxiStrokeListSmartRefreshLayout.autoRefresh();
            LogUtils.d(tag, "orderKind " + orderKind + "  userKind " + userKind);
        }
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
        LogUtils.d(tag, "initLazyData " + getActivity());
        if (isShow) {
            initLoadTripsData();
            isShow = false;
        }
    }

    @Override
    public void doOnUserVisibleView() {
        super.doOnUserVisibleView();
        LogUtils.d(tag, "doOnUserVisibleView " + getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(tag, "onResume " + getActivity());
    }

    @Override
    public void displayTrips(List<MineTripsModel> list) {
        // Both spinners stop whichever request this answers. An empty page means no data at all
        // when nothing was loaded before, and otherwise the end of the list: e.g. an empty page 3
        // after 40 rows disables load-more until the next refresh.
        takeTaxiStrokeListSmartRefreshLayout.finishRefresh();
        takeTaxiStrokeListSmartRefreshLayout.finishLoadmore();
        if (list.isEmpty()) {
            if (mineTripsModels.isEmpty()) {
                showEmptyDataLayout();
            } else {
                takeTaxiStrokeListSmartRefreshLayout.setLoadmoreFinished(true);
            }
        } else {
            showStrokeListLayout();
            // New rows are appended, and the adapter is bound to the same list again and fully
            // redrawn.
            mineTripsModels.addAll(list);
            if (tripsAdapter != null) {
                tripsAdapter.setDataList(mineTripsModels);
                tripsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the empty-state image shows the list again and runs the refresh listener, which
        // reloads page 1.
        if (view.getId() == R.id.takeTaxiStrokeListEmptyData) {
            showStrokeListLayout();
            takeTaxiStrokeListSmartRefreshLayout.autoRefresh();
        }
    }

    /***
     * 顺风车的
     */
    private void goToHitchOderDetail(int userKind, MineTripsModel mineTripsModel) {
        if (getArguments() != null) {
            int status = mineTripsModel.getOrder_status();
            locationAddressModel = getArguments().getParcelable("locationAddressModel");
            // userKind 2007 takes the passenger path: hitch order status 0 opens the take-order
            // screen and any other status opens the passenger trip screen. Other user kinds take
            // the driver path.
            if (userKind == 2007) {
                if (OrderFactory.getInstance().getHitchOrder().getStatus(status) == 0) {
                    ARouter.getInstance()
                        .build("/hitch/HitchPassengerTakeOrderActivity")
                        .withInt("orderId", mineTripsModel.getCommon_id())
                        .withInt("userKind", userKind)
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
                } else {
                    ARouter.getInstance()
                        .build("/hitch/HitchPassengerStrokeActivity")
                        .withInt("orderId", mineTripsModel.getCommon_id())
                        .withInt("userKind", userKind)
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
                }
            } else {
                // Driver path: a driver status of 1 opens the driver take-order screen. That
                // screen also gets the passenger count, the order date from sort_time, and start
                // and end address models that carry only the place names. Other statuses open the
                // hitch trip screen.
                int mineTrip = OrderFactory.getInstance().getHitchDriverOrder().getStatus(status);
                Date orderTime = DateUtil.stampToDate(mineTripsModel.getSort_time());
                AddressModel startAddressModel = new AddressModel();
                LocationEvent startLocation = new LocationEvent();
                startLocation.setAddress(mineTripsModel.getStart_name());
                AddressModel endAddressModel = new AddressModel();
                LocationEvent endLocation = new LocationEvent();
                endLocation.setAddress(mineTripsModel.getArrive_name());
                startAddressModel.setLocationEvent(startLocation);
                endAddressModel.setLocationEvent(endLocation);
                if (mineTrip == 1) {
                    ARouter.getInstance()
                        .build("/hitch/HitchDriverTakeOrderActivity")
                        .withInt("orderId", mineTripsModel.getCommon_id())
                        .withInt("userKind", userKind)
                        .withInt("passengerCount", mineTripsModel.getPassenger_count() != 0 ? mineTripsModel.getPassenger_count() : 1)
                        .withSerializable("orderDate", orderTime)
                        .withParcelable("startAddressModel", startAddressModel)
                        .withParcelable("endAddressModel", endAddressModel)
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
                } else {
                    ARouter.getInstance()
                        .build("/hitch/HitchStrokeActivity")
                        .withInt("orderId", mineTripsModel.getCommon_id())
                        .withInt("userKind", userKind)
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
                }
            }
        }
    }

    /**
     * 快车
     */
    private void goToFastOrderDetail(int userKind, MineTripsModel mineTripsModel) {
        if (getArguments() != null) {
            // Fast orders open one screen whatever the status, with the user kind, order id and
            // address model.
            locationAddressModel = getArguments().getParcelable("locationAddressModel");
            ARouter.getInstance()
                .build("/fast/FastStrokeActivity")
                .withInt("userKind", userKind)
                .withInt("orderId", mineTripsModel.getCommon_id())
                .withParcelable("locationAddressModel", locationAddressModel)
                .navigation();
        }
    }

    /**
     * 城际
     */
    private void goToIntercityOrderDetail(int userKind, MineTripsModel mineTripsModel) {
        if (getArguments() != null) {
            // Intercity details get only the user kind and order id, with no address model.
            ARouter.getInstance()
                .build("/intercity/IntercityOrderDetailsActivity")
                .withInt("userKind", userKind)
                .withInt("orderId", mineTripsModel.getCommon_id())
                .navigation();
        }
    }

    /***
     * 根据不同的orderKind 跳转到不同的详情页
     * @param mineTripsModel
     */
    private void goToOrderDetail(MineTripsModel mineTripsModel) {
        if (getArguments() != null) {
            int orderKind = getArguments().getInt("orderKind");
            int userKind = getArguments().getInt("userKind");
            // Order kind 1 opens hitch details, 2 opens fast details and 4 opens intercity
            // details; any other kind, such as 202, opens nothing.
            switch (orderKind) {
                case 1:
                    goToHitchOderDetail(userKind,mineTripsModel);
                    break;
                case 2:
                    goToFastOrderDetail(userKind,mineTripsModel);
                    break;
                case 4:
                    goToIntercityOrderDetail(userKind,mineTripsModel);
                    break;
            }
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        // On an error both spinners stop and the empty layout is shown even when rows are already
        // loaded; tapping its image refreshes from page 1.
        takeTaxiStrokeListSmartRefreshLayout.finishRefresh();
        takeTaxiStrokeListSmartRefreshLayout.finishLoadmore();
        showEmptyDataLayout();
    }
}
