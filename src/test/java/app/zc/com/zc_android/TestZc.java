package app.zc.com.zc_android;

import app.zc.com.server.BackEnd;

/**
 * The app as Robolectric runs it here (Robolectric takes a "Test" + application class of the same
 * package in its place): the stand-in back end starts first, on this machine, so that the app's
 * server setting points at it.
 */
public class TestZc extends Zc {

    @Override
    public void onCreate() {
        BackEnd.get();
        super.onCreate();
    }
}
