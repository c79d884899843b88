/*
 * Registers two activity routes of the "set" group into the atlas map given to loadInto. Neither
 * declares a parameter map, and both use priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.set.SetHomeActivity;
import app.zc.com.set.SetRealNameAuthActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$set implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/set/setHomeActivity", RouteMeta.build(RouteType.ACTIVITY, SetHomeActivity.class, "/set/sethomeactivity", "set", null, -1, -2147483648));
    // The key keeps "setRealNameAuthActivity" in camel case, while the RouteMeta path is fully
    // lowercase.
    atlas.put("/set/setRealNameAuthActivity", RouteMeta.build(RouteType.ACTIVITY, SetRealNameAuthActivity.class, "/set/setrealnameauthactivity", "set", null, -1, -2147483648));
  }
}
