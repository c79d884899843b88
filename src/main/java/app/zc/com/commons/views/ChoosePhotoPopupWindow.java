/*
 * Shows a full-screen, focusable popup with three buttons: take a photo, choose a photo, and
 * cancel. The context constructor inflates the layout and finds the buttons. It also sizes the
 * window, sets its animation and gives it a dark translucent background. showAtBottom attaches one
 * click listener to all three buttons and then shows the popup, so that listener has to tell the
 * buttons apart by view id. dissmiss only forwards to dismiss.
 */
package app.zc.com.commons.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zc.com.commons.R;

import net.qiujuer.genius.ui.widget.Button;

public class ChoosePhotoPopupWindow extends PopupWindow {
    private View view;
    /**
     * Used for inflating the layout and for reading the background colour resource.
     */
    private Context mContent;
    private Button photograph;
    private Button cancel;
    private Button choose;

    public ChoosePhotoPopupWindow(Context mContent) {
        this.mContent = mContent;
        // Inflated with no parent; the buttons are looked up right after, so they exist before any
        // listener is attached.
        view = LayoutInflater.from(mContent).inflate(R.layout.common_choose_photo_popup_window, null);
        photograph = (Button) view.findViewById(R.id.photograph);
        choose = (Button) view.findViewById(R.id.choose);
        cancel = (Button) view.findViewById(R.id.cancel);


        // The layout-fullscreen flag lets content extend under the system bars, while
        // fitsSystemWindows pads the view so the buttons stay clear of them.
        this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.view.setFitsSystemWindows(true);
        //设置弹出窗体的View
        this.setContentView(this.view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ResPopAnim);
        // Width and height are MATCH_PARENT, so this translucent black background covers the whole
        // screen behind the buttons.
        ColorDrawable dw = new ColorDrawable(mContent.getResources().getColor(R.color.res_md_black_alpha_90));
        this.setBackgroundDrawable(dw);

    }

    public ChoosePhotoPopupWindow(View.OnClickListener itemsOnClick) {
        //设置按钮监听
        photograph.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(itemsOnClick);
        choose.setOnClickListener(itemsOnClick);

    }

    public void showAtBottom(View.OnClickListener itemsOnClick) {
        //设置按钮监听
        photograph.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(itemsOnClick);
        choose.setOnClickListener(itemsOnClick);
        // The popup's own content view is passed as the anchor, with zero x and y offsets.
        this.showAtLocation(this.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Only forwards to PopupWindow.dismiss.
     */
    public void dissmiss(){
        dismiss();
    }

}
