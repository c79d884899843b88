package app.zc.com.base.inter;

/**
 * <p>
 * 支付回调
 */
public interface OnPayListener {

    /**
     * 支付认证回调
     *
     * @param payType 支付类型
     * @param code    支付状态
     */
    void onPay(int payType, int code);
}
