/* Stand-in for the SmartRefreshLayout library (not served on Maven here): a pull-to-refresh and
   load-more container written from the calls this project makes. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout that wraps one content view (the first child it did not create itself).
 *
 * <p>Pulling down while the content is at its top starts a refresh; pulling up while it is at
 * its end, or scrolling a RecyclerView content to its end, starts loading more. autoRefresh() and
 * autoLoadmore() start the same work without a gesture. Starting calls the matching listener;
 * finishRefresh/finishLoadmore clear the state and move the content back.
 *
 * <p>setLoadmoreFinished(true) switches loading more off until setLoadmoreFinished(false) is
 * called; a refresh does not clear it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** Drag distance is scaled by this factor before it moves the content. */
    private static final float DRAG_RATE = 0.5f;

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean loadmoreFinished;

    private int state = STATE_NONE;

    private final ProgressBar headerProgress;
    private final ProgressBar footerProgress;
    private final int headerHeight;
    private final int footerHeight;
    private final int maxDrag;
    private final int touchSlop;

    private float downX;
    private float downY;
    private float lastY;
    private float dragOffset;
    private boolean dragging;
    private ValueAnimator animator;

    /** RecyclerView that currently carries the end-of-list listener, if any. */
    private RecyclerView watchedRecycler;
    private final RecyclerView.OnScrollListener endScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadmore && !recyclerView.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        maxDrag = (int) (150 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        if (attrs != null) {
            enableRefresh = attrs.getAttributeBooleanValue(APP_NS, "srlEnableRefresh", enableRefresh);
            enableLoadmore = attrs.getAttributeBooleanValue(APP_NS, "srlEnableLoadmore", enableLoadmore);
            enableLoadmore = attrs.getAttributeBooleanValue(APP_NS, "srlEnableLoadMore", enableLoadmore);
            enableAutoLoadmore = attrs.getAttributeBooleanValue(APP_NS, "srlEnableAutoLoadmore", enableAutoLoadmore);
        }

        int size = (int) (30 * density);
        headerProgress = new ProgressBar(context);
        headerProgress.setIndeterminate(true);
        headerProgress.setVisibility(View.GONE);
        LayoutParams headerParams = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        headerParams.topMargin = (headerHeight - size) / 2;
        addView(headerProgress, headerParams);

        footerProgress = new ProgressBar(context);
        footerProgress.setIndeterminate(true);
        footerProgress.setVisibility(View.GONE);
        LayoutParams footerParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        footerParams.bottomMargin = (footerHeight - size) / 2;
        addView(footerProgress, footerParams);
    }

    // ---- content ------------------------------------------------------------------------------

    /** The first child that is not one of the two progress indicators, or null. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerProgress && child != footerProgress) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        if (watchedRecycler != null) {
            watchedRecycler.removeOnScrollListener(endScrollListener);
            watchedRecycler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headerProgress && child != footerProgress) {
            watchContent();
        }
    }

    /** Hooks the end-of-list listener onto the content when the content is a RecyclerView. */
    private void watchContent() {
        View content = getContent();
        RecyclerView recycler = content instanceof RecyclerView ? (RecyclerView) content : null;
        if (recycler == watchedRecycler) {
            return;
        }
        if (watchedRecycler != null) {
            watchedRecycler.removeOnScrollListener(endScrollListener);
        }
        watchedRecycler = recycler;
        if (recycler != null) {
            recycler.addOnScrollListener(endScrollListener);
        }
    }

    /**
     * Whether the view, or a descendant under the point (x, y in the view's own coordinates),
     * can still scroll in the direction (negative up, positive down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canStartRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canStartLoadmore() {
        return enableLoadmore && !loadmoreFinished && loadmoreListener != null;
    }

    // ---- touch handling -----------------------------------------------------------------------

    /**
     * Starts a pull when the move went past the touch slop, mostly vertically, towards a side
     * where the content cannot scroll any further. Returns whether a pull is now running.
     */
    private boolean tryStartDrag(MotionEvent ev) {
        View content = getContent();
        if (content == null || state != STATE_NONE || dragging) {
            return dragging;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        float cx = ev.getX() - content.getLeft() - content.getTranslationX();
        float cy = ev.getY() - content.getTop() - content.getTranslationY();
        if (dy > 0 && canStartRefresh() && !canScroll(content, -1, cx, cy)) {
            state = STATE_PULL_DOWN;
        } else if (dy < 0 && canStartLoadmore() && !canScroll(content, 1, cx, cy)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        dragging = true;
        dragOffset = 0;
        lastY = ev.getY();
        cancelAnimation();
        showIndicator(state == STATE_PULL_DOWN ? headerProgress : footerProgress);
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getContent() == null || !isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getContent() == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        if (!dragging) {
            // Reached when no child took the touch: watch the gesture here instead.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    lastY = downY;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    tryStartDrag(ev);
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                dragOffset += (y - lastY) * DRAG_RATE;
                lastY = y;
                if (state == STATE_PULL_DOWN) {
                    dragOffset = Math.max(0, Math.min(maxDrag, dragOffset));
                } else {
                    dragOffset = Math.min(0, Math.max(-maxDrag, dragOffset));
                }
                setContentOffset(dragOffset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == STATE_PULL_DOWN) {
                    state = STATE_NONE;
                    if (release && dragOffset >= headerHeight) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                } else if (state == STATE_PULL_UP) {
                    state = STATE_NONE;
                    if (release && -dragOffset >= footerHeight) {
                        startLoadmore();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }

    // ---- offsets and indicators ---------------------------------------------------------------

    private void setContentOffset(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (offset == 0 && state == STATE_NONE) {
            headerProgress.setVisibility(View.GONE);
            footerProgress.setVisibility(View.GONE);
        }
    }

    private void showIndicator(ProgressBar indicator) {
        headerProgress.setVisibility(indicator == headerProgress ? View.VISIBLE : View.GONE);
        footerProgress.setVisibility(indicator == footerProgress ? View.VISIBLE : View.GONE);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateOffsetTo(float target) {
        cancelAnimation();
        View content = getContent();
        float from = content == null ? 0 : content.getTranslationY();
        if (from == target) {
            setContentOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setContentOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    // ---- state changes ------------------------------------------------------------------------

    private void startRefresh() {
        state = STATE_REFRESHING;
        showIndicator(headerProgress);
        animateOffsetTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        state = STATE_LOADING;
        showIndicator(footerProgress);
        animateOffsetTo(-footerHeight);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    /**
     * Starts a refresh without a gesture: shows the indicator and calls the refresh listener on
     * the next message loop turn (once the view is attached). A running load-more is ended first.
     * Returns false, doing nothing, when a refresh is already running or refresh is disabled.
     */
    public boolean autoRefresh() {
        if (state == STATE_REFRESHING || !enableRefresh) {
            return false;
        }
        dragging = false;
        state = STATE_REFRESHING;
        showIndicator(headerProgress);
        animateOffsetTo(headerHeight);
        post(() -> {
            if (state == STATE_REFRESHING && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /**
     * Starts loading more without a gesture and calls the load-more listener. Returns false when
     * something is already running, or loading more is disabled or finished.
     */
    public boolean autoLoadmore() {
        if (state == STATE_REFRESHING || state == STATE_LOADING || dragging || !canStartLoadmore()) {
            return false;
        }
        startLoadmore();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh; success only matters to the real library's header text. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            animateOffsetTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            animateOffsetTo(0);
        }
        return this;
    }

    // ---- settings -----------------------------------------------------------------------------

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** true: no more data, loading more stays off; false: loading more is possible again. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }
}
