/*
 * Declares the view and presenter for paged notification and activity lists, where each presenter
 * request, once answered, hands its list to the matching display method.
 */
package app.zc.com.web.contract

import app.zc.com.base.model.NotifyModel
import app.zc.com.base.model.WebActivity
import app.zc.com.base.mvp.IBasePresenter
import app.zc.com.base.mvp.IBaseView

interface WebNotifyContentContract {
    interface WebNotifyContentView: IBaseView {
        fun displayNotifies(notifies: List<NotifyModel>)
        fun displayActivities(activities: List<WebActivity>)
    }

    interface WebNotifyContentPresenter: IBasePresenter<WebNotifyContentView> {
        fun requestNotifies(uid: String, token: String, page: Int)
        /**
         * The adCode argument is sent to the server as regionCode.
         */
        fun requestActivities(uid: String, token: String, adCode: String, page: Int)
    }
}
