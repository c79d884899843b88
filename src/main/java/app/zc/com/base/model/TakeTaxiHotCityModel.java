package app.zc.com.base.model;

/**
 * 热门城市
 */
public class TakeTaxiHotCityModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
