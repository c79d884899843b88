package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.set.SetRealNameAuthActivity;

import java.lang.reflect.Method;
import java.util.Calendar;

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

    // ME-PROFILE: a nickname that is also a word of the upload replies ("permit") is read as the profile

    @Test
    public void aNewNicknameIsKeptByTheServer() {
        Activity main = host.mainLoggedIn("13700000021");
        Activity profile = profileFromDrawer(main);
        profile.findViewById(R.id.personalInfoNickButton).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.personalModifyNickEditText)).setText("permit");
        nick.findViewById(R.id.personalModifyNickConfirmButton).performClick();
        assertTrue(host.await(() -> !nick.isShowing()));
        assertEquals("permit", ((TextView) profile.findViewById(R.id.personalInfoNick)).getText().toString());
        profile.finish();
        host.openDrawer(main);
        assertTrue(host.await(() -> "permit".equals(PrefsUtil.getString(main, "nickName"))));
    }

    // ME-CHANGE-MOBILE, ME-CHANGE-MOBILE-STATUS

    @Test
    public void aNewMobileIsAppliedForByItsCodeAndThenPending() {
        Activity profile = profileFromDrawer(host.mainLoggedIn("13700000022"));
        profile.findViewById(R.id.personalInfoMobileButton).performClick();
        Activity change = host.awaitFollow(profile);
        assertTrue(change instanceof PersonalChangeMobileActivity);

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

    // ME-AUTH-CENTER (the real-name check itself runs in WalletTest)

    @Test
    public void theAuthCentreShowsTheRealNameStateAndOpensItsCheck() {
        Activity profile = profileFromDrawer(host.mainLoggedIn("13700000023"));
        profile.findViewById(R.id.personalInfoAuthCenterButton).performClick();
        Activity centre = host.follow(profile);
        TextView state = centre.findViewById(R.id.personalAuthCenterRealNameAuthStatus);
        assertTrue(host.await(() -> centre.getString(R.string.res_do_not_auth).equals(state.getText().toString())));
        centre.findViewById(R.id.personalAuthCenterRealNameButton).performClick();
        assertTrue(host.follow(centre) instanceof SetRealNameAuthActivity);
    }

    // ME-PROFILE (the gender, then on a later visit the birthday)

    @Test
    public void aNewBirthdayLeavesTheGenderAsItWas() throws ReflectiveOperationException {
        Activity main = host.mainLoggedIn("13700000024");
        Activity profile = profileFromDrawer(main);
        String man = profile.getString(R.string.res_man);
        profile.findViewById(R.id.personalInfoSexButton).performClick();
        cell(ShadowDialog.getLatestDialog().getWindow().getDecorView(), man).performClick();
        assertTrue(host.await(() -> man.equals(text(profile, R.id.personalInfoSex))));
        profile.finish();
        host.openDrawer(main);
        assertTrue(host.await(() -> PrefsUtil.getInt(main, "sex") == 1));

        Activity again = profileFromDrawer(main);
        again.findViewById(R.id.personalInfoBirthdayButton).performClick();
        host.idle(100);
        View dates = ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("PersonalInfoActivity").getView();
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(((ViewGroup) dates.findViewById(R.id.commonChooseYear)).getChildAt(0), 100 - 36, true); // 36 years ago
        host.idle(300);
        dates.findViewById(R.id.commonChooseDateButton).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 36;
        assertTrue(host.await(() -> (year + "-1-1").equals(text(again, R.id.personalInfoBirthday))));
        again.finish();
        host.openDrawer(main);
        assertTrue(host.await(() -> (year + "-01-01").equals(PrefsUtil.getString(main, "birthday"))));
        assertEquals(man, text(profileFromDrawer(main), R.id.personalInfoSex));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View cell(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity profileFromDrawer(Activity main) {
        Activity profile = host.drawerHeader(main);
        assertTrue(profile instanceof PersonalInfoActivity);
        return profile;
    }
}
