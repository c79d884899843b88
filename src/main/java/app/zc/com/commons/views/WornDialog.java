package app.zc.com.commons.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.zc.com.commons.R;

/**
 * Shared warning dialog: a title, a message and a single confirm button that closes it. Only one
 * is open at a time; showing a new warning closes the previous one. CommonDialog also uses this
 * class as its creation lock.
 */
public class WornDialog {

    private static WornDialog wornDialog;

    private AlertDialog alertDialog;

    private WornDialog() {
    }

    public static WornDialog getInstance() {
        if (wornDialog == null) {
            synchronized (WornDialog.class) {
                if (wornDialog == null) {
                    wornDialog = new WornDialog();
                }
            }
        }
        return wornDialog;
    }

    /**
     * Shows the warning. An empty title shows the message alone; onConfirm may be null. Nothing
     * is shown for a finishing activity.
     */
    public WornDialog show(Context context, CharSequence title, CharSequence message,
                           DialogInterface.OnClickListener onConfirm) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return this;
        }
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.res_confirm, onConfirm);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        alertDialog = builder.create();
        alertDialog.show();
        return this;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }
}
