/*
 * Lists a user's pending hitch orders, both unfinished and overtime, in a paged pull-to-refresh
 * RecyclerView and opens a matching screen when a row is tapped. onResume calls autoRefresh, the
 * refresh listener resets currentPage to 1 and loadPendingStrokes asks the presenter for that
 * page. Results arrive through the contract callback displayPendingStrokes, which fills the shared
 * multiTypeDataModels list and builds a new adapter over it. Rows use view type 401 for a header,
 * 405 for unfinished orders and 406 for overtime orders. A tap on a row whose isFrDriverOrder is 1
 * builds start and end addresses from that row and opens HitchDriverTakeOrderActivity; other rows
 * open HitchStrokeActivity and this screen finishes.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.model.PendingStrokeModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.hitch.Adapter.HitchPendingStrokeAdapter;
import app.zc.com.hitch.contract.HitchPendingStrokeContract;
import app.zc.com.hitch.presenter.HitchPendingStrokePresenterImpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchPendingStrokeActivity extends BaseMvpAppCompatActivity<HitchPendingStrokeContract.HitchPendingStrokePresenter, HitchPendingStrokeContract.HitchPendingStrokeView> implements HitchPendingStrokeContract.HitchPendingStrokeView, View.OnClickListener {

    private TabLayout mHitchPendingStrokeTabLayout;
    private SmartRefreshLayout hitchPendingStrokeRefreshLayout;
    private RecyclerView mHitchPendingStrokeRecyclerView;

    /**
     * currentPage starts at 1 and refresh resets it to 1. Load-more increments it before
     * requesting.
     */
    private int currentPage = 1;
    /**
     * Owned by this activity and shared with every adapter built over it, so the tap handler can
     * index it by adapter position.
     */
    private List<MultiTypeDataModel> multiTypeDataModels = new ArrayList<>();

    int orderStatus = -1;
    /**
     * Read once from the launch Intent and forwarded to both target screens; it is null if the
     * extra was absent.
     */
    private AddressModel locationAddressModel;
    private AddressModel startAddressModel;
    private AddressModel endAddressModel;
    /**
     * orderDate, passengerCount and both address fields are written by the tap handler just before
     * goToHitchDriverTakeOrder reads them.
     */
    private Date orderDate;
    /**
     * Keeps 1 until a driver-order row is tapped.
     */
    private int passengerCount = 1;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_pending_stroke;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_pending_stroke);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mHitchPendingStrokeTabLayout = findViewById(R.id.hitchPendingStrokeTabLayout);
        hitchPendingStrokeRefreshLayout = findViewById(R.id.hitchPendingStrokeRefreshLayout);
        mHitchPendingStrokeRecyclerView = findViewById(R.id.hitchPendingStrokeRecyclerView);

        initTab();

        if (getIntent() != null) {
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }

        // Refresh resets currentPage, so a pull-to-refresh always fetches page 1.
        hitchPendingStrokeRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            currentPage = 1;
            loadPendingStrokes(currentPage);
        });
        hitchPendingStrokeRefreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            // Load-more increments the page first, so a request from page 2 asks for page 3.
            currentPage = currentPage + 1;
            loadPendingStrokes(currentPage);
        });
    }

    @Override
    public HitchPendingStrokeContract.HitchPendingStrokePresenter initPresenter() {
        presenter = new HitchPendingStrokePresenterImpl();
        return presenter;
    }

    /**
     * Adds the two record tabs; no tab listener is set in this class.
     */
    private void initTab() {
        TabLayout.Tab publishTab = mHitchPendingStrokeTabLayout.newTab();
        TabLayout.Tab acceptOrderTab = mHitchPendingStrokeTabLayout.newTab();

        publishTab.setText(R.string.res_publish_recode);
        acceptOrderTab.setText(R.string.res_take_order_recode);

        mHitchPendingStrokeTabLayout.addTab(publishTab);
        mHitchPendingStrokeTabLayout.addTab(acceptOrderTab);
    }

    private void loadPendingStrokes(int page) {
        // uid and token are not declared in this class. If either is empty, the page is rolled
        // back and both spinners are stopped so the layout does not stay in a loading state. A
        // load-more from 2 to 3 returns to 2, and a refresh at page 1 stays at max(1, 0) = 1.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            currentPage = Math.max(1, page - 1);
            hitchPendingStrokeRefreshLayout.finishRefresh();
            hitchPendingStrokeRefreshLayout.finishLoadmore();
            return;
        }
        presenter.requestDriverUnFinishOrder(uid, token, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh runs on every resume, so coming back from HitchDriverTakeOrderActivity
        // reloads page 1.
        hitchPendingStrokeRefreshLayout.autoRefresh();
    }

    @Override
    public void displayPendingStrokes(PendingStrokeModel mPendingStrokeModel) {
        // Both finish calls run, because the callback does not know whether a refresh or a
        // load-more started the request.
        hitchPendingStrokeRefreshLayout.finishRefresh();
        hitchPendingStrokeRefreshLayout.finishLoadmore();

        // The list is cleared only for page 1, so a load-more page is appended to the earlier
        // rows. getUnfinishedOrders and getOvertimeOrders must not return null.
        if (currentPage == 1) {
            multiTypeDataModels.clear();
        }
        if (mPendingStrokeModel.getUnfinishedOrders().size() > 0) {
            for (PendingStrokeModel.UnfinishedOrdersBean unfinishedOrdersBean : mPendingStrokeModel.getUnfinishedOrders()) {
                multiTypeDataModels.add(new MultiTypeDataModel(405, unfinishedOrdersBean));
            }
        }
        // The 401 header is added only when there are overtime orders, and once for every page
        // that has them. A page with 2 unfinished and 1 overtime order adds 405, 405, 401, 406.
        if (mPendingStrokeModel.getOvertimeOrders().size() > 0) {
            multiTypeDataModels.add(new MultiTypeDataModel(401, getString(R.string.res_below_stroke_over_time_please_finish_as_soon_as)));
            for (PendingStrokeModel.OvertimeOrdersBean overtimeOrdersBean : mPendingStrokeModel.getOvertimeOrders()) {
                multiTypeDataModels.add(new MultiTypeDataModel(406, overtimeOrdersBean));
            }
        }
        // Each response builds a new adapter and layout manager over the same list rather than
        // notifying an existing adapter.
        initHitchPendingStrokeRecyclerView();
    }

    private void initHitchPendingStrokeRecyclerView() {
        // Unfinished and overtime rows share one item layout; only the header uses the
        // pinned-character view.
        Map<Integer, Integer> viewTypeMap = new HashMap<>();
        viewTypeMap.put(401, R.layout.common_pinned_character_view);
        viewTypeMap.put(405, R.layout.common_stroke_item_view);
        viewTypeMap.put(406, R.layout.common_stroke_item_view);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HitchPendingStrokeAdapter adapter = new HitchPendingStrokeAdapter(multiTypeDataModels, viewTypeMap);
        adapter.setOnItemChildClickListener((view, position) -> {
            // The position indexes the shared list directly. A 401 header row holds a String,
            // matches neither instanceof check and ignores the tap.
            MultiTypeDataModel strokeModel = multiTypeDataModels.get(position);
            if (strokeModel.getData() instanceof PendingStrokeModel.UnfinishedOrdersBean) {
                PendingStrokeModel.UnfinishedOrdersBean unfinishedOrdersBean = (PendingStrokeModel.UnfinishedOrdersBean) strokeModel.getData();
                // Rows with isFrDriverOrder 1 go to the take-order screen with their route data;
                // all other rows go to the stroke screen.
                if (unfinishedOrdersBean.getIsFrDriverOrder() == 1) {
                    orderStatus = 2;
                    startAddressModel = new AddressModel();
                    endAddressModel = new AddressModel();

                    LocationEvent startLocationEvent = new LocationEvent();
                    startLocationEvent.setAddress(unfinishedOrdersBean.getStartName());
                    // StartLocal is split on the res_comma string resource into latitude at index
                    // 0 and longitude at index 1. If that resource is a comma, "30.5,114.3" gives
                    // latitude 30.5 and longitude 114.3. A string without the separator throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException.
                    startLocationEvent.setLatitude(Double.parseDouble(unfinishedOrdersBean.getStartLocal().split(getString(R.string.res_comma))[0]));
                    startLocationEvent.setLongitude(Double.parseDouble(unfinishedOrdersBean.getStartLocal().split(getString(R.string.res_comma))[1]));
                    startAddressModel.setLocationEvent(startLocationEvent);

                    LocationEvent endLocationEvent = new LocationEvent();
                    endLocationEvent.setAddress(unfinishedOrdersBean.getArriveName());
                    endLocationEvent.setLatitude(Double.parseDouble(unfinishedOrdersBean.getArriveLocal().split(getString(R.string.res_comma))[0]));
                    endLocationEvent.setLongitude(Double.parseDouble(unfinishedOrdersBean.getArriveLocal().split(getString(R.string.res_comma))[1]));
                    endAddressModel.setLocationEvent(endLocationEvent);

                    // These values go into fields rather than arguments, so they must be set
                    // before goToHitchDriverTakeOrder is called.
                    orderDate = DateUtil.stampToDate(unfinishedOrdersBean.getStartTime());
                    passengerCount = unfinishedOrdersBean.getPeopleCount();
                    goToHitchDriverTakeOrder(unfinishedOrdersBean.getCommonId());
                } else {
                    // The raw order status is mapped through OrderFactory's hitch driver order
                    // before the stroke screen opens.
                    orderStatus = OrderFactory.getInstance().getHitchDriverOrder().getStatus(unfinishedOrdersBean.getOrderStatus());
                    goToHitchStroke(unfinishedOrdersBean.getCommonId());
                }
            } else if (strokeModel.getData() instanceof PendingStrokeModel.OvertimeOrdersBean) {
                PendingStrokeModel.OvertimeOrdersBean overtimeOrdersBean = (PendingStrokeModel.OvertimeOrdersBean) strokeModel.getData();
                // Overtime rows follow exactly the same two paths as unfinished rows, reading the
                // same getters from OvertimeOrdersBean.
                if (overtimeOrdersBean.getIsFrDriverOrder() == 1) {
                    orderStatus = 2;
                    startAddressModel = new AddressModel();
                    endAddressModel = new AddressModel();

                    LocationEvent startLocationEvent = new LocationEvent();
                    startLocationEvent.setAddress(overtimeOrdersBean.getStartName());
                    startLocationEvent.setLatitude(Double.parseDouble(overtimeOrdersBean.getStartLocal().split(getString(R.string.res_comma))[0]));
                    startLocationEvent.setLongitude(Double.parseDouble(overtimeOrdersBean.getStartLocal().split(getString(R.string.res_comma))[1]));
                    startAddressModel.setLocationEvent(startLocationEvent);

                    LocationEvent endLocationEvent = new LocationEvent();
                    endLocationEvent.setAddress(overtimeOrdersBean.getArriveName());
                    endLocationEvent.setLatitude(Double.parseDouble(overtimeOrdersBean.getArriveLocal().split(getString(R.string.res_comma))[0]));
                    endLocationEvent.setLongitude(Double.parseDouble(overtimeOrdersBean.getArriveLocal().split(getString(R.string.res_comma))[1]));
                    endAddressModel.setLocationEvent(endLocationEvent);

                    orderDate = DateUtil.stampToDate(overtimeOrdersBean.getStartTime());
                    passengerCount = overtimeOrdersBean.getPeopleCount();
                    goToHitchDriverTakeOrder(overtimeOrdersBean.getCommonId());
                } else {
                    orderStatus = OrderFactory.getInstance().getHitchDriverOrder().getStatus(overtimeOrdersBean.getOrderStatus());
                    goToHitchStroke(overtimeOrdersBean.getCommonId());
                }
            }
        });
        mHitchPendingStrokeRecyclerView.setLayoutManager(mLinearLayoutManager);
        mHitchPendingStrokeRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void goToHitchDriverTakeOrder(int orderId) {
        Intent intent = new Intent(this, HitchDriverTakeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        // Date is Serializable, so it goes into the Intent through the Serializable overload of
        // putExtra.
        intent.putExtra("orderDate", orderDate);
        intent.putExtra("passengerCount", passengerCount);
        intent.putExtra("startAddressModel", startAddressModel);
        intent.putExtra("endAddressModel", endAddressModel);
        intent.putExtra("locationAddressModel", locationAddressModel);
        startActivity(intent);
    }

    /**
     * Unlike the take-order path, this path finishes the list screen after starting
     * HitchStrokeActivity, so returning does not land here.
     */
    private void goToHitchStroke(int orderId) {
        Intent intent = new Intent(this, HitchStrokeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("locationAddressModel", locationAddressModel);
        intent.putExtra("userKind", 2006);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar left button is registered with this listener. The right button is made
        // visible in initBarView but gets no listener in this class.
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }
}
