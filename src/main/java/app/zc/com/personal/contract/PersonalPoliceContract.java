/*
 * Presenter and view pair for the one-key alarm.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 一键报警P-V契约
 */
public interface PersonalPoliceContract {

    /**
     * 一键报警V
     */
    interface PersonalPoliceView extends IBaseView {
        //报警结果
        void disPlayOneKeyPoliceResult(String message);
    }

    /**
     * 一键报警P
     */
    interface PersonalPolicePresenter extends IBasePresenter<PersonalPoliceView> {
        /**
         * Sends the alarm for one order, with type and status passed as ints; the view gets back
         * only a message string.
         */
        void requestOneKeyPolice(String token, String userId, String orderId, int type, int status);
    }
}
