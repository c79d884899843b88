/* Stand-in for the JPush SDK (not served on Maven here): the service apps subclass to host the push
 * connection. There is no push server here, so it only keeps the registration id ready. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

/**
 * Started or bound by the app; starting it makes sure JPushInterface is initialised.
 */
public class JCommonService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
