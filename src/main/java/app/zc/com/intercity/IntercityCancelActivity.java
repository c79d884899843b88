/*
 * Screen where the rider picks a reason for cancelling an intercity order and submits it. It
 * builds a fixed list of six reasons and shows them in a RecyclerView. A tap stores the row
 * position on the adapter and keeps that row's text in reason, which defaults to the first entry.
 * Submit joins any typed text with the reason and sends it with the order id to the presenter; on
 * success it shows a toast, returns RESULT_OK and finishes.
 */
package app.zc.com.intercity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zc.com.base.holder.BaseViewHolder;
import app.zc.com.base.inter.OnItemClickListener;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.adapters.IntercityCancelAdapter;
import app.zc.com.intercity.contract.IntercityCancelOrderContract;
import app.zc.com.intercity.entity.CancelModel;
import app.zc.com.intercity.presenter.IntercityCancelOrderPresenterlmpl;

import java.util.ArrayList;
import java.util.List;

public class IntercityCancelActivity extends BaseMvpAppCompatActivity<IntercityCancelOrderContract.IntercityCancelOrderPresenter, IntercityCancelOrderContract.IntercityCancelOrderView> implements View.OnClickListener, IntercityCancelOrderContract.IntercityCancelOrderView {


    private RecyclerView recyclerView;
    private IntercityCancelAdapter cancelModelBaseRecyclerViewAdapter;
    private Button intercitySubmitBn;
    private EditText intercityOtherContentEt;
    /**
     * Set in initData to the first entry, so a submit with no tap still carries a reason.
     */
    private String reason;
    private List<CancelModel> cancelModels = new ArrayList<>();
    private int commonId;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_cancel;
    }

    @Override
    public void initBarView() {
        mResToolBarCommonTitle.setText("取消行程");
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //设置数据
        commonId = getIntent().getIntExtra("commonId",0);

        // Views must be bound and the list filled before the adapter is created with cancelModels
        // and attached to recyclerView.
        init();
        initData();

        cancelModelBaseRecyclerViewAdapter = new IntercityCancelAdapter(this, cancelModels, R.layout.intercity_cancel_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cancelModelBaseRecyclerViewAdapter);
        cancelModelBaseRecyclerViewAdapter.notifyDataSetChanged();
        cancelModelBaseRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, View view, int mPosition) {
                // The tapped position is stored on the adapter's public mPosition, and every row
                // is redrawn.
                cancelModelBaseRecyclerViewAdapter.mPosition = mPosition;
                reason = cancelModels.get(mPosition).getName();
                cancelModelBaseRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public IntercityCancelOrderContract.IntercityCancelOrderPresenter initPresenter() {
        presenter = new IntercityCancelOrderPresenterlmpl();
        return presenter;
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        intercityOtherContentEt = (EditText) findViewById(R.id.intercityOtherContentEt);
        intercitySubmitBn = (Button) findViewById(R.id.intercitySubmitBn);
        intercitySubmitBn.setOnClickListener(this);

    }

    /**
     * The first five reasons are literal strings; the last one, "others", comes from resources.
     */
    private void initData() {
        CancelModel cancelModel = new CancelModel();
        CancelModel cancelModel2 = new CancelModel();
        CancelModel cancelModel3 = new CancelModel();
        CancelModel cancelModel4 = new CancelModel();
        CancelModel cancelModel5 = new CancelModel();
        CancelModel cancelModel6 = new CancelModel();
        cancelModel.setName("不想坐了，选择乘坐其他交通工具");
        cancelModel2.setName("联系不上司机或客服");
        cancelModel3.setName("订单信息填写有误，需要重新下单");
        cancelModel4.setName("行程有变，暂时不需要用车");
        cancelModel5.setName("价格太高");
        cancelModel6.setName(getResources().getString(R.string.res_others));
        cancelModels.add(cancelModel);
        cancelModels.add(cancelModel2);
        cancelModels.add(cancelModel3);
        cancelModels.add(cancelModel4);
        cancelModels.add(cancelModel5);
        cancelModels.add(cancelModel6);

        //默认选中第一条
        reason = cancelModels.get(0).getName();
    }

    @Override
    public void onClick(View view) {
        // These are two separate ifs rather than an else chain, but the ids differ, so at most one
        // branch runs.
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
        if (id == R.id.intercitySubmitBn) {
            // Example: typed text " late " with the fifth reason selected gives "late--" followed
            // by that reason. Leaving the box empty still sends "--" and the reason.
            String content = intercityOtherContentEt.getText().toString().trim() + "--" + reason;
            presenter.requestCancelOrderReason(uid, token, commonId, content);
        }
    }

    @Override
    public void resultCancelOrderReason(String cancelOrderReason) {
        UIToast.showToast(this,"提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
