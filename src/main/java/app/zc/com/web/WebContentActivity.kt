/*
 * Shows a web page in a WebView and adjusts the toolbar, cookies, payment links and file picking
 * around it. initView injects webUrl, webTitle and webKind, lets webKind choose the toolbar setup,
 * and runs initWebView before the URL loads. The WebViewClient sends payment-scheme links to
 * outside apps; for every other URL it records the URL in urlTemp and restores stored cookies. The
 * chrome client is set only when no title was passed; it fills the title and sends file-chooser
 * requests through startActivityForResult to onActivityResult. The presenter's uid/token check
 * answers through displayCheckUidToken, and onDestroy unregisters the keyboard listener and drops
 * any pending payment message.
 */
package app.zc.com.web

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import app.zc.com.base.inter.OnNegativeClickListener
import app.zc.com.base.inter.OnPermissionRequestListener
import app.zc.com.base.inter.OnPositiveClickListener
import app.zc.com.base.mvp.BaseMvpAppCompatActivity
import app.zc.com.base.utils.PermissionUtil
import app.zc.com.base.utils.PrefsUtil
import app.zc.com.commons.contracts.ConstantContract
import app.zc.com.commons.inter.ICommonService
import app.zc.com.commons.utils.LogUtils
import app.zc.com.commons.utils.PhoneUtils
import app.zc.com.commons.utils.SoftInputUtil
import app.zc.com.commons.utils.StringUtil
import app.zc.com.commons.utils.WeakHandler
import app.zc.com.commons.views.CommonDialog
import app.zc.com.web.contract.WebContract.WebViewPresenter
import app.zc.com.web.contract.WebContract.WebViewView
import app.zc.com.web.interaction.WebJavascriptInterface
import app.zc.com.web.presenter.WebPresenterImpl

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.utils.DeviceConfigInternal

import kotlinx.android.synthetic.main.activity_web.*

import net.qiujuer.genius.ui.widget.Button

import kotlin.jvm.JvmField

/**
 * ARouter navigates to this activity by this path; the Autowired fields below are filled only when
 * inject runs in initView.
 */
@Route(path = "/web/WebContentActivity")
class WebContentActivity : BaseMvpAppCompatActivity<WebViewPresenter, WebViewView>(), WebViewView, View.OnClickListener {

    private val tag: String = WebContentActivity::class.java.simpleName
    /**
     * URL loaded at the end of initView; stays empty when the caller passes none.
     */
    @Autowired
    @JvmField
    var webUrl: String = ""

    /**
     * Shown as the title for kind 902; when empty, initView installs the chrome client so the
     * page's own title fills the toolbar.
     */
    @Autowired
    @JvmField
    var webTitle: String = ""

    /**
     * Picks the setup branch in initView; the default 900 adds the UA suffix, the toHt bridge and
     * the token check. Values other than 900–903 get no close button or title, but the URL still
     * loads.
     */
    @Autowired
    @JvmField
    var webKind: Int = 900

    //注入 cookie
    private lateinit var cookieManager: CookieManager
    private var softKeyBoardHeight: Int = 0
    /**
     * Set only in shouldOverrideUrlLoading, so it stays empty until the first navigation passes
     * through there, and until then the keyboard listener never moves the WebView.
     */
    private var urlTemp: String = ""

    /**
     * lateinit: onActivityResultAboveL assumes openFileChooseImageForAndroid stored a callback
     * before the chooser result arrived.
     */
    private lateinit var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>
    /**
     * Assigned in initWebView before the clients that read it are attached; syncCookie and
     * onPageFinished match URLs against it.
     */
    private lateinit var haiBaoSidePrefix: String
    private lateinit var shopPrefix: String

    /**
     * Built with the activity, so sendALIPayMessage can queue links from the first navigation
     * onward.
     */
    private var payHandler = PayHandler()

    override fun getRootLayoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * Stores the new presenter in the base field and returns the same object as the contract type.
     */
    override fun initPresenter(): WebViewPresenter {
        presenter = WebPresenterImpl()
        return presenter as WebViewPresenter
    }

