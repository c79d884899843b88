package app.zc.com.base.model;

/**
 * 车型（某品牌下的车系）
 */
public class CarKindModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
