/*
 * Downloads an update package in the background and shows its progress. onHandleIntent reads the
 * url and downloadKind extras; only kind 200 builds a notification through
 * initDownloadNotification, picks a timestamped .apk path and hands the work to the presenter's
 * downloadFile. The callbacks update that notification and forward each event to the static
 * downloadListener, which ServiceServiceImpl sets and all intents share. When finished, the file
 * name is passed to SystemUtil.installUpgradeFile.
 */
package app.zc.com.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import app.zc.com.base.inter.DownloadListener;
import app.zc.com.base.mvp.BaseMvpIntentService;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.utils.SystemUtil;
import app.zc.com.services.contract.ServiceContract;
import app.zc.com.services.presenter.ServicePresenterImpl;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public class ServicesDownLoadService extends BaseMvpIntentService<ServiceContract.ServicePresenter, ServiceContract.ServiceService> implements ServiceContract.ServiceService {

    private final String tag = ServicesDownLoadService.class.getSimpleName();
    private Notification downloadNotification;
    private NotificationManager downLoadNotificationManager;
    private Notification.Builder builder;

    private String url;
    private String fileName;
    private int downloadKind;
    /**
     * Static, so a listener set before the service starts still gets callbacks; there is one
     * listener for all downloads, replaced on each set.
     */
    private static DownloadListener downloadListener;
    /**
     * Keeps the channel from being registered twice within one service instance.
     */
    private boolean isCreateChannel = false;
    private CharSequence notificationChannelName = "update";

    public ServicesDownLoadService() {
        super("ServicesDownLoadService");
    }

    public static void setDownloadListener(DownloadListener downloadListener) {
        ServicesDownLoadService.downloadListener = downloadListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public ServiceContract.ServicePresenter initPresenter() {
        // Assigned to the field as well as returned, since onHandleIntent calls presenter
        // directly.
        presenter = new ServicePresenterImpl();
        return presenter;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("url");
            // A missing kind defaults to 0, which downloads nothing.
            downloadKind = intent.getIntExtra("downloadKind", 0);
            if (downloadKind == 200) {
                initDownloadNotification();
                // The millisecond timestamp gives each download its own name, so an earlier file
                // is not overwritten.
                fileName = "update" + System.currentTimeMillis() + ".apk";
                //文件存储路径
                String savePath = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/app.zc.com.zc_android/apk/"
                                + fileName
                        : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + fileName;
                // Above API M the file goes to the app-specific folder under Android/data,
                // otherwise to the public Download folder.
                presenter.downloadFile(url, savePath, 0, new DownloadListener() {
                    @Override
                    public void onStart(Disposable d) {
                        if (downloadListener != null) {
                            downloadListener.onStart(d);
                        }
                    }

                    @Override
                    public void onProgress(long bytesRead, long contentLength, int progress) {
                        // progress is drawn against a maximum of 100, so it is treated as a
                        // percentage; each update reposts under DOWNLOAD_ID, replacing the
                        // previous notification.
                        if (builder != null) {
                            builder.setContentText(String.format(getString(R.string.res_is_downloading_format), progress) + getText(R.string.res_percent))
                                    .setProgress(100, progress, false);
                            if (downLoadNotificationManager != null) {
                                downLoadNotificationManager.notify(ConstantContract.DOWNLOAD_ID, builder.build());
                            }
                        }
                        if (downloadListener != null) {
                            downloadListener.onProgress(bytesRead, contentLength, progress);
                        }
                    }

                    @Override
                    public void onStart(ResponseBody body) {

                    }

                    @Override
                    public void onFinish(File file) {
                        // builder is set here because initDownloadNotification ran before the
                        // download started.
                        builder.setContentText(getText(R.string.res_downloading_finish));
                        if (downLoadNotificationManager != null) {
                            downLoadNotificationManager.notify(ConstantContract.DOWNLOAD_ID, builder.build());
                        }
                        if (downloadListener != null) {
                            downloadListener.onFinish(file);
                        }
                        // Only the file name reaches the installer, not the full path.
                        SystemUtil.installUpgradeFile(getApplicationContext(), file.getName());
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are only forwarded; the notification keeps its last progress.
                        if (downloadListener != null) {
                            downloadListener.onError(msg);
                        }
                    }
                });
            }
        }
    }

    private void initDownloadNotification() {
        downLoadNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel; the package name serves as channel id,
        // created once with default importance, lights and a badge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (downLoadNotificationManager == null) {
                downLoadNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            String id = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel mChannel = new NotificationChannel(id, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                //设置指示灯颜色，showBadge() 会在全屏遮罩应用显示气泡
                mChannel.setLightColor(Color.GREEN);
                mChannel.setShowBadge(true);
                //向系统注册通知渠道，注册后不能改变重要性以及其他通知行为
                downLoadNotificationManager.createNotificationChannel(mChannel);
                isCreateChannel = true;
            }
            // The channel id ties this builder to the channel registered above.
            builder = new Notification.Builder(getApplicationContext(), id);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        //初始化Notification
        builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle(getString(R.string.res_is_updating))
                .setContentText(getString(R.string.res_is_downloading))
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false);
        // 获取构建好的通知
        downloadNotification = builder.build();
        // The sound default is set only on this built notification object; progress updates post
        // new builds from builder.
        downloadNotification.defaults = Notification.DEFAULT_SOUND;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
