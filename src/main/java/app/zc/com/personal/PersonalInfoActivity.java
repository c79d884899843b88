/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, masked phone
 * number, and two verification states. initView injects the routed UserInfoModel and binds each
 * row's button to onClick, but it fills the rows only when a model arrived; onResume refreshes the
 * phone and both verification rows from preferences. Nickname, gender and birthday edits each send
 * the whole profile through the presenter's requestModifyPersonalInfo, and displayPersonalInfo
 * handles the reply. A new avatar comes from the camera or the album, goes to the presenter's
 * compressPicture, and its reply is handled by displayPersonalAvatar(AvatarModel). PHOTO_SOURCE,
 * imageFile and authority are shared between the picker sheet and onActivityResult, so the sheet
 * has to record the source before the result comes back.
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
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.AvatarModel;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.CommonChooseDateDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalInfoContract;
import app.zc.com.personal.presenter.PersonalInfoPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

import top.zibin.luban.Luban;

/**
 * Registered under this ARouter path; callers that navigate here pass the profile as the
 * "userInfoModel" extra, which the injection in initView reads.
 */
@Route(path = "/personalCenter/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseMvpAppCompatActivity<PersonalInfoContract.PersonalInfoPresenter, PersonalInfoContract.PersonalInfoView>
        implements PersonalInfoContract.PersonalInfoView, View.OnClickListener {

    private Button personalInfoNickButton;
    private Button personalInfoSexButton;
    private Button personalInfoBirthdayButton;
    private Button personalInfoMobileButton;
    private Button personalInfoAuthCenterButton;

    private TextView personalInfoNick;
    private TextView personalInfoSex;
    private TextView personalInfoBirthday;
    private TextView personalInfoMobile;
    private TextView personalInfoAuthStatus; // 实名认证
    private TextView personalInfoApproveCarOwnerStatus;//认证车主

    private CircleImageView personalInfoCircleImageView;
    private PromptDialog pickUpImageDialog;
    /**
     * CAMERA and ALBUM mark where the pending picture comes from and are stored in PHOTO_SOURCE;
     * they are never passed to startActivityForResult.
     */
    private static final int CAMERA = 504;
    private static final int ALBUM = 505;
    /**
     * Request code used for both the camera and the album launches; onActivityResult handles
     * results only for this code.
     */
    private final int AVATAR = 8000;
    /**
     * Passed as the request code by openCamera and openPhotoAlbum; nothing in this class assigns
     * it a value other than AVATAR.
     */
    private int PHOTO_TYPE = AVATAR;
    /**
     * Set by the avatar sheet's buttons; getFileRealPath and onActivityResult branch on it to
     * choose between imageFile and the returned URI.
     */
    private int PHOTO_SOURCE = CAMERA;
    private String authority; // FileProvider 授权
    /**
     * Reassigned on every openCamera call; onActivityResult and getFileRealPath read it after the
     * camera returns, so it must still point at the file that was just shot.
     */
    private File imageFile; // 拍照临时文件

    /**
     * Phone read from preferences, or the default mobile string when none is stored; always shown
     * masked.
     */
    private String mobile;
    private String birthdayStr;
    /**
     * Parsed birthday, or today's date when the model has none; assigned only in
     * displayPersonalBirthday.
     */
    private Date birthday;
    /**
     * Non-null once the nickname dialog has been opened; displayPersonalInfo uses this to decide
     * whether to adopt modifiedNickName.
     */
    private AlertDialog nickDialog;
    /**
     * Filled by ARouter injection in initView; null when the extra is missing, and then initView
     * leaves the rows unfilled.
     */
    @Autowired
    public UserInfoModel userInfoModel;
    /**
     * Trimmed nickname from the last confirm; it is written into the model only when
     * displayPersonalInfo runs.
     */
    private String modifiedNickName;
    /**
     * Non-null once the gender sheet has been shown; displayPersonalInfo then copies modifySex
     * into the model.
     */
    private PromptDialog sexDialog;
    private int modifySex;

    private Button personalInfoApproveCarOwnerButton;

    /**
     * Car-owner approval state as a decimal string such as "0" to "3"; set from preferences by
     * displayHitchDriverApproveStatus, switched on in onClick and forwarded by
     * goToApproveCarOwner.
     */
    private String approveState;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // The toolbar's left button is handled in onClick, where it finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Base setup runs first, then the ARouter inject call fills userInfoModel; the null check
        // further down depends on that injection having run.
        super.initView(savedInstanceState);
        //注入路由参数
        ARouter.getInstance().inject(this);
        personalInfoCircleImageView = findViewById(R.id.personalInfoCircleImageView);
        personalInfoCircleImageView.setOnClickListener(this);

        personalInfoNick = findViewById(R.id.personalInfoNick);
        personalInfoNickButton = findViewById(R.id.personalInfoNickButton);
        personalInfoNickButton.setOnClickListener(this);

        personalInfoSex = findViewById(R.id.personalInfoSex);
        personalInfoSexButton = findViewById(R.id.personalInfoSexButton);
        personalInfoSexButton.setOnClickListener(this);

        personalInfoBirthday = findViewById(R.id.personalInfoBirthday);
        personalInfoBirthdayButton = findViewById(R.id.personalInfoBirthdayButton);
        personalInfoBirthdayButton.setOnClickListener(this);

        personalInfoMobile = findViewById(R.id.personalInfoMobile);
        personalInfoMobileButton = findViewById(R.id.personalInfoMobileButton);
        personalInfoMobileButton.setOnClickListener(this);

        personalInfoAuthStatus = findViewById(R.id.personalInfoAuthStatus);
        personalInfoAuthCenterButton = findViewById(R.id.personalInfoAuthCenterButton);
        personalInfoAuthCenterButton.setOnClickListener(this);

        personalInfoApproveCarOwnerStatus = findViewById(R.id.personalInfoApproveCarOwnerStatus);
        personalInfoApproveCarOwnerButton = findViewById(R.id.personalInfoApproveCarOwnerButton);
        personalInfoApproveCarOwnerButton.setOnClickListener(this);

        // Without a routed model the rows keep their layout text; onResume still fills the phone
        // and verification rows because those come from preferences.
        if (userInfoModel != null) {
            // 初始化数据
            displayPersonalAvatar();
            displayPersonalNickName();
            displayPersonalSex();
            displayPersonalBirthday();
            displayPersonalMobile();
            displayAuthStatus();
            displayHitchDriverApproveStatus();
        }
    }

    @Override
    public PersonalInfoContract.PersonalInfoPresenter initPresenter() {
        // Kept in the inherited presenter field as well as returned, since every edit flow calls
        // presenter directly.
        presenter = new PersonalInfoPresenterImpl();
        return presenter;
    }

    @Override
    public void displayPersonalAvatar(AvatarModel avatarModel) {
        if (avatarModel != null) {
            Glide.with(this).load(avatarModel.getAvatar()).into(personalInfoCircleImageView);
            UIToast.showToast(this, getText(R.string.res_modify_success));
            PrefsUtil.setString(getBaseContext(), "avatar", avatarModel.getAvatar());
        } else {
            UIToast.showToast(this, getText(R.string.res_modify_failed));
        }
    }

    /**
     * Loads the routed model's avatar, with the default avatar image as placeholder.
     */
    private void displayPersonalAvatar() {
        Glide.with(this)
                .load(userInfoModel.getAvatar())
                .placeholder(R.mipmap.res_default_avatars)
                .into(personalInfoCircleImageView);
    }

    private void displayPersonalNickName() {
        // An empty username shows a fallback string instead of a blank row.
        if (StringUtil.isEmpty(userInfoModel.getUsername())) {
            personalInfoNick.setText(R.string.res_mini_ma_going);
        } else {
            personalInfoNick.setText(userInfoModel.getUsername());
        }
    }

    private void displayPersonalSex() {
        // Gender codes 0, 1 and 2 map to secret, man and woman; any other value leaves the row's
        // text unchanged.
        if (userInfoModel.getUserGender() == 0) {
            personalInfoSex.setText(R.string.res_secret);
        } else if (userInfoModel.getUserGender() == 1) {
            personalInfoSex.setText(R.string.res_man);
        } else if (userInfoModel.getUserGender() == 2) {
            personalInfoSex.setText(R.string.res_woman);
        }
    }

    private void displayPersonalBirthday() {
        // "0" counts as unset, like an empty value. Example: "1990-05-20" is parsed with
        // yyyy-MM-dd and shown as stored, while "0" makes the row show today's date formatted the
        // same way; the model itself still holds "0".
        if (!StringUtil.isEmpty(userInfoModel.getBirthday()) && !userInfoModel.getBirthday().equals("0")) {
            birthday = DateUtil.parseStrToDate(userInfoModel.getBirthday(), "yyyy-MM-dd");
            personalInfoBirthday.setText(userInfoModel.getBirthday());
        } else {
            birthday = new Date();
            personalInfoBirthday.setText(DateUtil.parseDateToStr(birthday, "yyyy-MM-dd"));
        }
    }

    private void displayPersonalMobile() {
        // The phone always comes from the "userPhone" preference rather than the routed model. It
        // is copied into the model so that later profile updates send it.
        mobile = PrefsUtil.getString(this, "userPhone");
        if (userInfoModel != null) userInfoModel.setUserPhone(mobile);
        // With no stored phone the default mobile string is masked and shown instead; both
        // branches mask through RegexUtils.hidePhoneNumberCenter.
        if (StringUtil.isEmpty(mobile)) {
            mobile = getString(R.string.res_default_mobile);
            personalInfoMobile.setText(RegexUtils.hidePhoneNumberCenter(mobile));
        } else {
            personalInfoMobile.setText(RegexUtils.hidePhoneNumberCenter(mobile));
        }
    }


    private void displayAuthStatus() {
        int isPersonalRealNameAuth = PrefsUtil.getInt(this, "personalRealNameAuth");
        int isPersonInfoAuth = PrefsUtil.getInt(this, "personalInfoAuthStatus");
        int isBankCardAuth = PrefsUtil.getInt(this, "bankCardAuth");
        // The row shows verified only when all three preference flags equal 1; any other
        // combination shows the invitation text.
        if (isPersonalRealNameAuth == 1 && isPersonInfoAuth == 1 && isBankCardAuth == 1) {
            personalInfoAuthStatus.setText(R.string.res_has_auth);
        } else {
            personalInfoAuthStatus.setText(R.string.res_personal_info_auth_complete_experience_more_services);
        }
    }

    private void displayHitchDriverApproveStatus() {
        // The stored int becomes a string so that this switch and onClick compare text. Example: 2
        // becomes "2" and shows approving; values other than 1, 2 and 3 show the invitation to
        // become a car owner.
        approveState = String.valueOf(PrefsUtil.getInt(getBaseContext(), "approveState"));
        switch (approveState) {
            case "1":
                // 已认证
                personalInfoApproveCarOwnerStatus.setText(R.string.res_has_auth);
                break;
            case "3":
                // 认证失败
                personalInfoApproveCarOwnerStatus.setText(R.string.res_approve_not_pass_please_re_approve_again);
                break;
            case "2":
                // 认证中
                personalInfoApproveCarOwnerStatus.setText(R.string.res_approving);
                break;
            default:
                // 未认证
                personalInfoApproveCarOwnerStatus.setText(R.string.res_approve_car_owner_can_make_money);
                break;
        }
    }

    /**
     * Starts the camera so it writes the photo to a new jpg under DCIM on external storage, named
     * by the current time in milliseconds. The argument is the request code, and imageFile and
     * authority are kept in fields so onActivityResult can rebuild the same URI.
     */
    private void openCamera(int tack_photo) {
        Intent takeCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/"
                + System.currentTimeMillis() + ".jpg");
        // The authority is derived from the package name, so package a.b gives a.b.fileProvider;
        // FileProvider.getUriForFile resolves only an authority that matches a declared provider.
        authority = getPackageName() + ".fileProvider";
        // From API 24 on a content URI with read grant is passed; older levels take the file URI
        // branch. onActivityResult uses the same condition.
        if (Build.VERSION.SDK_INT >= 24) {
            takeCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getBaseContext(), authority, imageFile));
        } else {
            takeCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        startActivityForResult(takeCamera, tack_photo);
    }

    /**
     * Opens the picker over external images; the chosen image's content URI comes back as the data
     * of onActivityResult.
     */
    void openPhotoAlbum(int request_photo) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, request_photo); //打开相册
    }

    private void requestCameraPermission() {
        // The camera opens only from the success callback; the failure callback is empty, so a
        // denied permission just leaves the screen as it is.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissionsType) {
                openCamera(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissionsType, Map<Integer, List<String>> permissionTip) {
            }
        }, 103).requestCameraPermission();
    }

    private void requestAlbumPermission() {
        // Same pattern as the camera request: the album picker opens only after the check
        // succeeds, and a denial is ignored.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissionsType) {
                openPhotoAlbum(PHOTO_TYPE);
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissionsType, Map<Integer, List<String>> permissionTip) {
            }
        }, 104).requestAlbumPermission();
    }

    // 修改头像
    private void showModifyAvatarDialog() {
        // A fresh sheet is built on every avatar tap and replaces the previous reference.
        pickUpImageDialog = new PromptDialog(this);
        //自定义对话框的内部细节
        pickUpImageDialog.getAlertDefaultBuilder()
                .sheetCellPad(getResources().getDimensionPixelSize(R.dimen.res_dp_10))
                .round(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
        PromptButton cancelBtn = new PromptButton(getString(R.string.res_cancel), null);
        cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.res_md_black));
        // Untitled sheet offering cancel, take photo and album. Each choice starts its permission
        // request and records PHOTO_SOURCE; the lambda finishes before any activity result can be
        // delivered, so onActivityResult always sees the recorded source.
        pickUpImageDialog.showAlertSheet("", true,
                cancelBtn,
                new PromptButton(getString(R.string.res_take_photo), view -> {
                    requestCameraPermission();
                    PHOTO_SOURCE = CAMERA;
                }),
                new PromptButton(getString(R.string.res_album), view -> {
                    requestAlbumPermission();
                    PHOTO_SOURCE = ALBUM;
                }));
        pickUpImageDialog.getDefaultBuilder().backAlpha(150);
    }

    /**
     * Turns the result into a file path for compression. For an album pick it reads the DATA
     * column of the first row that the content resolver returns; for a camera shot it ignores the
     * URI and uses imageFile. A null cursor leaves the path as an empty string.
     */
    private String getFileRealPath(Uri data) {
        String path = "";
        if (PHOTO_SOURCE == ALBUM) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(data, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                path = cursor.getString(columnIndex);
                cursor.close();
            }
        } else {
            path = imageFile.getPath();
        }
        return path;
    }

    // 图片压缩和上传
    private void compressPicture(Uri uri) {
        // Wraps the single path in a Flowable and passes it to the presenter's compressPicture
        // together with a Luban builder and the inherited uid and token.
        Flowable<String> pictureFlowable = Flowable.just(getFileRealPath(uri));
        presenter.compressPicture(uid, token, pictureFlowable, Luban.with(PersonalInfoActivity.this));
    }

    // 修改昵称
    private void showModifyNickDialog() {
        // Builds a new dialog on each tap and keeps it in nickDialog, so the buttons and
        // displayPersonalInfo can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.personal_modify_nick_dialog, null);
        EditText editText = view.findViewById(R.id.personalModifyNickEditText);
        Button cancelModifyNickButton = view.findViewById(R.id.personalModifyNickCancelButton);
        Button confirmButtonNickButton = view.findViewById(R.id.personalModifyNickConfirmButton);
        cancelModifyNickButton.setOnClickListener((v) -> {
            if (nickDialog != null) nickDialog.dismiss();
        });
        confirmButtonNickButton.setOnClickListener((v) -> {
            // A blank entry only shows a toast and keeps the dialog open. Otherwise the trimmed
            // nickname is remembered and sent along with the model's current gender, birthday and
            // phone; the model itself changes only in displayPersonalInfo.
            if (nickDialog != null) {
                String nick = editText.getText().toString().trim();
                if (StringUtil.isEmpty(nick)) {
                    UIToast.showToast(getBaseContext(), getString(R.string.res_nick_can_not_be_empty));
                    return;
                }
                // 修改昵称
                modifiedNickName = editText.getText().toString().trim();
                presenter.requestModifyPersonalInfo(uid, token, editText.getText().toString().trim(), userInfoModel.getUserGender(), userInfoModel.getBirthday(),
                        userInfoModel.getUserPhone());
            }
        });
        builder.setView(view);
        nickDialog = builder.create();
        nickDialog.show();
    }


    // 修改性别
    private void showModifySex() {
        // Starts from the stored gender, so a sheet closed with cancel keeps it.
        modifySex = userInfoModel.getUserGender();
        // Like the avatar sheet, this one is rebuilt on every tap and replaces sexDialog.
        sexDialog = new PromptDialog(this);
        //自定义对话框的内部细节
        sexDialog.getAlertDefaultBuilder()
                .sheetCellPad(getResources().getDimensionPixelSize(R.dimen.res_dp_10))
                .round(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
        PromptButton cancelBtn = new PromptButton(getString(R.string.res_cancel), null);
        cancelBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_black));
        // Each option sets modifySex and sends the full profile with that gender plus the stored
        // name, birthday and phone; cancel sends nothing.
        sexDialog.showAlertSheet("", true,
                cancelBtn,
                new PromptButton(getString(R.string.res_secret), view -> {
                    // 保密
                    modifySex = 0;
                    presenter.requestModifyPersonalInfo(uid, token, userInfoModel.getUsername(), modifySex, userInfoModel.getBirthday(),
                            userInfoModel.getUserPhone());
                }),
                new PromptButton(getString(R.string.res_man), view -> {
                    // 男
                    modifySex = 1;
                    presenter.requestModifyPersonalInfo(uid, token, userInfoModel.getUsername(), modifySex, userInfoModel.getBirthday(),
                            userInfoModel.getUserPhone());
                }),
                new PromptButton(getString(R.string.res_woman), view -> {
                    // 女
                    modifySex = 2;
                    presenter.requestModifyPersonalInfo(uid, token, userInfoModel.getUsername(), modifySex, userInfoModel.getBirthday(),
                            userInfoModel.getUserPhone());
                }));
        sexDialog.getDefaultBuilder().backAlpha(150);
    }

    // 修改生日
    private void showModifyBirthdayDialog() {
        CommonChooseDateDialog commonChooseDateDialog = new CommonChooseDateDialog();
        // Example: year 1990, month 5 and day 3 give "1990-5-3", because %s adds no zero padding.
        // Unlike the nickname and gender flows, the model's birthday is set before the request, so
        // it already holds the new value when the reply arrives.
        commonChooseDateDialog.setOnDateSelectListener((year, month, day) -> {
            birthdayStr = String.format("%s-%s-%s", year, month, day);
            userInfoModel.setBirthday(birthdayStr);
            // The gender sent is the one currently stored in the model.
            presenter.requestModifyPersonalInfo(uid, token, userInfoModel.getUsername(), userInfoModel.getUserGender(), userInfoModel.getBirthday(),
                    userInfoModel.getUserPhone());
            // The picker is dismissed only after the request has been sent.
            commonChooseDateDialog.dismiss();
            LogUtils.d("showModifyBirthdayDialog  ", birthdayStr);
        });
        commonChooseDateDialog.show(getSupportFragmentManager(), PersonalInfoActivity.class.getSimpleName());
    }

    // 跳转到修改电话页面
    private void goToChangeTelephone() {
        Intent intent = new Intent(this, PersonalChangeMobileActivity.class);
        startActivity(intent);
    }

    // 跳转到实名认证中心
    private void goToAuthCenter() {
        Intent intent = new Intent(this, PersonalAuthCenterActivity.class);
        startActivity(intent);
    }

    // 跳转到认证车主
    private void goToApproveCarOwner() {
        // Forwards the current approval state string and finishes this screen, so the back stack
        // does not return to this instance afterwards.
        Intent intent = new Intent(this, PersonalApproveCarOwnerActivity.class);
        intent.putExtra("approveState", approveState);
        startActivity(intent);
        finish();
    }

    // 跳转到修改电话结果页
    private void goToChangePhoneResult() {
        Intent intent = new Intent(this, PersonalChangePhoneResultActivity.class);
        startActivity(intent);
    }

    // 获取申请修改电话状态结果
    @Override
    public void displayChangePhoneResult(CheckApplyPhoneStatus checkApplyPhoneStatus) {
        // A check result of 2 opens the change-phone screen; any other result goes to the result
        // page instead.
        if (checkApplyPhoneStatus.getPhoneCheckResult() == 2) {
            goToChangeTelephone(); // 可以修改手机号
        } else {
            // 不可以修改手机号，去结果页
            goToChangePhoneResult();
        }
    }

    // 判断是否可以修改电话
    private void checkApplyChangePhoneStatus() {
        // displayChangePhoneResult handles the outcome of this request and picks the next screen.
        presenter.requestChangePhoneResult(uid, token);
    }

    @Override
    public void onClick(View v) {
        // The view id decides the action through an if-chain over the row buttons and the
        // toolbar's left button.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalInfoNickButton) {
            // 修改昵称
            showModifyNickDialog();
        } else if (id == R.id.personalInfoSexButton) {
            // 修改性别
            showModifySex();
        } else if (id == R.id.personalInfoBirthdayButton) {
            // 修改生日
            showModifyBirthdayDialog();
        } else if (id == R.id.personalInfoMobileButton) {
            // 修改手机号
            checkApplyChangePhoneStatus();
        } else if (id == R.id.personalInfoCircleImageView) {
            // 设置头像
            showModifyAvatarDialog();
        } else if (id == R.id.personalInfoAuthCenterButton) {
            // 进入实名认证中心页面
            goToAuthCenter();
        } else if (id == R.id.personalInfoApproveCarOwnerButton) {
            // 进入车主认证页面
            switch (approveState) {
                // States "0", "1" and "2" only show a toast; "3" or any other value opens the
                // approval screen. Example: a rejected state "3" lets the user apply again.
                case "0":
                    UIToast.showToast(this, getText(R.string.res_approve_car_owner_can_make_money));
                    break;
                case "1":
                    // 已认证
                    UIToast.showToast(this, getText(R.string.res_has_auth));
                    break;
                case "2":
                    // 认证中
                    UIToast.showToast(this, getText(R.string.res_approving));
                    break;
                default:
                    goToApproveCarOwner();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the rows that other screens can change through preferences, such as after the
        // change-phone or verification flows.
        super.onResume();
        displayPersonalMobile();
        displayAuthStatus();
        displayHitchDriverApproveStatus();
    }

    @Override
    public void displayPersonalInfo(String nick) {
        // Applies the pending edits to the model: the nickname only if the nickname dialog was
        // opened and a nickname was confirmed, and the gender whenever the gender sheet was
        // opened. It then redraws the nickname, gender and birthday rows.
        if (nickDialog != null) {
            nickDialog.dismiss();
            if (!StringUtil.isEmpty(modifiedNickName)) {
                userInfoModel.setUsername(modifiedNickName);
            }

        }

        if (sexDialog != null) {
            userInfoModel.setUserGender(modifySex);
            displayPersonalSex();
        }
        displayPersonalNickName();
        displayPersonalSex();
        displayPersonalBirthday();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar request code together with RESULT_OK is handled; a cancelled camera or
        // picker does nothing.
        if (requestCode == AVATAR && resultCode == RESULT_OK) {
            if (PHOTO_SOURCE == CAMERA) {
                // 拍照
                Uri photoUri;
                // The URI is rebuilt from imageFile, but getFileRealPath ignores it for camera
                // shots and reads imageFile's path directly.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(this, authority, imageFile);
                } else {
                    photoUri = Uri.fromFile(imageFile);
                }
                compressPicture(photoUri);
            } else if (PHOTO_SOURCE == ALBUM) {
                // 相册
                if (data != null && data.getData() != null) {
                    compressPicture(data.getData());
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        // The base handling runs first, and then the same message is also shown as a toast.
        super.showError(error);
        UIToast.showToast(getBaseContext(), error);
    }
}
