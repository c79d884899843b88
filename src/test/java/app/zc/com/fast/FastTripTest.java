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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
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
        Activity stroke = FastTest.callScreen(host, FastTest.fastTab(host, "13700000601"), "北京站");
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
        Activity stroke = onTrip("13700000602");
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
        Activity stroke = onTrip("13700000603");
        String name = text(stroke, R.id.fastDriverProfileDriverName);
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

    /** The call screen's "call car": the order waits for a driver; its id. */
    private int call(Activity stroke) {
        stroke.findViewById(R.id.fastCarHaiLingButton).performClick();
        host.allowPermissions(stroke);
        assertTrue(host.await(() -> stroke.findViewById(R.id.fastStrokeWaitTakeOrderView).isShown()));
        assertTrue(host.await(() -> BackEnd.get().sockets().isOpen("passenger", PrefsUtil.getString(stroke, "uid"))));
        return ((FastStrokeActivity) stroke).orderId;
    }

    /** From the start: a fast car called to 北京站 and taken by the stand-in's driver, who is on the way. */
    private Activity onTrip(String phone) {
        Activity stroke = FastTest.callScreen(host, FastTest.fastTab(host, phone), "北京站");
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
        try {
            java.lang.reflect.Field f = FastStrokeActivity.class.getDeclaredField("carMarker");
            f.setAccessible(true);
            return (Marker) f.get(stroke);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
