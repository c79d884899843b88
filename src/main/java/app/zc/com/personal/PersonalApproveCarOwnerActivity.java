/*
 * Runs a two-step owner approval flow, a driver page and a car page, in a view pager the user
 * cannot swipe. initView injects approveState through ARouter before building the pages, because
 * both fragments are created with that value. The fragments move between pages by posting
 * CommonEvent messages on the event bus. changeFragment then switches the page, hands over
 * arguments and recolors the two step icons, so the active step shows a green filled circle and
 * the other a grey ring.
 */
package app.zc.com.personal;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.BaseAppCompatActivity;
import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.views.NoScrollViewPager;
import app.zc.com.personal.entity.ApproveDriverInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核车主界面
 */
@Route(path = "/personalCenter/personalApproveCarOwnerActivity")
public class PersonalApproveCarOwnerActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private NoScrollViewPager approveCarOwnerNoScrollViewPager;
    private TextView          mApproveCarOwnerIcon;//司机的图标
    private TextView          mApproveCarIcon;//车的图标
    /**
     * Index 0 holds the driver fragment and index 1 the car fragment; changeFragment depends on
     * this order when it picks a fragment.
     */
    private List<BaseFragment> fragments;

    /**
     * Filled from the launch intent by ARouter.inject in initView. It is passed to both fragments
     * on creation and put into every bundle changeFragment builds.
     */
    @Autowired
    public String approveState = "0";
    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_approve_car_owner_title);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_approve_car_owner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       setStatusBarColor(R.color.res_md_white);
       // Must come before initViewPager, or the fragments would be created with the default "0"
       // instead of the passed state.
       ARouter.getInstance().inject(this);
        // Paired with unregisterEventBus in onDestroy, so changeFragment gets events only while
        // this activity is alive.
        registerEventBus();
        approveCarOwnerNoScrollViewPager = (NoScrollViewPager) findViewById(R.id.approveCarOwnerNoScrollViewPager);
        mApproveCarOwnerIcon = (TextView) findViewById(R.id.approveCarOwnerIcon);
        mApproveCarIcon = (TextView) findViewById(R.id.approveCarIcon);
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(PersonalApproveDriverFragment.newInstance(this.approveState));
        fragments.add(PersonalApproveCarFragment.newInstance(this.approveState));
        // The adapter shows the fragments in list order, so a pager position equals a list index.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setBaseFragments(fragments);
        approveCarOwnerNoScrollViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Delivered on the main thread because the handler changes the pager and the views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(CommonEvent<ApproveDriverInfo> event) {
        // Id 2001 goes back to the driver step at page 0, and id 2000 moves on to the car step at
        // page 1. Any other id is ignored.
        if (event.getId() == 2001) {
            ApproveDriverInfo data = event.getData();
            Bundle bundle =new Bundle();
            bundle.putString("APPROVE_STATE", this.approveState);
            // Replaces the driver fragment's arguments with a bundle that holds only the state and
            // no driver info.
            fragments.get(0).setArguments(bundle);
            approveCarOwnerNoScrollViewPager.setCurrentItem(0);
            mApproveCarOwnerIcon.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_white));
            mApproveCarOwnerIcon.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.res_ic_svg_circle_green));
            mApproveCarIcon.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_grey_1300));
            mApproveCarIcon.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.res_ic_svg_grey_ring));
        } else if (event.getId() == 2000) {
            ApproveDriverInfo data = event.getData();
            Bundle bundle = new Bundle();
            // Carries the driver info gathered on the first page over to the car fragment through
            // its arguments.
            bundle.putParcelable("approveDriverInfo",data);
            bundle.putString("APPROVE_STATE", this.approveState);
            fragments.get(1).setArguments(bundle);
            approveCarOwnerNoScrollViewPager.setCurrentItem(1);
            mApproveCarIcon.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_white));
            mApproveCarIcon.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.res_ic_svg_circle_green));
            mApproveCarOwnerIcon.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_grey_1300));
            mApproveCarOwnerIcon.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.res_ic_svg_grey_ring));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is given this listener, in initBarView, so a click on it
        // closes the screen.
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }
}
