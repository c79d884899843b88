/*
 * Takes an order string, runs the payment SDK's PayTask.payV2 on a worker thread, and turns the
 * result status into a toast, a PayEvent on the default EventBus and a finished activity. The
 * order string comes first from ARouter injection of the "orderInfo" extra, then from the
 * "ALI_TOP_UP" extra if it is still empty. The worker thread hands the raw result map to
 * aliPayResultHandler as a message, and all UI work happens in that handler's callback.
 */
package app.zc.com.zc_android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.wallet.entity.AuthResult;
import app.zc.com.wallet.entity.PayResult;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;

import de.greenrobot.event.EventBus;

import java.util.Map;

@Route(path = "/wallet/aliPayActivity")
public class AliPayActivity extends Activity {

    /**
     * Public so the ARouter injector can assign it directly from the Intent.
     */
    @Autowired
    public String orderInfo = "";
    /**
     * Message.what values that the handler switches on to tell a payment result from an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before orderInfo is read below; otherwise only the initializer's
        // value would be seen.
        ARouter.getInstance().inject(this);
        // 设置背景透明
        getWindow().getDecorView().setBackgroundColor(
                ContextCompat.getColor(this.getBaseContext(),
                        app.zc.com.wallet.R.color.res_g_default_base_transparent));
        // Falls back to the "ALI_TOP_UP" extra only when injection left the order string empty.
        if (null != getIntent() && StringUtil.isEmpty(orderInfo)) {
            orderInfo = getIntent().getStringExtra("ALI_TOP_UP");
        }
        // 调用支付代码
        if (!StringUtil.isEmpty(orderInfo)) {
            // If both sources are empty, no payment starts and nothing here finishes the activity.
            payV2(orderInfo);
        }
    }

    /**
     * 支付宝支付
     */
    public void payV2(final String payOrderInfo) {
        // PayTask.payV2 blocks until the user completes or leaves the payment, so it runs on a
        // separate thread and only a message crosses back.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AliPayActivity.this);
            Map<String, String> result = alipay.payV2(payOrderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The result map travels in msg.obj and is cast back to Map<String, String> in the
            // handler.
            aliPayResultHandler.sendMessage(msg);
        };
        // Each call starts a new thread, so calling payV2 twice would start two payment flows.
        new Thread(payRunnable).start();
    }

    private WeakHandler aliPayResultHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        Toast.makeText(AliPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(250, 2009));
                        // Every branch sets RESULT_OK, so the caller cannot tell the outcome from
                        // the result code; only the PayEvent's second value differs.
                        setResult(RESULT_OK);
                        finish();
                    } else if (resultStatus.equals("4000")) {
                        // 订单支付失败
                        Toast.makeText(AliPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(250, 2010));
                        setResult(RESULT_OK);
                        finish();
                    } else if (resultStatus.equals("6001")) {
                        Toast.makeText(AliPayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(250, 2011));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 其它值判断为支付失败
                        Toast.makeText(AliPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(250, 2010));
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AliPayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AliPayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false tells the handler the message was not fully consumed by this
            // callback.
            return false;
        }
    });

}
