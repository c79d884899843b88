/*
 * Shows a pager with one image page per entry in images and reveals the guide button only on the
 * last page. Tapping the button stores firstRun as 1 and opens MainActivity. Each time the view is
 * set up, a custom dialog asks about permissions: its button requests them through PermissionUtil,
 * while its close icon dismisses the dialog and finishes this activity.
 */
package app.zc.com.zc_android;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.zc.com.base.BaseAppCompatActivity;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.zc_android.adapter.GuideAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

@SuppressWarnings("ALL")
public class GuideActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ViewPager mGuideViewPager;
    private Button mGuideButton;
    /**
     * The length of this array sets both the page count and which page counts as last.
     */
    private int[] images = new int[]{R.drawable.guide_bg_one, R.drawable.guide_bg_two, R.drawable.guide_bg_three};

    private AlertDialog requestPermissionDialog;

    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With three images the last index is 2, so selecting page 2 shows the button and
            // pages 0 and 1 hide it; INVISIBLE keeps its layout space.
            if (position == images.length - 1) {
                mGuideButton.setVisibility(View.VISIBLE);
            } else {
                mGuideButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        setBottomNavigationBarHide(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mGuideViewPager = (ViewPager) findViewById(R.id.guideViewPager);
        mGuideViewPager.addOnPageChangeListener(changeListener);
        // Each drawable gets its own inflated page view, kept in image order for the adapter.
        List<View> mViewList = new LinkedList<>();
        for (int res : images) {
            View item = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.guide_item_view, null);
            ImageView guideItemImage = (ImageView) item.findViewById(R.id.guideItemImage);
            // Glide loads the drawable resource into the page's ImageView asynchronously.
            Glide.with(this).load(res).into(guideItemImage);

            // add to view item
            mViewList.add(item);
        }
        GuideAdapter mAdapter = new GuideAdapter(mViewList);
        mGuideViewPager.setAdapter(mAdapter);

        mGuideButton = (Button) findViewById(R.id.guideButton);
        mGuideButton.setOnClickListener(this);

        // Shown on every setup of this screen, on top of the pager.
        showRequestPermissionDialog();
    }

    /**
     * Builds the permission dialog from a custom layout, sets the HTML-styled title, wires the
     * request and close actions, then shows it with a transparent window background.
     */
    void showRequestPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View requestPermissionDialogView = LayoutInflater.from(this).inflate(R.layout.need_permission_dialog, null);
        TextView permissionDialogTitle = (TextView) requestPermissionDialogView.findViewById(R.id.permissionDialogTitle);
        Button permissionDialogButton = (Button) requestPermissionDialogView.findViewById(R.id.permissionDialogButton);
        ImageView permissionDialogClose = (ImageView) requestPermissionDialogView.findViewById(R.id.permissionDialogClose);
        permissionDialogTitle.setText(Html.fromHtml(getString(R.string.res_want_to_unlock_all__style)));
        builder.setView(requestPermissionDialogView);

        permissionDialogButton.setOnClickListener((v) -> {
            // The field is assigned after these listeners are attached but before show(), so by
            // the time a click arrives it holds this dialog.
            if (null != requestPermissionDialog) {
                requestPermissionDialog.dismiss();
            }
            // The dialog is dismissed first, and then PermissionUtil checks and requests the
            // permissions with request code 108; success needs no action here.
            PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                @Override
                public void OnPermissionRequestSuccess(int[] requestCode) {
                }

                @Override
                public void OnPermissionRequestFailed(int[] requestCode, Map<Integer, List<String>> deniedPermissionList) {
                    // When any permission is denied, a styled toast is shown and the guide stays
                    // open.
                    UIToast.showStyleToast(getBaseContext(), getText(R.string.res_some_permission_has_rejected));
                }
            }, 108).requestNeedPermission();
        });

        permissionDialogClose.setOnClickListener((v) -> {
            if (null != requestPermissionDialog) {
                requestPermissionDialog.dismiss();
                // Closing the dialog leaves the guide entirely, so neither the pager nor the
                // firstRun flag is reached.
                finish();
            }
        });

        requestPermissionDialog = builder.create();
        Window window = requestPermissionDialog.getWindow();
        if (null != window) {
            // ColorDrawable(0) is fully transparent, so only the custom layout's own background
            // shows around the dialog content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        requestPermissionDialog.show();
    }

    @Deprecated
    void showAllPermissionDialog() {
        // Builds a single-button notice dialog; its positive button dismisses the notice and then
        // calls requestAllPermission.
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_xiaoma_attention))
                .setContent(getString(R.string.res_permission_attention))
                .setHideTitleIcon(true)
                .setLeftButtonHide(true)
                .setOnPositiveClickListener(getText(R.string.res_got_it).toString(), (dialog, view) -> {
                    dialog.dismiss();
                    requestAllPermission();
                })
                .show();
    }

    /**
     * Only the guide button uses this listener, so any click here stores firstRun as 1 and moves
     * on.
     */
    @Override
    public void onClick(View v) {
        PrefsUtil.setInt(this, "firstRun", 1);
        goToMain();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_guide;
    }

    void goToLogin() {
        // Routes to the login-type screen with loginKind 604 and then finishes this activity.
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity").withInt("loginKind", 604).navigation();
        finish();
    }

    void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

}
