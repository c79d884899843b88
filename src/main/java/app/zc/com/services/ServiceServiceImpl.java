/*
 * Implements the service-starting calls under an ARouter path, so other modules get it by route
 * rather than by class. Each start method builds an explicit Intent for one service, and
 * addDownloadListener stores the listener statically on ServicesDownLoadService.
 */
package app.zc.com.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.zc.com.base.inter.DownloadListener;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/services/ServiceServiceImpl")
public class ServiceServiceImpl extends ServiceService {

    @Override
    public void startService(Context applicationContext) {
        // From Android O a background caller must use startForegroundService, and the started
        // service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//启动前台服务
            applicationContext.startForegroundService(new Intent(applicationContext, LocationService.class));
        } else {
            applicationContext.startService(new Intent(applicationContext, LocationService.class));
        }
    }

    @Override
    public void startMessageService(Context applicationContext) {
        applicationContext.startService(new Intent(applicationContext, ServiceMessageCoreService.class));
    }

    @Override
    public void startDownloadService(Context applicationContext, int downloadKind, String url) {
        Intent intent = new Intent(applicationContext, ServicesDownLoadService.class);
        // These extra keys must match those read in ServicesDownLoadService.onHandleIntent, where
        // only downloadKind 200 starts a download.
        intent.putExtra("downloadKind", downloadKind);
        intent.putExtra("url", url);
        applicationContext.startService(intent);
    }

    @Override
    public void addDownloadListener(DownloadListener downloadListener) {
        ServicesDownLoadService.setDownloadListener(downloadListener);
    }

    @Override
    public void init(Context applicationContext) {

    }
}
