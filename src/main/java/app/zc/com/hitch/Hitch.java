/*
 * Application hook for the hitch module. After the base setup, it registers a new HitchFragment
 * under the key "HitchFragment" in the shared fragment registry. The data-setup step does nothing.
 */
package app.zc.com.hitch;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

public class Hitch extends BaseAbstractApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Hitch.class.getSimpleName(), "onCreate");
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        IFragmentsImpl.getInstance().addFragment("HitchFragment", HitchFragment.newInstance());
        Log.d(Hitch.class.getSimpleName(), "initModelApplication");
    }

    @Override
    public void initModelApplicationData(Application application) {
    }
}
