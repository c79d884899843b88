/*
 * Bottom-sheet dialog that asks the user to confirm getting on and passes the choice to a
 * listener. After the host sets the listener, onCreateView wires the close icon and both buttons
 * to onClick. The close icon dismisses the sheet, while think-again and confirm report false or
 * true and do not close it.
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
 * @describe 描述:确认上车弹框
 */
public class HitchConfirmGetOnDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnConfirmGetOnClickListener onConfirmGetOnClickListener;
    //根View
    private View rootView;
    //关闭
    private ImageView hitchConfirmGetOnClose;
    //让我再想想
    private Button hitchConfirmGetOnThinkAgainButton;
    //确认上车
    private Button hitchConfirmGetOnConfirmButton;

    /**
     * Optional; without a listener the think-again and confirm buttons have no effect.
     */
    public void setOnConfirmGetOnClickListener(OnConfirmGetOnClickListener onConfirmGetOnClickListener) {
        this.onConfirmGetOnClickListener = onConfirmGetOnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hitch_confirm_get_on_dialog, container);
        hitchConfirmGetOnClose = rootView.findViewById(R.id.hitchConfirmGetOnClose);
        hitchConfirmGetOnThinkAgainButton = rootView.findViewById(R.id.hitchConfirmGetOnThinkAgainButton);
        hitchConfirmGetOnConfirmButton = rootView.findViewById(R.id.hitchConfirmGetOnConfirmButton);
        hitchConfirmGetOnClose.setOnClickListener(this);
        hitchConfirmGetOnThinkAgainButton.setOnClickListener(this);
        hitchConfirmGetOnConfirmButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Dismissal happens only for the close icon; for the answer buttons the dialog is passed along
     * so the listener receives this instance.
     */
    @Override
    public void onClick(View viewClick) {
        int viewId = viewClick.getId();
        if (viewId == R.id.hitchConfirmGetOnClose) {
            //关闭点击事件
            dismiss();
        } else if (viewId == R.id.hitchConfirmGetOnThinkAgainButton) {
            //让我再想想
            if(onConfirmGetOnClickListener != null){
                onConfirmGetOnClickListener.onConfirmGetOnClick(this, false);
            }
        } else if (viewId == R.id.hitchConfirmGetOnConfirmButton) {
            //确认上车
            if(onConfirmGetOnClickListener != null){
                onConfirmGetOnClickListener.onConfirmGetOnClick(this, true);
            }
        }
    }

    /**
     * confirm is false for think-again and true for the confirm button; the close icon never calls
     * it.
     */
    public interface OnConfirmGetOnClickListener {

        void onConfirmGetOnClick(HitchConfirmGetOnDialog hitchConfirmGetOnDialog, boolean confirm);

    }
}
