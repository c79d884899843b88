/*
 * Shows the About Us screen with the installed version name, a button that asks the server for a
 * newer release, a link to the official web page, and a button that copies the official account
 * name and then opens the messaging app. A version check sends the cached city to the presenter,
 * which replies through displayVersionUpdate(MainVersionUpdateModel). When the server has a newer
 * version, a dialog opens, and its confirm button either starts the in-app downloader or opens the
 * download URL in a viewer.
 */
package app.zc.com.set;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.zc.com.base.constact.AppContract;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.set.contract.SetAboutUsContract;
import app.zc.com.set.presenter.SetAboutUsPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class SetAboutUsActivity
        extends BaseMvpAppCompatActivity<SetAboutUsContract.SetAboutUsPresenter, SetAboutUsContract.SetAboutUsView>
        implements SetAboutUsContract.SetAboutUsView, View.OnClickListener {

    private TextView setAboutUsVersionName;
    private Button setAboutUsCheckVersionUpdateButton, setAboutUsOfficialWebSideButton, setAboutUsWeiChatOfficialAccountsButton;
    /**
     * Kept as a field so that the close icon's listener, which is created before the dialog
     * exists, can dismiss it later. It is replaced each time a new dialog is built.
     */
    private AlertDialog versionUpdateDialog;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_about_us);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_set_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setAboutUsVersionName = findViewById(R.id.setAboutUsVersionName);
        setAboutUsCheckVersionUpdateButton = findViewById(R.id.setAboutUsCheckVersionUpdateButton);
        setAboutUsOfficialWebSideButton = findViewById(R.id.setAboutUsOfficialWebSideButton);
        setAboutUsWeiChatOfficialAccountsButton = findViewById(R.id.setAboutUsWeiChatOfficialAccountsButton);

        setAboutUsCheckVersionUpdateButton.setOnClickListener(this);
        setAboutUsOfficialWebSideButton.setOnClickListener(this);
        setAboutUsWeiChatOfficialAccountsButton.setOnClickListener(this);

        // Fills only the local version label; the overload that takes a model is the presenter's
        // reply to a version check.
        displayVersionUpdate();

    }

    @Override
    public SetAboutUsContract.SetAboutUsPresenter initPresenter() {

        presenter = new SetAboutUsPresenterImpl();
        return presenter;

    }

    private void displayVersionUpdate() {

        String versionName = AppContract.versionName;

        // For example, a versionName of 2.1.0 is shown as "v 2.1.0".
        setAboutUsVersionName.setText(String.format("v %s", versionName));

    }

    private void checkVersionUpdate() {

        LocationEvent locationEvent = GDAMapUtil.getInstance().getCacheLocation();
        // Without a cached location the city falls back to the res_bj string resource, so the
        // request is always sent with some city.
        String city = getString(R.string.res_bj);
        if (locationEvent != null) {
            city = locationEvent.getCityName();
        }
        // Passes the constant 1 together with the city. The reply arrives later in
        // displayVersionUpdate(MainVersionUpdateModel), and nothing is shown here.
        presenter.requestCheckVersionUpdate(1,
                city);

    }

    private void downLoadUpdate(MainVersionUpdateModel versionUpdateModel) {

        // A URL that ends in apk after trimming spaces is downloaded inside the app. Any other URL
        // is handed to whichever app handles ACTION_VIEW for it.
        if (versionUpdateModel.getAndriod_url().trim().endsWith("apk")) {

            // Update in app download

            ICommonService iCommonService = (ICommonService) ARouter.getInstance()
                    .build("/services/ServiceServiceImpl").navigation();
            // The downloader service is looked up by route path at run time, so this module needs
            // no compile-time link to its implementation.
            iCommonService.startDownloadService(this, 200, versionUpdateModel.getAndriod_url());

        } else {

            // Explicit jump to the Web page
            Uri uri = Uri.parse(versionUpdateModel.getAndriod_url());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);

        }

    }

    private void showVersionUpdateDialog(MainVersionUpdateModel updateModel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View versionUpdateDialogView = LayoutInflater.from(this).inflate(R.layout.common_version_update_dialog, null);

        ImageView versionUpdateCloseImageView = versionUpdateDialogView.findViewById(R.id.commonVersionUpdateClose);
        TextView versionUpdateContentTextView = versionUpdateDialogView.findViewById(R.id.commonVersionUpdateContent);
        TextView versionUpdateVersionTextView = versionUpdateDialogView.findViewById(R.id.commonVersionUpdateVersion);
        Button versionUpdateConfirmButton = versionUpdateDialogView.findViewById(R.id.commonVersionUpdateButton);

        versionUpdateContentTextView.setText(updateModel.getAndriod_content());
        // The scrolling movement method lets long release notes scroll inside the text view.
        versionUpdateContentTextView.setMovementMethod(new ScrollingMovementMethod());

        versionUpdateCloseImageView.setOnClickListener(v -> {
            if (versionUpdateDialog != null) {
                versionUpdateDialog.dismiss();
            }
        });

        versionUpdateVersionTextView.setText(updateModel.getAndriod_num());
        // The confirm button starts the update but does not dismiss the dialog.
        versionUpdateConfirmButton.setOnClickListener(v -> downLoadUpdate(updateModel));

        builder.setView(versionUpdateDialogView);
        versionUpdateDialog = builder.create();
        Window window = versionUpdateDialog.getWindow();
        if (window != null) {
            // A color value of 0 is fully transparent, so only the inflated layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        versionUpdateDialog.show();

    }

    @Override
    public void displayVersionUpdate(MainVersionUpdateModel updateModel) {
        if (updateModel != null) {
            // Removing the dots only tests that each version string has some content. For example,
            // "1.2" becomes "12" and passes, while "." becomes empty and the method returns with
            // no dialog and no toast.
            String latestVersionNotformat = updateModel.getAndriod_num().replace(".","");
            String currentVersionNotformat = AppContract.versionName.replace(".","");
            if (!StringUtil.isEmpty(latestVersionNotformat) && !StringUtil.isEmpty(currentVersionNotformat)) {
                // The comparison itself uses the dotted strings. Only a positive result, meaning
                // the server's number ranks above the installed one, opens the dialog; an equal or
                // lower result shows the already-latest toast.
                if(StringUtil.compareVersion(updateModel.getAndriod_num(), AppContract.versionName) > 0) {
                    showVersionUpdateDialog(updateModel);
                } else {
                    UIToast.showToast(getBaseContext(), getText(R.string.res_current_version_is_the_latest_version));
                }
            }
        }
    }

    private void goToOfficialWebSide() {
        Uri uri = Uri.parse("http://www.company.example/");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    private void copyWeiChatOfficial() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The label and the copied text both come from string resources, and the second string is
        // what ends up on the clipboard.
        ClipData clipData = ClipData.newPlainText(getText(R.string.res_wei_chat_official_accounts), getString(R.string.res_xm_cx_official_account));
        clipboardManager.setPrimaryClip(clipData);
        UIToast.showToast(getBaseContext(), getText(R.string.res_wei_chat_official_accounts_is_copied));
    }

    private void goToWeiChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The explicit component names the app's launcher activity directly. If the app is not
            // installed, startActivity throws ActivityNotFoundException, which is turned into a
            // hint toast instead of a crash.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on top of this screen's
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UIToast.showToast(getBaseContext(), getText(R.string.res_check_no_install_wei_chat_hint));
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.resToolBarLeftButton) {

            // Left button in top
            finish();

        } else if (id == R.id.setAboutUsCheckVersionUpdateButton) {

            // Check version update
            checkVersionUpdate();

        } else if (id == R.id.setAboutUsOfficialWebSideButton) {

            // Official Web Page
            goToOfficialWebSide();

        } else if (id == R.id.setAboutUsWeiChatOfficialAccountsButton) {

            // Official account
            copyWeiChatOfficial();
            // Copying runs first, so the account name is on the clipboard even when the app cannot
            // be opened.
            goToWeiChat();

        }

    }
}
