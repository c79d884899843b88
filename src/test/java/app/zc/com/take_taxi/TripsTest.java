package app.zc.com.take_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.fast.FastStrokeActivity;
import app.zc.com.fast.FastTest;
import app.zc.com.host.AppHost;
import app.zc.com.web.WebContentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Trips" from the main screen's drawer: the trip kinds, their lists, a fast trip's row and its order, the invoice page. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // TAXI-MY-TRIPS, TAXI-TRIP-LIST

    @Test
    public void aCalledFastCarIsListedUnderTripsAndOpensItsOrder() {
        Activity main = FastTest.fastTab(host, "13700000601");
        // the start is the place at the location fix once the map has moved there from its default centre
        String start = AppHost.placeAtFix();
        assertTrue(host.await(() -> start.equals(text(main, app.zc.com.fast.R.id.fastAddressStartLocationButton))));
        FastStrokeActivity call = (FastStrokeActivity) FastTest.callScreen(host, main, "北京站");
        assertTrue(host.await(() -> !text(call, app.zc.com.fast.R.id.fastCarHaiLingEstimatePrice).isEmpty()));
        call.findViewById(app.zc.com.fast.R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(call);
        assertTrue(host.await(() -> call.findViewById(app.zc.com.fast.R.id.fastStrokeWaitTakeOrderView).isShown()));
        host.returnTo(main);

        Activity trips = host.drawerRow(main, main.getString(R.string.res_stroke));
        assertTrue(trips instanceof TakeTaxiStrokeActivity);
        selectTab(trips, R.id.takeTaxiStrokeTabLayout, trips.getString(R.string.res_fast));
        RecyclerView list = shownList(trips);
        assertTrue(host.await(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        List<String> shown = AppHost.texts(row);
        assertTrue(shown.contains(start) && shown.contains("北京站"));
        TextView state = row.findViewById(R.id.commonStrokeState);
        assertEquals(trips.getString(R.string.res_waiting_for_take_order), state.getText().toString());
        assertEquals(ContextCompat.getColor(trips, R.color.res_md_green_A500), state.getCurrentTextColor());

        row.findViewById(R.id.commonStrokeButton).performClick();
        Activity order = host.follow(trips);
        assertTrue(order instanceof FastStrokeActivity);
        assertEquals(call.orderId, ((FastStrokeActivity) order).orderId);
        assertTrue(host.await(() -> order.findViewById(app.zc.com.fast.R.id.fastStrokeWaitTakeOrderView).isShown()));
    }

    // TAXI-HITCH-TRIPS: the first page, passenger and car-owner lists; a list with no trips shows its empty view

    @Test
    public void hitchTripsHavePassengerAndCarOwnerListsEmptyWithoutTrips() {
        Activity trips = trips("13700000602");
        TabLayout hitchTabs = trips.findViewById(R.id.takeTaxiHitchStrokeTab);
        assertTrue(hitchTabs.isShown());
        assertEquals(trips.getString(R.string.res_passenger), hitchTabs.getTabAt(0).getText().toString());
        assertEquals(trips.getString(R.string.res_car_owner), hitchTabs.getTabAt(1).getText().toString());
        assertTrue(host.await(() -> AppHost.texts(trips).contains(trips.getString(R.string.res_no_trips))));
        assertNull(shownList(trips));
    }

    // TAXI-MY-TRIPS: the invoice button

    @Test
    public void theInvoiceButtonOpensTheInvoicePageForTheUser() {
        Activity trips = trips("13700000603");
        trips.findViewById(R.id.resToolBarRightButton).performClick();
        Activity invoice = host.follow(trips);
        assertTrue(invoice instanceof WebContentActivity);
        String url = invoice.getIntent().getStringExtra("webUrl");
        String uid = PrefsUtil.getString(trips, "uid");
        assertTrue(url.contains("invoice") && !uid.isEmpty() && url.endsWith("uid=" + uid));
    }

    /** Logged in, "Trips" opened from the main screen's drawer. */
    private Activity trips(String phone) {
        Activity main = host.mainLoggedIn(phone);
        assertTrue(host.await(() -> PrefsUtil.getInt(main, "JPushStatus") == 1));
        Activity trips = host.drawerRow(main, main.getString(R.string.res_stroke));
        assertTrue(trips instanceof TakeTaxiStrokeActivity);
        return trips;
    }

    /** Selects the tab of that title and lets its page scroll into view. */
    private void selectTab(Activity activity, int tabLayoutId, String title) {
        TabLayout tabs = activity.findViewById(tabLayoutId);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        host.frames(activity, 40);
    }

    /** The trip list on screen, or null when none is shown. */
    private static RecyclerView shownList(Activity trips) {
        RecyclerView[] shown = new RecyclerView[1];
        find(trips.getWindow().getDecorView(), shown);
        return shown[0];
    }

    private static void find(View view, RecyclerView[] shown) {
        if (view.getId() == R.id.takeTaxiStrokeListRecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            shown[0] = (RecyclerView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
