package com.solbetro.develop.library.im;

import android.content.Context;
import android.widget.ImageView;

import com.solbetro.develop.library.tools.picker.IPictureLoader;

/**
 * Picture loader of the IM screens (avatars, picture messages). The app registers its
 * implementation through IMServiceImpl.setPictureLoader.
 */
public interface IIMPictureLoader extends IPictureLoader {

    /**
     * Loads options.url into target; a default avatar is expected while it loads.
     */
    @Override
    void load(Context context, IPictureLoader.Options options, ImageView target);
}
