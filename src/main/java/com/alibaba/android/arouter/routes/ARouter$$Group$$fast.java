/*
 * Registers FastStrokeActivity under "/fast/FastStrokeActivity" in the atlas map, with a parameter
 * map naming seven extras, each paired with an integer code.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.fast.FastStrokeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$fast implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass filled in its instance initializer, so a
    // fresh map is built on every loadInto call. orderId and orderStatus share code 3, and the
    // three address models share 10.
    atlas.put("/fast/FastStrokeActivity", RouteMeta.build(RouteType.ACTIVITY, FastStrokeActivity.class, "/fast/faststrokeactivity", "fast", new HashMap<String, Integer>() {{put("locationAddressModel", 10); put("current", 0); put("orderId", 3); put("endAddressModel", 10); put("orderStatus", 3); put("orderDate", 9); put("startAddressModel", 10); }}, -1, -2147483648));
  }
}
