package app.zc.com.base.model;

/**
 * 车辆品牌，initials 为品牌名首字母
 */
public class CarModel {

    private int id;
    private String name;
    private String initials;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitials() {
        return initials;
    }
}
