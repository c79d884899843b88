/*
 * Registers one provider route, "/services/ServiceServiceImpl", into the atlas map given to
 * loadInto, targeting ServiceServiceImpl with no parameter map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import app.zc.com.services.ServiceServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$services implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/services/ServiceServiceImpl", RouteMeta.build(RouteType.PROVIDER, ServiceServiceImpl.class, "/services/serviceserviceimpl", "services", null, -1, -2147483648));
  }
}
