/*
 * After the base onCreate, registers a TakeTaxiHomeFragment with the IFragmentsImpl singleton
 * under the key "TakeTaxiHomeFragment", runs the empty data hook, and logs each step tagged with
 * the class's simple name.
 */
package app.zc.com.take_taxi;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

public class TakeTaxi extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        this.initModelApplication(this);
        this.initModelApplicationData(this);
        Log.d(TakeTaxi.class.getSimpleName(), "onCreate");
    }

    @Override
    public void initModelApplication(Application application) {
        IFragmentsImpl.getInstance().addFragment("TakeTaxiHomeFragment", TakeTaxiHomeFragment.newInstance());
        Log.d(TakeTaxi.class.getSimpleName(), "initModelApplication");
    }

    @Override
    public void initModelApplicationData(Application application) {

    }
}
