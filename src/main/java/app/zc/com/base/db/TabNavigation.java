package app.zc.com.base.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 首页顶部导航标签（本地数据库表 TAB_NAVIGATION）
 */
@Entity
public class TabNavigation {

    @Id(autoincrement = true)
    private Long id;
    private int tabId;
    private String name;
    private int regionId;

    public TabNavigation() {
    }

    public TabNavigation(Long id, int tabId, String name, int regionId) {
        this.id = id;
        this.tabId = tabId;
        this.name = name;
        this.regionId = regionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }
}
