/*
 * Maps the server's driver-side hitch order codes onto OrderContract codes. getKind returns 4, the
 * same as HitchOrder, and getData returns null. Server 0 here means WAITING_PASSENGER (1), not
 * WAITING_DRIVER.
 */
package app.zc.com.commons.contracts;

import app.zc.com.commons.inter.Order;

public class HitchDriverOrder implements Order {
    public HitchDriverOrder(){
        super();
    }

    @Override
    public int getKind(){
        return 4;
    }

    //将服务端订单状态映射为本地订单状态
    @Override
    public int getStatus(int status){
        // For example, server 30 gives ORDER_PAID (45), server 40 gives DEPARTING (30) and server
        // 50 gives ORDER_FINISHED (55); unlisted codes give DEFAULT_STATUS (-1).
        if(status==0){
            return OrderContract.WAITING_PASSENGER;
        }else if(status==10){
            return OrderContract.SYSTEM_CANCEL;
        }else if(status==15){
            return OrderContract.PASSENGER_CANCEL;
        }else if(status==16){
            return OrderContract.DRIVER_GRAB;
        }else if(status==30){
            return OrderContract.ORDER_PAID;
        }else if(status==31){
            return OrderContract.DRIVER_DEPART;
        }else if(status==33){
            return OrderContract.DRIVER_ARRIVE;
        }else if(status==40){
            return OrderContract.DEPARTING;
        }else if(status==45){
            return OrderContract.DRIVER_CONFIRM_GET_OFF;
        }else if(status==50){
            return OrderContract.ORDER_FINISHED;
        }
        return OrderContract.DEFAULT_STATUS;
    }

    @Override
    public int getType(int status){
        // Only 2 yields CITY (200); every other value, including 0 or a negative number, yields
        // INTER_CITY (201).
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
