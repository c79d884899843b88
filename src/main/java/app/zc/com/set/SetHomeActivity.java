/*
 * Runs the settings home screen, reached by route /set/setHomeActivity. It shows the installed
 * version and a fixed default navigation label, and sends taps on to account security, emergency
 * contacts, about us or legal information. Safe exit asks for confirmation and then clears stored
 * login data, cookies and the local database through the presenter. When the deletion completes,
 * it opens the login-type screen and finishes the tracked activities.
 */
package app.zc.com.set;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.set.contract.SetHomeContract;
import app.zc.com.set.presenter.SetHomePresenterImpl;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;

@Route(path = "/set/setHomeActivity")
public class SetHomeActivity
        extends BaseMvpAppCompatActivity<SetHomeContract.SetHomePresenter, SetHomeContract.SetHomeView>
        implements SetHomeContract.SetHomeView, View.OnClickListener {

    private final String tag = SetHomeActivity.class.getSimpleName();
    private Button mSetAccountSecurityButton, mSetSafeExit, mSetSetDefaultNavigation,
            setCurrentVersionButton, setEmergencyConnectButton, setSetLegalInformation;
    private TextView mSetCurrentVersion;
    private TextView mSetDefaultNavigation;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_set_home;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSetAccountSecurityButton = (Button) findViewById(R.id.setAccountSecurityButton);
        setEmergencyConnectButton = (Button) findViewById(R.id.setEmergencyConnectButton);
        mSetCurrentVersion = (TextView) findViewById(R.id.setCurrentVersion);
        setCurrentVersionButton = (Button) findViewById(R.id.setCurrentVersionButton);
        mSetDefaultNavigation = (TextView) findViewById(R.id.setDefaultNavigation);
        mSetSetDefaultNavigation = (Button) findViewById(R.id.setSetDefaultNavigation);
        setSetLegalInformation = findViewById(R.id.setSetLegalInformation);
        setSetLegalInformation.setOnClickListener(this);

        mSetSafeExit = (Button) findViewById(R.id.setSafeExit);

        setEmergencyConnectButton.setOnClickListener(this);
        setCurrentVersionButton.setOnClickListener(this);
        mSetSetDefaultNavigation.setOnClickListener(this);
        mSetSafeExit.setOnClickListener(this);
        mSetAccountSecurityButton.setOnClickListener(this);

        // Both labels are filled once here; the version comes from the package manager, not from a
        // stored setting.
        checkVersion();
        setDefaultNavigation();

    }

    @Override
    public SetHomeContract.SetHomePresenter initPresenter() {
        presenter = new SetHomePresenterImpl();
        return presenter;
    }

    private void showSafeExitWarnDialog() {

        CommonDialog.getInstance().init(this).setTitle(getString(R.string.res_set_safe_exit))
                .setContent(getString(R.string.res_safe_exit_clear_all_application_data))
                .setOnPositiveClickListener(R.string.res_confirm, (dialog, view) -> {
                    // The dialog is dismissed before clearing starts, so it is not left open while
                    // activities are being finished.
                    dialog.dismiss();
                    safeExit();
                })
                .setOnNegativeClickListener(R.string.res_hand_slipped, (dialog, view) -> dialog.dismiss()).show();

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.resToolBarLeftButton) {

            // Left button in top
            finish();

        } else if (id == R.id.setSafeExit) {

            // Safe Exit
            showSafeExitWarnDialog();

        } else if (id == R.id.setAccountSecurityButton) {

            // Account Security
            goToAccountSecurity();

        } else if (id == R.id.setSetDefaultNavigation) {

            // Set Navigation
            setDefaultNavigation();

        } else if (id == R.id.setEmergencyConnectButton) {

            // Emergency contact person
            goToAddEmergency();

        } else if (id == R.id.setCurrentVersionButton) {

            // about us
            goToAboutUs();

        } else if (id == R.id.setSetLegalInformation) {

            // Legal information
            goToLegalInformation();

        }

    }

    private void goToAboutUs() {
        // About us and account security are started with explicit Intents inside this module,
        // while the other screens are reached through ARouter paths.
        Intent mIntent = new Intent(this, SetAboutUsActivity.class);
        startActivity(mIntent);
    }

    private void goToLegalInformation() {
        // Opens the shared web screen with a kind code of 902 and the agreement URL as extras; the
        // web screen decides how to use them.
        Postcard mIntent = ARouter.getInstance()
                .build("/web/WebContentActivity")
                .withInt("webKind", 902)
                .withString("webUrl",
                        "https://devm.company.example/api/other/use_agreement");
        mIntent.navigation();

    }

    void checkVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            // Flags of 0 request only the basic PackageInfo. If the lookup of this app's own
            // package fails, the stack trace is printed and the label keeps its layout text.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            mSetCurrentVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void setDefaultNavigation() {
        // Only one navigation choice is offered: the label is set to the fixed
        // res_gao_de_navigation text here and again on each tap of its button.
        mSetDefaultNavigation.setText(R.string.res_gao_de_navigation);
    }

    void goToAddEmergency() {
        ARouter.getInstance().build("/takeTaxi/takeTaxiSetEmergencyContactActivity").navigation();
    }

    private void clearAllData() {
        // Clears the saved user id, token and ad code through the base class, then sets firstRun
        // to 1 in preferences.
        clearUidAndTokenAndAdCode();
        PrefsUtil.setInt(this, "firstRun", 1);
        // Cookie removal runs asynchronously, and its result is ignored.
        CookieManager.getInstance().removeAllCookies(aBoolean -> {
        });
        // The database wipe runs asynchronously with the base activity's daoSession. Its success
        // and error callbacks do nothing, so only onComplete moves the user on.
        presenter.deleteAll(daoSession, new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void onComplete() {
                // The base observer's own completion handling runs before navigation starts.
                super.onComplete();
                ARouter.getInstance().build("/personalCenter/LoginTypeActivity").navigation();
                // Finishes every activity the application tracks, this one included, except those
                // whose simple class name is PhoneLoginActivity. The match is on a name string, so
                // renaming that class changes which activity survives.
                for (Activity activity : ((BaseAbstractApplication) SetHomeActivity.this.getApplication()).getActivities()) {
                    if (!activity.getClass().getSimpleName().equals("PhoneLoginActivity")) {
                        activity.finish();
                    }
                }
            }
        });
    }

    void safeExit() {
        // Reached only from the confirm button of showSafeExitWarnDialog.
        clearAllData();
    }

    void goToSplash() {
        ARouter.getInstance().build("/app/splashActivity").navigation();
    }

    void goToAccountSecurity() {
        Intent mIntent = new Intent(this, SetAccountSecurityActivity.class);
        startActivity(mIntent);
    }
}
