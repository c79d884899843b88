package app.zc.com.commons.inter;

import app.zc.com.commons.event.LocationEvent;

/**
 * Reverse-geocode callback: success still carries an errorCode, while the error path carries no
 * details.
 */
public interface OnComGetReverseGeoCodeResult {
    /**
     * 获取成功
     *
     * @param errorCode     错误码
     * @param locationEvent 经纬度对象
     */
    void onComGetReverseGeoCodeResult(int errorCode, LocationEvent locationEvent);

    /**
     * 获取失败
     */
    void onComGetReverseGeoCodeError();
}
