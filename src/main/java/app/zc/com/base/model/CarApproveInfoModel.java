/*
 * Holds one driver's and one car's verification record: each submitted item (photos, names,
 * numbers, dates) is kept as a String, and most items have a matching review-status field. Overall
 * states and rejection reasons are kept in their own fields. The class has no logic. Every getter
 * returns its field as stored, and every setter overwrites only its own field without any checks.
 * Null, empty or out-of-range values therefore pass straight through. Keeping each item consistent
 * with its status is left to whoever fills the object.
 */
package app.zc.com.base.model;

public class CarApproveInfoModel {
    /**
     * Dates and times here are plain Strings, so no format is parsed or checked; comparing or
     * ordering them is up to the caller.
     */
    private String addTime;                                           //add_time
    /**
     * As a primitive int this reads 0 until set, which is the "not reviewed" code in the list, not
     * the -1 "not submitted" one. An object that was never filled in looks the same as a real 0.
     */
    private int authStatus;                                           //auth_status 认证状态 -1 未提交   0 未审核  1 已认证  2 未认证
    /**
     * The photo field stores whatever String the setter received and does not check what it refers
     * to. Review of this one item is tracked only by the int status field that follows.
     */
    private String bodyImg;                                           //body_img
    /**
     * Like every int status field here, this starts at 0, and the setter accepts any int, so
     * values outside the known codes are kept unchanged.
     */
    private int bodyImgStatus;                                        //body_img 车身照片 审核状态
    private String carBrand;                                          //car_brand
    private int carBrandStatus;                                       //car_brand 车型 审核状态
    private String carColor;                                          //car_color
    private int carColorStatus;                                       //car_color 车辆颜色 审核状态
    /**
     * The car's identifier is a String, so no numeric range applies.
     */
    private String carId;                                            //car_id
    private String carModel;                                         //car_model
    private int carModelStatus;                                       //car_model 车辆型号 审核状态
    private String carPlate;                                         //car_plate
    private int carPlateStatus;                                       //car_plate 车牌号 审核状态
    /**
     * carVin has no status field of its own; only vin, near the end of the list, is paired with
     * vinStatus, and the two are set independently.
     */
    private String carVin;                                         //car_vin
    /**
     * Several reasons share this one String, separated by the full-width semicolon shown in the
     * note. Nothing here splits or joins them, and the field stays null until set.
     */
    private String checkCarResult;                                // 车辆认证不通过原因 审核不通过的原因，多个以；号分隔
    /**
     * The driver-side reasons are kept apart from the car-side ones above, and neither field
     * affects the other.
     */
    private String checkDriverResult;                             // 司机信息认证不通过原因 审核不通过的原因，多个以；号分隔
    private String commPass;                                          //comm_pass
    /**
     * This commercial-insurance group keeps its status as a String, unlike the int statuses of
     * most items. Its status therefore starts as null rather than 0, and any text is accepted.
     */
    private String commerceinsurance;                                 //commerceinsurance
    private String commerceinsuranceAdd;                              //commerceinsurance_add
    private String commerceinsuranceStatus;                           //commerceinsurance_status
    private String commerceinsuranceTime;                             //commerceinsurance_time
    private String driverName;                                        //driver_name
    private int driverNameStatus;                                     //driver_name 司机姓名 审核状态
    private String idBack;                                            //id_back
    private int idBackStatus;                                         //id_back 身份证反面 审核状态
    private String idFront;                                           //id_front
    private int idFrontStatus;                                        //id_front 身份证正面 审核状态
    private String idNumber;                                          //id_number
    private int idNumberStatus;                                       //id_number 身份证号 审核状态
    private String license;                                           //license
    private String licenseName;                                       //license_name
    private String licenseNumber;                                     //license_number
    private int licenseNumberStatus;                                  //license_number 驾驶证号 审核状态
    /**
     * This String status has no snake_case note and is separate from the int licenseStatus below,
     * which covers the license front photo. Setting one does not change the other.
     */
    private String licensePicStatus;
    private int licenseStatus;                                        //license 驾驶证正面照 审核状态
    private String licenseTime;                                       //license_time
    private int licenseTimeStatus;                                    //license_time 初次领证日期 审核状态
    private String owner;                                             //owner
    private String permit;                                            //permit
    private int permitStatus;                                         //permit 道路运输经营许可证 审核状态
    /**
     * This basic-car reason, checkCarResult and checkDriverResult are three independent fields;
     * nothing here keeps them consistent with one another.
     */
    private String reason;                                            //reason 基础车辆认证审核不通过时的原因,通过时为空
    /**
     * The unset value 0 is the same as the "default" code. Approval is spread over 2, 3 and 4, so
     * a check for "approved" has to accept each of them, and which step was reached has to come
     * from elsewhere.
     */
    private int recordStatus;                                         //record_status 审核状态 审核状态: 默认0 审核中:-1 审核未通过:1  审核通过:2,3,4 需要跟据接口判断审核到第几步
    private String registerAt;                                        //register_at
    private int registerAtStatus;                                     //register_at 注册时间 审核状态
    private String registerCity;                                      //register_city
    /**
     * The sail group, like commercial insurance, stores its status as a String that starts as
     * null.
     */
    private String sail;                                              //sail
    private String sailPass;                                          //sail_pass
    private String sailStatus;                                        //sail_status
    private String sailTime;                                          //sail_time
    /**
     * None of the taxi fields has a status field of its own.
     */
    private String taxiCertificate;                                   //taxi_certificate
    private String taxiCertificatePass;                               //taxi_certificate_pass
    private String taxiPass;                                          //taxi_pass
    /**
     * This validity date is paired with the int validTimeStatus below, which starts at 0.
     */
    private String validTime;                                         //valid_time
    private int validTimeStatus;                                      //valid_time 有效期 审核状态
    private String vin;                                               //vin
    private int vinStatus;                                            //vin 车辆识别码 审核状态

    /**
     * Getters like this one return the field unchanged, so an unset String comes back as null and
     * an unset int comes back as 0.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * Any int is stored, including values outside -1 to 2; nothing maps or rejects unknown codes.
     */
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
     * This returns null when the field was never set, unlike the int status getters, which return
     * 0.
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

    public int getRecordStatus() {
        return recordStatus;
    }

    /**
     * Only this field changes. authStatus and the per-item statuses are not derived from it or
     * updated with it.
     */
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

    public int getVinStatus() {
        return vinStatus;
    }

    /**
     * Like every other setter, this writes only vinStatus; vin and carVin are left as they were.
     */
    public void setVinStatus(int vinStatus) {
        this.vinStatus = vinStatus;
    }
}
