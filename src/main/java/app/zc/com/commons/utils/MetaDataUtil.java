/*
 * Reads the string stored under the manifest meta-data key gdMapStyleId for this app's own
 * package.
 */
package app.zc.com.commons.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtil {
    public static String getValue(PackageManager packageManager, Context context) {
        try {
            // GET_META_DATA is needed, since without it the returned ApplicationInfo carries no
            // metaData bundle.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("gdMapStyleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails, so callers get an empty string instead of an
        // exception.
        return "";
    }
}
