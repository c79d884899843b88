/*
 * Download target codes; APK, value 200, is the only one defined.
 */
package app.zc.com.commons.contracts;

public class DownLoadContract {
    //下载的对象是apk
    public static final int APK=200;
}
