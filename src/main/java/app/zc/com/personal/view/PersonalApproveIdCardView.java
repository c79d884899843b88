/*
 * Shows a single ID card photo slot: an upload area that is replaced by a modify button as soon as
 * an image result arrives, plus a status row saying whether the picture was recognised. The host
 * calls displayImage with a file or a URL. A null file or empty URL shows the not-recognised
 * status and loads nothing; otherwise the recognised status is shown and Glide loads the image.
 * Upload and modify clicks go to the registered listener along with the button that was pressed.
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

public class PersonalApproveIdCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Stays null until the host sets it, and onClick checks for null before forwarding.
     */
    private OnApproveViewClickListener onApproveViewClickListener;

    public void setOnApproveViewClickListener(OnApproveViewClickListener onApproveViewClickListener) {
        this.onApproveViewClickListener = onApproveViewClickListener;
    }

    public PersonalApproveIdCardView(Context context) {
        this(context, null);
    }

    private View rootView;
    private AppCompatImageView idCardStatusIcon;
    private TextView idCardStatus;
    private LinearLayout idCardStatusLayout;
    private ImageView idCardPicture;
    private ImageView idCardUploadIcon;
    private Button idCardUploadButton;
    private RelativeLayout idCardUploadLayout;
    private Button idCardModifyButton;

    public PersonalApproveIdCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children directly under this
        // LinearLayout.
        rootView = inflate(context, R.layout.personal_approve_id_card_view, this);
        idCardStatusIcon = (AppCompatImageView) rootView.findViewById(R.id.idCardStatusIcon);
        idCardStatus = (TextView) rootView.findViewById(R.id.idCardStatus);
        idCardStatusLayout = (LinearLayout) rootView.findViewById(R.id.idCardStatusLayout);
        idCardPicture = (ImageView) rootView.findViewById(R.id.idCardPicture);
        idCardUploadIcon = (ImageView) rootView.findViewById(R.id.idCardUploadIcon);
        idCardUploadButton = (Button) rootView.findViewById(R.id.idCardUploadButton);
        idCardUploadLayout = (RelativeLayout) rootView.findViewById(R.id.idCardUploadLayout);
        idCardModifyButton = (Button) rootView.findViewById(R.id.idCardModifyButton);
        idCardUploadButton.setOnClickListener(this);
        idCardModifyButton.setOnClickListener(this);
        // Must follow setOnClickListener, which makes a view clickable. This keeps the modify
        // button inert until hideUploadButton enables it.
        idCardModifyButton.setClickable(false);
    }

    /**
     * The status row is made visible on every call, and true or false only chooses between the
     * green-check "identified" and red-info "did not identify" icon and text.
     */
    public void displayIdentifyStatus(boolean state){
        idCardStatusLayout.setVisibility(VISIBLE);
        if (state){
            idCardStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_svg_check_green));
            idCardStatus.setText(getContext().getText(R.string.res_picture_of_the_identified));
        }else{
            idCardStatusIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_ic_info_red_fill));
            idCardStatus.setText(getContext().getText(R.string.res_picture_did_not_identify));
        }
    }

    /**
     * Both branches first hide the upload area, so even a null file switches the slot to its
     * modify state.
     */
    public void displayImage(File file){
        hideUploadButton();
        if (file == null){
            displayIdentifyStatus(false);
        }else{
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(file).into(idCardPicture);
        }
    }

    public void displayImage(String url){
        hideUploadButton();
        if (StringUtil.isEmpty(url)){
            displayIdentifyStatus(false);
        }else{
            displayIdentifyStatus(true);
            Glide.with(getContext()).load(url).into(idCardPicture);
        }
    }

    /**
     * Enables and shows the modify button that the constructor left unclickable. INVISIBLE keeps
     * the upload area's space in the layout.
     */
    private void hideUploadButton(){
        idCardUploadLayout.setVisibility(INVISIBLE);
        idCardModifyButton.setClickable(true);
        idCardModifyButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Upload and modify share one path, and the listener gets the clicked button, so it can
        // tell them apart by id.
        int id = v.getId();
        if (id == R.id.idCardUploadButton || id == R.id.idCardModifyButton){
            if (onApproveViewClickListener != null){
                onApproveViewClickListener.onApproveViewClick(v);
            }
        }
    }
}
