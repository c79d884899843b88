/* Stand-in for the XUI library (not served on Maven here): a row of text tabs that can follow a
   ViewPager, written from the calls this project makes. */
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of text tabs. Clicking a tab selects it, tells the listeners and, when set
 * up with a ViewPager, shows that page; paging the ViewPager selects the matching tab.
 *
 * <p>In MODE_FIXED the tabs share the width equally; in MODE_SCROLLABLE they keep their own width,
 * are spaced by setItemSpaceInScrollMode, and the strip scrolls.
 */
public class TabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /** Tab selection callbacks; all take the tab index. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    /** One tab: its title text. */
    public static class Tab {
        private CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }
    }

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int normalColor = Color.parseColor("#666666");
    private final int selectedColor;
    private final float textSizePx;

    private int mode = MODE_FIXED;
    private int itemSpace;
    private boolean hasIndicator = true;
    private int selectedIndex = -1;

    private long lastClickTime;
    private int lastClickIndex = -1;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private boolean useAdapterTitle;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != selectedIndex) {
                selectTab(position);
            }
        }
    };
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromAdapter();
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.max(1, (int) (2 * density));
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        selectedColor = resolveAccent(context);
        indicatorPaint.setColor(selectedColor);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static int resolveAccent(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.parseColor("#299EE3"));
        } finally {
            a.recycle();
        }
    }

    // ---- tabs ---------------------------------------------------------------------------------

    public TabSegment addTab(Tab tab) {
        tabs.add(tab);
        rebuildViews();
        return this;
    }

    public int getTabCount() {
        return tabs.size();
    }

    private void rebuildViews() {
        container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).getText());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            view.setTextColor(i == selectedIndex ? selectedColor : normalColor);
            view.setOnClickListener(v -> onTabClicked(index));
            LinearLayout.LayoutParams params;
            if (mode == MODE_FIXED) {
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                if (i > 0) {
                    params.leftMargin = itemSpace;
                }
            }
            container.addView(view, params);
        }
        invalidate();
    }

    private void onTabClicked(int index) {
        long now = System.currentTimeMillis();
        boolean doubleTap = index == lastClickIndex
                && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickIndex = index;
        lastClickTime = now;
        if (doubleTap) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onDoubleTap(index);
            }
        }
        selectTab(index);
    }

    /**
     * Selects the tab: the old tab gets onTabUnselected and the new one onTabSelected, or
     * onTabReselected when it was already selected. A linked ViewPager moves to that page.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (index == selectedIndex) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(index);
            }
            return;
        }
        int old = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
        if (old >= 0) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index
                && pagerAdapter != null && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
        scrollToTab(index);
        invalidate();
    }

    private void scrollToTab(final int index) {
        post(() -> {
            if (index < container.getChildCount()) {
                View tab = container.getChildAt(index);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    // ---- settings -----------------------------------------------------------------------------

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            rebuildViews();
        }
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        if (this.itemSpace != itemSpace) {
            this.itemSpace = itemSpace;
            if (mode == MODE_SCROLLABLE) {
                rebuildViews();
            }
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---- ViewPager link -----------------------------------------------------------------------

    public void setupWithViewPager(ViewPager pager) {
        setupWithViewPager(pager, true);
    }

    /**
     * Links the tabs with the pager. With useAdapterTitle the tabs are rebuilt from the adapter's
     * page titles (and again whenever the adapter's data changes); otherwise the tabs already
     * added are kept. The pager's current page becomes the selected tab.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
            pagerAdapter = null;
        }
        viewPager = pager;
        this.useAdapterTitle = useAdapterTitle;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromAdapter();
    }

    private void populateFromAdapter() {
        if (viewPager == null) {
            return;
        }
        if (useAdapterTitle && pagerAdapter != null) {
            tabs.clear();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CharSequence title = pagerAdapter.getPageTitle(i);
                tabs.add(new Tab(title == null ? "" : title));
            }
            selectedIndex = -1;
            rebuildViews();
        }
        int current = viewPager.getCurrentItem();
        if (current != selectedIndex && current < tabs.size()) {
            selectTab(current);
        }
    }

    // ---- drawing ------------------------------------------------------------------------------

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= container.getChildCount()) {
            return;
        }
        View tab = container.getChildAt(selectedIndex);
        int left = container.getLeft() + tab.getLeft();
        int right = container.getLeft() + tab.getRight();
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
