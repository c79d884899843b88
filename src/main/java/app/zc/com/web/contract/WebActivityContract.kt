/*
 * Pairs a view and presenter that add nothing to the base MVP interfaces.
 */
package app.zc.com.web.contract

import app.zc.com.base.mvp.IBasePresenter
import app.zc.com.base.mvp.IBaseView

interface WebActivityContract {

    interface WebActivityPresenter: IBasePresenter<WebActivityView> {

    }

    interface WebActivityView: IBaseView {

    }
}
