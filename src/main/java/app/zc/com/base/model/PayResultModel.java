package app.zc.com.base.model;

/**
 * 快车支付结果
 */
public class PayResultModel {
}
