/*
 * Places phone calls through one lazily created shared instance. newInstance returns that
 * instance, init attaches a Context, and callPhone sends an ACTION_CALL intent through that
 * Context. init must run before callPhone, or the call is skipped without notice.
 */
package app.zc.com.commons.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.SoftReference;

/**
 * <pre>
 *     desc  : 拨打电话
 * </pre>
 */

public class PhoneUtils {
    private static PhoneUtils phoneUtils;
    private SoftReference<Context> context;

    public static PhoneUtils newInstance() {
        if (phoneUtils == null) {
            synchronized (PhoneUtils.class) {
                if (phoneUtils == null) {
                    phoneUtils = new PhoneUtils();
                }
            }
        }
        return phoneUtils;
    }

    public PhoneUtils init(Context context) {
        // The soft reference lets the Context be reclaimed under memory pressure, and callPhone
        // then does nothing.
        this.context = new SoftReference<>(context);
        return this;
    }

    /**
     * 使用系统拨打电话
     *
     * @param phoneNum 电话
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent();
        //指定动作
        intent.setAction(Intent.ACTION_CALL);
        //指定的电话号码
        Uri uri = Uri.parse("tel:" + phoneNum);
        intent.setData(uri);
        // Checks both the reference and its target, because init may not have run or the Context
        // may already be collected.
        if (context != null && context.get() != null) {
            context.get().startActivity(intent);
        }
    }
}
