/*
 * Supplies the IM module's app-specific hooks: the message type stored on each message, summary
 * text and a list item for the custom match message type, and contact details taken from saved
 * preferences. onMsgType reads an int attribute from a message, and onMsgSummary and onMsgItem
 * both branch on it, so all three agree on which messages count as match messages. getIMContact
 * builds a contact from stored keys, picking the current user's keys or the other party's keys by
 * comparing the requested id with the saved user id.
 */
package com.solbetro.develop.library.im.im;

import android.content.Context;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AAccount;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solbetro.develop.library.im.IIMGlobalListener;
import com.solbetro.develop.library.im.base.IMCallback;
import com.solbetro.develop.library.im.bean.IMContact;
import com.solbetro.develop.library.im.bean.IMMatchItem;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.chat.msgitem.IMBaseItem;
import com.solbetro.develop.library.tools.VMTools;

/**
 * 为 IM 提供一些全局的实现
 */
public class IIMGlobalListenerImpl implements IIMGlobalListener {

    /**
     * 消息扩展字段
     */
    public interface MsgExt {
        // 扩展类型
        String MSG_EXT_TYPE = "msg_ext_type";

        // 配对请求
        String MSG_EXT_MATCH_FATE = "msg_ext_match_fate";

        // 配对的消息类型
        int MSG_MATCH = 0x1000;

    }

    public static String CHAT_EXT_MATCH = "chat_ext_match";

    @Override
    public int onMsgType(EMMessage emMessage) {
        // Messages without this attribute yield 0, which matches no custom type, so the summary
        // and item hooks return null for them.
        return emMessage.getIntAttribute(MsgExt.MSG_EXT_TYPE, 0);
    }

    @Override
    public String onMsgSummary(EMMessage emMessage) {
        // Only match messages get a summary here, and their body is read as a text body; every
        // other type returns null.
        if (onMsgType(emMessage) == MsgExt.MSG_MATCH) {
            EMTextMessageBody messageBody = (EMTextMessageBody) emMessage.getBody();
            return messageBody.getMessage();
        }
        return null;
    }

    @Override
    public IMBaseItem onMsgItem(Context context, IMChatAdapter adapter, int msgType) {
        IMBaseItem baseMessage = null;
        // An IMMatchItem is built only for the match type; null is returned for any other msgType.
        if (msgType == MsgExt.MSG_MATCH) {
            baseMessage = new IMMatchItem(context, adapter, msgType);
        }

        return baseMessage;
    }

    @Override
    public void getIMContact(String id, IMCallback<IMContact> callback) {
        // 只创建联系人对象，不回调
        new IMContact(id);
    }

    @Override
    public IMContact getIMContact(String id) {
        // Fields are first copied from preferences into an account object and then moved onto the
        // contact, so both branches end in the same copy step.
        AAccount user = new AAccount();
        String user_id = PrefsUtil.getString(VMTools.getContext(),"userId");
        // id must not be null. Any id other than the saved user id is treated as the other party,
        // and the contact then carries the stored otherId rather than the id passed in. For
        // example, asking for "42" when userId is "7" returns the contact saved under otherId.
        if (id.equals(user_id)) {
            // The own-user branch sets no username, so mUsername stays whatever a new AAccount
            // holds.
            user.setId(user_id);
            user.setAvatar(PrefsUtil.getString(VMTools.getContext(),"avatar"));
            user.setNickname(PrefsUtil.getString(VMTools.getContext(),"nickName"));
        } else {
            user.setId(PrefsUtil.getString(VMTools.getContext(),"otherId"));
            user.setAvatar(PrefsUtil.getString(VMTools.getContext(),"otherAvatar"));
            user.setUsername(PrefsUtil.getString(VMTools.getContext(),"otherUserName"));
            user.setNickname(PrefsUtil.getString(VMTools.getContext(),"otherNickName"));

        }

        IMContact contact = new IMContact(user.getId());
        contact.mUsername = user.getUsername();
        contact.mNickname = user.getNickname();
        contact.mAvatar = user.getAvatar();
        return contact;
    }


    @Override
    public void updateIMContact(String id) {

    }

    @Override
    public void onHeadClick(Context context, IMContact contact) {
    }

}
