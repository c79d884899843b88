package app.zc.com.base.model;

/**
 * 首页顶部导航标签（服务器数据），按 sort 升序排列
 */
public class NavigationModel {

    private int id;
    private String name;
    private int regionId;
    private int sort;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getSort() {
        return sort;
    }
}
