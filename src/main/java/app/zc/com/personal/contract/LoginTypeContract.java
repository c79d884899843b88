/*
 * Presenter and view pair for WeChat login. loginByWechat sends the profile fields as strings, and
 * the view receives either a LoginTypeModel or an error message.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface LoginTypeContract {
    /**
     * 登录界面
     */
    interface LoginTypeView extends IBaseView {
        //微信登录
        void resultLoginByWechat(LoginTypeModel model);

        void loginByWechatError(String message);
    }

    /**
     * 登录Presenter
     */
    interface LoginTypePresenter extends IBasePresenter<LoginTypeView> {
        //微信登录
        void loginByWechat(String openId, String unionId, String nickname, String headImgUrl, String sex, String city);

    }
}
