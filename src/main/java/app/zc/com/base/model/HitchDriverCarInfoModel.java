/*
 * Holds one vehicle record as plain mutable state: thirty-six private fields, each read and
 * written only through its own getter and setter pair, with no constructor, validation or computed
 * values. Numeric attributes are Java ints and text or image references are Strings, so a freshly
 * created instance has every int at 0 and every String at null until a setter runs. Nothing ties
 * fields together, so keeping related values consistent, such as an image and its thumbnail, is
 * left to whoever fills the object.
 */
package app.zc.com.base.model;

/**
 * 网约车-车辆总资料信息
 */

public class HitchDriverCarInfoModel {

    /**
     * This field and commerceinsuranceTime, sailTime and updateTime are 32-bit ints, so whatever
     * fills them must keep values within Integer range; the class does no conversion or widening.
     */
    private int addTime;
    private String bodyImg;
    /**
     * Stored independently of bodyImg, and the same holds for permitThumb, taxiThumb and
     * taxiCertificateThumb: nothing derives a thumbnail from its full value, so each must be set
     * on its own.
     */
    private String bodyImgThumb;
    private String carBrand;
    private String carColor;
    private int carId;
    private String carModel;
    private String carPlate;
    /**
     * carVin and vin are two separate fields with no link between them; setting one never updates
     * the other, so a reader must know which one the source actually filled.
     */
    private String carVin;
    private String checkCarResult;
    private String code;
    /**
     * The int pass fields (commPass, sailPass, taxiCertificatePass, taxiPass) and recordStatus
     * accept any int; no allowed range is checked here, and an unset one reads as 0.
     */
    private int commPass;
    private String commerceinsurance;
    private int commerceinsuranceAdd;
    private int commerceinsuranceTime;
    private int driverUid;
    /**
     * An int rather than a boolean, so callers compare it against specific values; it reads as 0
     * until set.
     */
    private int isUse;
    private String location;
    private String owner;
    private String permit;
    private String permitThumb;
    private String reason;
    private int recordStatus;
    /**
     * Unlike the int time fields this is kept as text, and no parsing or format check happens when
     * it is set.
     */
    private String registerAt;
    private String sail;
    private int sailPass;
    private int sailTime;
    private int seats;//车座位数
    private String taxi;
    private String taxiCertificate;
    private int taxiCertificatePass;
    private String taxiCertificateThumb;
    private int taxiPass;
    private String taxiThumb;
    private int updateTime;
    private String vin;

    /**
     * Getters return the field exactly as stored; for String fields that is the same reference the
     * setter received, which causes no sharing issue because String is immutable.
     */
    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getBodyImg() {
        return bodyImg;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public String getBodyImgThumb() {
        return bodyImgThumb;
    }

    public void setBodyImgThumb(String bodyImgThumb) {
        this.bodyImgThumb = bodyImgThumb;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCheckCarResult() {
        return checkCarResult;
    }

    public void setCheckCarResult(String checkCarResult) {
        this.checkCarResult = checkCarResult;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCommPass() {
        return commPass;
    }

    public void setCommPass(int commPass) {
        this.commPass = commPass;
    }

    public String getCommerceinsurance() {
        return commerceinsurance;
    }

    public void setCommerceinsurance(String commerceinsurance) {
        this.commerceinsurance = commerceinsurance;
    }

    public int getCommerceinsuranceAdd() {
        return commerceinsuranceAdd;
    }

    public void setCommerceinsuranceAdd(int commerceinsuranceAdd) {
        this.commerceinsuranceAdd = commerceinsuranceAdd;
    }

    public int getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(int commerceinsuranceTime) {
        this.commerceinsuranceTime = commerceinsuranceTime;
    }

    public int getDriverUid() {
        return driverUid;
    }

    public void setDriverUid(int driverUid) {
        this.driverUid = driverUid;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPermit() {
        return permit;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    public String getPermitThumb() {
        return permitThumb;
    }

    public void setPermitThumb(String permitThumb) {
        this.permitThumb = permitThumb;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getRegisterAt() {
        return registerAt;
    }

    public void setRegisterAt(String registerAt) {
        this.registerAt = registerAt;
    }

    public String getSail() {
        return sail;
    }

    public void setSail(String sail) {
        this.sail = sail;
    }

    public int getSailPass() {
        return sailPass;
    }

    public void setSailPass(int sailPass) {
        this.sailPass = sailPass;
    }

    public int getSailTime() {
        return sailTime;
    }

    public void setSailTime(int sailTime) {
        this.sailTime = sailTime;
    }

    public int getSeats() {
        return seats;
    }

    /**
     * Stores the seat count as given, with no lower or upper bound, so 0 or a negative number
     * passes through unchanged.
     */
    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getTaxi() {
        return taxi;
    }

    public void setTaxi(String taxi) {
        this.taxi = taxi;
    }

    public String getTaxiCertificate() {
        return taxiCertificate;
    }

    public void setTaxiCertificate(String taxiCertificate) {
        this.taxiCertificate = taxiCertificate;
    }

    public int getTaxiCertificatePass() {
        return taxiCertificatePass;
    }

    public void setTaxiCertificatePass(int taxiCertificatePass) {
        this.taxiCertificatePass = taxiCertificatePass;
    }

    public String getTaxiCertificateThumb() {
        return taxiCertificateThumb;
    }

    public void setTaxiCertificateThumb(String taxiCertificateThumb) {
        this.taxiCertificateThumb = taxiCertificateThumb;
    }

    public int getTaxiPass() {
        return taxiPass;
    }

    public void setTaxiPass(int taxiPass) {
        this.taxiPass = taxiPass;
    }

    public String getTaxiThumb() {
        return taxiThumb;
    }

    public void setTaxiThumb(String taxiThumb) {
        this.taxiThumb = taxiThumb;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Writes only vin; carVin keeps whatever value it already had.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
