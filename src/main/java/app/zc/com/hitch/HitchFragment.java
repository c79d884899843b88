/*
 * Hosts a two-page ViewPager, passenger home at index 0 and driver home at index 1, linked to a
 * TabLayout for switching. It also manages a driver-info icon that opens HitchDriverInfoActivity
 * when tapped. The icon's visibility is set from two sources: the driver page's approval callback,
 * which passes a string status, and page selection, which reads an int "approveState" from
 * preferences. initView must run before either source fires, because it assigns the views both of
 * them touch.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseLazyFragment;
import app.zc.com.base.adapter.BaseLazyFragmentPagerAdapter;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchContract;
import app.zc.com.hitch.presenter.HitchPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.ImageView;

public class HitchFragment extends BaseMvpLazyFragment<HitchContract.HitchPresenter, HitchContract.HitchView> implements HitchContract.HitchView, View.OnClickListener, HitchDriverHomeFragment.OnApproveStatusChangeListener {

    private final String tag = HitchFragment.class.getSimpleName();
    private TabLayout mHitchFragmentTopTabLayout;
    private ViewPager mHitchFragmentNoScrollViewPager;
    private ImageView hitchFragmentDriverInfo;

    /**
     * Takes no arguments and sets no Bundle, so the fragment carries no initial state.
     */
    public static HitchFragment newInstance() {
        HitchFragment hitchFragment = new HitchFragment();
        return hitchFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_hitch;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The views are looked up here rather than in the constructor, so they stay null until the
        // base class inflates the layout and calls initView.
        mHitchFragmentTopTabLayout = (TabLayout) view.findViewById(R.id.HitchFragmentTopTabLayout);
        mHitchFragmentNoScrollViewPager = (ViewPager) view.findViewById(R.id.HitchFragmentNoScrollViewPager);
        hitchFragmentDriverInfo = (ImageView) view.findViewById(R.id.hitchFragmentDriverInfo);
        // The click listener is attached before initViewPager, so the icon responds as soon as the
        // pages exist.
        hitchFragmentDriverInfo.setOnClickListener(this);

        initViewPager();
    }

    @Override
    public HitchContract.HitchPresenter initPresenter() {

        // Stores the presenter in the inherited field as well as returning it.
        presenter = new HitchPresenterImpl();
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

    @Override
    public void doOnUserVisibleView() {
        // Only logs whether the view is visible; no data is loaded on becoming visible.
        LogUtils.d(tag + " doOnUserVisibleView " + isViewVisibleToUser());
    }

    @Override
    public void doOnUserInvisibleView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(tag +" onResume "+ isViewVisibleToUser());
    }

    private void initViewPager(){
        BaseLazyFragmentPagerAdapter baseFragmentPagerAdapter = new BaseLazyFragmentPagerAdapter(getChildFragmentManager());

        // 乘客模式
        HitchPassengerHomeFragment passengerMode = HitchPassengerHomeFragment.newInstance();

        // 司机模式
        HitchDriverHomeFragment driverMode = HitchDriverHomeFragment.newInstance();
        // Lets the driver page report its approval status back through onApproveStatusChanged.
        driverMode.setOnApproveStatusChangeListener(this);

        // ========= 初始化数据 =========
        List<BaseLazyFragment> baseFragments = new ArrayList<BaseLazyFragment>();
        List<CharSequence> mCharSequences = new ArrayList<CharSequence>();
        // The insertion order fixes the page indices, passenger 0 and driver 1, which
        // onApproveStatusChanged and onPageSelected both compare against.
        baseFragments.add(passengerMode);
        baseFragments.add(driverMode);
        // 两种写法
        mCharSequences.add(getText(R.string.res_passenger));
        // Titles are added in the same order as the fragments, so each title labels the matching
        // tab.
        mCharSequences.add(this.getText(R.string.res_car_owner));
        baseFragmentPagerAdapter.setBaseFragments(baseFragments,mCharSequences);
        // 设置适配器
        mHitchFragmentNoScrollViewPager.setAdapter(baseFragmentPagerAdapter);
        // pageChangeListener is a field initializer, so it already exists when it is registered
        // here.
        mHitchFragmentNoScrollViewPager.addOnPageChangeListener(pageChangeListener);
        // 通知绑定了
        baseFragmentPagerAdapter.notifyDataSetChanged();

        //关联TabLayout和ViewPager
        mHitchFragmentTopTabLayout.setupWithViewPager(mHitchFragmentNoScrollViewPager);
    }

    @Override
    public void onClick(View v) {
        // The icon is the only view registered with this listener, and the id check confirms the
        // source.
        if (v.getId() == R.id.hitchFragmentDriverInfo) {
            Intent intent = new Intent(getActivity(), HitchDriverInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onApproveStatusChanged(String approveStatus) {
        // The icon is shown only when the driver page is current and the status is "1". For
        // example, status "1" on page 0 leaves the icon hidden.
        if (mHitchFragmentNoScrollViewPager.getCurrentItem() == 1) {
            if (approveStatus.equals("1")) {
                hitchFragmentDriverInfo.setVisibility(View.VISIBLE);
            } else {
                hitchFragmentDriverInfo.setVisibility(View.INVISIBLE);
            }
        } else {
            hitchFragmentDriverInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This is built during construction, but its callbacks only run after initView has set the
     * views it uses.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selects the matching tab when a swipe changes the page, keeping both widgets on the
            // same index.
            TabLayout.Tab tab = mHitchFragmentTopTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            // Visibility changes here only when the stored int "approveState" is 1. For any other
            // value the icon keeps whatever state it already had, such as one set by
            // onApproveStatusChanged.
            if (PrefsUtil.getInt(getContext(), "approveState") == 1) {
                // With "approveState" equal to 1, page 0 hides the icon and page 1 shows it.
                if (position == 0) {
                    hitchFragmentDriverInfo.setVisibility(View.INVISIBLE);
                } else {
                    hitchFragmentDriverInfo.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
