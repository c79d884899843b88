/*
 * Approval status values are kept as the strings "0" to "3", not ints, next to request codes 299
 * to 301.
 */
package app.zc.com.commons.contracts;

public class ApproveContract {

    public static final String UNREGISTER="0";

    public static final String PASS="1";

    public static final String APPROVING="2";

    //审核失败
    public static final String FAIL ="3";

    public static final int GET_INFO=299;

    public static final int UPLOAD_IMAGE=300;

    public static final int SUBMIT_CONTENT=301;

    //审核状态
    public static final String APPROVE_STATE="APPROVE_STATE";

}
