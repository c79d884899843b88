/*
 * Shows a form for adding a bank card, or a read-only view of an already bound card when the
 * intent carries an AuthBankCardModel. In add mode, four TextWatchers copy each field's trimmed
 * text into cached strings, and the card number watcher also inserts a separator pair into the
 * number as it is typed. Submitting checks those cached strings, strips the separator pairs from
 * the card number and passes everything to the presenter. The presenter answers through
 * displayAddBankCard, which moves on to the confirmation screen, or through showError.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalBankCardInfoContract;
import app.zc.com.personal.presenter.PersonalBankCardInfoPresenterImpl;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

public class PersonalBankCardInfoActivity extends
        BaseMvpAppCompatActivity<PersonalBankCardInfoContract.PersonalBankCardInfoPresenter,
                PersonalBankCardInfoContract.PersonalBankCardInfoView> implements PersonalBankCardInfoContract.PersonalBankCardInfoView,
        View.OnClickListener {

    private TextView personalBankCardInfoTitle;
    private TextView personalBankCardInfoSmallTitle;
    private EditText personalBankCardInfoOwnerName;
    private EditText personalBankCardInfoCardNumber;
    private ConstraintLayout personalBankCardInfoBankCardKindLayout;
    private EditText personalBankCardInfoBankCardKind;
    private EditText personalBankCardInfoCreateAccountBank;
    private EditText personalBankCardInfoContactAddress;
    private Button personalBankCardInfoSubmitButton;

    /**
     * Trimmed copies of the form fields, written by the watchers in afterTextChanged and read in
     * onClick; each stays null until its field first changes.
     */
    private String ownerName;
    private String cardNumber;
    private String createAccountBank;
    private String contactAddress;
    //银行审核状态
    private int bankCardStatus;
    /**
     * A non-null value switches displayBankCardInfo into read-only mode.
     */
    private AuthBankCardModel authBankCardModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_bank_card_info;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        // The back button's clicks go to onClick, which finishes the activity.
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        personalBankCardInfoTitle = findViewById(R.id.personalBankCardInfoTitle);
        personalBankCardInfoSmallTitle = findViewById(R.id.personalBankCardInfoSmallTitle);
        personalBankCardInfoOwnerName = findViewById(R.id.personalBankCardInfoOwnerName);
        personalBankCardInfoCardNumber = findViewById(R.id.personalBankCardInfoCardNumber);
        personalBankCardInfoBankCardKindLayout = findViewById(R.id.personalBankCardInfoBankCardKindLayout);
        personalBankCardInfoBankCardKind = findViewById(R.id.personalBankCardInfoBankCardKind);
        personalBankCardInfoCreateAccountBank = findViewById(R.id.personalBankCardInfoCreateAccountBank);
        personalBankCardInfoContactAddress = findViewById(R.id.personalBankCardInfoContactAddress);
        personalBankCardInfoSubmitButton = findViewById(R.id.personalBankCardInfoSubmitButton);

        // The watchers are attached before displayBankCardInfo runs, so its setText calls also
        // pass through them and fill the cached strings.
        personalBankCardInfoOwnerName.addTextChangedListener(ownerNameWatcher);
        personalBankCardInfoCardNumber.addTextChangedListener(cardNumberWatcher);
        personalBankCardInfoCreateAccountBank.addTextChangedListener(createAccountBankWatcher);
        personalBankCardInfoContactAddress.addTextChangedListener(contactAddressWatcher);
        personalBankCardInfoSubmitButton.setOnClickListener(this);
        // Falls back to ConstantContract.UN_AUTH when the extra is absent.
        bankCardStatus = getIntent().getIntExtra("bankCardStatus", ConstantContract.UN_AUTH);
        // A missing extra gives null here, which leaves the screen in add mode.
        authBankCardModel = getIntent().getParcelableExtra("authBankCardModel");
        displayBankCardInfo();
    }

    @Override
    public PersonalBankCardInfoContract.PersonalBankCardInfoPresenter initPresenter() {
        presenter = new PersonalBankCardInfoPresenterImpl();
        return presenter;
    }


    /**
     * Turns the form into a display of an existing card: it hides the submit button and small
     * title, sets the title text, reveals the card-kind row and makes every field non-focusable so
     * it can't be edited. It does nothing when authBankCardModel is null, which leaves the
     * editable add form.
     */
    private void displayBankCardInfo() {
        if (authBankCardModel != null) {
            personalBankCardInfoSubmitButton.setVisibility(View.INVISIBLE);
            personalBankCardInfoTitle.setText(R.string.res_bank_card_info);
            personalBankCardInfoSmallTitle.setVisibility(View.INVISIBLE);
            personalBankCardInfoOwnerName.setFocusable(false);
            personalBankCardInfoOwnerName.setFocusableInTouchMode(false);
            personalBankCardInfoOwnerName.setText(authBankCardModel.getRealName());

            personalBankCardInfoCardNumber.setFocusable(false);
            personalBankCardInfoCardNumber.setFocusableInTouchMode(false);
            // The number is shown through RegexUtils.hideBankCard, not in full.
            personalBankCardInfoCardNumber.setText(RegexUtils.hideBankCard(authBankCardModel.getBankNum()));

            personalBankCardInfoBankCardKindLayout.setVisibility(View.VISIBLE);
            personalBankCardInfoBankCardKind.setFocusable(false);
            personalBankCardInfoBankCardKind.setFocusableInTouchMode(false);
            // The card-kind text is the bank card value followed by the card type placed into the
            // res_string_with_include format.
            personalBankCardInfoBankCardKind.setText(String.format("%s%s", authBankCardModel.getBankCard(), StringUtil.format(getString(R.string.res_string_with_include), authBankCardModel.getCardType())));

            personalBankCardInfoCreateAccountBank.setFocusable(false);
            personalBankCardInfoCreateAccountBank.setFocusableInTouchMode(false);
            personalBankCardInfoCreateAccountBank.setText(authBankCardModel.getBankAddr());

            personalBankCardInfoContactAddress.setFocusable(false);
            personalBankCardInfoContactAddress.setFocusableInTouchMode(false);
            personalBankCardInfoContactAddress.setText(authBankCardModel.getAddress());
        }

    }

    /**
     * Replaces the card number text with the reformatted buffer; setText runs cardNumberWatcher
     * again on the new text.
     */
    private void setContent(StringBuffer stringBuffer) {
        personalBankCardInfoCardNumber.setText(stringBuffer.toString());
        // 将光标移动到最后
        personalBankCardInfoCardNumber.setSelection(stringBuffer.length());
    }

    private TextWatcher ownerNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed so that whitespace alone does not pass the isNotEmpty checks in onClick.
            ownerName = s.toString().trim();
        }
    };

    // 输入卡号时每四位插入分隔符，删除时去掉分隔符
    private TextWatcher cardNumberWatcher = new TextWatcher() {

        // State kept across calls: isDelete records whether the last change shrank or kept the
        // length, and lastContentLength is the length after the previous change, reformatting
        // included.
        private boolean isDelete = false;
        private int lastContentLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            StringBuffer stringBuffer = new StringBuffer(s);
            // A change that keeps the same length, such as replacing one character, is also
            // treated as a deletion.
            if (s.length() <= lastContentLength) {
                isDelete = true;
            } else {
                isDelete = false;
            }
            LogUtils.d("onTextChanged ", "长度 " + s.length());
            // The text reaches lengths 5, 11, 17 and 23 when the first character of a new group is
            // typed. The pair goes in just before that character, at 4, 10, 16 or 22. These
            // positions are 6 apart, which matches four digits plus the pair only if each
            // res_backspace string is one character long. For example, typing the fifth digit of
            // 12345 gives 1234, then the pair, then 5.
            if (!isDelete && (s.length() == 5 || s.length() == 11 || s.length() == 17 || s.length() == 23)) {
                if (s.length() == 5) {
                    stringBuffer.insert(4, getString(R.string.res_backspace) + getString(R.string.res_backspace));

                } else if (s.length() == 11) {
                    stringBuffer.insert(10, getString(R.string.res_backspace) + getString(R.string.res_backspace));

                } else if (s.length() == 17) {
                    stringBuffer.insert(16, getString(R.string.res_backspace) + getString(R.string.res_backspace));

                } else if (s.length() == 23) {
                    stringBuffer.insert(22, getString(R.string.res_backspace) + getString(R.string.res_backspace));
                }
                setContent(stringBuffer);
            }

            // Deleting one character of a separator pair leaves the text ending in the other at
            // one of these lengths, and that character is removed too. With one-character
            // separators, 1234 plus a pair, after one backspace, becomes 1234.
            if (isDelete && (s.length() == 5 || s.length() == 11 || s.length() == 17 || s.length() == 23)
                    && s.toString().endsWith(getString(R.string.res_backspace))) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                setContent(stringBuffer);

            }
            // Recorded after any reformatting so that the next call compares against the text
            // actually shown.
            lastContentLength = stringBuffer.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cached with the separators still in it; onClick removes them before submitting.
            cardNumber = s.toString().trim();
        }
    };

    private TextWatcher createAccountBankWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            createAccountBank = s.toString().trim();
        }
    };

    private TextWatcher contactAddressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            contactAddress = s.toString().trim();
        }
    };


    /**
     * Called by the presenter after a successful add. It opens the confirmation screen with the
     * returned model and finishes this one, so Back does not return to the filled form.
     */
    @Override
    public void displayAddBankCard(AddCardModel addCardModel) {
        Intent startPersonalBankCardConfirmIntent = new Intent(this, PersonalBankCardConfirmActivity.class);
        startPersonalBankCardConfirmIntent.putExtra("addCardModel", addCardModel);
        startActivity(startPersonalBankCardConfirmIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.personalBankCardInfoSubmitButton) {
            // All four cached fields must be non-empty before the presenter is called.
            if (StringUtil.isNotEmpty(ownerName) && StringUtil.isNotEmpty(createAccountBank) && StringUtil.isNotEmpty(cardNumber) && StringUtil.isNotEmpty(contactAddress)) {
                // Every adjacent separator pair is removed from the card number, so the presenter
                // gets the number without the watcher's formatting; uid and token come from the
                // base activity.
                presenter.requestAddBankCard(uid, token, ownerName, createAccountBank, cardNumber.replace(getString(R.string.res_backspace) + getString(R.string.res_backspace), ""), contactAddress);
            } else {
                // Only the first empty field gets a toast, checked in the order owner name, bank,
                // card number, address.
                if (StringUtil.isEmpty(ownerName)) {
                    UIToast.showToast(this, getText(R.string.res_please_input_card_owner_name));
                } else if (StringUtil.isEmpty(createAccountBank)) {
                    UIToast.showToast(this, getText(R.string.res_please_input_create_account_bank));
                } else if (StringUtil.isEmpty(cardNumber)) {
                    UIToast.showToast(this, getText(R.string.res_please_bank_card_number));
                } else if (StringUtil.isEmpty(contactAddress)) {
                    UIToast.showToast(this, getText(R.string.res_please_input_contact_address));
                }
            }
        }

    }

    @Override
    public void showError(String error) {
        // Lets the base class handle the error first, then also shows its text as a toast.
        super.showError(error);
        UIToast.showToast(this, error);
    }
}
