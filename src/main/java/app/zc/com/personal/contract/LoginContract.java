/*
 * Pairs a login view with its presenter: checkRegister takes a phone number, and the view receives
 * an int code through checkResult.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface LoginContract {
    /**
     * 登录界面
     */
    interface LoginView extends IBaseView {
        //检查是否注册
        void checkResult(int code);

    }

    /**
     * 登录Presenter
     */
    interface LoginPresenter extends IBasePresenter<LoginView> {
        void checkRegister(String phone);
    }
}
