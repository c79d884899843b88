/* Stand-in for the SmartRefreshLayout library (not served on Maven here): load-more callback. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when loading more starts, by pulling up at the end, reaching the end of a list, or by
 * autoLoadmore().
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
