/*
 * Adds three activity routes in the "app" group to the atlas map given to loadInto. Each maps a
 * mixed-case path key to a RouteMeta with a lowercased path, no parameter map, priority -1 and
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.zc_android.MainActivity;
import app.zc.com.zc_android.SplashActivity;
import app.zc.com.zc_android.newhomes.NewHomesActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/NewHomesActivity", RouteMeta.build(RouteType.ACTIVITY, NewHomesActivity.class, "/app/newhomesactivity", "app", null, -1, -2147483648));
    // The key "/app/mainActivity" and the RouteMeta path "/app/mainactivity" differ only in case.
    // A case-sensitive lookup in this map matches only the key form.
    atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/splashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splashactivity", "app", null, -1, -2147483648));
  }
}
