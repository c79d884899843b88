package com.solbetro.develop.library.im.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.chat.msgitem.IMCardItem;

/**
 * Card of a match request message: the request text, centred in the list without an avatar.
 */
public class IMMatchItem extends IMCardItem {

    private TextView mContentView;

    public IMMatchItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected View layoutView() {
        View view = mInflater.inflate(R.layout.im_msg_item_match, null);
        mContentView = view.findViewById(R.id.im_msg_match_content_tv);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        if (message.getBody() instanceof EMTextMessageBody) {
            mContentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else {
            mContentView.setText(R.string.im_msg_unsupported);
        }
    }
}
