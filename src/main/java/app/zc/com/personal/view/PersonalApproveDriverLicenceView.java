/*
 * A composite Android view for the driver-licence step of an approval flow. It inflates its own
 * layout, shows a licence picture with a recognised or not-recognised status, and shows editable
 * name and number fields plus two date rows. Callers push values in through the display methods
 * and trigger cross-checks through matchName, matchNumber and the two date-check methods; a failed
 * check shows a message row under the field. Text watchers, attached the first time a field is
 * displayed, re-validate edits and report the name and number once they pass. Both date checks
 * share two flags that are reported together, and clicks on the buttons and date rows go to a
 * click listener.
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
import app.zc.com.personal.inter.OnApproveViewClickListener;
import app.zc.com.personal.inter.OnApproveViewContentChangeListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * Implements OnClickListener so that one handler serves the upload button, the modify button and
 * both date rows; onClick tells them apart by view id.
 */
public class PersonalApproveDriverLicenceView extends LinearLayout implements View.OnClickListener {
  private View rootView;

  private AppCompatImageView driverLicenceStatusIcon;
  private TextView driverLicenceStatus;
  private LinearLayout driverLicenceStatusLayout;

  private ImageView driverLicencePicture;
  private ImageView driverLicenceUploadIcon;
  private Button driverLicenceUploadButton;
  private RelativeLayout driverLicenceUploadLayout;
  private Button driverLicenceModifyButton;

  private LinearLayout driverLicenceInfoHintLayout;

  private TextView driverLicenceNameLabel;
  private EditText driverLicenceName;
  private AppCompatImageView driverLicenceNameStateIcon;
  private TextView driverLicenceNameState;
  private ConstraintLayout driverLicenceNameStateLayout;
  private ConstraintLayout driverLicenceNameLayout;
  /**
   * Guards against registering nameWatcher twice when displayLicenceName is called again; a second
   * registration would validate and notify twice per edit.
   */
  private boolean addNameWatcher = false;

  private TextView driverLicenceNumberLabel;
  private EditText driverLicenceNumber;
  private AppCompatImageView driverLicenceNumberStateIcon;
  private TextView driverLicenceNumberState;
  private ConstraintLayout driverLicenceNumberStateLayout;
  private ConstraintLayout driverLicenceNumberLayout;
  private boolean addNumberWatcher = false;

  private TextView driverLicenceFirstGetLicenceDateLabel;
  private TextView driverLicenceFirstGetLicenceDate;
  private AppCompatImageView driverLicenceFirstGetLicenceDateStateIcon;
  private TextView driverLicenceFirstGetLicenceDateState;
  private ConstraintLayout driverLicenceFirstGetLicenceDateStateLayout;
  private ConstraintLayout driverLicenceFirstGetLicenceDateLayout;
  /**
   * Both date flags start false, so a date-check callback reports false for any date that has not
   * been checked yet.
   */
  private boolean checkFirstGetDate = false;

  private TextView driverLicenceValidDateLabel;
  private TextView driverLicenceValidDate;
  private AppCompatImageView driverLicenceValidDateStateIcon;
  private TextView driverLicenceValidDateState;
  private ConstraintLayout driverLicenceValidDateStateLayout;
  private ConstraintLayout driverLicenceValidDateLayout;
  /**
   * Set by checkValidDate and also sent out from checkFirstGetLicenceDate, so each callback
   * carries the latest result of both checks.
   */
  private boolean checkValidDate = false;

  /**
   * Holds the current field text: the display methods set it, and the watchers overwrite it with
   * the trimmed text on every edit.
   */
  private String licenceNumber;
  private String licenceName;
  /**
   * Remembers the last comparison values so the watchers can repeat the comparison after the user
   * edits a field.
   */
  private String matchName;
  private String matchNumber;

  private OnApproveViewClickListener onApproveViewClickListener;
  private OnApproveViewContentChangeListener onApproveViewContentChangeListener;
  private OnApproveViewDateCheckListener onApproveViewDateCheckListener;

  public void setOnApproveViewClickListener(
          OnApproveViewClickListener onApproveViewClickListener) {
    this.onApproveViewClickListener = onApproveViewClickListener;
  }

