/*
 * Registers thirteen activity routes under the "personalCenter" key prefix into the atlas map
 * passed to loadInto. Every RouteMeta here uses group "personalcenter", the all-lowercase form of
 * that prefix, along with the lowercased path, priority -1 and extra Integer.MIN_VALUE. Eight
 * routes pass null for the parameter map. The other five name their extras with an integer code
 * each, and the only codes used here are 3, 8 and 10.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.personal.BindPhoneActivity;
import app.zc.com.personal.LoginActivity;
import app.zc.com.personal.LoginTypeActivity;
import app.zc.com.personal.PassLoginActivity;
import app.zc.com.personal.PersonalApproveCarOwnerActivity;
import app.zc.com.personal.PersonalAuthCenterActivity;
import app.zc.com.personal.PersonalChangeMobileActivity;
import app.zc.com.personal.PersonalChangePhoneResultActivity;
import app.zc.com.personal.PersonalInfoActivity;
import app.zc.com.personal.PersonalResetPasswordActivity;
import app.zc.com.personal.PersonalSafeCenterActivity;
import app.zc.com.personal.PhoneLoginActivity;
import app.zc.com.personal.VerificationCodeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$personalCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep camel case after the prefix while the group argument is lowercase, so the two
    // forms are not interchangeable in a case-sensitive lookup.
    atlas.put("/personalCenter/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/personalcenter/bindphoneactivity", "personalcenter", null, -1, -2147483648));
    atlas.put("/personalCenter/LoginTypeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginTypeActivity.class, "/personalcenter/logintypeactivity", "personalcenter", null, -1, -2147483648));
    atlas.put("/personalCenter/PersonalAuthCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalAuthCenterActivity.class, "/personalcenter/personalauthcenteractivity", "personalcenter", null, -1, -2147483648));
    atlas.put("/personalCenter/PersonalChangeMobileActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalChangeMobileActivity.class, "/personalcenter/personalchangemobileactivity", "personalcenter", null, -1, -2147483648));
    atlas.put("/personalCenter/PersonalChangePhoneResultActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalChangePhoneResultActivity.class, "/personalcenter/personalchangephoneresultactivity", "personalcenter", null, -1, -2147483648));
    // This route has a single extra, userInfoModel, coded 10 like every other model extra in these
    // groups.
    atlas.put("/personalCenter/PersonalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/personalcenter/personalinfoactivity", "personalcenter", new HashMap<String, Integer>() {{put("userInfoModel", 10); }}, -1, -2147483648));
    atlas.put("/personalCenter/PersonalResetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalResetPasswordActivity.class, "/personalcenter/personalresetpasswordactivity", "personalcenter", null, -1, -2147483648));
    // This route has nine extras, tied with takeChooseAddressActivity for the most of any route.
    // carPlate, driverName and carModel are coded 8; takeKind, orderId, userKind and orderStatus
    // are coded 3; and the two address models are coded 10.
    atlas.put("/personalCenter/PersonalSafeCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalSafeCenterActivity.class, "/personalcenter/personalsafecenteractivity", "personalcenter", new HashMap<String, Integer>() {{put("carPlate", 8); put("locationAddressModel", 10); put("takeKind", 3); put("orderId", 3); put("addressModel", 10); put("userKind", 3); put("orderStatus", 3); put("driverName", 8); put("carModel", 8); }}, -1, -2147483648));
    // phone is coded 8 and loginKind 3. loginKind also appears on phoneLoginActivity below with
    // the same code.
    atlas.put("/personalCenter/VerificationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationCodeActivity.class, "/personalcenter/verificationcodeactivity", "personalcenter", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("phone", 8); put("loginKind", 3); }}, -1, -2147483648));
    // This key and the three that follow start their last segment in lower case. The map is keyed
    // by these strings, not by the lowercased RouteMeta path.
    atlas.put("/personalCenter/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/personalcenter/loginactivity", "personalcenter", null, -1, -2147483648));
    atlas.put("/personalCenter/passLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PassLoginActivity.class, "/personalcenter/passloginactivity", "personalcenter", null, -1, -2147483648));
    // approveState is coded 8, like phone and carPlate above, while orderStatus on the safe-center
    // route is coded 3.
    atlas.put("/personalCenter/personalApproveCarOwnerActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalApproveCarOwnerActivity.class, "/personalcenter/personalapprovecarowneractivity", "personalcenter", new HashMap<String, Integer>() {{put("approveState", 8); }}, -1, -2147483648));
    atlas.put("/personalCenter/phoneLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/personalcenter/phoneloginactivity", "personalcenter", new HashMap<String, Integer>() {{put("loginKind", 3); }}, -1, -2147483648));
  }
}
