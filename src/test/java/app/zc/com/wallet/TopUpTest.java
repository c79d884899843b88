package app.zc.com.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.zc_android.AliPayActivity;
import app.zc.com.zc_android.wxapi.WXEntryActivity;
import app.zc.com.zc_android.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up from the wallet: the offers, the pay screens, the unpaid answer, and a payment a test sets to paid. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // WAL-TOPUP, PAY-ALI: Alipay can't be reached here, so the payment ends unpaid

    @Test
    public void anAlipayTopUpEndsUnpaidAndLeavesTheBalance() {
        Activity wallet = wallet("13700000061");
        Activity topUp = topUp(wallet);
        GridView grid = topUp.findViewById(R.id.walletTopUpGridView);
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(AppHost.texts(topUp).toString(), AppHost.texts(topUp).contains("充200元送10元快车优惠券"));

        topUp.findViewById(R.id.walletTopUpProtocolLayout).performClick();
        Intent protocol = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(protocol.getStringExtra("webUrl").contains("myWallet/agreement.html"));
        topUp.findViewById(R.id.walletTopUpActivityImage).performClick();
        assertEquals("https://h5.example/myWallet/activity.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("webUrl"));

        topUp.findViewById(R.id.walletTopUpButton).performClick();
        assertEquals(topUp.getString(R.string.res_please_checked_before_you_top_up), ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) topUp.findViewById(R.id.walletTopUpProtocolCheckBox)).setChecked(true);
        grid.getChildAt(3).findViewById(R.id.radiusRadioButton).performClick();
        topUp.findViewById(R.id.walletTopUpAliCheckIconRadioButton).performClick();
        topUp.findViewById(R.id.walletTopUpButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();

        Activity pay = host.awaitFollow(topUp);
        assertTrue(pay instanceof AliPayActivity);
        assertTrue(host.await(pay::isFinishing));
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals(topUp.getString(R.string.res_wallet_top_up_failed), ShadowToast.getTextOfLatestToast());
        assertNull(host.follow(topUp));

        pay.finish();
        host.returnTo(wallet);
        assertTrue(host.await(() -> "0.00".equals(text(wallet, R.id.walletHomeDetailBalance))));
    }

    // PAY-WX-REQ, PAY-WX-RESULT, WAL-TOPUP-OK: WeChat's answers, played by the test: cancelled, then paid

    @Test
    public void aWeChatTopUpSetPaidShowsTheResultAndRaisesTheBalance() {
        Activity wallet = wallet("13700000062");
        Activity topUp = topUp(wallet);
        ((android.widget.CheckBox) topUp.findViewById(R.id.walletTopUpProtocolCheckBox)).setChecked(true);
        ((GridView) topUp.findViewById(R.id.walletTopUpGridView)).getChildAt(1).findViewById(R.id.radiusRadioButton).performClick();
        topUp.findViewById(R.id.walletTopUpWeiChatButton).performClick();
        topUp.findViewById(R.id.walletTopUpButton).performClick();

        Activity request = host.awaitFollow(topUp);
        assertTrue(request instanceof WXEntryActivity);
        assertEquals("Sign=WXPay", ((WXEntryActivity) request).weiChatModel.getPackageValue());
        assertTrue(request.isFinishing());
        String order = ((WXEntryActivity) request).weiChatModel.getPrepayId();

        weChatAnswers(-2);
        assertTrue(ShadowToast.showedToast(topUp.getString(R.string.res_wallet_top_up_failed)));
        assertNull(host.follow(topUp));

        BackEnd.get().topUps().paid(order);
        weChatAnswers(0);
        assertTrue(ShadowToast.showedToast(topUp.getString(R.string.res_wallet_top_up_success)));

        Activity success = host.follow(topUp);
        assertTrue(success instanceof WalletTopUpSuccessActivity);
        assertTrue(host.await(() -> order.equals(text(success, R.id.walletTopUpSuccessId))));
        assertEquals("微信", text(success, R.id.walletTopUpSuccessWay));
        success.findViewById(R.id.walletTopUpSuccessBackButton).performClick();
        assertTrue(topUp.isFinishing());

        host.returnTo(wallet);
        assertTrue(host.await(() -> "100.00".equals(text(wallet, R.id.walletHomeDetailBalance))));
    }

    /** WeChat (not on this device) answers the pay request through the app's WXPayEntryActivity, which closes. */
    private void weChatAnswers(int errCode) {
        WXPayEntryActivity result = host.launch(WXPayEntryActivity.class, new Intent());
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        result.onResp(answer);
        assertTrue(result.isFinishing());
    }

    private Activity wallet(String phone) {
        Activity main = host.mainLoggedIn(phone);
        Activity wallet = host.drawerRow(main, main.getString(R.string.res_wallet));
        assertTrue(host.await(() -> wallet.findViewById(R.id.walletHomeWalletTopUpImage).isShown()));
        return wallet;
    }

    private Activity topUp(Activity wallet) {
        wallet.findViewById(R.id.walletHomeWalletTopUpImage).performClick();
        Activity topUp = host.follow(wallet);
        assertTrue(topUp instanceof WalletTopUpActivity);
        assertTrue(host.await(() -> ((GridView) topUp.findViewById(R.id.walletTopUpGridView)).getChildCount() > 0));
        assertNotNull(PrefsUtil.getString(topUp, "token"));
        return topUp;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
