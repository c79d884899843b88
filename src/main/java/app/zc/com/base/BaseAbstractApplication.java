package app.zc.com.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.zc.com.base.constact.AppContract;
import app.zc.com.base.db.DaoMaster;
import app.zc.com.base.db.DaoSession;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the app Application and of every module Application. The real Application keeps the
 * list of live activities and the shared database session; module classes are only instantiated
 * to run their two init hooks.
 */
public abstract class BaseAbstractApplication extends Application {

    /**
     * File name of the app database opened by getDaoSession.
     */
    public static final String DB_NAME = "zc.db";

    /**
     * Opened by the Application the system created; module instances never open it.
     */
    private DaoSession daoSession;

    /**
     * Live activities in creation order; the last entry is the stack top.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initVersion();
        ARouter.init(this);
        JPushInterface.init(this);
    }

    /**
     * AppContract carries the package's version to the update check and to every request.
     */
    private void initVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppContract.versionName = info.versionName;
            AppContract.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the module's own parts (fragments, services, SDKs) with the app.
     */
    public abstract void initModelApplication(Application application);

    /**
     * Loads the module's data once every module has been registered.
     */
    public abstract void initModelApplicationData(Application application);

    /**
     * Opens the database on first use and returns the shared session. Call it on the Application
     * the system created (getApplication()), because a module instance made with newInstance has
     * no context to open the file with.
     */
    public DaoSession getDaoSession() {
        synchronized (this) {
            if (daoSession == null) {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
                daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            }
        }
        return daoSession;
    }

    /**
     * A copy of the live activities in creation order, so callers may finish activities while
     * they iterate.
     */
    public List<Activity> getActivities() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public Activity getStackTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.getLast();
        }
    }

    private final ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    };
}
