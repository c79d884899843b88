/*
 * Confirms a bank card being added. It shows the bank name and card type from the AddCardModel
 * intent extra and collects the phone number registered with the bank. A TextWatcher keeps
 * keepPhone in step with the input field. On submit, a non-empty number and the card model go to
 * the phone verification screen and this screen finishes; otherwise a toast asks for the number.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalBankCardConfirmContract;
import app.zc.com.personal.presenter.PersonalBankCardConfirmPresenterImpl;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 银行卡确认
 */
public class PersonalBankCardConfirmActivity extends BaseMvpAppCompatActivity<PersonalBankCardConfirmContract.PersonalBankCardConfirmPresenter, PersonalBankCardConfirmContract.PersonalBankCardConfirmView> implements PersonalBankCardConfirmContract.PersonalBankCardConfirmView, View.OnClickListener {

    private TextView personalBankCardConfirmBankNameLabel;
    private TextView personalBankCardConfirmBankName;
    private TextView personalBankCardConfirmBankCardKindLabel;
    private TextView personalBankCardConfirmBankCardKind;
    private TextView personalBankCardConfirmKeepPhoneLabel;
    private EditText personalBankCardConfirmKeepPhone;
    private Button personalBankCardConfirmSubmitButton;


    /**
     * Read from the addCardModel extra in displayCardInfo and passed on unchanged to the
     * verification screen. It is null if the extra is missing.
     */
    private AddCardModel addCardModel;
    /**
     * Stays null until the user edits the field. It holds the trimmed text, so input of only
     * spaces becomes an empty string.
     */
    private String keepPhone;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_bank_card_confirm;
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

        personalBankCardConfirmBankNameLabel = findViewById(R.id.personalBankCardConfirmBankNameLabel);
        personalBankCardConfirmBankName = findViewById(R.id.personalBankCardConfirmBankName);
        personalBankCardConfirmBankCardKindLabel = findViewById(R.id.personalBankCardConfirmBankCardKindLabel);
        personalBankCardConfirmBankCardKind = findViewById(R.id.personalBankCardConfirmBankCardKind);
        personalBankCardConfirmKeepPhoneLabel = findViewById(R.id.personalBankCardConfirmKeepPhoneLabel);
        personalBankCardConfirmKeepPhone = findViewById(R.id.personalBankCardConfirmKeepPhone);
        personalBankCardConfirmSubmitButton = findViewById(R.id.personalBankCardConfirmSubmitButton);

        //事件绑定
        personalBankCardConfirmKeepPhone.addTextChangedListener(keepPhoneWatcher);
        personalBankCardConfirmSubmitButton.setOnClickListener(this);


        //显示卡片信息
        displayCardInfo();
    }


    @Override
    public PersonalBankCardConfirmContract.PersonalBankCardConfirmPresenter initPresenter() {
        presenter = new PersonalBankCardConfirmPresenterImpl();
        return presenter;
    }

    /**
     * 显示卡片信息
     */
    private void displayCardInfo() {
        Intent intent = getIntent();
        // When the extra is absent, both value views keep their layout text, and a null model is
        // forwarded on submit.
        addCardModel = intent.getParcelableExtra("addCardModel");
        if (addCardModel != null) {
            //银行卡和卡片类型
            personalBankCardConfirmBankName.setText(addCardModel.getBankCard());
            personalBankCardConfirmBankCardKind.setText(addCardModel.getCardType());
        }
    }


    /**
     * 银行预留手机号监听器
     */
    private TextWatcher keepPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming stores " 13800000000 " as "13800000000". The watcher is a field
            // initializer, so it already exists when initView registers it.
            keepPhone = s.toString().trim();
        }
    };

    /**
     * 去验证手机
     */
    private void goToVerifyPhone() {
        Intent intent = new Intent(this, PersonalPhoneNumberVerifyActivity.class);
        intent.putExtra("keepPhone", keepPhone);
        intent.putExtra("addCardModel", addCardModel);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from verification
        // returns to the screen that launched this one.
        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalBankCardConfirmSubmitButton) {
            // keepPhone is only checked for emptiness, not for format. For example, typing a
            // number and then clearing the field leaves an empty string, which shows the toast.
            if (StringUtil.isNotEmpty(keepPhone)) {
                goToVerifyPhone();
            } else {
                UIToast.showToast(this, getText(R.string.res_please_input_bank_keep_phone));
            }
        }
    }
}
