package app.zc.com.commons.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zc.com.commons.R;

/**
 * Blocking loading indicator: a spinner with a short message on a dark rounded panel. Touches
 * outside do not close it; the back key does. The message defaults to res_loading and can be
 * changed before or while it shows.
 */
public class LoadingProgressDialog extends DialogFragment {

    private String loadingProgressContent;
    private TextView contentView;

    public LoadingProgressDialog() {
    }

    public void setLoadingProgressContent(String loadingProgressContent) {
        this.loadingProgressContent = loadingProgressContent;
        if (contentView != null) {
            contentView.setText(loadingProgressContent);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Math.round(20 * density);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(Math.round(120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(10 * density);
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        int size = Math.round(40 * density);
        panel.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        contentView = new TextView(inflater.getContext());
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setGravity(Gravity.CENTER);
        contentView.setText(TextUtils.isEmpty(loadingProgressContent)
                ? getString(R.string.res_loading) : loadingProgressContent);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(12 * density);
        panel.addView(contentView, textParams);
        return panel;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }
}
