package app.zc.com.zc_android;

import app.zc.com.commons.views.CommonDialog;
import app.zc.com.server.BackEnd;

import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The app as Robolectric runs it here (Robolectric takes a "Test" + application class of the same
 * package in its place): the stand-in back end starts first, on this machine, so that the app's
 * server setting points at it. Each test is a new process to the app, but Robolectric keeps the
 * static state of one JVM: the event bus, ARouter's context and the shared CommonDialog (which
 * would dismiss a dialog of an earlier test's windows) begin anew with each application.
 */
public class TestZc extends Zc {

    @Override
    public void onCreate() {
        BackEnd.get();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(CommonDialog.class, "commonDialog", null);
        super.onCreate();
        setStatic(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
    }

    private static void setStatic(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(ClassLoader loader, String owner, String field, Object value) {
        try {
            setStatic(Class.forName(owner, true, loader), field, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
