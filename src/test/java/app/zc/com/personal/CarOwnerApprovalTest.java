package app.zc.com.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Becoming a hitch car owner from the hitch tab's car-owner page: the driver's and the car's details, the review. */
@RunWith(RobolectricTestRunner.class)
public class CarOwnerApprovalTest {

    private static final String NAME = "张三";
    private static final String ID = "110101199001011234";

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // HITCH-DRIVER-HOME (approval), ME-CAR-OWNER-APPROVAL, ME-APPROVE-DRIVER (COM-PICK-DATE), ME-APPROVE-CAR
    // (ME-CHOOSE-CAR-MODEL, COM-PICK-COLOR, COM-PICK-SEATS), ME-APPROVE-SUBMITTED; refused, filed again, approved

    @Test
    public void aDriverFilesCarAndIsApprovedAfterARefusal() throws IOException {
        String phone = "13700000911";
        Activity main = carOwnerPage(phone);
        assertTrue(host.await(() -> main.findViewById(R.id.hitchApproveButton).isShown()
                && !main.findViewById(R.id.hitchDriverHomeScrollView).isShown()));
        main.findViewById(R.id.hitchApproveButton).performClick();
        FragmentActivity approve = (FragmentActivity) host.follow(main);
        assertTrue(approve instanceof PersonalApproveCarOwnerActivity);

        photo(approve, R.id.idCardProfileUploadButton);
        type(approve, R.id.idCardProfileName, NAME);
        type(approve, R.id.idCardProfileNumber, ID);
        photo(approve, R.id.idCardUploadButton);
        photo(approve, R.id.takeIdCardUploadButton);
        photo(approve, R.id.driverLicenceUploadButton);
        type(approve, R.id.driverLicenceName, "李四");
        type(approve, R.id.driverLicenceNumber, ID);
        Fragment driver = page(approve, PersonalApproveDriverFragment.class);
        approve.findViewById(R.id.driverLicenceFirstGetLicenceDate).performClick();
        pickDate(driver, -5);
        approve.findViewById(R.id.driverLicenceValidDate).performClick();
        pickDate(driver, 5);

        // a licence in another name than the ID's is not filed
        approve.findViewById(R.id.personalApproveDriverButton).performClick();
        assertEquals(approve.getString(R.string.res_please_finish_approve_info_submit_again), ShadowToast.getTextOfLatestToast());
        host.idle(500);
        assertEquals(0, ((android.support.v4.view.ViewPager) approve.findViewById(R.id.approveCarOwnerNoScrollViewPager)).getCurrentItem());
        assertTrue(approve.findViewById(R.id.driverLicenceNameState).isShown());
        type(approve, R.id.driverLicenceName, NAME);
        assertFalse(approve.findViewById(R.id.driverLicenceNameState).isShown());
        approve.findViewById(R.id.personalApproveDriverButton).performClick();
        assertTrue(host.await(() -> ((android.support.v4.view.ViewPager) approve.findViewById(R.id.approveCarOwnerNoScrollViewPager)).getCurrentItem() == 1));

        Fragment car = page(approve, PersonalApproveCarFragment.class);
        assertTrue(host.await(() -> approve.getString(R.string.res_picture_did_not_identify).equals(text(approve, R.id.drivingLicenceStatus))));
        photo(approve, R.id.drivingLicenceUploadButton);
        assertTrue(host.await(() -> approve.getString(R.string.res_picture_of_the_identified).equals(text(approve, R.id.drivingLicenceStatus))));
        type(approve, R.id.drivingLicenceName, NAME);
        type(approve, R.id.drivingLicenceCarNumber, "京A12345");
        type(approve, R.id.drivingLicenceEngineNumber, "E1234567");
        type(approve, R.id.drivingLicenceVin, "LSVAA4189E2123456");
        approve.findViewById(R.id.drivingLicenceRegisterDate).performClick();
        pickDate(car, -3);
        photo(approve, R.id.groupPhotoUploadButton);
        approve.findViewById(R.id.drivingLicenceKindButton).performClick();
        chooseCar(approve, "大众", "帕萨特");
        approve.findViewById(R.id.drivingLicenceCarColorButton).performClick();
        host.idle(100);
        View color = sheet(car).getView();
        turn(color.findViewById(R.id.commonChooseColorNiceWheelPicker), 1);
        color.findViewById(R.id.commonChooseColorButton).performClick();
        approve.findViewById(R.id.drivingLicenceCarSeatsButton).performClick();
        host.idle(100);
        View seats = sheet(car).getView();
        turn(seats.findViewById(R.id.commonChooseSeatsNiceWheelPicker), 3);
        seats.findViewById(R.id.commonChooseSeatsButton).performClick();
        host.idle(100);
        approve.findViewById(R.id.personalApproveCarButton).performClick();
        Activity submitted = host.awaitFollow(approve);
        assertTrue(submitted instanceof PersonalApproveDriverResultActivity);
        assertTrue(approve.isFinishing());
        submitted.findViewById(R.id.personalApproveDriverResultButton).performClick();
        assertTrue(submitted.isFinishing());

        host.returnTo(main);
        assertTrue(host.await(() -> main.getString(R.string.res_approve_car_owner_approving).equals(text(main, R.id.hitchApproveState))));
        BackEnd.get().reviewCarOwner(phone, "车辆照片不清晰");
        host.returnTo(main);
        assertTrue(host.await(() -> "车辆照片不清晰".equals(text(main, R.id.hitchApproveStateSmall))));
        main.findViewById(R.id.hitchApproveButton).performClick();
        FragmentActivity again = (FragmentActivity) host.follow(main);
        assertTrue(host.await(() -> NAME.equals(text(again, R.id.idCardProfileName)) && NAME.equals(text(again, R.id.driverLicenceName))));
        again.findViewById(R.id.personalApproveDriverButton).performClick();
        assertTrue(host.await(() -> "京A12345".equals(text(again, R.id.drivingLicenceCarNumber))));
        again.findViewById(R.id.personalApproveCarButton).performClick();
        assertTrue(host.awaitFollow(again) instanceof PersonalApproveDriverResultActivity);

        BackEnd.get().reviewCarOwner(phone, null);
        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.hitchDriverHomeScrollView).isShown()));

        // the car manager names the city the car was filed in (at the location fix, Beijing)
        assertTrue(host.await(() -> main.findViewById(R.id.hitchFragmentDriverInfo).isShown()));
        main.findViewById(R.id.hitchFragmentDriverInfo).performClick();
        Activity info = host.follow(main);
        info.findViewById(R.id.hitchDriverInfoCarManagerButton).performClick();
        Activity manager = host.follow(info);
        assertTrue(host.await(() -> "北京市".equals(text(manager, R.id.hitchCarManagerCarLocation))));
    }

    /** Logged in on the hitch tab, its car-owner page shown. */
    private Activity carOwnerPage(String phone) {
        Activity main = host.mainOnRideTab(phone, "顺风车");
        host.rideTab(main, "顺风车");
        assertTrue(host.await(() -> main.findViewById(R.id.HitchFragmentTopTabLayout) != null));
        TabLayout tabs = main.findViewById(R.id.HitchFragmentTopTabLayout);
        tabs.getTabAt(1).select();
        host.frames(main, 40);
        return main;
    }

    /** Upload, "take photo", the camera allowed and a picture taken; waits until the uploaded picture takes the button's place. */
    private void photo(Activity activity, int upload) throws IOException {
        activity.findViewById(upload).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), activity.getString(R.string.res_take_photo)).performClick();
        host.allowPermissions(activity);
        host.takePicture(activity, picture());
        assertTrue(host.await(() -> !activity.findViewById(upload).isShown()));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private File picture() throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The date sheet the fragment shows: the year so many years from now, the 1st of January. */
    private void pickDate(Fragment fragment, int years) {
        host.idle(100);
        View sheet = sheet(fragment).getView();
        turn(sheet.findViewById(R.id.commonChooseYear), 100 + years);
        sheet.findViewById(R.id.commonChooseDateButton).performClick();
        host.idle(100);
    }

    /** The brand in the A-Z list, then its model in the drawer; the choice comes back to the approval. */
    private void chooseCar(FragmentActivity approve, String brand, String model) {
        Activity choose = host.follow(approve);
        assertTrue(choose instanceof PersonalChooseCarActivity);
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(choose, 1);
            return (row[0] = find(choose.findViewById(R.id.chooseCarRecyclerView), brand)) != null;
        }));
        row[0].performClick();
        assertTrue(host.await(() -> {
            host.frames(choose, 1);
            return (row[0] = find(choose.findViewById(R.id.chooseCarBrandRecyclerView), model)) != null;
        }));
        row[0].performClick();
        assertTrue(choose.isFinishing());
        host.returnResult(choose, approve);
    }

    /** The wheel turned by the person to the item at the position. */
    private void turn(View wheel, int position) {
        try {
            java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(((ViewGroup) wheel).getChildAt(0), position, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        host.idle(300);
    }

    private static Fragment page(FragmentActivity approve, Class<? extends Fragment> kind) {
        for (Fragment fragment : approve.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static DialogFragment sheet(Fragment fragment) {
        java.util.List<Fragment> shown = fragment.getChildFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && shown.get(i).isAdded() && !shown.get(i).isRemoving()
                    && ((DialogFragment) shown.get(i)).getDialog() != null && ((DialogFragment) shown.get(i)).getDialog().isShowing()) {
                return (DialogFragment) shown.get(i);
            }
        }
        throw new AssertionError("no sheet");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
