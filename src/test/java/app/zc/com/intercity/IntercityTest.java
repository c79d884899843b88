package app.zc.com.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.take_taxi.TakeChooseAddressActivity;
import app.zc.com.take_taxi.TakeTaxiChooseCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An intercity seat from the home tab: the line's city and stop, a run, the seats, the order
 * waiting for payment, cancel and its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class IntercityTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // INTERCITY-HOME, TAXI-CHOOSE-CITY, TAXI-CHOOSE-ADDRESS, INTERCITY-BOOK, INTERCITY-CHOOSE-RUN,
    // INTERCITY-NOTICE, INTERCITY-ORDER-DETAILS, INTERCITY-WAIT-PAY, INTERCITY-CANCEL-CONFIRM, INTERCITY-CANCEL-REASON

    @Test
    public void aSeatToTianjinIsBookedThenCancelledWithAReason() {
        Activity main = intercityTab("13700000801");
        FragmentActivity book = bookingScreen(main, "天津站");
        book(book);
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();

        Activity details = host.follow(book);
        assertTrue(details instanceof IntercityOrderDetailsActivity);
        assertTrue(host.await(() -> AppHost.texts(details).contains("等待出发")));
        assertTrue(AppHost.texts(details).contains("天津站"));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();
        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.intercityBottomPendingLayout).isShown()));

        details.findViewById(R.id.resToolBarRightButton).performClick();
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.cancelOrderSubmitBn) != null));
        latestShown().findViewById(R.id.cancelOrderSubmitBn).performClick();
        Activity reason = host.awaitFollow(details);
        assertTrue(reason instanceof IntercityCancelActivity);
        RecyclerView reasons = reason.findViewById(R.id.recyclerView);
        assertTrue(host.await(() -> reasons.getChildCount() > 3));
        reasons.getChildAt(3).performClick();
        reason.findViewById(R.id.intercitySubmitBn).performClick();
        assertTrue(host.await(reason::isFinishing));
        host.returnResult(reason, details);
        assertTrue(host.await(() -> AppHost.texts(details).contains("再次下单")));
        host.returnTo(main);
        assertTrue(host.await(() -> !main.findViewById(R.id.intercityBottomPendingLayout).isShown()));
    }

    // INTERCITY-BOOK: a second booking on a run the user already holds seats on is asked about first

    @Test
    public void aSecondBookingOnTheSameRunIsAskedAbout() {
        Activity main = intercityTab("13700000802");
        book(bookingScreen(main, "天津站"));
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        host.returnTo(main);
        FragmentActivity again = bookingScreen(main, "天津站");
        book(again);
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.resCommonContent) != null));
        assertEquals("该时间段已有预约订单，是否继续下单？", text(latestShown(), R.id.resCommonContent));
    }

    // TAXI-TRIP-LIST (intercity): the booked seat under Trips opens its order

    @Test
    public void aBookedSeatIsListedUnderTripsAndOpensItsOrder() {
        Activity main = intercityTab("13700000803");
        FragmentActivity booked = bookingScreen(main, "天津站");
        book(booked);
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();
        assertTrue(host.follow(booked) instanceof IntercityOrderDetailsActivity);
        host.returnTo(main);

        Activity trips = host.drawerRow(main, main.getString(app.zc.com.zc_android.R.string.res_stroke));
        TabLayout tabs = trips.findViewById(app.zc.com.take_taxi.R.id.takeTaxiStrokeTabLayout);
        tabs.getTabAt(1).select();
        host.frames(trips, 40);
        View[] listed = new View[1];
        assertTrue(host.await(() -> {
            host.frames(trips, 1);
            listed[0] = AppHost.shown(trips.getWindow().getDecorView(), app.zc.com.take_taxi.R.id.commonStrokeButton, "天津站");
            return listed[0] != null;
        }));
        listed[0].performClick();
        assertTrue(host.follow(trips) instanceof IntercityOrderDetailsActivity);
    }

    /** Logged in on the main screen, with its "城际" ride tab selected. */
    private Activity intercityTab(String phone) {
        Activity main = host.mainOnRideTab(phone, "城际");
        assertTrue(main.findViewById(R.id.intercityAddressEndLocationButton).isShown());
        return main;
    }

    /** The destination row, its city (typed in the city list) and stop, and the booking screen they open. */
    private FragmentActivity bookingScreen(Activity main, String stop) {
        main.findViewById(R.id.intercityAddressEndLocationButton).performClick();
        Activity cities = host.awaitFollow(main);
        assertTrue(cities instanceof TakeTaxiChooseCityActivity);
        RecyclerView list = cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityRecyclerView);
        assertTrue(host.await(() -> list.getAdapter().getItemCount() > 0));
        ((EditText) cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityEditText)).setText("天津");
        View city = row(cities, list, "天津");
        city.findViewById(app.zc.com.take_taxi.R.id.commonCityButton).performClick();
        Activity choose = host.follow(cities);
        assertTrue(choose instanceof TakeChooseAddressActivity);
        RecyclerView stops = choose.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseAddressRecyclerView);
        row(choose, stops, stop).findViewById(app.zc.com.take_taxi.R.id.addressContentButton).performClick();
        Activity book = host.follow(choose);
        assertTrue(book instanceof IntercityReadyOrderActivity);
        return (FragmentActivity) book;
    }

    /** Tomorrow's first run, two seats, its price, "book" and the notices agreed to. */
    private void book(FragmentActivity book) {
        pickRun(book);
        pickSeats(book);
        assertTrue(host.await(() -> !text(book, R.id.intercityCityPriceTv).isEmpty()));
        book.findViewById(R.id.intercityCallBn).performClick();
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityOrderIKnowBn) != null));
        latestShown().findViewById(R.id.intercityOrderIKnowBn).performClick();
    }

    /** Tomorrow's first run in the run sheet the booking screen opens with. */
    private void pickRun(FragmentActivity book) {
        DialogFragment sheet = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityChooseTimeDialog");
        assertTrue(sheet != null);
        ViewPager days = sheet.getDialog().findViewById(R.id.intercityChooseTimeDialogViewPager);
        days.setCurrentItem(1);
        host.idle(100);
        Fragment tomorrow = sheet.getChildFragmentManager().getFragments().get(1);
        RecyclerView runs = tomorrow.getView().findViewById(R.id.intercityTripsRecyclerView);
        assertTrue(host.await(() -> {
            host.frames(book, 1);
            return runs.getChildCount() > 0;
        }));
        runs.getChildAt(0).findViewById(R.id.intercityTripViewButton).performClick();
        host.idle(100);
    }

    /** Two seats in the count sheet that follows the run. */
    private void pickSeats(FragmentActivity book) {
        DialogFragment seats = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityOrderActivity");
        assertTrue(seats != null);
        View root = seats.getView();
        root.findViewById(R.id.commonChoosePassengerCountTwoRadioButton).performClick();
        root.findViewById(R.id.commonChoosePassengerCountButton).performClick();
        assertTrue(host.await(() -> text(book, R.id.intercityReadyOrderPassengerNumButton).startsWith("2")));
    }

    private View row(Activity activity, RecyclerView list, String text) {
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(activity, 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        return row[0];
    }

    private static Dialog latestShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
