package app.zc.com.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.personal.LoginTypeActivity;
import app.zc.com.personal.PersonalChangeMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings from the main screen's drawer: account security, about us with its version check, the safe exit. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
        System.clearProperty("zc.server.release");
    }

    // SET-HOME, SET-LOGOUT

    @Test
    public void theSafeExitEndsTheSessionOnTheLoginScreen() {
        Activity main = host.mainLoggedIn("13700000041");
        Activity settings = host.drawerRow(main, main.getString(R.string.res_set));
        assertTrue(settings instanceof SetHomeActivity);
        settings.findViewById(R.id.setSafeExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        Activity login = host.awaitFollow(settings);
        assertTrue(login instanceof LoginTypeActivity);
        assertTrue(PrefsUtil.getString(login, "token").isEmpty());
        assertEquals(1, PrefsUtil.getInt(login, "firstRun"));
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    // SET-SECURITY

    @Test
    public void accountSecurityShowsTheMaskedPhoneAndOpensTheNumberChange() {
        Activity main = host.mainLoggedIn("13700000043");
        Activity settings = host.drawerRow(main, main.getString(R.string.res_set));
        settings.findViewById(R.id.setAccountSecurityButton).performClick();
        Activity security = host.follow(settings);
        assertEquals("137****0043", ((TextView) security.findViewById(R.id.setAccountSecurityMobileTail)).getText().toString());
        security.findViewById(R.id.setAccountSecurityChangeNumberButton).performClick();
        assertTrue(host.awaitFollow(security) instanceof PersonalChangeMobileActivity);
    }

    // SET-ABOUT

    @Test
    public void aboutUsOffersOnlyANewerRelease() {
        Activity main = host.mainLoggedIn("13700000042");
        Activity settings = host.drawerRow(main, main.getString(R.string.res_set));
        settings.findViewById(R.id.setCurrentVersionButton).performClick();
        Activity about = host.follow(settings);
        assertTrue(AppHost.texts(about).contains("v 1.0.0"));
        about.findViewById(R.id.setAboutUsCheckVersionUpdateButton).performClick();
        assertTrue(host.await(() -> about.getString(R.string.res_current_version_is_the_latest_version)
                .equals(ShadowToast.getTextOfLatestToast())));

        System.setProperty("zc.server.release", "1.0.1");
        about.findViewById(R.id.setAboutUsCheckVersionUpdateButton).performClick();
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commonVersionUpdateVersion) != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.commonVersionUpdateVersion)).getText().toString());
    }
}
