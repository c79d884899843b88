package app.zc.com.commons.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * App and system queries: whether the location service runs, and installing a downloaded update
 * APK.
 */
public class SystemUtil {

    /**
     * Service started for real-time location, checked by isServiceRunning.
     */
    public static final String LOCATION_SERVICE = "app.zc.com.services.LocationService";

    private SystemUtil() {
    }

    /**
     * True while the location service is running in this app.
     */
    public static boolean isServiceRunning(Context context) {
        return isServiceRunning(context, LOCATION_SERVICE);
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null
                    && serviceClassName.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Where ServicesDownLoadService saves an update APK of the given file name.
     */
    public static File getUpgradeFile(Context context, String fileName) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dir = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                ? root + "/Android/data/" + context.getPackageName() + "/apk/"
                : root + "/Download/";
        return new File(dir, fileName);
    }

    /**
     * Opens the system installer for a downloaded update APK, through the app's FileProvider
     * ("package.fileProvider") on Android 7 and later. Returns false when the file is missing.
     */
    public static boolean installUpgradeFile(Context context, String fileName) {
        File apk = getUpgradeFile(context, fileName);
        if (!apk.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        return true;
    }
}
