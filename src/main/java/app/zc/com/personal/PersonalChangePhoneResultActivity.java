/*
 * Shows the outcome of the user's request to change their phone number. initView binds the views
 * and then asks the presenter for the status using the base class's uid and token. The presenter
 * answers through displayChangePhoneResult, which fills in the icon, the status text, the hint,
 * both phone numbers and the reason, and stores againApply. The bottom button is made visible only
 * in the not-passed branch. When it is clicked, againApply decides whether the user sees a notice
 * dialog or is sent to PersonalChangeMobileActivity.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.personal.contract.PersonalChangePhoneResultContract;
import app.zc.com.personal.presenter.PersonalChangePhoneResultPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

@Route(path = "/personalCenter/PersonalChangePhoneResultActivity")
public class PersonalChangePhoneResultActivity extends BaseMvpAppCompatActivity<PersonalChangePhoneResultContract.PersonalChangePhoneResultPresenter, PersonalChangePhoneResultContract.PersonalChangePhoneResultView> implements PersonalChangePhoneResultContract.PersonalChangePhoneResultView, View.OnClickListener {

    private ImageView personalChangePhoneResultImage;
    private TextView personalChangePhoneResult;
    private TextView personalChangePhoneResultHint;
    private TextView personalChangePhoneResultOldPhone;
    private TextView personalChangePhoneResultNewPhone;
    private TextView personalChangePhoneResultApplyReason;
    private Button personalChangePhoneResultButton;
    /**
     * Copied from each status result. A value of 0 makes the bottom button show the notice dialog,
     * and any other value lets the user start a new application. It stays 0 until the first result
     * arrives.
     */
    private int againApply;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_change_phone_result;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // The toolbar back button shares this activity's onClick, which only finishes the screen.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        personalChangePhoneResultImage = findViewById(R.id.personalChangePhoneResultImage);
        personalChangePhoneResult = findViewById(R.id.personalChangePhoneResult);
        personalChangePhoneResultHint = findViewById(R.id.personalChangePhoneResultHint);
        personalChangePhoneResultOldPhone = findViewById(R.id.personalChangePhoneResultOldPhone);
        personalChangePhoneResultNewPhone = findViewById(R.id.personalChangePhoneResultNewPhone);
        personalChangePhoneResultApplyReason = findViewById(R.id.personalChangePhoneResultApplyReason);
        personalChangePhoneResultButton = findViewById(R.id.personalChangePhoneResultButton);
        // The listener is attached before any result is known, so a click on the button before the
        // status arrives sees againApply as 0 and shows the dialog.
        personalChangePhoneResultButton.setOnClickListener(this);
        // The request is sent only after every field is bound, so the presenter's callback can
        // write to all of the views.
        loadChangePhoneResult();
    }

    @Override
    public PersonalChangePhoneResultContract.PersonalChangePhoneResultPresenter initPresenter() {
        presenter = new PersonalChangePhoneResultPresenterImpl();
        return presenter;
    }

    private void loadChangePhoneResult() {
        presenter.requestChangePhoneResult(uid, token);
    }

    /**
     * Builds a single-button notice with the left button hidden. The positive button only
     * dismisses the dialog, so no state changes and the user stays on this page.
     */
    private void showApplyAgainDialog() {
        CommonDialog.getInstance()
                .init(this)
                .setHideTitleIcon(true)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(getString(R.string.res_change_phone_not_pass_you_can_not_apply_again_in_five_days))
                .setLeftButtonHide(true)
                .setOnPositiveClickListener(R.string.res_got_it, (dialog, view) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalChangePhoneResultButton) {
            if (againApply == 0) {
                showApplyAgainDialog();
            } else {
                // The result screen is finished after the new one starts, so pressing back from
                // the change screen does not return to this old status.
                startActivity(new Intent(this, PersonalChangeMobileActivity.class));
                finish();
            }
        }
    }

    @Override
    public void displayChangePhoneResult(CheckApplyPhoneStatus checkApplyPhoneStatus) {
        // Stored before branching so that a later button click acts on the most recent status.
        againApply = checkApplyPhoneStatus.getAgainApply();
        // A check result of 0 is treated as still pending. Every other value falls into the
        // not-passed branch.
        if (checkApplyPhoneStatus.getPhoneCheckResult() == 0) {
            personalChangePhoneResultImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_ic_waiting));
            personalChangePhoneResult.setText(R.string.res_approving);
            personalChangePhoneResultHint.setText(R.string.res_has_submit_wait_one_to_three_day_complete_approve);
            // Each number goes through RegexUtils.hidePhoneNumberCenter and is then inserted into
            // the format string.
            personalChangePhoneResultOldPhone.setText(StringUtil.format(getString(R.string.res_old_phone_format), RegexUtils.hidePhoneNumberCenter(checkApplyPhoneStatus.getOldPhone())));
            personalChangePhoneResultNewPhone.setText(StringUtil.format(getString(R.string.res_old_phone_format), RegexUtils.hidePhoneNumberCenter(checkApplyPhoneStatus.getNewPhone())));
            personalChangePhoneResultApplyReason.setText(StringUtil.format(getString(R.string.res_apply_reason_format), checkApplyPhoneStatus.getPhoneReason()));
        } else {
            personalChangePhoneResultImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_ic_not_pass));
            personalChangePhoneResult.setText(R.string.res_approve_not_pass);
            // A non-empty rejection reason is inserted into the reason format. Otherwise a
            // separate string resource is used for the hint.
            if (StringUtil.isNotEmpty(checkApplyPhoneStatus.getResultReason()))
                personalChangePhoneResultHint.setText(StringUtil.format(getString(R.string.res_approve_not_pass_reason_format), checkApplyPhoneStatus.getResultReason()));
            else
                personalChangePhoneResultHint.setText(StringUtil.format(getString(R.string.res_approve_not_pass_reason), checkApplyPhoneStatus.getResultReason()));
            personalChangePhoneResultOldPhone.setText(StringUtil.format(getString(R.string.res_old_phone_format), RegexUtils.hidePhoneNumberCenter(checkApplyPhoneStatus.getOldPhone())));
            personalChangePhoneResultNewPhone.setText(StringUtil.format(getString(R.string.res_old_phone_format), RegexUtils.hidePhoneNumberCenter(checkApplyPhoneStatus.getNewPhone())));
            personalChangePhoneResultApplyReason.setText(StringUtil.format(getString(R.string.res_apply_reason_format), checkApplyPhoneStatus.getPhoneReason()));
            // Only the not-passed branch reveals the button, so a pending application offers no
            // re-apply action here.
            personalChangePhoneResultButton.setVisibility(View.VISIBLE);
        }
    }
}
