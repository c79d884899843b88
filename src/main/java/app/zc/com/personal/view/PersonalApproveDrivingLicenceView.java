/*
 * A compound form for a vehicle licence: it inflates its layout and binds a photo area, a
 * recognition status row, and rows for owner name, plate, engine number, VIN, register date, brand
 * and model, colour and seats. Typing in the four EditTexts runs one TextWatcher per field; each
 * non-empty value is trimmed, cached in a String field and pushed, with all other cached values,
 * to the content listener through refreshContent. The host fills the form through the display
 * methods, and their setText calls re-enter those same watchers. Clicks on the upload, modify,
 * date, kind, colour and seats controls go unchanged to the click listener, so the host decides
 * what picker or camera to open. imageUrl, registerDate, brandAndModel and color change only
 * through their display methods.
 */
package app.zc.com.personal.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.personal.R;
import app.zc.com.personal.inter.OnApproveDrivingLicenceContentListener;
import app.zc.com.personal.inter.OnApproveViewClickListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class PersonalApproveDrivingLicenceView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private AppCompatImageView drivingLicenceStatusIcon;
    private TextView drivingLicenceStatus;
    private LinearLayout drivingLicenceStatusLayout;
    private ImageView drivingLicencePicture;
    private ImageView drivingLicenceUploadIcon;
    private Button drivingLicenceUploadButton;
    private RelativeLayout drivingLicenceUploadLayout;
    private Button drivingLicenceModifyButton;
    private LinearLayout drivingLicenceInfoHintLayout;
    private TextView drivingLicenceNameLabel;
    private EditText drivingLicenceName;
    private AppCompatImageView drivingLicenceNameStateIcon;
    private TextView drivingLicenceNameState;
    private ConstraintLayout drivingLicenceNameStateLayout;
    private ConstraintLayout drivingLicenceNameLayout;
    private TextView drivingLicenceCarNumberLabel;
    private EditText drivingLicenceCarNumber;
    private AppCompatImageView drivingLicenceNumberCarStateIcon;
    private TextView drivingLicenceCarNumberState;
    private ConstraintLayout drivingLicenceCarNumberStateLayout;
    private ConstraintLayout drivingLicenceCarNumberLayout;
    private TextView drivingLicenceEngineNumberLabel;
    private EditText drivingLicenceEngineNumber;
    private AppCompatImageView drivingLicenceEngineNumberStateIcon;
    private TextView drivingLicenceEngineNumberState;
    private ConstraintLayout drivingLicenceEngineNumberStateLayout;
    private ConstraintLayout drivingLicenceEngineNumberLayout;
    private TextView drivingLicenceVinLabel;
    private EditText drivingLicenceVin;
    private AppCompatImageView drivingLicenceVinStateIcon;
    private TextView drivingLicenceVinState;
    private ConstraintLayout drivingLicenceVinStateLayout;
    private ConstraintLayout drivingLicenceVinLayout;
    private TextView drivingLicenceRegisterDateLabel;
    private TextView drivingLicenceRegisterDate;
    private AppCompatImageView drivingLicenceRegisterDateStateIcon;
    private TextView drivingLicenceRegisterDateState;
    private ConstraintLayout drivingLicenceRegisterDateStateLayout;
    private ConstraintLayout drivingLicenceRegisterDateLayout;
    private ConstraintLayout drivingLicenceKindLayout;
    private TextView drivingLicenceKindLabel;
    private Button drivingLicenceKindButton;
    private ConstraintLayout drivingLicenceCarColorLayout;
    private TextView drivingLicenceCarColorLabel;
    private Button drivingLicenceCarColorButton;
    private ConstraintLayout drivingLicenceCarSeatsLayout;
    private Button drivingLicenceCarSeatsButton;

    /**
     * Cached values that refreshContent reports. They start null, and each is replaced only by a
     * non-empty value, so clearing an EditText leaves the previous text in the matching field.
     */
    private String imageUrl;
    private String name;
    private String carNumber;
    private String engineNumber;
    private String vin;
    private Date registerDate;
    private String brandAndModel;
    private String color;

    /**
     * Receives the full set of cached values after each accepted edit; it may stay null, which
     * refreshContent checks before calling it.
     */
    public OnApproveDrivingLicenceContentListener onApproveDrivingLicenceContentListener;

    /**
     * Target for forwarded clicks; while it is null, onClick drops every click.
     */
    private OnApproveViewClickListener onApproveViewClickListener;

    public void setOnApproveViewClickListener(OnApproveViewClickListener onApproveViewClickListener) {
        this.onApproveViewClickListener = onApproveViewClickListener;
    }

    public void setOnApproveDrivingLicenceContentListener(OnApproveDrivingLicenceContentListener listener) {
        this.onApproveDrivingLicenceContentListener = listener;
    }

    /**
     * Only afterTextChanged acts. It trims the text, and an empty result shows the warning row and
     * keeps the previous name. Otherwise it hides the row, stores the trimmed text and notifies
     * the listener. Example: typing "  AB1 " stores "AB1" and reports it.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = s.toString().trim();
            if (StringUtil.isEmpty(name)) {
                // VISIBLE/INVISIBLE toggling keeps the warning row's space reserved, so showing or
                // hiding the message does not shift the rows below.
                drivingLicenceNameStateLayout.setVisibility(VISIBLE);
                drivingLicenceNameState.setText(getContext().getText(R.string.res_owner_name_is_not_empty));
            } else {
                drivingLicenceNameStateLayout.setVisibility(INVISIBLE);
                // Trims again rather than reusing the local variable; the result is the same
                // trimmed string.
                PersonalApproveDrivingLicenceView.this.name = s.toString().trim();
                refreshContent();
            }
        }
    };

    /**
     * Same flow as nameWatcher for the plate number: an empty trimmed value shows the warning and
     * keeps the old carNumber, and a non-empty one is stored and reported.
     */
    private TextWatcher carNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String carNumber = s.toString().trim();
            if (StringUtil.isEmpty(carNumber)) {
                drivingLicenceCarNumberStateLayout.setVisibility(VISIBLE);
                drivingLicenceCarNumberState.setText(getContext().getText(R.string.res_car_number_is_not_empty));
            } else {
                drivingLicenceCarNumberStateLayout.setVisibility(INVISIBLE);
                PersonalApproveDrivingLicenceView.this.carNumber = s.toString().trim();
                refreshContent();
            }
        }
    };

    /**
     * Same flow as nameWatcher for the engine number, writing engineNumber and notifying the
     * listener only on non-empty input.
     */
    private TextWatcher engineNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String engineNumber = s.toString().trim();
            if (StringUtil.isEmpty(engineNumber)) {
                drivingLicenceEngineNumberStateLayout.setVisibility(VISIBLE);
                drivingLicenceEngineNumberState.setText(getContext().getText(R.string.res_engine_number_is_not_empty));
            } else {
                drivingLicenceEngineNumberStateLayout.setVisibility(INVISIBLE);
                PersonalApproveDrivingLicenceView.this.engineNumber = s.toString().trim();
                refreshContent();
            }
        }
    };

    /**
     * Same flow as nameWatcher for the VIN field, writing vin and notifying the listener only on
     * non-empty input.
     */
    private TextWatcher vinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String vin = s.toString().trim();
            if (StringUtil.isEmpty(vin)) {
                drivingLicenceVinStateLayout.setVisibility(VISIBLE);
                drivingLicenceVinState.setText(getContext().getText(R.string.res_engine_number_is_not_empty));
            } else {
                drivingLicenceVinStateLayout.setVisibility(INVISIBLE);
                PersonalApproveDrivingLicenceView.this.vin = s.toString().trim();
                refreshContent();
            }
        }
    };

    /**
     * Delegates to the two-argument constructor, so code creation and XML inflation both run init.
     */
    public PersonalApproveDrivingLicenceView(Context context) {
        this(context, null);
    }

    public PersonalApproveDrivingLicenceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must complete before any display or show method is called, because they all dereference the
     * views found here. Watchers are attached here, so every later setText on these EditTexts
     * fires them.
     */
    private void init(Context context) {
        //加载布局
        rootView = inflate(context, R.layout.personal_approve_driving_licence_view, this);
        //查找view
        drivingLicenceStatusIcon = rootView.findViewById(R.id.drivingLicenceStatusIcon);
        drivingLicenceStatus = rootView.findViewById(R.id.drivingLicenceStatus);
        drivingLicenceStatusLayout = rootView.findViewById(R.id.drivingLicenceStatusLayout);

        drivingLicencePicture = rootView.findViewById(R.id.drivingLicencePicture);
        drivingLicenceUploadIcon = rootView.findViewById(R.id.drivingLicenceUploadIcon);
        drivingLicenceUploadButton = rootView.findViewById(R.id.drivingLicenceUploadButton);
        drivingLicenceUploadLayout = rootView.findViewById(R.id.drivingLicenceUploadLayout);

        drivingLicenceModifyButton = rootView.findViewById(R.id.drivingLicenceModifyButton);

        drivingLicenceInfoHintLayout = rootView.findViewById(R.id.drivingLicenceInfoHintLayout);

        // Upload and modify share one handler, onClick, which forwards both to the click listener.
        drivingLicenceUploadButton.setOnClickListener(this);
        drivingLicenceModifyButton.setOnClickListener(this);

        //姓名
        drivingLicenceNameLabel = rootView.findViewById(R.id.drivingLicenceNameLabel);
        drivingLicenceName = rootView.findViewById(R.id.drivingLicenceName);
        drivingLicenceName.addTextChangedListener(nameWatcher);
        drivingLicenceNameStateIcon = rootView.findViewById(R.id.drivingLicenceNameStateIcon);
        drivingLicenceNameState = rootView.findViewById(R.id.drivingLicenceNameState);
        drivingLicenceNameStateLayout = rootView.findViewById(R.id.drivingLicenceNameStateLayout);
        drivingLicenceNameLayout = rootView.findViewById(R.id.drivingLicenceNameLayout);

        //车牌号
        drivingLicenceCarNumberLabel = rootView.findViewById(R.id.drivingLicenceCarNumberLabel);
        drivingLicenceCarNumber = rootView.findViewById(R.id.drivingLicenceCarNumber);
        drivingLicenceNumberCarStateIcon = rootView.findViewById(R.id.drivingLicenceNumberCarStateIcon);
        drivingLicenceCarNumberState = rootView.findViewById(R.id.drivingLicenceCarNumberState);
        drivingLicenceCarNumberStateLayout = rootView.findViewById(R.id.drivingLicenceCarNumberStateLayout);
        drivingLicenceCarNumberLayout = rootView.findViewById(R.id.drivingLicenceCarNumberLayout);
        drivingLicenceCarNumber.addTextChangedListener(carNumberWatcher);

        //发动机号
        drivingLicenceEngineNumberLabel = rootView.findViewById(R.id.drivingLicenceEngineNumberLabel);
        drivingLicenceEngineNumber = rootView.findViewById(R.id.drivingLicenceEngineNumber);
        drivingLicenceEngineNumberStateIcon = rootView.findViewById(R.id.drivingLicenceEngineNumberStateIcon);
        drivingLicenceEngineNumberState = rootView.findViewById(R.id.drivingLicenceEngineNumberState);
        drivingLicenceEngineNumberStateLayout = rootView.findViewById(R.id.drivingLicenceEngineNumberStateLayout);
        drivingLicenceEngineNumberLayout = rootView.findViewById(R.id.drivingLicenceEngineNumberLayout);
        drivingLicenceEngineNumber.addTextChangedListener(engineNumberWatcher);

        //车辆识别代码
        drivingLicenceVinLabel = rootView.findViewById(R.id.drivingLicenceVinLabel);
        drivingLicenceVin = rootView.findViewById(R.id.drivingLicenceVin);
        drivingLicenceVinStateIcon = rootView.findViewById(R.id.drivingLicenceVinStateIcon);
        drivingLicenceVinState = rootView.findViewById(R.id.drivingLicenceVinState);
        drivingLicenceVinStateLayout = rootView.findViewById(R.id.drivingLicenceVinStateLayout);
        drivingLicenceVinLayout = rootView.findViewById(R.id.drivingLicenceVinLayout);
        drivingLicenceVin.addTextChangedListener(vinWatcher);

        //注册日期
        drivingLicenceRegisterDateLabel = rootView.findViewById(R.id.drivingLicenceRegisterDateLabel);
        drivingLicenceRegisterDate = rootView.findViewById(R.id.drivingLicenceRegisterDate);
        drivingLicenceRegisterDateStateIcon = rootView.findViewById(R.id.drivingLicenceRegisterDateStateIcon);
        drivingLicenceRegisterDateState = rootView.findViewById(R.id.drivingLicenceRegisterDateState);
        drivingLicenceRegisterDateStateLayout = rootView.findViewById(R.id.drivingLicenceRegisterDateStateLayout);
        drivingLicenceRegisterDateLayout = rootView.findViewById(R.id.drivingLicenceRegisterDateLayout);
        // The register date is a TextView, not an EditText, so it gets a click listener instead of
        // a watcher; its value arrives only through displayRegisterDate.
        drivingLicenceRegisterDate.setOnClickListener(this);

        //汽车品牌和车型
        drivingLicenceKindLayout = rootView.findViewById(R.id.drivingLicenceKindLayout);
        drivingLicenceKindLabel = rootView.findViewById(R.id.drivingLicenceKindLabel);
        drivingLicenceKindButton = rootView.findViewById(R.id.drivingLicenceKindButton);
        // Brand/model, colour and seats are buttons whose text is set from outside; their clicks
        // are forwarded through onClick.
        drivingLicenceKindButton.setOnClickListener(this);

        //汽车颜色
        drivingLicenceCarColorLayout = rootView.findViewById(R.id.drivingLicenceCarColorLayout);
        drivingLicenceCarColorLabel = rootView.findViewById(R.id.drivingLicenceCarColorLabel);
        drivingLicenceCarColorButton = rootView.findViewById(R.id.drivingLicenceCarColorButton);
        drivingLicenceCarColorButton.setOnClickListener(this);

        //汽车座位
        drivingLicenceCarSeatsLayout = rootView.findViewById(R.id.drivingLicenceCarSeatsLayout);
        drivingLicenceCarSeatsButton = rootView.findViewById(R.id.drivingLicenceCarSeatsButton);
        drivingLicenceCarSeatsButton.setOnClickListener(this);
    }

    /**
     * 显示资料填写说明
     */
    public void showInfoHint() {
        // Only makes the hint block visible; nothing in this class hides it again.
        drivingLicenceInfoHintLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏上传按钮
     */
    private void hideUploadButton() {
        // Hides the upload area while keeping its space and reveals the modify button, so the user
        // can replace a photo that is already shown.
        drivingLicenceUploadLayout.setVisibility(INVISIBLE);
        drivingLicenceModifyButton.setVisibility(VISIBLE);
    }

    /**
     * 显示行驶证识别状态
     *
     * @param identify 是否识别成功
     */
    public void displayIdentifyStatus(boolean identify) {
        // The status row is made visible on every call; only its icon and text depend on the flag.
        drivingLicenceStatusLayout.setVisibility(VISIBLE);
        if (identify) {
            // The green check drawable and the identified text mark success; the red info drawable
            // and the not-identified text below mark failure.
            drivingLicenceStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.res_ic_svg_check_green));
            drivingLicenceStatus.setText(getContext().getText(R.string.res_picture_of_the_identified));
        } else {
            drivingLicenceStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.res_ic_info_red_fill));
            drivingLicenceStatus.setText(getContext().getText(R.string.res_picture_did_not_identify));
        }
    }

    /**
     * 显示填写的行驶证信息
     */
    public void showInfoLayout() {
        // Reveals the hint and every data row in one call. The upload area and status row are left
        // as they are.
        drivingLicenceInfoHintLayout.setVisibility(VISIBLE);
        drivingLicenceNameLayout.setVisibility(VISIBLE);
        drivingLicenceCarNumberLayout.setVisibility(VISIBLE);
        drivingLicenceEngineNumberLayout.setVisibility(VISIBLE);
        drivingLicenceVinLayout.setVisibility(VISIBLE);
        drivingLicenceRegisterDateLayout.setVisibility(VISIBLE);

        drivingLicenceKindLayout.setVisibility(VISIBLE);
        drivingLicenceCarColorLayout.setVisibility(VISIBLE);
        drivingLicenceCarSeatsLayout.setVisibility(VISIBLE);
    }


    /**
     * 显示行驶证的照片
     *
     * @param imageFile 行驶证照片文件
     */
    public void displayImage(File imageFile) {
        // The upload button is swapped for modify even when imageFile is null, so the modify
        // button stays the way to try again.
        hideUploadButton();

        if (imageFile == null) {
            //照片未识别
            displayIdentifyStatus(false);
        } else {
            // A non-null file is only loaded. The status row and hint keep their current state,
            // unlike the String overload, which shows success.
            Glide.with(getContext()).load(imageFile).into(drivingLicencePicture);
        }
    }

    /**
     * 显示行驶证的照片
     *
     * @param imageUrl 行驶证识别出来的照片路径
     */
    public void displayImage(String imageUrl) {
        // Cached before the empty check, so an empty or null URL is also what refreshContent later
        // reports as imageUrl.
        this.imageUrl = imageUrl;
        hideUploadButton();
        showInfoHint();
        // An empty URL is treated as a failed recognition and loads no image. Any other value
        // shows success and loads through Glide, which accepts a remote URL or a local path
        // string.
        if (StringUtil.isEmpty(imageUrl)) {
            //照片未识别
            displayIdentifyStatus(false);
        } else {
            //显示识别成功
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(imageUrl).into(drivingLicencePicture);
        }

    }

    //当信息修改时，通知外面主动刷新
    private void refreshContent() {
        // Sends all eight cached values together, so the listener always receives the full form
        // state rather than the single field that changed.
        if (onApproveDrivingLicenceContentListener != null) {
            onApproveDrivingLicenceContentListener.OnApproveDrivingLicenceContent(imageUrl, name, carNumber,
                    engineNumber, vin, registerDate, brandAndModel, color);
        }
    }

    /**
     * 设置姓名
     *
     * @param name 姓名
     */
    public void displayName(String name) {
        // The field is set first, and then setText fires nameWatcher. For non-empty text, the
        // watcher stores the trimmed copy and notifies the listener. For null or blank input, the
        // watcher shows the warning and this.name keeps the raw argument.
        this.name = name;
        drivingLicenceName.setText(name);
    }

    /**
     * 设置车牌号
     *
     * @param carNumber 车牌号
     */
    public void displayCarNumber(String carNumber) {
        // Same sequence as displayName: the stored value is replaced by carNumberWatcher's trimmed
        // copy, and the listener is notified when the text is non-empty.
        this.carNumber = carNumber;
        drivingLicenceCarNumber.setText(carNumber);
    }

    /**
     * 设置发动机号
     *
     * @param engineNumber 发动机号牌
     */
    public void displayEngineNumber(String engineNumber) {
        // Same sequence as displayName, with engineNumberWatcher doing the trim and notification.
        this.engineNumber = engineNumber;
        drivingLicenceEngineNumber.setText(engineNumber);
    }

    /**
     * 设置车辆识别代码
     *
     * @param vin 车辆识别代码
     */
    public void displayVin(String vin) {
        // Same sequence as displayName, with vinWatcher doing the trim and notification.
        this.vin = vin;
        drivingLicenceVin.setText(vin);
    }

    /**
     * 设置注册日期
     *
     * @param registerDate 注册日期
     */
    public void displayRegisterDate(String registerDate) {
        // Empty input changes nothing, so the shown text, warning row and cached date all stay.
        // Non-empty input is parsed with the yyyy-MM-dd pattern. No watcher runs here, so the
        // listener sees the new date only on the next text edit.
        if (!StringUtil.isEmpty(registerDate)) {
            drivingLicenceRegisterDateStateLayout.setVisibility(INVISIBLE);
            drivingLicenceRegisterDate.setText(registerDate);
            this.registerDate = DateUtil.parseStrToDate(registerDate, "yyyy-MM-dd");
        }
    }

    /**
     * 设置车辆品牌和车型
     *
     * @param brandAndModel 车辆品牌和车型
     */
    public void displayBrandAndModel(String brandAndModel) {
        // An empty value resets the button to the please-select prompt but leaves the cached
        // brandAndModel untouched. A non-empty value is shown and cached, without notifying the
        // listener.
        if (StringUtil.isEmpty(brandAndModel)) {
            drivingLicenceKindButton.setText(R.string.res_please_select);
        } else {
            drivingLicenceKindButton.setText(brandAndModel);
            this.brandAndModel = brandAndModel;
        }
    }

    /**
     * 设置车辆颜色
     *
     * @param color 车辆颜色
     */
    public void displayColor(String color) {
        // Mirrors displayBrandAndModel: an empty value shows the prompt and keeps the old color,
        // and a non-empty value is cached and shown.
        if (StringUtil.isEmpty(color)) {
            drivingLicenceCarColorButton.setText(R.string.res_please_select);
        } else {
            this.color = color;
            drivingLicenceCarColorButton.setText(color);
        }
    }

    /**
     * 设置座位数
     *
     * @param seats 座位数量
     */
    public void displaySeats(int seats) {
        // The count is formatted into the res_seats_format resource text and only displayed. It is
        // not cached and never reaches the content listener.
        String seatsHint = StringUtil.format(getResources().getString(R.string.res_seats_format), seats);
        drivingLicenceCarSeatsButton.setText(seatsHint);

    }

    @Override
    public void onClick(View v) {
        // Filters by view id so that only the six wired controls are forwarded; the clicked view
        // itself is passed on, so the host can branch on its id.
        int id = v.getId();
        if (id == R.id.drivingLicenceUploadButton || id == R.id.drivingLicenceModifyButton
                || id == R.id.drivingLicenceKindButton || id == R.id.drivingLicenceCarColorButton
                || id == R.id.drivingLicenceRegisterDate || id == R.id.drivingLicenceCarSeatsButton) {
            if (onApproveViewClickListener != null) {
                onApproveViewClickListener.onApproveViewClick(v);
            }
        }
    }
}
