/*
 * A four-box verification code entry drawn with underlines: a hidden-cursor EditText catches typed
 * text, the watcher moves each change into the first empty box and turns its underline green, then
 * clears the field. The delete key empties the last filled box and turns its underline back to
 * grey. Once boxes one to four are filled without a gap, the joined code goes to
 * onEditTextListener.inputComplete; there is no login callback here.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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

public class EditViewLineStyle extends LinearLayout {

    //The edit together
    private EditText lineStyleEditText;
    private TextView one_pwd;
    private TextView two_pwd;
    private TextView three_pwd;
    private TextView four_pwd;
    /**
     * Set once the watcher is attached, so another setListener call from a repeated init does not
     * add a second watcher and handle each change twice.
     */
    private boolean added = false;
    private MyTextWatcher myTextWatcher = new MyTextWatcher();
    private List<TextView> mTextViews = new ArrayList<TextView>();
    private AsteriskPasswordTransformationMethod asteriskPassword;

    private OnEditTextListener onEditTextListener;
    private Context context;

    public EditViewLineStyle(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    public EditViewLineStyle(Context context, AttributeSet attrs) {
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

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.res_edit_text_verification_code, this);
        one_pwd = (TextView) findViewById(R.id.oneNum);
        two_pwd = (TextView) findViewById(R.id.twoNum);
        three_pwd = (TextView) findViewById(R.id.threeNum);
        four_pwd = (TextView) findViewById(R.id.fourNum);
        lineStyleEditText = (EditText) findViewById(R.id.lineStyleEditText);
        // init is public and mTextViews outlives it, so these checks keep each box in the list
        // once if init runs again; list order one to four sets fill and delete order.
        if (!mTextViews.contains(one_pwd)) {
            mTextViews.add(one_pwd);
        }
        if (!mTextViews.contains(two_pwd)) {
            mTextViews.add(two_pwd);
        }
        if (!mTextViews.contains(three_pwd)) {
            mTextViews.add(three_pwd);
        }
        if (!mTextViews.contains(four_pwd)) {
            mTextViews.add(four_pwd);
        }

        asteriskPassword = new AsteriskPasswordTransformationMethod();
        lineStyleEditText.setCursorVisible(false);//隐藏光标
        // Caps a single change at three characters; setText puts the whole change into one box.
        lineStyleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//设置长度为3
        lineStyleEditText.setLongClickable(false);
        lineStyleEditText.setTextIsSelectable(false);
        setListener();
    }

    /**
     * Delete the content of the monitor
     */

    private void onKeyDelete() {
        // Walks from box four back to box one, clears the first non-blank box, restores its grey
        // underline and stops, so each delete press empties one box.
        for (int i = mTextViews.size() - 1; i >= 0; i--) {
            TextView String = mTextViews.get(i);
            String str = String.getText().toString().trim();
            if (!str.equals("")) {
                String.setText("");
                String.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.res_bg_grey_bold_bottom_line));
                break;
            }
        }
    }

    /**
     * Set up monitor
     */

    private void setListener() {
        if (!added) {
            lineStyleEditText.addTextChangedListener(myTextWatcher);
            added = true;
        }
        // Listening button back
        lineStyleEditText.setOnKeyListener(new View.OnKeyListener() {
            // Only the delete key's down event is consumed; returning true keeps the EditText from
            // handling it.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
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
     */

    private void setText(String str) {
        // Check whether there is a password box is included in this text
        // inside.
        // Add to each text
        for (int i = 0; i < mTextViews.size(); i++) {
            TextView textView = mTextViews.get(i);
            String string = textView.getText().toString().trim();
            if (string.equals("")) {
                textView.setText(str);
                // A green underline marks a filled box until onKeyDelete clears it.
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.res_bg_green_bold_bottom_line));
                break;
            }
        }
        // index ends at the last box of the leading run of filled boxes, because the loop stops at
        // the first empty one. Example: "1","2","3","" gives 2, no completion; all four filled
        // gives 3, which equals size minus one, so inputComplete fires. An empty first box leaves
        // index at 0.
        int index = 0;
        for (int i = 0; i < mTextViews.size(); i++) {
            TextView textView = mTextViews.get(i);
            String string = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(string)) {
                index = i;
            } else {
                break;
            }
        }
        if (index == mTextViews.size() - 1) {
            final String inputNumber = getEditNumber();
            if (null != onEditTextListener) {
                onEditTextListener.inputComplete(1, inputNumber);
            }
        }
    }

    /**
     * Sets the input into the box for the verification code
     *
     * @return data
     */
    public String getEditNumber() {
        // Joins the boxes in order; empty boxes add nothing to the result.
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
                // check skips.
                lineStyleEditText.setText("");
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
                return mSource.length();                                  // Return default length
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }                   // Return default sub-sequence
        }
    }

    //interface and implements
    public interface OnEditTextListener {
        /**
         * This class always passes 1 as the id.
         */
        void inputComplete(int id, String number);
    }

}
