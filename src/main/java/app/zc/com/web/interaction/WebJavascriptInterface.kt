/*
 * Connects a WebView page to native Android actions: the page calls methods on objects registered
 * under fixed JavaScript names to share a link through UMeng, show a face-to-face QR code dialog,
 * open app screens through ARouter, or record the top-up agreement answer. The outer object holds
 * the Activity, Gson, token and parsed share model, which the inner bridge classes read and write.
 * init must run before any bridge method is used, and initToken must run before shareToClient. A
 * share call stores the model, a dialog's save button sets inviteType, and the permission callback
 * reads inviteType to choose which dialog layout to save as an image.
 */
package app.zc.com.web.interaction

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.zc.com.base.gson.MultiTypeGSon
import app.zc.com.base.inter.OnPermissionRequestListener
import app.zc.com.base.utils.PermissionUtil
import app.zc.com.base.utils.PrefsUtil
import app.zc.com.commons.utils.CreateDCode
import app.zc.com.commons.utils.ViewUtils
import app.zc.com.commons.views.toasts.UIToast
import app.zc.com.web.GeneralizeActivity
import app.zc.com.web.R
import app.zc.com.web.entity.WebShareModel
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import net.qiujuer.genius.ui.widget.Button
import net.qiujuer.genius.ui.widget.ImageView
import org.json.JSONObject

class WebJavascriptInterface : UMShareListener {

    /**
     * Picks the layout that the permission callback saves: 2006 is the driver layout, 2007 the
     * passenger layout and 2014 the shop layout. It starts at 2007, but each save button sets it
     * before the permission request.
     */
    private var inviteType: Int = 2007
    /**
     * Set only by initToken; shareToClient reads it, so calling that bridge method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private lateinit var gson: Gson
    private lateinit var context: Activity
    /**
     * Overwritten by every share call and read afterwards by shareToMedia and the QR dialogs, so
     * those only work after a share call has parsed the JSON.
     */
    private lateinit var webShareModel: WebShareModel
    private lateinit var umWeb: UMWeb
    /**
     * Holds whichever of the driver and shop dialogs was created last, because both of those
     * methods assign this field.
     */
    private lateinit var driverDialog: AlertDialog
    private lateinit var passengerDialog: AlertDialog
    private var shopDialog: AlertDialog? = null
    private lateinit var webInviteDriverLayout: ConstraintLayout
    private lateinit var webInvitePassengerLayout: ConstraintLayout
    private lateinit var webShopLayout: ConstraintLayout

    /**
     * These are the JavaScript object names, in index order 0 to 6, that addJavascriptInterface
     * uses.
     */
    private val jsInterface = arrayOf(
            "shareModel",
            "inviteModel",
            "WebViewController",
            "haibaoShop",
            "topUpProtocol",
            "wallet",
            "topUp"
    )

    /**
     * Returns this so that init and initToken can be chained before addJavascriptInterface.
     */
    fun init(activity: Activity): WebJavascriptInterface {
        this.context = activity
        this.gson = MultiTypeGSon.newGSon()
        return this
    }

    fun initToken(token: String): WebJavascriptInterface {
        this.token = token
        return this
    }

    fun addJavascriptInterface(webView: WebView) {
        webView.addJavascriptInterface(JSInviteClick(), jsInterface[0])
        webView.addJavascriptInterface(JSInviteClick(), jsInterface[1])
        webView.addJavascriptInterface(JSInviteClick(), jsInterface[2])
        webView.addJavascriptInterface(JSHaiBaoClick(), jsInterface[3])
        // This second registration reuses the name at index 2, which already holds a
        // JSInviteClick. JSAuthClick extends JSInviteClick, so the object under that name still
        // offers share and myPopularize in addition to the two authentication calls.
        webView.addJavascriptInterface(JSAuthClick(), jsInterface[2])
        webView.addJavascriptInterface(JSProtocolClick(), jsInterface[4])
        webView.addJavascriptInterface(JSWalletHomeClick(), jsInterface[5])
        webView.addJavascriptInterface(JSTopUpClick(), jsInterface[6])
    }

