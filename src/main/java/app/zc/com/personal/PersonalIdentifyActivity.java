/*
 * Runs the identity-card check: the user adds a front image (which yields a name and a number) and
 * a back image, and then submits all of them. Tapping an upload or modify button sets PHOTO_TYPE
 * and opens a sheet offering the camera or the album. After the permission check, the chosen
 * picker is started for a result. onActivityResult turns the result into a file path and hands it
 * to the presenter for compression. The compressed file comes back through displayImage and is
 * uploaded with a side tag, and the upload results fill the fields that the submit button checks.
 * PHOTO_TYPE, PHOTO_SOURCE, authority and imageFile carry state between these steps and are saved
 * across activity recreation.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.IdentifyPersonalInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalIdentifyContract;
import app.zc.com.personal.inter.OnApproveViewClickListener;
import app.zc.com.personal.inter.OnApproveViewContentChangeListener;
import app.zc.com.personal.presenter.PersonalIdentifyPresenterImpl;
import app.zc.com.personal.view.PersonalApproveIdCardProfileView;
import app.zc.com.personal.view.PersonalApproveIdCardView;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import net.qiujuer.genius.ui.widget.Button;

import top.zibin.luban.Luban;

public class PersonalIdentifyActivity extends BaseMvpAppCompatActivity<PersonalIdentifyContract.PersonalIdentifyPresenter, PersonalIdentifyContract.PersonalIdentifyView> implements PersonalIdentifyContract.PersonalIdentifyView, View.OnClickListener, OnApproveViewClickListener,OnApproveViewContentChangeListener {

    private final String tag= PersonalIdentifyActivity.class.getSimpleName();
    /**
     * PHOTO_TYPE holds one of these two values, and it is also passed as the request code to
     * startActivityForResult.
     */
    private final static int ID_CARD_PROFILE =500;
    private final static int ID_CARD =501;
    private final static int CAMERA =504;
    private final static int ALBUM =505;
    private PersonalApproveIdCardProfileView personalIdentifyIdCardProfileView;
    private PersonalApproveIdCardView personalIdentifyIdCardView;
    private Button personalIdentifyIdCardSubmitButton;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Chooses the loading message in showLoading: 300 while uploading a photo, 301 while
     * submitting, and 299 selects its own message.
     */
    private int SUBMIT_KIND=300;
    private File imageFile;
    /**
     * Starts at 0, which matches neither card constant, so displayImage uploads nothing until an
     * upload or modify button has set it.
     */
    private int PHOTO_TYPE =0;
    /**
     * Only onActivityResult and getFileRealPath read this, so it decides how a returned picture is
     * located.
     */
    private int PHOTO_SOURCE =CAMERA;
    private String authority;
    private String idCardProfile;
    private String idCard;
    private String idCardName;
    private String idCardNumber;
    private PromptDialog pickUpImageDialog;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_identify;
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
        personalIdentifyIdCardView = findViewById(R.id.personalIdentifyIdCardView);
        personalIdentifyIdCardProfileView = findViewById(R.id.personalIdentifyIdCardProfileView);
        personalIdentifyIdCardSubmitButton = findViewById(R.id.personalIdentifyIdCardSubmitButton);
        personalIdentifyIdCardView.setOnApproveViewClickListener(this);
        personalIdentifyIdCardProfileView.setOnApproveViewClickListener(this);
        personalIdentifyIdCardProfileView.setOnApproveViewContentChangeListener(this);
        personalIdentifyIdCardSubmitButton.setOnClickListener(this);
    }

    @Override
    public PersonalIdentifyContract.PersonalIdentifyPresenter initPresenter() {
        presenter=new PersonalIdentifyPresenterImpl();
        return presenter;
    }

    private void submitPersonalIdentifyInfo(){
        // The argument order sets the front image, then name, then number, then the back image;
        // onClick calls this only after all four are non-empty.
        presenter.requestIdentifyPersonalInfo(uid,token,idCardProfile,idCardName,idCardNumber,idCard);
    }

    @Override
    public void displayIdentifyPersonInfo(IdentifyPersonalInfoModel identifyPersonalInfoModel) {
        // Both statuses are stored whether or not the check passed; the screen closes only when
        // the ID status equals 1.
        PrefsUtil.setInt(this,"personalInfoAuthStatus",identifyPersonalInfoModel.getIdAuthentication());
        PrefsUtil.setInt(this,"personalRealNameAuth",identifyPersonalInfoModel.getRealNameAuthentication());
        if (identifyPersonalInfoModel.getIdAuthentication()==1){
            UIToast.showToast(this, this.getText(R.string.res_authentication_pass));
            finish();
        }else{
            UIToast.showToast(this,getText(R.string.res_authentication_not_pass));
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is made on each call, so hideLoading dismisses only the most recently shown
        // one.
        loadingProgressDialog=new LoadingProgressDialog();
        if (SUBMIT_KIND==300)
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_uploading_photo));
        else if (SUBMIT_KIND==299)
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_getting_approve_info));
        else
            loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_submitting_approve_info));
        loadingProgressDialog.show(getSupportFragmentManager(),tag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog!=null)
            loadingProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalIdentifyIdCardSubmitButton) {
            // Set before validation, so any loading shown next reads as submitting rather than
            // uploading.
            SUBMIT_KIND=301;
            // All four values are needed: for example, a front image with a typed name and number
            // but no back image only shows the "please complete" toast.
            if (!StringUtil.isNotEmpty(idCardProfile) || !StringUtil.isNotEmpty(idCardName)
                    || !StringUtil.isNotEmpty(idCardNumber) || !StringUtil.isNotEmpty(idCard))
                UIToast.showToast(this,this.getText(R.string.res_please_complete_personal_identify_info));
            else
                submitPersonalIdentifyInfo();
        }
    }

    private void requestCameraPermission(){
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                // The request code is PHOTO_TYPE (500 or 501), which is set before the sheet
                // opens.
                openCamera(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissions) {

            }
        }, 103).requestCameraPermission();
    }

    private void requestAlbumPermission(){
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                openPhotoAlbum(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissions) {

            }
        }, 104).requestAlbumPermission();
    }

    private void showPickUpImageDialog(){
        pickUpImageDialog=new PromptDialog(this);
        // Uses a 10dp cell padding and corner radius for the sheet.
        pickUpImageDialog.getAlertDefaultBuilder().sheetCellPad(getResources().getDimensionPixelSize(R.dimen.res_dp_10)).round(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
        PromptButton promptButton = new PromptButton(getString(R.string.res_cancel),null);
        promptButton.setTextColor(ContextCompat.getColor(this,R.color.res_md_black));
        // The title is empty, and the cancel button has no action, so it only closes the sheet.
        pickUpImageDialog.showAlertSheet("", true,promptButton,
                new PromptButton(this.getString(R.string.res_take_photo), v -> {
                   requestCameraPermission();
                    // PHOTO_SOURCE is read only when the picker's result arrives, so setting it
                    // after the permission request still takes effect.
                    PHOTO_SOURCE=CAMERA;
                })
                , new PromptButton(this.getString(R.string.res_album), v -> {
                    requestAlbumPermission();
                    PHOTO_SOURCE=ALBUM;
                }));
        pickUpImageDialog.getDefaultBuilder().backAlpha(150);
    }

    private void openCamera(int requestCode) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The timestamp in milliseconds gives each capture its own file name under DCIM on
        // external storage.
        imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + System.currentTimeMillis() + ".jpg");
        // FileProvider.getUriForFile needs this to match a provider authority the app registers;
        // it is kept so that the same Uri can be rebuilt after restore.
        authority=getPackageName()+".fileProvider";
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24, a content Uri plus a read grant is used instead of a file Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,authority, imageFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        startActivityForResult(intent, requestCode);
    }

    void openPhotoAlbum(int requestCode) {
        // The album result comes back as a MediaStore content Uri in the returned Intent's data.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be recreated, so the photo type, source,
        // authority and target file are saved for onActivityResult to use.
        outState.putInt("photoType", PHOTO_TYPE);
        outState.putInt("photoSource", PHOTO_SOURCE);
        outState.putString("authority", authority);
        if (imageFile != null)
            outState.putString("imageFilePath", imageFile.getPath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PHOTO_TYPE = savedInstanceState.getInt("photoType", PHOTO_TYPE);
        PHOTO_SOURCE = savedInstanceState.getInt("photoSource", PHOTO_SOURCE);
        authority = savedInstanceState.getString("authority", authority);
        String imageFilePath = savedInstanceState.getString("imageFilePath");
        // With no saved path, imageFile keeps whatever value it already had.
        if (imageFilePath != null)
            imageFile = new File(imageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on the stored PHOTO_SOURCE and does not read requestCode or resultCode; on
        // the camera path, a picture is processed only if the target file now exists.
        if (PHOTO_SOURCE == CAMERA) {
            // This Uri must be built the same way as in openCamera: a FileProvider content Uri
            // from SDK 24 on, a file Uri otherwise.
            if (Build.VERSION.SDK_INT >= 24) {
                if (imageFile.exists())
                    compressPicture(FileProvider.getUriForFile(this,authority,imageFile));
            } else {
                if (imageFile.exists())
                    compressPicture(Uri.fromFile(imageFile));
            }
        } else if (PHOTO_SOURCE == ALBUM) {
            // If the picker returns no Intent or no Uri, nothing happens.
            if (data != null) {
                if (data.getData() != null){
                    compressPicture(data.getData());
                }
            }
        }
    }

    /**
     * Resolves a path the compressor can read: for the album it queries the DATA column for the
     * Uri, and otherwise it returns imageFile's path without reading the Uri.
     */
    private String getFileRealPath(Uri uri){
        String pictureFilePath;
        if (PHOTO_SOURCE==ALBUM){
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // An empty string is returned when there is no first row or the DATA column is
                    // missing, and also when the cursor itself is null.
                    pictureFilePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : "";
                } finally {
                    // The cursor is closed even if reading the column throws.
                    cursor.close();
                }
            }else{
                pictureFilePath="";
            }
        }else{
            pictureFilePath=imageFile.getPath();
        }
        return pictureFilePath;
    }

    private void compressPicture(Uri uri){
        String pictureFilePath = getFileRealPath(uri);
        // An unresolved album path stops here, so nothing is compressed or uploaded.
        if (StringUtil.isEmpty(pictureFilePath)) {
            return;
        }
        Flowable<String> uriFlowable = Flowable.just(pictureFilePath);
        // The presenter compresses the single path with Luban; the resulting file is delivered to
        // displayImage.
        presenter.compressPicture(uriFlowable, Luban.with(this));
    }

    @Override
    public void displayImage(File imageFile) {
        // PHOTO_TYPE picks the tag: "id_front" for the card front and "id_back" for the back.
        switch (PHOTO_TYPE){
            case ID_CARD_PROFILE:
                presenter.uploadImage(uid,token,imageFile,"id_front");
                break;
            case ID_CARD:
                presenter.uploadImage(uid,token,imageFile,"id_back");
                break;
        }
    }

    @Override
    public void displayIdCardProfileInfo(IdCardProfileImageModel idCardProfileImageModel) {
        // A front upload sets the image reference and also the name and number, which later edits
        // can replace through onApproveViewContentChange.
        this.idCardProfile=idCardProfileImageModel.getId_front();
        this.idCardName=idCardProfileImageModel.getName();
        this.idCardNumber=idCardProfileImageModel.getId();
        personalIdentifyIdCardProfileView.displayIdentifyStatus(true);
        personalIdentifyIdCardProfileView.displayImage(idCardProfile);
        personalIdentifyIdCardProfileView.displayIdCardName(idCardName);
        personalIdentifyIdCardProfileView.displayIdCardNumber(idCardNumber);
    }

    @Override
    public void displayIdCardImageInfo(IdCardImageModel idCardImageModel) {
        // A back upload sets only the image reference, the last of the four values that submission
        // requires.
        this.idCard =idCardImageModel.getId_back();
        personalIdentifyIdCardView.displayIdentifyStatus(true);
        personalIdentifyIdCardView.displayImage(idCard);
    }

    @Override
    public void onApproveViewClick(View view) {
        int id = view.getId();
        // The back-card buttons set ID_CARD and the front-card buttons set ID_CARD_PROFILE, and
        // both reset SUBMIT_KIND to the uploading message.
        if (id == R.id.idCardUploadButton || id == R.id.idCardModifyButton) {
            SUBMIT_KIND=300;
            PHOTO_TYPE=ID_CARD;
            showPickUpImageDialog();
        } else if (id == R.id.idCardProfileUploadButton || id == R.id.idCardProfileModifyButton) {
            SUBMIT_KIND=300;
            PHOTO_TYPE=ID_CARD_PROFILE;
            showPickUpImageDialog();
        }
    }

    @Override
    public void onApproveViewContentChange(View view, String idCardName, String idCardNumber) {
        // Only the front-card view has this listener, so edits made there overwrite the name and
        // number from the upload result.
        this.idCardName=idCardName;
        this.idCardNumber=idCardNumber;
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // The error is also shown as a toast, after the base class has handled it.
        UIToast.showToast(this,errorMsg);
    }
}
