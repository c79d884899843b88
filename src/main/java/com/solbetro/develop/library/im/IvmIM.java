package com.solbetro.develop.library.im;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;

import com.hyphenate.chat.EMClient;
import com.solbetro.develop.library.tools.VMTools;

/**
 * IM module start-up. The module registers no fragment; it keeps the application context for the
 * library's tools, starts the IM SDK, and loads the local conversations of an account that logs in
 * again automatically.
 */
public class IvmIM extends BaseAbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(IvmIM.class.getSimpleName(), "onCreate");
        initModelApplication(this);
        initModelApplicationData(this);
    }

    @Override
    public void initModelApplication(Application application) {
        VMTools.init(application);
        new IMServiceImpl().initIM(application);
        Log.d(IvmIM.class.getSimpleName(), "initModelApplication");
    }

    @Override
    public void initModelApplicationData(Application application) {
        // Unread counts are read from the local conversations, which are only there once loaded.
        if (new IMServiceImpl().isLoginIM()) {
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }
}
