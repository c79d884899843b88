package app.zc.com.zc_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.personal.PhoneLoginActivity;
import app.zc.com.server.BackEnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's calls that need a logged-in user: the drawer's profile, the push id upload and
 * the version check.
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
        Activity main = openMainLoggedIn("13700000011");
        main.findViewById(R.id.resToolBarLeftButton).performClick();
        host.frames(main, 40);
        assertTrue(host.await(() -> AppHost.texts(main).contains("Passenger mobile tail number 0011")));
    }

    @Test
    public void thePushIdIsUploadedOnceLoggedIn() {
        Activity main = openMainLoggedIn("13700000012");
        assertTrue(host.await(() -> PrefsUtil.getInt(main, "JPushStatus") == 1));
    }

    @Test
    public void aNewerReleaseIsOffered() {
        System.setProperty("zc.server.release", "1.0.1");
        Activity main = openMainLoggedIn("13700000013");
        assertTrue(host.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commonVersionUpdateVersion) != null));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.commonVersionUpdateVersion)).getText().toString());
    }

    /**
     * After a start past the guide (which starts the location service), logs in by SMS code on the
     * phone login screen, then opens the main screen past its agreement.
     */
    private Activity openMainLoggedIn(String phone) {
        PrefsUtil.setInt(org.robolectric.RuntimeEnvironment.getApplication(), "firstRun", 1);
        PrefsUtil.setBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "isShowAgreement", true);
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).finish();
        Activity login = host.launch(PhoneLoginActivity.class, new Intent());
        ((EditText) login.findViewById(app.zc.com.personal.R.id.phoneLoginEditText)).setText(phone);
        login.findViewById(app.zc.com.personal.R.id.loginVerificationTime).performClick();
        assertTrue(host.await(() -> BackEnd.get().lastCode(phone) != null));
        ((EditText) login.findViewById(app.zc.com.personal.R.id.phoneLoginCodeEditText))
                .setText(BackEnd.get().lastCode(phone));
        login.findViewById(app.zc.com.personal.R.id.phoneLoginButton).performClick();
        assertTrue(host.await(() -> !PrefsUtil.getString(login, "token").isEmpty()));
        Activity main = host.follow(login);
        host.allowPermissions(main);
        host.idle(1500);
        return main;
    }
}
