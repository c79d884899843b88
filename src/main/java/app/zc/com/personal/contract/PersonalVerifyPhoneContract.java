/*
 * Empty view and presenter pair for phone verification, declaring nothing beyond the base MVP
 * interfaces.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface PersonalVerifyPhoneContract {

    /**
     * 更换电话-V
     */
    interface PersonalVerifyPhoneView extends IBaseView {

    }

    /**
     * 更换电话-P
     */
    interface PersonalVerifyPhonePresenter extends IBasePresenter<PersonalVerifyPhoneView> {
    }
}
