package app.zc.com.take_taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.personal.LoginTypeActivity;
import app.zc.com.web.WebActivityActivity;
import app.zc.com.web.WebContentActivity;
import app.zc.com.zc_android.SplashActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's ad popup: the stand-in's ads for the city, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdTest {

    private final AppHost host = new AppHost();

    @Before
    public void serveAds() {
        System.setProperty("zc.server.homeAds", "true");
    }

    @After
    public void stop() {
        System.clearProperty("zc.server.homeAds");
        host.stopServices();
    }

    // TAXI-HOME-AD: an ad for logged-in users opens its campaign once the token is checked

    @Test
    public void theCityCampaignOpensForALoggedInUser() {
        Activity main = host.mainLoggedIn("13700001221");
        BGABanner ads = adBanner();
        assertEquals(2, ads.getItemCount());
        tap(ads, 0);
        Activity campaign = host.awaitFollow(main);
        assertTrue(String.valueOf(campaign), campaign instanceof WebActivityActivity);
        String url = shadowOf((android.webkit.WebView) campaign.findViewById(app.zc.com.web.R.id.webActivityWebView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/page/campaign/0-1"));
    }

    // TAXI-HOME-AD: logged out, that ad asks for a log-in; the content page opens to anyone

    @Test
    public void loggedOutTheCampaignAsksForALogInAndTheContentOpens() {
        PrefsUtil.setInt(RuntimeEnvironment.getApplication(), "firstRun", 1);
        PrefsUtil.setBoolean(RuntimeEnvironment.getApplication(), "isShowAgreement", true);
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(3100);
        Activity main = host.follow(splash);
        host.allowPermissions(main);
        host.idle(1500);
        BGABanner ads = adBanner();
        tap(ads, 0);
        assertTrue(host.follow(main) instanceof LoginTypeActivity);

        host.idle(1100); // the banner takes one tap a second
        tap(ads, 1);
        Activity content = host.follow(main);
        assertTrue(content instanceof WebContentActivity);
        assertEquals(900, content.getIntent().getIntExtra("webKind", 0));
    }

    /** The person taps the ad at that position (the banner plays on, so it is shown first). */
    private static void tap(BGABanner ads, int position) {
        ads.setCurrentItem(position);
        ads.getItemView(position).performClick();
    }

    /** The banner of the shown ad popup, once the ads have come (they are asked for on the next location fix). */
    private BGABanner adBanner() {
        host.idle(5000);
        Dialog[] popup = new Dialog[1];
        assertTrue(host.await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.mainAdvBanner) != null) {
                    popup[0] = shown;
                }
            }
            return popup[0] != null;
        }));
        host.idle(100); // laid out: the banner's pages take taps
        return popup[0].findViewById(R.id.mainAdvBanner);
    }
}
