/*
 * Collects a vehicle approval form (driving licence photo, a photo of the car with its owner,
 * plate, engine number, VIN, registration date, brand and model, colour, seats) and submits it
 * with driver data passed in the arguments and the cached map location. A photo flows through the
 * pick dialog, a permission request, the camera or album (using PHOTO_TYPE as request code),
 * onActivityResult, compressPicture, the presenter's compression, displayImage and upload. The
 * upload then returns through displayDrivingLicenseImageInfo or displayGroupPhotoImageInfo, which
 * fill the form fields. The shared fields PHOTO_TYPE, PHOTO_SOURCE and SUBMIT_KIND carry the
 * current action between these callbacks and pick the upload field, the loading text and the error
 * toast.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import app.zc.com.base.BaseModel;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.ApproveCarModel;
import app.zc.com.base.model.CarApproveInfoModel;
import app.zc.com.base.model.DrivingLicenseImageModel;
import app.zc.com.base.model.FirstSubmitCarModel;
import app.zc.com.base.model.GroupPhotoImageModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.entity.CarModelModel;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonChooseColorDialog;
import app.zc.com.commons.views.CommonChooseDateDialog;
import app.zc.com.commons.views.CommonChooseNumberDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalApproveCarContract;
import app.zc.com.personal.entity.ApproveDriverInfo;
import app.zc.com.personal.inter.OnApproveDrivingLicenceContentListener;
import app.zc.com.personal.inter.OnApproveViewClickListener;
import app.zc.com.personal.presenter.PersonalApproveCarPresenterImpl;
import app.zc.com.personal.view.PersonalApproveDrivingLicenceView;
import app.zc.com.personal.view.PersonalApproveGroupPhotoView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import net.qiujuer.genius.ui.widget.Button;

import top.zibin.luban.Luban;

/***
 * 审核车辆基本信息
 */
