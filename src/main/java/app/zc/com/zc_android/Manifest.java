/*
 * Holds the name of the app's custom JPUSH_MESSAGE permission.
 */
package app.zc.com.zc_android;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "app.zc.com.zc_android.permission.JPUSH_MESSAGE";
  }
}
