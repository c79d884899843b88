/*
 * Callback that receives a driving route plan result as an Object.
 */
package app.zc.com.commons.inter;

public interface OnComGetRoutePlanResultListener {
    /**
     * 方法描述：实际路线规划结果监听器回调方法
     */
    void onGetDrivingRouteResult(Object obj);
}
