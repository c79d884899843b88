/*
 * Application class for the set module: onCreate runs the base setup and then the two module
 * hooks, both of which are empty here.
 */
package app.zc.com.set;

import android.app.Application;

import app.zc.com.base.BaseAbstractApplication;

public class Set extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initModelApplication(this);

        initModelApplicationData(this);

    }

    @Override
    public void initModelApplication(Application application) {

    }

    @Override
    public void initModelApplicationData(Application application) {

    }

}
