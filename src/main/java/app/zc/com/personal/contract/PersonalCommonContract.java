/*
 * Shared base view for personal screens, adding a savePersonInfo callback that PassLoginView
 * inherits.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.IBaseView;

/**
 * 个人界面基本契约接口
 */

public interface PersonalCommonContract {

    interface PersonalCommonView extends IBaseView {
        void savePersonInfo(UserInfoModel infoModel);
    }

}
