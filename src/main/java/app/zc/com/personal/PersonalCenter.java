/*
 * An Application subclass whose onCreate runs the base setup and then the two module hooks in
 * order; both hooks are empty here.
 */
package app.zc.com.personal;

import android.app.Application;

import app.zc.com.base.BaseAbstractApplication;

public class PersonalCenter extends BaseAbstractApplication {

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
