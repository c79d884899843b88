/*
 * Wallet constants: request code 800 for adding a withdrawal account, plus string keys whose
 * values repeat their names.
 */
package app.zc.com.commons.contracts;

public interface WalletContract {

    //添加提现账户
    int ADD_WITH_DRAW_ACCOUNT=800;

    //微信充值
    String WEI_CHAT_TOP_UP="WEI_CHAT_TOP_UP";

    //支付宝充值
    String ALI_TOP_UP="ALI_TOP_UP";

    //提现金额
    String WITHDRAW_AMOUNT="WITHDRAW_AMOUNT";

    String WITHDRAW_DATE="WITHDRAW_DATE";


    String ACCOUNT="ACCOUNT";

    String ACCOUNT_NUMBER="ACCOUNT_NUMBER";
}
