package app.zc.com.hitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.take_taxi.TakeChooseAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The approved car owner's side of hitch: the passengers waiting nearby, a published trip, a passenger's trip taken and driven to its end. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerSideTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // HITCH-DRIVER-HOME, HITCH-DRIVER-INFO, HITCH-CAR-MANAGER, HITCH-DISCOVERY, HITCH-DISCOVERY-ORDERS (paging), HITCH-DRIVER-TRIP (no published trip)

    @Test
    public void waitingPassengersAreCountedListedAndPagedButTakenOnlyOnAPublishedTrip() {
        Activity main = host.carOwnerPage("13700000921");

        // HITCH-DRIVER-INFO, HITCH-CAR-MANAGER: the approved owner's info and car
        assertTrue(host.await(() -> main.findViewById(R.id.hitchFragmentDriverInfo).isShown()));
        main.findViewById(R.id.hitchFragmentDriverInfo).performClick();
        Activity info = host.follow(main);
        assertTrue(info instanceof HitchDriverInfoActivity);
        assertTrue(host.await(() -> "大众 帕萨特 白色 京B12345".contentEquals(((TextView) info.findViewById(R.id.hitchDriverInfoCarInfo)).getText())));
        info.findViewById(R.id.hitchDriverInfoCarManagerButton).performClick();
        Activity car = host.follow(info);
        assertTrue(car instanceof HitchCarManagerActivity);
        assertTrue(host.await(() -> "京B12345".contentEquals(((TextView) car.findViewById(R.id.hitchCarManagerCarPlate)).getText())
                && car.getString(R.string.res_authentication_pass).contentEquals(((TextView) car.findViewById(R.id.hitchCarManagerCarAndLicence)).getText())));
        host.returnTo(main);

        TextView city = main.findViewById(R.id.hitchDiscoveryViewCityOrderPassengerCountButton);
        assertTrue(host.await(() -> !city.getText().toString().equals(main.getString(R.string.res_total_order_count_format, 0))
                && city.getText().length() > 0 && city.isShown()));
        android.view.ViewGroup cells = main.findViewById(R.id.hitchDiscoveryViewCityOrderGridView);
        assertNull(cells.getChildAt(0).findViewById(R.id.hitchDiscoveryViewInterCityOrderPassengerCountButton));
        city.performClick();
        Activity orders = host.follow(main);
        assertTrue(orders instanceof HitchDiscoveryOrderActivity);
        RecyclerView list = orders.findViewById(R.id.hitchDiscoveryOrderRecyclerView);
        assertTrue(host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // sorted by the highest fare: the prices the rows show go down through the pages
        orders.findViewById(R.id.hitchDiscoveryOrderNiceSpinner).performClick();
        android.widget.ListView sorts = (android.widget.ListView) org.robolectric.Shadows.shadowOf(orders.getApplication())
                .getLatestPopupWindow().getContentView();
        sorts.performItemClick(null, 2, 2);
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 10));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) orders.findViewById(R.id.hitchDiscoveryOrderRefreshLayout)).autoLoadmore();
        assertTrue(host.await(() -> list.getAdapter().getItemCount() > 10));
        double above = Double.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            double price = Double.parseDouble(((TextView) row(orders, list, i).findViewById(R.id.hitchPassengerOrderViewOrderPrice)).getText().toString());
            assertTrue(price + " after " + above, price <= above);
            above = price;
        }
        list.scrollToPosition(0);

        host.frames(orders, 2);
        list.getChildAt(0).findViewById(R.id.hitchPassengerOrderViewStartLocation).performClick();
        Activity trip = host.follow(orders);
        assertTrue(trip instanceof HitchStrokeActivity);
        TextView submit = trip.findViewById(R.id.hitchPassengerProfileSubmitButton);
        assertTrue(host.await(() -> trip.getString(R.string.res_pick_up_passengers_on_the_way).contentEquals(submit.getText())));
        submit.performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_sorry_you_do_not_publish_stroke_after_publish_invite_again)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    // HITCH-PUBLISH-DRIVER, HITCH-DRIVER-PENDING, HITCH-DRIVER-WAIT, HITCH-DRIVER-TRIP (grab, clash check, steps), HITCH-EVALUATE, HITCH-COMPLAIN, TAXI-HITCH-TRIPS

    @Test
    public void aPublishedTripTakesAPassengerToTheEndAndWarnsOfAClash() {
        Activity main = host.carOwnerPage("13700000922");
        View page = main.findViewById(R.id.hitchDriverHomeScrollView);
        TextView start = page.findViewById(R.id.commonChooseStartAndEndStart);
        assertTrue(host.await(() -> start.isShown() && !start.getText().toString().isEmpty()
                && !main.getString(R.string.res_getting_current_location).contentEquals(start.getText())));
        page.findViewById(R.id.commonChooseStartAndEndEnd).performClick();
        Activity choose = host.awaitFollow(main);
        assertTrue(choose instanceof TakeChooseAddressActivity);
        Activity publish = host.chooseAddress(choose, "北京站");
        assertTrue(publish instanceof HitchDriverPublishStrokeActivity);
        assertTrue(AppHost.texts(publish).stream().noneMatch(t -> t.startsWith("?")));
        publish.findViewById(R.id.hitchDriverPublishStrokeChoosePassengerCountButton).performClick();
        host.idle(100);
        View seats = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) publish)
                .getSupportFragmentManager().findFragmentByTag(HitchDriverPublishStrokeActivity.class.getSimpleName())).getView();
        seats.findViewById(R.id.commonChoosePassengerCountFourRadioButton).performClick();
        seats.findViewById(R.id.commonChoosePassengerCountButton).performClick();
        host.idle(100);
        publish.findViewById(R.id.hitchDriverPublishStrokePublishButton).performClick();
        assertTrue(host.awaitFollow(publish) instanceof HitchDriverTakeOrderActivity);

        // HITCH-DRIVER-PENDING: the published trip is unfinished on the car-owner page, and opens again from its list
        host.returnTo(main);
        View pending = page.findViewById(R.id.hitchDriverHomePendingLayout);
        assertTrue(host.await(() -> pending.isShown()));
        assertEquals(main.getString(R.string.res_unfinished_order, 1),
                ((TextView) pending.findViewById(R.id.pendingStrokeItemTextView)).getText().toString());
        pending.findViewById(R.id.commonPendingStrokeItemButton).performClick();
        Activity unfinished = host.follow(main);
        assertTrue(unfinished instanceof HitchPendingStrokeActivity);
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(unfinished, 1);
            return (row[0] = AppHost.shown(unfinished.getWindow().getDecorView(), R.id.commonStrokeButton, "北京站")) != null;
        }));
        row[0].performClick();
        Activity waiting = host.follow(unfinished);
        assertTrue(waiting instanceof HitchDriverTakeOrderActivity);
        RecyclerView list = waiting.findViewById(R.id.hitchDriverTakeOrderDriversRecyclerView);
        assertTrue(host.await(() -> {
            host.frames(waiting, 1);
            return list.getChildCount() > 0;
        }));

        // a passenger who did not invite the car owner shows no invitation on the row
        assertFalse(row(waiting, list, 0).findViewById(R.id.hitchPassengerOrderViewInviteButton).isShown());
        int first = minutes(row(waiting, list, 0));
        int near = 1;
        while (Math.abs(minutes(row(waiting, list, near)) - first) >= 60) {
            near++;
        }
        Activity trip = open(waiting, list, 0);
        TextView submit = trip.findViewById(R.id.hitchPassengerProfileSubmitButton);
        step(trip, submit, R.string.res_pick_up_passengers_on_the_way);
        assertTrue(host.await(() -> trip.getString(R.string.res_pick_up_passengers).contentEquals(submit.getText())));

        // a second passenger leaving within the hour of the one taken: the car owner is warned first
        host.returnTo(waiting);
        Activity second = open(waiting, list, near);
        TextView take = second.findViewById(R.id.hitchPassengerProfileSubmitButton);
        assertTrue(host.await(() -> second.getString(R.string.res_pick_up_passengers_on_the_way).contentEquals(take.getText())));
        int dialogs = ShadowDialog.getShownDialogs().size();
        take.performClick();
        assertTrue(host.await(() -> ShadowDialog.getShownDialogs().size() > dialogs));
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(says(warning.getWindow().getDecorView(),
                second.getString(R.string.res_you_have_a_carpool_order_with_a_similar_departure_time)));

        host.returnTo(trip);
        for (int step : new int[]{R.string.res_pick_up_passengers, R.string.res_reach_the_starting_point_of_passengers,
                R.string.res_picked_up_passengers, R.string.res_arrived_reach_address}) {
            step(trip, submit, step);
        }
        assertTrue(host.await(() -> trip.getString(R.string.res_please_evaluate_passenger).contentEquals(submit.getText())));
        TextView point = trip.findViewById(R.id.hitchPassengerProfileEvaluateStar);
        assertEquals("0.0", point.getText().toString());

        // HITCH-EVALUATE: the car owner's stars for the passenger, not willing to ride together again
        trip.findViewById(R.id.hitchPassengerProfileSubmitEvaluateButton).performClick();
        host.idle(100);
        View evaluate = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) trip)
                .getSupportFragmentManager().findFragmentByTag(HitchStrokeActivity.class.getSimpleName())).getView();
        ((TextView) evaluate.findViewById(R.id.hitchCommonEvaluateDialogCustomEvaluate)).setText("准时上车");
        evaluate.findViewById(R.id.hitchCommonEvaluateDialogUnWillingnessButton).performClick();
        evaluate.findViewById(R.id.hitchCommonEvaluateDialogSubmitButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_please_evaluated)
                .contentEquals(((TextView) trip.findViewById(R.id.hitchPassengerProfileSubmitEvaluateStatus)).getText())));
        assertTrue(host.await(() -> "5.0".contentEquals(point.getText())));
        assertEquals(Boolean.FALSE, BackEnd.get().hitchPassengerAgain(((HitchStrokeActivity) trip).orderId));

        // HITCH-COMPLAIN: the car owner complains about the passenger with a reason
        trip.findViewById(R.id.hitchPassengerProfileComplaint).performClick();
        assertTrue(host.await(() -> complaint(trip) != null));
        View complain = complaint(trip);
        android.widget.GridView reasons = complain.findViewById(R.id.hitchCommonComplainDialogGridView);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, reasons.getMeasuredWidth(), reasons.getMeasuredHeight());
        assertTrue(says(reasons, "乘客迟到"));
        reasons.getChildAt(0).findViewById(R.id.commonComplainRadioButton).performClick();
        complain.findViewById(R.id.hitchCommonComplainDialogSubmitButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_your_advice_is_received_by_us_thank_you_support_xiao_ma)
                .equals(ShadowToast.getTextOfLatestToast())));

        // HITCH-DRIVER-WAIT: the published trip, its ride over, is cancelled
        host.returnTo(waiting);
        waiting.findViewById(R.id.resToolBarRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        assertTrue(host.await(waiting::isFinishing));
        assertEquals(waiting.getString(R.string.res_cancel_success), ShadowToast.getTextOfLatestToast());

        // TAXI-HITCH-TRIPS: the car owner's list has the cancelled trip and the finished ride, which opens again
        host.returnTo(main);
        Activity trips = host.drawerRow(main, main.getString(app.zc.com.zc_android.R.string.res_stroke));
        ((TabLayout) trips.findViewById(R.id.takeTaxiHitchStrokeTab)).getTabAt(1).select();
        host.frames(trips, 40);
        View[] ride = new View[1];
        assertTrue(host.await(() -> {
            host.frames(trips, 1);
            ride[0] = AppHost.shown(trips.getWindow().getDecorView(), R.id.commonStrokeButton, trips.getString(R.string.res_stroke_finish));
            return ride[0] != null && AppHost.shown(trips.getWindow().getDecorView(), R.id.commonStrokeButton,
                    trips.getString(R.string.res_stroke_canceled)) != null;
        }));
        ride[0].performClick();
        assertTrue(host.follow(trips) instanceof HitchStrokeActivity);
    }

    /** The complaint sheet's view, once shown. */
    private static View complaint(Activity trip) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) trip).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.zc.com.hitch.view.HitchCommonComplainDialog && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (says(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The trip's button shows the step, and the car owner taps it. */
    private void step(Activity trip, TextView submit, int step) {
        assertTrue(trip.getString(step), host.await(() -> trip.getString(step).contentEquals(submit.getText())));
        submit.performClick();
    }

    /** The row of the car owner's list at the position, scrolled into sight. */
    private View row(Activity waiting, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.frames(waiting, 2);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The departure a row shows, in minutes of the day ("… HH:mm"). */
    private static int minutes(View row) {
        String time = ((TextView) row.findViewById(R.id.hitchPassengerOrderViewOrderTime)).getText().toString();
        if (!time.matches(".*\\d\\d:\\d\\d")) {
            return Integer.MIN_VALUE / 2;
        }
        String[] hm = time.substring(time.length() - 5).split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /** The row's trip opened from the car owner's list. */
    private Activity open(Activity waiting, RecyclerView list, int position) {
        row(waiting, list, position).findViewById(R.id.hitchPassengerOrderViewStartLocation).performClick();
        Activity trip = host.follow(waiting);
        assertTrue(trip instanceof HitchStrokeActivity);
        return trip;
    }
}
