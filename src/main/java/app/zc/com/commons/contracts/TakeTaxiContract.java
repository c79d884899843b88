/*
 * Ride kind codes: HITCH 1, FAST 2, SHOP 3, CITY 4, TAXI 202.
 */
package app.zc.com.commons.contracts;

public class TakeTaxiContract {

    //顺风车
    public static final int HITCH=1;

    //快车
    public static final int FAST=2;

    //商城
    public static final int SHOP=3;

    //城市间
    public static final int CITY=4;

    //出租车
    public static final int TAXI=202;
}
