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

    public String getCarImg() {
        return carImg;
    }
}
