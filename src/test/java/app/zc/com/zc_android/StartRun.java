package app.zc.com.zc_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see the README): opens the app from its launcher activity the way a person
 * does on a first run, logs in from the drawer with an SMS code, prints what each screen shows
 * and draws it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    private final AppHost host = new AppHost();

    @Test
    public void run() throws Exception {
        Activity splash = host.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Thread.sleep(500);
        host.idle(1000);
        show("1-splash", splash);
        host.idle(2100);

        Activity guide = host.follow(splash);
        show("2-guide-permissions", guide);
        ShadowDialog.getLatestDialog().findViewById(R.id.permissionDialogButton).performClick();
        host.allowPermissions(guide);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guideViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.idle(500);
        show("3-guide-last-page", guide);
        guide.findViewById(R.id.guideButton).performClick();

        Activity main = host.follow(guide);
        show("4-main-agreement", main);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.voiceSubmitButton).performClick();
        }
        host.allowPermissions(main);
        host.idle(3000);
        show("5-main", main);
        host.openDrawer(main);
        show("6-main-drawer", main);

        // Log in from the drawer with an SMS code that the back end's stand-in texts (prints).
        main.findViewById(R.id.nowLoginTextView).performClick();
        host.frames(main, 40);
        Activity welcome = host.follow(main);
        show("7-login-welcome", welcome);
        welcome.findViewById(R.id.loginWelcomeAgreeCheckLinearLayout).performClick();
        welcome.findViewById(R.id.loginPhoneButton).performClick();
        Activity login = host.follow(welcome);
        String phone = "13800000001";
        ((EditText) login.findViewById(R.id.phoneLoginEditText)).setText(phone);
        login.findViewById(R.id.loginVerificationTime).performClick();
        host.await(() -> BackEnd.get().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.phoneLoginCodeEditText)).setText(BackEnd.get().lastCode(phone));
        show("8-phone-login", login);
        login.findViewById(R.id.phoneLoginButton).performClick();
        host.await(login::isFinishing);
        host.returnTo(main);
        host.idle(1000);
        host.openDrawer(main);
        host.await(() -> main.findViewById(R.id.nowLoginTextView).getVisibility() == View.GONE);
        show("9-main-logged-in-drawer", main);
        host.stopServices();
    }

    private void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : AppHost.texts(activity)) {
            System.out.println("   " + text);
        }
        File dir = new File("target/screens");
        AppHost.shot(activity, new File(dir, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            AppHost.shotDialog(dialog, new File(dir, name + "-dialog.png"));
        }
    }
}
