package app.zc.com.base.constact;

import android.Manifest;

/**
 * Runtime permission groups and the request codes they go out with. PermissionUtil and the base
 * screens key their granted and denied results by these codes.
 */
public class PermissionContract {

    /** requestInternet and requestPermissions(String[]) */
    public static final int REQUEST_DEFAULT = 100;
    /** 定位 */
    public static final int REQUEST_LOCATION = 101;
    /** 设备信息（IMEI、IMSI、MAC） */
    public static final int REQUEST_DEVICE_INFO = 102;
    /** 拍照 */
    public static final int REQUEST_CAMERA = 103;
    /** 相册读写 */
    public static final int REQUEST_ALBUM = 104;
    /** 全部权限 */
    public static final int REQUEST_ALL = 105;
    /** 拨打电话 */
    public static final int REQUEST_CALL = 106;
    /** 读取联系人 */
    public static final int REQUEST_CONTACTS = 107;
    /** 首次启动所需权限 */
    public static final int REQUEST_NEED = 108;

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
