/*
 * Maps the server's passenger-side hitch order codes onto OrderContract codes, reports kind 4 and
 * returns null data. A server number can map differently from the driver side: here 45 gives
 * ARRIVED_END_LOCATION (40), while HitchDriverOrder maps it to DRIVER_CONFIRM_GET_OFF (42).
 */
package app.zc.com.commons.contracts;

import app.zc.com.commons.inter.Order;

public class HitchOrder implements Order {
    public HitchOrder(){
        super();
    }

    @Override
    public int getKind(){
        return 4;
    }

    //将服务端订单状态映射为本地订单状态
    @Override
    public int getStatus(int status){
        if(status==0){
            return OrderContract.WAITING_DRIVER;
        }else if(status==10 || status==5){
            return OrderContract.SYSTEM_CANCEL;
        }else if(status==15){
            return OrderContract.PASSENGER_CANCEL;
        }else if(status==16){
            return OrderContract.DRIVER_GRAB;
        }else if(status==31){
            return OrderContract.DRIVER_DEPART;
        }else if(status==40){
            return OrderContract.DEPARTING;
        }else if(status==45){
            return OrderContract.ARRIVED_END_LOCATION;
        }else if(status==47){
            return OrderContract.PASSENGER_CONFIRM_GET_OFF;
        }else if(status==30){
            return OrderContract.ORDER_PAID;
        }else if(status==33){
            return OrderContract.DRIVER_ARRIVE;
        }else if (status==50){
            return OrderContract.PASSENGER_EVALUATED;
        }
        // Unlisted codes, such as 20, give the literal -1, which equals DEFAULT_STATUS.
        return -1;
    }

    @Override
    public int getType(int status){
        // Only 2 gives CITY; any other value gives INTER_CITY.
        if(status==2){
            return OrderContract.CITY;
        }else {
            return OrderContract.INTER_CITY;
        }
    }

    @Override
    public Object getData() {
        return null;
    }
}
