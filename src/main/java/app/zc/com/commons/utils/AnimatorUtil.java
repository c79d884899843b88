/*
 * Provides one shared instance that runs view animations: a repeating dot suffix on a text view, a
 * single spin, a fade-and-grow pop-in, and two fades. Only the dot animation keeps state between
 * calls, in one animator. Starting it on a second view takes the animator from the first view, and
 * cancelling it stops whichever view started last.
 */
package app.zc.com.commons.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class AnimatorUtil {

    private final String tag = AnimatorUtil.class.getSimpleName();
    private static AnimatorUtil animatorUtil;
    /**
     * Counts 0 to 3 in each one-second cycle. The value 3 appears only at a cycle's end and is
     * skipped, so the values 0 to 2 pick a suffix below.
     */
    private ValueAnimator loadingDotAnimator = ValueAnimator.ofInt(0, 3);
    /**
     * Each suffix is three characters long, padded with spaces, so the text keeps the same width
     * as dots are added.
     */
    private static String[] loadingDot = {".  ", ".. ", "..."};

    /**
     * Creates the instance on the first call. It checks again inside the class lock so that two
     * threads racing on that call build only one.
     */
    public static AnimatorUtil getInstance() {
        if (animatorUtil == null) {
            synchronized (AnimatorUtil.class) {
                if (animatorUtil == null) {
                    animatorUtil = new AnimatorUtil();
                }
            }
        }
        return animatorUtil;
    }

    public <V extends TextView> void startLoadingDotAnimator(V v) {
        // Reads the text once, so each frame writes the base text plus one suffix rather than
        // stacking dots. For example, "Loading" cycles through "Loading.  ", "Loading.. " and
        // "Loading...".
        String text = v.getText().toString();
        loadingDotAnimator.setDuration(1000);
        loadingDotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The animator is shared, so listeners from an earlier call are removed; otherwise they
        // would keep writing into the earlier text view.
        loadingDotAnimator.removeAllUpdateListeners();
        loadingDotAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (value == 3) {
                return;
            }
            v.setText(String.format("%s%s", text, loadingDot[value]));
        });
        loadingDotAnimator.start();
    }

    /**
     * Stops the frames without restoring the original text, so the view keeps the last suffix it
     * showed.
     */
    public void cancelLoadingDotAnimator() {
        loadingDotAnimator.cancel();
    }

    public void startRotateAnimation(View animationView) {
        // Makes one full turn about the view's centre, with the pivot at half its width and half
        // its height.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        animationView.setAnimation(rotateAnimation);
        animationView.startAnimation(rotateAnimation);
    }

    public void startShowMapBubbleAnimation(View animationView) {
        // The true flag makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);

        alpha.setDuration(400);
        // Fill-after keeps the view opaque and full size once the 400 ms end, instead of snapping
        // back.
        alpha.setFillAfter(true);
        alpha.setRepeatCount(0);

        // Grows the view from half to full size about its centre.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(400);
        scale.setFillAfter(true);
        scale.setRepeatCount(0);

        set.addAnimation(alpha);
        set.addAnimation(scale);

        animationView.startAnimation(set);
    }

    /**
     * Runs for one second and holds the final alpha, where 0 is transparent and 1 is opaque.
     */
    public void startAlphaAnimation(View v, float fromAlpha, float toAlpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatCount(0);
        v.setAnimation(alphaAnimation);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Runs the same fade in 400 ms and passes the listener its start, repeat and end events, so a
     * caller can act once the fade finishes.
     */
    public void startAlphaAnimation(View v, float fromAlpha, float toAlpha, Animation.AnimationListener listener) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(listener);
        v.startAnimation(alphaAnimation);
    }
}
