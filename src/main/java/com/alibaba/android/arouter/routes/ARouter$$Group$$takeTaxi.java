/*
 * Registers ten activity routes under the "takeTaxi" key prefix into the atlas map given to
 * loadInto, each RouteMeta using group "taketaxi", a lowercased path, priority -1 and extra
 * Integer.MIN_VALUE. Four routes pass null for parameters, and the other six declare extras with
 * these codes: takeKind, userKind, addressKind, routeKind and orderId at 3; every address model at
 * 10; isPool and current at 0; and orderDate at 9. Any name shared with another group keeps the
 * same code there.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.take_taxi.TakeChooseAddressActivity;
import app.zc.com.take_taxi.TakeTaxiCancelStrokeActivity;
import app.zc.com.take_taxi.TakeTaxiChooseCityActivity;
import app.zc.com.take_taxi.TakeTaxiChooseEmergencyContactActivity;
import app.zc.com.take_taxi.TakeTaxiChoosePassengerActivity;
import app.zc.com.take_taxi.TakeTaxiCommonRouteActivity;
import app.zc.com.take_taxi.TakeTaxiEditRouteActivity;
import app.zc.com.take_taxi.TakeTaxiSetEmergencyContactActivity;
import app.zc.com.take_taxi.TakeTaxiStrokeActivity;
import app.zc.com.take_taxi.TakeTaxiWrapActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$takeTaxi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // orderId is the only extra here, coded 3 as in every other group.
    atlas.put("/takeTaxi/TakeTaxiCancelStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiCancelStrokeActivity.class, "/taketaxi/taketaxicancelstrokeactivity", "taketaxi", new HashMap<String, Integer>() {{put("orderId", 3); }}, -1, -2147483648));
    atlas.put("/takeTaxi/TakeTaxiChoosePassengerActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiChoosePassengerActivity.class, "/taketaxi/taketaxichoosepassengeractivity", "taketaxi", null, -1, -2147483648));
    // takeKind and userKind are coded 3, the same pairing used on the edit, address and city
    // routes below.
    atlas.put("/takeTaxi/TakeTaxiCommonRouteActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiCommonRouteActivity.class, "/taketaxi/taketaxicommonrouteactivity", "taketaxi", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("takeKind", 3); put("userKind", 3); }}, -1, -2147483648));
    // This route has six extras. routeKind appears only here, and the start and end address models
    // sit beside the location model, all coded 10.
    atlas.put("/takeTaxi/TakeTaxiEditRouteActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiEditRouteActivity.class, "/taketaxi/taketaxieditrouteactivity", "taketaxi", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("takeKind", 3); put("userKind", 3); put("routeKind", 3); put("endAddressModel", 10); put("startAddressModel", 10); }}, -1, -2147483648));
    // This route has nine extras. isPool and current are both coded 0, and orderDate is coded 9,
    // matching its code in the fast and hitch groups.
    atlas.put("/takeTaxi/takeChooseAddressActivity", RouteMeta.build(RouteType.ACTIVITY, TakeChooseAddressActivity.class, "/taketaxi/takechooseaddressactivity", "taketaxi", new HashMap<String, Integer>() {{put("isPool", 0); put("locationAddressModel", 10); put("current", 0); put("takeKind", 3); put("addressModel", 10); put("orderId", 3); put("userKind", 3); put("addressKind", 3); put("orderDate", 9); }}, -1, -2147483648));
    // tempAddressModel appears only here and shares code 10 with the other address models.
    // addressKind, takeKind and userKind repeat the 3 used on the address-choosing route above.
    atlas.put("/takeTaxi/takeTaxiChooseCityActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiChooseCityActivity.class, "/taketaxi/taketaxichoosecityactivity", "taketaxi", new HashMap<String, Integer>() {{put("isPool", 0); put("locationAddressModel", 10); put("takeKind", 3); put("addressModel", 10); put("userKind", 3); put("addressKind", 3); put("tempAddressModel", 10); }}, -1, -2147483648));
    atlas.put("/takeTaxi/takeTaxiChooseEmergencyContactActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiChooseEmergencyContactActivity.class, "/taketaxi/taketaxichooseemergencycontactactivity", "taketaxi", null, -1, -2147483648));
    atlas.put("/takeTaxi/takeTaxiSetEmergencyContactActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiSetEmergencyContactActivity.class, "/taketaxi/taketaxisetemergencycontactactivity", "taketaxi", null, -1, -2147483648));
    atlas.put("/takeTaxi/takeTaxiStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiStrokeActivity.class, "/taketaxi/taketaxistrokeactivity", "taketaxi", new HashMap<String, Integer>() {{put("locationAddressModel", 10); }}, -1, -2147483648));
    // This key, like the others from takeChooseAddressActivity onward, starts its last segment in
    // lower case, while the first four keys start in upper case. The RouteMeta paths are all
    // lowercase regardless.
    atlas.put("/takeTaxi/takeTaxiWrapActivity", RouteMeta.build(RouteType.ACTIVITY, TakeTaxiWrapActivity.class, "/taketaxi/taketaxiwrapactivity", "taketaxi", null, -1, -2147483648));
  }
}
