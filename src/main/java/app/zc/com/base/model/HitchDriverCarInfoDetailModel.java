/*
 * Carries a driver's vehicle and identity verification record: most document or value fields are
 * paired with an int field holding that item's review state, and each accessor copies a single
 * field with no validation. Status values are stored as the raw ints given; only registerAtStatus
 * has its codes noted, so this class gives no shared meaning to the others. Unset ints read 0 and
 * unset Strings read null.
 */
package app.zc.com.base.model;

public class HitchDriverCarInfoDetailModel {
    /**
     * An int, so it holds at most 2147483647, and it reads 0 until set.
     */
    private int addTime;//	创建时间
    /**
     * Kept apart from the per-item statuses below; nothing in this class recomputes it from them,
     * so changing one item's status leaves this value as it was.
     */
    private int authStatus;//	审核状态
    /**
     * Each value field such as this one is stored independently of its status field, so replacing
     * the value does not reset the matching status.
     */
    private String bodyImg;//	车身照片
    private int bodyImgStatus;//	车身照片审核状态
    private String carBrand;//	车辆品牌
    private int carBrandStatus;//	车辆品牌审核状态
    private String carColor;//	车辆颜色
    private int carColorStatus;//	车辆颜色审核状态
    private String carId;//	认证id
    private String carModel;//	车辆型号
    private int carModelStatus;//	车辆型号审核状态
    private String carPlate;//	车牌号
    private int carPlateStatus;//	车牌号审核状态
    /**
     * carVin and vin are separate fields with their own accessors; setting one leaves the other
     * unchanged, and only vin has a status field.
     */
    private String carVin;//	车架号
    /**
     * Rejection texts are kept apart from the status ints, so a non-null reason can sit beside any
     * status value.
     */
    private String checkCarResult;//	车辆审核审核不通过原因
    private String checkDriverResult;//	司机审核不通过原因
    /**
     * Not limited to the two values in the note; any int passed to the setter is stored.
     */
    private int commPass;//	商务车状态，0不是商务车 1是
    private String commerceinsurance;//	商业险
    private String commerceinsuranceAdd;//	商业险审核不通过原因
    private int commerceinsuranceStatus;//	商业险审核状态
    /**
     * Holds a flag rather than a date; this class has no field for the insurance expiry date
     * itself.
     */
    private int commerceinsuranceTime;//	商业险到期提示，0->不需要到期提示，1-> 需要到期提示
    private String driverName;//	司机名称
    private int driverNameStatus;//	司机名称审核状态
    private String idBack;//	身份证反面
    private int idBackStatus;//	身份证反面审核状态
    private String idFront;//	身份证正面
    private int idFrontStatus;//	身份证正面审核状态
    private String idNumber;//	证件号
    private int idNumberStatus;//	证件号审核状态
    /**
     * No status field is named for this one; the text is stored and returned as given.
     */
    private String license;
    private String licenseName;//	驾驶证抬头
    private String licenseNumber;//	行驶证车牌
    private int licenseNumberStatus;//	行驶证车牌审核状态
    /**
     * Despite the Status suffix this field is a String, while the int review state for the license
     * picture is licenseStatus.
     */
    private String licensePicStatus;//	行驶证图片
    private int licenseStatus;//	行驶证图片审核状态
    /**
     * Dates such as licenseTime, registerAt and validTime are Strings while addTime is an int, so
     * comparing them needs parsing.
     */
    private String licenseTime;//	行驶证到期时间
    private int licenseTimeStatus;//	行驶证有效期审核状态
    private String owner;//	车辆所有人
    private String permit;//	车证
    private int permitStatus;//	车证审核状态
    private String reason;//	原因
    private int recordStatus;//	是否需要备案，
    private String registerAt;//	注册时间
    /**
     * 0, the value before the setter is called, is outside the three codes in the note, so a
     * record never given this status shows none of them.
     */
    private int registerAtStatus;//	注册时间审核状态，1-> 审核通过，2-> 待审核，3-> 审核不通过
    private String registerCity;//	注册城市
    private String sail;//	帆图
    /**
     * sailPass, sailStatus and sailTime are three separate ints about the same sail image, and
     * nothing here keeps them consistent with each other.
     */
    private int sailPass;//	判图是否被拒绝
    private int sailStatus;//	帆图审核状态
    private int sailTime;//	帆图过期状态
    private String taxiCertificate;//	出租车证
    private int taxiCertificatePass;//	当前出车证可被状态
    /**
     * Has no note; it is an int beside taxiCertificatePass, and this class does not link the two.
     */
    private int taxiPass;
    private String validTime;//	车辆有效期
    private int validTimeStatus;//	车辆到期时间审核状态
    private String vin;//	车辆vin码
    private int vinStatus;//	车辆vin码审核状态

    /**
     * Each accessor below reads or writes one field directly, so a getter returns the last value
     * set or the type default.
     */
    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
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

    /**
     * Any int is accepted; the setter does not check it against a known set of codes.
     */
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

    public String getCheckDriverResult() {
        return checkDriverResult;
    }

    public void setCheckDriverResult(String checkDriverResult) {
        this.checkDriverResult = checkDriverResult;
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

    public String getCommerceinsuranceAdd() {
        return commerceinsuranceAdd;
    }

    public void setCommerceinsuranceAdd(String commerceinsuranceAdd) {
        this.commerceinsuranceAdd = commerceinsuranceAdd;
    }

    public int getCommerceinsuranceStatus() {
        return commerceinsuranceStatus;
    }

    public void setCommerceinsuranceStatus(int commerceinsuranceStatus) {
        this.commerceinsuranceStatus = commerceinsuranceStatus;
    }

    public int getCommerceinsuranceTime() {
        return commerceinsuranceTime;
    }

    public void setCommerceinsuranceTime(int commerceinsuranceTime) {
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

    /**
     * Kept as text, so leading zeros and letter characters survive, which a numeric type would not
     * preserve.
     */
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

    public String getLicensePicStatus() {
        return licensePicStatus;
    }

    /**
     * Takes a String, unlike every other status setter in this class, which takes an int.
     */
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

    /**
     * Values outside 1 to 3, including 0, are stored unchanged.
     */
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

    public int getSailPass() {
        return sailPass;
    }

    public void setSailPass(int sailPass) {
        this.sailPass = sailPass;
    }

    public int getSailStatus() {
        return sailStatus;
    }

    public void setSailStatus(int sailStatus) {
        this.sailStatus = sailStatus;
    }

    public int getSailTime() {
        return sailTime;
    }

    public void setSailTime(int sailTime) {
        this.sailTime = sailTime;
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

    public int getTaxiPass() {
        return taxiPass;
    }

    public void setTaxiPass(int taxiPass) {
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

    /**
     * Updates only vin; carVin keeps its own value.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getVinStatus() {
        return vinStatus;
    }

    /**
     * No equals, hashCode or toString is defined, so instances compare by identity even when all
     * fields match.
     */
    public void setVinStatus(int vinStatus) {
        this.vinStatus = vinStatus;
    }
}
