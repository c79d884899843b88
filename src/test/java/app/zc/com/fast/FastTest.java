package app.zc.com.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.take_taxi.TakeChooseAddressActivity;
import app.zc.com.take_taxi.TakeTaxiCancelStrokeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fast car from the home tab: destination, estimate, call, waiting for a driver, cancel and its reason. */
@RunWith(RobolectricTestRunner.class)
public class FastTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // FAST-HOME, TAXI-CHOOSE-ADDRESS, FAST-ESTIMATE-CALL, FAST-WAIT-DRIVER, TAXI-CANCEL-REASON

    @Test
    public void aCalledCarIsAwaitedFromTheHomeTabThenCancelledWithAReason() {
        Activity main = fastTab(host, "13700000501");
        Activity stroke = callScreen(host, main, "北京站");
        assertTrue(host.await(() -> !price(stroke).isEmpty()));
        stroke.findViewById(R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(stroke);
        assertTrue(host.await(() -> stroke.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown()));
        assertFalse(stroke.findViewById(R.id.fastStrokeCarHaiLingView).isShown());

        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.fastBottomPendingLayout).isShown()));
        main.findViewById(R.id.fastAddressEndLocationButton).performClick();
        assertEquals(main.getString(R.string.res_there_is_unfinished_order), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.commonPendingTripItemButton).performClick();
        Activity waiting = host.follow(main);
        assertTrue(waiting instanceof FastStrokeActivity);
        assertTrue(host.await(() -> waiting.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown()));

        waiting.findViewById(R.id.fastWaitTakeOrderCancelButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonLeftButton).performClick();
        Activity reason = host.awaitFollow(waiting);
        assertTrue(reason instanceof TakeTaxiCancelStrokeActivity);
        assertTrue(waiting.isFinishing());
        RecyclerView reasons = reason.findViewById(app.zc.com.take_taxi.R.id.takeTaxiCancelStrokeRecyclerView);
        assertTrue(host.await(() -> reasons.getChildCount() > 1));
        reasons.getChildAt(2).performClick();
        reason.findViewById(app.zc.com.take_taxi.R.id.takeTaxiCancelStrokeSubmitButton).performClick();
        assertTrue(host.await(reason::isFinishing));
        assertEquals(reason.getString(R.string.res_submit_success), ShadowToast.getTextOfLatestToast());
        host.returnTo(main);
        assertTrue(host.await(() -> !main.findViewById(R.id.fastBottomPendingLayout).isShown()));
    }

    // FAST-COST-DETAIL: the estimate's breakdown

    @Test
    public void theEstimateIsBrokenDownOnItsCostScreen() {
        Activity stroke = callScreen(host, fastTab(host, "13700000504"), "北京站");
        assertTrue(host.await(() -> !price(stroke).isEmpty()));
        stroke.findViewById(R.id.fastCarHaiLingEstimatePriceButton).performClick();
        Activity cost = host.follow(stroke);
        assertTrue(cost instanceof FastCarCostDetailActivity);
        assertEquals(price(stroke), ((TextView) cost.findViewById(R.id.fastCostDetailCostCount)).getText().toString());
    }

    // TAXI-CHOOSE-PASSENGER: another rider for the call, kept for the next time

    @Test
    public void anotherRiderIsChosenForTheCallAndKept() {
        Activity stroke = callScreen(host, fastTab(host, "13700000505"), "北京站");
        stroke.findViewById(R.id.fastCarHaiLingEstimatePassengerInfoButton).performClick();
        Activity rider = host.follow(stroke);
        ((EditText) rider.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChoosePassengerMobile)).setText("13700000999");
        ((EditText) rider.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChoosePassengerName)).setText("Grandma");
        rider.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChoosePassengerConfirmButton).performClick();
        assertTrue(host.await(rider::isFinishing));
        assertTrue(AppHost.texts(stroke).contains(String.format(stroke.getString(R.string.res_passenger_mobile_tail_number), "0999")));

        stroke.findViewById(R.id.fastCarHaiLingEstimatePassengerInfoButton).performClick();
        Activity again = host.follow(stroke);
        assertTrue(host.await(() -> {
            host.frames(again, 1);
            return AppHost.texts(again).contains("Grandma");
        }));
    }

    // TAXI-CANCEL-REASON: nothing is sent until a reason is picked

    @Test
    public void theCancelReasonScreenWantsAReasonPicked() {
        host.mainLoggedIn("13700000502");
        Activity reason = host.launch(TakeTaxiCancelStrokeActivity.class, new android.content.Intent());
        RecyclerView reasons = reason.findViewById(app.zc.com.take_taxi.R.id.takeTaxiCancelStrokeRecyclerView);
        assertTrue(host.await(() -> reasons.getChildCount() > 1));
        reason.findViewById(app.zc.com.take_taxi.R.id.takeTaxiCancelStrokeSubmitButton).performClick();
        assertEquals(reason.getString(R.string.res_please_choose_one_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(reason.isFinishing());
    }

    // FAST-ESTIMATE-CALL: one open order at a time; the refused call keeps its panel

    @Test
    public void aSecondCallIsRefusedWhileAnOrderWaits() {
        Activity main = fastTab(host, "13700000503");
        Activity first = callScreen(host, main, "北京站");
        host.returnTo(main);
        Activity second = callScreen(host, main, "天坛公园");
        assertTrue(host.await(() -> !price(first).isEmpty() && !price(second).isEmpty()));
        first.findViewById(R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(first);
        assertTrue(host.await(() -> first.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown()));

        second.findViewById(R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(second);
        assertTrue(host.await(() -> "您有未完成的订单，请先完成或取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(second.findViewById(R.id.fastStrokeCarHaiLingView).isShown());
        assertFalse(second.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown());
    }

    /** Logged in on the main screen, with its "快车" ride tab selected. */
    public static Activity fastTab(AppHost host, String phone) {
        Activity main = host.mainOnRideTab(phone, "快车");
        assertTrue(host.await(() -> main.findViewById(R.id.fastAddressEndLocationButton) != null
                && main.findViewById(R.id.fastAddressEndLocationButton).isShown()));
        return main;
    }

    /** The destination row, the place typed and picked, and the call screen it opens. */
    public static Activity callScreen(AppHost host, Activity main, String place) {
        main.findViewById(R.id.fastAddressEndLocationButton).performClick();
        Activity choose = host.awaitFollow(main);
        assertTrue(choose instanceof TakeChooseAddressActivity);
        Activity stroke = host.chooseAddress(choose, place);
        assertTrue(stroke instanceof FastStrokeActivity);
        assertTrue(choose.isFinishing());
        return stroke;
    }

    private static String price(Activity stroke) {
        return ((TextView) stroke.findViewById(R.id.fastCarHaiLingEstimatePrice)).getText().toString();
    }
}
