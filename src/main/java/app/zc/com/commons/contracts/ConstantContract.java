/*
 * Shared constants: a default coordinate string, payment method codes, result flags, timings in
 * milliseconds, ids and search radii. Several fields are public static but not final, so any code
 * can reassign them at runtime and every reader then sees the new value.
 */
package app.zc.com.commons.contracts;

public class ConstantContract {

    /**
     * A comma-separated pair, identical to the private B_J.
     */
    public static final String DEFAULT_LOCAL="116.405205,39.900378";

    private static final String B_J="116.405205,39.900378";

    public static final String BEI_JING_AD_CODE="1100";

    public static final int DEFAULT_ORDER_ID=-1;

    /**
     * Payment codes are ALI_PAY 1, WEI_CHAT_PAY 2 and BALANCE_PAY 3.
     */
    public static final int WEI_CHAT_PAY=2;

    public static final int ALI_PAY=1;

    public static final int BALANCE_PAY=3;

    public static final String BD="bd";

    public static final String GD="gd";
    //请求代码，表示成功
    public static final int SUCCESS=1;

    //请求代码，表示失败
    public static final int FAILED=0;

    //验证
    public static int AUTH=1;

    //非验证
    public static int UN_AUTH=0;

    public static final int ZERO=0;

    public static int FIVE_SECOND =5000;

    public static int TEN_SECOND=10000;

    /**
     * 60 × 1000 ms, which is ONE_SECOND times sixty.
     */
    public static int ONE_MINUTE =60000;


    public static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    public static int DOWNLOAD_ID = 85;

    public static int EIGHTY_MS=80;

    public static int LOCATION_ID=102;

    //定位开始
    public static int START=90000;

    //定位结束
    public static int END=90001;

    public static int ONE_SECOND=1000;

    //地理编码查询半径
    public static final int DEFAULT_GEO_CODE_SEARCH_RADIUS=500;

    //POI查询半径
    public static final int DEFAULT_POI_SEARCH_RADIUS=500;

    /**
     * Smaller than the 500 used by the geocode and POI search radii.
     */
    public static int POI_RECOMMEND_RADIUS=150;

    //取消超出次数
    public static final String cancelTooMany="cancelTooMany";
    //修改前
    public static final String before="before";
}
