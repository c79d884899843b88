/*
 * Safety screen for a ride: it shows whether an emergency contact exists, opens safety web pages,
 * shares the current trip and opens a police-report screen. Ride details arrive through ARouter
 * injection in initView, with fallbacks for other extra keys, and a cached map location fills gaps
 * for sharing. The emergency-contact flag lives in preferences: the presenter's contact list
 * writes it, onResume rereads it, and the label it sets decides which contact screen a tap opens.
 * Trip sharing runs presenter request, displayShareStroke, share board, then the UMShareListener
 * callbacks that show toasts.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.model.ShareStrokeModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalSafeCenterContract;
import app.zc.com.personal.presenter.PersonalSafeCenterPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 * 安全中心
 */
@Route(path = "/personalCenter/PersonalSafeCenterActivity")
public class PersonalSafeCenterActivity extends BaseMvpAppCompatActivity<PersonalSafeCenterContract.PersonalSafeCenterPresenter, PersonalSafeCenterContract.PersonalSafeCenterView> implements
        View.OnClickListener, PersonalSafeCenterContract.PersonalSafeCenterView, UMShareListener {
    // ====== Tag ====== //
    @Autowired
    public int takeKind;
    @Autowired
    public int orderId;
    @Autowired
    public int orderStatus;
    @Autowired
    public AddressModel addressModel;
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * Starts at 2007 and keeps that value unless the launch supplies userKind; in this class it is
     * only forwarded to the police screen.
     */
    @Autowired
    public int userKind = 2007;
    // ====== state ====== //
    @Autowired
    public String driverName;
    @Autowired
    public String carPlate;
    @Autowired
    public String carModel;
    // ====== View ====== //
    private Button mPersonalSafeCenterRidingGuidButton;
    private TextView personalSafeCenterEmergencyConnectState;
    private Button mPersonalSafeCenterEmergencyConnectButton;
    private Button mPersonalSafeCenterProvideProtectionButton;
    private Button mPersonalSafeCenterTravelInsuranceButton;
    private ImageView mPersonalSafeCenterShareTravelImageView;
    private ImageView mPersonalSafeCenterPoliceImageView;
    /**
     * 是否已添加紧急联系人
     */
    private boolean addEmergency;
    /**
     * Location cached by the map helper, read once in initView; a share tap does nothing while it
     * is null.
     */
    private LocationEvent cacheLocation;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_safe_center;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);

        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection must run before the fallbacks below, which only replace values it left at 0 or
        // -1.
        ARouter.getInstance().inject(this);

        mPersonalSafeCenterRidingGuidButton = findViewById(R.id.PersonalSafeCenterRidingGuidButton);
        personalSafeCenterEmergencyConnectState = findViewById(R.id.personalSafeCenterEmergencyConnectState);
        mPersonalSafeCenterEmergencyConnectButton = findViewById(R.id.PersonalSafeCenterEmergencyConnectButton);
        mPersonalSafeCenterProvideProtectionButton = findViewById(R.id.PersonalSafeCenterProvideProtectionButton);
        mPersonalSafeCenterTravelInsuranceButton = findViewById(R.id.PersonalSafeCenterTravelInsuranceButton);
        mPersonalSafeCenterShareTravelImageView = findViewById(R.id.PersonalSafeCenterShareTravelImageView);
        mPersonalSafeCenterPoliceImageView = findViewById(R.id.PersonalSafeCenterPoliceImageView);

        mPersonalSafeCenterRidingGuidButton.setOnClickListener(this);
        mPersonalSafeCenterEmergencyConnectButton.setOnClickListener(this);
        mPersonalSafeCenterProvideProtectionButton.setOnClickListener(this);
        mPersonalSafeCenterTravelInsuranceButton.setOnClickListener(this);
        mPersonalSafeCenterShareTravelImageView.setOnClickListener(this);
        mPersonalSafeCenterPoliceImageView.setOnClickListener(this);
        // The stored flag is shown at once; the contact request at the end of this method may
        // change it when displayEmergencyContacts runs.
        addEmergency = PrefsUtil.getBoolean(getBaseContext(), "emergencyContact");
        // 是否已经添加过
        if (addEmergency) {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_is_added);
        } else {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_not_added);
        }
        // Fallback keys for launches that use other extra names; for example a launch with carType
        // 4 and no takeKind ends with takeKind 4.
        if (takeKind == 0)
            takeKind = getIntent().getIntExtra("carType", 0);
        if (orderId == 0)
            orderId = getIntent().getIntExtra("pendingOderId", 0);
        if (orderStatus == -1)
            orderStatus = getIntent().getIntExtra("pendingOrderStatus", -1);
        // The helper is initialised with this activity before the cached location is read, and the
        // value is not refreshed later in this screen.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
        // 获取紧急联系人
        presenter.requestEmergencyContacts(uid, token);
    }

    @Override
    public PersonalSafeCenterContract.PersonalSafeCenterPresenter initPresenter() {
        presenter = new PersonalSafeCenterPresenterImpl();
        return presenter;
    }

    /**
     * 拼接行程分享
     */
    private void loadShareStroke() {
        // carKind starts as the hitch order's kind, so any takeKind other than 1, 2 or 4 falls
        // back to it; takeKind 2 picks the fast order's kind and 4 the city order's.
        int carKind = OrderFactory.getInstance().getHitchOrder().getKind();
        switch (takeKind) {
            case 1:
                carKind = OrderFactory.getInstance().getHitchOrder().getKind();
                break;
            case 2:
                carKind = OrderFactory.getInstance().getFastOrder().getKind();
                break;
            case 4:
                carKind = OrderFactory.getInstance().getCityOrder().getKind();
                break;
        }
        // Needs locationAddressModel with a location event, which the share click sets up first;
        // the coordinate goes out as "longitude,latitude", such as "120.15,30.28".
        presenter.requestShareStroke(uid, token, orderId, carKind, String.format("%s,%s", locationAddressModel.getLocationEvent().getLongitude(), locationAddressModel.getLocationEvent().getLatitude()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新紧急联系人状态
        addEmergency = PrefsUtil.getBoolean(getBaseContext(), "emergencyContact");
        if (addEmergency) {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_is_added);
        } else {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_not_added);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        } else if (v.getId() == R.id.PersonalSafeCenterRidingGuidButton) {
            // Both web entries use the same webKind and differ only in title and page address.
            ARouter.getInstance().build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webTitle", getString(R.string.res_safe_riding_guide))
                    .withString("webUrl", "https://devm.example/index/member/ridesafe")
                    .navigation();
        } else if (v.getId() == R.id.PersonalSafeCenterEmergencyConnectButton) {
            // 紧急情况联系人 如果状态为未添加，创建紧急联系人；已添加，显示紧急联系人列表
            if (personalSafeCenterEmergencyConnectState.getText().equals(getText(R.string.res_not_added))) {
                // The check reads the label text rather than addEmergency; every place in this
                // class sets the two together, so they agree.
                ARouter.getInstance().build("/takeTaxi/takeTaxiSetEmergencyContactActivity")
                        .navigation();
            } else {
                ARouter.getInstance().build("/takeTaxi/takeTaxiChooseEmergencyContactActivity")
                        .navigation();
            }
        } else if (v.getId() == R.id.PersonalSafeCenterProvideProtectionButton) {

        } else if (v.getId() == R.id.PersonalSafeCenterTravelInsuranceButton) {
            ARouter.getInstance().build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webTitle", getString(R.string.res_x_m_travel_insurance))
                    .withString("webUrl", "https://devm.example/index/member/windsafe")
                    .navigation();
        } else if (v.getId() == R.id.PersonalSafeCenterShareTravelImageView) {
            // 分享行程
            if (cacheLocation != null) {
                // A missing model or a model without a location event is filled from the cached
                // location; a model that already carries an event keeps its own.
                if (locationAddressModel == null) {
                    locationAddressModel = new AddressModel();
                    locationAddressModel.setLocationEvent(cacheLocation);
                } else {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                }
                loadShareStroke();
            }
        } else if (v.getId() == R.id.PersonalSafeCenterPoliceImageView) {
            // 报警
            if (StringUtil.isNotEmpty(driverName) && StringUtil.isNotEmpty(carModel) && StringUtil.isNotEmpty(carPlate)) {
                // Opens only when driver name, car model and plate are all non-empty; the ride
                // fields go out under the same keys this activity's injector reads.
                Intent intent = new Intent(this, PersonalPoliceActivity.class);
                intent.putExtra("takeKind", takeKind);
                intent.putExtra("addressModel", addressModel);
                intent.putExtra("locationAddressModel", locationAddressModel);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", orderStatus);
                intent.putExtra("driverName", driverName);
                intent.putExtra("carPlate", carPlate);
                intent.putExtra("carModel", carModel);
                intent.putExtra("userKind", userKind);
                startActivity(intent);
            }
        }
    }

    /**
     * 显示分享窗
     */
    private void showShareDialog(ShareStrokeModel model) {
        // The board lists four platforms; picking one builds a second ShareAction that sends the
        // link with its title, description and the app logo as thumbnail, reporting progress to
        // this activity's listener methods.
        UMImage image = new UMImage(this, R.mipmap.logo);
        UMWeb web = new UMWeb(model.getUrl());
        web.setTitle(model.getTitle());
        web.setThumb(image);
        web.setDescription(model.getDes());
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback((snsPlatform, share_media) ->
                        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(this).share()).open();
    }

    @Override
    public void displayShareStroke(ShareStrokeModel shareStrokeModel) {
        // 分享链接
        showShareDialog(shareStrokeModel);
    }

    @Override
    public void displayEmergencyContacts(List<EmergencyContactModel> emergencyContactModels) {
        // 存储紧急联系人
        addEmergency = emergencyContactModels != null && emergencyContactModels.size() > 0;
        PrefsUtil.setBoolean(getBaseContext(), "emergencyContact", addEmergency);
        if (addEmergency) {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_is_added);
        } else {
            personalSafeCenterEmergencyConnectState.setText(R.string.res_not_added);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Each share callback only shows a styled toast, with texts taken from the commons
        // module's resources.
        UIToast.showStyleToast(this, getString(app.zc.com.commons.R.string.res_start_share));
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UIToast.showStyleToast(this, getString(app.zc.com.commons.R.string.res_share_success));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UIToast.showStyleToast(this, getString(app.zc.com.commons.R.string.res_share_fail));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UIToast.showStyleToast(this, getString(app.zc.com.commons.R.string.res_cancel_share));
    }
}
