package com.solbetro.develop.library.im;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.base.IMCallback;
import com.solbetro.develop.library.im.bean.IMContact;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.chat.msgitem.IMBaseItem;

/**
 * App hooks of the IM screens: custom message types and their views, and the contact details the
 * library cannot know. The app registers its implementation through
 * IMServiceImpl.setGlobalListener.
 */
public interface IIMGlobalListener {

    /**
     * @return the app's own type of message, or 0 when the library's built-in types apply
     */
    int onMsgType(EMMessage message);

    /**
     * @return the one-line summary of an app-type message, or null when the app has none
     */
    String onMsgSummary(EMMessage message);

    /**
     * @return the item view for an app message type from onMsgType, or null to use the built-in
     * one
     */
    IMBaseItem onMsgItem(Context context, IMChatAdapter adapter, int msgType);

    /**
     * Looks the contact up asynchronously; the result goes to callback.
     */
    void getIMContact(String id, IMCallback<IMContact> callback);

    /**
     * @return the contact details known right now for id
     */
    IMContact getIMContact(String id);

    /**
     * Asks the app to refresh what it knows of the contact id.
     */
    void updateIMContact(String id);

    /**
     * Called when an avatar in the chat list is tapped.
     */
    void onHeadClick(Context context, IMContact contact);
}
