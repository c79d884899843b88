package app.zc.com.base.model;

/**
 * 城际默认车型
 */
public class IntercityDefaultCarTypeModel {

    private int id;
    private String carImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }
}
