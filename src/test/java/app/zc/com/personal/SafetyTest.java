package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.take_taxi.TakeTaxiChooseEmergencyContactActivity;
import app.zc.com.take_taxi.TakeTaxiEditEmergencyContactActivity;
import app.zc.com.take_taxi.TakeTaxiSetEmergencyContactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The safety centre from the main screen's drawer, and the emergency contacts it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // ME-SAFETY-CENTER, TAXI-EMERGENCY-INTRO, TAXI-EMERGENCY-LIST, TAXI-EMERGENCY-EDIT (add)

    @Test
    public void theFirstEmergencyContactIsAddedFromTheSafetyCentre() {
        Activity safety = safetyCentre("13700000031");
        TextView state = safety.findViewById(R.id.personalSafeCenterEmergencyConnectState);
        assertEquals(safety.getString(R.string.res_not_added), state.getText().toString());
        safety.findViewById(R.id.PersonalSafeCenterEmergencyConnectButton).performClick();
        Activity intro = host.follow(safety);
        assertTrue(intro instanceof TakeTaxiSetEmergencyContactActivity);
        intro.findViewById(app.zc.com.take_taxi.R.id.takeTaxiSetEmergencyContactAddButton).performClick();
        Activity list = host.follow(intro);
        assertTrue(list instanceof TakeTaxiChooseEmergencyContactActivity);

        list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstButton).performClick();
        Activity edit = host.follow(list);
        contact(edit, "Mum", "13700000131");
        assertTrue(host.await(() -> edit.getString(R.string.res_add_success).equals(ShadowToast.getTextOfLatestToast())));
        edit.finish();
        host.returnTo(list);
        assertTrue(host.await(() -> firstSlot(list).contains("Mum")));
        host.returnTo(safety);
        assertEquals(safety.getString(R.string.res_is_added), state.getText().toString());
    }

    // TAXI-EMERGENCY-EDIT (change, delete)

    @Test
    public void aContactIsChangedThenDeleted() {
        host.mainLoggedIn("13700000032");
        Activity list = host.launch(TakeTaxiChooseEmergencyContactActivity.class, new android.content.Intent());
        list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstButton).performClick();
        Activity add = host.follow(list);
        contact(add, "Mum", "13700000132");
        assertTrue(host.await(() -> add.getString(R.string.res_add_success).equals(ShadowToast.getTextOfLatestToast())));
        host.returnTo(list);
        assertTrue(host.await(() -> firstSlot(list).contains("Mum")));

        list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstEdit).performClick();
        Activity change = host.follow(list);
        assertTrue(change instanceof TakeTaxiEditEmergencyContactActivity);
        contact(change, "Dad", "13700000232");
        assertTrue(host.await(change::isFinishing));
        host.returnTo(list);
        assertTrue(host.await(() -> firstSlot(list).contains("Dad") && firstSlot(list).contains("13700000232")));

        list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstEdit).performClick();
        Activity delete = host.follow(list);
        delete.findViewById(R.id.resToolBarRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        assertTrue(host.await(delete::isFinishing));
        host.returnTo(list);
        assertTrue(host.await(() -> !PrefsUtil.getBoolean(list, "emergencyContact")));
        assertEquals(View.VISIBLE, list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactAddFirstLayout).getVisibility());
    }

    // TAXI-EMERGENCY-EDIT (the second slot keeps its own default name)

    @Test
    public void theSecondContactEditedWithoutANameIsContactTwo() {
        host.mainLoggedIn("13700000033");
        Activity list = host.launch(TakeTaxiChooseEmergencyContactActivity.class, new android.content.Intent());
        for (int slot : new int[] {app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstButton,
                app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactSecondButton}) {
            list.findViewById(slot).performClick();
            Activity add = host.follow(list);
            contact(add, "Mum", slot == app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstButton ? "13700000133" : "13700000233");
            assertTrue(host.await(() -> add.getString(R.string.res_add_success).equals(ShadowToast.getTextOfLatestToast())));
            ShadowToast.reset();
            host.returnTo(list);
        }
        assertTrue(host.await(() -> text(list, app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactSecondButton).contains("13700000233")));
        list.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactSecondEdit).performClick();
        Activity change = host.follow(list);
        contact(change, "", "13700000233");
        assertTrue(host.await(change::isFinishing));
        host.returnTo(list);
        String second = list.getString(R.string.res_contact_person) + list.getString(R.string.res_2);
        assertTrue(host.await(() -> text(list, app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactSecondButton).contains(second)));
    }

    /** Logged in on the main screen, the drawer's "Safe" row. */
    private Activity safetyCentre(String phone) {
        Activity main = host.mainLoggedIn(phone);
        Activity safety = host.drawerRow(main, main.getString(R.string.res_safe));
        assertTrue(safety instanceof PersonalSafeCenterActivity);
        return safety;
    }

    private static void contact(Activity edit, String name, String phone) {
        ((EditText) edit.findViewById(app.zc.com.take_taxi.R.id.takeTaxiEditEmergencyContactMobile)).setText(phone);
        ((EditText) edit.findViewById(app.zc.com.take_taxi.R.id.takeTaxiEditEmergencyContactName)).setText(name);
        edit.findViewById(app.zc.com.take_taxi.R.id.takeTaxiEditEmergencyContactSubmitButton).performClick();
    }

    private static String firstSlot(Activity list) {
        return text(list, app.zc.com.take_taxi.R.id.takeTaxiChooseEmergencyContactFirstButton);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
