/*
 * Module application hook. On init it registers a new IntercityFragment under the key
 * "IntercityFragment" in the shared IFragmentsImpl registry, logs the call and runs
 * closeAndroidPDialog. initModelApplicationData does nothing.
 */
package app.zc.com.intercity;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Intercity extends BaseAbstractApplication {

    @Override
    public void initModelApplication(Application application) {
        IFragmentsImpl.getInstance().addFragment("IntercityFragment", IntercityFragment.newInstance());
        Log.d(Intercity.class.getSimpleName(),"initModelApplication");
        closeAndroidPDialog();
    }

    /**
     * Makes the PackageParser$Package String constructor accessible, then fetches the current
     * ActivityThread and sets its mHiddenApiWarningShown field to true. Each step has its own try,
     * so a missing class or member in the first does not skip the second; failures only print a
     * stack trace.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initModelApplicationData(Application application) {

    }
}
