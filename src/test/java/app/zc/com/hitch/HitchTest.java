package app.zc.com.hitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.server.Coupons;
import app.zc.com.take_taxi.TakeChooseAddressActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.track.TrackStore;
import com.amap.api.track.query.entity.Point;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
        // a departure picked for tomorrow reads 明天 before its time
        publish.findViewById(R.id.hitchPassengerPublishStrokeTime).performClick();
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(times, android.widget.NumberPicker.class).setValue(1);
        first(times, android.widget.Button.class).performClick();
        assertTrue(text(publish, R.id.hitchPassengerPublishStrokeTime).startsWith(publish.getString(R.string.res_tomorrow)));
        publish.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(publish);
        Activity waiting = host.awaitFollow(publish);
        assertTrue(waiting instanceof HitchPassengerTakeOrderActivity);
        assertTrue(publish.isFinishing());
        assertTrue(host.await(() -> "北京站".equals(text(waiting, R.id.hitchPassengerTakeOrderEndLocation))));
        assertEquals(text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice), text(waiting, R.id.hitchPassengerTakeOrderCost));
        // the car owners' trips nearby
        RecyclerView owners = waiting.findViewById(R.id.hitchPassengerTakeOrderDriversRecyclerView);
        assertTrue(host.await(() -> owners.getAdapter() != null && owners.getAdapter().getItemCount() > 0));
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

    // HITCH-PASSENGER-TRIP (a car owner's trip viewed and invited, the own trip followed), HITCH-PAY-SHEET (balance),
    // HITCH-CONFIRM-GETON, HITCH-CONFIRM-GETOFF, HITCH-EVALUATE (the car owner), HITCH-COMPLAIN, the chat with the car owner

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anInvitedCarOwnerTakesTheTripWhichIsPaidBoardedEndedAndEvaluated() {
        Activity main = passengerPage("13700000704");
        int uid = Integer.parseInt(PrefsUtil.getString(main, "uid"));
        BackEnd.get().wallets().credit(uid, 50000, "充值");
        Activity waiting = waitingTrip(main, "北京站");
        RecyclerView owners = waiting.findViewById(R.id.hitchPassengerTakeOrderDriversRecyclerView);
        assertTrue(host.await(() -> {
            host.frames(waiting, 1);
            return owners.getChildCount() > 0;
        }));
        String name = text(owners.getChildAt(0), R.id.hitchDriverOrderViewDriverName);
        owners.getChildAt(0).findViewById(R.id.hitchDriverOrderViewStartLocation).performClick();
        Activity trip = host.follow(waiting);
        assertTrue(trip instanceof HitchPassengerStrokeActivity);
        TextView submit = trip.findViewById(R.id.hitchDriverProfileSubmitButton);
        assertEquals(trip.getString(R.string.res_invite_take_order), submit.getText().toString());
        assertEquals(name, text(trip, R.id.HitchDriverProfileDriverName));

        // the stand-in's car owner takes the trip it is invited to
        submit.performClick();
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_driver_grab_order))
                && trip.getString(R.string.res_confirm_stroke_and_pay).contentEquals(submit.getText())));
        assertTrue(host.await(() -> BackEnd.get().sockets().isOpen("frPassenger", String.valueOf(uid))));
        submit.performClick();
        inDialog(trip, R.id.hitchPayDialogConfirmButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_pay_success).contentEquals(submit.getText())));
        assertFalse(trip.findViewById(R.id.hitchDriverProfileOrderCanceled).isShown());
        int order = ((HitchPassengerStrokeActivity) trip).orderId;
        BackEnd.get().hitchCarOwner(order);
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_driver_has_departed))));
        BackEnd.get().hitchCarOwner(order);
        assertTrue(host.await(() -> trip.getString(R.string.res_confirm_get_on_the_car).contentEquals(submit.getText())));

        // the car owner's words at the start, in the chat
        trip.findViewById(R.id.hitchDriverProfileMessage).performClick();
        Activity chat = host.awaitFollow(trip);
        assertTrue(chat instanceof com.solbetro.develop.library.im.chat.IMChatActivity);
        assertTrue(host.await(() -> AppHost.texts(chat).contains("我已到达上车点，请尽快上车")));
        host.returnTo(trip);

        submit.performClick();
        inDialog(trip, R.id.hitchConfirmGetOnConfirmButton).performClick();
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_on_the_road_format, trip.getString(R.string.res_have_paid)))));
        // on board, the car drives on (it reports its places to the track service): it moves on the passenger's map
        HitchOrderDetailModel ride = ((HitchPassengerStrokeActivity) trip).hitchOrderDetailModel;
        LatLng boarded = car(trip).getPosition();
        for (int i = 0; i < 4; i++) {
            Point last = TrackStore.latestPoint(ride.getSid(), ride.getTid()).getPoint();
            TrackStore.addPoint(ride.getSid(), ride.getTid(), 0, new Point(last.getLat() - 0.002, last.getLng(), last.getTime() + 1000, 10f, 0f, 0f));
            host.idle(2100);
        }
        assertTrue(host.await(() -> car(trip).getPosition().latitude < boarded.latitude));
        BackEnd.get().hitchCarOwner(order);
        assertTrue(host.await(() -> trip.getString(R.string.res_confirm_arrived_at_destination).contentEquals(submit.getText())));
        submit.performClick();
        inDialog(trip, R.id.hitchConfirmGetOffConfirmButton).performClick();
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_stroke_finish))
                && trip.findViewById(R.id.hitchDriverProfileSubmitEvaluateButton).isShown()));
        assertEquals("0.0", text(trip, R.id.HitchDriverProfileDriverScore));

        trip.findViewById(R.id.hitchDriverProfileSubmitEvaluateButton).performClick();
        inDialog(trip, R.id.hitchCommonEvaluateDialogSubmitButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_evaluated).equals(text(trip, R.id.hitchDriverProfileSubmitEvaluate))
                && "5.0".equals(text(trip, R.id.HitchDriverProfileDriverScore))));
        trip.findViewById(R.id.hitchDriverProfileComplaint).performClick();
        android.widget.GridView reasons = (android.widget.GridView) inDialog(trip, R.id.hitchCommonComplainDialogGridView);
        host.frames(trip, 1);
        reasons.getChildAt(0).performClick();
        inDialog(trip, R.id.hitchCommonComplainDialogSubmitButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_your_advice_is_received_by_us_thank_you_support_xiao_ma)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    // HITCH-PASSENGER-WAIT (the thank-you fee raised, the trip taken), HITCH-PAY-SHEET (coupon, gift money),
    // HITCH-PAY-DETAIL (paid), the paid trip cancelled before boarding and refunded

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTakenTripIsBilledWithACouponOrGiftMoneyAndCancelledForARefund() {
        Activity main = passengerPage("13700000705");
        int uid = Integer.parseInt(PrefsUtil.getString(main, "uid"));
        BackEnd.get().wallets().credit(uid, 50000, "充值");
        BackEnd.get().coupons().give(uid, Coupons.TRIP, 4, 300, 0, 7);
        BackEnd.get().wallets().gift(uid, 200, "赠送");
        Activity waiting = waitingTrip(main, "北京站");
        assertTrue(host.await(() -> "北京站".equals(text(waiting, R.id.hitchPassengerTakeOrderEndLocation))));
        int due = (int) Math.round(Double.parseDouble(text(waiting, R.id.hitchPassengerTakeOrderCost)) * 100) + 500;
        waiting.findViewById(R.id.hitchPassengerTakeOrderThankFeeModifyButton).performClick();
        inDialog(waiting, app.zc.com.commons.R.id.commonChooseThankFeeFiveButton).performClick();
        inDialog(waiting, app.zc.com.commons.R.id.commonChooseThankFeeButton).performClick();
        assertTrue(host.await(() -> waiting.getString(R.string.res_double_amount_text, NumberOperateUtil.returnMoneyDouble(500))
                .equals(text(waiting, R.id.hitchPassengerTakeOrderThankFee))));

        BackEnd.get().hitchCarOwner(((HitchPassengerTakeOrderActivity) waiting).orderId);
        Activity trip = host.awaitFollow(waiting);
        assertTrue(trip instanceof HitchPassengerStrokeActivity);
        TextView submit = trip.findViewById(R.id.hitchDriverProfileSubmitButton);
        assertTrue(host.await(() -> trip.getString(R.string.res_confirm_stroke_and_pay).contentEquals(submit.getText())));
        submit.performClick();
        TextView price = (TextView) inDialog(trip, R.id.hitchPayDialogPrice);
        assertTrue(host.await(() -> NumberOperateUtil.returnMoneyString(due - 300).contentEquals(price.getText())));
        assertEquals(trip.getString(R.string.res_coupon_can_be_replace_some_money_format, 3.0),
                ((TextView) inDialog(trip, R.id.hitchPayDialogCouponCredit)).getText().toString());
        inDialog(trip, R.id.hitchPayDialogGivingRadioButton).performClick();
        assertTrue(host.await(() -> NumberOperateUtil.returnMoneyString(due - 200).contentEquals(price.getText())));

        inDialog(trip, R.id.hitchPayDialogBalanceRadioButton).performClick();
        inDialog(trip, R.id.hitchPayDialogConfirmButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_pay_success).contentEquals(submit.getText())));
        trip.findViewById(R.id.hitchDriverProfileCostDetailButton).performClick();
        Activity detail = host.follow(trip);
        assertTrue(detail instanceof HitchPayDetailActivity);
        assertEquals(detail.getString(R.string.res_double_amount_text, NumberOperateUtil.returnMoneyDouble(due - 200)),
                text(detail, R.id.hitchPayDetailOnlinePay));
        host.returnTo(trip);

        trip.findViewById(R.id.resToolBarRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonLeftButton).performClick();
        assertTrue(host.await(() -> trip.getString(R.string.res_refund_format, NumberOperateUtil.returnMoneyDouble(due))
                .equals(text(trip, R.id.hitchPassengerStrokeHintTitle))));
        assertEquals(trip.getString(R.string.res_canceled), title(trip));
    }

    // HITCH-PASSENGER-HOME (a taken trip opens its trip screen), HITCH-PASSENGER-TRIP: unpaid at the end, paying confirms the arrival

    @Test
    public void aTripUnpaidAtItsEndIsEndedByPayingIt() {
        Activity main = passengerPage("13700000706");
        BackEnd.get().wallets().credit(Integer.parseInt(PrefsUtil.getString(main, "uid")), 50000, "充值");
        Activity waiting = waitingTrip(main, "北京站");
        for (int step = 0; step < 5; step++) {
            BackEnd.get().hitchCarOwner(((HitchPassengerTakeOrderActivity) waiting).orderId); // taken, on the way, at the start, on board, at the end
        }
        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.hitchPassengerHomePendingStrokeLayout).isShown()));
        main.findViewById(R.id.hitchPassengerHomePendingStrokeLayout).findViewById(R.id.commonPendingStrokeItemButton).performClick();
        Activity trip = host.follow(main);
        assertTrue(trip instanceof HitchPassengerStrokeActivity);
        TextView submit = trip.findViewById(R.id.hitchDriverProfileSubmitButton);
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_have_reached_format, trip.getString(R.string.res_do_not_have_paid)))
                && trip.getString(R.string.res_confirm_arrived_at_destination).contentEquals(submit.getText())));
        submit.performClick();
        inDialog(trip, R.id.hitchPayDialogConfirmButton).performClick();
        assertTrue(host.await(() -> title(trip).equals(trip.getString(R.string.res_stroke_finish))));
    }

    /** The view of that id in a dialog fragment shown on the screen. */
    private View inDialog(Activity activity, int id) {
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager();
        View[] view = new View[1];
        assertTrue(host.await(() -> {
            for (android.support.v4.app.Fragment shown : fragments.getFragments()) {
                View root = shown instanceof android.support.v4.app.DialogFragment ? shown.getView() : null;
                if (root != null && root.isShown() && root.findViewById(id) != null) {
                    view[0] = root.findViewById(id);
                }
            }
            return view[0] != null;
        }));
        return view[0];
    }

    /** The car on the trip screen's map (the screen's own marker). */
    private static Marker car(Activity trip) {
        try {
            java.lang.reflect.Field f = HitchPassengerStrokeActivity.class.getDeclaredField("carMarker");
            f.setAccessible(true);
            return (Marker) f.get(trip);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A trip to the place published from the passenger page, and its waiting screen. */
    private Activity waitingTrip(Activity main, String place) {
        Activity publish = publishScreen(main, place);
        assertTrue(host.await(() -> !text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()));
        publish.findViewById(R.id.hitchPassengerPublishStrokePublishButton).performClick();
        host.allowPermissions(publish);
        Activity waiting = host.awaitFollow(publish);
        assertTrue(waiting instanceof HitchPassengerTakeOrderActivity);
        return waiting;
    }

    private static String title(Activity activity) {
        return text(activity, R.id.resToolBarCommonTitle);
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

    /** The first view of that type within root. */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
