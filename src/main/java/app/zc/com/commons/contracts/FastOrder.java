/*
 * Maps the server's status codes for a fast order onto OrderContract codes and reports kind 1;
 * getType and getData return fixed 0 and null. Every listed server code equals its local value,
 * for example 16 gives DRIVER_GRAB (16) and 45 gives ORDER_PAID (45), so the mapping mainly
 * screens out unknown codes.
 */
package app.zc.com.commons.contracts;

import app.zc.com.commons.inter.Order;

public class FastOrder implements Order{
    public FastOrder(){
        super();
    }

    @Override
    public int getKind(){
        return 1;
    }

    //将服务端订单状态映射为本地订单状态
    @Override
    public int getStatus(int status){
        if(status==0){
            return OrderContract.WAITING_DRIVER;
        }else if(status==5){
            return OrderContract.DRIVER_CANCEL;
        }else if(status==10){
            return OrderContract.SYSTEM_CANCEL;
        }else if(status==12){
            return OrderContract.PASSENGER_FORCE_DUTY_CANCEL;
        }else if(status==15){
            return OrderContract.PASSENGER_CANCEL;
        }else if (status==16){
            return OrderContract.DRIVER_GRAB;
        }else if (status==17){
            return OrderContract.DRIVER_DEPART;
        }else if (status==18){
            return OrderContract.DRIVER_ARRIVE;
        }else if (status==20){
            return OrderContract.PASSENGER_CONFIRM_GET_ON;
        }else if (status==30){
            return OrderContract.DEPARTING;
        }else if(status==40){
            return OrderContract.ARRIVED_END_LOCATION;
        }else if (status==45){
            return OrderContract.ORDER_PAID;
        }else if (status==50){
            return OrderContract.PASSENGER_EVALUATED;
        }

        // Unlisted codes, such as 25, return the literal -1, which is the same value as
        // DEFAULT_STATUS.
        return -1;
    }

    public int getType(int status){
        return 0;
    }

    @Override
    public Object getData() {
        return null;
    }
}
