/*
 * Base layout for card-style chat rows. It inflates the card container and reports every card as
 * not received. During setup it decides whether to show a timestamp, then passes state-dependent
 * views to onUpdate. Binding adds a shadow to the container after the base binding.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.utils.VMDate;
import com.solbetro.develop.library.tools.utils.VMTheme;

/**
 * 卡片消息布局结构基类
 */
public abstract class IMCardItem extends IMBaseItem {

    public IMCardItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected boolean isReceiveMessage() {
        // Every card reports itself as not received, whatever the actual direction of the message.
        return false;
    }

    @Override
    protected void loadContainer() {
        mInflater.inflate(R.layout.im_msg_item_container_card, this);
    }

    @Override
    protected void setupCommonView() {

        if (mTimeView != null){
            // 先隐藏时间显示
            mTimeView.setVisibility(GONE);
            EMMessage lastMessage = mAdapter.getPrevMessage(mPosition);
            // With no previous message, as for the first row, the timestamp is always shown.
            if (lastMessage == null){
                mTimeView.setText(VMDate.getRelativeTime(mMessage.getMsgTime()));
                mTimeView.setVisibility(VISIBLE);
            }else if (mMessage.localTime() - lastMessage.localTime() > 2 * 60 * 1000){
                mTimeView.setText(VMDate.getRelativeTime(mMessage.getMsgTime()));
                mTimeView.setVisibility(VISIBLE);
            }
        }

        // 处理与消息状态相关视图
        onUpdate(mMessage);
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        VMTheme.changeShadow(mContainerView);
    }
}
