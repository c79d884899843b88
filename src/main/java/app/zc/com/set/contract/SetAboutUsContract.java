/*
 * About-us contract: the view receives a version-update model, and the presenter checks for an
 * update given a type and a version string.
 */
package app.zc.com.set.contract;

import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface SetAboutUsContract {
    //V层
    interface SetAboutUsView extends IBaseView {

        void displayVersionUpdate(MainVersionUpdateModel mainVersionUpdateModel);
    }

    //P层
    interface SetAboutUsPresenter extends IBasePresenter<SetAboutUsContract.SetAboutUsView> {

        void requestCheckVersionUpdate(int type, String version);
    }
}
