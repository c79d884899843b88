/*
 * Maps the server's status codes for a city order onto the shared OrderContract codes and reports
 * kind 3, with fixed values for type (0) and data (null). Server and local numbers often differ,
 * so a raw server status must go through getStatus before it is compared with OrderContract
 * values.
 */
package app.zc.com.commons.contracts;

import app.zc.com.commons.inter.Order;

public class CityOrder implements Order {
    public CityOrder(){
        super();
    }

    public int getKind(){
        return 3;
    }

    //将服务端订单状态映射为本地订单状态
    @Override
    public int getStatus(int status){
        // Several server codes fold into one local state: 11, 15 and 16 all give PASSENGER_CANCEL
        // (15), and 36 and 37 both give DRIVER_DEPART (17). For example, server 30 returns
        // ORDER_PAID, which is 45, while server 45 returns DRIVER_CONFIRM_GET_OFF, which is 42.
        if(status==0){
            return OrderContract.WAITING_DRIVER;
        }else if(status==10){
            return OrderContract.SYSTEM_CANCEL;
        }else if(status==11){
            return OrderContract.PASSENGER_CANCEL;
        }else if(status==12){
            return OrderContract.PASSENGER_FORCE_DUTY_CANCEL;
        }else if(status==15){
            return OrderContract.PASSENGER_CANCEL;
        }else if(status==16){
            return OrderContract.PASSENGER_CANCEL;
        }else if(status==20){
            return OrderContract.REFUNDING;
        }else if(status==25){
            return OrderContract.REFUNDED;
        }else if (status==30){
            return OrderContract.ORDER_PAID;
        }else if (status==35){
            return OrderContract.DRIVER_GRAB;
        }else if (status==36){
            return OrderContract.DRIVER_DEPART;
        }else if (status==37){
            return OrderContract.DRIVER_DEPART;
        }else if (status==38){
            return OrderContract.DRIVER_ARRIVE;
        }else if (status==40){
            return OrderContract.PASSENGER_CONFIRM_GET_ON;
        }else if (status==45){
            return OrderContract.DRIVER_CONFIRM_GET_OFF;
        }else if (status==47){
            return OrderContract.PASSENGER_EVALUATE;
        }else if (status==50){
            return OrderContract.PASSENGER_EVALUATED;
        }
        // Any code not listed above, such as 13, yields DEFAULT_STATUS, which is -1.
        return OrderContract.DEFAULT_STATUS;
    }

    public int getType(int status){
        return 0;
    }

    public Object getData(){
        return null;
    }
}
