package app.zc.com.fast;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

/**
 * Fast-car module start-up: registers the module's fragment so the take-taxi home can look it up.
 */
public class Fast extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Fast.class.getSimpleName(), "onCreate");
        // Runs after the base onCreate, so the module's fragment is registered once the
        // application starts.
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        // TakeTaxiHomeFragment looks this fragment up by the key "FastFragment", so the key must
        // stay in sync with its callers.
        IFragmentsImpl.getInstance().addFragment("FastFragment", FastFragment.newInstance());
        Log.d(Fast.class.getSimpleName(), "initModelApplication");
    }

    @Override
    public void initModelApplicationData(Application application) {
    }
}
