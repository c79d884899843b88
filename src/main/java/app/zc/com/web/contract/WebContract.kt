/*
 * Declares a presenter that checks a uid and token, and a view that receives the resulting string.
 */
package app.zc.com.web.contract

import app.zc.com.base.mvp.IBasePresenter
import app.zc.com.base.mvp.IBaseView

interface WebContract {
    interface WebViewPresenter: IBasePresenter<WebViewView> {
        fun requestCheckUidToken(uid: String, token: String)
    }

    interface WebViewView: IBaseView {
        fun displayCheckUidToken(phone: String)
    }
}
