/*
 * A four-box code entry in which a hidden-cursor EditText catches typed text. The text watcher
 * moves each change into the first empty box and clears the edit field, and the delete key empties
 * the last filled box. When all four boxes hold text and a login listener is set, the joined code
 * goes to onEditTextListener and then login_click runs. Both listeners must be set before the
 * fourth box fills, because completion is checked only when text arrives.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zc.com.commons.R;

import java.util.ArrayList;
import java.util.List;

public class EditViewForCode extends LinearLayout {

    //The edit together
    private EditText et;
    private TextView one_pwd;
    private TextView two_pwd;
    private TextView three_pwd;
    private TextView four_pwd;
    private MyTextWatcher myTextWatcher = new MyTextWatcher();
    /**
     * The insertion order one to four sets the order boxes are filled and, reversed, the order
     * they are cleared.
     */
    private List<TextView> mTextViews = new ArrayList<TextView>();
    private AsteriskPasswordTransformationMethod asteriskPassword;

    private String inputnumber;
    private OnEditTextListener onEditTextListener;
    private LoginListener loginListener;
    private String phones;
    private Context context;
    private int flags;
    private TextWatcher tw_pwd;

    public EditViewForCode(Context context) {
        super(context);
        init(context);
    }

    public EditViewForCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.context = context;
    }

    public OnEditTextListener getOnEditTextListener() {
        return onEditTextListener;
    }

    public void setOnEditTextListener(
            OnEditTextListener onEditTextListener) {
        this.onEditTextListener = onEditTextListener;
    }

    private void init(Context context) {
        // The inflated layout must contain the four box ids and the et field, or the casts and
        // lookups below fail.
        LayoutInflater.from(getContext()).inflate(R.layout.res_edittext_password, this);
        one_pwd = (TextView) findViewById(R.id.one_pwd);
        two_pwd = (TextView) findViewById(R.id.two_pwd);
        three_pwd = (TextView) findViewById(R.id.three_pwd);
        four_pwd = (TextView) findViewById(R.id.four_pwd);
        et = (EditText) findViewById(R.id.et);

        mTextViews.add(one_pwd);
        mTextViews.add(two_pwd);
        mTextViews.add(three_pwd);
        mTextViews.add(four_pwd);

        asteriskPassword = new AsteriskPasswordTransformationMethod();
        et.setCursorVisible(false);//隐藏光标
        // Caps a single change at three characters; the watcher passes the whole change to
        // setText, so "12" arriving at once lands as "12" in one box.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//设置长度为3
        et.setLongClickable(false);
        et.setTextIsSelectable(false);
        setListener();
    }

    /**
     * Delete the content of the monitor
     */
    private void onKeyDelete() {
        // Walks from box four back to box one and clears the first non-blank box, so each delete
        // press empties one box. Example: "1","2","","" becomes "1","","","".
        for (int i = mTextViews.size() - 1; i >= 0; i--) {
            TextView textView = mTextViews.get(i);
            String str = textView.getText().toString().trim();
            if (!str.equals("")) {
                textView.setText("");
                break;
            }
        }
    }

    /**
     * Set up monitor
     */

    private void setListener() {

        et.addTextChangedListener(myTextWatcher);
        // Listening button back
        et.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the delete key's down event is consumed, so the EditText never deletes
                // itself and other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * To obtain verification code password box
     *
     * @param str
     */

    private void setText(String str) {

        // First fills the earliest empty box, then counts how many boxes hold text to decide
        // completion.
        int count = 0;

        // Check whether there is a password box is included in this text
        // inside.
        // Add to each text
        for (int i = 0; i < mTextViews.size(); i++) {
            TextView textView = mTextViews.get(i);
            String string = textView.getText().toString().trim();

            if (string.equals("")) {

                textView.setText(str);

                break;
            }
        }

        for (int i = 0; i < mTextViews.size(); i++) {
            TextView tv = mTextViews.get(i);
            String string = tv.getText().toString();
            if (!string.equals("")) {
                count++;
            }
        }

        // Completion needs loginListener; with only onEditTextListener set, inputComplete never
        // fires. Example: the fourth digit gives count 4, inputComplete(1, "1234"), then
        // login_click. Typing again with all boxes full fills nothing, yet count is still 4 and
        // both listeners fire again.
        if (count == 4 && loginListener != null) {
            inputnumber = getEditNumber();

            if (onEditTextListener != null) {
                onEditTextListener.inputComplete(1, inputnumber);
            }

            loginListener.login_click();

        }
    }

    /**
     * Sets the input into the box for the verification code
     *
     * @return data
     */

    public String getEditNumber() {
        // Joins the boxes in order; empty boxes add nothing, so "1","2","","" returns "12".
        String str1 = one_pwd.getText().toString();
        String str2 = two_pwd.getText().toString();
        String str3 = three_pwd.getText().toString();
        String str4 = four_pwd.getText().toString();
        String str5 = str1 + str2;
        String str6 = str5 + str3;
        String str7 = str6 + str4;
        return str7;
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString();
            if (!str.equals("")) {
                setText(str);
                // Clearing the field fires afterTextChanged again with empty text, which the empty
                // check above ignores, so no box is filled twice.
                et.setText("");

            }
        }

    }

    /**
     * getTransformation wraps the source in a CharSequence that forwards every call unchanged, so
     * characters appear as typed.
     */
    class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {

            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {

            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return mSource.charAt(index);                             // Return char at index
            }

            public int length() {
                return mSource.length();                                  // Return default
            }                                                             // length

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);                   // Return default
            } // sub-sequence
        }
    }

    public interface LoginListener {
        public void login_click();
    }

    //interface and implements
    public interface OnEditTextListener {
        /**
         * This class always passes 1 as the id.
         */
        void inputComplete(int id, String number);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setPhone(String phones) {
        this.phones = phones;
    }

    public void setFlag(int flags) {
        this.flags = flags;
    }
}
