package app.zc.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import app.zc.com.commons.map.BDMapOperation;
import app.zc.com.commons.map.LatLng;
import app.zc.com.hitch.HitchStrokeActivity;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;


import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shell's services from the app's start: the nearby cars of the main map, the push
 * notification's dialog and the update's download.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // SRV-PROVIDER, SRV-LOCATION, SRV-MESSAGE: the fast tab's nearby-cars socket; the stand-in's
    // cars near the map centre show on the main map as car markers

    @Test
    public void theCarsNearTheMapCentreShowOnTheMainMap() throws Exception {
        Activity main = host.mainOnRideTab("13700001201", "快车");
        assertTrue(host.await(() -> BackEnd.get().sockets().isOpen("nearDriver", "0")));
        BDMapOperation map = field(main, "bdMapOperation");
        // 9001 is the stand-in's car by the first place it knows, Tian'anmen, where the app starts
        assertTrue(carShown(map, 9001));
        LatLng car = map.getCarLocation(9001);
        assertEquals(39.908823, car.latitude, 0.01);

        // the start is set to the Palace Museum, 1 km north: the map moves there, its car shows and
        // the one left behind goes
        main.findViewById(app.zc.com.fast.R.id.fastAddressStartLocationButton).performClick();
        assertEquals(null, host.chooseAddress(host.awaitFollow(main), "故宫博物院"));
        assertTrue(host.await(() -> map.getCarLocation(9001 + 3) != null));
        assertTrue(host.await(() -> map.getCarLocation(9001) == null));
    }

    // SRV-MESSAGE: leaving the fast tab closes the nearby-cars socket (2032) and the cars go

    @Test
    public void anotherRideTabClosesTheSocketAndTheCarsGo() throws Exception {
        Activity main = host.mainOnRideTab("13700001204", "快车");
        BDMapOperation map = field(main, "bdMapOperation");
        assertTrue(carShown(map, 9001));
        ((android.support.design.widget.TabLayout) main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout))
                .getTabAt(1).select();
        assertTrue(host.await(() -> !BackEnd.get().sockets().isOpen("nearDriver", "0")));
        java.util.Map<Integer, com.baidu.mapapi.map.Marker> cars = field(map, "carMarkers");
        for (com.baidu.mapapi.map.Marker car : cars.values()) {
            assertTrue(car.isRemoved());
        }
    }

    // SRV-JPUSH-RECV, SRV-JPUSH-SVC: a passenger's invitation pushed to the car owner reaches the app
    // as 2041 and its dialog opens the trip

    @Test
    public void aPushedInvitationShowsItsDialogAndOpensTheTrip() {
        Activity main = host.mainLoggedIn("13700001202");
        NotificationMessage push = new NotificationMessage();
        push.msgId = "1";
        push.notificationTitle = "邀请接单";
        push.notificationExtras = "{\"type\":\"driverOrderInvite\",\"commonId\":7,\"driverCommonId\":8,"
                + "\"userPhone\":\"13700001299\",\"startName\":\"天安门\",\"arriveName\":\"北京站\","
                + "\"startLocal\":\"39.908823,116.397470\",\"arriveLocal\":\"39.902779,116.427287\"}";
        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .setClass(main, ServiceJPushReceiver.class).putExtra(JPushInterface.EXTRA_MESSAGE_OBJECT, push));
        host.idle(0);
        // the home tab's ad may show too: the invitation is the dialog with the common buttons
        Dialog invite = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.resCommonRightButton) != null) {
                invite = shown;
            }
        }
        String tail = main.getString(R.string.res_passenger_mobile_tail_number, "1299");
        assertEquals(tail + main.getString(R.string.res_passenger_content, tail, "天安门", "北京站"),
                ((TextView) invite.findViewById(R.id.resCommonContent)).getText().toString());
        invite.findViewById(R.id.resCommonRightButton).performClick();
        Activity trip = host.follow(main);
        assertTrue(trip instanceof HitchStrokeActivity);
        assertEquals(8, trip.getIntent().getIntExtra("orderId", 0));
    }

    // SRV-DOWNLOAD: the update offered on the main screen is downloaded from the stand-in with its
    // progress, then the host is asked to install it

    @Test
    public void theUpdateIsDownloadedThenInstalled() {
        System.setProperty("zc.server.release", "1.0.1");
        System.setProperty("zc.server.release.force", "true");
        Activity main = host.mainLoggedIn("13700001203");
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commonVersionUpdateButton) != null));
        Button update = ShadowDialog.getLatestDialog().findViewById(R.id.commonVersionUpdateButton);
        update.performClick();
        assertTrue(host.await(() -> main.getString(R.string.res_click_install).contentEquals(update.getText())));
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @After
    public void noRelease() {
        System.clearProperty("zc.server.release");
        System.clearProperty("zc.server.release.force");
    }

    /** Lets the service's queries run (one each 10 s once the socket is open) until the car is on the map. */
    private boolean carShown(BDMapOperation map, int car) throws InterruptedException {
        for (int second = 0; second < 30 && map.getCarLocation(car) == null; second++) {
            host.idle(1000);
            Thread.sleep(50);
        }
        return host.await(() -> map.getCarLocation(car) != null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