    /**
     * The left button goes through onClick, which steps back in history before it finishes.
     */
    override fun initBarView() {
        setStatusBarColor(R.color.res_md_white)
        mResToolBarLeftButton.visibility = View.VISIBLE
        mResToolBarLeftButtonIcon.visibility = View.VISIBLE
        mResToolBarLeftButton.setOnClickListener(this)
    }

    /**
     * Toolbar关闭图标
     */
    private fun showClose(){
        // The side button finishes the activity through onClick, whatever the history.
        mResToolBarLeftSideButtonIcon.visibility = View.VISIBLE
        mResToolBarLeftSideButton.visibility = View.VISIBLE
        mResToolBarLeftSideButton.setOnClickListener(this)
    }

    /**
     * 帮助按钮布局
     */
    private fun showHelpButtonLayout(){
        // Used only for kind 901: the online button leads to goToOnlineCustomer, the phone button
        // to the contactCustomer dialog.
        val helpButtonLayout: ConstraintLayout = findViewById(R.id.webHelpButtonLayout) as ConstraintLayout
        helpButtonLayout.visibility = View.VISIBLE
        val onlineButton: Button = findViewById(R.id.webHelpOnlineButton) as Button
        onlineButton.setOnClickListener(this)
        val phoneButton: Button = findViewById(R.id.webHelpPhoneButton) as Button
        phoneButton.setOnClickListener(this)
    }

    /**
     * Order matters: inject must run before webKind and webUrl are read, and initWebView must run
     * before loadUrl so the first load gets the settings, clients and JavaScript bridge.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //必须调用此方法来注入参数
        ARouter.getInstance().inject(this)
        initWebView()
        when (webKind) {
            // Kind 900 appends an app mark to the user agent, exposes JSToHt as "toHt" and starts
            // a uid/token check whose answer returns through displayCheckUidToken.
            900 -> {
                showClose()
                //在 UA 中追加应用标识
                webWebView.settings.userAgentString = "${webWebView.settings.userAgentString};demorides"

                //JS调用原生界面方法
                webWebView.addJavascriptInterface(JSToHt(), "toHt")
                //检查token
                presenter.requestCheckUidToken(uid, token)
            }
            // Fixed help title plus the help button bar at the bottom.
            901 -> {
                showClose()
                mResToolBarCommonTitle.visibility = View.VISIBLE
                mResToolBarCommonTitle.text = getText(R.string.res_help)
                //帮助底下的按钮布局
                showHelpButtonLayout()
            }
            // The title comes from the caller's webTitle.
            902 -> {
                showClose()
                mResToolBarCommonTitle.visibility = View.VISIBLE
                mResToolBarCommonTitle.text = webTitle
            }
            // Fixed brokerage title, with no extra buttons.
            903 -> {
                showClose()
                mResToolBarCommonTitle.visibility = View.VISIBLE
                mResToolBarCommonTitle.text = getText(R.string.res_my_brokerage)
            }
        }
        //load webUrl
        webWebView.loadUrl(webUrl)
        // The chrome client is set only here, so when a title is passed, page titles and
        // file-chooser requests are not handled by this class.
        if (StringUtil.isEmpty(webTitle)) {
            getTitleFromHtml()
        }

        //监听键盘隐藏与显示，跟随键盘位置。
        SoftInputUtil.getInstance().registerSoftInputChangedListener(this, object : SoftInputUtil.OnSoftInputChangedListener {
            // Runs on each keyboard change, and visibility picks the direction. For a reported
            // height of 800, showing moves the WebView to y = -800, and hiding moves it to y =
            // +softHeight as reported for that change.
            override fun onSoftInputChanged(softHeight: Int) {
                if (SoftInputUtil.getInstance().isSoftInputVisible((this@WebContentActivity))) {
                    LogUtils.d(tag, "弹出键盘")
                    // The prefix check leaves every other page where it is.
                    if (StringUtil.isNotEmpty(urlTemp) && urlTemp.startsWith("http://cs.chatvendor.example/webchat")) { //仅对该页面生效
                        windowUpGlideAnimation(webWebView.y, -softHeight.toFloat())
                    }
                } else {
                    LogUtils.d(tag, "隐藏键盘")
                    if (StringUtil.isNotEmpty(urlTemp) && urlTemp.startsWith("http://cs.chatvendor.example/webchat")) { //仅对该页面生效
                        windowUpGlideAnimation(webWebView.y, softHeight.toFloat())
                    }
                }
            }
        })
    }

    /**
     * Animates the WebView's absolute y from start to end over 200 ms. Each frame writes the value
     * straight to y, so endHeight is a target position, not an offset.
     */
    private fun windowUpGlideAnimation(startHeight: Float, endHeight: Float) {
        val animator = ValueAnimator.ofFloat(startHeight, endHeight)
        animator.duration = 200
        animator.addUpdateListener { animation ->
            webWebView.y = animation.animatedValue as Float
        }
        animator.start()
    }