  public void setOnApproveViewContentChangeListener(
          OnApproveViewContentChangeListener onApproveViewContentChangeListener) {
    this.onApproveViewContentChangeListener = onApproveViewContentChangeListener;
  }

  public void setOnApproveViewDateCheckListener(
          OnApproveViewDateCheckListener onApproveViewDateCheckListener) {
    this.onApproveViewDateCheckListener = onApproveViewDateCheckListener;
  }

  public PersonalApproveDriverLicenceView(Context context) {
    this(context, null);
  }

  public PersonalApproveDriverLicenceView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Passing this as the root attaches the inflated children to this LinearLayout, so the lookups
    // below find them under rootView.
    rootView = inflate(context, R.layout.personal_approve_driver_licence_view, this);

    driverLicenceStatusIcon = (AppCompatImageView) rootView.findViewById(R.id.driverLicenceStatusIcon);
    driverLicenceStatus= (TextView) rootView.findViewById(R.id.driverLicenceStatus);
    driverLicenceStatusLayout = (LinearLayout) rootView.findViewById(R.id.driverLicenceStatusLayout);

    driverLicencePicture = (ImageView) rootView.findViewById(R.id.driverLicencePicture);
    driverLicenceUploadIcon = (ImageView) rootView.findViewById(R.id.driverLicenceUploadIcon);
    driverLicenceUploadButton = (Button) rootView.findViewById(R.id.driverLicenceUploadButton);
    driverLicenceUploadLayout = (RelativeLayout) rootView.findViewById(R.id.driverLicenceUploadLayout);
    driverLicenceUploadButton.setOnClickListener(this);
    driverLicenceModifyButton = (Button) rootView.findViewById(R.id.driverLicenceModifyButton);
    driverLicenceModifyButton.setOnClickListener(this);

    driverLicenceInfoHintLayout = (LinearLayout) rootView.findViewById(R.id.driverLicenceInfoHintLayout);

