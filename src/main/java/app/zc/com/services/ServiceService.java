/*
 * Abstract adapter for ICommonService in which every method shown is empty or returns a constant,
 * so a subclass such as ServiceServiceImpl overrides only the calls it supports and the rest do
 * nothing.
 */
package app.zc.com.services;

import android.content.Context;

import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnIMMessageListener;
import app.zc.com.commons.inter.OnLoginListener;

/**
 * @Description: 对外调用服务
 */
public abstract class ServiceService implements ICommonService {

    @Override
    public void initIM(Context applicationContext) {

    }

    @Override
    public boolean isLoginIM() {
        // Always reports not logged in unless overridden.
        return false;
    }

    @Override
    public void loginIM(String userId, String userSign, OnLoginListener onLoginListener) {

    }

    @Override
    public void logoutIM(String userId) {

    }

    @Override
    public void registerIMMessageReceiver() {

    }

    @Override
    public void setOnIMMessageListener(String userNo, OnIMMessageListener onIMMessageListener) {

    }

    @Override
    public void unRegisterIMMessageReceiver() {

    }

    @Override
    public int getUnReadMsgCount(String userNo) {
        // Always zero unread messages unless overridden.
        return 0;
    }

    @Override
    public void clearUnReadMsgCount(String userNo) {

    }

    @Override
    public void startService(Context applicationContext) {

    }

    @Override
    public void startMessageService(Context applicationContext) {

    }

    @Override
    public void startDownloadService(Context context, int downloadKind, String url) {

    }

    @Override
    public void startUDeskService() {

    }

    @Override
    public void signUp(String userNick, String userAvatarUrl) {

    }
}
