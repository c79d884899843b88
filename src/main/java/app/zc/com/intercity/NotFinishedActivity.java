/*
 * Lists unfinished intercity orders page by page, with pull-to-refresh and load-more. Requests go
 * through presenter.requestUnFinishedOrder with car type 3 and the current page.
 * resultUnFinishedOrder replaces the list when page is 1 and appends otherwise, then stops the
 * refresh and load indicators and toggles the empty layout. The page field is shared by the
 * listeners, the activity-result path and the callback, so its value when a response arrives
 * decides between replace and append. Tapping a row's button opens IntercityOrderDetailsActivity
 * for a result with that order's common id, and a RESULT_OK return reloads page 1.
 */
package app.zc.com.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.intercity.contract.NotFinishOrderContract;
import app.zc.com.intercity.presenter.NotFinishOrderlmpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 未完成包车行程
 */
public class NotFinishedActivity extends BaseMvpAppCompatActivity<NotFinishOrderContract.NotFinishOrderPresenter, NotFinishOrderContract.NotFinishOrderView> implements NotFinishOrderContract.NotFinishOrderView, View.OnClickListener {

    private static final String TAG = "NotFinishedActivity";
    private SmartRefreshLayout mTakeTaxiStrokeListSmartRefreshLayout;

    private RecyclerView mTakeTaxiStrokeListRecyclerView;
    private LinearLayout mTakeTaxiStrokeListEmptyDataLayout;

    private BaseRecyclerViewAdapter tripsAdapter;

    private List<MineTripsModel> mineTripsModelList = new ArrayList<>();

    /**
     * Current page, starting at 1; resultUnFinishedOrder reads it when a response arrives, not
     * when the request was made.
     */
    private int page = 1;
    /**
     * Car type value sent with every unfinished-order request.
     */
    private int CAR_TYPE = 3;

