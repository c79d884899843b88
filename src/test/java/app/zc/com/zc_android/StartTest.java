package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: splash, the guide on a first run, and the main screen with its ride tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheRideTabs() {
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        host.idle(3100);
        Activity guide = host.follow(splash);
        assertTrue(guide instanceof GuideActivity);

        ShadowDialog.getLatestDialog().findViewById(R.id.permissionDialogButton).performClick();
        host.allowPermissions(guide);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        pager.setCurrentItem(2);
        guide.findViewById(R.id.guideButton).performClick();
        assertEquals(1, PrefsUtil.getInt(guide, "firstRun"));

        Activity main = host.follow(guide);
        ShadowDialog.getLatestDialog().findViewById(R.id.voiceSubmitButton).performClick();
        host.idle(3000);
        TabLayout tabs = main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout);
        assertTrue(host.await(() -> tabs.getTabCount() == 3));
        assertEquals("顺风车", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void laterRunsGoStraightToMainAndMaySkip() {
        PrefsUtil.setInt(RuntimeEnvironment.getApplication(), "firstRun", 1);
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        splash.findViewById(R.id.splashAdvertiseSkipButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipDoesNothingOnTheFirstRun() {
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        splash.findViewById(R.id.splashAdvertiseSkipButton).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        host.idle(3100);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
