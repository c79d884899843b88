/*
 * Registers eight activity routes of the "hitch" group into the atlas map given to loadInto. Each
 * entry maps a mixed-case path key to a RouteMeta built with ACTIVITY type, the target class, the
 * lowercased path, group "hitch", an optional map from extra name to integer code, priority -1 and
 * extra Integer.MIN_VALUE. All but HitchCarManagerActivity declare a parameter map. Within this
 * group, locationAddressModel, endAddressModel and startAddressModel carry 10, and orderId carries
 * 3 wherever they appear.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.hitch.HitchCarManagerActivity;
import app.zc.com.hitch.HitchDriverPublishStrokeActivity;
import app.zc.com.hitch.HitchDriverTakeOrderActivity;
import app.zc.com.hitch.HitchPassengerPublishStrokeActivity;
import app.zc.com.hitch.HitchPassengerStrokeActivity;
import app.zc.com.hitch.HitchPassengerTakeOrderActivity;
import app.zc.com.hitch.HitchPayDetailActivity;
import app.zc.com.hitch.HitchStrokeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hitch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passes null for the parameter map, so this route lists no named extras.
    atlas.put("/hitch/HitchCarManagerActivity", RouteMeta.build(RouteType.ACTIVITY, HitchCarManagerActivity.class, "/hitch/hitchcarmanageractivity", "hitch", null, -1, -2147483648));
    atlas.put("/hitch/HitchDriverPublishStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, HitchDriverPublishStrokeActivity.class, "/hitch/hitchdriverpublishstrokeactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("endAddressModel", 10); put("startAddressModel", 10); }}, -1, -2147483648));
    // This route has the largest set in the group, six extras: orderId and passengerCount are both
    // coded 3, and orderDate is coded 9, as it is in the fast group.
    atlas.put("/hitch/HitchDriverTakeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, HitchDriverTakeOrderActivity.class, "/hitch/hitchdrivertakeorderactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("orderId", 3); put("passengerCount", 3); put("endAddressModel", 10); put("orderDate", 9); put("startAddressModel", 10); }}, -1, -2147483648));
    atlas.put("/hitch/HitchPassengerPublishStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, HitchPassengerPublishStrokeActivity.class, "/hitch/hitchpassengerpublishstrokeactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("endAddressModel", 10); put("startAddressModel", 10); }}, -1, -2147483648));
    // This route takes driverOrderModel, while HitchStrokeActivity below takes
    // passengerOrderModel. Both share locationAddressModel, orderId and userKind with the same
    // codes.
    atlas.put("/hitch/HitchPassengerStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, HitchPassengerStrokeActivity.class, "/hitch/hitchpassengerstrokeactivity", "hitch", new HashMap<String, Integer>() {{put("driverOrderModel", 10); put("locationAddressModel", 10); put("orderId", 3); put("userKind", 3); }}, -1, -2147483648));
    atlas.put("/hitch/HitchPassengerTakeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, HitchPassengerTakeOrderActivity.class, "/hitch/hitchpassengertakeorderactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("orderId", 3); }}, -1, -2147483648));
    atlas.put("/hitch/HitchStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, HitchStrokeActivity.class, "/hitch/hitchstrokeactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("passengerOrderModel", 10); put("orderId", 3); put("userKind", 3); }}, -1, -2147483648));
    // The key's last segment starts in lower case ("hitchPayDetailActivity"), unlike the other
    // keys in this group. The RouteMeta path is lowercased either way, so only the key differs.
    atlas.put("/hitch/hitchPayDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HitchPayDetailActivity.class, "/hitch/hitchpaydetailactivity", "hitch", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("hitchOrderDetailModel", 10); put("orderId", 3); }}, -1, -2147483648));
  }
}
