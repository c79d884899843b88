package app.zc.com.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part: as on a device, a service the app starts is listed as running at once (the app
 * checks ActivityManager's running services before it posts to its location service).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceStarts extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        listRunning(service);
        return super.startService(service);
    }

    @Implementation(minSdk = Build.VERSION_CODES.O)
    @Override
    protected ComponentName startForegroundService(Intent service) {
        listRunning(service);
        return super.startForegroundService(service);
    }

    private static void listRunning(Intent service) {
        if (service.getComponent() == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>(manager.getRunningServices(Integer.MAX_VALUE));
        for (ActivityManager.RunningServiceInfo info : running) {
            if (service.getComponent().equals(info.service)) {
                return;
            }
        }
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = service.getComponent();
        running.add(info);
        shadowOf(manager).setServices(running);
    }
}
