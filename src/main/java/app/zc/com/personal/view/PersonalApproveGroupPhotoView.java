/*
 * A form card for a group photo. It shows an upload button until a photo is displayed, then swaps
 * in a modify button and loads the image with Glide. Clicks on either button go unchanged to the
 * click listener, so the host captures or picks the photo and passes the result back through
 * displayImage.
 */
package app.zc.com.personal.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.personal.R;
import app.zc.com.personal.inter.OnApproveViewClickListener;

import com.bumptech.glide.Glide;

import java.io.File;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

public class PersonalApproveGroupPhotoView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private ImageView groupPhotoPicture;
    private ImageView groupPhotoUploadIcon;
    private Button groupPhotoUploadButton;
    private RelativeLayout groupPhotoUploadLayout;
    private Button groupPhotoModifyButton;

    /**
     * While this is null, onClick drops every click.
     */
    private OnApproveViewClickListener onApproveViewClickListener;

    public void setOnApproveViewClickListener(OnApproveViewClickListener onApproveViewClickListener) {
        this.onApproveViewClickListener = onApproveViewClickListener;
    }

    public PersonalApproveGroupPhotoView(Context context) {
        this(context, null);
    }

    public PersonalApproveGroupPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must run before displayImage, which uses the picture view and upload layout bound here.
     */
    private void init(Context context) {
        rootView = inflate(context, R.layout.personal_approve_group_photo_view, this);
        groupPhotoPicture = rootView.findViewById(R.id.groupPhotoPicture);
        groupPhotoUploadIcon = rootView.findViewById(R.id.groupPhotoUploadIcon);
        groupPhotoUploadButton = rootView.findViewById(R.id.groupPhotoUploadButton);
        groupPhotoUploadButton.setOnClickListener(this);
        groupPhotoUploadLayout = rootView.findViewById(R.id.groupPhotoUploadLayout);

        groupPhotoModifyButton = rootView.findViewById(R.id.groupPhotoModifyButton);
        groupPhotoModifyButton.setOnClickListener(this);
    }

    //隐藏上传按钮，只显示编辑按钮
    private void hideUploadButton() {
        // INVISIBLE keeps the upload area's space, so the modify button appears without the card
        // resizing.
        groupPhotoUploadLayout.setVisibility(INVISIBLE);
        groupPhotoModifyButton.setVisibility(VISIBLE);
    }

    /**
     * 显示合影照片
     *
     * @param imageFile 与驾驶员的合影照片文件
     */
    public void displayImage(File imageFile) {
        //隐藏上传按钮
        hideUploadButton();

        // Unlike the licence view, this overload has no null branch, so any file, including null,
        // goes straight to Glide.
        Glide.with(getContext()).load(imageFile).into(groupPhotoPicture);
    }

    /**
     * 显示合影照片
     *
     * @param imageUrl 与驾驶员的合影照片路径
     */
    public void displayImage(String imageUrl) {
        // Loads any URL or path string through Glide, with no empty check and no status row.
        hideUploadButton();

        Glide.with(getContext()).load(imageUrl).into(groupPhotoPicture);
    }

    @Override
    public void onClick(View v) {
        // Only the upload and modify buttons are forwarded, and the host tells them apart by the
        // id of the passed view.
        int id = v.getId();
        if (id == R.id.groupPhotoUploadButton || id == R.id.groupPhotoModifyButton) {
            if (onApproveViewClickListener != null) {
                onApproveViewClickListener.onApproveViewClick(v);
            }
        }
    }
}
