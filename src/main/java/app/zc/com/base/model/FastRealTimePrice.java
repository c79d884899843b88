package app.zc.com.base.model;

/**
 * 快车行程中的实时费用（cost 单位为分）
 */
public class FastRealTimePrice {

    private int cost;

    public int getCost() {
        return cost;
    }
}
