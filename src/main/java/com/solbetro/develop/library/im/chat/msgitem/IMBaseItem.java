package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.IMServiceImpl;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.bean.IMContact;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDate;

/**
 * Base of a chat list item. The constructor loads the container (time, avatar, name, bubble and
 * send state), then puts the subclass's layoutView into the bubble. onBind shows one message;
 * the time shows only when it is more than two minutes after the message before it.
 */
public abstract class IMBaseItem extends LinearLayout {

    /**
     * Gap between two messages after which the time is shown again.
     */
    protected static final long TIME_GAP = 2 * 60 * 1000;

    protected Context mContext;
    protected IMChatAdapter mAdapter;
    protected int mType;
    protected LayoutInflater mInflater;

    protected int mPosition;
    protected EMMessage mMessage;

    protected TextView mTimeView;
    protected ImageView mAvatarView;
    protected TextView mUsernameView;
    protected ViewGroup mContainerView;
    protected ProgressBar mProgressView;
    protected ImageView mResendView;

    public IMBaseItem(Context context, IMChatAdapter adapter, int type) {
        super(context);
        mContext = context;
        mAdapter = adapter;
        mType = type;
        mInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);

        loadContainer();
        mTimeView = findViewById(R.id.im_msg_time_tv);
        mAvatarView = findViewById(R.id.im_msg_avatar_iv);
        mUsernameView = findViewById(R.id.im_msg_username_tv);
        mContainerView = findViewById(R.id.im_msg_container_layout);
        mProgressView = findViewById(R.id.im_msg_progress_bar);
        mResendView = findViewById(R.id.im_msg_resend_iv);

        View content = layoutView();
        if (content != null && mContainerView != null) {
            mContainerView.addView(content);
        }
        if (mAvatarView != null) {
            mAvatarView.setOnClickListener(v -> {
                if (mMessage != null) {
                    IMServiceImpl.getGlobalListener().onHeadClick(mContext, contactOf(mMessage));
                }
            });
        }
        if (mResendView != null) {
            mResendView.setOnClickListener(v -> resend());
        }
    }

    /**
     * Decides which side the item is laid out on. It runs from the constructor, so it may only
     * use mType.
     */
    protected abstract boolean isReceiveMessage();

    /**
     * Inflates the container into this view: the received layout on the left or the sent one on
     * the right.
     */
    protected void loadContainer() {
        mInflater.inflate(isReceiveMessage() ? R.layout.im_msg_item_container_receive
                : R.layout.im_msg_item_container_send, this);
    }

    /**
     * @return the content put into the bubble, or null for none. It runs from the constructor.
     */
    protected abstract View layoutView();

    /**
     * Shows message at position of the list.
     */
    public void onBind(int position, EMMessage message) {
        mPosition = position;
        mMessage = message;
        setupCommonView();
    }

    /**
     * Fills time, avatar and name, then the send state.
     */
    protected void setupCommonView() {
        if (mTimeView != null) {
            EMMessage lastMessage = mAdapter.getPrevMessage(mPosition);
            if (lastMessage == null || mMessage.getMsgTime() - lastMessage.getMsgTime() > TIME_GAP) {
                mTimeView.setText(VMDate.getRelativeTime(mMessage.getMsgTime()));
                mTimeView.setVisibility(VISIBLE);
            } else {
                mTimeView.setVisibility(GONE);
            }
        }

        IMContact contact = contactOf(mMessage);
        if (mUsernameView != null) {
            mUsernameView.setText(contact.getDisplayName());
        }
        if (mAvatarView != null) {
            IPictureLoader.Options options = new IPictureLoader.Options(contact.mAvatar);
            options.isCircle = true;
            IMServiceImpl.getPictureLoader().load(mContext, options, mAvatarView);
        }

        onUpdate(mMessage);
    }

    /**
     * The contact of a received message is its sender; a sent one is the current user.
     */
    protected IMContact contactOf(EMMessage message) {
        String id = message.direct() == EMMessage.Direct.RECEIVE ? message.getFrom() : EMClient.getInstance().getCurrentUser();
        if (id == null) {
            id = message.getFrom();
        }
        IMContact contact = IMServiceImpl.getGlobalListener().getIMContact(id);
        return contact != null ? contact : new IMContact(id);
    }

    /**
     * Shows the send state: a spinner while sending, the resend button after a failure, neither
     * once sent. Received messages show neither.
     */
    public void onUpdate(EMMessage message) {
        boolean sending = false;
        boolean failed = false;
        if (message != null && message.direct() == EMMessage.Direct.SEND) {
            sending = message.status() == EMMessage.Status.INPROGRESS || message.status() == EMMessage.Status.CREATE;
            failed = message.status() == EMMessage.Status.FAIL;
        }
        if (mProgressView != null) {
            mProgressView.setVisibility(sending ? VISIBLE : GONE);
        }
        if (mResendView != null) {
            mResendView.setVisibility(failed ? VISIBLE : GONE);
        }
    }

    /**
     * Sends a failed message again; its status callback refreshes the item.
     */
    protected void resend() {
        if (mMessage == null || mMessage.status() != EMMessage.Status.FAIL) {
            return;
        }
        mMessage.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(mMessage);
        onUpdate(mMessage);
    }
}
