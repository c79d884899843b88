package app.zc.com.base.model;

/**
 * 提现页绑定的支付宝账户和钱包余额（walletMoney 单位为分）
 */
public class AliAccountModel {

    private String aliName;
    private String aliNumber;
    private int walletMoney;

    public String getAliName() {
        return aliName;
    }

    public String getAliNumber() {
        return aliNumber;
    }

    public int getWalletMoney() {
        return walletMoney;
    }
}
