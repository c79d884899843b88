package com.solbetro.develop.library.im.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solbetro.develop.library.im.IIMPictureLoader;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMBlurTransformation;

/**
 * 实现自定义图片加载器
 */
public class IIMPictureLoaderImpl implements IIMPictureLoader {

    /**
     * CheckResult is suppressed because the RequestOptions calls below are used for their effect
     * on the object and their return values are ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void load(Context context, IPictureLoader.Options options, ImageView target) {
        RequestOptions requestOptions = new RequestOptions();
        // 是否为圆形图
        if (options.isCircle) {
            // The circle flag takes priority: when isCircle is set, isRadius and radiusSize are
            // ignored.
            requestOptions.circleCrop();
        } else {
            // 是否为圆角图
            if (options.isRadius) {
                // CenterCrop runs first so the image fills the target before the corners are
                // rounded by radiusSize.
                requestOptions.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(options.radiusSize)));
            }
        }
        // 是否启用模糊效果
        if (options.isBlur) {
            // Each blur branch restates the shape crop as well, because a later transform call
            // replaces the transformation set above instead of adding to it.
            if (options.isCircle) {
                requestOptions.transform(new MultiTransformation<>(new VMBlurTransformation(), new CircleCrop()));
            } else if (options.isRadius) {
                requestOptions.transform(new MultiTransformation<>(new CenterCrop(), new VMBlurTransformation(), new RoundedCorners(options.radiusSize)));
            } else {
                requestOptions.transform(new VMBlurTransformation());
            }
        }

        // The placeholder request is passed as the thumbnail, so the shaped default avatar shows
        // while the URL loads.
        Glide.with(context).load(options.url).apply(requestOptions).thumbnail(placeholder(context, options)).into(target);
    }

    @SuppressLint("CheckResult")
    private static RequestBuilder<Drawable> placeholder(Context context, IPictureLoader.Options options) {
        // 默认头像作为占位图
        int placeId = R.mipmap.res_default_avatars;
        RequestOptions requestOptions = new RequestOptions();
        // 是否为圆形图
        if (options.isCircle) {
            requestOptions.circleCrop();
        } else {
            // 是否为圆角图
            if (options.isRadius) {
                requestOptions.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(options.radiusSize)));
            }
        }
        // 是否启用模糊效果
        if (options.isBlur) {
            if (options.isCircle) {
                requestOptions.transform(new MultiTransformation<>(new VMBlurTransformation(), new CircleCrop()));
            } else if (options.isRadius) {
                requestOptions.transform(new MultiTransformation<>(new CenterCrop(), new VMBlurTransformation(), new RoundedCorners(options.radiusSize)));
            } else {
                requestOptions.transform(new VMBlurTransformation());
            }
        }

        return Glide.with(context).load(placeId).apply(requestOptions);
    }

    /**
     * Returns the URL unchanged.
     */
    public static String wrapUrl(String url) {
        return url;
    }
}