    driverLicenceNameLabel = (TextView) rootView.findViewById(R.id.driverLicenceNameLabel);
    driverLicenceName = (EditText) rootView.findViewById(R.id.driverLicenceName);
    driverLicenceNameStateIcon = (AppCompatImageView) rootView.findViewById(R.id.driverLicenceNameStateIcon);
    driverLicenceNameState = (TextView) rootView.findViewById(R.id.driverLicenceNameState);
    driverLicenceNameStateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceNameStateLayout);
    driverLicenceNameLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceNameLayout);

    driverLicenceNumberLabel = (TextView) rootView.findViewById(R.id.driverLicenceNumberLabel);
    driverLicenceNumber = (EditText) rootView.findViewById(R.id.driverLicenceNumber);
    driverLicenceNumberStateIcon = (AppCompatImageView) rootView.findViewById(R.id.driverLicenceNumberStateIcon);
    driverLicenceNumberState = (TextView) rootView.findViewById(R.id.driverLicenceNumberState);
    driverLicenceNumberStateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceNumberStateLayout);
    driverLicenceNumberLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceNumberLayout);

    driverLicenceFirstGetLicenceDateLabel = (TextView) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDateLabel);
    driverLicenceFirstGetLicenceDate = (TextView) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDate);
    driverLicenceFirstGetLicenceDate.setOnClickListener(this);
    driverLicenceFirstGetLicenceDateStateIcon = (AppCompatImageView) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDateStateIcon);
    driverLicenceFirstGetLicenceDateState = (TextView) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDateState);
    driverLicenceFirstGetLicenceDateStateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDateStateLayout);
    driverLicenceFirstGetLicenceDateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceFirstGetLicenceDateLayout);

    driverLicenceValidDateLabel = (TextView) rootView.findViewById(R.id.driverLicenceValidDateLabel);
    driverLicenceValidDate = (TextView) rootView.findViewById(R.id.driverLicenceValidDate);
    driverLicenceValidDate.setOnClickListener(this);
    driverLicenceValidDateStateIcon = (AppCompatImageView) rootView.findViewById(R.id.driverLicenceValidDateStateIcon);
    driverLicenceValidDateState = (TextView) rootView.findViewById(R.id.driverLicenceValidDateState);
    driverLicenceValidDateStateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceValidDateStateLayout);
    driverLicenceValidDateLayout = (ConstraintLayout) rootView.findViewById(R.id.driverLicenceValidDateLayout);
  }

  /**
   * Makes the status row visible and decodes the drawable into a bitmap on every call. Nothing
   * here hides the row again.
   */
  public void displayIdentifyStatus(boolean isIdentified) {
    driverLicenceStatusLayout.setVisibility(VISIBLE);

    if (isIdentified) {
      driverLicenceStatusIcon.setImageBitmap(BitmapFactory.decodeResource(
              getResources(), R.drawable.res_ic_svg_check_green));
      driverLicenceStatus.setText(getContext().getText(R.string.res_picture_of_the_identified));
    } else {
      driverLicenceStatusIcon.setImageBitmap(BitmapFactory.decodeResource(
              getResources(), R.drawable.res_ic_info_red_fill));
      driverLicenceStatus.setText(getContext().getText(R.string.res_picture_did_not_identify));
    }
  }

  /**
   * INVISIBLE keeps the upload area's space in the layout, so nearby views do not shift. The
   * modify button takes its place and sends the same click callback as the upload button.
   */
  private void hideUploadButton() {
    driverLicenceUploadLayout.setVisibility(INVISIBLE);
    driverLicenceModifyButton.setClickable(true);
    driverLicenceModifyButton.setVisibility(VISIBLE);
  }

  private void displayLicenceInfoHint() {
    driverLicenceInfoHintLayout.setVisibility(VISIBLE);
  }

  /**
   * A null file marks the picture as not recognised and leaves the image view unchanged. Unlike
   * the String overload, this one does not reveal the info-hint row.
   */
  public void displayImage(File face) {
    hideUploadButton();

    if(face == null){
      displayIdentifyStatus(false);
    }else{
      displayIdentifyStatus(true);

      Glide.with(getContext())
              .load(face)
              .into(driverLicencePicture);
    }
  }
  /**
   * An empty URL marks the picture as not recognised. Otherwise Glide loads the URL into the
   * picture view, which happens asynchronously after this returns.
   */
  public void displayImage(String imageUrl) {
    hideUploadButton();

    displayLicenceInfoHint();

    if (StringUtil.isEmpty(imageUrl)) {
      displayIdentifyStatus(false);
    } else {
      displayIdentifyStatus(true);

      Glide.with(getContext())
              .load(imageUrl)
              .into(driverLicencePicture);
    }
  }

  private void showNameLayout() {
    driverLicenceNameLayout.setVisibility(VISIBLE);
  }

  private void showNameStateLayout() {
    driverLicenceNameStateLayout.setVisibility(VISIBLE);
  }

  private void hideNameStateLayout() {
    driverLicenceNameStateLayout.setVisibility(INVISIBLE);
  }

  private void displayNameState(String nameState) {
    driverLicenceNameState.setText(nameState);
  }

  /**
   * On the first call the text is set before the watcher is added, so that setText does not
   * validate. On later calls setText fires nameWatcher, which re-validates and may notify the
   * content listener.
   */
  public void displayLicenceName(String name) {
    licenceName = name;
    showNameLayout();
    driverLicenceName.setText(licenceName);
    if (!addNameWatcher) {
      driverLicenceName.addTextChangedListener(nameWatcher);
      addNameWatcher = true;
    }
  }

  /**
   * The argument must be non-null, since equals is called on it. The comparison is exact and
   * case-sensitive. licenceName is trimmed only once the watcher has run, so a name set by
   * displayLicenceName with surrounding spaces will not match.
   */
  public void matchName(String name) {
    matchName = name;
    // A match hides the message row. A mismatch shows the row with the name-mismatch message.
    if (matchName.equals(licenceName)) {
      hideNameStateLayout();
    } else {
      showNameStateLayout();
      displayNameState(getContext().getString(R.string.res_id_card_name_not_equal_driver_licence));
    }
  }

  private void showNumberLayout() {
    driverLicenceNumberLayout.setVisibility(VISIBLE);
  }

  private void showNumberStateLayout() {
    driverLicenceNumberStateLayout.setVisibility(VISIBLE);
  }

  private void hideNumberStateLayout() {
    driverLicenceNumberStateLayout.setVisibility(INVISIBLE);
  }

  private void displayNumberState(String numberState) {
    driverLicenceNumberState.setText(numberState);
  }

  /**
   * Same order as displayLicenceName: the text is set first and the watcher is registered once, so
   * only later calls run numberWatcher.
   */
  public void displayLicenceNumber(String number) {
    licenceNumber = number;
    showNumberLayout();
    driverLicenceNumber.setText(licenceNumber);
    if (!addNumberWatcher) {
      driverLicenceNumber.addTextChangedListener(numberWatcher);
      addNumberWatcher = true;
    }
  }

  /**
   * The value is stored even when it is empty or not 18 characters long. In those cases the
   * message row is left as it was. For example, "12345" is kept, but neither this call nor a later
   * watcher replay changes the UI.
   */
  public void matchNumber(String number) {
    matchNumber = number;
    if (!StringUtil.isEmpty(number)) {
      // A comparison runs only for an argument of exactly 18 characters. An equal licence number
      // hides the message row; any other shows the number-mismatch message.
      if (number.length() == 18) {
        if (number.equals(licenceNumber)) {
          hideNumberStateLayout();
        } else {
          showNumberStateLayout();
          displayNumberState(getContext().getString(R.string.res_id_card_number_not_equal_driver_licence));
        }
      }
    }
  }

  private void showFirstGetLicenceDateLayout() {
    driverLicenceFirstGetLicenceDateLayout.setVisibility(VISIBLE);
  }

  private void showFirstGetLicenceDateStateLayout() {
    driverLicenceFirstGetLicenceDateStateLayout.setVisibility(VISIBLE);
  }

  private void hideFirstGetLicenceDateStateLayout() {
    driverLicenceFirstGetLicenceDateStateLayout.setVisibility(INVISIBLE);
  }

  private void displayFirstGetLicenceDateState(String dateState) {
    driverLicenceFirstGetLicenceDateState.setText(dateState);
  }

  /**
   * Only shows the row and its text. Validation needs a separate call to checkFirstGetLicenceDate
   * with the parsed Date.
   */
  public void displayFirstGetLicenceDate(String data) {
    showFirstGetLicenceDateLayout();
    driverLicenceFirstGetLicenceDate.setText(data);
  }

  /**
   * The date must be non-null and strictly before DateUtil.getToday(). It must also have a month
   * difference from today, as DateUtil.getMonthDiff reports it, of 6 or more. A past date with a
   * difference of 5 shows the under-six-months message. Today or any later date shows the
   * choose-again message.
   */
  public void checkFirstGetLicenceDate(Date firstGetLicenceDate) {
    if (firstGetLicenceDate.before(DateUtil.getToday())) {
      if (DateUtil.getMonthDiff(DateUtil.getToday(), firstGetLicenceDate) >= 6) {
        hideFirstGetLicenceDateStateLayout();
        checkFirstGetDate = true;
      } else {
        showFirstGetLicenceDateStateLayout();
        displayFirstGetLicenceDateState(
                getContext().getString(R.string.res_your_driving_years_is_not_more_than_six_month));
        checkFirstGetDate = false;
      }
    } else {
      showFirstGetLicenceDateStateLayout();
      displayFirstGetLicenceDateState(getContext().getString(R.string.res_first_get_licence_date_not_right_please_choose_date_again));
      checkFirstGetDate = false;
    }

    // The callback goes out on every check, pass or fail, so the listener can gate a submit step
    // on both flags.
    if (onApproveViewDateCheckListener != null) {
      onApproveViewDateCheckListener.onApproveViewDateCheck(checkFirstGetDate, checkValidDate);
    }
  }

  private void showValidDateLayout() {
    driverLicenceValidDateLayout.setVisibility(VISIBLE);
  }

  private void showValidDateStateLayout() {
    driverLicenceValidDateStateLayout.setVisibility(VISIBLE);
  }

  private void hideValidDateStateLayout() {
    driverLicenceValidDateStateLayout.setVisibility(INVISIBLE);
  }

  private void displayValidDateState(String dateState) {
    driverLicenceValidDateState.setText(dateState);
  }

  /**
   * Like displayFirstGetLicenceDate, this only shows the text and leaves the check to
   * checkValidDate.
   */
  public void displayValidDate(String date) {
    showValidDateLayout();
    driverLicenceValidDate.setText(date);
  }

  /**
   * Date.after is strict, so a valid date equal to the value from DateUtil.getToday() counts as
   * invalid. A null date cannot be checked, because after is called on it.
   */
  public void checkValidDate(Date validDate) {
    if (validDate.after(DateUtil.getToday())) {
      hideValidDateStateLayout();
      checkValidDate = true;
    } else {
      showValidDateStateLayout();
      displayValidDateState(getContext().getString(R.string.res_your_driver_licence_is_not_valid));
      checkValidDate = false;
    }

    if (onApproveViewDateCheckListener != null) {
      onApproveViewDateCheckListener.onApproveViewDateCheck(checkFirstGetDate, checkValidDate);
    }
  }

  /**
   * The buttons report this whole view as the source. The date rows report the clicked TextView,
   * so the listener can tell from the view id which date to pick.
   */
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.driverLicenceUploadButton || id == R.id.driverLicenceModifyButton) {
      if (onApproveViewClickListener != null) {
        onApproveViewClickListener.onApproveViewClick(PersonalApproveDriverLicenceView.this);
      }
    } else if (id == R.id.driverLicenceFirstGetLicenceDate || id == R.id.driverLicenceValidDate) {
      if (onApproveViewClickListener != null) {
        onApproveViewClickListener.onApproveViewClick(view);
      }
    }
  }

  /**
   * Re-validates the name after each edit and notifies the content listener only when the name
   * passes.
   */
  private TextWatcher nameWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Trimming means input made only of spaces counts as empty. The trimmed value replaces
      // licenceName even when it then fails validation.
      String newName = editable.toString().trim();
      licenceName = newName;
      if (StringUtil.isEmpty(newName)) {
        showNameStateLayout();
        displayNameState(getContext().getString(R.string.res_name_can_not_be_empty));
      } else if (newName.length() == 1) {
        showNameStateLayout();
        displayNameState(getContext().getString(R.string.res_name_length_no_right));
      } else {
        // Repeats the comparison against the last name passed to matchName. With no stored name,
        // the row is simply hidden.
        if (StringUtil.isNotEmpty(matchName)) {
          matchName(matchName);
        } else {
          hideNameStateLayout();
        }

        if (onApproveViewContentChangeListener != null) {
          // Sends the new name with the current number, which may itself be an unvalidated value
          // from an earlier edit.
          onApproveViewContentChangeListener.onApproveViewContentChange(PersonalApproveDriverLicenceView.this, licenceName, licenceNumber);
        }
      }
    }
  };

  /**
   * Only a trimmed number of exactly 18 characters passes. Any other non-empty length, such as 17
   * or 19, shows the length message and sends no callback.
   */
  private TextWatcher numberWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      String newNumber = editable.toString().trim();
      licenceNumber = newNumber;
      if (StringUtil.isEmpty(newNumber)) {
        showNumberStateLayout();
        driverLicenceNumberState.setText(getContext()
                .getText(R.string.res_driver_licence_number_can_not_be_empty));
      } else if (newNumber.length() == 18) {
        // Clears any earlier message first. A repeated matchNumber call can show the mismatch row
        // again if the stored value has 18 characters and differs.
        hideNumberStateLayout();

        if (StringUtil.isNotEmpty(matchNumber)) {
          matchNumber(matchNumber);
        } else {
          hideNumberStateLayout();
        }

        // Reports the current name, which may have failed nameWatcher's checks, together with the
        // newly validated number.
        if (onApproveViewContentChangeListener != null) {
          onApproveViewContentChangeListener.onApproveViewContentChange(PersonalApproveDriverLicenceView.this, licenceName, licenceNumber);
        }
      } else {
        showNumberStateLayout();
        driverLicenceNumberState.setText(getContext()
                .getText(R.string.res_driver_licence_number_length_is_not_be_eighteen));
      }
    }
  };

  /**
   * Receives both date flags together after either date check runs.
   */
  public interface OnApproveViewDateCheckListener {
    void onApproveViewDateCheck(boolean firstGetDateChecked, boolean validDateChecked);
  }
}
