/*
 * Declares an empty view and presenter pair for the settings home screen; neither adds methods to
 * its base interface.
 */
package app.zc.com.set.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface SetHomeContract {
        //V层
        interface SetHomeView extends IBaseView {

        }

        //P层
        interface SetHomePresenter extends IBasePresenter<SetHomeView> {

        }
}
