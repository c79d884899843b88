/*
 * Declares a presenter and view pair with no members of their own, binding the presenter's generic
 * view type to this view.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:包车订单提交
 */

public interface IntercitySubmitOrderContract {
    interface IntercitySubmitOrderPresenter extends IBasePresenter<IntercitySubmitOrderView> {
    }

    interface IntercitySubmitOrderView extends IBaseView {
    }
}
