/* Stand-in for the Umeng share SDK (not served on Maven here): the base of the app's wxapi.WXEntryActivity,
 * the screen WeChat calls back into. Requests and responses are logged and the screen closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Plain Activity that hands its intent to handleIntent in onCreate and onNewIntent. Subclasses
 * call super.onCreate first and may override onReq / onResp.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXCallbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** Nothing arrives from WeChat here; the intent is only logged. */
    protected void handleIntent(Intent intent) {
        Log.d(TAG, "handleIntent " + intent);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq " + (req == null ? null : req.getType()));
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp " + (resp == null ? null : resp.errCode));
        finish();
    }
}
