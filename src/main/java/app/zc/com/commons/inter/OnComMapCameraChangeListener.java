package app.zc.com.commons.inter;

import app.zc.com.commons.map.ComCameraPosition;

/**
 * Change fires while the camera is moving; finish fires once the new state is reached.
 */
public interface OnComMapCameraChangeListener {
    /**
     * 地图状态发生变化
     *
     * @param ccp 相机位置
     */
    void onComMapCameraChange(ComCameraPosition ccp);

    /**
     * 地图状态变化完成
     *
     * @param ccp CameraPosition
     */
    void onComMapCameraChangeFinish(ComCameraPosition ccp);
}
