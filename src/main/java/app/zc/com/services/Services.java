package app.zc.com.services;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;

/**
 * Services module start-up. The module registers no fragment: its location, message and download
 * services are started on demand through the /services/ServiceServiceImpl provider.
 */
public class Services extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Services.class.getSimpleName(), "onCreate");
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        Log.d(Services.class.getSimpleName(), "initModelApplication");
    }

    @Override
    public void initModelApplicationData(Application application) {
    }
}
