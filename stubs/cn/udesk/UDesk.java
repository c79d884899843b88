/* Stand-in for the Udesk customer-service SDK (not served on Maven here): the module entry that
 * app.zc.com.commons.contracts.ApplicationContract starts by class name. */
package cn.udesk;

import android.app.Application;

import app.zc.com.base.BaseAbstractApplication;

/**
 * Created by reflection (public no-argument constructor) only to run the two init hooks; it keeps
 * the application context for the customer-service screens.
 */
public class UDesk extends BaseAbstractApplication {

    @Override
    public void initModelApplication(Application application) {
        UdeskChatStore.init(application);
    }

    @Override
    public void initModelApplicationData(Application application) {
    }
}
