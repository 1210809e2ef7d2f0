package com.app.dream11.core.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.g_2;

public final class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        g_2.b(context).a(url).a(imageView);
    }

}
