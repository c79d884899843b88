/*
 * Module Application whose onCreate runs the base class setup and then the two init hooks in
 * order; both hooks are empty here.
 */
package app.zc.com.wallet;

import android.app.Application;

import app.zc.com.base.BaseAbstractApplication;

public class Wallet extends BaseAbstractApplication {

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
