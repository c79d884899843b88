package app.zc.com.intercity.view.bottomsheetviewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet dialog fragment whose content holds a ViewPager. The content is returned from
 * onCreateView, so the pager's child fragments find their container inside this fragment's view.
 * A bottom sheet only follows the first nested-scrolling view it finds, so after each page change
 * the subclass calls onPageChange and the sheet is pointed at the list of the page on screen.
 */
public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Root view inflated from setLayoutId; subclasses look their views up in it from initView on.
     */
    protected View mRootView;

    protected BottomSheetBehavior<View> mBehavior;

    /**
     * Scrolling views of off-screen pages whose nested scrolling was switched off, so the sheet
     * skips them. They are switched back on at the next page change.
     */
    private final List<View> mDisabledScrollingViews = new ArrayList<>();

    /**
     * @return layout of the sheet content
     */
    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        initView();
        setListener();
        return mRootView;
    }

    /**
     * Finds the views of mRootView; runs once per created view, before setListener.
     */
    protected void initView() {
    }

    /**
     * Adds the listeners; runs right after initView.
     */
    protected void setListener() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog wraps mRootView in its bottom sheet frame when it is shown, so the behaviour
        // can only be read from here on.
        if (mBehavior == null && mRootView != null && mRootView.getParent() instanceof View) {
            View bottomSheet = (View) mRootView.getParent();
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                mBehavior = BottomSheetBehavior.from(bottomSheet);
            }
        }
    }

    /**
     * Points the bottom sheet at the scrolling view of the page now shown by viewPager. Call it
     * from onPageSelected.
     */
    protected void onPageChange(ViewPager viewPager) {
        if (viewPager == null || mRootView == null) {
            return;
        }
        View currentPage = findCurrentPage(viewPager);
        if (currentPage == null) {
            return;
        }
        for (View view : mDisabledScrollingViews) {
            ViewCompat.setNestedScrollingEnabled(view, true);
        }
        mDisabledScrollingViews.clear();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page != currentPage && !isDecor(page)) {
                disableNestedScrolling(page);
            }
        }
        // The behaviour looks for its scrolling child again on the next layout of the sheet.
        if (mRootView.getParent() instanceof View) {
            ((View) mRootView.getParent()).requestLayout();
        } else {
            mRootView.requestLayout();
        }
    }

    /**
     * Switches off the first nested-scrolling view on each branch under view, which is the one a
     * bottom sheet would pick.
     */
    private void disableNestedScrolling(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            ViewCompat.setNestedScrollingEnabled(view, false);
            mDisabledScrollingViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableNestedScrolling(group.getChildAt(i));
            }
        }
    }

    /**
     * Pages are laid out side by side, one client width plus the page margin apart, so the page
     * on screen is the one whose left edge is nearest to currentItem times that step.
     */
    private View findCurrentPage(ViewPager viewPager) {
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int expectedLeft = viewPager.getPaddingLeft() + viewPager.getCurrentItem() * (clientWidth + viewPager.getPageMargin());
        View current = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (isDecor(page)) {
                continue;
            }
            int distance = Math.abs(page.getLeft() - expectedLeft);
            if (distance < bestDistance) {
                bestDistance = distance;
                current = page;
            }
        }
        return current;
    }

    private boolean isDecor(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof ViewPager.LayoutParams && ((ViewPager.LayoutParams) params).isDecor;
    }
}
