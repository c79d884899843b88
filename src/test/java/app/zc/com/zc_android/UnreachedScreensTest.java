package app.zc.com.zc_android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.zc.com.host.AppHost;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens nothing in the app starts: each still opens with its layout when started by its
 * route, or by an intent where it has no route.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // TAXI-WRAP, ME-LOGIN-LEGACY, APP-NEWHOME, INTERCITY-ORDER-LEGACY, INTERCITY-STROKE-STUB,
    // TAXI-WORK-ROUTE, ME-SET-PWD, ME-CAMERA, APP-MINEMENU, APP-ADV, SRV-WRAP, INTERCITY-SUBMIT-STUB

    @Test
    public void eachOpensWithItsLayout() {
        Activity main = host.mainLoggedIn("13700000016");
        for (String route : new String[] {"/takeTaxi/takeTaxiWrapActivity", "/personalCenter/loginActivity",
                "/app/NewHomesActivity", "/intercity/IntercityOrderActivity", "/intercity/IntercityStrokeActivity"}) {
            ARouter.getInstance().build(route).navigation();
            assertShown(host.follow(main), route);
        }
        for (Class<? extends Activity> screen : new Class[] {app.zc.com.take_taxi.TakeTaxiWorkRouteActivity.class,
                app.zc.com.personal.SettingPasswordActivity.class, app.zc.com.personal.PersonalCameraActivity.class,
                MineMenuActivity.class, AdvActivity.class, app.zc.com.services.ServiceWrapActivity.class,
                app.zc.com.intercity.IntercitySubmitOrderActivity.class}) {
            assertShown(host.launch(screen, new Intent(main, screen)), screen.getName());
        }
    }

    private static void assertShown(Activity screen, String what) {
        assertTrue(what, screen != null);
        assertTrue(what, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        assertFalse(what, screen.isFinishing() && !(screen instanceof AdvActivity));
    }
}
