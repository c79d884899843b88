package app.zc.com.personal.contract;

import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 更改手机号码结果
 */
public interface PersonalChangePhoneResultContract {

    /**
     * 更换电话-V
     */
    interface PersonalChangePhoneResultView extends IBaseView {
        /**
         * 手机号码变更情况
         */

        void displayChangePhoneResult(CheckApplyPhoneStatus phoneStatus);


    }

    /**
     * 更换电话-P
     */
    interface PersonalChangePhoneResultPresenter extends IBasePresenter<PersonalChangePhoneResultView> {

        //刷新手机号码变更情况
        void requestChangePhoneResult(String token, String userId);

    }
}
