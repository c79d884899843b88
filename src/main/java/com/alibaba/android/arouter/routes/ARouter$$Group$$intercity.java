/*
 * Registers four activity routes of the "intercity" group into the atlas map given to loadInto,
 * each with ACTIVITY type, a lowercased path, priority -1 and extra Integer.MIN_VALUE. Two routes
 * declare parameter maps keyed by extra name, while the order-details and stroke routes pass null.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.intercity.IntercityOrderActivity;
import app.zc.com.intercity.IntercityOrderDetailsActivity;
import app.zc.com.intercity.IntercityReadyOrderActivity;
import app.zc.com.intercity.IntercityStrokeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$intercity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The three address-model extras share code 10, the same code they carry in every other group
    // where they appear.
    atlas.put("/intercity/IntercityOrderActivity", RouteMeta.build(RouteType.ACTIVITY, IntercityOrderActivity.class, "/intercity/intercityorderactivity", "intercity", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("endAddressModel", 10); put("startAddressModel", 10); }}, -1, -2147483648));
    atlas.put("/intercity/IntercityOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, IntercityOrderDetailsActivity.class, "/intercity/intercityorderdetailsactivity", "intercity", null, -1, -2147483648));
    // isPool is coded 0, which differs from every other code in this group. reOrderModel joins the
    // address models at 10, giving five extras in all.
    atlas.put("/intercity/IntercityReadyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, IntercityReadyOrderActivity.class, "/intercity/intercityreadyorderactivity", "intercity", new HashMap<String, Integer>() {{put("isPool", 0); put("locationAddressModel", 10); put("reOrderModel", 10); put("endAddressModel", 10); put("startAddressModel", 10); }}, -1, -2147483648));
    atlas.put("/intercity/IntercityStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, IntercityStrokeActivity.class, "/intercity/intercitystrokeactivity", "intercity", null, -1, -2147483648));
  }
}
