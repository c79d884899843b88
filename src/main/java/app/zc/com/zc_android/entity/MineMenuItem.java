package app.zc.com.zc_android.entity;

/**
 * One entry of the personal menu: an icon resource id and its title, which also identifies the
 * entry when it is tapped.
 */
public class MineMenuItem {
    private int icon;
    private String content;

    public MineMenuItem(int icon, String content) {
        this.icon = icon;
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
