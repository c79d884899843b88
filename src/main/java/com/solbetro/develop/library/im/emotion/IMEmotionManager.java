package com.solbetro.develop.library.im.emotion;

import com.solbetro.develop.library.im.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of the local emotions, by group and description. Emotion messages carry only the group and
 * description, and the receiving side shows the drawable it finds here. The "default" group is
 * registered from the start; apps may add groups.
 */
public class IMEmotionManager {

    public static final String DEFAULT_GROUP = "default";

    private static volatile IMEmotionManager sInstance;

    /**
     * Groups in registration order, each with its emotions in order.
     */
    private final Map<String, List<IMEmotionItem>> mGroups = new LinkedHashMap<>();

    private IMEmotionManager() {
        List<IMEmotionItem> defaults = new ArrayList<>();
        defaults.add(new IMEmotionItem(DEFAULT_GROUP, "[微笑]", R.drawable.im_emotion_smile));
        defaults.add(new IMEmotionItem(DEFAULT_GROUP, "[大笑]", R.drawable.im_emotion_laugh));
        defaults.add(new IMEmotionItem(DEFAULT_GROUP, "[难过]", R.drawable.im_emotion_sad));
        defaults.add(new IMEmotionItem(DEFAULT_GROUP, "[生气]", R.drawable.im_emotion_angry));
        defaults.add(new IMEmotionItem(DEFAULT_GROUP, "[点赞]", R.drawable.im_emotion_like));
        addEmotionGroup(DEFAULT_GROUP, defaults);
    }

    public static IMEmotionManager getInstance() {
        if (sInstance == null) {
            synchronized (IMEmotionManager.class) {
                if (sInstance == null) {
                    sInstance = new IMEmotionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers a group, replacing an earlier group of the same name.
     */
    public synchronized void addEmotionGroup(String group, List<IMEmotionItem> items) {
        mGroups.put(group, new ArrayList<>(items));
    }

    /**
     * @return the emotion of group with description desc, or null when there is none
     */
    public synchronized IMEmotionItem getEmotionItem(String group, String desc) {
        List<IMEmotionItem> items = mGroups.get(group);
        if (items == null || desc == null) {
            return null;
        }
        for (IMEmotionItem item : items) {
            if (desc.equals(item.mDesc)) {
                return item;
            }
        }
        return null;
    }
}
