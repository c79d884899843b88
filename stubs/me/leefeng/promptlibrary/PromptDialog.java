/* Stand-in for the leefeng prompt library (not served on Maven here): action sheet dialog built from plain Android views. */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt dialogs for an activity. {@link #showAlertSheet} shows a bottom sheet: the title (when
 * not empty) and buttons 2..n in one rounded block, and the first button (the cancel button)
 * alone in a second block below. A click dismisses the sheet and then calls the button's listener.
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder defaultBuilder;
    private final Builder alertDefaultBuilder;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
        // Created after activity is set: their defaults are computed from its display metrics.
        this.defaultBuilder = new Builder();
        this.alertDefaultBuilder = new Builder();
    }

    /** Options of the dialog window itself (backdrop). Changes apply to a showing dialog too. */
    public Builder getDefaultBuilder() {
        return defaultBuilder;
    }

    /** Options of the alert/sheet content (cell padding, corner radius). */
    public Builder getAlertDefaultBuilder() {
        return alertDefaultBuilder;
    }

    /**
     * Shows the action sheet.
     *
     * @param title      text above the buttons; null or empty shows none
     * @param cancelable whether back / a touch outside closes the sheet
     * @param buttons    the first is the cancel button, the others are the choices
     */
    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        dismissImmediately();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog sheet = new Dialog(activity);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.setCancelable(cancelable);
        sheet.setCanceledOnTouchOutside(cancelable);

        int margin = dp(10);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        PromptButton cancel = buttons != null && buttons.length > 0 ? buttons[0] : null;
        boolean hasChoices = buttons != null && buttons.length > 1;

        if (!TextUtils.isEmpty(title) || hasChoices) {
            LinearLayout block = newBlock();
            boolean first = true;
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextColor(Color.GRAY);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleView.setGravity(Gravity.CENTER);
                int pad = alertDefaultBuilder.sheetCellPad;
                titleView.setPadding(pad, pad, pad, pad);
                block.addView(titleView, matchWrap());
                first = false;
            }
            if (hasChoices) {
                for (int i = 1; i < buttons.length; i++) {
                    if (buttons[i] == null) {
                        continue;
                    }
                    if (!first) {
                        block.addView(newDivider());
                    }
                    block.addView(newCell(sheet, buttons[i]), matchWrap());
                    first = false;
                }
            }
            root.addView(block, matchWrap());
        }
        if (cancel != null) {
            LinearLayout block = newBlock();
            block.addView(newCell(sheet, cancel), matchWrap());
            LinearLayout.LayoutParams lp = matchWrap();
            lp.topMargin = margin;
            root.addView(block, lp);
        }

        sheet.setContentView(root);
        Window window = sheet.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog = sheet;
        applyBackdrop();
        sheet.show();
    }

    /** Dismisses the dialog currently shown, if any. */
    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void applyBackdrop() {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.dimAmount = Math.max(0, Math.min(255, defaultBuilder.backAlpha)) / 255f;
        window.setAttributes(attrs);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout newBlock() {
        LinearLayout block = new LinearLayout(activity);
        block.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(alertDefaultBuilder.round);
        block.setBackground(bg);
        if (Build.VERSION.SDK_INT >= 21) {
            block.setClipToOutline(true);
        }
        return block;
    }

    private View newDivider() {
        View divider = new View(activity);
        divider.setBackgroundColor(0xFFE0E0E0);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(0.5f))));
        return divider;
    }

    private TextView newCell(final Dialog sheet, final PromptButton button) {
        TextView cell = new TextView(activity);
        cell.setText(button.getText());
        cell.setTextColor(button.getTextColor());
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, button.getTextSize());
        cell.setGravity(Gravity.CENTER);
        int pad = alertDefaultBuilder.sheetCellPad;
        cell.setPadding(pad, pad, pad, pad);
        TypedValue ripple = new TypedValue();
        if (Build.VERSION.SDK_INT >= 23
                && activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
                && ripple.resourceId != 0) {
            cell.setForeground(activity.getDrawable(ripple.resourceId));
        }
        cell.setOnClickListener(v -> {
            sheet.dismiss();
            if (dialog == sheet) {
                dialog = null;
            }
            PromptButtonListener listener = button.getListener();
            if (listener != null) {
                listener.onClick(button);
            }
        });
        return cell;
    }

    /** Appearance options; setters chain. */
    public class Builder {

        int sheetCellPad = dp(15);
        int round = dp(8);
        int backAlpha = 90;

        Builder() {
        }

        /** Padding in pixels inside every sheet cell. */
        public Builder sheetCellPad(int px) {
            this.sheetCellPad = px;
            return this;
        }

        /** Corner radius in pixels of the sheet blocks. */
        public Builder round(float px) {
            this.round = (int) px;
            return this;
        }

        /** Backdrop darkness, 0 (none) to 255 (black). Applies to a showing dialog at once. */
        public Builder backAlpha(int alpha) {
            this.backAlpha = alpha;
            applyBackdrop();
            return this;
        }
    }
}
