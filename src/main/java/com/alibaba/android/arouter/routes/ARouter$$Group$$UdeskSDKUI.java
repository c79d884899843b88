/*
 * Registers one provider route, keyed "/UdeskSDKUI/UDeskServiceImpl", into the atlas map passed to
 * loadInto, pointing at UDeskServiceImpl with no parameter map.
 */
package com.alibaba.android.arouter.routes;

import cn.udesk.UDeskServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$UdeskSDKUI implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route is PROVIDER type rather than ACTIVITY. The RouteMeta path and group are
    // lowercased, while the map key keeps its mixed case.
    atlas.put("/UdeskSDKUI/UDeskServiceImpl", RouteMeta.build(RouteType.PROVIDER, UDeskServiceImpl.class, "/udesksdkui/udeskserviceimpl", "udesksdkui", null, -1, -2147483648));
  }
}
