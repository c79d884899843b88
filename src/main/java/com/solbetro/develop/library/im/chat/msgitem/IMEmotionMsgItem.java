/*
 * Shows a predefined local emotion message as a single image with no bubble. layoutView inflates
 * the layout and keeps its image view. onBind reads the emotion's group and description from the
 * message's extension attributes. It then asks the emotion manager singleton for a bundled
 * drawable and shows it, or clears the image when nothing matches.
 */
package com.solbetro.develop.library.im.chat.msgitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatAdapter;
import com.solbetro.develop.library.im.emotion.IMEmotionItem;
import com.solbetro.develop.library.im.emotion.IMEmotionManager;

/**
 * 本地配表情消息，展示布局
 */
public class IMEmotionMsgItem extends IMNormalItem {

    private ImageView mEmotionView;

    public IMEmotionMsgItem(Context context, IMChatAdapter adapter, int type) {
        super(context, adapter, type);
    }

    @Override
    protected boolean isReceiveMessage() {
        // Whether this row counts as received depends only on the view type given to the
        // constructor.
        return mType == 273;
    }

    @Override
    protected View layoutView() {
        View view =
            LayoutInflater.from(getContext()).inflate(R.layout.im_msg_item_emotion, null);
        // The reference is kept for onBind, so layoutView must run before any binding or onBind
        // would hit a null view.
        mEmotionView = (ImageView) view.findViewById(R.id.im_msg_emotion_iv);
        return view;
    }

    @Override
    public void onBind(int position, EMMessage message) {
        super.onBind(position, message);
        // 去除背景色
        mContainerView.setBackground(null);

        String group = message.getStringAttribute("im_msg_ext_emotion_group", "");
        String desc = message.getStringAttribute("im_msg_ext_emotion_desc", "");
        String url = message.getStringAttribute("im_msg_ext_emotion_url", "");
        String gifurl = message.getStringAttribute("im_msg_ext_emotion_gif_url", "");
        // Missing attributes fall back to empty strings. When no emotion matches group and desc,
        // the image view is cleared.
        IMEmotionItem emotionItem = IMEmotionManager.getInstance().getEmotionItem(group, desc);
        if(emotionItem != null) {
            mEmotionView.setImageResource(emotionItem.mResId);
        } else {
            // Clearing is needed because a reused view would otherwise keep showing the previous
            // message's emotion.
            mEmotionView.setImageDrawable(null);
        }
    }
}
