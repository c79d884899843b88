/*
 * Real-name verification contract: the presenter either fetches the current record or submits a
 * name and ID number, and the view receives either result through one display method.
 */
package app.zc.com.set.contract;

import app.zc.com.base.model.SetRealNameAuthModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * @Description: 实名认证
 **/
public interface SetRealNameAuthContract {
    //V层
    interface SetRealNameAuthView extends IBaseView {

        void displayRealNameAuth(SetRealNameAuthModel setRealNameAuthModel);
    }

    //P层
    interface SetRealNameAuthPresenter extends IBasePresenter<SetRealNameAuthContract.SetRealNameAuthView> {

        void requestRealNameAuthInfo(String uid, String token);

        void requestRealNameAuth(String uid, String token, String realName, String idCard);
    }
}
