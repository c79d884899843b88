package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import app.zc.com.commons.views.newHome.FragmentTabHost;
import app.zc.com.host.AppHost;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.udesk.activity.UdeskWebViewUrlAcivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second home that nothing navigates to, opened by its route: its four tabs and their lists. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // APP-NEWHOME, NH-HOME, NH-FIND, NH-ORDER, NH-MINE: the city's rotation chart and picks from
    // the stand-in, a tap opens its page; the other tabs show their lists

    @Test
    public void theNewHomeShowsTheCitysPicksAndItsTabs() {
        Activity main = host.mainLoggedIn("13700001231");
        ARouter.getInstance().build("/app/NewHomesActivity").navigation();
        Activity home = host.follow(main);
        host.allowPermissions(home);
        FragmentTabHost tabs = home.findViewById(R.id.tabhost);
        assertTrue(AppHost.texts(home).containsAll(java.util.Arrays.asList(home.getString(R.string.res_new_home),
                home.getString(R.string.res_new_find), home.getString(R.string.res_new_order), home.getString(R.string.res_new_my))));

        Fragment picks = tab(home, R.string.res_new_home);
        BGABanner chart = picks.getView().findViewById(com.hl.newhome.R.id.banner_main_alpha);
        host.idle(5000);
        assertTrue(host.await(() -> chart.getItemCount() == 3));
        assertEquals(4, ((EasyRecyclerView) picks.getView().findViewById(com.hl.newhome.R.id.recycler_floor))
                .getAdapter().getItemCount());
        host.idle(100);
        assertEquals(4, tabs.getTabWidget().getChildCount());
        assertTrue(chart.getHeight() < home.getWindow().getDecorView().getHeight() / 2);
        chart.setCurrentItem(1);
        chart.getItemView(1).performClick();
        Activity page = host.follow(home);
        assertTrue(page instanceof UdeskWebViewUrlAcivity);
        assertTrue(page.getIntent().getStringExtra("welcome_url").endsWith("/page/pick/0-1"));

        int[][] lists = {{R.string.res_new_find, com.hl.newhome.R.id.recycler_list},
                {R.string.res_new_order, com.hl.newhome.R.id.recycler_local_hot},
                {R.string.res_new_my, com.hl.newhome.R.id.rv_grid_serve}};
        for (int i = 0; i < lists.length; i++) {
            tabs.setCurrentTab(i + 1);
            host.idle(100);
            android.view.View list = tab(home, lists[i][0]).getView().findViewById(lists[i][1]);
            assertTrue(home.getString(lists[i][0]), (list instanceof EasyRecyclerView ? ((EasyRecyclerView) list).getAdapter()
                    : ((RecyclerView) list).getAdapter()).getItemCount() > 0);
        }
    }

    /** The fragment of the tab with that title. */
    private static Fragment tab(Activity home, int title) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(home.getString(title));
    }
}