    /**
     * 申请相册读写权限，成功后保存对应二维码图片
     */
    private fun requestAlbumPermission() {
        // The checkPermissions listener runs the save only on success. Request code 104 identifies
        // this album request.
        PermissionUtil.getInstance().init(this)
                .checkPermissions(object : OnPermissionRequestListener {
                    override fun OnPermissionRequestSuccess(requestCode: IntArray?) {
                        // Each branch renders the chosen dialog layout to a bitmap, saves it to
                        // the gallery and shows a success or failure toast. Any other inviteType
                        // value does nothing.
                        when (inviteType) {
                            2006 -> //面对面-承运二维码
                                if (ViewUtils.saveImageToGallery(context, ViewUtils.createViewBitmap(webInviteDriverLayout))) {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_success))
                                } else {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_fail))
                                }
                            2007 ->//面对面-约车二维码
                                if (ViewUtils.saveImageToGallery(context, ViewUtils.createViewBitmap(webInvitePassengerLayout))) {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_success))
                                } else {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_fail))
                                }
                            2014 ->// 面对面-商城二维码
                                if (ViewUtils.saveImageToGallery(context, ViewUtils.createViewBitmap(webShopLayout))) {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_success))
                                } else {
                                    UIToast.showStyleToast(context, context.getString(R.string.res_save_fail))
                                }
                        }
                    }

                    // A denial saves nothing and only shows the no-permission toast.
                    override fun OnPermissionRequestFailed(requestCode: IntArray?, deniedPermissionMap: MutableMap<Int, MutableList<String>>?) {
                        UIToast.showStyleToast(context, context.getString(R.string.res_save_fail_no_permission))
                    }
                }, 104)
                .requestAlbumPermission()
    }

    /**
     * This class is open so that JSAuthClick can inherit share and myPopularize.
     */
    open inner class JSInviteClick {

        /**
         * @param str 分享数据json，解析为WebShareModel
         */
        @JavascriptInterface
        fun share(str: String) {
            // Bad JSON and any exception thrown while sharing are caught here without a message,
            // so the page gets no error back.
            try {
                webShareModel = gson.fromJson(str, WebShareModel::class.java)
                // Only the six listed type strings lead to an action, and any other value leaves
                // the parsed model stored and does nothing else. For example, "wx" shares to
                // WeChat, and "face3" opens the passenger QR dialog.
                when (webShareModel.type) {
                /**微信好友*/
                    "wx" ->
                        shareToMedia(SHARE_MEDIA.WEIXIN)
                /**微信朋友圈*/
                    "wx_friend" ->
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                /**QQ*/
                    "qq" ->
                        shareToMedia(SHARE_MEDIA.QQ)
                    "face2" ->
                        shareDriverFaceToFace()
                    "face3" ->
                        sharePassengerFaceToFace()
                    "face4" ->
                        shareShopFaceToFace()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 我的推广
         */
        @JavascriptInterface
        fun myPopularize() {
            val intent = Intent(context, GeneralizeActivity::class.java)
            context.startActivity(intent)
            // Finishing the current Activity removes the web page from the back stack, so pressing
            // back in GeneralizeActivity does not return to it.
            context.finish()
        }
    }

    /**
     * 分享到指定平台
     * @param platform
     */
    fun shareToMedia(platform: SHARE_MEDIA) {
        // Builds the shared card from the link, desc, title and imgurl fields of the last parsed
        // model. This reuses the umWeb field on every call.
        umWeb = UMWeb(webShareModel.link)
        umWeb.description = webShareModel.desc
        umWeb.title = webShareModel.title
        umWeb.setThumb(UMImage(context, webShareModel.imgurl))
        // Passing this as the callback sends the share lifecycle to onStart, onResult, onCancel
        // and onError below.
        ShareAction(context).setPlatform(platform).withMedia(umWeb).setCallback(this).share()
    }

    /**
     * 面对面分享-乘客约车二维码
     */
    fun sharePassengerFaceToFace() {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.web_invite_passenger_dialog, null)
        webInvitePassengerLayout = view.findViewById(R.id.webInvitePassengerLayout) as ConstraintLayout
        val qrCode = view.findViewById(R.id.webInvitePassengerQrCode) as ImageView
        val saveButton = view.findViewById(R.id.webInvitePassengerSaveButton) as Button
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The value is set before the request because the permission callback reads
                // inviteType when it runs.
                inviteType = 2007
                requestAlbumPermission()
                passengerDialog.dismiss()
            }
        })
        // Encodes the model's faceurl as a black-on-white QR code whose size comes from the
        // res_dp_320 dimension.
        qrCode.setImageBitmap(CreateDCode.CreateQRCode(webShareModel.faceurl,
                context.resources.getDimensionPixelSize(R.dimen.res_dp_320), Color.BLACK, Color.WHITE))
        builder.setView(view)
        passengerDialog = builder.create()
        // The transparent window background leaves only the inflated layout visible and hides the
        // default dialog frame.
        passengerDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        passengerDialog.show()
    }

    /**
     * 面对面分享-商城二维码
     */
    private fun shareShopFaceToFace() {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.web_shop_dialog, null)
        // The shop layout reuses the driver dialog's view ids, so web_shop_dialog must declare
        // webInviteDriverLayout, webInviteDriverQrCode and webInviteSaveButton.
        webShopLayout = view.findViewById(R.id.webInviteDriverLayout) as ConstraintLayout
        val qrCode = view.findViewById(R.id.webInviteDriverQrCode) as ImageView
        val saveButton = view.findViewById(R.id.webInviteSaveButton) as Button
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Selects the shop branch in requestAlbumPermission, which saves webShopLayout.
                inviteType = 2014
                requestAlbumPermission()
                driverDialog.dismiss()
            }
        })
        qrCode.setImageBitmap(CreateDCode.CreateQRCode(webShareModel.faceurl,
                context.resources.getDimensionPixelSize(R.dimen.res_dp_320), Color.BLACK, Color.WHITE))
        builder.setView(view)
        driverDialog = builder.create()
        driverDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        driverDialog.show()
    }

    /**
     * 面对面分享-司机承运二维码
     */
    private fun shareDriverFaceToFace() {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.web_invite_driver_dialog, null)
        webInviteDriverLayout = view.findViewById(R.id.webInviteDriverLayout) as ConstraintLayout
        val qrCode = view.findViewById(R.id.webInviteDriverQrCode) as ImageView
        val saveButton = view.findViewById(R.id.webInviteSaveButton) as Button
        saveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Selects the driver branch in requestAlbumPermission, which saves
                // webInviteDriverLayout.
                inviteType = 2006
                requestAlbumPermission()
                driverDialog.dismiss()
            }
        })
        qrCode.setImageBitmap(CreateDCode.CreateQRCode(webShareModel.faceurl,
                context.resources.getDimensionPixelSize(R.dimen.res_dp_320), Color.BLACK, Color.WHITE))
        builder.setView(view)
        driverDialog = builder.create()
        driverDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        driverDialog.show()
    }

    /**
     * UMeng calls these four callbacks during a share started by shareToMedia, and each one only
     * shows a toast for its stage.
     */
    override fun onStart(p0: SHARE_MEDIA?) {
        UIToast.showStyleToast(context, context.getString(R.string.res_start_share))
    }

    override fun onResult(p0: SHARE_MEDIA?) {
        UIToast.showStyleToast(context, context.getString(R.string.res_share_success))
    }

    override fun onCancel(p0: SHARE_MEDIA?) {
        UIToast.showStyleToast(context, context.getString(R.string.res_cancel_share))
    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        UIToast.showStyleToast(context, context.getString(R.string.res_share_fail))
    }

    /**
     * 海报js接口
     */
    inner class JSHaiBaoClick {
        /**海报分享，打开json中的url并附带token */
        @JavascriptInterface
        fun shareToClient(str: String) {
            // The url value must be a string, or the cast fails. The token is added right after it
            // with no separator, so the url must already end in "?" or "&". For example,
            // "page?a=1&" becomes "page?a=1&token=" followed by the token.
            JSONObject(str).apply {
                ARouter.getInstance().build("/web/WebContentActivity")
                        .withInt("webKind", 900)
                        .withString("webUrl", get("url") as String + "token=" + token)
                        .navigation()
            }
        }
    }

    /**
     * 认证js接口
     */
    inner class JSAuthClick : JSInviteClick() {
        /**
         * Opens the real-name authentication screen by its ARouter path and passes no extras.
         */
        @JavascriptInterface
        fun authenticationRealName() {
            ARouter.getInstance().build("/set/setRealNameAuthActivity")
                    .navigation()
        }

        @JavascriptInterface
        fun authenticationCenter() {
            ARouter.getInstance().build("/personalCenter/PersonalAuthCenterActivity")
                    .navigation()
        }
    }

    /**
     * 充值续费协议
     */
    inner class JSProtocolClick {
        /**
         * The argument is JSON with an integer "agree" field. A value of 1 stores 2 under
         * topUpProtocolStatus, and any other value stores 1. A missing field makes getInt throw.
         */
        @JavascriptInterface
        fun rechargeAgreement(arg: String) {
            JSONObject(arg).apply {
                if (getInt("agree") == 1) {
                    PrefsUtil.setInt(context, "topUpProtocolStatus", 2)
                    // Both branches close the Activity after saving the status, so the page ends
                    // once the user answers.
                    context.finish()
                } else {
                    PrefsUtil.setInt(context, "topUpProtocolStatus", 1)
                    context.finish()
                }
            }
        }
    }

    /**
     * 钱包js接口
     */
    inner class JSWalletHomeClick {
        /**
         * Opens the wallet home screen by its ARouter path and passes no extras.
         */
        @JavascriptInterface
        fun goToMyWallet() {
            ARouter.getInstance().build("/wallet/walletHomeActivity")
                    .navigation()
        }
    }

    /**
     * 充值js接口
     */
    inner class JSTopUpClick {
        /**
         * Opens the wallet top-up screen by its ARouter path and passes no extras.
         */
        @JavascriptInterface
        fun goToTopUp() {
            ARouter.getInstance().build("/wallet/WalletTopUpActivity")
                    .navigation()
        }
    }
}
