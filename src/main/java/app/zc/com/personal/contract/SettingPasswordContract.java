/*
 * Presenter and view pair for setting a password: requestResetPassword takes a token, an int type
 * and the new password, with no user id, and the view receives a ResetPasswordModel.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 设置密码的契约接口
 */

public interface SettingPasswordContract {


    interface SettingPasswordView extends IBaseView {
        //修改状态跳转
        void displayResetPassword(ResetPasswordModel resetPasswordModel);
    }

    interface SettingPasswordPresenter extends IBasePresenter<SettingPasswordView> {
        /**
         * 重设密码
         *
         * @param token
         * @param type        类型
         * @param newPassword 新设置密码
         */
        void requestResetPassword(String token, int type, String newPassword);
    }
}
