/*
 * Serializable bean that carries a driver's and vehicle's credential submission: document image
 * references, typed-in values such as plate, VIN and ID number, and a review status for most of
 * them. Each getter returns one field and each setter overwrites it, with no validation or
 * conversion, so every status code means whatever the sender put there. Most value fields pair
 * with an int status field. A few review results (commerceinsuranceStatus, licensePicStatus,
 * sailStatus and the Pass fields) are Strings instead, and they stay null until set. Because the
 * class implements Serializable, a whole instance can be written to an ObjectOutputStream or
 * stored in a Bundle as a single value.
 */
package app.zc.com.base.model;

import java.io.Serializable;

/**
 * 司机证件认证 model
 */
public class ApproveDriverModel implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class structure. Adding,
     * removing or retyping any field changes it, and copies serialized before the change will then
     * fail to deserialize.
     */
    private String addTime;
    /**
     * Every int status starts at 0 when the source never sets it. The inline codes treat 0 as a
     * pending state, not a pass, so an absent status never reads as approved.
     */
    private int authStatus;//认证状态1:通过、-1：不通过0：待提交1:待审核，2待完善(到此步)
    private String bodyImg;//正面(父)图片
    private String registerCity;//领证城市
    private int bodyImgStatus;
    private String carBrand;
    private int carBrandStatus;
    private String carColor;
    private int carColorStatus;
    private String carModel;//北汽北京40e纯电动
    private int carModelStatus;
    private String carPlate;
    private int carPlateStatus;//0：待检测、-1：不通过、1：已通过 carPlate，idFront，idBack，name
    private String checkCarResult;//车辆信息审核失败的原因，-1时代表不通过，返回不通过的原因
    private String checkDriverResult;
    /**
     * commPass and sailPass are Strings, like taxiPass. Following the coding noted on taxiPass,
     * "0" means passed, which is the reverse of the int status fields, where 1 passes. Compare
     * these as nullable strings and don't mix the two schemes.
     */
    private String commPass;
    private String commerceinsurance;//商业险图片
    private String commerceinsuranceAdd;//ADD旧商业险图片
    /**
     * Unlike most other status fields this one is a String. It is null until set, so compare it
     * with a constant on the left, for example "1".equals(value), to avoid a NullPointerException.
     */
    private String commerceinsuranceStatus;
    /**
     * The time is kept as numeric text and never parsed here. A caller that needs a number must
     * convert it, for example with Long.parseLong, and handle null or non-numeric input, which
     * would throw.
     */
    private String commerceinsuranceTime;//1527222831000
    private String driverName;//图片识别较差提交人名称
    private int driverNameStatus;
    private String idBack;//背面(父)图片
    private int idBackStatus;
    private String idFront;//正面(父)图片
    private int idFrontStatus;
    private String idNumber;
    private int idNumberStatus;
    private String license;//行驶证图片
    private String licenseName;
    private String licenseNumber;
    private int licenseNumberStatus;
    /**
     * licensePicStatus is a String while the neighbouring licenseStatus is an int. The two are
     * separate fields, and setting one does not change the other.
     */
    private String licensePicStatus;
    private int licenseStatus;//0：待检测、-1：不通过、1：已通过  idFront，idBack，name，idNumber，validTime，driver
    private String licenseTime;//1527222831000
    private int licenseTimeStatus;
    private String owner;//图片识别效果较差，请提交人填入，或新车提交所属人
    private String permit;//许可证图片
    private int permitStatus;
    /**
     * reason, checkCarResult and checkDriverResult are independent strings. Nothing in this class
     * derives one from another or clears them when a status changes.
     */
    private String reason;
    private int recordStatus;
    private String registerAt;//1527222831000
    private int registerAtStatus;
    private String sail;//航行安全证
    private String sailPass;
    /**
     * Like commerceinsuranceStatus, sailStatus is text and may be null, unlike the int *Status
     * fields.
     */
    private String sailStatus;
    private String sailTime;//1527222831000
    private String taxiCertificate;//资格证(taxiCertificate)
    private String taxiCertificatePass;//从业资格证审核情况：null:待审核；0:通过；1:不通过
    private String taxiPass;//运营证审核状态 //运营证审核情况：null:待审核；0:通过；1:不通过
    private String validTime;
    private int validTimeStatus;
    private String vin;
    private int vinStatus;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getBodyImg() {
        return bodyImg;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public int getBodyImgStatus() {
        return bodyImgStatus;
    }

    public void setBodyImgStatus(int bodyImgStatus) {
        this.bodyImgStatus = bodyImgStatus;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public int getCarBrandStatus() {
        return carBrandStatus;
    }

    public void setCarBrandStatus(int carBrandStatus) {
        this.carBrandStatus = carBrandStatus;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public int getCarColorStatus() {
        return carColorStatus;
    }

    public void setCarColorStatus(int carColorStatus) {
        this.carColorStatus = carColorStatus;
    }

    /**
     * The carId field is declared at the end of the class. Java does not care about declaration
     * order, so this accessor works like the others.
     */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public int getCarModelStatus() {
        return carModelStatus;
    }

    public void setCarModelStatus(int carModelStatus) {
        this.carModelStatus = carModelStatus;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public int getCarPlateStatus() {
        return carPlateStatus;
    }

    public void setCarPlateStatus(int carPlateStatus) {
        this.carPlateStatus = carPlateStatus;
    }

    public String getCheckCarResult() {
        return checkCarResult;
    }

    public void setCheckCarResult(String checkCarResult) {
        this.checkCarResult = checkCarResult;
    }

    public String getCheckDriverResult() {
        return checkDriverResult;
    }

    public void setCheckDriverResult(String checkDriverResult) {
        this.checkDriverResult = checkDriverResult;
    }

    public String getCommPass() {
        return commPass;
    }

    public void setCommPass(String commPass) {
        this.commPass = commPass;
    }

    public String getCommerceinsurance() {
        return commerceinsurance;
    }

    public void setCommerceinsurance(String commerceinsurance) {
        this.commerceinsurance = commerceinsurance;
    }

    public String getCommerceinsuranceAdd() {
        return commerceinsuranceAdd;
    }

    public void setCommerceinsuranceAdd(String commerceinsuranceAdd) {
        this.commerceinsuranceAdd = commerceinsuranceAdd;
    }

    public String getCommerceinsuranceStatus() {
        return commerceinsuranceStatus;
    }

    public void setCommerceinsuranceStatus(String commerceinsuranceStatus) {
        this.commerceinsuranceStatus = commerceinsuranceStatus;
    }

    public String getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(String commerceinsuranceTime) {
        this.commerceinsuranceTime = commerceinsuranceTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getDriverNameStatus() {
        return driverNameStatus;
    }

    public void setDriverNameStatus(int driverNameStatus) {
        this.driverNameStatus = driverNameStatus;
    }

    public String getIdBack() {
        return idBack;
    }

    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public int getIdBackStatus() {
        return idBackStatus;
    }

    public void setIdBackStatus(int idBackStatus) {
        this.idBackStatus = idBackStatus;
    }

    public String getIdFront() {
        return idFront;
    }

    public void setIdFront(String idFront) {
        this.idFront = idFront;
    }

    public int getIdFrontStatus() {
        return idFrontStatus;
    }

    public void setIdFrontStatus(int idFrontStatus) {
        this.idFrontStatus = idFrontStatus;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getIdNumberStatus() {
        return idNumberStatus;
    }

    public void setIdNumberStatus(int idNumberStatus) {
        this.idNumberStatus = idNumberStatus;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public int getLicenseNumberStatus() {
        return licenseNumberStatus;
    }

    public void setLicenseNumberStatus(int licenseNumberStatus) {
        this.licenseNumberStatus = licenseNumberStatus;
    }

    /**
     * This returns the raw String, which may be null. It is not the int licenseStatus returned by
     * getLicenseStatus.
     */
    public String getLicensePicStatus() {
        return licensePicStatus;
    }

    public void setLicensePicStatus(String licensePicStatus) {
        this.licensePicStatus = licensePicStatus;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseTime() {
        return licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    public int getLicenseTimeStatus() {
        return licenseTimeStatus;
    }

    public void setLicenseTimeStatus(int licenseTimeStatus) {
        this.licenseTimeStatus = licenseTimeStatus;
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

    public int getPermitStatus() {
        return permitStatus;
    }

    public void setPermitStatus(int permitStatus) {
        this.permitStatus = permitStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * recordStatus has no inline code list. Like the other int fields it reads 0 when never set.
     */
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

    public int getRegisterAtStatus() {
        return registerAtStatus;
    }

    public void setRegisterAtStatus(int registerAtStatus) {
        this.registerAtStatus = registerAtStatus;
    }

    public String getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
    }

    public String getSail() {
        return sail;
    }

    public void setSail(String sail) {
        this.sail = sail;
    }

    public String getSailPass() {
        return sailPass;
    }

    public void setSailPass(String sailPass) {
        this.sailPass = sailPass;
    }

    public String getSailStatus() {
        return sailStatus;
    }

    public void setSailStatus(String sailStatus) {
        this.sailStatus = sailStatus;
    }

    public String getSailTime() {
        return sailTime;
    }

    public void setSailTime(String sailTime) {
        this.sailTime = sailTime;
    }

    public String getTaxiCertificate() {
        return taxiCertificate;
    }

    public void setTaxiCertificate(String taxiCertificate) {
        this.taxiCertificate = taxiCertificate;
    }

    public String getTaxiCertificatePass() {
        return taxiCertificatePass;
    }

    public void setTaxiCertificatePass(String taxiCertificatePass) {
        this.taxiCertificatePass = taxiCertificatePass;
    }

    public String getTaxiPass() {
        return taxiPass;
    }

    public void setTaxiPass(String taxiPass) {
        this.taxiPass = taxiPass;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getValidTimeStatus() {
        return validTimeStatus;
    }

    public void setValidTimeStatus(int validTimeStatus) {
        this.validTimeStatus = validTimeStatus;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Returns 0 if setVinStatus was never called or the source left the value out.
     */
    public int getVinStatus() {
        return vinStatus;
    }

    public void setVinStatus(int vinStatus) {
        this.vinStatus = vinStatus;
    }

    /**
     * The id is held as a String even though the example is numeric. Text is kept exactly as
     * received, and callers comparing ids should use equals rather than ==.
     */
    private String carId;//1437490

}
