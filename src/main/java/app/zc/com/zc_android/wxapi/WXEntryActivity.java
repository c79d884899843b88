/*
 * Starts a WeChat Pay request from a payment model carried in the Intent, then closes at once.
 * ARouter injection fills weiChatModel from the "weiChatModel" extra, and if that leaves it null,
 * the "WEI_CHAT_TOP_UP" extra is tried. When a model is found, its app ID is registered, and a
 * PayReq is filled field by field from the model and sent. When no model is found, nothing is
 * sent.
 */
package app.zc.com.zc_android.wxapi;

import android.os.Bundle;

import app.zc.com.base.model.WeiChatModel;
import app.zc.com.wallet.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

@Route(path = "/wallet/wxapi/wXEntryActivity")
public class WXEntryActivity extends WXCallbackActivity {

    IWXAPI msgApi;
    PayReq request = null;
    @Autowired
    public WeiChatModel weiChatModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_chat);
        // Must run before the null check below, since this call is what assigns weiChatModel.
        ARouter.getInstance().inject(this);
        if(getIntent() != null && weiChatModel == null) {
            weiChatModel = getIntent().getParcelableExtra("WEI_CHAT_TOP_UP");
        }

        if(weiChatModel != null) {
            msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp(weiChatModel.getAppId());

            request = new PayReq();
            request.appId = weiChatModel.getAppId();
            request.partnerId = weiChatModel.getPartnerId();
            request.prepayId = weiChatModel.getPrepayId();
            request.packageValue = weiChatModel.getPackageValue();
            request.nonceStr = weiChatModel.getNonceStr();
            // PayReq takes the timestamp as a String, so the model value is concatenated onto an
            // empty string, e.g. 12345 becomes "12345".
            request.timeStamp = "" + weiChatModel.getTimeStamp();
            request.sign = weiChatModel.getSign();
            msgApi.sendReq(request);
        }
        // Closes the activity whether or not a request was sent.
        finish();
    }
}
