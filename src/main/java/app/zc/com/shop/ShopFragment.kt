/*
 * Hosts the shop site in a WebView and decides what each link tap does based on a login flag.
 * initView builds the URL strings from the current token and sets up the WebView, and initLazyData
 * loads the token URL and asks the presenter to check uid and token. A successful check sets login
 * to true, and an error clears it. While logged in, taps on the four known shop pages stay here
 * after saved cookies are restored, and other links open a separate web screen. Logged-out taps
 * lead to login; cookies read when the token page finishes are saved to preferences for later
 * reuse.
 */
package app.zc.com.shop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import app.zc.com.base.mvp.BaseMvpLazyFragment
import app.zc.com.base.utils.PrefsUtil
import app.zc.com.commons.event.CommonEvent
import app.zc.com.commons.utils.LogUtils
import app.zc.com.commons.utils.StringUtil
import app.zc.com.commons.views.toasts.UIToast
import app.zc.com.shop.contract.ShopContract
import app.zc.com.shop.presenter.ShopPresenterImpl

import com.alibaba.android.arouter.launcher.ARouter

import de.greenrobot.event.Subscribe

import kotlinx.android.synthetic.main.fragment_shop.*

class ShopFragment : BaseMvpLazyFragment<ShopContract.ShopPresenter, ShopContract.ShopView>(), ShopContract.ShopView {
    // Rebuilt by initWebUrl before each load so it carries the token current at that moment.
    private var webUrl = ""//商城webView的Url
    // Prefix with no token value, so onPageFinished matches the entry page whatever token follows
    // it.
    private lateinit var shopInitIndex: String//初始化商城webView
    private lateinit var shopIndex: String//商城webView首页路径
    private lateinit var shopGoodClass: String//商城webView分类路径
    private lateinit var shopCar: String//商城购物车路径
    private lateinit var shopMineOrder: String//商城我的订单路径
    // Starts false, so every link tap goes to login until the presenter confirms uid and token.
    private var login = false//是否登录（标志位）
    private lateinit var jumpUrl: String//webView跳转url
    private lateinit var cookieManager: CookieManager//webView的cookie管理

