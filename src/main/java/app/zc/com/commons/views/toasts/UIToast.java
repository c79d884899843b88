package app.zc.com.commons.views.toasts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * App toasts. Only one is on screen at a time: a new toast replaces the one still showing. Safe to
 * call from any thread; a null context or empty text shows nothing.
 */
public class UIToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Toast currentToast;

    private UIToast() {
    }

    /**
     * Plain system toast, short duration.
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text, false);
    }

    /**
     * Plain system toast; isLong shows it for the long duration, for a message that stays while
     * the screen closes.
     */
    public static void showToast(Context context, CharSequence text, boolean isLong) {
        show(context, text, false, isLong);
    }

    /**
     * Styled toast: white text on a dark rounded panel in the middle of the screen.
     */
    public static void showStyleToast(Context context, CharSequence text) {
        show(context, text, true);
    }

    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    private static void show(Context context, CharSequence text, boolean styled) {
        show(context, text, styled, false);
    }

    private static void show(final Context context, final CharSequence text, final boolean styled,
                             final boolean isLong) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, styled, isLong);
                }
            });
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        cancel();
        int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        if (styled) {
            toast = new Toast(appContext);
            toast.setView(createStyledView(appContext, text));
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast = Toast.makeText(appContext, text, duration);
        }
        currentToast = toast;
        toast.show();
    }

    private static TextView createStyledView(Context context, CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int horizontal = Math.round(20 * density);
        int vertical = Math.round(12 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setMaxWidth(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(8 * density);
        textView.setBackground(background);
        return textView;
    }
}
