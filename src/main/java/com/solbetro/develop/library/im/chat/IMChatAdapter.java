package com.solbetro.develop.library.im.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IMServiceImpl;
import com.solbetro.develop.library.im.chat.msgitem.IMBaseItem;
import com.solbetro.develop.library.im.chat.msgitem.IMEmotionMsgItem;
import com.solbetro.develop.library.im.chat.msgitem.IMLocationItem;
import com.solbetro.develop.library.im.chat.msgitem.IMNormalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one conversation, oldest first. Each view type is a message kind plus its direction;
 * types the app defines through the global listener are used as they are and get the app's item
 * view.
 */
public class IMChatAdapter extends RecyclerView.Adapter<IMChatAdapter.IMHolder> {

    /**
     * Built-in view types. Text and any kind without its own view use the text item.
     */
    public static final int MSG_TYPE_TXT_SEND = 0x10;
    public static final int MSG_TYPE_TXT_RECEIVE = 0x11;
    public static final int MSG_TYPE_LOCATION_RECEIVE = 0x40;
    public static final int MSG_TYPE_LOCATION_SEND = 0x41;
    public static final int MSG_TYPE_EMOTION_SEND = 0x110;
    public static final int MSG_TYPE_EMOTION_RECEIVE = 0x111;

    /**
     * Message attributes of an emotion message: the emotion's group and description.
     */
    public static final String MSG_EXT_EMOTION_GROUP = "im_msg_ext_emotion_group";
    public static final String MSG_EXT_EMOTION_DESC = "im_msg_ext_emotion_desc";

    private final Context mContext;
    private final EMConversation mConversation;
    private final List<EMMessage> mMessages = new ArrayList<>();

    public IMChatAdapter(Context context, EMConversation conversation) {
        this.mContext = context;
        this.mConversation = conversation;
    }

    /**
     * Reloads the messages the conversation holds in memory and redraws the list.
     */
    public void refresh() {
        mMessages.clear();
        if (mConversation != null) {
            mMessages.addAll(mConversation.getAllMessages());
        }
        notifyDataSetChanged();
    }

    public EMMessage getMessage(int position) {
        return position >= 0 && position < mMessages.size() ? mMessages.get(position) : null;
    }

    /**
     * @return the message before position, or null for the first one
     */
    public EMMessage getPrevMessage(int position) {
        return getMessage(position - 1);
    }

    /**
     * @return true when type is one of the built-in received types
     */
    public static boolean isReceiveType(int type) {
        return type == MSG_TYPE_TXT_RECEIVE || type == MSG_TYPE_LOCATION_RECEIVE || type == MSG_TYPE_EMOTION_RECEIVE;
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = mMessages.get(position);
        int appType = IMServiceImpl.getGlobalListener().onMsgType(message);
        if (appType != 0) {
            return appType;
        }
        boolean receive = message.direct() == EMMessage.Direct.RECEIVE;
        if (message.getType() == EMMessage.Type.LOCATION) {
            return receive ? MSG_TYPE_LOCATION_RECEIVE : MSG_TYPE_LOCATION_SEND;
        }
        if (message.getType() == EMMessage.Type.TXT && isEmotion(message)) {
            return receive ? MSG_TYPE_EMOTION_RECEIVE : MSG_TYPE_EMOTION_SEND;
        }
        return receive ? MSG_TYPE_TXT_RECEIVE : MSG_TYPE_TXT_SEND;
    }

    private boolean isEmotion(EMMessage message) {
        return message.getStringAttribute(MSG_EXT_EMOTION_GROUP, "").length() > 0
                && message.getStringAttribute(MSG_EXT_EMOTION_DESC, "").length() > 0;
    }

    @NonNull
    @Override
    public IMHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IMBaseItem item = IMServiceImpl.getGlobalListener().onMsgItem(mContext, this, viewType);
        if (item == null) {
            switch (viewType) {
                case MSG_TYPE_LOCATION_SEND:
                case MSG_TYPE_LOCATION_RECEIVE:
                    item = new IMLocationItem(mContext, this, viewType);
                    break;
                case MSG_TYPE_EMOTION_SEND:
                case MSG_TYPE_EMOTION_RECEIVE:
                    item = new IMEmotionMsgItem(mContext, this, viewType);
                    break;
                default:
                    item = new IMNormalItem(mContext, this, viewType);
                    break;
            }
        }
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new IMHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull IMHolder holder, int position) {
        ((IMBaseItem) holder.itemView).onBind(position, mMessages.get(position));
    }

    static class IMHolder extends RecyclerView.ViewHolder {
        IMHolder(View itemView) {
            super(itemView);
        }
    }
}
