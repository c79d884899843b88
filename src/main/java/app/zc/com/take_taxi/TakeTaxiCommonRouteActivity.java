/*
 * Lists the user's saved common routes and opens TakeTaxiEditRouteActivity to add a route or edit
 * one. initView injects and rereads the extras, then asks the presenter for routes, and onResume
 * asks again so the list refreshes after returning from the editor. The presenter answers through
 * displayRoutes, which builds a new adapter for each non-empty list. The editor always receives
 * userKind, takeKind and locationAddressModel, plus routeKind 300 for adding or routeKind 200 and
 * the chosen route for editing.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.factory.UserKindFactory;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.contract.TakeTaxiCommonRouteContract;
import app.zc.com.take_taxi.presenter.TakeTaxiCommonRoutePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

@Route(path = "/takeTaxi/TakeTaxiCommonRouteActivity")
public class TakeTaxiCommonRouteActivity extends BaseMvpAppCompatActivity<TakeTaxiCommonRouteContract.TakeTaxiCommonRoutePresenter, TakeTaxiCommonRouteContract.TakeTaxiCommonRouteView> implements TakeTaxiCommonRouteContract.TakeTaxiCommonRouteView, View.OnClickListener {

    /*用车类型*/
    @Autowired
    public int userKind;

    /*用车方式*/
    @Autowired
    public int takeKind;

    /*用户当前定位信息实体*/
    @Autowired
    public AddressModel locationAddressModel;
    private RecyclerView takeTaxiCommonRouteRecyclerView;
    private Button takeTaxiCommonRouteAddButton;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_common_route;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        // The left toolbar button is shown here, and onClick closes the screen when it is tapped.
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_manager_route);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);
        takeTaxiCommonRouteRecyclerView = findViewById(R.id.takeTaxiCommonRouteRecyclerView);
        takeTaxiCommonRouteAddButton = findViewById(R.id.takeTaxiCommonRouteAddButton);
        takeTaxiCommonRouteAddButton.setOnClickListener(this);
        // These reads replace the injected values and use their own defaults: userKind 2007 and
        // takeKind 1. locationAddressModel becomes null if the extra is missing.
        if(null != getIntent()){
            userKind = getIntent().getIntExtra("userKind", 2007);
            takeKind = getIntent().getIntExtra("takeKind", 1);
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }
        loadCommonRoute();
    }

    @Override
    public TakeTaxiCommonRouteContract.TakeTaxiCommonRoutePresenter initPresenter() {
        presenter = new TakeTaxiCommonRoutePresenterImpl();
        return presenter;
    }

    private void loadCommonRoute() {
        // uid and token are inherited fields. userKind is passed through UserKindFactory's hitch
        // user mapping before the request, and the reply comes back through displayRoutes.
        presenter.requestRoutes(uid, token, UserKindFactory.getInstance().getHitchUser().getKind(userKind));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.takeTaxiCommonRouteAddButton) {
            Intent intent = new Intent(this,TakeTaxiEditRouteActivity.class);
            intent.putExtra("userKind", userKind);
            intent.putExtra("takeKind", takeKind);
            // routeKind 300 opens the editor to add a route, while the edit button in each row
            // sends 200 together with the route itself.
            intent.putExtra("routeKind", 300);
            intent.putExtra("locationAddressModel",locationAddressModel);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check on presenter keeps onResume from requesting routes before initPresenter
        // has set it.
        if(null != presenter){
            loadCommonRoute();
        }
    }

    @Override
    public void displayRoutes(List<HitchCommonRouteModel> dataModels) {
        // An empty list clears the RecyclerView. Otherwise a new adapter replaces the
        // old one on every load.
        if(dataModels.size() == 0){
            takeTaxiCommonRouteRecyclerView.setAdapter(null);
        }
        if(dataModels.size() > 0){
            BaseRecyclerViewAdapter takeTaxiRouteAdapter = new BaseRecyclerViewAdapter<HitchCommonRouteModel>(dataModels,R.layout.take_taxi_route_view) {
                @Override
                protected void cover(BaseRecycleViewHolder holder, HitchCommonRouteModel itemData, int position) {
                    // A route with an empty label gets a default name numbered from its position
                    // plus one, so the first row uses 1. The name is written back into itemData,
                    // so the model sent to the editor carries it.
                    itemData.setLabel(StringUtil.isEmpty(itemData.getLabel()) ? String.format(getString(R.string.res_default_route_name_format),position + 1) :  itemData.getLabel());
                    // The title joins the label, the res_backspace string and the start time.
                    holder.setText(R.id.takeTaxiRouteViewTitle,String.format("%s%s%s",itemData.getLabel(),getString(R.string.res_backspace),itemData.getStartTime()));
                    holder.setText(R.id.takeTaxiRouteViewStartLocation,itemData.getStartLocalName());
                    holder.setText(R.id.takeTaxiRouteViewEndLocation,itemData.getArriveLocalName());
                    // A listener is attached on every bind, and only taps on the edit button do
                    // anything. The bound itemData is what the editor receives.
                    holder.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(View view, int position) {
                            if (view.getId() == R.id.takeTaxiRouteEditButton) {
                                Intent intent = new Intent(TakeTaxiCommonRouteActivity.this,TakeTaxiEditRouteActivity.class);
                                intent.putExtra("userKind",userKind);
                                intent.putExtra("takeKind", takeKind);
                                intent.putExtra("routeKind",200);
                                intent.putExtra("hitchCommonRouteModel",itemData);
                                intent.putExtra("locationAddressModel",locationAddressModel);
                                startActivity(intent);
                            }
                        }
                    });
                }
            };
            // The layout manager is set again on each non-empty load, together with the new
            // adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            takeTaxiCommonRouteRecyclerView.setLayoutManager(linearLayoutManager);
            takeTaxiCommonRouteRecyclerView.setAdapter(takeTaxiRouteAdapter);
            takeTaxiRouteAdapter.notifyDataSetChanged();
        }
    }


}
