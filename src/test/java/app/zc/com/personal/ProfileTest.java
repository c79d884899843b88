package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile, opened from the main screen's drawer header: the nickname, a new mobile, the auth centre. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // ME-PROFILE

    @Test
    public void aNewNicknameIsKeptByTheServer() {
        Activity main = host.mainLoggedIn("13700000021");
        Activity profile = profileFromDrawer(main);
        profile.findViewById(R.id.personalInfoNickButton).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.personalModifyNickEditText)).setText("Lee");
        nick.findViewById(R.id.personalModifyNickConfirmButton).performClick();
        assertTrue(host.await(() -> !nick.isShowing()));
        assertEquals("Lee", ((TextView) profile.findViewById(R.id.personalInfoNick)).getText().toString());
        profile.finish();
        main.findViewById(app.zc.com.zc_android.R.id.resToolBarLeftButton).performClick();
        host.frames(main, 40);
        assertTrue(host.await(() -> "Lee".equals(PrefsUtil.getString(main, "nickName"))));
    }

    // ME-CHANGE-MOBILE, ME-CHANGE-MOBILE-STATUS

    @Test
    public void aNewMobileIsAppliedForByItsCodeAndThenPending() {
        Activity profile = profileFromDrawer(host.mainLoggedIn("13700000022"));
        profile.findViewById(R.id.personalInfoMobileButton).performClick();
        Activity status = host.awaitFollow(profile);
        assertTrue(host.await(() -> status.findViewById(R.id.personalChangePhoneResultButton).isShown()));
        status.findViewById(R.id.personalChangePhoneResultButton).performClick();
        Activity change = host.follow(status);

        String phone = "13700000122";
        ((EditText) change.findViewById(R.id.personalChangeMobileTelPhone)).setText(phone);
        assertTrue(host.await(() -> change.findViewById(R.id.personalChangeMobileNextButton).isEnabled()));
        change.findViewById(R.id.personalChangeMobileResendButton).performClick();
        assertTrue(host.await(() -> BackEnd.get().lastCode(phone) != null));
        ((EditText) change.findViewById(R.id.personalChangeMobileVerificationCode)).setText(BackEnd.get().lastCode(phone));
        ((EditText) change.findViewById(R.id.personalChangeMobileReason)).setText("New SIM");
        change.findViewById(R.id.personalChangeMobileNextButton).performClick();
        assertTrue(host.await(change::isFinishing));

        Activity pending = host.follow(change);
        assertTrue(host.await(() -> AppHost.texts(pending).contains(pending.getString(R.string.res_approving))));
        pending.findViewById(R.id.personalChangePhoneResultButton).performClick();
        assertEquals(pending.getString(R.string.res_change_phone_not_pass_you_can_not_apply_again_in_five_days),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.resCommonContent)).getText().toString());
    }

    // ME-AUTH-CENTER, SET-REALNAME

    @Test
    public void theAuthCentreShowsTheRealNameOnceVerified() {
        Activity profile = profileFromDrawer(host.mainLoggedIn("13700000023"));
        profile.findViewById(R.id.personalInfoAuthCenterButton).performClick();
        Activity centre = host.follow(profile);
        TextView state = centre.findViewById(R.id.personalAuthCenterRealNameAuthStatus);
        assertTrue(host.await(() -> centre.getString(R.string.res_do_not_auth).equals(state.getText().toString())));
        centre.findViewById(R.id.personalAuthCenterRealNameButton).performClick();
        Activity auth = host.follow(centre);
        ((EditText) auth.findViewById(R.id.realNameAuthNameEditText)).setText("Han Meimei");
        ((EditText) auth.findViewById(R.id.realNameAuthIdCardEditText)).setText("110101199003071233");
        auth.findViewById(R.id.realNameAuthSubmit).performClick();
        assertTrue(host.await(() -> PrefsUtil.getInt(auth, "personalRealNameAuth") == 1));
        auth.finish();
        host.returnTo(centre);
        assertEquals(centre.getString(R.string.res_has_auth), state.getText().toString());
        assertEquals("1101**********1233", ((TextView) centre.findViewById(R.id.personalAuthCenterIdCardNumber)).getText().toString());
    }

    private Activity profileFromDrawer(Activity main) {
        Activity profile = host.drawerHeader(main);
        assertTrue(profile instanceof PersonalInfoActivity);
        return profile;
    }
}
