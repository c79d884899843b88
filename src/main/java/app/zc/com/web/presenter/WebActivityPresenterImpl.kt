/*
 * Gives the activity-page view a presenter with only the base class's behaviour.
 */
package app.zc.com.web.presenter

import app.zc.com.base.mvp.BasePresenterImpl
import app.zc.com.web.contract.WebActivityContract

class WebActivityPresenterImpl: BasePresenterImpl<WebActivityContract.WebActivityView>(), WebActivityContract.WebActivityPresenter {
}
