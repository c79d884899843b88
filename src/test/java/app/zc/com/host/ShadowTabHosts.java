package app.zc.com.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: tabs as on a device. Robolectric's own TabHost shadow keeps the tab specs and
 * adds each tab's indicator to the TabHost itself, over its content (the new home's four tab labels
 * lay on one another at its top left); this one leaves TabHost to its real code, which puts the
 * indicators in a row in the TabWidget and switches the tabs.
 */
@Implements(TabHost.class)
public class ShadowTabHosts extends ShadowViewGroup {

    /** The tab spec's real code too: the real TabHost asks it for the indicator. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
