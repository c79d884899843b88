package app.zc.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.zc.com.commons.map.BDMapOperation;
import app.zc.com.commons.map.LatLng;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;


import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        host.idle(10_000);
        BDMapOperation map = field(main, "bdMapOperation");
        // 9001 is the stand-in's car by the first place it knows, Tian'anmen, where the app starts
        assertTrue(host.await(() -> map.getCarLocation(9001) != null));
        LatLng car = map.getCarLocation(9001);
        assertEquals(39.908823, car.latitude, 0.01);

        // the start is set to the Palace Museum, 1 km north: the map moves there, its car shows and
        // the one left behind goes
        main.findViewById(app.zc.com.fast.R.id.fastAddressStartLocationButton).performClick();
        assertEquals(null, host.chooseAddress(host.awaitFollow(main), "故宫博物院"));
        assertTrue(host.await(() -> map.getCarLocation(9001 + 3) != null));
        assertTrue(host.await(() -> map.getCarLocation(9001) == null));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
