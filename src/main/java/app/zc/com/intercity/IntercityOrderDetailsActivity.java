/*
 * Shows one intercity order in a two-page ViewPager, with an IntercityOrderDetailFragment on page
 * 0 and an IntercityMapFragment on page 1, and picks the opening page from the order status.
 * initView reads the order id from the intent, builds both fragments with that id, then asks the
 * presenter for the status. displayIntercityOrderStatus attaches the pager adapter and selects a
 * page from the status and driver fields. The toolbar right button posts event code 3000 or 3001
 * depending on the current page. The back key and the toolbar left button both finish with
 * RESULT_OK.
 */
package app.zc.com.intercity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.model.IntercityOrderStatusModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.intercity.contract.IntercityParentContract;
import app.zc.com.intercity.presenter.IntercityParentImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package app.zc.com.intercity
 * @Description: 包车订单详情
 */

@Route(path = "/intercity/IntercityOrderDetailsActivity")
public class IntercityOrderDetailsActivity extends BaseMvpAppCompatActivity<IntercityParentContract.IntercityParentPresenter, IntercityParentContract.IntercityParentView> implements View.OnClickListener, IntercityParentContract.IntercityParentView {

    private ViewPager intercityVP;
    private List<BaseFragment> fragments;
    private IntercityOrderDetailFragment detailFragment;
    private IntercityMapFragment mapFragment;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Order id taken from the "orderId" intent extra, 0 when the extra is absent; it goes into
     * both fragments' arguments and the status request.
     */
    private int commonId = 0;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be read before initFragments, because the fragments copy commonId into their
        // arguments at creation.
        commonId = getIntent().getIntExtra("orderId",0);
        mResToolBarLeftButton.setOnClickListener(this);
        intercityVP = (ViewPager) findViewById(R.id.intercityVP);
        initFragments();
        // Requested after the fragment list exists, since the status callback hands that list to
        // the pager adapter.
        loadOrderStatus(commonId);
    }

    /**
     * 加载订单状态
     */
    private void loadOrderStatus(int commonId) {
        presenter.requestIntercityOrderStatus(uid,token,commonId);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {

        fragments = new ArrayList<>();
        fragments.clear();
        // One Bundle is shared by both fragments, and both put the same key "order_common_id" with
        // the same id.
        Bundle bundle = new Bundle();
        // Fragments are only created while null, so a repeated call reuses the existing instances
        // and leaves their arguments unchanged.
        if (null == detailFragment) {
            bundle.putInt("order_common_id",commonId);
            detailFragment = new IntercityOrderDetailFragment();
            detailFragment.setArguments(bundle);
        }
        if (null == mapFragment) {
            bundle.putInt("order_common_id",commonId);
            mapFragment = new IntercityMapFragment();
            mapFragment.setArguments(bundle);
        }
        // Adding order fixes the page indices: 0 is the detail fragment and 1 the map fragment,
        // which changeOrderView callers and onClick rely on.
        fragments.add(detailFragment);
        fragments.add(mapFragment);
    }

    @Override
    public IntercityParentContract.IntercityParentPresenter initPresenter() {
        presenter = new IntercityParentImpl();
        return presenter;
    }

    @Override
    public void initBarView() {
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        setStatusBarColor(R.color.res_md_white);
    }

    public void setTitleView(String title) {
        if(null != mResToolBarCommonTitle){
            mResToolBarCommonTitle.setVisibility(View.VISIBLE);
            mResToolBarCommonTitle.setText(title);
        }
    }

    /**
     * 重写系统返回按键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // RESULT_OK tells a caller that started this screen for a result, such as
                // NotFinishedActivity, to reload its list.
                setResult(RESULT_OK);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showRightView() {
        if(null != mResToolBarRightButton){
            mResToolBarRightButton.setVisibility(View.VISIBLE);
            mResToolBarRightButton.setText(getResources().getString(R.string.res_cancel_going));
            mResToolBarRightButton.setTextColor(getResources().getColor(R.color.md_green_A500));
            mResToolBarRightButton.setOnClickListener(this);
        }
    }

    public void hideRightView() {
        if(null != mResToolBarRightButton){
            mResToolBarRightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 切换订单页面
     * @param position
     */
    public void changeOrderView(int position){
        // Skips the call when the pager has not been looked up yet.
        if (null != intercityVP){
            intercityVP.setCurrentItem(position);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            setResult(RESULT_OK);
            finish();
        }
        // The event code depends on the visible page: 3000 while page 0 is showing, 3001
        // otherwise.
        if(id == R.id.resToolBarRightButton){
            if(intercityVP.getCurrentItem() == 0){
                EventBus.getDefault().post(new CommonEvent<String>(3000));
            }else{
                EventBus.getDefault().post(new CommonEvent<String>(3001));
            }
        }
    }

    @Override
    public void displayIntercityOrderStatus(IntercityOrderStatusModel model) {
        // The adapter and the opening page are set only on the first status response; later
        // responses change nothing here.
        if (baseFragmentPagerAdapter == null) {
            baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
            baseFragmentPagerAdapter.setBaseFragments(fragments);
            intercityVP.setAdapter(baseFragmentPagerAdapter);
            // Page choice: status 0 opens page 0; 10, 11, 12, 15, 25, 30 and 35 open page 1 only
            // when both driver name and phone are non-empty; any other status opens page 1.
            // Example: status 30 with an empty driver phone opens page 0.
            int orderStatus = model.getOrderStatus();
                switch (orderStatus) {
                    case 0:
                        changeOrderView(0);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 15:
                    case 25:
                        if(model.getDriverName().equals("") || model.getDriverPhone().equals("")){
                            changeOrderView(0);
                        }else{
                            changeOrderView(1);
                        }
                        break;
                    case 30:
                    case 35:
                        if(model.getDriverName().equals("") || model.getDriverPhone().equals("")){
                            changeOrderView(0);
                        }else{
                            changeOrderView(1);
                        }
                        break;
                    default:
                        changeOrderView(1);
                }
        }
    }


}