    /**
     * Request code 0x10 (16) used when opening the details screen and checked in onActivityResult.
     */
    private int RESULT_CODE = 0x10;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_not_finished;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findView();
        // The first page-1 request is sent before the adapter exists; the callback checks for a
        // null adapter before notifying it.
        loadUnFinishOrder(CAR_TYPE,page);
        initAdapter();
        initSmartRefresh();
    }

    /**
     * 初始化RecyclerViewAdapter
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tripsAdapter = new BaseRecyclerViewAdapter<MineTripsModel>(mineTripsModelList, R.layout.common_stroke_item_view) {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MineTripsModel model, int position) {

                // Status colour comes from comparing the display string with three local strings:
                // a match is green, anything else is grey.
                if (model.getOrder_status_string().equals(getString(R.string.res_waiting_for_take_order)) ||
                        model.getOrder_status_string().equals(getString(R.string.res_waiting_for_depart))
                        || model.getOrder_status_string().equals(getString(R.string.res_looking_for_passenger))) {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_green_A500));
                } else {
                    holder.setTextColor(R.id.commonStrokeState, ContextCompat.getColor(holder.getItemView().getContext(), R.color.res_md_grey_1320));
                }

                holder.setText(R.id.commonStrokeState, model.getOrder_status_string());
                holder.setText(R.id.commonStrokeStartLocation, model.getStart_name());
                holder.setText(R.id.commonStrokeEndLocation, model.getArrive_name());
                holder.setViewVisibility(R.id.commonStrokeKind, View.VISIBLE);

                if (model.isContract()) {
                    holder.setText(R.id.commonStrokeKind, getString(R.string.res_intercity_chartered));
                } else {
                    // For a non-contract order the kind label is the carpool text followed by the
                    // passenger count and "人".
                    holder.setText(R.id.commonStrokeKind, getString(R.string.res_carpool) + model.getPassenger_count() + "人");
                }

                // compareTime returns a day offset in [0] and time text in [1]. An empty offset
                // shows only the time, and "-1", "0" and "1" add yesterday, today or tomorrow.
                // Example: {"0", "14:30"} shows the today text followed by 14:30. Any other offset
                // sets no time text.
                String[] strings = DateUtil.compareTime(model.getSort_time());
                if (StringUtil.isEmpty(strings[0])) {
                    holder.setText(R.id.commonStrokeTime, strings[1]);
                } else if (strings[0].equals("-1")) {
                    holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_yesterday), strings[1]));
                } else if (strings[0].equals("0")) {
                    holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_today), strings[1]));
                } else if (strings[0].equals("1")) {
                    holder.setText(R.id.commonStrokeTime, String.format("%s %s", getString(R.string.res_tomorrow), strings[1]));
                }
            }
        };

        // viewPosition indexes mineTripsModelList directly, so the list must match what the
        // adapter shows.
        tripsAdapter.setOnItemChildClickListener((view, viewPosition) -> {
            if (view.getId() == R.id.commonStrokeButton) {
                Intent intent = new Intent(this, IntercityOrderDetailsActivity.class);
                // The extra key "orderId" matches what IntercityOrderDetailsActivity reads as its
                // order id.
                intent.putExtra("orderId", mineTripsModelList.get(viewPosition).getCommon_id());
                startActivityForResult(intent, RESULT_CODE);
            }
        });

        mTakeTaxiStrokeListRecyclerView.setLayoutManager(layoutManager);
        mTakeTaxiStrokeListRecyclerView.setAdapter(tripsAdapter);
        tripsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化RefreshLayout
     */
    private void initSmartRefresh() {
        //下拉刷新
        mTakeTaxiStrokeListSmartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            // A refresh resets to page 1 and empties the list before requesting, so the callback
            // replaces the content.
            page = 1;
            if (!mineTripsModelList.isEmpty()) {
                mineTripsModelList.clear();
            }
            loadUnFinishOrder(CAR_TYPE,page);
        });

        //加载更多
        mTakeTaxiStrokeListSmartRefreshLayout.setOnLoadmoreListener((refreshlayout) -> {
            // Load-more advances page before the request, and page stays advanced even when the
            // response is empty.
            page++;
            loadUnFinishOrder(CAR_TYPE,page);
        });
        // Starts a refresh at once; with the listener above this sends another page-1 request
        // after the one made in initView.
        mTakeTaxiStrokeListSmartRefreshLayout.autoRefresh();
    }

    /**
     * 关联View控件
     */
    private void findView() {
        mTakeTaxiStrokeListSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.takeTaxiStrokeListSmartRefreshLayout);
        mTakeTaxiStrokeListRecyclerView = (RecyclerView) findViewById(R.id.takeTaxiStrokeListRecyclerView);
        mTakeTaxiStrokeListEmptyDataLayout = (LinearLayout) findViewById(R.id.takeTaxiStrokeListEmptyDataLayout);
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_intercity_order);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is reloaded only when the details screen returned RESULT_OK. It requests page
        // 1 again, whose response replaces the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RESULT_CODE) {
            page = 1;
            loadUnFinishOrder(CAR_TYPE,page);
        }
    }

    /**
     * 请求未完成订单数据
     * @param carType 类型
     * @param pageNum 页数
     */
    private void loadUnFinishOrder(int carType, int pageNum) {
        // uid and token come from the base activity; the presenter delivers its result to
        // resultUnFinishedOrder.
        presenter.requestUnFinishedOrder(uid,token,carType,pageNum);
    }

    @Override
    public NotFinishOrderContract.NotFinishOrderPresenter initPresenter() {
        presenter = new NotFinishOrderlmpl();
        return presenter;
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar left button is handled, and it finishes the activity.
        if (v.getId() == R.id.resToolBarLeftButton)
            finish();
    }

    @Override
    public void resultUnFinishedOrder(List<MineTripsModel> tripsModels) {
        // A page-1 response replaces the whole list; later pages are appended to it.
        if (page == 1) {
            mineTripsModelList.clear();
        }
        // A null or empty response adds nothing, but a page-1 list has already been cleared above,
        // so it ends up empty.
        if(null != tripsModels){
            if (tripsModels.size() > 0) {
                mineTripsModelList.addAll(tripsModels);
                // After any non-empty response, load-more stays available.
                mTakeTaxiStrokeListSmartRefreshLayout.setLoadmoreFinished(false);
            }
        }
        // Both indicators are stopped on every response, whichever action started the request.
        mTakeTaxiStrokeListSmartRefreshLayout.finishRefresh();
        mTakeTaxiStrokeListSmartRefreshLayout.finishLoadmore();
        // The empty layout depends on the final list size, so an empty later page leaves earlier
        // rows visible.
        mTakeTaxiStrokeListEmptyDataLayout.setVisibility(mineTripsModelList.isEmpty() ? View.VISIBLE : View.GONE);
        if (tripsAdapter != null) {
            tripsAdapter.notifyDataSetChanged();
        }
    }
}