    private fun initWebUrl() {
        webUrl = "https://shop.example/index.php?s=/wap&token=" + token
        shopInitIndex = "https://shop.example/index.php?s=/wap&token"
        shopIndex = "https://shop.example/index.php?s=/wap"
        shopGoodClass = "https://shop.example/index.php?s=/wap/goods/goodsclassificationlist"
        shopCar = "https://shop.example/index.php?s=/wap/goods/cart"
        shopMineOrder = "https://shop.example/index.php?s=/wap/member/index"
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_shop
    }

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        initWebUrl()
        initWebView()
        registerEventBus()
    }

    // Skips the token check when uid or token is empty, which leaves login false.
    override fun initLazyData() {
        if (shopWebView != null) {
            initWebUrl()
            shopWebView.loadUrl(webUrl)
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token) && presenter != null) {
                presenter.requestCheckUidToken(uid, token)
            }
        }
    }

    override fun initPresenter(): ShopContract.ShopPresenter {
        presenter = ShopPresenterImpl()
        return presenter
    }

    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        if (shopWebView != null) {
            // Must be assigned before cacheCookie or syncCookie run, since both use it directly;
            // they are only reached from the client installed below.
            cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true) // 设置是否允许将cookie发送到WebView
            cookieManager.setAcceptThirdPartyCookies(shopWebView, true)//accept third-party cookies
            cookieManager.acceptThirdPartyCookies(shopWebView)
            val webSettings = shopWebView.settings
            webSettings?.javaScriptEnabled = true//JS支持
            webSettings!!.textZoom = 100//WebView字体大小默认系统缩放为100%
            shopWebView!!.settings.setSupportZoom(false)//不支持缩放
            shopWebView!!.settings.setSupportMultipleWindows(false)//不支持多窗口
            shopWebView!!.addJavascriptInterface(JSToHt(), "toHt")
            val webViewClient = object : WebViewClient() {
                // Returning false lets the WebView load the page itself, while returning true
                // cancels it. Every case except a logged-in tap on a known shop page ends in true,
                // so those navigations stay out of this WebView.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    jumpUrl = url
                    if (login) {//已登录
                        // Compared as exact strings, so a shop page with any extra query parameter
                        // is treated as another page and opens in the separate screen.
                        if (jumpUrl != shopIndex && jumpUrl != shopGoodClass && jumpUrl != shopCar && jumpUrl != shopMineOrder) {//当前跳转页面非商城首页、商城分类、购物车、我的订单,进入自己的shopWeb
                            goToWeb(jumpUrl)
                        } else {//当前跳转页面为商城首页、商城分类、购物车、我的订单,进入已有的商城webView
                            syncCookie(jumpUrl)
                            return false
                        }
                    } else {//未登录跳转至app登录页面
                        goToLogin()
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // For example, a finished URL of shopInitIndex followed by "=abc" starts with
                    // the prefix, so its cookies are cached and the token is checked again.
                    if (url != null && url.startsWith(shopInitIndex)) {
                        cacheCookie(url)
                        if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token) && presenter != null) {
                            presenter.requestCheckUidToken(uid, token)
                        }
                    }
                    LogUtils.d("onPageFinished  ", url)
                }
            }
            shopWebView.webViewClient = webViewClient
        }

    }

    private fun goToLogin() {
        if (activity != null) {
            UIToast.showStyleToast(activity!!, getText(R.string.res_login_info_is_invalidate))
            ARouter.getInstance().build("/personalCenter/LoginTypeActivity").withString("userPhone", PrefsUtil.getString(activity as Context, "userPhone")).navigation()
        }
    }

    // Only URLs on the two listed hosts are routed, and others are dropped, yet true is returned
    // in both cases.
    fun goToWeb(url: String): Boolean {
        if ((url.startsWith("https://shop.example") || url.startsWith("https://partner.example")) && activity != null && !StringUtil.isEmpty(url)) {
            ARouter.getInstance().build("/web/WebContentActivity").withString("webUrl", url).withInt("webKind", 900).navigation()
        }
        return true
    }

    private fun cacheCookie(url: String) {
        if (activity != null) {
            // getCookie gives all cookies for the URL as one semicolon-separated string, which
            // syncCookie later splits apart.
            val cookieStr = cookieManager.getCookie(url)
            PrefsUtil.setString(activity as Context, "shopCookieStr", cookieStr)
        }
    }

    private fun syncCookie(url: String) {
        if (activity != null && StringUtil.isNotEmpty(PrefsUtil.getString(activity as Context, "shopCookieStr"))) {
            val cookie = PrefsUtil.getString(activity as Context, "shopCookieStr")
            if (StringUtil.isNotEmpty(cookie)) {
                // Splits the saved string back into single name=value pairs because setCookie
                // takes one cookie per call. flush then writes them to persistent storage.
                for (ck in cookie.split(";")) {
                    cookieManager.setCookie(url, ck)
                }
                cookieManager.flush()
            }
        }
    }

    override fun displayCheckUidToken(phone: String) {
        login = true//已登录（uid和token有效）
        initUidAndTokenAndAdCode()
    }

    // Any error reported by the presenter clears the login flag, not only a failed token check.
    override fun showError(msg: String?) {
        super.showError(msg)
        login = false//未登录
    }

    @Subscribe
    fun receiveLoginEvent(commonEvent: CommonEvent<*>) {
        when (commonEvent.id) {
            2062//登录成功通知
            -> {
                // The ids are refreshed before initWebUrl so the rebuilt URL carries the new
                // token.
                initUidAndTokenAndAdCode()
                initWebUrl()
                if (shopWebView != null) {
                    shopWebView!!.loadUrl(webUrl)//登录成功重新加载shopWeb
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in initView so no events arrive after the fragment is
        // destroyed.
        unregisterEventBus()
    }

    // Registered under the name "toHt", so page script can call sendToken to start a fresh uid and
    // token check.
    open inner class JSToHt {
        @JavascriptInterface
        fun sendToken() {
            presenter.requestCheckUidToken(uid, token)
        }
    }

    companion object {

        fun newInstance(): ShopFragment {
            return ShopFragment()
        }
    }
}
