/*
 * Declares a presenter and view pair with no members of their own; the presenter is typed through
 * IBasePresenter to this view.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:日约-包车详情
 */

public interface IntercityOrderDetailContract {
    interface IntercityOrderDetailPresenter extends IBasePresenter<IntercityOrderDetailView> {
    }

    interface IntercityOrderDetailView extends IBaseView {
    }
}
