package app.zc.com.base.model;

/**
 * 驾驶证图片识别结果
 */
public class DriverImageModel {

    private String name;
    private String cardNumber;
    private String license;
    private String getCardTime;
    private String validTime;

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLicense() {
        return license;
    }

    public String getGetCardTime() {
        return getCardTime;
    }

    public String getValidTime() {
        return validTime;
    }
}
