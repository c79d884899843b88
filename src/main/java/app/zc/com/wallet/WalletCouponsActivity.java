/*
 * Shows the user's coupons in two tabs, each a WalletCouponsFragment, joined by a ViewPager and a
 * TabLayout. initView sets couponKind to 400 and then builds the pager. Each fragment therefore
 * gets that kind in its bundle, with couponType 200 for the first tab and 201 for the second. The
 * toolbar's left button closes the screen. The right button opens a web page through ARouter,
 * passing webKind 902 and the user-role text as the title.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.wallet.contract.WalletCouponContract;
import app.zc.com.wallet.presenter.WalletCouponPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
@Route(path = "/wallet/WalletCouponsActivity")
public class WalletCouponsActivity extends BaseMvpAppCompatActivity<WalletCouponContract.WalletCouponPresenter, WalletCouponContract.WalletCouponView> implements WalletCouponContract.WalletCouponView, View.OnClickListener {

    /**
     * The tabs take their labels from the pager adapter once setupWithViewPager links them.
     */
    private TabLayout walletCouponsTabLayout;
    private ViewPager walletCouponsViewPager;
    /**
     * The fragment order here must match the title order built in initViewPager.
     */
    private List<BaseFragment> couponsFragments;

    private WalletCouponsFragment strokeFragment;
    private WalletCouponsFragment goodsFragment;
    /**
     * Copied into both fragment bundles, so it must be set before initViewPager runs.
     */
    private int couponKind;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_wallet_coupons;
    }

    @Override
    public void initBarView() {
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_wallet_coupon);

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_user_role);
        mResToolBarRightButton.setTextColor(ContextCompat.getColor(this, R.color.res_md_green_A500));
        mResToolBarRightButton.setOnClickListener(this);

        setStatusBarColor(R.color.res_md_white);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        walletCouponsTabLayout = (TabLayout) findViewById(R.id.walletCouponsTabLayout);
        walletCouponsViewPager = (ViewPager) findViewById(R.id.walletCouponsViewPager);
        // Assigned before initViewPager because the value is read while the bundles are built.
        couponKind = 400;
        initViewPager();
    }

    @Override
    public WalletCouponContract.WalletCouponPresenter initPresenter() {
        presenter = new WalletCouponPresenterImpl();
        return presenter;
    }

    private void initViewPager(){
        // Index 0 is the stroke tab and index 1 the goods tab, in the same order as
        // couponsFragments.
        List<CharSequence> couponsTypeTitles = new ArrayList<>();
        couponsTypeTitles.add(getText(R.string.res_stroke_coupons));
        couponsTypeTitles.add(getText(R.string.res_goods_coupons));

        Bundle strokeBundle = new Bundle();
        strokeBundle.putInt("couponKind", couponKind);
        // couponType 200 is the value the fragment maps to the first request category.
        strokeBundle.putInt("couponType", 200);
        strokeFragment = WalletCouponsFragment.getInstance(strokeBundle);

        Bundle goodsBundle = new Bundle();
        goodsBundle.putInt("couponKind", couponKind);
        // Any couponType other than 200, such as this 201, makes the fragment request the second
        // category.
        goodsBundle.putInt("couponType", 201);
        goodsFragment = WalletCouponsFragment.getInstance(goodsBundle);

        couponsFragments = new ArrayList<>();
        couponsFragments.add(strokeFragment);
        couponsFragments.add(goodsFragment);

        // Uses the activity's support fragment manager, which holds both tab fragments.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        baseFragmentPagerAdapter.setBaseFragments(couponsFragments, couponsTypeTitles);

        walletCouponsViewPager.setAdapter(baseFragmentPagerAdapter);
        // Called after setAdapter so the tabs are created from the adapter's titles.
        walletCouponsTabLayout.setupWithViewPager(walletCouponsViewPager);
        baseFragmentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            // The left button closes the screen; the right one opens the user-role web page
            // through ARouter.
            finish();
        } else if (id == R.id.resToolBarRightButton) {
            //用户须知
            ARouter.getInstance()
                    .build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webTitle", getString(R.string.res_user_role))
                    .withString("webUrl", "https://h5.example/index/fr_help/helpdetail3.html#question3")
                    .navigation();
        }
    }
}
