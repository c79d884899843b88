package app.zc.com.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.server.Coupons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupons from the wallet: trip and goods coupons by status, the unusable ones, the rules page. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // WAL-COUPONS, WAL-COUPONS-TAB

    @Test
    public void couponsListByTypeAndStatus() {
        Activity main = host.mainLoggedIn("13700000071");
        int uid = Integer.parseInt(PrefsUtil.getString(main, "uid"));
        BackEnd.get().coupons().give(uid, Coupons.TRIP, 1, 500, 2000, 7);
        BackEnd.get().coupons().give(uid, Coupons.TRIP, 3, 300, 0, -1);
        BackEnd.get().coupons().give(uid, Coupons.GOODS, 0, 1000, 5000, 30);
        Activity wallet = host.drawerRow(main, main.getString(R.string.res_wallet));
        assertTrue(host.await(() -> wallet.getString(R.string.res_wallet_coupon_count, 2).equals(((android.widget.TextView) wallet.findViewById(R.id.walletHomeWalletCouponsCount)).getText().toString())));

        wallet.findViewById(R.id.walletHomeWalletCouponsButton).performClick();
        Activity coupons = host.follow(wallet);
        assertTrue(coupons instanceof WalletCouponsActivity);
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(host.await(() -> (list[0] = shownList(coupons)) != null && list[0].getChildCount() == 1));
        assertTrue(AppHost.texts(list[0].getChildAt(0)).containsAll(java.util.Arrays.asList("5", "满20元可用", "快车优惠券")));

        coupons.findViewById(R.id.walletCouponsCheckDisableButton).performClick();
        assertTrue(host.await(() -> list[0].getChildCount() == 1 && AppHost.texts(list[0].getChildAt(0)).contains("城际优惠券")));
        assertEquals(View.VISIBLE, list[0].getChildAt(0).findViewById(R.id.walletCouponCouponStatus).getVisibility());

        ((TabLayout) coupons.findViewById(R.id.walletCouponsTabLayout)).getTabAt(1).select();
        host.frames(coupons, 30);
        assertTrue(host.await(() -> (list[0] = shownList(coupons)) != null && list[0].getChildCount() == 1
                && AppHost.texts(list[0].getChildAt(0)).contains("商品优惠券")));

        coupons.findViewById(R.id.resToolBarRightButton).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webUrl").contains("fr_help"));
    }

    /** The coupon list of the tab in front. */
    private static RecyclerView shownList(Activity coupons) {
        android.support.v4.view.ViewPager pager = coupons.findViewById(R.id.walletCouponsViewPager);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : page.findViewById(R.id.walletCouponsRecyclerView);
    }
}
