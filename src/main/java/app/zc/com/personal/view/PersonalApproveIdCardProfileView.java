/*
 * Shows the front-side ID card step of an approval form: an upload area that gives way to a modify
 * button once an image result arrives, a row saying whether the picture was recognised, and
 * editable name and number fields that are checked as the user types. The host fills it through
 * displayImage, displayIdCardName and displayIdCardNumber. It may also pass reference values
 * through matchName and matchNumber to compare against. The two text watchers share the
 * idCardName, idCardNumber, matchName and matchNumber fields with those methods, and after each
 * edit they report both current values to the content-change listener.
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

import app.zc.com.commons.utils.StringUtil;
import app.zc.com.personal.R;
import app.zc.com.personal.inter.OnApproveViewClickListener;
import app.zc.com.personal.inter.OnApproveViewContentChangeListener;

import com.bumptech.glide.Glide;

import java.io.File;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class PersonalApproveIdCardProfileView extends LinearLayout implements View.OnClickListener{
    /**
     * Receives clicks from the upload, modify and date buttons; while it is null those clicks are
     * ignored.
     */
    public OnApproveViewClickListener onApproveViewClickListener;

    public void setOnApproveViewClickListener(OnApproveViewClickListener onApproveViewClickListener) {
        this.onApproveViewClickListener = onApproveViewClickListener;
    }

    public PersonalApproveIdCardProfileView(Context context) {
        this(context,null);
    }

    private View rootView;
    private AppCompatImageView idCardProfileStatusIcon;
    private TextView idCardProfileStatus;
    private LinearLayout idCardProfileStatusLayout;
    private ImageView idCardProfilePicture;
    private ImageView idCardProfileUploadIcon;
    private Button idCardProfileUploadButton;
    private RelativeLayout idCardProfileUploadLayout;
    private Button idCardProfileModifyButton;
    private LinearLayout idCardProfileInfoHintLayout;
    private TextView idCardProfileNameLabel;
    private EditText idCardProfileName;
    private AppCompatImageView idCardProfileNameStateIcon;
    private TextView idCardProfileNameState;
    private ConstraintLayout idCardProfileNameStateLayout;
    private ConstraintLayout idCardProfileNameLayout;
    private TextView idCardProfileNumberLabel;
    private EditText idCardProfileNumber;
    private AppCompatImageView idCardProfileNumberStateIcon;
    private TextView idCardProfileNumberState;
    private ConstraintLayout idCardProfileNumberLayout;
    private ConstraintLayout idCardProfileNumberStateLayout;
    private ConstraintLayout idCardProfileDateLayout;
    private Button idCardProfileDateButton;
    private ConstraintLayout idCardProfileDateStateLayout;

    public PersonalApproveIdCardProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this view as the root, inflate attaches the layout and returns this view, so
        // rootView and this search the same view tree.
        rootView = inflate(context, R.layout.personal_approve_id_card_profile_view,this);
        idCardProfileStatusIcon = (AppCompatImageView) rootView.findViewById(R.id.idCardProfileStatusIcon);
        idCardProfileStatus = (TextView) rootView.findViewById(R.id.idCardProfileStatus);
        idCardProfileStatusLayout = (LinearLayout) rootView.findViewById(R.id.idCardProfileStatusLayout);
        idCardProfilePicture = (ImageView) rootView.findViewById(R.id.idCardProfilePicture);
        idCardProfileUploadIcon = (ImageView) rootView.findViewById(R.id.idCardProfileUploadIcon);
        idCardProfileUploadButton = (Button) rootView.findViewById(R.id.idCardProfileUploadButton);
        idCardProfileUploadLayout = (RelativeLayout) rootView.findViewById(R.id.idCardProfileUploadLayout);
        // The upload, modify and date buttons all route to onClick below, which passes the pressed
        // button on to the click listener.
        idCardProfileUploadButton.setOnClickListener(this);
        idCardProfileModifyButton = (Button) rootView.findViewById(R.id.idCardProfileModifyButton);
        idCardProfileModifyButton.setOnClickListener(this);

        idCardProfileInfoHintLayout = (LinearLayout)rootView.findViewById(R.id.idCardProfileInfoHintLayout);
        idCardProfileNameLabel = (TextView) rootView.findViewById(R.id.idCardProfileNameLabel);
        idCardProfileName = (EditText) rootView.findViewById(R.id.idCardProfileName);
        idCardProfileNameStateIcon = (AppCompatImageView) rootView.findViewById(R.id.idCardProfileNameStateIcon);
        idCardProfileNameState = (TextView) rootView.findViewById(R.id.idCardProfileNameState);
        idCardProfileNameStateLayout = (ConstraintLayout) rootView.findViewById(R.id.idCardProfileNameStateLayout);
        idCardProfileNameLayout = (ConstraintLayout) rootView.findViewById(R.id.idCardProfileNameLayout);
        idCardProfileNumberLabel = (TextView) rootView.findViewById(R.id.idCardProfileNumberLabel);
        idCardProfileNumber = (EditText) rootView.findViewById(R.id.idCardProfileNumber);
        idCardProfileNumberStateIcon = (AppCompatImageView) rootView.findViewById(R.id.idCardProfileNumberStateIcon);
        idCardProfileNumberState = (TextView) rootView.findViewById(R.id.idCardProfileNumberState);
        idCardProfileNumberLayout = (ConstraintLayout) rootView.findViewById(R.id.idCardProfileNumberLayout);
        idCardProfileNumberStateLayout = (ConstraintLayout)rootView.findViewById(R.id.idCardProfileNumberStateLayout);
        // Looked up on this view rather than on rootView, which finds the same children because
        // both are the same object.
        idCardProfileDateLayout = (ConstraintLayout) findViewById(R.id.idCardProfileDateLayout);
        idCardProfileDateButton = (Button) findViewById(R.id.idCardProfileDateButton);
        idCardProfileDateStateLayout = (ConstraintLayout) findViewById(R.id.idCardProfileDateStateLayout);
        idCardProfileDateButton.setOnClickListener(this);
    }

    /**
     * Makes the status row visible and sets an icon and text for the result: true gives the green
     * check and "identified" text, false gives the red info icon and "did not identify" text. The
     * icon bitmap is decoded from resources on each call.
     */
    public void displayIdentifyStatus(boolean state){
        idCardProfileStatusLayout.setVisibility(VISIBLE);
        if (state){
            idCardProfileStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_svg_check_green));
            idCardProfileStatus.setText(getContext().getText(R.string.res_picture_of_the_identified));
        }else{
            idCardProfileStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_info_red_fill));
            idCardProfileStatus.setText(getContext().getText(R.string.res_picture_did_not_identify));
        }
    }

    /**
     * INVISIBLE keeps the upload area's space in the layout, so the modify button appears without
     * the surrounding views moving.
     */
    private void hideUploadButton(){
        idCardProfileUploadLayout.setVisibility(INVISIBLE);
        idCardProfileModifyButton.setVisibility(VISIBLE);
    }

    private void showInfoHint(){
        idCardProfileInfoHintLayout.setVisibility(VISIBLE);
    }

    /**
     * Swaps the upload area for the modify button first. A null file only shows the not-identified
     * status. Otherwise Glide loads the file asynchronously, and this method leaves the status row
     * and the info hint as they are.
     */
    public void displayImage(File file){
        hideUploadButton();
        if (file == null){
            displayIdentifyStatus(false);
        }else{
            Glide.with(getContext()).load(file).into(idCardProfilePicture);
        }
    }

    /**
     * Unlike the File variant, this also reveals the info hint and, for a non-empty URL, marks the
     * picture as identified before Glide starts loading it.
     */
    public void displayImage(String url){
        hideUploadButton();
        showInfoHint();
        if (StringUtil.isEmpty(url)){
            displayIdentifyStatus(false);
        }else{
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(url).into(idCardProfilePicture);
        }
    }

    private void showNameLayout(){
        idCardProfileNameLayout.setVisibility(VISIBLE);
    }

    private void showNameStateLayout(){
        idCardProfileNameStateLayout.setVisibility(VISIBLE);
    }
    /**
     * INVISIBLE rather than GONE, so the name field's layout does not shift when the warning row
     * comes and goes.
     */
    private void hideNameStateLayout(){
        idCardProfileNameStateLayout.setVisibility(INVISIBLE);
    }

    private void displayIdCardNameState(String text){
        idCardProfileNameState.setText(text);
    }

    /**
     * Guards against adding nameWatcher more than once. Duplicate watchers would each run the
     * checks and notify the content listener again for every edit.
     */
    private boolean addNameWatcher = false;
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed before any check, so for example "  A " is stored as "A", has length 1, and
            // shows the name-length message.
            String name = s.toString().trim();
            idCardName = name;
            if (StringUtil.isEmpty(name)){
                showNameStateLayout();
                displayIdCardNameState(getContext().getString(R.string.res_name_can_not_be_empty));
            }else if (name.length()==1){
                showNameStateLayout();
                displayIdCardNameState(getContext().getString(R.string.res_name_length_no_right));
            }else{
                // For a valid name, it is compared again with any reference name set through
                // matchName, so the mismatch message follows each edit.
                if (StringUtil.isNotEmpty(matchName)){
                    matchName(matchName);
                }else{
                    hideNameStateLayout();
                }
            }
            // Runs for valid and invalid input alike, so the listener sees every change, including
            // an empty name.
            if (onApproveViewContentChangeListener != null){
                onApproveViewContentChangeListener.onApproveViewContentChange(PersonalApproveIdCardProfileView.this, idCardName, idCardNumber);
            }
        }
    };

    private String idCardName;
    /**
     * The text is set before the watcher is first attached, so the first call does not trigger the
     * checks or the listener. Later calls do, because setText then fires the attached watcher.
     */
    public void displayIdCardName(String name){
        idCardName = name;
        showNameLayout();
        idCardProfileName.setText(idCardName);
        if (!addNameWatcher){
            idCardProfileName.addTextChangedListener(nameWatcher);
            addNameWatcher = true;
        }
    }

    private String matchName;
    /**
     * Stores the reference so the name watcher can repeat the check after later edits. The
     * comparison is an exact, case-sensitive equals against the last name shown or typed: a match
     * hides the warning row, and any difference shows the "not equal to driver licence" message.
     */
    public void matchName(String name){
        matchName = name;
            if (matchName.equals(idCardName)){
                hideNameStateLayout();
            }else{
                showNameStateLayout();
                displayIdCardNameState(getContext().getString(R.string.res_id_card_name_not_equal_driver_licence));
            }
    }

    private void showNumberLayout(){
        idCardProfileNumberLayout.setVisibility(VISIBLE);
    }

    private void showNumberStateLayout(){
        idCardProfileNumberStateLayout.setVisibility(VISIBLE);
    }

    private void hideNumberStateLayout(){
        idCardProfileNumberStateLayout.setVisibility(INVISIBLE);
    }

    private void displayNumberState(String text){
        idCardProfileNumberState.setText(text);
    }

    /**
     * Same role as addNameWatcher: it keeps numberWatcher attached at most once.
     */
    private boolean addNumberWatcher = false;
    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text becomes idCardNumber before validation, so the listener and
            // matchNumber always see the latest value, even an invalid one.
            String number = s.toString().trim();
            idCardNumber = number;
            if (StringUtil.isEmpty(number)){
                showNumberStateLayout();
                idCardProfileNumberState.setText(getContext().getText(R.string.res_id_card_number_can_not_be_empty));
            }else if (number.length() == 18){
                if (StringUtil.isNotEmpty(matchNumber)){
                    matchNumber(matchNumber);
                }else{
                    // No reference number yet, so a well-formed number just hides the warning row.
                    hideNumberStateLayout();
                }
            }else {
                showNumberStateLayout();
                idCardProfileNumberState.setText(getContext().getText(R.string.res_id_card_number_length_is_not_be_eighteen));
            }
            // Passes the name as well, so the listener always receives both fields together.
            if (onApproveViewContentChangeListener != null){
                onApproveViewContentChangeListener.onApproveViewContentChange(PersonalApproveIdCardProfileView.this, idCardName, idCardNumber);
            }
        }
    };

    private String matchNumber;
    private String idCardNumber;
    /**
     * Same order as displayIdCardName: the first call sets the text before the watcher exists, and
     * later calls go through numberWatcher.
     */
    public void displayIdCardNumber(String number){
        idCardNumber = number;
        showNumberLayout();
        idCardProfileNumber.setText(idCardNumber);
        if (!addNumberWatcher){
            idCardProfileNumber.addTextChangedListener(numberWatcher);
            addNumberWatcher = true;
        }
    }

    /**
     * The reference is always stored, but the comparison runs only if it is non-empty and 18
     * characters long; otherwise the number's warning row is left as it was. A matching value
     * hides the row, and a different one shows the driver-licence mismatch text.
     */
    public void matchNumber(String number){
        matchNumber = number;
        if (!StringUtil.isEmpty(matchNumber) && matchNumber.length() == 18){
            if (number.equals(idCardNumber)){
                hideNumberStateLayout();
            }else{
                showNumberStateLayout();
                idCardProfileNumberState.setText(getContext().getText(R.string.res_id_card_number_not_equal_driver_licence));
            }
        }
    }

    private void showDateLayout(){
        idCardProfileDateLayout.setVisibility(VISIBLE);
    }

    private void displayDate(String date){
        idCardProfileDateButton.setText(date);
    }

    @Override
    public void onClick(View v) {
        // Every branch forwards the clicked button itself, so the listener tells the upload,
        // modify and date buttons apart by v.getId().
        int id = v.getId();
        if (id == R.id.idCardProfileUploadButton || id == R.id.idCardProfileModifyButton){
            if (onApproveViewClickListener != null){
                onApproveViewClickListener.onApproveViewClick(v);
            }
        }else if (id == R.id.idCardProfileDateButton){
            if (onApproveViewClickListener != null){
                onApproveViewClickListener.onApproveViewClick(v);
            }
        }
    }

    /**
     * Notified by both text watchers after every edit with this view and the current name and
     * number.
     */
    private OnApproveViewContentChangeListener onApproveViewContentChangeListener;
    public void setOnApproveViewContentChangeListener(OnApproveViewContentChangeListener onApproveViewContentChangeListener) {
        this.onApproveViewContentChangeListener = onApproveViewContentChangeListener;
    }
}
