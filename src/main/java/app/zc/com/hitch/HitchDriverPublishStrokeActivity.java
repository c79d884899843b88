/*
 * Screen where a driver prepares a hitch trip: it shows start and end addresses injected by
 * ARouter, a departure time that defaults to the current moment with its minute adjusted, and a
 * passenger count that defaults to 1. Clicks open dialogs that overwrite orderDate and
 * passengerCount, and the publish button sends these, with the inherited uid, token and regionId,
 * to the presenter. The presenter reports back through displayPublishResult, which stores the
 * returned order id and hands all trip state to HitchDriverTakeOrderActivity before closing this
 * screen. ARouter injection in initView has to run before the display methods read the address
 * fields.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.views.CommonChoosePassengerCountDialog;
import app.zc.com.commons.views.CommonChooseTimeDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchDriverPublishStrokeContract;
import app.zc.com.hitch.presenter.HitchDriverPublishStrokePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;
import java.util.Date;

import me.nice.view.helper.DateHelper;

import net.qiujuer.genius.ui.widget.Button;

/***
 * 拼车相关页面主状态
 * 司机发布拼车行程
 */
@Route(path = "/hitch/HitchDriverPublishStrokeActivity")
public class HitchDriverPublishStrokeActivity extends BaseMvpAppCompatActivity<HitchDriverPublishStrokeContract.HitchDriverPublishStrokePresenter,
        HitchDriverPublishStrokeContract.HitchDriverPublishStrokeView> implements HitchDriverPublishStrokeContract.HitchDriverPublishStrokeView, View.OnClickListener {

    /**
     * Layout that must contain every view id looked up in initView; a missing id gives null from
     * findViewById and the following setOnClickListener call throws.
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_driver_publish_stroke;
    }

    private TextView hitchDriverPublishStrokeStartLocation;

    private TextView hitchDriverPublishStrokeEndLocation;

    private Button hitchDriverPublishStrokeChooseTimeButton;

    private TextView hitchDriverPublishStrokeTime;

    private Button hitchDriverPublishStrokeChoosePassengerCountButton;

    private TextView hitchDriverPublishStrokeBusload;

    private Button hitchCommonSecurityButton;

    private Button hitchDriverPublishStrokePublishButton;

    //拼车基本信息获取展示

    @Autowired
    public AddressModel startAddressModel;

    /**
     * These three fields are filled by ARouter.inject from extras of the same names and stay null
     * if the caller did not pass them.
     */
    @Autowired
    public AddressModel endAddressModel;

    @Autowired
    public AddressModel locationAddressModel;

    /**
     * Rounded moment taken when the screen opens; it is sent with the request and is not changed
     * by the time dialog.
     */
    private Date todayDate;

    /**
     * Departure time sent to the presenter and the next screen; it starts equal to todayDate.
     */
    private Date orderDate;

    /**
     * Shown in initView until the count dialog replaces it.
     */
    private int passengerCount = 1;

    /**
     * Stays 0 until displayPublishResult receives a non-null model.
     */
    public int orderId = 0;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // The back button routes through onClick, whose resToolBarLeftButton branch finishes the
        // activity.
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_publish_stroke);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must precede displayStartAndEnd, otherwise the address fields are still null and both
        // labels stay empty.
        ARouter.getInstance().inject(this);
        hitchDriverPublishStrokeStartLocation = (TextView) findViewById(R.id.hitchDriverPublishStrokeStartLocation);
        hitchDriverPublishStrokeEndLocation = (TextView) findViewById(R.id.hitchDriverPublishStrokeEndLocation);
        hitchDriverPublishStrokeChooseTimeButton = (Button) findViewById(R.id.hitchDriverPublishStrokeChooseTimeButton);
        hitchDriverPublishStrokeTime = (TextView) findViewById(R.id.hitchDriverPublishStrokeTime);
        hitchDriverPublishStrokeChooseTimeButton.setOnClickListener(this);
        hitchDriverPublishStrokeChoosePassengerCountButton = (Button) findViewById(R.id.hitchDriverPublishStrokeChoosePassengerCountButton);
        hitchDriverPublishStrokeBusload = (TextView) findViewById(R.id.hitchDriverPublishStrokeBusload);
        hitchDriverPublishStrokeChoosePassengerCountButton.setOnClickListener(this);
        hitchCommonSecurityButton = (Button) findViewById(R.id.commonSecurityButton);
        hitchCommonSecurityButton.setOnClickListener(this);
        hitchDriverPublishStrokePublishButton = (Button) findViewById(R.id.hitchDriverPublishStrokePublishButton);
        hitchDriverPublishStrokePublishButton.setOnClickListener(this);
        displayStartAndEnd();
        displayTime();
        hitchDriverPublishStrokeBusload.setText(String.valueOf(passengerCount));
    }

    @Override
    public HitchDriverPublishStrokeContract.HitchDriverPublishStrokePresenter initPresenter() {
        // Kept in the inherited presenter field that publishStroke calls.
        presenter = new HitchDriverPublishStrokePresenterImpl();
        return presenter;
    }

    private void displayStartAndEnd(){
        // Only the model is null-checked; the result of getLocationEvent() is dereferenced
        // directly.
        if(startAddressModel != null)
            hitchDriverPublishStrokeStartLocation.setText(startAddressModel.getLocationEvent().getAddress());
        if(endAddressModel != null)
            hitchDriverPublishStrokeEndLocation.setText(endAddressModel.getLocationEvent().getAddress());
    }

    private void displayTime(){
        todayDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayDate);
        // Replaces the minute field with the value DateHelper.getMinuteOf returns for step 5; the
        // other fields are left as they are.
        calendar.set(Calendar.MINUTE, DateHelper.getMinuteOf(todayDate, 5));
        todayDate = calendar.getTime();
        // Label reads the today string, the separator string, then month-day and hour:minute of
        // the adjusted time.
        hitchDriverPublishStrokeTime.setText(String.format("%s%s%s", getText(R.string.res_today), getText(R.string.res_backspace), DateUtil.parseDateToStr(todayDate, "MM-dd HH:mm")));
        // Publishing without opening the time dialog therefore sends this default time.
        orderDate = todayDate;
    }

    private void showChooseTimeDialog(){
        CommonChooseTimeDialog dialog = new CommonChooseTimeDialog
                .Builder()
                .title(R.string.res_choose_departing_time)
                .Build(this);
        // The first callback value is put in front of the formatted date; only orderDate changes
        // here, todayDate keeps the opening time.
        dialog.setOnDateSelectedListener((year, date) -> {
            orderDate = date;
            hitchDriverPublishStrokeTime.setText(String.format("%s%s", year, DateUtil.parseDateToStr(date, "MM-dd HH:mm")));
            dialog.dismiss();
        });
        dialog.show();
    }

    private void publishStroke(){
        // The outcome returns through displayPublishResult, which this activity implements from
        // the contract.
        presenter.requestPublishStroke(uid, token, regionId, locationAddressModel, startAddressModel, endAddressModel, passengerCount, todayDate, orderDate);
    }

    private void showChoosePassengerCountDialog(){
        CommonChoosePassengerCountDialog.Builder builder = new CommonChoosePassengerCountDialog.Builder();
        builder.displaySmallTitle();
        builder.hideHint();
        CommonChoosePassengerCountDialog dialog = builder.build();
        // The second callback value is ignored; the count is both shown and stored for the request
        // and the next screen.
        dialog.setOnItemSelectListener((count, flag) -> {
            hitchDriverPublishStrokeBusload.setText(String.valueOf(count));
            passengerCount = count;
        });
        // The class simple name serves as the fragment tag.
        dialog.show(getSupportFragmentManager(), HitchDriverPublishStrokeActivity.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.hitchDriverPublishStrokeChooseTimeButton) {
            showChooseTimeDialog();
        } else if (id == R.id.hitchDriverPublishStrokeChoosePassengerCountButton) {
            showChoosePassengerCountDialog();
        } else if (id == R.id.hitchDriverPublishStrokePublishButton) {
            publishStroke();
        } else if (id == R.id.commonSecurityButton) {
            // Opens the travel insurance page through the web route, passing kind, title and
            // address as extras.
            ARouter.getInstance()
                    .build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webTitle", getString(R.string.res_x_m_travel_insurance))
                    .withString("webUrl", "https://devm.travel.example/index/member/windsafe" )
                    .navigation();
        }
    }

    /**
     * Forwards the same trip state under keys matching the field names; finish() removes this form
     * so back navigation skips it.
     */
    public void goToHitchDriverTakeOrder(){
        Intent intent = new Intent(this, HitchDriverTakeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderDate", orderDate);
        intent.putExtra("startAddressModel", startAddressModel);
        intent.putExtra("endAddressModel", endAddressModel);
        intent.putExtra("locationAddressModel", locationAddressModel);
        intent.putExtra("passengerCount", passengerCount);
        startActivity(intent);
        finish();
    }

    @Override
    public void displayPublishResult(HitchOrderModel model) {
        // The toast appears even when the model is null; in that case orderId stays 0 and the user
        // remains on this screen.
        UIToast.showToast(getBaseContext(), getText(R.string.res_publish_success));
        if(model != null) {
            // The model's common id becomes the order id handed to the take-order screen.
            orderId = model.getCommonId();
            goToHitchDriverTakeOrder();
        }
    }
}
