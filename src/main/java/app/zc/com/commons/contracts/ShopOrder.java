/*
 * An Order whose methods all return fixed values: kind 0, DEFAULT_STATUS for every input status,
 * type 0 and null data.
 */
package app.zc.com.commons.contracts;

import app.zc.com.commons.inter.Order;

public class ShopOrder implements Order {
    public ShopOrder(){
        super();
    }

    public int getKind(){
        return 0;
    }

    public int getStatus(int status){
        return OrderContract.DEFAULT_STATUS;
    }

    public int getType(int status){
        return 0;
    }

    public Object getData(){
        return null;
    }
}
