/*
 * Mutable holder for one car record: thirty-one private fields, each with a getter and setter that
 * only store and return the value. Six fields (carId, driverUid, isUse, recordStatus,
 * taxiCertificatePass and taxiPass) are ints. The other twenty-five, including seats and every
 * time-named field, are Strings, so nothing here parses or checks a format. Four fields end in
 * Thumb and sit beside a field with the same stem.
 */
package app.zc.com.base.model;

public class ApproveCarModel {
    /**
     * addTime, commerceinsuranceTime, registerAt, saliTime and updateTime are plain Strings, so
     * ordering or comparing them as times needs parsing by the caller.
     */
    private String addTime;
    /**
     * bodyImg and bodyImgThumb are set separately and nothing keeps the pair consistent; the same
     * holds for the other Thumb pairs.
     */
    private String bodyImg;
    private String bodyImgThumb;
    private String carBrand;
    private String carColor;
    /**
     * An int that was never set reads as 0, so a carId of 0 here cannot be told apart from a
     * missing value.
     */
    private int carId;
    private String carModel;
    private String carPlate;
    private String checkCarResult;
    private String commerceinsurance;
    private String commerceinsuranceAdd;
    private String commerceinsuranceTime;
    private int driverUid;
    /**
     * What each value of isUse, recordStatus and the two Pass fields means is not defined in this
     * class; 0 is both the default and a storable value.
     */
    private int isUse;
    private String location;
    private String owner;
    private String permit;
    private String permitThumb;
    private int recordStatus;
    private String registerAt;
    private String sali;
    private String saliTime;
    /**
     * seats is a String, so a caller needing a count must parse it: Integer.parseInt("5") gives 5,
     * while a non-numeric value throws NumberFormatException.
     */
    private String seats;
    private String taxi;
    private String taxiCertificate;
    private int taxiCertificatePass;
    private String taxiCertificateThumb;
    private int taxiPass;
    private String taxiThumb;
    private String updateTime;
    /**
     * vin is kept exactly as set, with no length or character check.
     */
    private String vin;

    /**
     * Each String getter returns null until a value has been stored in its field.
     */
    public String getAddTime() {
        return addTime;
    }

    /**
     * Every setter overwrites its field unconditionally and accepts null for String fields.
     */
    public void setAddTime(String addTime) {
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

    public String getCheckCarResult() {
        return checkCarResult;
    }

    public void setCheckCarResult(String checkCarResult) {
        this.checkCarResult = checkCarResult;
    }

    public String getCommerceinsurance() {
        return commerceinsurance;
    }

    public void setCommerceinsurance(String commerceinsurance) {
        this.commerceinsurance = commerceinsurance;
    }

    /**
     * commerceinsurance, commerceinsuranceAdd and commerceinsuranceTime are three separate Strings
     * as far as this class goes; none is derived from another.
     */
    public String getCommerceinsuranceAdd() {
        return commerceinsuranceAdd;
    }

    public void setCommerceinsuranceAdd(String commerceinsuranceAdd) {
        this.commerceinsuranceAdd = commerceinsuranceAdd;
    }

    public String getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(String commerceinsuranceTime) {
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

    public String getSali() {
        return sali;
    }

    public void setSali(String sali) {
        this.sali = sali;
    }

    public String getSaliTime() {
        return saliTime;
    }

    public void setSaliTime(String saliTime) {
        this.saliTime = saliTime;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getTaxi() {
        return taxi;
    }

    public void setTaxi(String taxi) {
        this.taxi = taxi;
    }

    /**
     * taxiCertificate, its Thumb field and its Pass field change only through their own setters;
     * setting one leaves the others as they were.
     */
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

    /**
     * updateTime is not touched when other fields change; it holds only what was last stored in
     * it.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
