/*
 * Builds a custom-layout alert dialog through a nested builder. The builder inflates a layout,
 * fills its text views and click listeners, and records a cancel flag and an optional style.
 * build() hands all of this to one of two constructors. onCreate then makes the inflated view the
 * dialog's content and applies the cancel flag. view(int) must be called before any builder method
 * that looks up child views.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class BaseDialog extends AlertDialog {

    private Context mContext;
    /**
     * One flag drives both touch-outside cancelling and back-key cancelling in onCreate.
     */
    private boolean cancelTouchout;
    /**
     * The layout inflated by Builder.view; it becomes the whole content in onCreate, replacing
     * AlertDialog's own layout.
     */
    private View view;

    protected BaseDialog(Builder builder) {
        super(builder.mContext);
        mContext = builder.mContext;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    protected BaseDialog(Builder builder, int resStyle) {
        super(builder.mContext, resStyle);
        mContext = builder.mContext;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 允许弹窗中的输入框弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // This runs after super.onCreate, so the custom view takes over the window that
        // AlertDialog set up.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        setCancelable(cancelTouchout);
    }

    public static final class Builder {
        private Context mContext;
        private boolean cancelTouchout;
        private View view;
        private String content;
        /**
         * -1 means no style was chosen; build() checks for it to pick the constructor.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder view(int resView) {
            // The view is inflated with no parent, so it exists right away and the later
            // findViewById calls can search it.
            view = LayoutInflater.from(mContext).inflate(resView, null);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // This needs view(int) to have been called first, and viewRes must be an id inside
            // that layout.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder setTitle(int viewRes, String title) {
            TextView tv = (TextView) view.findViewById(viewRes);
            tv.setText(title);
            return this;
        }

        public Builder setMessage(int viewRes, String message) {
            TextView tv = (TextView) view.findViewById(viewRes);
            tv.setText(message);
            return this;
        }

        public Builder setMessage(int viewRes, Spanned message) {
            TextView tv = (TextView) view.findViewById(viewRes);
            tv.setText(message);
            return this;
        }

        /**
         * With the default -1 the dialog uses the context's default theme; any other value set
         * through style(), such as a style resource id, goes to the themed constructor.
         */
        public BaseDialog build() {
            if(resStyle != -1){
                return new BaseDialog(this, resStyle);
            }else {
                return new BaseDialog(this);
            }
        }
    }
}
