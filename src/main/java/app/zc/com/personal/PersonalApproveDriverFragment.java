/*
 * Runs the driver verification screen: it collects the front and back of the ID card, a hand-held
 * ID photo and the driver's licence image, plus two licence dates, then submits them. Tapping a
 * card view sets PHOTO_TYPE and SUBMIT_KIND and opens a camera/album sheet, which sets
 * PHOTO_SOURCE. After the permission is granted, the chosen intent runs, and onActivityResult
 * resolves a file path that the presenter compresses. displayImage uploads a file under a tag
 * chosen by PHOTO_TYPE, and the display*Info callbacks store the returned fields in
 * approveDriverInfo and cross-check name and number between the ID card view and the licence view.
 * A valid submit posts approveDriverInfo on EventBus.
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
import app.zc.com.base.BaseObserver;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.ApproveDriverModel;
import app.zc.com.base.model.DriverImageModel;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.TakeIdCardImageModel;
import app.zc.com.base.mvp.BaseMvpFragment;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonChooseDateDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalApproveDriverContract;
import app.zc.com.personal.entity.ApproveDriverInfo;
import app.zc.com.personal.inter.OnApproveViewClickListener;
import app.zc.com.personal.inter.OnApproveViewContentChangeListener;
import app.zc.com.personal.presenter.PersonalApproveDriverPresenterImpl;
import app.zc.com.personal.view.PersonalApproveDriverLicenceView;
import app.zc.com.personal.view.PersonalApproveIdCardProfileView;
import app.zc.com.personal.view.PersonalApproveIdCardView;
import app.zc.com.personal.view.PersonalApproveTakeIdCardView;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import net.qiujuer.genius.ui.widget.Button;

import top.zibin.luban.Luban;

public class PersonalApproveDriverFragment extends BaseMvpFragment<PersonalApproveDriverContract.PersonalApproveDriverPresenter, PersonalApproveDriverContract.PersonalApproveDriverView>
        implements PersonalApproveDriverContract.PersonalApproveDriverView, View.OnClickListener, OnApproveViewClickListener, OnApproveViewContentChangeListener, PersonalApproveDriverLicenceView.OnApproveViewDateCheckListener {

    /**
     * Used both as the fragment tag of the loading dialog and as the log tag.
     */
    private final String tag = PersonalApproveDriverFragment.class.getSimpleName();
    /**
     * The values 500 to 503 serve as both PHOTO_TYPE values and activity request codes, and they
     * pick the upload tag in displayImage; 504 and 505 are the PHOTO_SOURCE values that
     * onActivityResult branches on.
     */
    private static final int ID_CARD_PROFILE = 500;
    private static final int ID_CARD = 501;
    private static final int TAKE_PHOTO = 502;
    private static final int DRIVER_LICENCE = 503;
    private static final int CAMERA = 504;
    private static final int ALBUM = 505;
    private static final String APPROVE_STATE = "APPROVE_STATE";
    private LoadingProgressDialog loadingProgressDialog;
    private PersonalApproveIdCardProfileView personalApproveDriverIdCardProfile;
    private PersonalApproveIdCardView personalApproveDriverIdCard;
    private PersonalApproveTakeIdCardView personalApproveDriverTakeIdCard;
    private PersonalApproveDriverLicenceView personalApproveDriverDriverLicence;
    private Button personalApproveDriverButton;
    private ApproveDriverInfo approveDriverInfo;
    private PromptDialog pickUpImageDialog;
    private File imageFile;
    /**
     * Defaults to the non-empty "0", so a fragment made by the no-argument newInstance still
     * reaches loadDriverInfo in initData; only an explicit null passed to newInstance(String)
     * skips that load.
     */
    private String approveState = "0";
    /**
     * Set to 300 before a photo pick, 299 while existing info is loaded and 301 on submit;
     * showLoading and onErrorCode choose their text from it, so it must be set before the
     * presenter call it describes.
     */
    private int SUBMIT_KIND = 300;
    private int PHOTO_SOURCE = CAMERA;
    /**
     * Stays 0 until a card view is tapped; with 0, displayImage matches no case and uploads
     * nothing.
     */
    private int PHOTO_TYPE = 0;
    /**
     * Filled in openCamera and reused in onActivityResult, so the content URI built there uses the
     * same provider authority as the one handed to the camera.
     */
    private String authority;

    private String idCardProfile;
    private String idCard;
    private String takeIdCard;
    private String driverLicence;
    private String idCardName;
    private String licenceName;
    private String idCardNumber;
    private String licenceNumber;
    private String validDate;
    private String firstGetDate;
    /**
     * Both flags start false and change only through onApproveViewDateCheck, so submit is refused
     * until the licence view has reported both dates as passing.
     */
    private boolean checkFirstGetDate;
    private boolean checkValidDate;

    /**
     * A non-null value means an ID-front recognition result has arrived; it gates pushing ID name
     * and number to the licence view for matching.
     */
    private IdCardProfileImageModel idCardProfileImageModel;
    /**
     * A non-null value means a licence recognition result has arrived; it gates matching in the
     * other direction.
     */
    private DriverImageModel driverImageModel;

    public static PersonalApproveDriverFragment newInstance() {
        PersonalApproveDriverFragment fragment = new PersonalApproveDriverFragment();
        return fragment;
    }

    public static PersonalApproveDriverFragment newInstance(String approveState) {
        PersonalApproveDriverFragment fragment = new PersonalApproveDriverFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPROVE_STATE, approveState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_approve_driver;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        personalApproveDriverIdCardProfile = rootView.findViewById(R.id.personalApproveDriverIdCardProfile);
        personalApproveDriverIdCard = rootView.findViewById(R.id.personalApproveDriverIdCard);
        personalApproveDriverTakeIdCard = rootView.findViewById(R.id.personalApproveDriverTakeIdCard);
        personalApproveDriverDriverLicence = rootView.findViewById(R.id.personalApproveDriverDriverLicence);
        personalApproveDriverButton = rootView.findViewById(R.id.personalApproveDriverButton);
        personalApproveDriverButton.setOnClickListener(this);
        personalApproveDriverIdCardProfile.setOnApproveViewClickListener(this);
        personalApproveDriverIdCard.setOnApproveViewClickListener(this);
        personalApproveDriverTakeIdCard.setOnApproveViewClickListener(this);
        personalApproveDriverDriverLicence.setOnApproveViewClickListener(this);
        personalApproveDriverIdCardProfile.setOnApproveViewContentChangeListener(this);
        personalApproveDriverDriverLicence.setOnApproveViewContentChangeListener(this);
        personalApproveDriverDriverLicence.setOnApproveViewDateCheckListener(this);

        // initData later reads approveState, so the argument must be copied here first; with no
        // arguments the "0" default stays.
        if (getArguments() != null) {
            approveState = getArguments().getString(APPROVE_STATE);
        }
    }

    @Override
    public PersonalApproveDriverContract.PersonalApproveDriverPresenter initPresenter() {
        presenter = new PersonalApproveDriverPresenterImpl();
        return presenter;
    }

    @Override
    public void initData() {
        approveDriverInfo = new ApproveDriverInfo();

        // On non-empty state it switches the loading text to the "getting info" variant before
        // requesting the saved record.
        if (!StringUtil.isEmpty(approveState)) {
            SUBMIT_KIND = 299;
            loadDriverInfo();
        }
    }

    private void openCamera(int photoType) {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, placed under DCIM on external
        // storage; the field is kept so getFileRealPath and onActivityResult can find the photo
        // after the camera returns.
        imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + System.currentTimeMillis() + ".jpg");

        if (getContext() != null) {
            authority = getContext().getPackageName() + ".fileProvider";
        }
        //获取拍摄的图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (getContext() != null) {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), authority, imageFile));
            }
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        // The photo type doubles as the request code, but onActivityResult branches on
        // PHOTO_SOURCE, not on this code.
        startActivityForResult(takePhotoIntent, photoType);
    }

    void openPhotoAlbum(int photoType) {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, photoType);
    }

    /**
     * Resolves a path in one of two ways: for album picks it queries the media DATA column of the
     * URI, and for the camera it returns imageFile's path and ignores the URI. It returns an empty
     * string when there is no context, the cursor is null or empty, or the column is missing.
     */
    private String getFileRealPath(Uri uri) {
        String filePath = "";
        Cursor cursor;
        if (PHOTO_SOURCE == ALBUM) {
            String[] proj = {MediaStore.Images.Media.DATA};
            if (getContext() != null) {
                cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(proj[0]);
                        if (column_index >= 0) {
                            filePath = cursor.getString(column_index);
                        }
                    }
                    cursor.close();
                }
            }
        } else {
            filePath = imageFile.getPath();
        }

        return filePath;
    }

    private void compressPicture(Uri uri) {
        String filePath = getFileRealPath(uri);
        // An unresolved path ends the flow silently: nothing is compressed or uploaded and no
        // message is shown.
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        // The single path is wrapped in a one-item Flowable and handed to the presenter together
        // with a Luban builder for this context.
        Flowable<String> file = Flowable.just(filePath);
        presenter.compressPicture(file, Luban.with(getContext()));
    }

    @Override
    public void displayImage(File file) {
        if (getContext() != null) {
            // The server-side tags follow the card being filled: ID front, ID back, hand-held and
            // licence.
            switch (PHOTO_TYPE) {
                case ID_CARD_PROFILE:
                    //身份证正面
                    presenter.uploadImage(uid, token, file, "id_front");
                    break;
                case ID_CARD:
                    //身份证反面
                    presenter.uploadImage(uid, token, file, "id_back");
                    break;
                case TAKE_PHOTO:
                    presenter.uploadImage(uid, token, file, "id_hold");
                    break;
                case DRIVER_LICENCE:
                    presenter.uploadImage(uid, token, file, "license");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The source chosen in the pick-up sheet decides the branch; requestCode and resultCode
        // are not examined.
        if (PHOTO_SOURCE == CAMERA && imageFile != null) {
            Uri imageUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                // The file must exist before anything happens, so a capture that wrote no file
                // leads to no compression or upload.
                if (getContext() != null && imageFile.exists()) {
                    //获取拍摄的图片
                    imageUri = FileProvider.getUriForFile(getContext(), authority, imageFile);
                    compressPicture(imageUri);
                }
            } else {
                if (imageFile.exists()) {
                    imageUri = Uri.fromFile(imageFile);
                    compressPicture(imageUri);
                }
            }
        } else if (PHOTO_SOURCE == ALBUM) {
            // Album results need a data intent carrying a URI; otherwise nothing happens.
            if (data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                compressPicture(imageUri);
            }
        }
    }


    private void requestCameraPermission() {
        // Request code 103; once the permission is granted, the camera opens for whatever
        // PHOTO_TYPE is current at that moment, and a denial does nothing.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] permissionRequestCode) {
                        openCamera(PHOTO_TYPE);
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] permissionRequestCode, Map<Integer, List<String>> deniedPermissions) {

                    }
                }
                , 103).requestCameraPermission();
    }

    private void requestAlbumPermission() {
        // Same pattern as the camera request, with request code 104, opening the album on success.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] permissionRequestCode) {
                        openPhotoAlbum(PHOTO_TYPE);
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] permissionRequestCode, Map<Integer, List<String>> deniedPermissions) {

                    }
                }
                , 104).requestAlbumPermission();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is created on each call, and hideLoading dismisses only the most recent
        // one.
        loadingProgressDialog = new LoadingProgressDialog();
        // Example: after a card tap (300) it shows the uploading text, during the initial load
        // (299) the getting-info text, and after submit (301, any other value) the submitting
        // text.
        if (SUBMIT_KIND == 300) {
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_uploading_photo));
        } else if(SUBMIT_KIND == 299) {
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_getting_approve_info));
        } else{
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

    private void loadDriverInfo() {
        // All three values must be non-empty; otherwise no request is sent and the form stays
        // blank.
        if (!TextUtils.isEmpty(approveState) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            presenter.requestDriverInfo(uid, token);
        }
    }

    @Override
    public void displayIdCardProfileInfo(IdCardProfileImageModel model) {
        // Storing the model marks the ID front as recognized, which later lets
        // onApproveViewContentChange and displayDriverImageInfo push the ID name and number to the
        // licence view.
        idCardProfileImageModel = model;
        idCardProfile = idCardProfileImageModel.getId_front();
        idCardName = idCardProfileImageModel.getName();
        idCardNumber = idCardProfileImageModel.getId();

        // Only the image and number go into approveDriverInfo here; the driver name sent onward
        // comes from the licence side.
        approveDriverInfo.setIdCardProfile(idCardProfile);
        approveDriverInfo.setIdCardNumber(idCardNumber);

        personalApproveDriverIdCardProfile.displayIdentifyStatus(true);
        personalApproveDriverIdCardProfile.displayImage(idCardProfile);
        personalApproveDriverIdCardProfile.displayIdCardName(idCardName);
        personalApproveDriverIdCardProfile.displayIdCardNumber(idCardNumber);

        // Cross-matching only happens once the licence has also been recognized, so the order of
        // the two uploads does not matter: whichever arrives second triggers the comparison.
        if (driverImageModel != null) {
            if (StringUtil.isNotEmpty(licenceName)) {
                personalApproveDriverIdCardProfile.matchName(licenceName);
            }
            if (StringUtil.isNotEmpty(licenceNumber)) {
                personalApproveDriverIdCardProfile.matchNumber(licenceNumber);
            }
        }
    }

    @Override
    public void displayIdCardImageInfo(IdCardImageModel model) {
        idCard = model.getId_back();

        approveDriverInfo.setIdCard(idCard);

        personalApproveDriverIdCard.displayImage(model.getId_back());
    }

    @Override
    public void displayTakeIdCardInfo(TakeIdCardImageModel model) {
        takeIdCard = model.getId_hold();

        approveDriverInfo.setTakeIdCard(takeIdCard);

        personalApproveDriverTakeIdCard.displayImage(model.getId_hold());
    }

    @Override
    public void displayDriverImageInfo(DriverImageModel model) {
        // Storing the model marks the licence as recognized; the values below overwrite any the
        // user had typed.
        driverImageModel = model;

        licenceName = driverImageModel.getName();
        licenceNumber = driverImageModel.getCardNumber();
        driverLicence = driverImageModel.getLicense();
        firstGetDate = driverImageModel.getGetCardTime();
        validDate = driverImageModel.getValidTime();

        approveDriverInfo.setDriverLicence(driverLicence);
        approveDriverInfo.setDriverName(licenceName);
        approveDriverInfo.setValidDate(validDate);
        approveDriverInfo.setFirstGetDate(firstGetDate);

        personalApproveDriverDriverLicence.displayImage(driverLicence);
        personalApproveDriverDriverLicence.displayLicenceName(licenceName);
        personalApproveDriverDriverLicence.displayLicenceNumber(licenceNumber);
        personalApproveDriverDriverLicence.displayFirstGetLicenceDate(firstGetDate);
        // The date must parse as yyyy-MM-dd for its check to run; a parse failure is swallowed, so
        // the check is skipped and the date flags keep their previous values.
        try {
            Date firstGetDateObj = DateUtil.parseStrToDate(firstGetDate, "yyyy-MM-dd");
            personalApproveDriverDriverLicence.checkFirstGetLicenceDate(firstGetDateObj);
        } catch (Exception e) {

        }
        personalApproveDriverDriverLicence.displayValidDate(validDate);
        try {
            Date validDateObj = DateUtil.parseStrToDate(validDate, "yyyy-MM-dd");
            personalApproveDriverDriverLicence.checkValidDate(validDateObj);
        } catch (Exception e) {
        }

        // This mirrors the matching in displayIdCardProfileInfo, sending the ID name and number to
        // the licence view once both sides are recognized.
        if (idCardProfileImageModel != null) {
            if (StringUtil.isNotEmpty(idCardName)) {
                personalApproveDriverDriverLicence.matchName(idCardName);
            }
            if (StringUtil.isNotEmpty(idCardNumber)) {
                personalApproveDriverDriverLicence.matchNumber(idCardNumber);
            }
        }
    }

    @Override
    public void displayDriverIfo(ApproveDriverModel model) {
        //显示身份证正面
        if (StringUtil.isNotEmpty(model.getIdFront())) {
            idCardProfile = model.getIdFront();
            // The ID name comes from the record's driver name, not from a separate ID field.
            idCardName = model.getDriverName();
            idCardNumber = model.getIdNumber();

            approveDriverInfo.setIdCardProfile(idCardProfile);
            approveDriverInfo.setIdCardNumber(idCardNumber);

            personalApproveDriverIdCardProfile.displayIdentifyStatus(true);
            personalApproveDriverIdCardProfile.displayImage(idCardProfile);
            personalApproveDriverIdCardProfile.displayIdCardName(idCardName);
            personalApproveDriverIdCardProfile.displayIdCardNumber(idCardNumber);

        }
        //显示身份证反面
        if (StringUtil.isNotEmpty(model.getIdBack())) {
            idCard = model.getIdBack();

            approveDriverInfo.setIdCard(idCard);

            personalApproveDriverIdCard.displayImage(idCard);
        }

        //显示驾驶证
        if (StringUtil.isNotEmpty(model.getLicense())) {
            licenceName = model.getLicenseName();
            licenceNumber = model.getLicenseNumber();
            driverLicence = model.getLicense();
            firstGetDate = model.getLicenseTime();
            validDate = model.getValidTime();

            approveDriverInfo.setDriverLicence(driverLicence);
            approveDriverInfo.setDriverName(licenceName);
            approveDriverInfo.setValidDate(validDate);
            approveDriverInfo.setFirstGetDate(firstGetDate);

            personalApproveDriverDriverLicence.displayImage(driverLicence);
            personalApproveDriverDriverLicence.displayLicenceName(licenceName);
            personalApproveDriverDriverLicence.displayLicenceNumber(licenceNumber);
            personalApproveDriverDriverLicence.displayFirstGetLicenceDate(firstGetDate);
            personalApproveDriverDriverLicence.displayValidDate(validDate);
            try {
                Date firstGetDateObj = DateUtil.parseStrToDate(firstGetDate, "yyyy-MM-dd");
                personalApproveDriverDriverLicence.checkFirstGetLicenceDate(firstGetDateObj);
            } catch (Exception e) {
            }
            try {
                Date validDateObj = DateUtil.parseStrToDate(validDate, "yyyy-MM-dd");
                personalApproveDriverDriverLicence.checkValidDate(validDateObj);
            } catch (Exception e) {
            }
        }

        // Unlike the recognition callbacks, matching here does not wait for either model, only for
        // non-empty strings; it also runs when no section was filled, using whatever values the
        // fields already hold.
        if (StringUtil.isNotEmpty(idCardName)) {
            personalApproveDriverDriverLicence.matchName(idCardName);
        }
        if (StringUtil.isNotEmpty(idCardNumber)) {
            personalApproveDriverDriverLicence.matchNumber(idCardNumber);
        }

        if (StringUtil.isNotEmpty(licenceName)) {
            personalApproveDriverIdCardProfile.matchName(licenceName);
        }
        if (StringUtil.isNotEmpty(licenceNumber)) {
            personalApproveDriverIdCardProfile.matchNumber(licenceNumber);
        }
    }

    /**
     * Nothing is shown when the fragment is detached from its activity.
     */
    private void showPickUpImageDialog() {
        //显示图片选择弹框
        if (getActivity() != null) {
            pickUpImageDialog = new PromptDialog(getActivity());
            pickUpImageDialog.getAlertDefaultBuilder()
                    .sheetCellPad(getResources().getDimensionPixelSize(R.dimen.res_dp_10))
                    .round(getResources().getDimensionPixelSize(R.dimen.res_dp_10));

            // The cancel button has no listener, so it only closes the sheet.
            PromptButton cancel = new PromptButton(getString(R.string.res_cancel), null);
            cancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_black));

            pickUpImageDialog.showAlertSheet("", true, cancel,
                    //相机
                    new PromptButton(getString(R.string.res_take_photo), clickedButton -> {
                        requestCameraPermission();
                        PHOTO_SOURCE = CAMERA;
                    }),
                    //相册
                    new PromptButton(getString(R.string.res_album), clickedButton -> {
                        requestAlbumPermission();
                        PHOTO_SOURCE = ALBUM;
                    }));
            pickUpImageDialog.getDefaultBuilder().backAlpha(150);
        }
    }

    private void showChooseDateDialog(int viewId) {
        CommonChooseDateDialog dialog = new CommonChooseDateDialog();
        dialog.setOnDateSelectListener((year, month, day) -> {
            // Year, month and day are joined with hyphens exactly as received; that joined string
            // is displayed and stored, while the parsed Date is what gets checked.
            String date = String.format("%s-%s-%s", year, month, day);
            Date dateObj = DateUtil.parseStrToDate(date, "yyyy-MM-dd");

            // The id of the tapped date view decides which of the two dates is updated; any other
            // id updates nothing but still closes the dialog.
            if (viewId == R.id.driverLicenceFirstGetLicenceDate) {
                firstGetDate = date;
                personalApproveDriverDriverLicence.displayFirstGetLicenceDate(firstGetDate);
                personalApproveDriverDriverLicence.checkFirstGetLicenceDate(dateObj);

                approveDriverInfo.setFirstGetDate(firstGetDate);
            } else if (viewId == R.id.driverLicenceValidDate) {
                validDate = date;
                personalApproveDriverDriverLicence.displayValidDate(validDate);
                personalApproveDriverDriverLicence.checkValidDate(dateObj);

                approveDriverInfo.setValidDate(validDate);
            }
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), PersonalInfoActivity.class.getSimpleName());
    }

    @Override
    public void onApproveViewClick(View view) {
        int viewId = view.getId();
        // Each photo target sets the type and marks the action as an upload (300) before opening
        // the sheet, so loading and error messages read as photo upload. Date taps leave
        // SUBMIT_KIND unchanged.
        if (viewId == R.id.idCardProfileUploadButton || viewId == R.id.idCardProfileModifyButton) {
            //身份证正面-选择
            PHOTO_TYPE = ID_CARD_PROFILE;
            SUBMIT_KIND = 300;
            showPickUpImageDialog();
        } else if (viewId == R.id.idCardModifyButton || viewId == R.id.idCardUploadButton) {
            //身份证背面-选择
            PHOTO_TYPE = ID_CARD;
            SUBMIT_KIND = 300;
            showPickUpImageDialog();
        } else if (viewId == R.id.personalApproveDriverTakeIdCard) {
            //手持身份证-拍摄
            PHOTO_TYPE = TAKE_PHOTO;
            SUBMIT_KIND = 300;
            showPickUpImageDialog();
        } else if (viewId == R.id.personalApproveDriverDriverLicence) {
            //驾驶证
            PHOTO_TYPE = DRIVER_LICENCE;
            SUBMIT_KIND = 300;
            showPickUpImageDialog();
        } else if (viewId == R.id.driverLicenceFirstGetLicenceDate || viewId == R.id.driverLicenceValidDate) {
            //初次领证时间, 有效期
            showChooseDateDialog(viewId);
        }
    }

    /**
     * 检查认证身份证是否和申请的是否一致
     */
    @Override
    public void onApproveViewContentChange(View view, String name, String number) {
        // Called when the user edits the name or number in the ID view or the licence view.
        LogUtils.d(tag, view.getClass().getSimpleName() + " name " + name + " number " + number);
        int viewId = view.getId();
        // The edited values replace the stored ones, then go to the opposite view for matching,
        // but only once that edited card's own recognition result exists.
        if (viewId == R.id.personalApproveDriverIdCardProfile) {
            idCardName = name;
            idCardNumber = number;

            if (idCardProfileImageModel != null) {
                if (StringUtil.isNotEmpty(idCardName)) {
                    personalApproveDriverDriverLicence.matchName(idCardName);
                }
                if (StringUtil.isNotEmpty(idCardNumber)) {
                    personalApproveDriverDriverLicence.matchNumber(idCardNumber);
                }
            }
        } else if (viewId == R.id.personalApproveDriverDriverLicence) {
            licenceName = name;
            licenceNumber = number;

            if (driverImageModel != null) {
                if (StringUtil.isNotEmpty(licenceName)) {
                    personalApproveDriverIdCardProfile.matchName(licenceName);
                }
                if (StringUtil.isNotEmpty(licenceNumber)) {
                    personalApproveDriverIdCardProfile.matchNumber(licenceNumber);
                }
            }
        }
    }

    @Override
    public void onApproveViewDateCheck(boolean checkFirstGetDate, boolean checkValidDate) {
        // These flags form the last two conditions of the submit check in onClick.
        this.checkFirstGetDate = checkFirstGetDate;
        this.checkValidDate = checkValidDate;
        LogUtils.d(tag, "检查日期 checkFirstGetDate  " + checkFirstGetDate + " checkValidDate " + checkValidDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personalApproveDriverButton) {
            //提交按钮
            SUBMIT_KIND = 301;

            // Example: if the ID and licence names match but the numbers differ, or the valid date
            // has not passed its check, the toast below is shown instead. A null licenceName makes
            // equals false. The hand-held photo is not part of this check.
            if (StringUtil.isNotEmpty(idCardName) &&
                    StringUtil.isNotEmpty(idCardNumber) &&
                    idCardName.equals(licenceName) &&
                    idCardNumber.equals(licenceNumber) &&
                    StringUtil.isNotEmpty(idCardProfile) &&
                    StringUtil.isNotEmpty(idCard) &&
                    StringUtil.isNotEmpty(driverLicence) &&
                    checkFirstGetDate && checkValidDate) {

                presenter.uploadDriverInfo(uid, token, idCardName, idCardNumber, idCardProfile, idCard, driverLicence, firstGetDate, validDate, new BaseObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Only a successful upload moves on; errors fall through to the observer's
                        // empty handler and onErrorCode.
                        goToApproveCar();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getText(R.string.res_please_finish_approve_info_submit_again));
                }
            }
        }
    }

    private void goToApproveCar() {
        // The licence number is set into approveDriverInfo only here, and name and valid date are
        // refreshed so the event carries the final edited values.
        approveDriverInfo.setDriverName(licenceName);
        approveDriverInfo.setLicenceNumber(licenceNumber);
        approveDriverInfo.setValidDate(validDate);
        // Posts event code 2000 on the default EventBus with the collected info for whichever
        // subscriber handles the next step.
        EventBus.getDefault().post(new CommonEvent<>(2000, approveDriverInfo));
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        // 300 means a photo upload failed; 299 and 301 both get the "submit info" message.
        if (SUBMIT_KIND == 300) {
            if (getContext() != null) {
                UIToast.showToast(getContext(), getText(R.string.res_please_upload_photo_have_a_try));
            }
        } else {
            if (getContext() != null) {
                UIToast.showToast(getContext(), getText(R.string.res_please_submit_info_have_a_try));
            }
        }
    }
}
