/*
 * Pairs an empty view interface with an empty presenter interface that is typed to that view.
 */
package app.zc.com.services.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface ServiceContract {

    interface ServiceService extends IBaseView{

    }

    interface ServicePresenter extends IBasePresenter<ServiceService>{

    }

}
