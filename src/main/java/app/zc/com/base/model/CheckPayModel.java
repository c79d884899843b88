package app.zc.com.base.model;

/**
 * 违约金支付结果查询
 */
public class CheckPayModel {
}
