package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solbetro.develop.library.im.IMServiceImpl;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;

/**
 * Text message in a bubble beside the avatar. It also stands in for message kinds without their
 * own view, showing the app's summary or a not-supported hint. Subclasses that replace layoutView
 * keep the bubble and state handling.
 */
public class IMNormalItem extends IMBaseItem {

    private TextView mTextView;

    public IMNormalItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected boolean isReceiveMessage() {
        return IMChatAdapter.isReceiveType(mType);
    }

    @Override
    protected View layoutView() {
        View view = mInflater.inflate(R.layout.im_msg_item_text, null);
        mTextView = view.findViewById(R.id.im_msg_text_tv);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        if (mTextView == null) {
            return;
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            mTextView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            String summary = IMServiceImpl.getGlobalListener().onMsgSummary(message);
            if (summary != null) {
                mTextView.setText(summary);
            } else {
                mTextView.setText(R.string.im_msg_unsupported);
            }
        }
    }
}
