/*
 * Application hook that, after the base onCreate, registers a new OrderFragment instance with the
 * IFragmentsImpl singleton under the key "OrderFragment".
 */
package com.hl.newhome.fragment;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

public class NewOrder extends BaseAbstractApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(NewOrder.class.getSimpleName(), "onCreate");
        // Registration runs after super.onCreate, and the data hook that follows does nothing
        // here.
        initModelApplication(this);
        initModelApplicationData(this);
    }


    @Override
    public void initModelApplication(Application context) {
        IFragmentsImpl.getInstance().addFragment("OrderFragment", OrderFragment.newInstance());
        Log.d("newfind---->>>>", "initModelApplication");
    }


    @Override
    public void initModelApplicationData(Application context) {

    }
}
