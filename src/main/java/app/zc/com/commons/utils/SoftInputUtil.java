package app.zc.com.commons.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Watches an activity's window for the soft keyboard. The keyboard counts as shown when the
 * visible part of the window is shorter than the screen by more than a fifth. Listeners hear the
 * keyboard height when it appears or resizes, and the same height again when it goes away, so a
 * view moved up by that amount can be moved back by it.
 */
public class SoftInputUtil {

    private static volatile SoftInputUtil softInputUtil;

    /**
     * Layout listener per registered activity, so it can be removed again. The listener holds its
     * activity, so it is held weakly here too: the window's observer keeps it while the activity lives.
     */
    private final WeakHashMap<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> layoutListeners = new WeakHashMap<>();

    public interface OnSoftInputChangedListener {
        /**
         * @param softHeight keyboard height in pixels: the current one while shown, the one that
         *                   just disappeared when hidden; check isSoftInputVisible to tell which
         */
        void onSoftInputChanged(int softHeight);
    }

    private SoftInputUtil() {
    }

    public static SoftInputUtil getInstance() {
        if (softInputUtil == null) {
            synchronized (SoftInputUtil.class) {
                if (softInputUtil == null) {
                    softInputUtil = new SoftInputUtil();
                }
            }
        }
        return softInputUtil;
    }

    /**
     * Height in pixels the keyboard currently covers in the activity's window.
     */
    public int getSoftInputHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        return Math.max(covered, 0);
    }

    public boolean isSoftInputVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        return getSoftInputHeight(activity) > decorView.getRootView().getHeight() / 5;
    }

    /**
     * Reports keyboard height changes for the activity until unregistered. Registering again
     * replaces the previous listener.
     */
    public void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(activity);
        final View decorView = activity.getWindow().getDecorView();
        // Height of the keyboard while it was last seen shown, 0 while hidden.
        final int[] shownHeight = {isSoftInputVisible(activity) ? getSoftInputHeight(activity) : 0};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean visible = isSoftInputVisible(activity);
                int height = getSoftInputHeight(activity);
                if (visible && height != shownHeight[0]) {
                    shownHeight[0] = height;
                    if (listener != null) {
                        listener.onSoftInputChanged(height);
                    }
                } else if (!visible && shownHeight[0] != 0) {
                    int goneHeight = shownHeight[0];
                    shownHeight[0] = 0;
                    if (listener != null) {
                        listener.onSoftInputChanged(goneHeight);
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutListeners.put(activity, new WeakReference<>(layoutListener));
    }

    public void unregisterSoftInputChangedListener(Activity activity) {
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerReference = layoutListeners.remove(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = listenerReference == null ? null : listenerReference.get();
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
