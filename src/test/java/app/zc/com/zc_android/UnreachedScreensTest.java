package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import app.zc.com.host.AppHost;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens nothing in the app starts: each still opens, started by its route or by an intent
 * where it has no route, and fills (or acts on) a view its code binds.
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
    public void eachOpensWithAViewItsCodeFills() {
        Activity main = host.mainLoggedIn("13700000016");
        // the ride tabs' fragment in its frame
        assertTrue(routed(main, "/takeTaxi/takeTaxiWrapActivity").findViewById(R.id.takeTaxiHomeTopTabLayout).isShown());
        // the clean button empties the phone box
        Activity login = routed(main, "/personalCenter/loginActivity");
        ((TextView) login.findViewById(R.id.loginEditText)).setText("13700000016");
        login.findViewById(R.id.loginClean).performClick();
        assertEquals("", ((TextView) login.findViewById(R.id.loginEditText)).getText().toString());
        // the tabs of the new home, the first one current
        Activity newHome = routed(main, "/app/NewHomesActivity");
        assertEquals(main.getString(R.string.res_new_home), ((TabHost) newHome.findViewById(R.id.tabhost)).getCurrentTabTag());
        assertEquals(main.getString(R.string.res_waiting_for_departure),
                title(routed(main, "/intercity/IntercityOrderActivity")));
        // the back button it makes visible finishes it
        Activity stroke = routed(main, "/intercity/IntercityStrokeActivity");
        stroke.findViewById(R.id.resToolBarLeftButton).performClick();
        assertTrue(stroke.isFinishing());
        // a valid password enables its button
        Activity password = started(app.zc.com.personal.SettingPasswordActivity.class);
        ((TextView) password.findViewById(R.id.setPassWordEditText)).setText("abc12345");
        assertTrue(password.findViewById(R.id.setPassWordButton).isEnabled());
        // the account from the user's profile
        Activity menu = started(MineMenuActivity.class);
        assertTrue(host.await(() -> "13700000016".equals(((TextView) menu.findViewById(R.id.mainMineAccountName)).getText().toString())));
        // the advert hands on to the main screen and closes, so back does not return to it
        Activity adv = started(AdvActivity.class);
        assertTrue(host.follow(adv) instanceof MainActivity);
        assertTrue(adv.isFinishing());
        assertEquals(main.getString(R.string.res_confirm_order), title(started(app.zc.com.intercity.IntercitySubmitOrderActivity.class)));
        // these bind no view: their layouts show
        for (Class<? extends Activity> screen : new Class[] {app.zc.com.take_taxi.TakeTaxiWorkRouteActivity.class,
                app.zc.com.personal.PersonalCameraActivity.class, app.zc.com.services.ServiceWrapActivity.class}) {
            assertTrue(screen.getName(), ((ViewGroup) started(screen).findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    /** The screen of the route, started as the app's router starts it. */
    private Activity routed(Activity main, String route) {
        ARouter.getInstance().build(route).navigation();
        Activity screen = host.follow(main);
        assertFalse(route, screen.isFinishing());
        return screen;
    }

    private Activity started(Class<? extends Activity> screen) {
        return host.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.resToolBarCommonTitle)).getText().toString();
    }
}
