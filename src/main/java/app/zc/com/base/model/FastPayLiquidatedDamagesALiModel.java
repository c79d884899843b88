package app.zc.com.base.model;

/**
 * 支付宝支付违约金，data 为支付宝订单信息
 */
public class FastPayLiquidatedDamagesALiModel {

    private String data;

    public String getData() {
        return data;
    }
}
