package app.zc.com.zc_android.newhomes;

/**
 * One bottom tab of the new home screen: the fragment class the tab host shows, the title string
 * id and the icon (state selector) drawable id.
 */
public class Tab {
    private Class<?> fragment;
    private int title;
    private int icon;

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
