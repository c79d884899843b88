package app.zc.com.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

/**
 * Fragment that defers its data load until it is first shown to the user, inside a ViewPager
 * (user visible hint) or a show/hide transaction (hidden state). The first time the view is shown
 * initLazyData runs; every later show runs doOnUserVisibleView and every hide
 * doOnUserInvisibleView. A recreated view loads lazily again.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean viewCreated = false;

    /**
     * True once initLazyData has run for the current view.
     */
    private boolean lazyLoaded = false;

    /**
     * Last visibility dispatched to the hooks.
     */
    private boolean viewVisibleToUser = false;

    /**
     * Runs once per created view, the first time that view becomes visible.
     */
    public abstract void initLazyData();

    /**
     * Default does nothing; subclasses look up their views here and call super first.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        lazyLoaded = false;
        viewVisibleToUser = false;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called from onActivityCreated through loadData. Shows the page if it is already the visible
     * one, which is the case for a fragment outside a ViewPager.
     */
    @Override
    public void initData() {
        dispatchVisible(isShownToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists this only records the hint; initData picks it up later.
        if (viewCreated && getActivity() != null) {
            dispatchVisible(isShownToUser());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewCreated && getActivity() != null) {
            dispatchVisible(isShownToUser());
        }
    }

    @Override
    public void onDestroyView() {
        // A later view starts again from an unloaded state.
        if (viewVisibleToUser) {
            viewVisibleToUser = false;
            doOnUserInvisibleView();
        }
        viewCreated = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    /**
     * True while the view exists and was last reported visible to the user.
     */
    public boolean isViewVisibleToUser() {
        return viewCreated && viewVisibleToUser;
    }

    private boolean isShownToUser() {
        if (!getUserVisibleHint() || isHidden()) {
            return false;
        }
        // A child page is only visible while its parent page is.
        if (getParentFragment() instanceof BaseLazyFragment) {
            return ((BaseLazyFragment) getParentFragment()).isViewVisibleToUser();
        }
        return true;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == viewVisibleToUser) {
            return;
        }
        viewVisibleToUser = visible;
        if (visible) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                initLazyData();
            } else {
                doOnUserVisibleView();
            }
        } else {
            doOnUserInvisibleView();
        }
        dispatchChildrenVisible();
    }

    /**
     * Child pages follow this page: they show when it shows (if they are their pager's current
     * page) and hide when it hides.
     */
    private void dispatchChildrenVisible() {
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof BaseLazyFragment) {
                BaseLazyFragment lazyChild = (BaseLazyFragment) child;
                if (lazyChild.viewCreated && lazyChild.getActivity() != null) {
                    lazyChild.dispatchVisible(lazyChild.isShownToUser());
                }
            }
        }
    }
}
