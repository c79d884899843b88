package com.solbetro.develop.library.im.emotion;

/**
 * One local emotion: the group it belongs to, its description (the text sent with it, e.g.
 * "[微笑]") and its drawable.
 */
public class IMEmotionItem {
    public String mGroup;
    public String mDesc;
    public int mResId;

    public IMEmotionItem(String group, String desc, int resId) {
        this.mGroup = group;
        this.mDesc = desc;
        this.mResId = resId;
    }
}
