/*
 * Once the base application's onCreate has run, hands a new ShopFragment to the IFragmentsImpl
 * singleton under the key "ShopFragment", then calls the data-initialization hook, which does
 * nothing here.
 */
package app.zc.com.shop;

import android.app.Application;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.impl.IFragmentsImpl;

public class Shop extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        IFragmentsImpl.getInstance().addFragment("ShopFragment", ShopFragment.Companion.newInstance());
    }

    @Override
    public void initModelApplicationData(Application application) {

    }
}
