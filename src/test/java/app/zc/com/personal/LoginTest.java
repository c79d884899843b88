package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in: the welcome screen's terms, the phone screen (SMS code, password, voice code), the
 * 4-digit code screen and the password screen, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PASSWORD = "abc12345";

    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        host.stopServices();
    }

    // ME-LOGIN-WELCOME

    @Test
    public void thePhoneLoginNeedsTheTermsTicked() {
        Activity welcome = host.launch(LoginTypeActivity.class, new Intent());
        welcome.findViewById(R.id.loginPhoneButton).performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());
        host.idle(100);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertTrue(AppHost.texts(welcome).contains(welcome.getString(R.string.res_agree)));

        terms.findViewById(R.id.voiceCancelButton).performClick();
        welcome.findViewById(R.id.loginWelcomeAgreeCheckLinearLayout).performClick();
        welcome.findViewById(R.id.loginPhoneButton).performClick();
        assertTrue(host.follow(welcome) instanceof PhoneLoginActivity);
    }

    // ME-PHONE-LOGIN

    @Test
    public void anSmsCodeLogsInOnTheMainScreen() {
        String phone = "13800000101";
        Activity login = phoneScreenWithCode(phone);
        type(login, R.id.phoneLoginCodeEditText, BackEnd.get().lastCode(phone));
        login.findViewById(R.id.phoneLoginButton).performClick();
        assertTrue(host.await(() -> !PrefsUtil.getString(app, "token").isEmpty()));
        assertFalse(PrefsUtil.getString(app, "uid").isEmpty());
        assertEquals(phone, PrefsUtil.getString(app, "userPhone"));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPasswordLogsInOnThePhoneScreen() {
        String phone = "13800000102";
        String oldToken = userWithPassword(phone);
        Activity login = host.launch(PhoneLoginActivity.class, new Intent());
        login.findViewById(R.id.phoneLoginPassLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.phoneLoginPassLinearLayout).getVisibility());
        type(login, R.id.phoneLoginEditText, phone);
        type(login, R.id.phoneLoginPassEditText, PASSWORD);
        login.findViewById(R.id.phoneLoginButton).performClick();
        host.allowPermissions(login);
        assertTrue(host.await(login::isFinishing));
        assertNotEquals(oldToken, PrefsUtil.getString(app, "token"));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void theVoiceCodeIsOfferedOnceTheSmsCountdownEnds() {
        String phone = "13800000103";
        Activity login = phoneScreenWithCode(phone);
        String sms = BackEnd.get().lastCode(phone);
        View voice = login.findViewById(R.id.loginVoiceCodeLinearLayout);
        assertEquals(View.GONE, voice.getVisibility());
        host.idle(61_000);
        assertEquals(View.VISIBLE, voice.getVisibility());

        login.findViewById(R.id.loginVoiceCodeTextView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.voiceSubmitButton).performClick();
        assertTrue(host.await(() -> !sms.equals(BackEnd.get().lastCode(phone))));
        assertTrue(host.await(() -> login.getString(R.string.res_get_voice_code_suc)
                .equals(ShadowToast.getTextOfLatestToast())));
    }

    // ME-VERIFY-CODE

    @Test
    public void theFourDigitBoxLogsIn() {
        String phone = "13800000104";
        Activity screen = codeScreen(phone, 604);
        typeCode(screen, BackEnd.get().lastCode(phone));
        assertTrue(host.await(() -> !PrefsUtil.getString(app, "token").isEmpty()));
        assertFalse(PrefsUtil.getString(app, "uid").isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aForgottenPasswordCodeIsCheckedThenANewPasswordIsAskedFor() {
        String phone = "13800000105";
        Activity screen = codeScreen(phone, 606);
        String code = BackEnd.get().lastCode(phone);
        typeCode(screen, code);
        assertTrue(host.await(screen::isFinishing));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("userPhone"));
        assertEquals(code, next.getStringExtra("verificationCode"));
        assertTrue(PrefsUtil.getString(app, "token").isEmpty());
    }

    // ME-PASS-LOGIN

    @Test
    public void thePasswordScreenLogsInOnANewMainScreenAfterALogOut() {
        String phone = "13800000106";
        Activity main = host.mainLoggedIn(phone);
        Activity settings = host.drawerRow(main, main.getString(R.string.res_set));
        settings.findViewById(R.id.setSafeExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        assertTrue(host.awaitFollow(settings) instanceof LoginTypeActivity);
        userWithPassword(phone);
        Activity login = host.launch(PassLoginActivity.class, new Intent().putExtra("userPhone", phone));
        type(login, R.id.passLoginEditText, PASSWORD);
        login.findViewById(R.id.passLoginButton).performClick();
        host.allowPermissions(login);
        assertTrue(host.await(login::isFinishing));
        assertFalse(PrefsUtil.getString(app, "token").isEmpty());
        assertTrue(host.follow(login) instanceof MainActivity);
    }

    // Rules

    @Test
    public void aWrongCodeIsRefused() {
        String phone = "13800000107";
        Activity login = phoneScreenWithCode(phone);
        type(login, R.id.phoneLoginCodeEditText, BackEnd.get().lastCode(phone).equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.phoneLoginButton).performClick();
        assertTrue(host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertLoggedOut(login);
    }

    @Test
    public void anEmptyPhoneSendsNothing() {
        Activity login = host.launch(PhoneLoginActivity.class, new Intent());
        TextView link = login.findViewById(R.id.loginVerificationTime);
        String label = link.getText().toString();
        link.performClick();
        login.findViewById(R.id.phoneLoginButton).performClick();
        host.idle(1000);
        assertEquals(login.getString(R.string.res_input_phone_number), ShadowToast.getTextOfLatestToast());
        assertEquals(label, link.getText().toString());
        assertNull(ShadowDialog.getLatestDialog()); // no request, so no loading dialog
    }

    // Helpers

    /** The phone screen with the phone typed and an SMS code asked for (and texted). */
    private Activity phoneScreenWithCode(String phone) {
        Activity login = host.launch(PhoneLoginActivity.class, new Intent());
        type(login, R.id.phoneLoginEditText, phone);
        login.findViewById(R.id.loginVerificationTime).performClick();
        assertTrue(host.await(() -> BackEnd.get().lastCode(phone) != null));
        return login;
    }

    /** The code screen of a kind, once the code it asks for on opening has been texted. */
    private Activity codeScreen(String phone, int kind) {
        String before = BackEnd.get().lastCode(phone);
        Activity screen = host.launch(VerificationCodeActivity.class,
                new Intent().putExtra("userPhone", phone).putExtra("loginKind", kind));
        // A new code equal to the last one (1 in 10 000) just costs the 5 s wait.
        host.await(() -> BackEnd.get().lastCode(phone) != null && !Objects.equals(before, BackEnd.get().lastCode(phone)));
        return screen;
    }

    /** Types the code into the 4-digit box one digit at a time, as the keyboard does. */
    private void typeCode(Activity screen, String code) {
        EditText box = screen.findViewById(R.id.lineStyleEditText);
        for (char digit : code.toCharArray()) {
            box.setText(String.valueOf(digit));
        }
    }

    /**
     * Makes the phone's user by code login and gives it PASSWORD the app's way ("forgot": code
     * screen 606, then the new-password screen); returns the session token that leaves behind.
     */
    private String userWithPassword(String phone) {
        Activity login = codeScreen(phone, 604);
        typeCode(login, BackEnd.get().lastCode(phone));
        assertTrue(host.await(login::isFinishing));
        Activity check = codeScreen(phone, 606);
        typeCode(check, BackEnd.get().lastCode(phone));
        assertTrue(host.await(check::isFinishing));
        Activity modify = host.follow(check);
        type(modify, R.id.personalModifyPasswordPassword, PASSWORD);
        modify.findViewById(R.id.personalModifyPasswordSubmitButton).performClick();
        assertTrue(host.await(modify::isFinishing));
        while (nextStarted() != null) {
            // drop what the setup started
        }
        return PrefsUtil.getString(app, "token");
    }

    private void assertLoggedOut(Activity login) {
        assertTrue(PrefsUtil.getString(app, "token").isEmpty());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The class of the activity started last (and not yet taken), or null. */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : String.valueOf(next.getComponent() == null ? next : next.getComponent().getClassName());
    }
}
