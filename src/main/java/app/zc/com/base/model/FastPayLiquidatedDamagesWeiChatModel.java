package app.zc.com.base.model;

/**
 * 微信支付违约金，data 为微信支付订单
 */
public class FastPayLiquidatedDamagesWeiChatModel {

    private WeiChatModel data;

    public WeiChatModel getData() {
        return data;
    }
}
