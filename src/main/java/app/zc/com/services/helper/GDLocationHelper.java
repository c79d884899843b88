/*
 * Wraps one AMap location client behind a process-wide instance that holds the application
 * context. Callers get the instance, register a LocationCallBacks, then call start, which builds
 * fresh high-accuracy continuous options and begins updates. Each fix reaches the private listener
 * and is passed on to the callback. stop tears the client down, so a later start builds a new one,
 * and locationInterval can retune a running client.
 */
package app.zc.com.services.helper;

import android.content.Context;

import app.zc.com.commons.contracts.ConstantContract;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class GDLocationHelper {

    private Context context;
    private static GDLocationHelper gdLocationHelper = null;
    private AMapLocationClient mLocationClient;
    private GDMapListener mapListener = new GDMapListener();
    private AMapLocationClientOption mLocationOption = null;
    private int locationInterval = ConstantContract.ONE_SECOND;

    private GDLocationHelper(Context context) {
        // Keeps only the application context, so the singleton does not hold on to whichever
        // Activity or Service first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     *
     * 单例
     *
     * @param context context
     * @return GDLocationHelper
     */
    public static GDLocationHelper getGdLocationHelper(Context context) {
        // The outer test skips locking once an instance exists, and the inner test stops two
        // threads that both passed the outer one from each creating an instance. The context
        // argument is ignored after the first call.
        if (gdLocationHelper == null) {
            synchronized (GDLocationHelper.class){
                if (gdLocationHelper == null) {
                    gdLocationHelper = new GDLocationHelper(context);
                }
            }
        }
        return gdLocationHelper;
    }

    /**
     *
     * 高德地图监听
     *
     */
    private class GDMapListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes that arrive before setCallBack, or while the callback is null, are dropped
            // rather than queued.
            if (callBack != null && aMapLocation != null) {
                callBack.callBack(aMapLocation);
            }
        }
    }

    /**
     *
     * 获取高德地图服务后台定位客户端
     *
     * @return AMapLocationClient
     */
    public AMapLocationClient getmLocationClient() {
        return mLocationClient;
    }

    /**
     *
     * 开启服务
     *
     */
    public void start(){
        // The client is reused across repeated start calls and is only rebuilt after stop has set
        // it to null.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        }
        mLocationClient.setLocationListener(mapListener);
        // initOption replaces mLocationOption each time, so every start picks up the current
        // locationInterval.
        mLocationClient.setLocationOption(initOption());
        mLocationClient.startLocation();
    }

    public AMapLocationClient getAMapLocationClient() {
        return mLocationClient;
    }

    /**
     *
     * 关闭服务
     *
     */
    public void stop(){
        if(mLocationClient != null){
            mLocationClient.unRegisterLocationListener(mapListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Setting the field to null makes both getters return null and forces the next start
            // to create a new client.
            mLocationClient = null;
        }
    }

    /**
     *
     * 获取定位间隔时间 默认一秒 单位：毫秒
     *
     * @return int
     */
    public int getLocationInterval() {
        return locationInterval;
    }

    /**
     *
     * 定位间隔时间 单位：毫秒
     *
     * @param locationInterval locationInterval
     * @return GDLocationHelper
     */
    public GDLocationHelper locationInterval(int locationInterval) {
        this.locationInterval = locationInterval;
        // Before the first start there is no option yet, so the value is only stored and is
        // applied later by initOption. After stop the option is updated, but no client exists to
        // receive it.
        if (mLocationOption != null) {
            mLocationOption.setInterval(this.locationInterval);
            if (mLocationClient != null) {
                mLocationClient.setLocationOption(mLocationOption);
            }
        }
        return this;
    }

    /**
     *
     * 地图初始化
     *
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption initOption() {
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置联网超时时间，单位毫秒
        mLocationOption.setHttpTimeOut(8000);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(locationInterval);
        //设置是否开启wifi扫描
        mLocationOption.setWifiScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置是否开启传感器
        mLocationOption.setSensorEnable(true);
        return mLocationOption;
    }

    private LocationCallBacks callBack;

    public LocationCallBacks getCallBack() {
        return callBack;
    }

    public void setCallBack(LocationCallBacks callBack) {
        this.callBack = callBack;
    }

    public interface LocationCallBacks {

        void callBack(AMapLocation aMapLocation);

    }

}
