/* Stand-in for the Umeng share SDK (not served on Maven here): sign-in through a platform, and share
 * bookkeeping. There is no platform app here, so sign-in completes locally with a stand-in identity kept in
 * SharedPreferences "umeng_social_standin" (a random openid made once and kept). Nothing here pays. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfigInternal;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * One instance per process, got through get(Context). Every listener call is posted to the main
 * thread: onStart, then onComplete.
 */
public class UMShareAPI {
    /** Action passed to UMAuthListener for doOauthVerify. */
    public static final int ACTION_AUTHORIZE = 0;
    /** Action passed to UMAuthListener for deleteOauth. */
    public static final int ACTION_DELETE = 1;

    static final String PREFS = "umeng_social_standin";

    private static UMShareAPI instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context appContext;

    private UMShareAPI(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (DeviceConfigInternal.context == null) {
            DeviceConfigInternal.context = ContextUtil.getContext();
        }
        if (instance == null) {
            instance = new UMShareAPI(ContextUtil.getContext());
        }
        return instance;
    }

    /** Authorises the platform; onComplete gets openid, access_token and the other sign-in fields. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        deliver(platform, ACTION_AUTHORIZE, listener, true);
    }

    /** Revokes the authorisation; onComplete gets an empty map. The stand-in identity is kept. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        prefs().edit().putBoolean(authKey(platform), false).apply();
        deliver(platform, ACTION_DELETE, listener, false);
    }

    /** Results come back through the listeners directly, so there is nothing to route here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private void deliver(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                         final boolean withData) {
        final Map<String, String> data = withData ? identity(platform) : new HashMap<String, String>();
        if (withData) {
            prefs().edit().putBoolean(authKey(platform), true).apply();
        }
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }

    /** The stand-in account of this install: made once, then read back from the prefs. */
    private Map<String, String> identity(SHARE_MEDIA platform) {
        SharedPreferences p = prefs();
        String openid = p.getString("openid", null);
        if (openid == null) {
            openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            p.edit()
                    .putString("openid", openid)
                    .putString("unionid", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 27))
                    .putString("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .putString("refresh_token", UUID.randomUUID().toString().replace("-", ""))
                    .apply();
        }
        String unionid = p.getString("unionid", openid);
        String token = p.getString("access_token", openid);
        String refresh = p.getString("refresh_token", openid);
        String name = "用户" + openid.substring(openid.length() - 6).toUpperCase(Locale.ROOT);
        long expiration = System.currentTimeMillis() + 7200L * 1000L;

        Map<String, String> m = new HashMap<>();
        m.put("openid", openid);
        m.put("uid", unionid);
        m.put("unionid", unionid);
        m.put("access_token", token);
        m.put("accessToken", token);
        m.put("refresh_token", refresh);
        m.put("refreshToken", refresh);
        m.put("expires_in", "7200");
        m.put("expiration", String.valueOf(expiration));
        m.put("name", name);
        m.put("screen_name", name);
        m.put("iconurl", "");
        m.put("profile_image_url", "");
        m.put("gender", "0");
        m.put("city", "");
        m.put("province", "");
        m.put("country", "");
        m.put("language", "zh_CN");
        m.put("platform", platform == null ? "" : platform.getName());
        return m;
    }

    private SharedPreferences prefs() {
        Context c = appContext != null ? appContext : ContextUtil.getContext();
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String authKey(SHARE_MEDIA platform) {
        return "authorized_" + (platform == null ? "none" : platform.getName());
    }
}
