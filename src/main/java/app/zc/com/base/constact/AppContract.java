package app.zc.com.base.constact;

/**
 *  APP管理-更新版本号
 */
public class AppContract {

    /***
     * 版本号
     */
    public static long versionCode ;
    /***
     * 版本名
     */
    public static String versionName ;

}
