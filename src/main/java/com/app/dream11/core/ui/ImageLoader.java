/*
 * Loads the image at a URL into an ImageView through Glide, which fetches it and sets it
 * asynchronously.
 */
package com.app.dream11.core.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

}
