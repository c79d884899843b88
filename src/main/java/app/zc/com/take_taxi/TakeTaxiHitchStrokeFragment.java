/*
 * Hitch trip page in which a tab bar linked to a ViewPager switches between passenger and
 * car-owner trip lists. newInstance stores the current location in the arguments, and
 * initViewPager passes it on to both TakeTaxiStrokeListFragment pages. initView must find both
 * views first, because initTopTab and initViewPager use them. The titles and pages are built in
 * the same order, so tab 0 is passenger and tab 1 is car owner.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeContract;
import app.zc.com.take_taxi.presenter.TakeTaxiStrokePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class TakeTaxiHitchStrokeFragment extends BaseMvpLazyFragment<TakeTaxiStrokeContract.TakeTaxiStrokePresenter, TakeTaxiStrokeContract.TakeTaxiStrokeView> implements TakeTaxiStrokeContract.TakeTaxiStrokeView {
    private TabLayout takeTaxiHitchStrokeTab;
    private ViewPager takeTaxiHitchStrokeViewPager;

    /**
     * Filled by initTopTab and handed to the adapter. Its order must match the fragment list in
     * initViewPager.
     */
    List<CharSequence> titleS = new ArrayList<>();

    public static TakeTaxiHitchStrokeFragment newInstance(AddressModel locationAddressModel) {
        TakeTaxiHitchStrokeFragment fragment = new TakeTaxiHitchStrokeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("locationAddressModel", locationAddressModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_hitch_stroke;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        takeTaxiHitchStrokeTab = rootView.findViewById(R.id.takeTaxiHitchStrokeTab);
        takeTaxiHitchStrokeViewPager = rootView.findViewById(R.id.takeTaxiHitchStrokeViewPager);

        initTopTab();
        initViewPager();
    }

    @Override
    public TakeTaxiStrokeContract.TakeTaxiStrokePresenter initPresenter() {
        presenter = new TakeTaxiStrokePresenterImpl();
        return presenter;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
    }

    /**
     * 初始化顶部tab
     */
    private void initTopTab() {
        titleS.add( getText(R.string.res_passenger));
        titleS.add(getText(R.string.res_car_owner));
        // The link to the pager is made before the adapter is set. The tabs take their labels from
        // the adapter that initViewPager supplies next.
        takeTaxiHitchStrokeTab.setupWithViewPager(takeTaxiHitchStrokeViewPager);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // A fragment created without newInstance has no arguments, so no adapter is set and both
        // the pager and the tabs stay empty.
        if (getArguments() != null) {
            AddressModel locationAddressModel = getArguments().getParcelable("locationAddressModel");
            List<BaseFragment> baseFragments = new ArrayList<>();
            // Both pages receive the same location model and differ only in the second argument:
            // 2007 for the passenger page and 2006 for the car-owner page.
            baseFragments.add(TakeTaxiStrokeListFragment.newInstance(1, 2007, locationAddressModel));//乘客
            baseFragments.add(TakeTaxiStrokeListFragment.newInstance(1, 2006, locationAddressModel));//车主
            // Child fragment manager because the list pages belong to this fragment, not to the
            // activity.
            BaseFragmentPagerAdapter takeTaxiStrokeListFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), baseFragments, titleS);
            takeTaxiStrokeListFragmentPagerAdapter.setBaseFragments(baseFragments);
            takeTaxiHitchStrokeViewPager.setAdapter(takeTaxiStrokeListFragmentPagerAdapter);
        }
    }
}
