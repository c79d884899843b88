package app.zc.com.commons.views.newHome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are fragments. Unlike the support library's version it shows and hides the
 * tab fragments instead of detaching them, so a tab keeps its views and state while another tab
 * is selected. Call setup(context, fragmentManager, containerId) before adding tabs. The tab strip
 * and content frame are created when the layout does not supply them.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<>();
    private FrameLayout realTabContent;
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;
    private boolean attached;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Empty content for every tab; the real content is the tab's fragment.
     */
    private static class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
        initFragmentTabHost(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context);
    }

    /**
     * TabHost has no public three-argument constructor; the style attribute is not used.
     */
    public FragmentTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initFragmentTabHost(context);
    }

    private void initFragmentTabHost(Context context) {
        this.context = context;
        super.setOnTabChangedListener(this);
    }

    /**
     * Binds the host to the fragment manager. Fragments go into the view with containerId; when
     * that id is missing or is not a container, they go into the host's own content frame.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = resolveContainerId(context, containerId);
    }

    private int resolveContainerId(Context context, int containerId) {
        View container = null;
        if (context instanceof Activity) {
            container = ((Activity) context).findViewById(containerId);
        }
        if (container == null) {
            container = findViewById(containerId);
        }
        if (container instanceof ViewGroup) {
            return containerId;
        }
        ensureRealTabContent(context);
        return realTabContent.getId();
    }

    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout tabContent = new FrameLayout(context);
        tabContent.setId(android.R.id.tabcontent);
        layout.addView(tabContent, new LinearLayout.LayoutParams(0, 0, 0));

        realTabContent = new FrameLayout(context);
        realTabContent.setId(View.generateViewId());
        layout.addView(realTabContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setOrientation(TabWidget.HORIZONTAL);
        layout.addView(tabWidget, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
    }

    private void ensureRealTabContent(Context context) {
        if (realTabContent != null) {
            return;
        }
        realTabContent = new FrameLayout(context);
        realTabContent.setId(View.generateViewId());
        addView(realTabContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void ensureContent() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Call setup(context, fragmentManager, containerId) before adding tabs");
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    /**
     * Adds a tab showing a fragment of the given class, created with args when first selected.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        ensureContent();
        tabSpec.setContent(new DummyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);

        if (attached) {
            // Picks up a fragment restored by the manager, hiding it unless it is the current tab.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                fragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (fragmentManager == null) {
            return;
        }
        String currentTag = getCurrentTabTag();
        FragmentTransaction transaction = null;
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else if (!tab.fragment.isHidden()) {
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    transaction.hide(tab.fragment);
                }
            }
        }
        transaction = switchTab(currentTag, transaction);
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached && fragmentManager != null) {
            FragmentTransaction transaction = switchTab(tabId, null);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Hides the previous tab's fragment and shows (creating it if needed) the fragment of tabId.
     */
    private FragmentTransaction switchTab(String tabId, FragmentTransaction transaction) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
                break;
            }
        }
        if (newTab == null || lastTab == newTab) {
            return transaction;
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            transaction.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            transaction.add(containerId, newTab.fragment, newTab.tag);
        } else {
            transaction.show(newTab.fragment);
        }
        lastTab = newTab;
        return transaction;
    }
}
