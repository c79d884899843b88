package app.zc.com.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.host.AppHost;
import app.zc.com.fast.view.FastPayDialog;
import app.zc.com.server.BackEnd;
import app.zc.com.server.Coupons;
import app.zc.com.server.FastDriver;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.solbetro.develop.library.im.chat.IMChatActivity;
import com.solbetro.develop.library.im.map.IMLocationMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A fast car after the stand-in's driver takes the order: the trip, the chat, the fare, the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class FastTripTest {

    private final AppHost host = new AppHost();
    private final FastDriver driver = BackEnd.get().fastDriver();

    @After
    public void stop() {
        host.stopServices();
    }

    // FAST-ON-TRIP, COM-THANKFEE: the car moves on the map, the fare is the ride's with the thank fee

    @Test
    public void aCarCalledWithAThankFeeIsDrivenToTheEndForTheFareOfTheRide() {
        Activity stroke = FastTest.callScreen(host, FastTest.fastTab(host, "13708000001"), "北京站");
        assertTrue(host.await(() -> !text(stroke, R.id.fastCarHaiLingEstimatePrice).isEmpty()));
        String estimate = text(stroke, R.id.fastCarHaiLingEstimatePrice);
        stroke.findViewById(R.id.fastCarHaiLingEstimateDispatchFeeButton).performClick();
        host.idle(0);
        Dialog fee = sheet(stroke).getDialog();
        fee.findViewById(app.zc.com.commons.R.id.commonChooseThankFeeFiveButton).performClick();
        fee.findViewById(app.zc.com.commons.R.id.commonChooseThankFeeButton).performClick();
        String withFee = text(stroke, R.id.fastCarHaiLingEstimatePrice);
        assertNotEquals(estimate, withFee);
        int orderId = call(stroke);

        driver.take(orderId);
        awaitTitle(stroke, R.string.res_waiting_for_driver);
        assertTrue(text(stroke, R.id.fastDriverProfileDriverName).endsWith("师傅"));
        assertTrue(AppHost.onScreen(stroke.findViewById(R.id.fastStrokeMapView)));
        assertTrue(host.await(() -> car(stroke) != null));
        LatLng taken = car(stroke).getPosition();
        for (int i = 0; i < 4; i++) {
            driver.drive(orderId, 0.25);
            host.idle(2100);
        }
        assertTrue(host.await(() -> car(stroke).getPosition().latitude < taken.latitude));
        driver.arrive(orderId);
        awaitTitle(stroke, R.string.res_driver_arrived_start_location);
        driver.start(orderId);
        awaitTitle(stroke, R.string.res_on_the_road);
        assertEquals(stroke.getString(R.string.res_i_do_not_get_on_the_car), text(stroke, R.id.fastDriverProfileOptionOneLabel));
        driver.end(orderId);
        awaitTitle(stroke, R.string.res_arrived_at_destination);
        assertEquals(withFee, text(stroke, R.id.fastDriverProfilePrice));
        assertTrue(stroke.findViewById(R.id.fastDriverProfilePayButton).isShown());
    }

    // FAST-ON-TRIP, COM-NOTINCAR, COM-CS-DIALOG: the driver called, and customer service from "I'm not in the car"

    @Test
    public void theDriverIsCalledAndCustomerServiceReachedFromTheTrip() {
        Activity stroke = onTrip("13708000002");
        stroke.findViewById(R.id.fastDriverProfileOptionTwoLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        host.allowPermissions(stroke);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertTrue(dial.getDataString().matches("tel:1\\d{10}"));

        int orderId = ((FastStrokeActivity) stroke).orderId;
        driver.arrive(orderId);
        driver.start(orderId);
        awaitTitle(stroke, R.string.res_on_the_road);
        stroke.findViewById(R.id.fastDriverProfileOptionOneLayout).performClick();
        host.idle(0);
        DialogFragment notInCar = sheet(stroke);
        notInCar.getDialog().findViewById(app.zc.com.commons.R.id.commonIAmNotInCarContactCustomerServiceButton).performClick();
        host.idle(0);
        ((DialogFragment) notInCar.getChildFragmentManager().findFragmentByTag("CommonIAmNotInCarDialog")).getDialog()
                .findViewById(app.zc.com.commons.R.id.commonContactCustomerServiceOnlineLabel).performClick();
        Activity service = host.follow(stroke);
        assertEquals("cn.udesk.activity.UdeskChatActivity", service.getClass().getName());
    }

    // IM chat with the driver: IM-GLOBAL, IM-PICS, IM-MSG-ITEMS, IM-LOC-SEND, IM-LOC-VIEW, the unread count

    @Test
    public void theDriverSaysItArrivedAndAnswersTextAndPlaceInTheChat() {
        Activity stroke = onTrip("13708000003");
        String name = text(stroke, R.id.fastDriverProfileDriverName);
        assertFalse(stroke.findViewById(R.id.fastDriverProfileOptionThreeIconNiceDotView).isShown());
        driver.arrive(((FastStrokeActivity) stroke).orderId);
        awaitTitle(stroke, R.string.res_driver_arrived_start_location);
        View unread = stroke.findViewById(R.id.fastDriverProfileOptionThreeIconNiceDotView);
        assertTrue(host.await(unread::isShown));

        stroke.findViewById(R.id.fastDriverProfileOptionThreeLayout).performClick();
        Activity chat = host.awaitFollow(stroke);
        assertEquals(IMChatActivity.class, chat.getClass());
        assertFalse(unread.isShown());
        host.frames(chat, 2);
        assertTrue(AppHost.texts(chat).contains(name));
        assertTrue(AppHost.texts(chat).stream().anyMatch(t -> t.startsWith("我已到达")));

        ((EditText) chat.findViewById(com.solbetro.develop.library.im.R.id.im_chat_input_et)).setText("您在哪里？");
        chat.findViewById(com.solbetro.develop.library.im.R.id.im_chat_send_btn).performClick();
        host.frames(chat, 2);
        assertEquals(2, AppHost.texts(chat).stream().filter(t -> t.startsWith("我已到达")).count());

        chat.findViewById(com.solbetro.develop.library.im.R.id.im_chat_location_btn).performClick();
        Activity share = host.follow(chat);
        RecyclerView places = share.findViewById(com.solbetro.develop.library.im.R.id.iMShareLocationRecyclerView);
        assertTrue(host.await(() -> places.getChildCount() > 0));
        String picked = AppHost.texts(places.getChildAt(0)).get(0);
        places.getChildAt(0).performClick();
        share.findViewById(com.solbetro.develop.library.im.R.id.iMShareLocationSendButton).performClick();
        assertTrue(share.isFinishing());
        host.returnTo(chat);
        assertTrue(host.await(() -> {
            host.frames(chat, 1);
            return AppHost.texts(chat).stream().anyMatch(t -> t.contains("您发的位置"));
        }));
        RecyclerView messages = chat.findViewById(com.solbetro.develop.library.im.R.id.im_chat_recycler_view);
        View map = null;
        for (int i = 0; i < messages.getChildCount() && map == null; i++) {
            map = messages.getChildAt(i).findViewById(com.solbetro.develop.library.im.R.id.im_msg_mapView);
        }
        map.performClick();
        Activity place = host.follow(chat);
        assertEquals(IMLocationMapActivity.class, place.getClass());
        assertTrue(AppHost.texts(place).contains(picked));
    }

    // FAST-PAY-FARE, WAL-PICK-COUPON, WAL-PICK-TAB: the bill with a coupon, paid by balance

    @Test
    public void theFareIsPaidByBalanceWithACouponPicked() {
        Activity main = FastTest.fastTab(host, "13708000004");
        Activity stroke = onTrip(main);
        int uid = Integer.parseInt(PrefsUtil.getString(stroke, "uid"));
        BackEnd.get().wallets().credit(uid, 10000, "充值");
        BackEnd.get().coupons().give(uid, Coupons.TRIP, 1, 300, 0, 7);
        BackEnd.get().coupons().startActivity("乘车红包", 1, 500, 0, 7);
        toTheEnd(stroke);
        String fare = text(stroke, R.id.fastDriverProfilePrice);

        stroke.findViewById(R.id.fastDriverProfilePayButton).performClick();
        assertTrue(host.await(() -> sheet(stroke) instanceof FastPayDialog));
        Dialog bill = sheet(stroke).getDialog();
        bill.findViewById(R.id.fastPayCouponButton).performClick();
        Activity pick = host.awaitFollow(stroke);
        RecyclerView coupons = pick.findViewById(app.zc.com.wallet.R.id.walletCouponsRecyclerView);
        assertTrue(host.await(() -> coupons.getChildCount() > 0));
        coupons.getChildAt(0).findViewById(app.zc.com.wallet.R.id.walletCouponCard).performClick();
        pick.findViewById(app.zc.com.wallet.R.id.walletCouponsConfirmButton).performClick();
        assertTrue(pick.isFinishing());
        host.returnTo(stroke);
        Dialog withCoupon = sheet(stroke).getDialog();
        String paid = String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(fare) - 3);
        assertTrue(host.await(() -> AppHost.texts(withCoupon.getWindow().getDecorView()).contains(
                String.format(stroke.getString(R.string.res_confirm_pay_with_double_yuan), Double.parseDouble(paid)))));
        withCoupon.findViewById(R.id.fastPayConfirmButton).performClick();
        awaitTitle(stroke, R.string.res_stroke_finish);
        assertEquals(paid, text(stroke, R.id.fastDriverProfilePrice));

        // FAST-RED-PACKAGE, COM-REDPACK-SHARE: the coupon activity's red packet, shared to WeChat
        View redPacket = stroke.findViewById(R.id.fastStrokeRedPackage);
        assertTrue(host.await(redPacket::isShown));
        redPacket.performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() instanceof app.zc.com.commons.views.CommonShareRedPackageDialog));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(share.getWindow().getDecorView()).contains("乘车红包"));
        share.findViewById(app.zc.com.commons.R.id.commonRedPackageWeiChat).performClick();
        assertTrue(host.await(() -> ShadowToast.getLatestToast() != null && stroke.getString(R.string.res_share_success)
                .equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString())));

        // FAST-EVALUATE: five stars, a label and a comment
        stroke.findViewById(R.id.fastDriverProfileEvaluateButton).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(host.await(() -> field(stroke, "evaluateLabels") != null));
        assertFalse(rate.findViewById(R.id.fastEvaluateSubmitButton).isEnabled());
        View stars = rate.findViewById(R.id.fastEvaluateRatingBar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        GridView labels = rate.findViewById(R.id.fastEvaluateGridView);
        host.idle(100);
        assertEquals(4, labels.getChildCount());
        labels.getChildAt(0).findViewById(R.id.commonEvaluateLabelButton).performClick();
        ((EditText) rate.findViewById(R.id.fastEvaluateContentEditText)).setText("准时，车很干净");
        rate.findViewById(R.id.fastEvaluateSubmitButton).performClick();
        assertTrue(host.await(() -> !rate.isShowing()));
        assertTrue(host.await(() -> text(stroke, R.id.fastDriverProfileEvaluateButton).equals(stroke.getString(R.string.res_please_evaluated))));
        assertTrue(host.await(() -> "5.0".equals(text(stroke, R.id.fastDriverProfileDriverScore))));

        // TAXI-MY-TRIPS, TAXI-TRIP-LIST: the finished trip listed, and opened
        host.returnTo(main);
        Activity trips = host.drawerRow(main, main.getString(app.zc.com.take_taxi.R.string.res_stroke));
        android.support.design.widget.TabLayout kinds = trips.findViewById(app.zc.com.take_taxi.R.id.takeTaxiStrokeTabLayout);
        for (int i = 0; i < kinds.getTabCount(); i++) {
            if (trips.getString(R.string.res_fast).contentEquals(kinds.getTabAt(i).getText())) {
                kinds.getTabAt(i).select();
            }
        }
        host.frames(trips, 40);
        View[] list = new View[1];
        assertTrue(host.await(() -> (list[0] = AppHost.shown(trips.getWindow().getDecorView(),
                app.zc.com.take_taxi.R.id.takeTaxiStrokeListRecyclerView, trips.getString(R.string.res_stroke_finish))) != null));
        ((RecyclerView) list[0]).getChildAt(0).findViewById(app.zc.com.take_taxi.R.id.commonStrokeButton).performClick();
        Activity order = host.follow(trips);
        awaitTitle(order, R.string.res_stroke_finish);
        assertEquals(paid, text(order, R.id.fastDriverProfilePrice));
    }

    // FAST-PAY-FARE: a fare above the balance goes to Alipay, which leaves it unpaid

    @Test
    public void aFareAboveTheBalanceGoesToAlipayAndStaysUnpaid() {
        Activity stroke = atTheEnd("13708000008");
        stroke.findViewById(R.id.fastDriverProfilePayButton).performClick();
        assertTrue(host.await(() -> sheet(stroke) instanceof FastPayDialog));
        Dialog bill = sheet(stroke).getDialog();
        assertFalse(bill.findViewById(R.id.fastPayBalanceRadioButton).isShown());
        bill.findViewById(R.id.fastPayConfirmButton).performClick();
        Activity pay = host.awaitFollow(stroke);
        assertTrue(pay instanceof app.zc.com.zc_android.AliPayActivity);
        assertTrue(host.await(pay::isFinishing));
        assertEquals(stroke.getString(R.string.res_pay_failed), ShadowToast.getTextOfLatestToast());
        host.returnTo(stroke);
        host.idle(500);
        assertEquals(stroke.getString(R.string.res_arrived_at_destination), text(stroke, R.id.resToolBarCommonTitle));
        assertTrue(stroke.findViewById(R.id.fastDriverProfilePayButton).isShown());
    }

    // FAST-CANCEL-FEE: within the free minutes after the driver took it, the cancel is free

    @Test
    public void aCancelSoonAfterTheDriverTookTheOrderIsFree() {
        Activity stroke = onTrip("13708000005");
        stroke.findViewById(R.id.fastDriverProfileOptionOneLayout).performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonLeftButton).performClick();
        Activity reason = host.awaitFollow(stroke);
        assertTrue(reason instanceof app.zc.com.take_taxi.TakeTaxiCancelStrokeActivity);
    }

    // FAST-CANCEL-FEE: after the free minutes the fee is paid by balance, and the order shows it

    @Test
    public void aLateCancelCostsTheFeePaidByBalance() {
        System.setProperty("zc.server.fast.freeCancelSeconds", "0");
        try {
            Activity main = FastTest.fastTab(host, "13708000006");
            BackEnd.get().wallets().credit(Integer.parseInt(PrefsUtil.getString(main, "uid")), 2000, "充值");
            Activity stroke = onTrip(main);
            stroke.findViewById(R.id.fastDriverProfileOptionOneLayout).performClick();
            assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
            host.idle(0);
            sheet(stroke).getDialog().findViewById(R.id.fastPayLiquidatedDamagesConfirmButton).performClick();
            awaitTitle(stroke, R.string.res_stroke_canceled);
            assertEquals(String.format(stroke.getString(R.string.res_stroke_cancel_with_cancel_cost), 5.0),
                    text(stroke, R.id.fastDriverProfileCancel));
        } finally {
            System.clearProperty("zc.server.fast.freeCancelSeconds");
        }
    }

    // ME-POLICE: from the trip's safety centre, the police called with the own place and the order

    @Test
    public void thePoliceAreCalledFromTheTrip() {
        Activity stroke = onTrip("13708000007");
        stroke.findViewById(R.id.commonSafeCenterButton).performClick();
        Activity safety = host.follow(stroke);
        safety.findViewById(app.zc.com.personal.R.id.PersonalSafeCenterPoliceImageView).performClick();
        Activity police = host.follow(safety);
        assertEquals(app.zc.com.personal.PersonalPoliceActivity.class, police.getClass());
        View button = police.findViewById(app.zc.com.personal.R.id.personalPoliceButton);
        assertTrue(host.await(button::isEnabled));
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        int orderId = ((FastStrokeActivity) stroke).orderId;
        assertTrue(host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(text(stroke, R.id.fastDriverProfileCarNumber)));
        LocationEvent own = GDAMapUtil.getInstance().getCacheLocation();
        assertEquals(java.util.Collections.singletonList(own.getLongitude() + "," + own.getLatitude()), driver.alarms(orderId));
    }

    /** The call screen's "call car": the order waits for a driver; its id. */
    private int call(Activity stroke) {
        stroke.findViewById(R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(stroke);
        assertTrue(host.await(() -> stroke.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown()));
        assertTrue(host.await(() -> BackEnd.get().sockets().isOpen("passenger", PrefsUtil.getString(stroke, "uid"))));
        return ((FastStrokeActivity) stroke).orderId;
    }

    /** From the start: a fast car called to 北京站, taken, driven and ended by the stand-in's driver. */
    private Activity atTheEnd(String phone) {
        return toTheEnd(onTrip(phone));
    }

    /** The driver arrives, starts and ends the trip. */
    private Activity toTheEnd(Activity stroke) {
        int orderId = ((FastStrokeActivity) stroke).orderId;
        driver.arrive(orderId);
        driver.start(orderId);
        driver.end(orderId);
        awaitTitle(stroke, R.string.res_arrived_at_destination);
        return stroke;
    }

    /** From the start: a fast car called to 北京站 and taken by the stand-in's driver, who is on the way. */
    private Activity onTrip(String phone) {
        return onTrip(FastTest.fastTab(host, phone));
    }

    /** From the fast tab: a fast car called to 北京站 and taken by the stand-in's driver, who is on the way. */
    private Activity onTrip(Activity main) {
        Activity stroke = FastTest.callScreen(host, main, "北京站");
        assertTrue(host.await(() -> !text(stroke, R.id.fastCarHaiLingEstimatePrice).isEmpty()));
        driver.take(call(stroke));
        awaitTitle(stroke, R.string.res_waiting_for_driver);
        return stroke;
    }

    private void awaitTitle(Activity stroke, int title) {
        assertTrue(host.await(() -> text(stroke, R.id.resToolBarCommonTitle).equals(stroke.getString(title))));
    }

    /** The sheet the trip screen shows last (they are tagged with its name). */
    private static DialogFragment sheet(Activity stroke) {
        return (DialogFragment) ((AppCompatActivity) stroke).getSupportFragmentManager()
                .findFragmentByTag(FastStrokeActivity.class.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The car on the trip screen's map (the screen's own marker), or null. */
    private static Marker car(Activity stroke) {
        return (Marker) field(stroke, "carMarker");
    }

    /** A field of the trip screen. */
    private static Object field(Activity stroke, String name) {
        try {
            java.lang.reflect.Field f = FastStrokeActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(stroke);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
