/*
 * Callback passing a driver's name, ID and licence numbers, four photo strings and a Date
 * validity.
 */
package app.zc.com.personal.inter;

import java.util.Date;

/**
 * 获取身份证和驾照信息接口
 */

public interface OnApproveDrivingLicenceContentListener {

    void OnApproveDrivingLicenceContent(String driverName,String idCardNumber,String licenceNumber,String IdCard, String IdCardProfile,
                                        Date validDate,String takeIdCard,String driverLicence);
}
