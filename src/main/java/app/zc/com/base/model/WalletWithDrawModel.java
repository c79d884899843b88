package app.zc.com.base.model;

/**
 * 提现结果
 */
public class WalletWithDrawModel {
}
