/*
 * Receives WeChat SDK callbacks and reports payment outcomes. onCreate and onNewIntent hand the
 * Intent to IWXAPI.handleIntent with this activity as handler, which dispatches to onReq or
 * onResp. Only pay responses are acted on. errCode 0 posts PayEvent(260, 2009) on the default
 * EventBus, and any other code posts PayEvent(260, 2010). Each pay outcome also shows a toast,
 * sets RESULT_OK and finishes.
 */
package app.zc.com.zc_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.zc.com.commons.event.PayEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
    private IWXAPI api;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this,APP_ID );
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so later getIntent calls see the newest callback rather than
		// the one that created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			if (resp.errCode == 0) {
				EventBus.getDefault().post(new PayEvent(260, 2009));
				Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();	

				setResult(RESULT_OK);
		    	finish();
				
			} else if(resp.errCode != -2) {
				Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();	
				EventBus.getDefault().post(new PayEvent(260, 2010));

				setResult(RESULT_OK);
		    	finish();
				
			} else if(resp.errCode == -2) {
				Toast.makeText(this, "支付取消!", Toast.LENGTH_SHORT).show();

				EventBus.getDefault().post(new PayEvent(260, 2010));

				setResult(RESULT_OK);
		    	finish();
				
			}
			
			
		}
	}
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
}
