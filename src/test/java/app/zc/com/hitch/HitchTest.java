package app.zc.com.hitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.take_taxi.TakeChooseAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hitch ride from the passenger page: destination, fare, publish, waiting for a car owner, the open trip on the page, cancel. */
@RunWith(RobolectricTestRunner.class)
public class HitchTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // HITCH-HOME, HITCH-PASSENGER-HOME, TAXI-CHOOSE-ADDRESS, HITCH-PUBLISH-PASSENGER, HITCH-PASSENGER-WAIT, HITCH-PAY-DETAIL

    @Test
    public void aPublishedTripAwaitsACarOwnerThenIsCancelled() {
        Activity main = passengerPage("13700000701");
        Activity publish = publishScreen(main, "北京站");
        assertTrue(host.await(() -> !text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()));
        publish.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(publish);
        Activity waiting = host.awaitFollow(publish);
        assertTrue(waiting instanceof HitchPassengerTakeOrderActivity);
        assertTrue(publish.isFinishing());
        assertTrue(host.await(() -> "北京站".equals(text(waiting, R.id.hitchPassengerTakeOrderEndLocation))));
        assertEquals(text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice), text(waiting, R.id.hitchPassengerTakeOrderCost));
        assertTrue(host.await(() -> waiting.findViewById(R.id.hitchPassengerTakeOrderDriversEmptyImageView).isShown()));
        // HITCH-PAY-DETAIL: the cost detail of the waiting trip
        waiting.findViewById(R.id.hitchPassengerTakeOrderCostDetailButton).performClick();
        Activity detail = host.follow(waiting);
        assertTrue(detail instanceof HitchPayDetailActivity);
        assertEquals(text(waiting, R.id.hitchPassengerTakeOrderCost), text(detail, R.id.hitchPayDetailPrice));

        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.hitchPassengerHomePendingStrokeLayout).isShown()));
        View pending = main.findViewById(R.id.hitchPassengerHomePendingStrokeLayout);
        assertEquals(main.getString(R.string.res_unfinished_order, 1),
                ((TextView) pending.findViewById(R.id.pendingStrokeItemTextView)).getText().toString());
        main.findViewById(R.id.commonChooseStartAndEndEnd).performClick();
        assertEquals(main.getString(R.string.res_there_is_unfinished_order), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.commonPendingStrokeItemButton).performClick();
        Activity open = host.follow(main);
        assertTrue(open instanceof HitchPassengerTakeOrderActivity);
        assertTrue(host.await(() -> "北京站".equals(text(open, R.id.hitchPassengerTakeOrderEndLocation))));

        open.findViewById(R.id.resToolBarRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonLeftButton).performClick();
        assertTrue(host.await(open::isFinishing));
        assertEquals(open.getString(R.string.res_cancel_success), ShadowToast.getTextOfLatestToast());
        host.returnTo(main);
        assertTrue(host.await(() -> !main.findViewById(R.id.hitchPassengerHomePendingStrokeLayout).isShown()));
    }

    // HITCH-PUBLISH-PASSENGER: one open hitch trip at a time; the refused one stays on its screen

    @Test
    public void aSecondTripIsRefusedWhileOneWaits() {
        Activity main = passengerPage("13700000702");
        Activity first = publishScreen(main, "北京站");
        host.returnTo(main);
        Activity second = publishScreen(main, "天坛公园");
        assertTrue(host.await(() -> !text(first, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()
                && !text(second, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()));
        first.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(first);
        assertTrue(host.awaitFollow(first) instanceof HitchPassengerTakeOrderActivity);

        second.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(second);
        assertTrue(host.await(() -> "您有未完成的顺风车行程，请先完成或取消".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
        assertNull(host.follow(second));
    }

    // TAXI-TRIP-LIST (hitch): the published trip under Trips opens its waiting screen

    @Test
    public void aPublishedTripIsListedUnderTripsAndOpensItsWaitingScreen() {
        Activity main = passengerPage("13700000703");
        Activity publish = publishScreen(main, "北京站");
        assertTrue(host.await(() -> !text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()));
        publish.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(publish);
        assertTrue(host.awaitFollow(publish) instanceof HitchPassengerTakeOrderActivity);
        host.returnTo(main);

        Activity trips = host.drawerRow(main, main.getString(app.zc.com.zc_android.R.string.res_stroke));
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(trips, 1);
            row[0] = AppHost.shown(trips.getWindow().getDecorView(), app.zc.com.take_taxi.R.id.commonStrokeButton, "北京站");
            return row[0] != null;
        }));
        row[0].performClick();
        assertTrue(host.follow(trips) instanceof HitchPassengerTakeOrderActivity);
    }

    /** Logged in on the main screen, with its "顺风车" ride tab selected on the passenger page. */
    private Activity passengerPage(String phone) {
        Activity main = host.mainOnRideTab(phone, "顺风车");
        assertTrue(main.findViewById(R.id.commonChooseStartAndEndEnd).isShown());
        assertTrue(host.await(() -> !text(main, R.id.commonChooseStartAndEndStart)
                .equals(main.getString(R.string.res_getting_current_location))));
        return main;
    }

    /** The destination row, the place typed and picked, and the publish screen it opens. */
    private Activity publishScreen(Activity main, String place) {
        main.findViewById(R.id.commonChooseStartAndEndEnd).performClick();
        Activity choose = host.awaitFollow(main);
        assertTrue(choose instanceof TakeChooseAddressActivity);
        Activity publish = host.chooseAddress(choose, place);
        assertTrue(publish instanceof HitchPassengerPublishStrokeActivity);
        assertTrue(choose.isFinishing());
        assertEquals(place, text(publish, R.id.hitchPassengerPublishStrokeEndLocation));
        return publish;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
