/*
 * Shows the driver's active hitch car and its verification states. initView binds the views and
 * asks the presenter for the car list, using the inherited uid and token. displayCarsInfo picks
 * the car in use, fills its plate, brand and colour, owner and registration date, then requests
 * that car's details by id. displayCarInfo turns the numeric status codes into an audit icon,
 * status texts, colours and button clickability. The only click handled is the toolbar back
 * button, which closes the screen.
 */
package app.zc.com.hitch;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.zc.com.base.model.HitchDriverCarInfoDetailModel;
import app.zc.com.base.model.HitchDriverCarInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchCarManagerContract;
import app.zc.com.hitch.presenter.HitchCarManagerPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Date;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

@Route(path = "/hitch/HitchCarManagerActivity")
public class HitchCarManagerActivity extends BaseMvpAppCompatActivity<HitchCarManagerContract.HitchCarManagerPresenter, HitchCarManagerContract.HitchCarManagerView>
        implements HitchCarManagerContract.HitchCarManagerView,View.OnClickListener{

    private final String TAG=HitchCarManagerActivity.class.getSimpleName();

    /**
     * The car chosen as in use. It is never cleared, so if a later list has no car in use, the
     * earlier choice is filled in again.
     */
    private HitchDriverCarInfoModel hitchDriverCarInfoModel;
    private TextView hitchCarManagerCarPlate;
    private TextView hitchCarManagerCarStyle;
    private TextView hitchCarManagerCarLocation;
    private TextView hitchCarManagerCarOwnerName;
    private ImageView hitchCarManagerAuditStatus;
    private TextView hitchCarManagerCarRegisterDate;
    private TextView hitchCarManagerIdCardAndDriverLicense;
    private TextView hitchCarManagerCarAndLicence;
    private Button hitchCarManagerIdCardAndDriverLicenseButton;
    private Button hitchCarManagerCarAndLicenceButton;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_car_manager;
    }

    @Override
    public void initBarView() {
        // The toolbar button and title are inherited fields. The left button is wired to this
        // activity's onClick.
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_car_manager);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hitchCarManagerCarPlate = ( TextView ) findViewById(R.id.hitchCarManagerCarPlate);
        hitchCarManagerCarStyle = ( TextView ) findViewById(R.id.hitchCarManagerCarStyle);
        hitchCarManagerCarLocation = ( TextView ) findViewById(R.id.hitchCarManagerCarLocation);
        hitchCarManagerCarOwnerName = ( TextView ) findViewById(R.id.hitchCarManagerCarOwnerName);
        hitchCarManagerAuditStatus = ( ImageView ) findViewById(R.id.hitchCarManagerAuditStatus);
        hitchCarManagerCarRegisterDate = ( TextView ) findViewById(R.id.hitchCarManagerCarRegisterDate);
        hitchCarManagerIdCardAndDriverLicense = ( TextView ) findViewById(R.id.hitchCarManagerIdCardAndDriverLicense);
        hitchCarManagerCarAndLicence = ( TextView ) findViewById(R.id.hitchCarManagerCarAndLicence);
        hitchCarManagerIdCardAndDriverLicenseButton  = ( Button ) findViewById(R.id.hitchCarManagerIdCardAndDriverLicenseButton);
        hitchCarManagerCarAndLicenceButton  = ( Button ) findViewById(R.id.hitchCarManagerCarAndLicenceButton);

        hitchCarManagerIdCardAndDriverLicenseButton.setOnClickListener(this);
        hitchCarManagerCarAndLicenceButton.setOnClickListener(this);

        // The request is sent only after every view is bound, because the response callbacks write
        // into these fields.
        loadCarsInfo();
    }

    @Override
    public HitchCarManagerContract.HitchCarManagerPresenter initPresenter() {
        // Stored in the inherited presenter field, which loadCarsInfo and displayCarsInfo use.
        presenter = new HitchCarManagerPresenterImpl();
        return presenter;
    }

    private void loadCarsInfo(){
        presenter.requestCarsInfo(uid,token);
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity returns to the previous screen.
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    @Override
    public void displayCarsInfo(List<HitchDriverCarInfoModel> list) {
        // Logs the thread name, which shows where the presenter delivers its callback.
        LogUtils.d(TAG,"displayCarsInfo "+Thread.currentThread().getName());
        // An empty list leaves every field unchanged and sends no detail request.
        if(list.size()>0){
            // Pick the car currently in use
            for (HitchDriverCarInfoModel hitchDriverCarInfoModelTemp : list){
                // An isUse value of 1 marks the active car. The first match wins, and the loop
                // stops there.
                if(hitchDriverCarInfoModelTemp.getIsUse()==1){
                    hitchDriverCarInfoModel = hitchDriverCarInfoModelTemp;
                    break;
                }
            }

            if(hitchDriverCarInfoModel!=null){
                hitchCarManagerCarPlate.setText(hitchDriverCarInfoModel.getCarPlate());
                // The colour goes into the bracket format string, which is appended straight after
                // the brand.
                hitchCarManagerCarStyle.setText(String.format("%s%s",hitchDriverCarInfoModel.getCarBrand(),String.format(getString(R.string.res_string_bracket),hitchDriverCarInfoModel.getCarColor())));
                hitchCarManagerCarOwnerName.setText(hitchDriverCarInfoModel.getOwner());
                // registerAt is a numeric timestamp string. A non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                Date stampToDate = DateUtil.stampToDate(Long.parseLong(hitchDriverCarInfoModel.getRegisterAt()));
                // Each date part is followed by its unit string, in the order year, unit, month,
                // unit, day, unit.
                hitchCarManagerCarRegisterDate.setText(String.format("%s%s%s%s%s%s", DateUtil.getYear(stampToDate),getString(R.string.res_year),DateUtil.getMonth(stampToDate),getString(R.string.res_month),DateUtil.getDay(stampToDate),getString(R.string.res_day)));
                // Only this second request fills the location and the status rows, through
                // displayCarInfo.
                presenter.requestCarInfo(uid,token,hitchDriverCarInfoModel.getCarId());
            }
        }
    }

    /**
     * Code 0 means failed, 1 passed and 2 under review. Any other code leaves the current icon as
     * it is.
     */
    private void displayAuditStatus(int auditStatus){
        switch (auditStatus){
            case 0:
                hitchCarManagerAuditStatus.setImageResource(R.mipmap.res_audit_fail);
                break;
            case 1:
                hitchCarManagerAuditStatus.setImageResource(R.mipmap.res_audit_success);
                break;
            case 2:
                hitchCarManagerAuditStatus.setImageResource(R.mipmap.res_auditing);
                break;
            default:
                break;
        }
    }

    /**
     * All three at 1 means passed. All three at 2 means under review. A driver-licence code of 3
     * means expired. Anything else, including mixed values such as 1, 1, 2, counts as not passed.
     * The button is clickable only in the expired and not-passed states.
     */
    private void displayIdCardAndDriverLicenseStatus(int identificationCardNegativeStatus,int identificationCardPositiveStatus,int driverLicenseStatus){
        if(identificationCardNegativeStatus==1&&identificationCardPositiveStatus==1&&driverLicenseStatus==1){
            hitchCarManagerIdCardAndDriverLicense.setText(getText(R.string.res_authentication_pass));
            hitchCarManagerIdCardAndDriverLicenseButton.setClickable(false);
            hitchCarManagerIdCardAndDriverLicense.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_green_A500));
        }else if(identificationCardNegativeStatus==2&&identificationCardPositiveStatus==2&&driverLicenseStatus==2){
            hitchCarManagerIdCardAndDriverLicenseButton.setClickable(false);
            hitchCarManagerIdCardAndDriverLicense.setText(getText(R.string.res_authenticating));
            hitchCarManagerIdCardAndDriverLicense.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_green_A500));
        }else if(driverLicenseStatus==3){
            hitchCarManagerIdCardAndDriverLicense.setText(getText(R.string.res_authentication_over_date));
            hitchCarManagerIdCardAndDriverLicenseButton.setClickable(true);
            hitchCarManagerIdCardAndDriverLicense.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_red_800));
        }else{
            hitchCarManagerIdCardAndDriverLicenseButton.setClickable(true);
            hitchCarManagerIdCardAndDriverLicense.setText(getText(R.string.res_authentication_not_pass));
            hitchCarManagerIdCardAndDriverLicense.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_red_800));
        }
    }

    /**
     * Both codes at 1 means passed, both at 2 means under review, and any other pair means not
     * passed. displayCarInfo passes the permit status as the first argument and the body-image
     * status as the second.
     */
    private void displayCarAndLicenceStatus(int driverLicenseStatus,int vehicleLicenseStatus){
        if(vehicleLicenseStatus==1&&driverLicenseStatus==1){
            hitchCarManagerCarAndLicence.setText(getText(R.string.res_authentication_pass));
            hitchCarManagerCarAndLicence.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_green_A500));
            hitchCarManagerCarAndLicenceButton.setClickable(false);
        }else if(vehicleLicenseStatus==2&&driverLicenseStatus==2){
            hitchCarManagerCarAndLicence.setText(getText(R.string.res_authenticating));
            hitchCarManagerCarAndLicence.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_green_A500));
            hitchCarManagerCarAndLicenceButton.setClickable(false);
        }else{
            hitchCarManagerCarAndLicence.setText(getText(R.string.res_authentication_not_pass));
            hitchCarManagerCarAndLicence.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.res_md_red_800));
            hitchCarManagerCarAndLicenceButton.setClickable(true);
        }
    }

    @Override
    public void displayCarInfo(HitchDriverCarInfoDetailModel hitchDriverCarInfoDetailModel) {
        // A null detail leaves the location and the three status displays unchanged.
        if(hitchDriverCarInfoDetailModel!=null){
            hitchCarManagerCarLocation.setText(hitchDriverCarInfoDetailModel.getRegisterCity());
            displayAuditStatus(hitchDriverCarInfoDetailModel.getAuthStatus());
            // The back-side status goes to the negative parameter and the front-side status to the
            // positive one, matching the order of the parameters.
            displayIdCardAndDriverLicenseStatus(hitchDriverCarInfoDetailModel.getIdBackStatus(),hitchDriverCarInfoDetailModel.getIdFrontStatus(),hitchDriverCarInfoDetailModel.getLicenseStatus());
            displayCarAndLicenceStatus(hitchDriverCarInfoDetailModel.getPermitStatus(),hitchDriverCarInfoDetailModel.getBodyImgStatus());
        }
    }
}
