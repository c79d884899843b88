/*
 * Lets the user enter an emergency contact's name and mobile number, or pick them from the phone's
 * contacts, and then saves, modifies or deletes that contact through the presenter. Intent extras
 * set the mode (emergencyKind), the existing contact and whether it is the first slot, and they
 * are read once in initView. The name and mobile fields are the values that get submitted. Text
 * watchers, the prefilled model and the contact picker all write to them, and the submit click
 * checks them again before calling the presenter.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.take_taxi.contract.TakeTaxiEditEmergencyContactContract;
import app.zc.com.take_taxi.presenter.TakeTaxiEditEmergencyContactPresenterImpl;

import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class TakeTaxiEditEmergencyContactActivity extends BaseMvpAppCompatActivity<TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactPresenter,
        TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactView> implements TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactView, View.OnClickListener {

    /**
     * Starts disabled unless the prefilled model or a valid number enables it; no code here
     * disables it again.
     */
    private Button  takeTaxiEditEmergencyContactSubmitButton;
    private EditText takeTaxiEditEmergencyContactMobile;
    private ImageView takeTaxiEditEmergencyContactMobileIcon;
    private EditText takeTaxiEditEmergencyContactName;
    /**
     * Defaults to 2010 unless the intent overrides it. With 2012 the toolbar delete button is
     * shown and submit sends a modify request; with 2010 submit sends a save request.
     */
    private int emergencyKind = 2010;
    private EmergencyContactModel emergencyContactModel;
    /**
     * Picks the suffix of the default contact label (res_1 when true, res_2 when false) and is
     * passed to both save and modify requests.
     */
    private boolean firstEmergency = true;
    private TextView takeTaxiEditEmergencyContactTitle;
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    private final int PICK_CONTRACT = 900;
    /**
     * The values that are submitted; onClick reads these fields, not the EditTexts.
     */
    private String name, mobile;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_edit_emergency_contact;
    }

    @Override
    public void initBarView() {
        //初始化头部
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // Clicks are routed to onClick, where this button finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        takeTaxiEditEmergencyContactTitle = (TextView) findViewById(R.id.takeTaxiEditEmergencyContactTitle);
        takeTaxiEditEmergencyContactMobile = (EditText) findViewById(R.id.takeTaxiEditEmergencyContactMobile);
        takeTaxiEditEmergencyContactMobileIcon = (ImageView) findViewById(R.id.takeTaxiEditEmergencyContactMobileIcon);
        takeTaxiEditEmergencyContactName = (EditText) findViewById(R.id.takeTaxiEditEmergencyContactName);
        takeTaxiEditEmergencyContactSubmitButton = (Button) findViewById(R.id.takeTaxiEditEmergencyContactSubmitButton);
        //监听姓名和电话的输入
        takeTaxiEditEmergencyContactMobile.addTextChangedListener(mobileWatcher);
        takeTaxiEditEmergencyContactName.addTextChangedListener(nameWatcher);
        takeTaxiEditEmergencyContactMobileIcon.setOnClickListener(this);
        takeTaxiEditEmergencyContactSubmitButton.setOnClickListener(this);
        // The extras must be read before showEmergencyContactInfo, which needs
        // emergencyContactModel; any missing extra keeps the field default.
        if (getIntent() != null) {
            emergencyKind = getIntent().getIntExtra("emergencyKind", emergencyKind);
            emergencyContactModel = getIntent().getParcelableExtra("emergencyContact");
            firstEmergency = getIntent().getBooleanExtra("firstEmergency", firstEmergency);
        }
        showEmergencyContactInfo();
        // Only this kind shows a delete action, and it reuses the shared onClick listener.
        if (emergencyKind == 2012) {
            mResToolBarRightButton.setVisibility(View.VISIBLE);
            mResToolBarRightButton.setText(R.string.res_delete);
            mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
            mResToolBarRightButton.setOnClickListener(this);
            takeTaxiEditEmergencyContactTitle.setText(R.string.res_edit_emergency_contact);
        }
    }

    @Override
    public TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactPresenter initPresenter() {
        presenter = new TakeTaxiEditEmergencyContactPresenterImpl();
        return presenter;
    }

    /**
     * Keeps name as the trimmed input, replacing blank input with the default label, e.g. the
     * contact-person string plus res_1 for the first contact. The EditText text itself is not
     * changed.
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
            name = s.toString().trim();
            if (StringUtil.isEmpty(name)) {
                if (firstEmergency) {
                    name = getString(R.string.res_contact_person) + getString(R.string.res_1);
                } else {
                    name = getString(R.string.res_contact_person) + getString(R.string.res_2);
                }
            }
        }
    };

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mobile = s.toString().trim();
            // Only enables the button. If the number is later edited into an invalid one, the
            // button stays enabled and onClick rechecks it.
            if (RegexUtils.checkMobile(mobile)) {
                takeTaxiEditEmergencyContactSubmitButton.setEnabled(true);
            }
        }
    };

    /**
     * Seeds name and mobile directly, then sets the views. setText also fires the watchers, which
     * assign the same trimmed values.
     */
    private void showEmergencyContactInfo() {
        if (emergencyContactModel != null) {
            name = emergencyContactModel.getName();
            mobile = emergencyContactModel.getPhone();
            takeTaxiEditEmergencyContactMobile.setText(emergencyContactModel.getPhone());
            takeTaxiEditEmergencyContactName.setText(emergencyContactModel.getName());
            takeTaxiEditEmergencyContactSubmitButton.setEnabled(true);
        }
    }

    /**
     * The picker is launched only from the success callback, so a denied contacts permission
     * leaves the screen unchanged.
     */
    private void goToContract() {
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Phone-row MIME type, so the returned URI points to a phone data row that has the
                // DISPLAY_NAME and NUMBER columns queried below.
                intent.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent, PICK_CONTRACT);
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> grantResultsMap) {

            }
        }, 107).requestReadContracts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or URI (e.g. the picker was left without a choice) leaves the name, mobile
        // and fields untouched.
        if (requestCode == PICK_CONTRACT) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        // Each row reassigns name, but only rows flagged with a phone number
                        // update mobile and the views, so the last such row wins.
                        while (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            if (cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) == 1) {
                                mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (StringUtil.isEmpty(name)) {
                                    if (firstEmergency) {
                                        name = getString(R.string.res_contact_person) + getString(R.string.res_1);
                                    } else {
                                        name = getString(R.string.res_contact_person) + getString(R.string.res_2);
                                    }
                                }
                                takeTaxiEditEmergencyContactSubmitButton.setEnabled(true);
                                // setText triggers the watchers, which trim the values and, for
                                // the mobile, may enable the button again.
                                takeTaxiEditEmergencyContactMobile.setText(mobile);
                                takeTaxiEditEmergencyContactName.setText(name);
                            }
                        }
                    }
                    // Closed after the loop so the query cursor is released whether or not any row
                    // matched.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation, then deletes the contact by the model's id. On success the activity
     * finishes before the toast is shown, which is why the toast uses the base context. On failure
     * the screen stays open.
     */
    private void showDeleteDialog() {
        CommonDialog.getInstance().init(this)
                .setHideTitleIcon(true)
                .setHideTitle(true)
                .setContent(getString(R.string.res_are_you_sure_delete_the_emergency_contact))
                .setOnPositiveClickListener(R.string.res_confirm, (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    presenter.requestDeleteEditEmergencyContact(uid, token, emergencyContactModel.getId(), new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String o) {
                            finish();
                            UIToast.showToast(getBaseContext(), getText(R.string.res_delete_success));
                        }

                        @Override
                        public void onError(String msg) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_delete_fail));
                        }
                    });
                }).setOnNegativeClickListener(R.string.res_think_about_it_again, (dialogInterface, view) -> {
            dialogInterface.dismiss();
        }).show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.resToolBarRightButton) {
            // Deleting needs the contact's id, so without a prefilled model the click is ignored.
            if (emergencyContactModel != null) {
                showDeleteDialog();
            }
        } else if (viewId == R.id.takeTaxiEditEmergencyContactMobileIcon) {
            goToContract();
        } else if (viewId == R.id.takeTaxiEditEmergencyContactSubmitButton) {
            // Fails silently when the mobile number was never set; a name that was never set
            // takes the default contact label.
            if (StringUtil.isEmpty(name)) {
                // Same default label as the name watcher, so a name that was never typed still
                // submits as the contact-person string plus res_1 or res_2.
                name = getString(R.string.res_contact_person) + getString(firstEmergency ? R.string.res_1 : R.string.res_2);
            }
            if (StringUtil.isEmpty(name) || StringUtil.isEmpty(mobile)) {
                return;
            }
            // The number is validated again here because the submit button can be enabled while
            // the text is invalid. A kind other than 2010 or 2012 sends nothing.
            if (RegexUtils.checkMobile(mobile)) {
                if (emergencyKind == 2010) {
                    // The save request does not finish the activity on success; only a toast is
                    // shown.
                    presenter.requestSaveEditEmergencyContact(uid, token, name, mobile, firstEmergency, new BaseObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_add_success));
                        }

                        @Override
                        public void onError(String msg) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_add_failed));
                        }
                    });
                } else if (emergencyKind == 2012) {
                    // Uses the id of the model passed in the intent, then closes the screen once
                    // the modify succeeds.
                    presenter.requestModifyEditEmergencyContact(uid, token, emergencyContactModel.getId(), name, mobile, firstEmergency, new BaseObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            finish();
                            UIToast.showToast(getBaseContext(), getText(R.string.res_modify_success));
                        }

                        @Override
                        public void onError(String msg) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_modify_failed));
                        }
                    });
                }
            } else {
                UIToast.showToast(this, getText(R.string.res_please_input_right_phone));
            }
        }
    }
}
