/*
 * Fetches paged notifications and region-filtered activities for the notify-content view. Each
 * request builds a parameter map, passes it through encrypt to the API call, and registers the
 * resulting subscription with addDisposable. A non-null list is then forwarded to the view.
 */
package app.zc.com.web.presenter

import app.zc.com.base.BaseObserver
import app.zc.com.base.model.NotifyModel
import app.zc.com.base.model.WebActivity
import app.zc.com.base.mvp.BasePresenterImpl
import app.zc.com.web.contract.WebNotifyContentContract

class WebNotifyContentPresenterImpl: BasePresenterImpl<WebNotifyContentContract.WebNotifyContentView>(), WebNotifyContentContract.WebNotifyContentPresenter {
    override fun requestNotifies(uid: String, token: String, page: Int) {
        // The page argument is sent under the key pageNum.
        val params = mapOf("uid" to uid, "token" to token, "pageNum" to page)
        addDisposable(retrofitClient.getApiService().getMessages(encrypt(params)), object : BaseObserver<List<NotifyModel>>(view) {
            override fun onSuccess(t: List<NotifyModel>?) {
                // A null result skips the view call, so the view never receives null.
                if (t != null) {
                    getView().displayNotifies(t)
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }

    override fun requestActivities(uid: String, token: String, adCode: String, page: Int) {
        // The adCode argument is sent under the key regionCode.
        val params = mapOf("uid" to uid, "token" to token, "regionCode" to adCode, "pageNum" to page)
        addDisposable(retrofitClient.getApiService().getActivities(encrypt(params)), object : BaseObserver<List<WebActivity>>(view) {
            override fun onSuccess(t: List<WebActivity>?) {
                if (t != null) {
                    getView().displayActivities(t)
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }
}
