package app.zc.com.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.set.SetRealNameAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet from the main screen's drawer: its balances, the real-name gate, the withdraw account. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // WAL-HOME, SET-REALNAME, WAL-WITHDRAW, WAL-ACCOUNT

    @Test
    public void aVerifiedUserBindsAnAccountAndCanNotWithdrawMoreThanTheBalance() {
        Activity main = host.mainLoggedIn("13700000051");
        Activity wallet = host.drawerRow(main, main.getString(R.string.res_wallet));
        assertTrue(host.await(() -> "0.00".equals(text(wallet, R.id.walletHomeDetailBalance))));

        wallet.findViewById(R.id.walletHomeDetailWithdrawButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resCommonRightButton).performClick();
        Activity auth = host.follow(wallet);
        assertTrue(auth instanceof SetRealNameAuthActivity);
        type(auth, R.id.realNameAuthNameEditText, "Li Lei");
        type(auth, R.id.realNameAuthIdCardEditText, "11010519491231002X");
        auth.findViewById(R.id.realNameAuthSubmit).performClick();
        assertTrue(host.await(() -> PrefsUtil.getInt(auth, "personalRealNameAuth") == 1));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.realNameAuthIdCard).getVisibility());
        auth.finish();

        host.returnTo(wallet);
        wallet.findViewById(R.id.walletHomeDetailWithdrawButton).performClick();
        Activity withdraw = host.awaitFollow(wallet);
        assertTrue(withdraw instanceof WalletWithDrawActivity);
        assertTrue(host.await(() -> withdraw.getString(R.string.res_withdraw_add_account)
                .equals(text(withdraw, R.id.walletWithDrawBindAccountButton))));
        withdraw.findViewById(R.id.walletWithDrawBindAccountButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addAccountAliButton).performClick();
        Activity account = host.follow(withdraw);
        type(account, R.id.addAccountName, "Li Lei");
        type(account, R.id.addAccountNumber, "13700000151");
        account.findViewById(R.id.addAccountButton).performClick();
        assertTrue(host.await(account::isFinishing));
        host.returnResult(account, withdraw);
        assertTrue(host.await(() -> "137****0151".equals(text(withdraw, R.id.walletWithDrawBindAccountNumber))));

        type(withdraw, R.id.walletWithDrawAmount, "50");
        assertEquals(withdraw.getString(R.string.res_the_input_amount_exceeds_the_available_balance),
                text(withdraw, R.id.walletWithDrawWorn));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
