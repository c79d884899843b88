package app.zc.com.base.model;

/**
 * 快车司机位置，local 为 "经度,纬度" 形式的字符串
 */
public class FastDriverLocationModel {

    private String local;

    public String getLocal() {
        return local;
    }
}
