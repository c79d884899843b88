/*
 * A presenter request carrying a token and user id pairs with a view callback that receives a
 * single HitchDriverInfo for display.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchDriverInfo;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface HitchDriverInfoContract {
    interface HitchDriverInfoView extends IBaseView {
        void displayDriverInfo(HitchDriverInfo driverInfo);
    }

    interface HitchDriverInfoPresenter extends IBasePresenter<HitchDriverInfoView> {
        void requestDriverInfo(String token, String userId);
    }
}
