/*
 * Presenter and view pair for changing a password. The presenter sends only the new password with
 * the token and user id, with no old password, unlike PersonalResetPasswordContract, and the view
 * receives a ResetPasswordModel.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 修改密码契约界面
 */
public interface PersonalModifyPasswordContract {

    interface PersonalModifyPasswordView extends IBaseView {
        //重设密码
        void displayResetPassword(ResetPasswordModel resetPasswordModel);
    }

    /**
     * 重设密码P
     */
    interface PersonalModifyPasswordPresenter extends IBasePresenter<PersonalModifyPasswordView> {
        /**
         * 重设密码
         *
         * @param token
         * @param userId
         * @param newPassword 修改后的密码
         */
        void requestResetPassword(String token, String userId, String newPassword);

    }
}
