/*
 * Application subclass that performs app-wide setup when the process starts. It first initializes
 * the shared application contract, the map SDK with GCJ02 coordinates and the UI framework with
 * debug logging. It then initializes the contract's data and stores the display's density and
 * scaled density for later size conversions.
 */
package app.zc.com.zc_android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.commons.contracts.ApplicationContract;
import app.zc.com.commons.utils.DensityUtil;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.tinker.entry.ApplicationLike;
import com.xuexiang.xui.XUI;

/**
 * 功能描述：app 应用配置项
 */

public class Zc extends BaseAbstractApplication {

    private static final String tag = Zc.class.getSimpleName();

    private ApplicationLike tinkerApplicationLike;

    @Override
    public void onCreate() {
        super.onCreate();
        // Module setup runs before the data setup on the next line, and both receive this
        // application.
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        Log.d(Zc.class.getSimpleName(), "执行initModelApplication");
        ApplicationContract.initApplication(application);
        // 初始化baidu地图sdk
        initBdMap(application);
        //初始化UI框架
        XUI.init(this);
        // Debug logging is switched on unconditionally, whatever the build type.
        XUI.debug(true);  //开启UI框架调试日志
    }

    @Override
    public void initModelApplicationData(Application application) {
        ApplicationContract.initApplicationData(application);
        // Density goes through the singleton instance and scaled density through a static setter.
        // Both are read from the same DisplayMetrics.
        DensityUtil.getInstance().setDensity(application.getResources().getDisplayMetrics().density);
        DensityUtil.setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
    }

    private void initBdMap(Context context) {
        SDKInitializer.initialize(context);
        // The coordinate type is set right after SDK initialization, so later map calls use GCJ02.
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

}
