package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.zc_android.MainActivity;

import java.util.Objects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Passwords (forgotten, set by code, changed) and the WeChat sign-in that binds a phone, through
 * the app's screens against the stand-in back end; and a token the server rejects.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndBindTest {

    private static final String PASS = "abc12345";
    private static final String NEW_PASS = "xyz98765";

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    @Test
    public void forgottenPasswordIsSetBySmsThenTheSessionEndsAndItLogsIn() {
        String phone = "13977000032";
        String uid = smsLogin(phone);
        Activity screen = host.launch(SettingLoginPasswordActivity.class, new Intent(app(), SettingLoginPasswordActivity.class)
                .putExtra("loginKind", 606).putExtra("userPhone", phone));
        // the phone's last digit taken away greys the code button; typed back, it can be tapped again
        Editable phoneField = ((EditText) screen.findViewById(R.id.phoneLoginEditText)).getText();
        phoneField.delete(10, 11);
        assertFalse(screen.findViewById(R.id.loginVerificationTime).isEnabled());
        phoneField.append(phone.substring(10));
        assertTrue(screen.findViewById(R.id.loginVerificationTime).isEnabled());
        type(screen, R.id.phoneLoginCodeEditText, textCode(screen, phone));
        type(screen, R.id.setPassWordCleanPassEditText, PASS);
        screen.findViewById(R.id.phoneLoginButton).performClick();

        assertTrue(host.await(() -> pref("uid").isEmpty() && pref("token").isEmpty()));
        assertEquals(app().getString(R.string.res_reset_password_success_please_login_again),
                ShadowToast.getTextOfLatestToast());
        Activity login = host.follow(screen);
        assertTrue(login instanceof PhoneLoginActivity);

        login.findViewById(R.id.phoneLoginPassLogin).performClick();
        type(login, R.id.phoneLoginEditText, phone);
        type(login, R.id.phoneLoginPassEditText, PASS);
        login.findViewById(R.id.phoneLoginButton).performClick();
        host.allowPermissions(login);
        assertTrue(host.await(() -> uid.equals(pref("uid")) && !pref("token").isEmpty()));
    }

    @Test
    public void newPasswordByCodeStoresTheFreshSessionAndOpensMain() {
        String phone = "13977000034";
        String uid = smsLogin(phone);
        String oldToken = pref("token");
        Activity screen = setPasswordByCode(phone, PASS);

        assertEquals(uid, pref("uid"));
        assertFalse(pref("token").isEmpty());
        assertNotEquals(oldToken, pref("token"));
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void changingThePasswordEndsTheSessionAndOpensPhoneLogin() {
        String phone = "13977000035";
        smsLogin(phone);
        setPasswordByCode(phone, PASS);
        Activity screen = host.launch(PersonalResetPasswordActivity.class, new Intent());
        type(screen, R.id.personalResetPasswordOld, PASS);
        type(screen, R.id.personalResetPasswordNew, NEW_PASS);
        screen.findViewById(R.id.personalResetPasswordSubmitButton).performClick();

        assertTrue(host.await(() -> pref("uid").isEmpty() && pref("token").isEmpty()));
        assertEquals(app().getString(R.string.res_reset_password_success_please_login_again),
                ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(host.follow(screen) instanceof PhoneLoginActivity);
    }

    @Test
    public void weChatSignInBindsAPhoneOnceThenLogsStraightIn() {
        String phone = "13977000031";
        Activity loginType = weChatSignIn();
        Activity bind = host.follow(loginType);
        assertTrue(bind instanceof BindPhoneActivity);

        type(bind, R.id.phoneLoginEditText, phone);
        type(bind, R.id.phoneLoginCodeEditText, textCode(bind, phone));
        bind.findViewById(R.id.phoneBindButton).performClick();
        host.allowPermissions(bind);
        assertTrue(host.await(() -> !pref("uid").isEmpty() && !pref("token").isEmpty()));
        String uid = pref("uid");
        assertEquals(phone, pref("userPhone"));
        assertTrue(bind.isFinishing());
        assertTrue(loginType.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());

        PrefsUtil.clear(app());
        Activity again = weChatSignIn();
        assertTrue(host.await(() -> uid.equals(pref("uid")) && !pref("token").isEmpty()));
        assertEquals(phone, pref("userPhone"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aTokenTheServerRejectsSendsTheUserToTheLoginScreen() {
        PrefsUtil.setString(app(), "uid", "987654");
        PrefsUtil.setString(app(), "token", "no-such-token");
        Activity screen = host.launch(PersonalResetPasswordActivity.class, new Intent());
        type(screen, R.id.personalResetPasswordOld, PASS);
        type(screen, R.id.personalResetPasswordNew, NEW_PASS);
        clearStarts();
        screen.findViewById(R.id.personalResetPasswordSubmitButton).performClick();

        assertTrue(awaitStart());
        assertEquals(app().getString(R.string.res_login_info_is_invalidate), ShadowToast.getTextOfLatestToast());
        assertTrue(host.follow(screen) instanceof LoginTypeActivity);
    }

    // ---------------------------------------------------------------------------------------

    /** SMS login through PhoneLoginActivity (a new phone gets an account); returns the uid. */
    private String smsLogin(String phone) {
        Activity login = host.launch(PhoneLoginActivity.class, new Intent());
        type(login, R.id.phoneLoginEditText, phone);
        type(login, R.id.phoneLoginCodeEditText, textCode(login, phone));
        login.findViewById(R.id.phoneLoginButton).performClick();
        assertTrue(host.await(() -> !pref("uid").isEmpty() && !pref("token").isEmpty()));
        clearStarts();
        return pref("uid");
    }

    /** A code is texted for the phone on the given screen (PhoneLogin, SettingLoginPassword, BindPhone), then read. */
    private String textCode(Activity screen, String phone) {
        String before = BackEnd.get().lastCode(phone);
        screen.findViewById(R.id.loginVerificationTime).performClick();
        host.await(() -> !Objects.equals(before, BackEnd.get().lastCode(phone)));
        return BackEnd.get().lastCode(phone);
    }

    /**
     * A logged-out user with a texted code (as VerificationCodeActivity 606 hands on) sets a new
     * password on PersonalModifyPasswordActivity.
     */
    private Activity setPasswordByCode(String phone, String password) {
        Activity texter = host.launch(PhoneLoginActivity.class, new Intent());
        type(texter, R.id.phoneLoginEditText, phone);
        String code = textCode(texter, phone);
        PrefsUtil.clear(app());
        clearStarts();
        Activity screen = host.launch(PersonalModifyPasswordActivity.class, new Intent(app(), PersonalModifyPasswordActivity.class)
                .putExtra("userPhone", phone).putExtra("verificationCode", code));
        type(screen, R.id.personalModifyPasswordPassword, password);
        screen.findViewById(R.id.personalModifyPasswordSubmitButton).performClick();
        assertTrue(host.await(() -> !pref("uid").isEmpty() && !pref("token").isEmpty()));
        return screen;
    }

    /** LoginTypeActivity: terms ticked, the WeChat row, the stand-in sign-in, then the back end's answer. */
    private Activity weChatSignIn() {
        clearStarts();
        Activity loginType = host.launch(LoginTypeActivity.class, new Intent());
        loginType.findViewById(R.id.loginWelcomeAgreeCheckLinearLayout).performClick();
        loginType.findViewById(R.id.loginWeChatLinearLayout).performClick();
        host.idle(0);
        host.allowPermissions(loginType);
        awaitStart();
        return loginType;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
    }

    /** Waits until the app asks for a screen (a permission prompt does not count). */
    private boolean awaitStart() {
        return host.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
    }

    private static void clearStarts() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens asked for so far
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        return PrefsUtil.getString(app(), key);
    }
}
