/*
 * Stand-in for the app's back end (the real server can't be had here): each user's wallet, kept in
 * memory. Money is in fen, as the app's models carry it (WalletModel, AliAccountModel): the
 * withdrawable and the not-withdrawable balance, the gift money, the money frozen by withdrawals
 * under way, the Alipay account withdrawals go to, and the statement (BillsModel), newest first.
 * A new wallet is empty; money only moves by the calls the app makes, and by credit (a top-up paid,
 * or a test putting money in). The coupon count comes from Coupons.
 */
package app.zc.com.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Wallets by uid. Thread-safe: every method locks this object. */
public final class Wallets {

    /** The app's withdraw screen takes 10 to 1000 yuan. */
    private static final int MIN_WITHDRAW = 1000;
    private static final int MAX_WITHDRAW = 100000;
    private static final int PAGE_SIZE = 10;

    private static final class Wallet {
        int withdrawable;
        int notWithdrawable;
        int gift;
        int frozen;
        String aliName = "";
        String aliNumber = "";
        final List<Map<String, Object>> statement = new ArrayList<>();
    }

    private final Map<Integer, Wallet> byUid = new HashMap<>();
    private final Coupons coupons;

    Wallets(Coupons coupons) {
        this.coupons = coupons;
    }

    /** The wallet as WalletModel, with the top-up banner (TopUps) shown and no image of its own. */
    synchronized Map<String, Object> summary(int uid) {
        Wallet w = wallet(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalMoney", w.withdrawable + w.notWithdrawable + w.frozen);
        m.put("withdrawMoney", w.withdrawable);
        m.put("noWithdrawMoney", w.notWithdrawable);
        m.put("giveMoney", w.gift);
        m.put("frozenMoney", w.frozen);
        m.put("couponCount", coupons.count(uid));
        m.put("bannerDisplay", 0);
        m.put("bannerUrl", "");
        return m;
    }

    /** The Alipay account as AliAccountModel ("" when none), with the withdrawable money. */
    synchronized Map<String, Object> aliAccount(int uid) {
        Wallet w = wallet(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aliName", w.aliName);
        m.put("aliNumber", w.aliNumber);
        m.put("walletMoney", w.withdrawable);
        return m;
    }

    /**
     * Saves (adding) or changes (not adding) the Alipay account.
     *
     * @throws Refusal (400) when adding over an account, or changing none
     */
    synchronized void setAliAccount(int uid, String name, String number, boolean adding) {
        Wallet w = wallet(uid);
        if (adding != w.aliNumber.isEmpty()) {
            throw Refusal.badRequest(adding ? "已绑定提现账户" : "尚未绑定提现账户");
        }
        w.aliName = name;
        w.aliNumber = number;
    }

    /**
     * Moves the amount from the withdrawable money to the frozen money until it is paid out, and
     * writes it in the statement.
     *
     * @throws Refusal (400) when the account is not the bound one, or the amount is out of range
     */
    synchronized void withdraw(int uid, String aliName, String aliNumber, int amount) {
        Wallet w = wallet(uid);
        if (w.aliNumber.isEmpty() || !w.aliNumber.equals(aliNumber) || !w.aliName.equals(aliName)) {
            throw Refusal.badRequest("请先绑定提现账户");
        }
        if (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW) {
            throw Refusal.badRequest("单次提现金额为10至1000元");
        }
        if (amount > w.withdrawable) {
            throw Refusal.badRequest("可提现余额不足");
        }
        w.withdrawable -= amount;
        w.frozen += amount;
        write(w, "提现", -amount);
    }

    /**
     * Pays the amount (fen) from the balance, the not-withdrawable money first, and writes it in
     * the statement as what was paid for.
     *
     * @throws Refusal (400) when the balance is too small
     */
    synchronized void pay(int uid, int amount, String what) {
        Wallet w = wallet(uid);
        if (amount > w.withdrawable + w.notWithdrawable) {
            throw Refusal.badRequest("余额不足");
        }
        int fromNotWithdrawable = Math.min(amount, w.notWithdrawable);
        w.notWithdrawable -= fromNotWithdrawable;
        w.withdrawable -= amount - fromNotWithdrawable;
        write(w, what, -amount);
    }

    /** Puts the amount (fen) into the withdrawable money and writes it in the statement (a top-up). */
    public synchronized void credit(int uid, int amount, String what) {
        Wallet w = wallet(uid);
        w.withdrawable += amount;
        write(w, what, amount);
    }

    /** Puts the amount (fen) into the gift money and writes it in the statement. */
    public synchronized void gift(int uid, int amount, String what) {
        Wallet w = wallet(uid);
        w.gift += amount;
        write(w, what, amount);
    }

    private static void write(Wallet w, String what, int amount) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("moneyStatementStr", what);
        line.put("money", amount / 100.0);
        line.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        w.statement.add(0, line);
    }

    /** One page (from 1) of the statement as BillsModel. */
    synchronized Map<String, Object> statement(int uid, int pageNum) {
        List<Map<String, Object>> lines = wallet(uid).statement;
        int from = Math.max(0, pageNum - 1) * PAGE_SIZE;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(lines.size(), from + PAGE_SIZE); i++) {
            page.add(new LinkedHashMap<>(lines.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rechargeList", page);
        return m;
    }

    private Wallet wallet(int uid) {
        return byUid.computeIfAbsent(uid, key -> new Wallet());
    }
}
