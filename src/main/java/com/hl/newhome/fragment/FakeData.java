package com.hl.newhome.fragment;

import android.content.ContentResolver;

import com.hl.newhome.R;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Local sample content for the new home pages until their lists come from the server. The images
 * are bundled drawables, addressed as android.resource URIs so they load like remote addresses.
 */
public class FakeData {

    /**
     * Package that owns the merged resources of the app.
     */
    private static final String RESOURCE_PACKAGE = "app.zc.com.zc_android";

    private static final int[] BANNER_IMAGES = {
            R.drawable.res_new_home_banner_1,
            R.drawable.res_new_home_banner_2,
            R.drawable.res_new_home_banner_3,
            R.drawable.res_new_home_banner_4
    };

    private static final String[] BANNER_TITLES = {"城际拼车", "顺风出行", "小马代驾", "旅行景点"};

    private FakeData() {
    }

    /**
     * Four banner items, one per bundled banner image. A new list is built on every call, so a
     * caller may change it freely.
     */
    public static List<BannerItem> getBannerList() {
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < BANNER_IMAGES.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = resourceUri(BANNER_IMAGES[i]);
            item.title = BANNER_TITLES[i];
            list.add(item);
        }
        return list;
    }

    private static String resourceUri(int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + RESOURCE_PACKAGE + "/" + resId;
    }
}
