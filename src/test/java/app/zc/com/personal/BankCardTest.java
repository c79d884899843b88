package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bank card from the auth centre: added, confirmed with its reserved phone, bound by the texted code, shown. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // ME-BANK-CARD, ME-BANK-CONFIRM, ME-BANK-SMS (a wrong code first)

    @Test
    public void aCardIsBoundByTheCodeTextedToItsReservedPhone() {
        Activity centre = authCentre("13700000081");
        centre.findViewById(R.id.personalAuthCenterBankCardButton).performClick();
        Activity form = host.follow(centre);
        assertTrue(form instanceof PersonalBankCardInfoActivity);
        type(form, R.id.personalBankCardInfoOwnerName, "Li Lei");
        type(form, R.id.personalBankCardInfoCreateAccountBank, "北京分行");
        type(form, R.id.personalBankCardInfoCardNumber, "6222020200112233446");
        type(form, R.id.personalBankCardInfoContactAddress, "北京市东城区");
        form.findViewById(R.id.personalBankCardInfoSubmitButton).performClick();

        Activity confirm = host.awaitFollow(form);
        assertTrue(confirm instanceof PersonalBankCardConfirmActivity);
        assertEquals("中国工商银行", text(confirm, R.id.personalBankCardConfirmBankName));
        assertEquals("储蓄卡", text(confirm, R.id.personalBankCardConfirmBankCardKind));
        type(confirm, R.id.personalBankCardConfirmKeepPhone, "13700000181");
        confirm.findViewById(R.id.personalBankCardConfirmSubmitButton).performClick();

        Activity verify = host.follow(confirm);
        assertTrue(verify instanceof PersonalPhoneNumberVerifyActivity);
        assertTrue(host.await(() -> BackEnd.get().lastCode("13700000181") != null));
        String code = BackEnd.get().lastCode("13700000181");
        type(verify, R.id.personalPhoneNumberVerifyVerificationCode, code.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.personalPhoneNumberVerifySubmitButton).performClick();
        assertTrue(host.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("验证码")));
        assertNull(host.follow(verify));
        assertEquals(0, PrefsUtil.getInt(verify, "bankCardAuth"));

        type(verify, R.id.personalPhoneNumberVerifyVerificationCode, code);
        verify.findViewById(R.id.personalPhoneNumberVerifySubmitButton).performClick();
        Activity shown = host.awaitFollow(verify);
        assertTrue(shown instanceof PersonalBankCardInfoActivity);
        assertEquals(1, PrefsUtil.getInt(shown, "bankCardAuth"));
        assertTrue(text(shown, R.id.personalBankCardInfoCardNumber).endsWith("3446"));
        assertTrue(text(shown, R.id.personalBankCardInfoBankCardKind).startsWith("中国工商银行"));

        host.returnTo(centre);
        assertTrue(host.await(() -> PrefsUtil.getInt(centre, "bankCardAuth") == 1));
        centre.findViewById(R.id.personalAuthCenterBankCardButton).performClick();
        Activity again = host.awaitFollow(centre);
        assertTrue(text(again, R.id.personalBankCardInfoCardNumber).endsWith("3446"));
    }

    /** The auth centre from the main screen's drawer header and the profile. */
    private Activity authCentre(String phone) {
        Activity main = host.mainLoggedIn(phone);
        main.findViewById(app.zc.com.zc_android.R.id.resToolBarLeftButton).performClick();
        host.frames(main, 40);
        assertTrue(host.await(() -> main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName) != null
                && main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName).isShown()));
        main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName).performClick();
        host.frames(main, 40);
        Activity profile = host.follow(main);
        profile.findViewById(R.id.personalInfoAuthCenterButton).performClick();
        Activity centre = host.follow(profile);
        assertTrue(centre instanceof PersonalAuthCenterActivity);
        host.idle(500);
        return centre;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
