/*
 * Application hook that, after the base onCreate, registers a new MineFragment instance with the
 * IFragmentsImpl singleton under the key "MineFragment".
 */
package com.hl.newhome.fragment;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

public class NewMine extends BaseAbstractApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(NewMine.class.getSimpleName(), "onCreate");
        // Registration runs after super.onCreate, and the data hook that follows does nothing
        // here.
        initModelApplication(this);
        initModelApplicationData(this);
    }


    @Override
    public void initModelApplication(Application context) {
        IFragmentsImpl.getInstance().addFragment("MineFragment", MineFragment.newInstance());
        Log.d("newfind---->>>>", "initModelApplication");
    }


    @Override
    public void initModelApplicationData(Application context) {

    }
}
