package app.zc.com.base.model;

/**
 * 行驶证图片识别结果
 */
public class DrivingLicenseImageModel {

    private String permit;
    private String name;
    private String carPlate;
    private String vin;
    private String carVin;
    private String registerTime;

    public String getPermit() {
        return permit;
    }

    public String getName() {
        return name;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getVin() {
        return vin;
    }

    public String getCarVin() {
        return carVin;
    }

    public String getRegisterTime() {
        return registerTime;
    }
}
