/*
 * Sends a uid and token to the token-check endpoint and passes a non-null string reply to the
 * view. Failures are only logged under this class's simple name.
 */
package app.zc.com.web.presenter

import app.zc.com.base.BaseObserver
import app.zc.com.base.mvp.BasePresenterImpl
import app.zc.com.commons.utils.LogUtils
import app.zc.com.web.contract.WebContract

class WebPresenterImpl : BasePresenterImpl<WebContract.WebViewView>(), WebContract.WebViewPresenter {
    /**
     * This is the log tag used by the error handler below.
     */
    val tag = WebPresenterImpl::class.simpleName

    override fun requestCheckUidToken(uid: String, token: String) {
        val params = mapOf("uid" to uid, "token" to token)
        addDisposable(retrofitClient.getApiService().checkToken(encrypt(params)), object : BaseObserver<String>(view) {
            override fun onSuccess(t: String?) {
                // Null replies are dropped without telling the view.
                if (t != null)
                    getView().displayCheckUidToken(t)
            }

            override fun onError(msg: String?) {
                LogUtils.d(tag, msg)
            }
        })
    }
}
