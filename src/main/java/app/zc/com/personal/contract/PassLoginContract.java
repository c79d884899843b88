/*
 * Password login contract: the presenter logs in from phone, password, gps, area code and device
 * details, and the view, which also inherits savePersonInfo, stores gender, url, token and user
 * id.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;

/**
 * 密码登录p-v契约接口
 */
public interface PassLoginContract {

    /**
     * 密码登录V
     */
    interface PassLoginView extends PersonalCommonContract.PersonalCommonView {

        void saveProfile(int gender, String url, String token, String userId);
    }

    /**
     * 密码登录p
     */
    interface PassLoginPresenter extends IBasePresenter<PassLoginView> {
        void login(String phone, String password, String gps, String areaCode, String deviceId, String phoneMode);

    }
}
