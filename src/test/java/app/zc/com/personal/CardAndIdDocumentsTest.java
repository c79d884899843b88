package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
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

/**
 * From the auth centre: the bank card (added, confirmed with its reserved phone, bound by the
 * texted code, shown) and the ID documents (photographed or picked, compressed, uploaded, submitted).
 */
@RunWith(RobolectricTestRunner.class)
public class CardAndIdDocumentsTest {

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
        // typed key by key (spaced in fours as it goes), a doubled "00" in the middle taken back
        keys(form, R.id.personalBankCardInfoCardNumber, "6222020200001");
        Editable number = ((EditText) form.findViewById(R.id.personalBankCardInfoCardNumber)).getText();
        number.delete(13, 14);
        number.delete(12, 13);
        keys(form, R.id.personalBankCardInfoCardNumber, "12233446");
        assertEquals("6222020200112233446", text(form, R.id.personalBankCardInfoCardNumber).replace(" ", ""));
        type(form, R.id.personalBankCardInfoContactAddress, "北京市东城区");
        assertTrue(AppHost.onScreen(form.findViewById(R.id.personalBankCardInfoSubmitButton)));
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
        assertTrue(AppHost.onScreen(shown.findViewById(R.id.personalBankCardInfoCardNumber))
                && AppHost.onScreen(shown.findViewById(R.id.personalBankCardInfoOwnerName)));

        host.returnTo(centre);
        assertTrue(host.await(() -> PrefsUtil.getInt(centre, "bankCardAuth") == 1));
        centre.findViewById(R.id.personalAuthCenterBankCardButton).performClick();
        Activity again = host.awaitFollow(centre);
        assertTrue(text(again, R.id.personalBankCardInfoCardNumber).endsWith("3446"));
    }

    // ME-ID-DOCS

    @Test
    public void theIdDocumentsArePhotographedPickedUploadedAndPass() throws Exception {
        Activity centre = authCentre("13700000082");
        centre.findViewById(R.id.personalAuthCenterCertificateButton).performClick();
        Activity identify = host.follow(centre);
        assertTrue(identify instanceof PersonalIdentifyActivity);

        identify.findViewById(R.id.idCardProfileUploadButton).performClick();
        sheetChoice(identify.getString(R.string.res_take_photo));
        host.allowPermissions(identify);
        host.answerPicture(identify, 1600, 1000);
        String identified = identify.getString(R.string.res_picture_of_the_identified);
        assertTrue(host.await(() -> identified.equals(text(identify, R.id.idCardProfileStatus))));
        ((EditText) identify.findViewById(R.id.idCardProfileName)).setText("Li Lei");
        ((EditText) identify.findViewById(R.id.idCardProfileNumber)).setText("11010519491231002X");

        identify.findViewById(R.id.idCardUploadButton).performClick();
        sheetChoice(identify.getString(R.string.res_album));
        host.allowPermissions(identify);
        host.answerPicture(identify, 1600, 1000);
        assertTrue(host.await(() -> identified.equals(text(identify, R.id.idCardStatus))));

        assertTrue(AppHost.onScreen(identify.findViewById(R.id.personalIdentifyIdCardSubmitButton)));
        identify.findViewById(R.id.personalIdentifyIdCardSubmitButton).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), host.await(identify::isFinishing));
        assertEquals(identify.getString(R.string.res_authentication_pass), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PrefsUtil.getInt(identify, "personalInfoAuthStatus"));
        assertEquals(1, PrefsUtil.getInt(identify, "personalRealNameAuth"));
    }

    /** Taps the choice of the open action sheet that shows the text. */
    private static void sheetChoice(String text) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        cell(sheet.getWindow().getDecorView(), text).performClick();
    }

    private static android.view.View cell(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = cell(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The auth centre from the main screen's drawer header and the profile. */
    private Activity authCentre(String phone) {
        Activity profile = host.drawerHeader(host.mainLoggedIn(phone));
        profile.findViewById(R.id.personalInfoAuthCenterButton).performClick();
        Activity centre = host.follow(profile);
        assertTrue(centre instanceof PersonalAuthCenterActivity);
        host.idle(500);
        return centre;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types each character at the end of the field, one key at a time. */
    private static void keys(Activity activity, int id, String keys) {
        for (char key : keys.toCharArray()) {
            ((EditText) activity.findViewById(id)).getText().append(key);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
