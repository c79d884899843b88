/*
 * Shows the photo slot for a picture of the user taking or holding the ID card: an upload area
 * that switches to a modify button once an image result arrives, and a row saying whether the
 * picture was recognised. displayImage accepts a file or a URL. A missing value shows the
 * not-recognised status, and anything else shows the recognised status and is loaded with Glide.
 * Button clicks are forwarded to the listener, which receives this whole view rather than the
 * pressed button.
 */
package app.zc.com.personal.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.StringUtil;
import app.zc.com.personal.R;
import app.zc.com.personal.inter.OnApproveViewClickListener;

import com.bumptech.glide.Glide;

import java.io.File;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class PersonalApproveTakeIdCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Checked for null on every click, so clicks before it is set do nothing.
     */
    private OnApproveViewClickListener onApproveViewClickListener;

    public void setOnApproveViewClickListener(OnApproveViewClickListener onApproveViewClickListener) {
        this.onApproveViewClickListener = onApproveViewClickListener;
    }

    public PersonalApproveTakeIdCardView(Context context) {
        this(context,null);
    }

    private View rootView;
    private AppCompatImageView takeIdCardStatusIcon;
    private TextView takeIdCardStatus;
    private LinearLayout takeIdCardStatusLayout;
    private ImageView takeIdCardPicture;
    private ImageView takeIdCardUploadIcon;
    private Button takeIdCardUploadButton;
    private RelativeLayout takeIdCardUploadLayout;
    private Button takeIdCardModifyButton;

    public PersonalApproveTakeIdCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so the lookups below search its own children.
        rootView = inflate(context, R.layout.personal_approve_take_id_card_view,this);
        takeIdCardStatusIcon = (AppCompatImageView) rootView.findViewById(R.id.takeIdCardStatusIcon);
        takeIdCardStatus = (TextView) rootView.findViewById(R.id.takeIdCardStatus);
        takeIdCardStatusLayout = (LinearLayout) rootView.findViewById(R.id.takeIdCardStatusLayout);
        takeIdCardPicture = (ImageView) rootView.findViewById(R.id.takeIdCardPicture);
        takeIdCardUploadIcon = (ImageView) rootView.findViewById(R.id.takeIdCardUploadIcon);
        takeIdCardUploadButton = (Button) rootView.findViewById(R.id.takeIdCardUploadButton);
        takeIdCardUploadLayout = (RelativeLayout)rootView.findViewById(R.id.takeIdCardUploadLayout);
        takeIdCardUploadButton.setOnClickListener(this);
        takeIdCardModifyButton = (Button) rootView.findViewById(R.id.takeIdCardModifyButton);
        // setOnClickListener also makes the modify button clickable, so unlike the plain ID card
        // slot it can be pressed before any image is shown.
        takeIdCardModifyButton.setOnClickListener(this);
    }

    /**
     * Reveals the status row and picks the icon and text for the result: true gives the green
     * check and "identified", false gives the red info icon and "did not identify". The bitmap is
     * decoded again on each call.
     */
    public void displayIdentifyStatus(boolean state){
        takeIdCardStatusLayout.setVisibility(VISIBLE);
        if (state){
            takeIdCardStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_svg_check_green));
            takeIdCardStatus.setText(getContext().getText(R.string.res_picture_of_the_identified));
        }else{
            takeIdCardStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_info_red_fill));
            takeIdCardStatus.setText(getContext().getText(R.string.res_picture_did_not_identify));
        }
    }

    /**
     * Switches the slot to its modify state; INVISIBLE keeps the upload area's space so the layout
     * does not shift.
     */
    private void showImageModifyButton(){
        takeIdCardModifyButton.setClickable(true);
        takeIdCardModifyButton.setVisibility(VISIBLE);
        takeIdCardUploadLayout.setVisibility(INVISIBLE);
    }

    /**
     * Makes the same three changes as showImageModifyButton in a different order, so it ends in
     * the same state.
     */
    private void hideUploadButton(){
        takeIdCardUploadLayout.setVisibility(INVISIBLE);
        takeIdCardModifyButton.setClickable(true);
        takeIdCardModifyButton.setVisibility(VISIBLE);
    }

    /**
     * A null file still switches to the modify state and shows the not-identified status. Any file
     * is marked identified before Glide loads it.
     */
    public void displayImage(File file){
        showImageModifyButton();
        if (file == null){
            displayIdentifyStatus(false);
        }else{
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(file).into(takeIdCardPicture);
        }
    }

    /**
     * An empty URL counts the same as a missing one: the not-identified status and no load.
     */
    public void displayImage(String url){
        showImageModifyButton();
        if (StringUtil.isEmpty(url)){
            displayIdentifyStatus(false);
        }else{
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(url).into(takeIdCardPicture);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches pass this whole view, not v, so the listener gets the same argument
        // whether upload or modify was pressed.
        int id = v.getId();
        if (id == R.id.takeIdCardUploadButton){
            if (onApproveViewClickListener != null){
                onApproveViewClickListener.onApproveViewClick(this);
            }
        }else if (id == R.id.takeIdCardModifyButton){
            if (onApproveViewClickListener != null){
                onApproveViewClickListener.onApproveViewClick(this);
            }
        }
    }
}
