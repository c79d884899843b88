/*
 * Tag strings for the app's fragments, each value distinct from the others. A field name does not
 * always match its value; for example, orderFramment holds "OrderFragment" and findFramment holds
 * "FindFragment".
 */
package app.zc.com.commons.contracts;

public class FragmentContract {
    //首页
    public static final String homeFragment="HomeFragment";

    public static final String takeTaxiHomeFragment="TakeTaxiHomeFragment";

    //出租车
    public static final String taxiFragment="TaxiFragment";

    //顺风车
    public static final String hitchFragment="HitchFragment";

    //快车
    public static final String fastFragment="FastFragment";

    //城际
    public static final String intercityFragment="IntercityFragment";

    //商城
    public static final String shopFragment="ShopFragment";

    //订单
    public static final String orderFramment="OrderFragment";

    //发现
    public static final String findFramment="FindFragment";

    //我的
    public static final String mineFragment="MineFragment";
}
