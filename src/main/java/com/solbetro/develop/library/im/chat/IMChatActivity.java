package com.solbetro.develop.library.im.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IMServiceImpl;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.base.IMBaseActivity;
import com.solbetro.develop.library.im.bean.IMContact;
import com.solbetro.develop.library.im.map.IMShareLocationMapActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Chat screen of one conversation: its messages, oldest first, with an input, a send button and a
 * button that shares a location. Route extras: mId, the IM id of the other party (or group);
 * mChatType, 0 single chat (default), 1 group, 2 chat room; mAttrMap, attributes (order id, order
 * type, both parties' names, avatars and phones) added to every message sent from here.
 */
@Route(path = "/vmim/chat/IMChatActivity")
public class IMChatActivity extends IMBaseActivity implements View.OnClickListener {

    public static final int CHAT_TYPE_SINGLE = 0;
    public static final int CHAT_TYPE_GROUP = 1;
    public static final int CHAT_TYPE_ROOM = 2;

    /**
     * EventBus id under which IMShareLocationMapActivity posts the picked place.
     */
    private static final int EVENT_SHARE_LOCATION = 2044;

    /**
     * Messages loaded from the local database per page.
     */
    private static final int PAGE_SIZE = 20;

    private String mId;
    private int mChatType = CHAT_TYPE_SINGLE;
    private Map<String, String> mAttrMap;

    private EMConversation mConversation;
    private IMChatAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean mHasMore = true;

    private TextView mTitleView;
    private RecyclerView mRecyclerView;
    private EditText mInputView;
    private View mSendView;

    @Override
    protected int layoutId() {
        return R.layout.im_activity_chat;
    }

    @Override
    protected void initUI() {
        super.initUI();
        readExtras();

        mTitleView = findViewById(R.id.im_chat_title_tv);
        mRecyclerView = findViewById(R.id.im_chat_recycler_view);
        mInputView = findViewById(R.id.im_chat_input_et);
        mSendView = findViewById(R.id.im_chat_send_btn);

        findViewById(R.id.im_chat_back_btn).setOnClickListener(this);
        findViewById(R.id.im_chat_location_btn).setOnClickListener(this);
        mSendView.setOnClickListener(this);
        // Send stays off until there is text to send.
        mSendView.setEnabled(false);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSendView.setEnabled(s.toString().trim().length() > 0);
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reaching the top loads the previous page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadMoreMessages();
                }
            }
        });

        EventBus.getDefault().register(this);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    /**
     * The extras are read from the intent by their route names.
     */
    @SuppressWarnings("unchecked")
    private void readExtras() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("mId");
        mChatType = intent.getIntExtra("mChatType", CHAT_TYPE_SINGLE);
        Serializable attrs = intent.getSerializableExtra("mAttrMap");
        if (attrs instanceof Map) {
            mAttrMap = (Map<String, String>) attrs;
        }
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(mId)) {
            onFinish();
            return;
        }
        IMContact contact = IMServiceImpl.getGlobalListener().getIMContact(mId);
        mTitleView.setText(contact != null ? contact.getDisplayName() : mId);

        mConversation = EMClient.getInstance().chatManager().getConversation(mId, conversationType(), true);
        mAdapter = new IMChatAdapter(this, mConversation);
        mRecyclerView.setAdapter(mAdapter);

        // Memory holds only the latest messages; the first page is topped up from the database.
        List<EMMessage> messages = mConversation.getAllMessages();
        int loaded = messages.size();
        if (loaded > 0 && loaded < mConversation.getAllMsgCount() && loaded < PAGE_SIZE) {
            mConversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), PAGE_SIZE - loaded);
        }
        mConversation.markAllMessagesAsRead();
        refreshAndScrollToBottom();
    }

    private EMConversation.EMConversationType conversationType() {
        if (mChatType == CHAT_TYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (mChatType == CHAT_TYPE_ROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private EMMessage.ChatType messageChatType() {
        if (mChatType == CHAT_TYPE_GROUP) {
            return EMMessage.ChatType.GroupChat;
        } else if (mChatType == CHAT_TYPE_ROOM) {
            return EMMessage.ChatType.ChatRoom;
        }
        return EMMessage.ChatType.Chat;
    }

    private void refreshAndScrollToBottom() {
        mAdapter.refresh();
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Loads the page before the oldest message shown and keeps that message where it was.
     */
    private void loadMoreMessages() {
        if (mConversation == null || !mHasMore) {
            return;
        }
        List<EMMessage> messages = mConversation.getAllMessages();
        if (messages.isEmpty() || messages.size() >= mConversation.getAllMsgCount()) {
            mHasMore = false;
            return;
        }
        List<EMMessage> more = mConversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), PAGE_SIZE);
        if (more == null || more.isEmpty()) {
            mHasMore = false;
            return;
        }
        mAdapter.refresh();
        mLayoutManager.scrollToPositionWithOffset(more.size(), 0);
    }

    private void sendTextMessage() {
        String content = mInputView.getText().toString().trim();
        if (content.length() == 0) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, mId));
        mInputView.setText("");
    }

    private void sendLocationMessage(LocationEvent location) {
        String address = location.getAddressDetail();
        if (TextUtils.isEmpty(address)) {
            address = location.getAddress();
        }
        sendMessage(EMMessage.createLocationSendMessage(location.getLatitude(), location.getLongitude(),
                address == null ? "" : address, mId));
    }

    /**
     * Adds the chat type and the route attributes, sends, and redraws on every state change.
     */
    private void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setChatType(messageChatType());
        if (mAttrMap != null) {
            for (Map.Entry<String, String> entry : mAttrMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    message.setAttribute(entry.getKey(), entry.getValue());
                }
            }
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> mAdapter.refresh());
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> mAdapter.refresh());
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshAndScrollToBottom();
    }

    /**
     * New messages of this conversation are shown at once and count as read.
     */
    private final EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (belongsHere(message)) {
                    runOnUiThread(() -> {
                        if (mConversation != null) {
                            mConversation.markAllMessagesAsRead();
                            refreshAndScrollToBottom();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            runOnUiThread(() -> {
                if (mAdapter != null) {
                    mAdapter.refresh();
                }
            });
        }
    };

    /**
     * A single-chat message belongs here when the other party sent it; a group message when it
     * was sent to the group.
     */
    private boolean belongsHere(EMMessage message) {
        if (mId == null) {
            return false;
        }
        if (mChatType == CHAT_TYPE_SINGLE) {
            return mId.equals(message.getFrom());
        }
        return mId.equals(message.getTo());
    }

    /**
     * The place picked in IMShareLocationMapActivity.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveShareLocationEvent(CommonEvent event) {
        if (event.getId() == EVENT_SHARE_LOCATION && event.getData() instanceof AddressModel) {
            AddressModel addressModel = (AddressModel) event.getData();
            if (addressModel.getLocationEvent() != null) {
                sendLocationMessage(addressModel.getLocationEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_chat_back_btn) {
            onFinish();
        } else if (id == R.id.im_chat_send_btn) {
            sendTextMessage();
        } else if (id == R.id.im_chat_location_btn) {
            startActivity(new Intent(this, IMShareLocationMapActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
