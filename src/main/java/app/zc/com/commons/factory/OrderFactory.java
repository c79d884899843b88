/*
 * Singleton that builds Order implementations. Each public getter passes a fixed (kind, identity)
 * pair to one private switch and gets a new object back.
 */
package app.zc.com.commons.factory;

import app.zc.com.commons.contracts.CityOrder;
import app.zc.com.commons.contracts.FastOrder;
import app.zc.com.commons.contracts.HitchDriverOrder;
import app.zc.com.commons.contracts.HitchOrder;
import app.zc.com.commons.contracts.ShopOrder;
import app.zc.com.commons.inter.Order;

public class OrderFactory {

    private static OrderFactory orderFactory ;


    public static OrderFactory getInstance(){
        if ( orderFactory == null){
            synchronized ( OrderFactory.class){
                if (orderFactory == null){
                    orderFactory = new OrderFactory();
                }
            }
        }
        return orderFactory;
    }


    /**
     * kind selects the order type: 1 hitch, 2 fast, 3 shop, 4 city, and any other value falls back
     * to HitchOrder. identity is read only for kind 1, where 2007 yields HitchOrder and any other
     * value yields HitchDriverOrder.
     */
    private Order getOrder(int kind, int identity){
        switch (kind){
            case 1:
                if (identity == 2007 ){
                    return new HitchOrder();
                }else{
                    return new HitchDriverOrder();
                }
            case 2:
                return new FastOrder();
            case 3:
                return new ShopOrder();
            case 4:
                return new CityOrder();
            default:
                return new HitchOrder();
        }
    }

    public Order getHitchOrder(){
        return getOrder(1 , 2007);
    }

    public Order getHitchDriverOrder(){
        // The pair (1, 2006) is kind 1 with an identity other than 2007, so this returns a
        // HitchDriverOrder.
        return getOrder(1 , 2006);
    }


    public Order getFastOrder(){
        return getOrder(2 , 2007);
    }


    public Order getShopOrder(){
        return getOrder(3 , 2007);
    }


    public Order getCityOrder(){
        return getOrder(4 , 2007);
    }

}
