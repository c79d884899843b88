/*
 * Bottom-sheet dialog that asks the user to confirm getting off and reports the answer to a
 * listener. The host registers the listener, and onCreateView wires the close icon and both
 * buttons to onClick. Closing only dismisses the sheet, while the other two buttons report false
 * or true and leave it open.
 */
package app.zc.com.hitch.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.hitch.R;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 * @describe 描述:确认下车弹框
 */
public class HitchConfirmGetOffDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnConfirmGetOnClickListener onConfirmGetOnClickListener;
    //根View
    private View rootView;
    //关闭
    private ImageView hitchConfirmGetOffClose;
    //让我再想想
    private Button hitchConfirmGetOffThinkAgainButton;
    //确认下车
    private Button hitchConfirmGetOffConfirmButton;

    /**
     * Optional; with no listener the two answer buttons do nothing.
     */
    public void setOnConfirmGetOnClickListener(OnConfirmGetOnClickListener onConfirmGetOnClickListener) {
        this.onConfirmGetOnClickListener = onConfirmGetOnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hitch_confirm_get_off_dialog, container);
        hitchConfirmGetOffClose = rootView.findViewById(R.id.hitchConfirmGetOffClose);
        hitchConfirmGetOffThinkAgainButton = rootView.findViewById(R.id.hitchConfirmGetOffThinkAgainButton);
        hitchConfirmGetOffConfirmButton = rootView.findViewById(R.id.hitchConfirmGetOffConfirmButton);
        hitchConfirmGetOffClose.setOnClickListener(this);
        hitchConfirmGetOffThinkAgainButton.setOnClickListener(this);
        hitchConfirmGetOffConfirmButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Only the close icon dismisses here; for the two answers the dialog instance itself is handed
     * to the listener.
     */
    @Override
    public void onClick(View viewClick) {
        int viewId = viewClick.getId();
        if (viewId == R.id.hitchConfirmGetOffClose) {
            //关闭点击事件
            dismiss();
        } else if (viewId == R.id.hitchConfirmGetOffThinkAgainButton) {
            //让我再想想
            if(onConfirmGetOnClickListener != null){
                onConfirmGetOnClickListener.onConfirmGetOnClick(this, false);
            }
        } else if (viewId == R.id.hitchConfirmGetOffConfirmButton) {
            //确认下车
            if(onConfirmGetOnClickListener != null){
                onConfirmGetOnClickListener.onConfirmGetOnClick(this, true);
            }
        }
    }

    /**
     * confirm is true for the confirm button and false for the think-again button; close never
     * reaches the listener.
     */
    public interface OnConfirmGetOnClickListener {

        void onConfirmGetOnClick(HitchConfirmGetOffDialog hitchConfirmGetOffDialog, boolean confirm);

    }
}
