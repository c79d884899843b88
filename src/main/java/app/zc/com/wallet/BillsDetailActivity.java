/*
 * Shows the user's bill entries in a paged list with pull-to-refresh and load-more. A refresh
 * resets currentPage to 1 and clears billsModels, a load-more advances the page, and both call the
 * presenter's requestBills. The presenter answers through displayBills, which appends the returned
 * rows to billsModels and redraws the adapter. The adapter draws from billsModels, so each time
 * that field is replaced, setDataList must be called with the new list. An empty page after
 * earlier rows turns off load-more and shows a toast.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.BillsModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.contract.BillsDetailContract;
import app.zc.com.wallet.presenter.BillsDetailPresenterImpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BillsDetailActivity extends BaseMvpAppCompatActivity<BillsDetailContract.BillsDetailPresenter, BillsDetailContract.BillsDetailView>
        implements BillsDetailContract.BillsDetailView, View.OnClickListener {

    private SmartRefreshLayout mBillsDetailRefreshLayout;
    private RecyclerView mBillsDetail;
    private BaseRecyclerViewAdapter billsDetailAdapter;


    /**
     * Page sent with the next requestBills: set to 1 on each refresh and raised by one on each
     * load-more.
     */
    private int currentPage = 1;
    private List<BillsModel.RechargeListBean> billsModels = new ArrayList<>();


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bills_detail;
    }

    @Override
    public BillsDetailContract.BillsDetailPresenter initPresenter() {

        presenter = new BillsDetailPresenterImpl();
        return presenter;

    }

    @Override
    public void initBarView() {

        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_my_bills_detail);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBillsDetail = findViewById(R.id.BillsDetail);
        // The adapter must exist before the refresh listener below can run, because that listener
        // calls setDataList on it.
        initBillsDetailRecyclerView();

        mBillsDetailRefreshLayout = findViewById(R.id.BillsDetailRefreshLayout);
        mBillsDetailRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            // A new list replaces the old one and is passed to the adapter at once, so rows of
            // the previous load go away even when the first page comes back empty.
            billsModels = new ArrayList<>();
            billsDetailAdapter.setDataList(billsModels);
            billsDetailAdapter.notifyDataSetChanged();
            mBillsDetailRefreshLayout.setLoadmoreFinished(false);
            loadBillsData();
        });

        mBillsDetailRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            currentPage = currentPage + 1;
            loadBillsData();
        });

        mBillsDetailRefreshLayout.setEnableLoadmore(true);
        // Starts a refresh from code, so the first page is loaded through the same refresh
        // listener that resets the page and the list.
        mBillsDetailRefreshLayout.autoRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    private void initBillsDetailRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        // The adapter starts on the empty billsModels list; rows appear only after displayBills
        // fills it.
        billsDetailAdapter = new BaseRecyclerViewAdapter<BillsModel.RechargeListBean>(R.layout.bills_detail_item, billsModels) {
            @Override
            protected void cover(BaseRecycleViewHolder holder, BillsModel.RechargeListBean item, int position) {

                TextView mBillsDetailItemLeftTitle = holder.getItemView().findViewById(R.id.billsDetailItemLeftTitle);
                TextView mBillsDetailItemRightTitle = holder.getItemView().findViewById(R.id.billsDetailItemRightTitle);
                TextView mBillsDetailItemDate = holder.getItemView().findViewById(R.id.billsDetailItemDate);
                TextView mBillsDetailItemPayMethod = holder.getItemView().findViewById(R.id.billsDetailItemPayMethod);

                mBillsDetailItemLeftTitle.setText(item.getMoneyStatementStr());
                // The amount is shown through NumberOperateUtil.divideReturnDouble with the
                // arguments 1 and 2, not as the raw money value.
                mBillsDetailItemRightTitle.setText(String.valueOf(NumberOperateUtil.divideReturnDouble(item.getMoney(),1,2)));
                mBillsDetailItemDate.setText(item.getTime());


            }
        };
        mBillsDetail.setLayoutManager(linearLayoutManager);
        mBillsDetail.setAdapter(billsDetailAdapter);
        billsDetailAdapter.notifyDataSetChanged();

    }

    //加载bills信息
    private void loadBillsData() {


        presenter.requestBills(uid, token, currentPage);


    }


    @Override
    public void displayBills(BillsModel result) {
        // A null result changes nothing, and neither finishLoadmore nor finishRefresh is called
        // for it.
        if (result != null) {


            mBillsDetailRefreshLayout.finishLoadmore();
            mBillsDetailRefreshLayout.finishRefresh();

            // When billsModels is still empty, an empty page leaves the list as it is, shows no
            // toast and keeps load-more enabled.
            if (result.getRechargeList().isEmpty()) {

                if (!billsModels.isEmpty()) {

                    // Reached only when earlier pages loaded rows, so the previous page was the
                    // last one. Load-more stays off until a refresh turns it back on.
                    mBillsDetailRefreshLayout.setLoadmoreFinished(true);

                    UIToast.showToast(getBaseContext(), getText(R.string.res_there_is_not_any_more_running_water));

                }

            } else {

                // Rows are appended, so pages pile up in the order they were requested; only a
                // refresh starts a new list.
                billsModels.addAll(result.getRechargeList());

                billsDetailAdapter.setDataList(billsModels);
                billsDetailAdapter.notifyDataSetChanged();

            }

        }
    }


}
