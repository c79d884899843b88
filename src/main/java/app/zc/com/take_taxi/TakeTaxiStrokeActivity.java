/*
 * Shows the user's trips in three swipeable tabs, titled hitch, intercity carpooling and fast. Its
 * toolbar has a left button that closes the screen and a right button that opens an invoice web
 * page. initView first lets ARouter fill locationAddressModel from the intent, then looks up the
 * tab layout and pager, fills the titles and builds the pager. Each page is a fragment built with
 * that address model, so injection must happen before initViewPager. The adapter receives the same
 * title list, so tab position i shows fragment i.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zc.com.base.BaseAppCompatActivity;
import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.commons.entity.AddressModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/takeTaxi/takeTaxiStrokeActivity")
public class TakeTaxiStrokeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TabLayout takeTaxiStrokeTabLayout;
    private ViewPager takeTaxiStrokeTabLayoutViewPager;
    /***
     * autowired 获取传入的位置model
     */
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * Tab titles in page order; initTopTab fills it once and it is handed to the pager adapter, so
     * its order must match fragmentList.
     */
    List<CharSequence> titleS = new ArrayList<>();
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_stroke;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_my_stroke);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_invoice);
        mResToolBarRightButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        takeTaxiStrokeTabLayout = (TabLayout) findViewById(R.id.takeTaxiStrokeTabLayout);
        takeTaxiStrokeTabLayoutViewPager = (ViewPager) findViewById(R.id.takeTaxiStrokeTabLayoutViewPager);
        initTopTab();
        initViewPager();
    }

    private void initTopTab() {
        titleS.add(this.getText(R.string.res_hitch));
        titleS.add(this.getText(R.string.res_intercity_carpooling));
        titleS.add(this.getText(R.string.res_fast));
        // Linking before the adapter exists is enough here: TabLayout follows the pager's later
        // setAdapter call and builds one tab per page from the adapter's titles.
        takeTaxiStrokeTabLayout.setupWithViewPager(takeTaxiStrokeTabLayoutViewPager);
    }

    private void initViewPager() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(TakeTaxiHitchStrokeFragment.newInstance(locationAddressModel));
        // The second and third pages use order kinds 4 and 2. The list fragment maps these to
        // request types 3 and 1, and to the intercity and fast detail screens.
        fragmentList.add(TakeTaxiStrokeListFragment.newInstance(4, 2007,
            locationAddressModel));
        fragmentList.add(TakeTaxiStrokeListFragment.newInstance(2, 2007,
            locationAddressModel));

        BaseFragmentPagerAdapter pagerAdapter =
            new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleS);
        pagerAdapter.setBaseFragments(fragmentList);
        takeTaxiStrokeTabLayoutViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.resToolBarRightButton) {
            // Opens the invoice page in the web activity; token and uid come from the base
            // activity and are put into the query string with String.format.
            ARouter.getInstance()
                .build("/web/WebContentActivity")
                .withString("webUrl",
                    String.format("https://h5.example/fast/invoice/index.html?token=%s&uid=%s", token, uid))
                .withString("webTitle", getString(R.string.res_invoice))
                .withInt("webKind", 902)
                .navigation();
        }
    }
}
