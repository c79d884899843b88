/*
 * Fetches ARouter-provided services either by route path or by interface class, returning null
 * instead of throwing when the path is empty or the lookup fails.
 */
package app.zc.com.base;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * project zc自定义单例服务管理工具类
 */

public class RouteServiceManager {

    private static final String TAG = "RouteServiceManager";

    /**
     * @param clazz 提供服务的类对象
     */
    public static <T extends IProvider> T provide(Class<T> clazz, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        T routeService = null;
        // Any exception from building or navigating the route is printed and swallowed, so callers
        // must null-check the result.
        try {
            routeService = ((T) ARouter.getInstance().build(path).navigation());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeService;
    }

    /**
     * @param clazz 提供服务的类对象
     */
    public static <T extends IProvider> T provide(Class<T> clazz) {
        T routeService = null;
        try {
            routeService = (T) ARouter.getInstance().navigation(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeService;
    }
}