    /**
     * The phone argument is not read. The token goes into getUserCodeCallBack only while the
     * current page has the same host as webUrl, so a page reached on another host gets no call.
     */
    override fun displayCheckUidToken(phone: String) {
        // 调用js中的函数：getUserCodeCallBack()，传入 token
        val pageUrl = webWebView.url
        if (pageUrl != null && Uri.parse(pageUrl).host == Uri.parse(webUrl).host) {
            webWebView.loadUrl("javascript:getUserCodeCallBack('$token')")
        }
    }

    /**
     * 监听返回键：页面可后退则后退，否则关闭界面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns true after going back or finishing, which consumes it; other keys
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webWebView.canGoBack()) {
            webWebView.goBack()//点击返回上一页面
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    /**
     * 供 H5 页面调用，重新校验 uid 与 token
     */
    open inner class JSToHt {
        /**
         * The page calls toHt.sendToken() only for kind 900; it repeats the presenter check, and
         * the answer arrives again through displayCheckUidToken.
         */
        @JavascriptInterface
        fun sendToken() {
            presenter.requestCheckUidToken(uid, token)
        }
    }

    /**
     * 弹出对话框：是否需要先去安装支付宝
     */
    fun showNoInstallAliPayDialog(url: String) {
        // The right button is hidden, so the only action is a dismiss-only button; the url
        // argument is not used in the dialog.
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(getString(R.string.res_your_phone_do_not_install_ali_app_please_after_install_retry))
                .setRightButtonHide(true)
                .setOnNegativeClickListener(R.string.res_got_it, object : OnNegativeClickListener<CommonDialog> {
                    override fun onClick(dialog: CommonDialog, view: View) {
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * 弹出对话框：是否需要先去安装微信
     */
    fun showNoInstallWeiChatDialog(url: String) {
        // Shown when no app can start the weixin pay intent in shouldOverrideUrlLoading.
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(getString(R.string.res_your_phone_do_not_install_wei_chat_app_please_after_install_retry))
                .setRightButtonHide(true)
                .setOnNegativeClickListener(R.string.res_got_it, object : OnNegativeClickListener<CommonDialog> {
                    override fun onClick(dialog: CommonDialog, view: View) {
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * @描述 PayHandler 定时器
     */
    inner class PayHandler: WeakHandler(Looper.getMainLooper(), Handler.Callback { msg ->
                                if (msg?.what == 1) {
                                    // A what-1 message carries an alipay URL. It is parsed as an
                                    // intent URI, BROWSABLE is added and component and selector
                                    // are cleared, so the intent resolves only by its data and
                                    // category.
                                    try {
                                        val intent = Intent.parseUri(msg.obj as String?, Intent.URI_INTENT_SCHEME)
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                        intent.component = null
                                        intent.selector = null
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        // Any failure here, whether parsing or a missing app, ends
                                        // in the dialog.
                                        showNoInstallAliPayDialog(msg?.obj as String)
                                    }
                                }
                                /**
                                 * Returning false lets the Handler's own handleMessage run after
                                 * this callback.
                                 */
                                false
                            })

    /**
     * 发送并执行支付宝支付页定时器
     */
    private fun sendALIPayMessage(url: String) {
        // Removing first keeps at most one link pending. A link at 0 s followed by another at 2 s
        // launches only the second, at 8.5 s.
        payHandler.removeMessages(1)
        val msg = Message()
        msg.obj = url
        msg.what = 1
        // The launch waits 6500 ms after the link was intercepted.
        payHandler.sendMessageDelayed(msg, 6500)
    }

    /**
     * 移除支付宝支付页定时器
     */
    private fun removeALIPayMessage() {
        // Called from onDestroy so no app is launched after the screen closes.
        payHandler.removeMessages(1)
    }

    /**
     * 网页开始
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        if (null != webWebView) {
            //初始化cookie管理器
            cookieManager = CookieManager.getInstance()
            //true，表明可以接收cookie，否则拒绝发送或接受cookie时
            cookieManager.setAcceptCookie(true)

            //如果接受第三方cookie则为true
            cookieManager.setAcceptThirdPartyCookies(webWebView, true)
            //查询是否接受第三方cookie，返回值未使用
            cookieManager.acceptThirdPartyCookies(webWebView)
            //则webview会存储一个js对象到您的DOM全局变量中
            webWebView.settings.domStorageEnabled = true
            //启用 JavaScript
            webWebView.settings.javaScriptEnabled = true

            // Clears the cache, including disk files, every time the view is set up.
            webWebView.clearCache(true)
            webWebView.settings.setTextZoom(100)
            webWebView.settings.setSupportZoom(false)
            // With multiple windows off, links that ask for a new window load in this same
            // WebView.
            webWebView.settings.setSupportMultipleWindows(false)
            // Wide viewport plus overview mode scale the page to the screen width.
            webWebView.settings.setUseWideViewPort(true)
            //缩放至屏幕宽度
            webWebView.settings.setLoadWithOverviewMode(true)
            webWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            // 会显示缩放工具
            //Zoom motion of the gesture is switched on, the default is false
            webWebView.settings.setBuiltInZoomControls(true)
            webWebView.settings.setUseWideViewPort(true)
            //Support Web content and access to the file system, the default is true
            webWebView.settings.setAllowFileAccess(true)
            // Form input is not saved by the WebView.
            webWebView.settings.setSaveFormData(false)
            // picture is loaded, the default is true
            webWebView.settings.setLoadsImagesAutomatically(true)
            //default is PluginState.OFF
            webWebView.settings.setPluginState(WebSettings.PluginState.ON)
            // 注册方法，JS代码中
            val webJavascriptInterface: WebJavascriptInterface = WebJavascriptInterface().init(this)
            // This bridge is attached for every kind, unlike toHt, and gets the token value held
            // at this moment.
            webJavascriptInterface
                .initToken(token)
                .addJavascriptInterface(webWebView)

            // Mixed-content compatibility mode exists from API 21; older versions keep their
            // default.
            if (Build.VERSION.SDK_INT >= 21){
                webWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            //判断页面是否有退后历史路径
            webWebView.canGoBack()

            //海报微站链接前缀
            haiBaoSidePrefix = "https://poster.partner.example"
            //商城链接前缀
            shopPrefix = "http://shop.demorides.example"

            // Decides for each navigation whether the WebView loads it itself.
            webWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // weixin pay links open in an outside app through ACTION_VIEW; true keeps the
                    // WebView from loading them even when startActivity fails.
                    return if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: Exception) {
                            showNoInstallWeiChatDialog(url)
                        }

                        true
                    } else if (url.startsWith("alipay")) {
                        sendALIPayMessage(url)
                        true
                    } else {
                        //缓存url
                        urlTemp = url
                        //注入cookie
                        syncCookie(urlTemp)
                        // The cookies are written before returning false, so the WebView's own
                        // load of this URL already carries them.
                        false
                    }
                }

                // Once a mall-index page under the poster prefix finishes, its cookies are stored,
                // and syncCookie restores them on later visits.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (StringUtil.isNotEmpty(url) && view != null) {
                        if (url?.startsWith(haiBaoSidePrefix)!! && url.contains("mall-index")) {
                            cacheCookie(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * 存储页面的 cookie
     */
    private fun cacheCookie(url: String) {
        // Stored under hbShopCookieStr, the key syncCookie reads for the poster prefix;
        // shopCookieStr is only read in this class.
        val cookieStr = cookieManager.getCookie(url)
        PrefsUtil.setString(this, "hbShopCookieStr", cookieStr)
    }
    /**
     * 设置 cookie
     */
    private fun syncCookie(url: String) {
        //按链接前缀选取已缓存的 cookie
        val cookieStr: String = if(url.startsWith(shopPrefix)) PrefsUtil.getString(this, "shopCookieStr") else if (url.startsWith(haiBaoSidePrefix)) PrefsUtil.getString(this, "hbShopCookieStr") else ""

        // An empty string, which means no prefix matched or nothing was stored, skips all writes.
        // "a=1; b=2" splits into "a=1" and " b=2", each set on the URL separately.
        if (StringUtil.isNotEmpty(cookieStr)) {
            val cookiesList = cookieStr.split(";")

            for (items in cookiesList.listIterator()) {
                cookieManager.setCookie(url, items)
            }
            // Flushes the new cookies to storage.
            cookieManager.flush()
        }
    }

    /**
     * 初始化文件上传
     */
    private fun openFileChooseImageForAndroid(filePathCallback: ValueCallback<Array<Uri>>) {
        // Held until the chooser result arrives; onActivityResultAboveL answers it on both success
        // and cancel.
        mUploadMessageForAndroid5 = filePathCallback
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        contentSelectionIntent.type = "*/*"
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        startActivityForResult(chooserIntent, ConstantContract.FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5)
    }

    /**
     * Only the chooser request code is forwarded; super still gets every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ConstantContract.FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            onActivityResultAboveL(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != ConstantContract.FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            return
        }
        // Stays empty when RESULT_OK arrives with a null intent, so the page gets an empty array
        // instead of null.
        var results: Array<Uri> = arrayOf<Uri>()
        if (resultCode == Activity.RESULT_OK) {
            if (null != intent) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Several picks come in clipData, one in dataString; when dataString is set it
                // replaces the list, so 3 clip items plus a dataString give one URI.
                if (null != clipData) {
                    var i = 0
                    val itemCount = clipData.itemCount
                    while (i < itemCount) {
                        //获取选中图片的uri
                        val item = clipData.getItemAt(i)
                        val uri = item.uri
                        results += uri
                        ++i
                    }
                }
                if (dataString != null) {
                    val uri = Uri.parse(dataString)
                    results = arrayOf<Uri>(uri)
                }
            }
            mUploadMessageForAndroid5.onReceiveValue(results)
        } else {
            // 回传 null 表示取消选择
            mUploadMessageForAndroid5.onReceiveValue(null)
        }
    }

    /**
     * 从网页获取标题，并处理文件选择
     */
    private fun getTitleFromHtml() {
        webWebView.webChromeClient = object : WebChromeClient() {
            //标题为 url 时不显示
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Titles containing "http", such as a bare URL, are skipped, and the toolbar keeps
                // its last text.
                if (StringUtil.isNotEmpty(title)) {
                    if (!title?.contains("http")!! && !title.contains("https")) {
                        mResToolBarCommonTitle.visibility = View.VISIBLE
                        mResToolBarCommonTitle.text = title
                    }
                }
            }

            /**
             * 打开文件选择
             */
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: WebChromeClient.FileChooserParams?): Boolean
            {
                // Returning true claims the request; a null callback opens nothing.
                if (filePathCallback != null) {
                    openFileChooseImageForAndroid(filePathCallback)
                }
                return true
            }
        }
    }

    private fun checkCallPermission(){

        // Requests the call permission under code 106 through PermissionUtil and, on success,
        // dials the customer number resource.
        PermissionUtil.getInstance().init(this)
            .checkPermissions(object : OnPermissionRequestListener {
                override fun OnPermissionRequestFailed(requestCode: IntArray?, deniedPermissionMap: MutableMap<Int, MutableList<String>>?) {
                    Log.d("FailedRequestCode--->>>", "requestCode" + requestCode + deniedPermissionMap)
                }

                override fun OnPermissionRequestSuccess(requestCode: IntArray?) {
                    PhoneUtils.newInstance().init(baseContext)
                        .callPhone(getString(R.string.res_customer_phone))
                }
            }, 106)
            .requestCall()
    }

    private fun contactCustomer(){
        // Confirming goes through call(), which checks the permission before it dials.
        CommonDialog.getInstance().init(this)
            .setTitle(getString(R.string.res_contact_the_customer_service))
            .setContent(StringUtil.format(getString(R.string.res_do_you_call_customer_phone), getString(R.string.res_customer_phone_with_line)))
            .setOnNegativeClickListener(R.string.res_cancel, object : OnNegativeClickListener<CommonDialog> {
                override fun onClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                }
            })
            .setOnPositiveClickListener(R.string.res_confirm, object : OnPositiveClickListener<CommonDialog> {
                override fun onClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    call("tel:400–0000–000")
                }
            })
            .show()
    }

    //拨打电话权限判断
    fun checkReadPermission(string_permission: String, request_code: Int): Boolean {
        // True only when the permission is already granted; otherwise it starts a request and
        // returns false, and onRequestPermissionsResult handles the answer.
        var flag = false
        flag = if (ContextCompat.checkSelfPermission(this, string_permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(string_permission), request_code)
            false
        } else {
            true
        }
        return flag
    }

    /**
     * Links call() to onRequestPermissionsResult.
     */
    val REQUEST_CALL_PERMISSION = 10111

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // the base hands the answer on to the page's own requests (the JavaScript saves)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == REQUEST_CALL_PERMISSION){
            // Once granted, call() is tried again and now passes the check; an empty result or a
            // denial shows a toast asking the user to allow dialing.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                call("tel:400–0000–000")
            }else{
                Toast.makeText(DeviceConfigInternal.context, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //拨打电话
    fun call(telPhone: String) {
        // ACTION_CALL dials without the dialer's confirm step, so the CALL_PHONE permission is
        // needed first.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse(telPhone))
            //开启系统拨号器
            startActivity(intent)
        }
    }

    /**
     * 前往在线客服界面
     */
    private fun goToOnlineCustomer(){
        (ARouter.getInstance().build("/UdeskSDKUI/UDeskServiceImpl").navigation() as ICommonService).startUDeskService()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.resToolBarLeftSideButton -> { //关闭按钮
                finish()
            }
            // Same history-first rule as the hardware back key.
            R.id.resToolBarLeftButton -> {
                //Toolbar 左上角返回按钮
                if (null != webWebView) {
                    //判断页面是否有退后历史路径
                    if (webWebView.canGoBack()) {
                        webWebView.goBack()//点击返回上一页面
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
            R.id.webHelpOnlineButton -> { //在线客服
                goToOnlineCustomer()
            }
            R.id.webHelpPhoneButton -> { //电话客服
                contactCustomer()
            }
        }
    }

    /**
     * 关闭界面时注销键盘监听并移除支付宝定时消息
     */
    override fun onDestroy() {
        // After super.onDestroy, the keyboard listener and any queued alipay launch are removed so
        // neither fires on a destroyed screen.
        super.onDestroy()
        SoftInputUtil.getInstance().unregisterSoftInputChangedListener(this)
        removeALIPayMessage()
    }
}
