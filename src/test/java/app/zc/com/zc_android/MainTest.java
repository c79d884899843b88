package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's calls that need a logged-in user: the drawer's profile, the push id upload, the
 * version check, the drawer's help page, and the city chosen from the title.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
        System.clearProperty("zc.server.release");
    }

    @Test
    public void theDrawerShowsTheLoggedInUser() {
        Activity main = host.mainLoggedIn("13700000011");
        host.openDrawer(main);
        assertTrue(host.await(() -> AppHost.texts(main).contains(main.getString(R.string.res_passenger_mobile_tail_number, "0011"))));
    }

    @Test
    public void thePushIdIsUploadedOnceLoggedIn() {
        Activity main = host.mainLoggedIn("13700000012");
        assertTrue(host.await(() -> PrefsUtil.getInt(main, "JPushStatus") == 1));
    }

    @Test
    public void aNewerReleaseIsOffered() {
        System.setProperty("zc.server.release", "1.0.1");
        Activity main = host.mainLoggedIn("13700000013");
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commonVersionUpdateVersion) != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.commonVersionUpdateVersion)).getText().toString());
    }

    @Test
    public void theHelpRowOpensTheHelpPage() {
        Activity main = host.mainLoggedIn("13700000014");
        Activity help = host.drawerRow(main, main.getString(R.string.res_help));
        assertTrue(help instanceof app.zc.com.web.WebContentActivity);
        host.frames(help, 1);
        String url = shadowOf((WebView) help.findViewById(app.zc.com.web.R.id.webWebView)).getLastLoadedUrl();
        assertEquals("https://app.example/index/fr_help/helplist?person_type=1", url);
        assertEquals(help.getString(R.string.res_help),
                ((TextView) help.findViewById(R.id.resToolBarCommonTitle)).getText().toString());
        assertTrue(help.findViewById(app.zc.com.web.R.id.webHelpOnlineButton).isShown());
        assertTrue(help.findViewById(app.zc.com.web.R.id.webHelpPhoneButton).isShown());
    }

    // APP-CITY, TAXI-CHOOSE-CITY

    @Test
    public void aCityChosenFromTheTitleBecomesTheMainScreensCity() {
        Activity main = host.mainLoggedIn("13700000015");
        main.findViewById(R.id.resToolBarTitle).performClick();
        Activity cities = host.follow(main);
        assertTrue(cities instanceof app.zc.com.take_taxi.TakeTaxiChooseCityActivity);
        host.chooseCity(cities, "上海");
        assertTrue(host.await(cities::isFinishing));
        host.returnTo(main);
        assertEquals("上海市", ((TextView) main.findViewById(R.id.resToolBarTitle)).getText().toString());
    }
}
