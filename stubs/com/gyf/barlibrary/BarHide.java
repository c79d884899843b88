/* Stand-in for ImmersionBar 2.x (not served on Maven here): which system bars to hide. */
package com.gyf.barlibrary;

/**
 * Bar visibility chosen with {@link ImmersionBar#hideBar(BarHide)}.
 */
public enum BarHide {
    /** Hide the status bar only. */
    FLAG_HIDE_STATUS_BAR,
    /** Hide the navigation bar only. */
    FLAG_HIDE_NAVIGATION_BAR,
    /** Hide both bars. */
    FLAG_HIDE_BAR,
    /** Show both bars. */
    FLAG_SHOW_BAR
}
