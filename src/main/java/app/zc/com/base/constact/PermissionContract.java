package app.zc.com.base.constact;

import android.Manifest;

/**
 * Runtime permission groups and the request code they go out with when the caller gives none.
 */
public class PermissionContract {

    /** requestInternet and requestPermissions(String[]) */
    public static final int REQUEST_DEFAULT = 100;

    /**
     * 定位
     */
    public static final String[] locationNeed = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 读取设备信息
     */
    public static final String[] deviceInfoNeed = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 拍照：相机，以及保存照片用的存储
     */
    public static final String[] cameraNeed = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相册读写
     */
    public static final String[] albumNeed = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 拨打电话
     */
    public static final String[] callNeed = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * 读取联系人
     */
    public static final String[] contactsNeed = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * 支付宝支付：设备信息与存储
     */
    public static final String[] aliNeed = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 首次启动请求的权限：定位、设备信息与存储
     */
    public static final String[] needPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * App 用到的全部危险权限
     */
    public static final String[] allPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
