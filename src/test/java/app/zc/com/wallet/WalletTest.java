package app.zc.com.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.set.SetRealNameAuthActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet from the main screen's drawer: its balances, the real-name gate, the withdraw account. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // WAL-HOME, SET-REALNAME, WAL-WITHDRAW, WAL-ACCOUNT, WAL-WITHDRAW-STATE, WAL-BILLS

    @Test
    public void aVerifiedUserBindsAnAccountAndWithdrawsWithinTheBalance() {
        Activity main = host.mainLoggedIn("13700000051");
        BackEnd.get().wallets().credit(Integer.parseInt(PrefsUtil.getString(main, "uid")), 2000, "充值");
        Activity wallet = host.drawerRow(main, main.getString(R.string.res_wallet));
        assertTrue(host.await(() -> "20.00".equals(text(wallet, R.id.walletHomeDetailBalance))));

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
        type(withdraw, R.id.walletWithDrawAmount, "10");
        withdraw.findViewById(R.id.walletWithDrawButton).performClick();
        Activity state = host.awaitFollow(withdraw);
        assertTrue(state instanceof CheckWithDrawStateActivity);
        assertEquals("13700000151", text(state, R.id.checkWithDrawAccountNumber));
        state.findViewById(R.id.checkWithDrawBackButton).performClick();
        assertTrue(state.isFinishing());
        assertTrue(withdraw.isFinishing());

        host.returnTo(wallet);
        // the total (frozen money in it) reads 20.00 before and after: await the withdrawable money
        assertTrue(host.await(() -> "10.00".equals(text(wallet, R.id.walletHomeDetailBalanceWithdraw))));
        assertEquals("20.00", text(wallet, R.id.walletHomeDetailBalance));
        wallet.findViewById(R.id.walletHomeBills).performClick();
        Activity bills = host.follow(wallet);
        RecyclerView lines = bills.findViewById(R.id.BillsDetail);
        assertTrue(host.await(() -> lines.getChildCount() == 2));
        assertEquals(Arrays.asList("提现", "-10.0"), AppHost.texts(lines.getChildAt(0)).subList(0, 2));
        assertEquals(Arrays.asList("充值", "20.0"), AppHost.texts(lines.getChildAt(1)).subList(0, 2));

        // a withdrawal with a fraction goes out and is shown to the fen
        BackEnd.get().wallets().credit(Integer.parseInt(PrefsUtil.getString(main, "uid")), 1000, "充值");
        bills.finish();
        host.returnTo(wallet);
        wallet.findViewById(R.id.walletHomeDetailWithdrawButton).performClick();
        Activity again = host.awaitFollow(wallet);
        assertTrue(host.await(() -> "137****0151".equals(text(again, R.id.walletWithDrawBindAccountNumber))));
        type(again, R.id.walletWithDrawAmount, "12.5");
        again.findViewById(R.id.walletWithDrawButton).performClick();
        Activity sent = host.awaitFollow(again);
        assertEquals(again.getString(R.string.res_withdraw_amount_text, "12.5"), text(sent, R.id.checkWithDrawAmount));
        sent.findViewById(R.id.checkWithDrawBackButton).performClick();
        host.returnTo(wallet);
        assertTrue(host.await(() -> "7.50".equals(text(wallet, R.id.walletHomeDetailBalanceWithdraw))));
    }

    // WAL-BILLS (paging: 10 lines a page, then the end)

    @Test
    public void theStatementPagesToItsEnd() {
        Activity main = host.mainLoggedIn("13700000053");
        for (int i = 1; i <= 12; i++) {
            BackEnd.get().wallets().credit(Integer.parseInt(PrefsUtil.getString(main, "uid")), i * 100, "充值");
        }
        Activity bills = host.launch(BillsDetailActivity.class, new Intent());
        RecyclerView lines = bills.findViewById(R.id.BillsDetail);
        assertTrue(host.await(() -> lines.getAdapter().getItemCount() == 10));
        SmartRefreshLayout refresh = bills.findViewById(R.id.BillsDetailRefreshLayout);
        refresh.autoLoadmore();
        assertTrue(host.await(() -> lines.getAdapter().getItemCount() == 12));
        refresh.autoLoadmore();
        assertTrue(host.await(() -> bills.getString(R.string.res_there_is_not_any_more_running_water)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, lines.getAdapter().getItemCount());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
