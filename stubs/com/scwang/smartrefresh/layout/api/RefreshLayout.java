/* Stand-in for the SmartRefreshLayout library (not served on Maven here): the layout interface. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners receive it. SmartRefreshLayout implements it.
 */
public interface RefreshLayout {
}
