/*
 * Coupon picker opened from an order. ARouter injects the order kind, id, amount and location
 * address, and then two WalletCouponsFragment tabs are built with the same order data but a
 * different couponType. The fragments go into a pager adapter linked to a TabLayout. The activity
 * registers on the event bus in initView and unregisters in onDestroy, and receiveEvent takes
 * CommonEvent<LocationEvent> posts while it is registered.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.wallet.contract.WalletPickupCouponsContract;
import app.zc.com.wallet.presenter.WalletPickupCouponsPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页选择优惠券页面
 */
@Route(path = "/wallet/walletPickupCouponsActivity")
public class WalletPickupCouponsActivity extends BaseMvpAppCompatActivity<WalletPickupCouponsContract.WalletPickupCouponsPresenter, WalletPickupCouponsContract.WalletPickupCouponsView> implements WalletPickupCouponsContract.WalletPickupCouponsView, View.OnClickListener {

    private TabLayout walletPickupCouponsTabLayout;
    private ViewPager walletPickupCouponsViewPager;

    /**
     * These fields are filled by ARouter.inject in initView from navigation extras with matching
     * names; until then, or if the caller passes no extra, they hold 0 or null.
     */
    @Autowired
    public int orderKind;
    @Autowired
    public int orderId;
    @Autowired
    public int orderAmount;
    @Autowired
    public AddressModel locationAddressModel;

    // 分页标识
    private int page = 1;

    /**
     * Both tabs are the same fragment class, told apart only by the couponType put in their
     * arguments.
     */
    private WalletCouponsFragment enableCouponsFragment;
    private WalletCouponsFragment disableCouponsFragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_pickup_coupons;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_choose_coupon);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 注册事件总线
        registerEventBus();
        // Injection must run before initViewPager, because the fragment bundles read these fields;
        // doing it later would pass 0 and null.
        ARouter.getInstance().inject(this);
        walletPickupCouponsTabLayout = findViewById(R.id.walletPickupCouponsTabLayout);
        walletPickupCouponsViewPager = findViewById(R.id.walletPickupCouponsViewPager);
        initViewPager();
    }

    @Override
    public WalletPickupCouponsContract.WalletPickupCouponsPresenter initPresenter() {
        presenter = new WalletPickupCouponsPresenterImpl();
        return presenter;
    }

    private void initViewPager() {
        // The title order must match the fragment order below: index 0 is the enabled tab and
        // index 1 the disabled tab.
        List<CharSequence> tabLayoutTitle = new ArrayList<>();
        tabLayoutTitle.add(getText(R.string.res_enable_coupons));
        tabLayoutTitle.add(getText(R.string.res_disable_coupons));

        Bundle enableCouponsBundle = new Bundle();
        // The two bundles differ only in couponType, 202 here and 203 for the disabled tab;
        // couponKind 401 and the order keys are the same in both.
        enableCouponsBundle.putInt("couponType", 202);
        enableCouponsBundle.putInt("couponKind", 401);
        enableCouponsBundle.putInt("orderKind", orderKind);
        enableCouponsBundle.putInt("orderId", orderId);
        enableCouponsBundle.putInt("orderAmount", orderAmount);
        // A null locationAddressModel is stored as null and handed on to the fragment as is.
        enableCouponsBundle.putParcelable("locationAddressModel", locationAddressModel);
        enableCouponsFragment = WalletCouponsFragment.getInstance(enableCouponsBundle);


        Bundle disableCouponsBundle = new Bundle();
        disableCouponsBundle.putInt("couponType", 203);
        disableCouponsBundle.putInt("couponKind", 401);
        disableCouponsBundle.putInt("orderKind", orderKind);
        disableCouponsBundle.putInt("orderId", orderId);
        disableCouponsBundle.putInt("orderAmount", orderAmount);
        disableCouponsBundle.putParcelable("locationAddressModel", locationAddressModel);
        disableCouponsFragment = WalletCouponsFragment.getInstance(disableCouponsBundle);

        List<BaseFragment> walletPickupCouponsFragment = new ArrayList<>();
        walletPickupCouponsFragment.add(enableCouponsFragment);
        walletPickupCouponsFragment.add(disableCouponsFragment);
        BaseFragmentPagerAdapter baseFragmentAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        baseFragmentAdapter.setBaseFragments(walletPickupCouponsFragment, tabLayoutTitle);
        walletPickupCouponsViewPager.setAdapter(baseFragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and paging in step.
        walletPickupCouponsTabLayout.setupWithViewPager(walletPickupCouponsViewPager);
        baseFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    /**
     * 接收事件总线信息
     */
    @Subscribe
    public void receiveEvent(CommonEvent<LocationEvent> commonEvent) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView, so the bus stops delivering
        // to a destroyed activity.
        super.onDestroy();
        // 反注册事件总线
        unregisterEventBus();
    }
}