public class PersonalApproveCarFragment extends BaseMvpLazyFragment<PersonalApproveCarContract.PersonalApproveCarPresenter, PersonalApproveCarContract.PersonalApproveCarView>
        implements PersonalApproveCarContract.PersonalApproveCarView, OnApproveDrivingLicenceContentListener, View.OnClickListener, OnApproveViewClickListener {
    /**
     * Used for logging and as the fragment tag of every dialog shown through the child fragment
     * manager.
     */
    private final String tag = PersonalApproveCarFragment.class.getSimpleName();
    private PersonalApproveDrivingLicenceView personalApproveCarDrivingLicence;
    private PersonalApproveGroupPhotoView personalApproveCarGroupPhoto;
    private Button personalApproveCarButton;
    /**
     * Read from the arguments; a non-empty value makes initLazyData load the existing approval
     * info, and the value "3" sends the form through the resubmit request in onClick.
     */
    private String approveState;//认证状态

    /**
     * FileProvider authority built in openCamera from the package name; onActivityResult rebuilds
     * the same content URI with it, so it is only set once a camera capture has been started.
     */
    private String authority;
    /**
     * CAMERA and ALBUM are values of PHOTO_SOURCE, not request codes; the request codes come from
     * PHOTO_TYPE.
     */
    private static final int CAMERA = 0X1F8;
    private static final int ALBUM = 0X1F9;

    /**
     * These form values are filled from the uploaded licence result, the loaded approval info, the
     * licence view's content callback or the pickers; onClick submits only when every string here
     * is non-empty and seats is not 0.
     */
    private String drivingLicense;
    private String name;
    private String carNumber;
    private String engineNumber;
    private String carVin;
    private String registerDateStr;
    private String brandAndModel;
    private String carColor;
    private int seats;
    /**
     * Set by the car-choice result or built from the loaded approval info; its brand and model
     * names are sent as separate submit parameters, so onClick does nothing while it is null.
     */
    private CarModelModel carModelModel;// 车系车型

    /**
     * Driver data read from the "approveDriverInfo" argument; onClick submits nothing while it is
     * null, so the caller must supply it as well as the state.
     */
    private ApproveDriverInfo approveDriverInfo;
    /**
     * Refreshed on each submit click and sent as "longitude,latitude".
     */
    private LocationEvent cacheLocation;

    public static PersonalApproveCarFragment newInstance() {
        return new PersonalApproveCarFragment();
    }

    /**
     * Stores the state under "APPROVE_STATE", the key initLazyData reads back.
     */
    public static PersonalApproveCarFragment newInstance(String approveState) {
        PersonalApproveCarFragment personalApproveCarFragment = new PersonalApproveCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("APPROVE_STATE", approveState);
        personalApproveCarFragment.setArguments(bundle);
        return personalApproveCarFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_approve_car;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both approval views report their inner buttons to onApproveViewClick; the submit button
        // goes to onClick.
        personalApproveCarDrivingLicence = (PersonalApproveDrivingLicenceView) view.findViewById(R.id.personalApproveCarDrivingLicence);
        personalApproveCarGroupPhoto = (PersonalApproveGroupPhotoView) view.findViewById(R.id.personalApproveCarGroupPhoto);
        personalApproveCarButton = (net.qiujuer.genius.ui.widget.Button) view.findViewById(R.id.personalApproveCarButton);

        personalApproveCarDrivingLicence.setOnApproveViewClickListener(this);
        personalApproveCarGroupPhoto.setOnApproveViewClickListener(this);

        personalApproveCarButton.setOnClickListener(this);
    }

    @Override
    public void initLazyData() {
        // Runs on lazy load; a fragment created without arguments or with an empty state starts
        // with an empty form.
        super.initLazyData();
        if (getArguments() != null) {

            approveState = getArguments().getString("APPROVE_STATE");
            approveDriverInfo = getArguments().getParcelable("approveDriverInfo");
            LogUtils.d(tag, "initLazyData" + approveDriverInfo);

            if (!TextUtils.isEmpty(approveState)) {
                initCarApproveInfo();
            }
        }
    }

    @Override
    public PersonalApproveCarContract.PersonalApproveCarPresenter initPresenter() {
        presenter = new PersonalApproveCarPresenterImpl();
        return presenter;
    }

    /**
     * Writes the capture to a new file named by the current millisecond time under the DCIM folder
     * of external storage, and passes requestCode (the current PHOTO_TYPE) so onActivityResult can
     * recognise the photo result.
     */
    private void openCamera(int requestCode) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in a field because the camera returns no data; onActivityResult checks this file
        // and getFileRealPath returns its path.
        imageFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/DCIM/" + System.currentTimeMillis() + ".jpg");
        if (getContext() != null) {
            authority = getContext().getPackageName() + ".fileProvider";
        }
        // From API 24 on the camera gets a content URI from FileProvider with read permission
        // granted; otherwise a plain file URI is passed.
        if (Build.VERSION.SDK_INT >= 24) {
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (getContext() != null) {
                Uri uri = FileProvider.getUriForFile(getContext(), authority, imageFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        uri);
            }
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(imageFile));
        }
        startActivityForResult(takePhotoIntent, requestCode);
    }

    /**
     * Picks from the external MediaStore images; the chosen image's content URI comes back in the
     * result Intent.
     */
    void openPhotoAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    private File imageFile;

    /**
     * 使用content
     */
    private String getFileRealPath(Uri uri) {
        String[] pros = {MediaStore.Images.Media.DATA};
        String imagePath = "";
        if (PHOTO_SOURCE == ALBUM) {
            if (getContext() != null) {
                Cursor cursor = getContext().getContentResolver().query(uri, pros, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(pros[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        imagePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            }
        } else {
            imagePath = imageFile.getPath();
        }
        return imagePath;
    }

    /**
     * An empty path ends the flow silently; otherwise the path is wrapped in a one-item Flowable
     * for the presenter to compress with Luban, and the compressed file comes back through
     * displayImage.
     */
    private void compressPicture(Uri uri) {
        String imagePath = getFileRealPath(uri);
        if (StringUtil.isEmpty(imagePath)) {
            return;
        }
        Flowable<String> flowable = Flowable.just(imagePath);
        presenter.compressPicture(flowable, Luban.with(getContext()));
    }

    @Override
    public void displayImage(File file) {
        if (getContext() != null) {
            if (PHOTO_TYPE == GROUP_PHOTO) {
                presenter.uploadImage(uid, token, file, "body_img");
            } else if (PHOTO_TYPE == DRIVING_LICENCE) {
                presenter.uploadImage(uid, token, file, "permit");
            }
        }
    }

    @Override
    public void displayDrivingLicenseImageInfo(DrivingLicenseImageModel drivingLicenseImageModel) {
        personalApproveCarDrivingLicence.showInfoLayout();
        personalApproveCarDrivingLicence.displayIdentifyStatus(true);
        personalApproveCarDrivingLicence.showInfoHint();

        personalApproveCarDrivingLicence.displayImage(drivingLicenseImageModel.getPermit());
        personalApproveCarDrivingLicence.displayName(drivingLicenseImageModel.getName());
        personalApproveCarDrivingLicence.displayCarNumber(drivingLicenseImageModel.getCarPlate());
        personalApproveCarDrivingLicence.displayEngineNumber(drivingLicenseImageModel.getVin());
        personalApproveCarDrivingLicence.displayVin(drivingLicenseImageModel.getCarVin());
        personalApproveCarDrivingLicence.displayRegisterDate(drivingLicenseImageModel.getRegisterTime());

        drivingLicense = drivingLicenseImageModel.getPermit();
        name = drivingLicenseImageModel.getName();
        carNumber = drivingLicenseImageModel.getCarPlate();
        engineNumber = drivingLicenseImageModel.getVin();
        carVin = drivingLicenseImageModel.getCarVin();
        registerDateStr = drivingLicenseImageModel.getRegisterTime();
    }

    @Override
    public void displayGroupPhotoImageInfo(GroupPhotoImageModel groupPhotoImageModel) {
        personalApproveCarGroupPhoto.displayImage(groupPhotoImageModel.getBody_img());
        groupPhoto = groupPhotoImageModel.getBody_img();
    }

    /**
     * These two values are both the PHOTO_TYPE values and the request codes of the camera and
     * album intents.
     */
    private final int GROUP_PHOTO = 0x2BC;
    private final int DRIVING_LICENCE = 0x2BD;
    /**
     * Set in onApproveViewClick before the pick dialog opens; defaults to the licence.
     */
    private int PHOTO_TYPE = DRIVING_LICENCE;
    /**
     * Assigned by the pick dialog buttons right after the permission request starts; that order
     * works because it is read only when the activity result returns.
     */
    private int PHOTO_SOURCE = CAMERA;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only photo requests (started with PHOTO_TYPE as request code) deliver a picture
        if (requestCode == GROUP_PHOTO || requestCode == DRIVING_LICENCE) {
            if (PHOTO_SOURCE == CAMERA && imageFile != null && imageFile.exists()) {
                // Above API 24 the file is passed as a FileProvider content URI, otherwise as a
                // file URI; for a capture getFileRealPath returns imageFile's path either way.
                if (Build.VERSION.SDK_INT > 24) {
                    if (getContext() != null) {
                        Uri uri = FileProvider.getUriForFile(getContext(), authority, imageFile);
                        compressPicture(uri);
                    }
                } else {
                    compressPicture(Uri.fromFile(imageFile));
                }
            } else if (PHOTO_SOURCE == ALBUM && data != null && data.getData() != null) {
                compressPicture(data.getData());
            }
        }

        // The car choice is matched on resultCode, so PersonalChooseCarActivity must finish with
        // CHOOSE_CAR as its result code; brand and model are joined with the res_backspace string
        // for display and validation.
        if (resultCode == CHOOSE_CAR && data != null) {
            carModelModel = data.getParcelableExtra("carModelModel");
            if (carModelModel != null) {
                brandAndModel = carModelModel.getBrandName() + getString(R.string.res_backspace) + carModelModel.getModelName();
                personalApproveCarDrivingLicence.displayBrandAndModel(brandAndModel);
            }
        }
    }

    /***
     * 请求拍照权限
     */
    private void requestCameraPermission() {
        // On grant the camera opens with the current PHOTO_TYPE as request code; a denial does
        // nothing. 103 is the request code passed to the permission helper.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                    openCamera(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissionMap) {
            }
        }, 103).requestCameraPermission();
    }

    /***
     * 请求相册权限
     */
    private void requestAlbumPermission() {
        // Same as the camera request, opening the album instead and using 104 as the permission
        // request code.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                openPhotoAlbum(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissionMap) {
            }
        }, 104).requestAlbumPermission();
    }

    /**
     * 初始化审核信息
     */
    private void initCarApproveInfo() {
        // Requests the stored approval info only when both uid and token are non-empty; otherwise
        // the form stays empty.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            presenter.requestCarApproveInfo(uid, token);
        }
    }


    @Override
    public void displayCarApproveInfo(CarApproveInfoModel carApproveInfoModel) {
        if (carApproveInfoModel != null) {

            if (StringUtil.isNotEmpty(carApproveInfoModel.getPermit())) {
                drivingLicense = carApproveInfoModel.getPermit();
            }
            name = carApproveInfoModel.getOwner();
            carNumber = carApproveInfoModel.getCarPlate();
            engineNumber = carApproveInfoModel.getVin();
            carVin = carApproveInfoModel.getCarVin();
            registerDateStr = carApproveInfoModel.getRegisterAt();

            personalApproveCarDrivingLicence.showInfoLayout();
            personalApproveCarDrivingLicence.displayIdentifyStatus(true);
            personalApproveCarDrivingLicence.showInfoHint();

            personalApproveCarDrivingLicence.displayImage(drivingLicense);
            personalApproveCarDrivingLicence.displayName(name);
            personalApproveCarDrivingLicence.displayCarNumber(carNumber);
            personalApproveCarDrivingLicence.displayEngineNumber(engineNumber);
            personalApproveCarDrivingLicence.displayVin(carVin);
            personalApproveCarDrivingLicence.displayRegisterDate(registerDateStr);

            if (carModelModel == null) {
                carModelModel = new CarModelModel();
            }
            carModelModel.setBrandName(carApproveInfoModel.getCarBrand());
            carModelModel.setModelName(carApproveInfoModel.getCarModel());

            carColor = carApproveInfoModel.getCarColor();
            // Seats are set to 3 here rather than taken from carApproveInfoModel.
            seats = 3;
            brandAndModel = carModelModel.getBrandName() + getString(R.string.res_backspace) + carModelModel.getModelName();

            personalApproveCarDrivingLicence.displayBrandAndModel(brandAndModel);
            personalApproveCarDrivingLicence.displayColor(carColor);
            personalApproveCarDrivingLicence.displaySeats(seats);

            // The car-with-owner photo is replaced only when the record holds a non-empty image.
            if (StringUtil.isNotEmpty(carApproveInfoModel.getBodyImg())) {
                groupPhoto = carApproveInfoModel.getBodyImg();
                personalApproveCarGroupPhoto.displayImage(groupPhoto);
            }
            // Registered after the fields are filled, so later edits in the licence view flow back
            // through OnApproveDrivingLicenceContent.
            personalApproveCarDrivingLicence.setOnApproveDrivingLicenceContentListener(this);
        }
    }

    /**
     * A new dialog is made on each showLoading call; hideLoading dismisses only the latest one.
     */
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Selects the loading and error texts: 0x12B (the start value) means fetching approval info,
     * 0x12C means photo upload (set in onApproveViewClick), and any other value shows the
     * submitting text.
     */
    private int SUBMIT_KIND = 0x12B;

    @Override
    public void showLoading() {
        super.showLoading();
        loadingProgressDialog = new LoadingProgressDialog();
        if (SUBMIT_KIND == 0x12C) {
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_uploading_photo));
        } else if (SUBMIT_KIND == 0x12B) {
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_getting_approve_info));
        } else {
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_submitting_approve_info));
        }
        loadingProgressDialog.show(getChildFragmentManager(), tag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }


    /***
     * 上传认证信息
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personalApproveCarButton) {
            if (!StringUtil.isEmpty(drivingLicense)
                    && !StringUtil.isEmpty(name)
                    && !StringUtil.isEmpty(carNumber)
                    && !StringUtil.isEmpty(engineNumber)
                    && !StringUtil.isEmpty(carVin)
                    && !StringUtil.isEmpty(registerDateStr)
                    && !StringUtil.isEmpty(brandAndModel)
                    && !StringUtil.isEmpty(carColor)
                    && seats != 0) {
                if (getContext() != null) {
                    cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                    if (approveDriverInfo != null && carModelModel != null && cacheLocation != null) {

                        // State "3" resubmits and any other state submits for the first time; both
                        // requests take the same parameters in the same order.
                        if (approveState.equals("3")) {
                            presenter.requestReSubmitCarApprove(
                                    uid,
                                    token,
                                    approveDriverInfo.getDriverName(),
                                    name,
                                    engineNumber,
                                    carVin,
                                    seats,
                                    approveDriverInfo.getIdCardNumber(),
                                    approveDriverInfo.getLicenceNumber(),
                                    DateUtil.parseStrToSecond(approveDriverInfo.getFirstGetDate(), "yyyy-MM-dd"),
                                    carNumber,
                                    carModelModel.getBrandName(),
                                    carModelModel.getModelName(),
                                    carColor,
                                    DateUtil.parseStrToSecond(approveDriverInfo.getValidDate(), "yyyy-MM-dd"),
                                    DateUtil.parseStrToSecond(registerDateStr, "yyyy-MM-dd"),
                                    approveDriverInfo.getIdCard(),
                                    approveDriverInfo.getIdCardProfile(),
                                    approveDriverInfo.getDriverLicence(),
                                    drivingLicense,
                                    groupPhoto,
                                    String.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude())
                            );
                        } else {
                            presenter.requestSubmitCarApprove(
                                    uid,
                                    token,
                                    approveDriverInfo.getDriverName(),
                                    name,
                                    engineNumber,
                                    carVin,
                                    seats,
                                    approveDriverInfo.getIdCardNumber(),
                                    approveDriverInfo.getLicenceNumber(),
                                    DateUtil.parseStrToSecond(approveDriverInfo.getFirstGetDate(), "yyyy-MM-dd"),
                                    carNumber,
                                    carModelModel.getBrandName(),
                                    carModelModel.getModelName(),
                                    carColor,
                                    DateUtil.parseStrToSecond(approveDriverInfo.getValidDate(), "yyyy-MM-dd"),
                                    DateUtil.parseStrToSecond(registerDateStr, "yyyy-MM-dd"),
                                    approveDriverInfo.getIdCard(),
                                    approveDriverInfo.getIdCardProfile(),
                                    approveDriverInfo.getDriverLicence(),
                                    drivingLicense,
                                    groupPhoto,
                                    String.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude())
                            );
                        }
                    }
                }
            } else {
                // An incomplete form only shows a toast asking the user to finish and submit
                // again.
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getText(R.string.res_please_finish_approve_info_submit_again));
                }
            }
        }
    }

    @Override
    public void displaySubmitCarApprove(FirstSubmitCarModel firstSubmitCarModel) {
        if (getContext() != null) {
            Intent approveDriver = new Intent(getContext(), PersonalApproveDriverResultActivity.class);
            startActivity(approveDriver);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private PromptDialog pickUpImageDialog;

    /**
     * Shows a sheet with cancel, take photo and album; each photo button starts a permission
     * request, and the matching picker opens only once that request succeeds.
     */
    private void showPickUpImageDialog() {
        if (getActivity() != null) {
            pickUpImageDialog = new PromptDialog(getActivity());
            pickUpImageDialog.getAlertDefaultBuilder()
                    .sheetCellPad(getResources().getDimensionPixelSize(R.dimen.res_dp_10))
                    .round(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
            PromptButton cancel = new PromptButton(getString(R.string.res_cancel), null);
            cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_black));
            pickUpImageDialog.showAlertSheet("", true,
                    cancel,
                    new PromptButton(getString(R.string.res_take_photo), button -> {
                        requestCameraPermission();
                        PHOTO_SOURCE = CAMERA;
                    }),
                    new PromptButton(getString(R.string.res_album), button -> {
                        requestAlbumPermission();
                        PHOTO_SOURCE = ALBUM;
                    }));
            pickUpImageDialog.getDefaultBuilder().backAlpha(150);
        }
    }

    /**
     * The selected year, month and day are joined with hyphens as the dialog gives them, with no
     * zero padding added.
     */
    private void showChooseDateDialog() {
        CommonChooseDateDialog commonChooseDateDialog = new CommonChooseDateDialog();
        commonChooseDateDialog.setOnDateSelectListener((year, month, day) -> {
            registerDateStr = String.format("%s-%s-%s", year, month, day);
            personalApproveCarDrivingLicence.displayRegisterDate(registerDateStr);
            commonChooseDateDialog.dismiss();
        });
        commonChooseDateDialog.show(getChildFragmentManager(), tag);
    }

    /***
     * 选择车系车型
     */
    private static final int CHOOSE_CAR = 0x806;

    private void goToChooseCar() {
        Intent intent = new Intent(getContext(), PersonalChooseCarActivity.class);
        startActivityForResult(intent, CHOOSE_CAR);
    }

    private void showChooseColor() {
        // The chosen colour is shown and stored; there is no explicit dismiss here, unlike the
        // date dialog.
        CommonChooseColorDialog commonChooseColorDialog = new CommonChooseColorDialog();
        commonChooseColorDialog.setOnColorSelectListener(color -> {
            personalApproveCarDrivingLicence.displayColor(color);
            carColor = color;
        });
        commonChooseColorDialog.show(getChildFragmentManager(), tag);
    }

    private void showChooseSeats() {
        CommonChooseNumberDialog commonChooseNumberDialog = new CommonChooseNumberDialog();
        // The lambda parameter shadows the field, so the field is set through this.seats.
        commonChooseNumberDialog.setOnSeatsSelectListener(seats -> {
            this.seats = seats;
            personalApproveCarDrivingLicence.displaySeats(seats);
        });
        commonChooseNumberDialog.show(getChildFragmentManager(), tag);
    }


    @Override
    public void onApproveViewClick(View view) {
        int id = view.getId();
        if (id == R.id.drivingLicenceUploadButton || id == R.id.drivingLicenceModifyButton) {
            SUBMIT_KIND = 0x12C;
            PHOTO_TYPE = DRIVING_LICENCE;
            showPickUpImageDialog();
        } else if (id == R.id.groupPhotoUploadButton || id == R.id.groupPhotoModifyButton) {
            SUBMIT_KIND = 0x12C;
            PHOTO_TYPE = GROUP_PHOTO;
            showPickUpImageDialog();
        } else if (id == R.id.drivingLicenceRegisterDate) {
            showChooseDateDialog();
        } else if (id == R.id.drivingLicenceKindButton) {
            goToChooseCar();
        } else if (id == R.id.drivingLicenceCarColorButton) {
            showChooseColor();
        } else if (id == R.id.drivingLicenceCarSeatsButton) {
            showChooseSeats();
        }
    }


    /**
     * Address of the uploaded car-with-owner photo, sent as-is on submit even when empty or null.
     */
    private String groupPhoto;

    @Override
    public void OnApproveDrivingLicenceContent(String drivingLicense,
                                               String name,
                                               String carNumber,
                                               String engineNumber,
                                               String carVin,
                                               Date registerDate,
                                               String brandAndModel,
                                               String carColor) {
        this.drivingLicense = drivingLicense;
        this.name = name;
        this.carNumber = carNumber;
        this.engineNumber = engineNumber;
        this.carVin = carVin;
        registerDateStr = DateUtil.parseDateToStr(registerDate, "yyyy-MM-dd");
        this.brandAndModel = brandAndModel;
        this.carColor = carColor;
    }

    @Override
    public void displayCarOwnerInfo(ApproveCarModel approveCarModel) {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        super.onErrorCode(baseModel);
        if (SUBMIT_KIND == 0x12C) {
            if (getContext() != null) {
                UIToast.showToast(getContext(), getText(R.string.res_please_upload_photo_have_a_try));
            }
        } else {
            if (getContext() != null) {
                UIToast.showToast(getContext(), baseModel.getMsg());
            }
        }
    }
}
