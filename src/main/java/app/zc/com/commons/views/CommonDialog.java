/*
 * Builds and shows a confirm-style alert from one shared instance, reached through getInstance and
 * reused for every dialog. Callers chain init, then setters, then show. init inflates a fresh
 * layout and binds its views, and the text and listener setters write into those views at once.
 * The visibility and color flags take effect only when show runs. Button taps come back through
 * onClick to the stored positive or negative listener. Dismissing the shown alert runs release,
 * which clears the views, listeners and context, so the next use must start with init again.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.inter.OnNegativeClickListener;
import app.zc.com.base.inter.OnPositiveClickListener;
import app.zc.com.commons.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

public class CommonDialog implements View.OnClickListener {

    /**
     * Holds the single shared dialog; setCommonDialog can replace it or set it to null, after
     * which getInstance builds a new one.
     */
    private static CommonDialog commonDialog;

    private Context context;

    private AlertDialog.Builder builder;

    private Button leftButton;
    private View commonCenter;
    private Button rightButton;
    private TextView contentView;
    private TextView titleView;

    private int viewId;

    private View dialogView;

    private OnNegativeClickListener<CommonDialog> onNegativeClickListener;
    private OnPositiveClickListener<CommonDialog> onPositiveClickListener;

    private AlertDialog alertDialog;
    private ImageView titleIconView;
    private int contentColor;
    private String content;
    private String title;

    private boolean hideTitleIcon = false;
    private boolean hideTitle = false;
    /**
     * Default title icon resource; show loads it through ContextCompat.getDrawable unless the icon
     * is hidden.
     */
    private int titleIcon = R.drawable.res_ic_info_orange;

    private boolean leftButtonHide = false;
    private boolean rightButtonHide = false;
    /**
     * Color resource ids for the button texts. 0 means unset and leaves the layout's color; any
     * other value is resolved through ContextCompat.getColor in show.
     */
    private int leftTextColor, rightTextColor;

    private boolean cancelAble = true;

    public static void setCommonDialog(CommonDialog carDialog) {
        CommonDialog.commonDialog = carDialog;
    }

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. The lock is taken
     * on WornDialog.class.
     */
    public static CommonDialog getInstance() {
        if (commonDialog == null) {
            synchronized (WornDialog.class) {
                if (commonDialog == null) {
                    commonDialog = new CommonDialog();
                }
            }
        }
        return commonDialog;
    }

    public CommonDialog setTitleIcon(int resId) {
        this.titleIcon = resId;
        return this;
    }

    public CommonDialog setHideTitleIcon(boolean hideTitleIcon) {
        this.hideTitleIcon = hideTitleIcon;
        return this;
    }

    public CommonDialog setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        return this;
    }

    /**
     * Needs init first, since titleView is written at once; an empty or null title is stored but
     * leaves the view's current text unchanged.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }
        return this;
    }

    /**
     * Unlike the String overload, this one does not store the text in the content field; it only
     * writes it into the view, keeping its spans.
     */
    public CommonDialog setContent(Spanned content) {
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(content);
        }
        return this;
    }

    /**
     * LinkMovementMethod makes clickable spans in the content respond to taps, which pairs with
     * the Spanned overload of setContent.
     */
    public CommonDialog setMovementMethod() {
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * The value goes straight to setTextColor, so it is applied as a color value, not resolved as
     * a resource id like the button colors in show.
     */
    public CommonDialog setContentColor(int colorId) {
        this.contentColor = colorId;
        contentView.setTextColor(contentColor);
        return this;
    }

    public CommonDialog setLeftButtonHide(boolean hide) {
        this.leftButtonHide = hide;
        return this;
    }

    public CommonDialog setRightButtonHide(boolean hide) {
        this.rightButtonHide = hide;
        return this;
    }

    public CommonDialog setLeftTextColor(int colorId) {
        this.leftTextColor = colorId;
        return this;
    }

    public CommonDialog setRightTextColor(int colorId) {
        this.rightTextColor = colorId;
        return this;
    }

    public CommonDialog setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
        return this;
    }

    public CommonDialog setOnPositiveClickListener(String text, OnPositiveClickListener<CommonDialog> onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        this.rightButton.setText(text);
        return this;
    }

    /**
     * Also needs init first, because the button text is set at once; the listener is called later,
     * from onClick.
     */
    public CommonDialog setOnPositiveClickListener(int textId, OnPositiveClickListener<CommonDialog> onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        this.rightButton.setText(textId);
        return this;
    }


    public CommonDialog setOnNegativeClickListener(int textId, OnNegativeClickListener<CommonDialog> onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
        this.leftButton.setText(textId);
        return this;
    }

    public CommonDialog setView(int viewId) {
        this.viewId = viewId;
        return this;
    }

    /**
     * Binds the same view ids as init(Context) but from a caller-chosen layout, which must contain
     * all of them. Unlike that overload, it does not reset the hide and cancel flags, so they
     * carry over from the last use.
     */
    @Deprecated
    public CommonDialog init(Context context, int viewId) {

        this.viewId = viewId;
        this.context = context;

        this.builder = new AlertDialog.Builder(context);
        this.dialogView = LayoutInflater.from(context).inflate(this.viewId, null);

        this.leftButton = dialogView.findViewById(R.id.resCommonLeftButton);
        this.commonCenter = dialogView.findViewById(R.id.resCommonCenter);
        this.rightButton = dialogView.findViewById(R.id.resCommonRightButton);
        this.contentView = dialogView.findViewById(R.id.resCommonContent);
        this.titleView = dialogView.findViewById(R.id.resCommonTitle);
        this.titleIconView = dialogView.findViewById(R.id.resCommonTitleIcon);

        return this;
    }

    public CommonDialog init(Context context) {

        this.context = context;

        this.builder = new AlertDialog.Builder(context);
        // Each init inflates a new view tree, so each shown alert has its own views; release
        // compares against this tree to tell which alert is being dismissed.
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.res_common_dialog, null);

        this.leftButton = dialogView.findViewById(R.id.resCommonLeftButton);
        this.commonCenter = dialogView.findViewById(R.id.resCommonCenter);
        this.rightButton = dialogView.findViewById(R.id.resCommonRightButton);
        this.contentView = dialogView.findViewById(R.id.resCommonContent);
        this.titleView = dialogView.findViewById(R.id.resCommonTitle);
        this.titleIconView = dialogView.findViewById(R.id.resCommonTitleIcon);

        // Only these flags are reset. Title icon, text colors and content color carry over from
        // the previous use of the shared instance unless set again; listeners are dropped once the
        // previous dialog is dismissed.
        this.leftButtonHide = false;
        this.rightButtonHide = false;
        this.hideTitle = false;
        this.hideTitleIcon = false;
        this.cancelAble = true;
        return this;
    }

    public CommonDialog show() {

        // Listeners are attached here rather than in init, so clicks reach onClick only for a
        // dialog that has been shown.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        builder.setView(dialogView);

        if (leftTextColor != 0) {
            leftButton.setTextColor(ContextCompat.getColor(context, leftTextColor));
        }
        if (rightTextColor != 0) {
            rightButton.setTextColor(ContextCompat.getColor(context, rightTextColor));
        }

        // INVISIBLE keeps the icon's space, so the title stays in place. When hideTitle is set,
        // the GONE step below removes both title and icon, overriding this step.
        if (hideTitleIcon) {
            titleIconView.setVisibility(View.INVISIBLE);
        } else {
            titleIconView.setImageDrawable(ContextCompat.getDrawable(context, titleIcon));
        }

        if (hideTitle) {
            hideTitleIcon = true;
            titleIconView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }

        // The center view is hidden when either button is hidden, so a single remaining button has
        // no center view beside it.
        if (leftButtonHide) {
            leftButton.setVisibility(View.GONE);
            commonCenter.setVisibility(View.GONE);
        }

        if (rightButtonHide) {
            rightButton.setVisibility(View.GONE);
            commonCenter.setVisibility(View.GONE);
        }

        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.res_g_default_base_transparent)));
        }
        // cancelAble controls only dismissal by touching outside the alert.
        alertDialog.setCanceledOnTouchOutside(cancelAble);
        // shownView captures this alert's view tree. Example: alert A is shown, then init is
        // called for alert B, which replaces dialogView. When A is later dismissed, release sees
        // B's tree in dialogView and returns without clearing B's views and listeners.
        final View shownView = dialogView;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                release(shownView);
            }
        });
        if (alertDialog != null) {
            alertDialog.show();
        }

        return this;
    }

    public CommonDialog dismiss() {
        // Only alertDialog is cleared here; the rest of the state is cleared by release through
        // the dismiss listener set in show.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        return this;
    }

    /**
     * Once this runs, every setter that touches a view needs a new init before it can be used.
     */
    private void release(View shownView) {
        if (dialogView != shownView) {
            return;
        }
        context = null;
        builder = null;
        dialogView = null;
        leftButton = null;
        commonCenter = null;
        rightButton = null;
        contentView = null;
        titleView = null;
        titleIconView = null;
        onNegativeClickListener = null;
        onPositiveClickListener = null;
        alertDialog = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener receives the instance held in the static field, so it can call dismiss on
        // it, as the callers in this package do.
        if (id == R.id.resCommonRightButton) {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(commonDialog, v);
            }
        } else if (id == R.id.resCommonLeftButton) {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(commonDialog, v);
            }
        }
    }
}
