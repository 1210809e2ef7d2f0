package com.app.dream11.core.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.app.dream11.core.app.ResponseCallback;
import com.bumptech.glide.g_2;

import java.util.concurrent.ExecutionException;

public final class BitmapLoadTask implements Runnable {
    final ImageLoader loader;
    final Activity activity;
    final String url;
    final ResponseCallback callback;

    public BitmapLoadTask(ImageLoader loader,
                   Activity activity,
                   String url,
                   ResponseCallback callback) {
        this.loader = loader;
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bitmap loaded;
        try {
            com.bumptech.glide.d_2 request = g_2.a(this.activity).a(this.url);
            loaded = (Bitmap) ((com.bumptech.glide.b_2) new com.bumptech.glide.b_2<>(request, request.a, request.b, request.c))
                    .a(com.bumptech.glide.load.b.b_2.RESULT).d().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            loaded = null;
        } catch (ExecutionException e2) {
            e2.printStackTrace();
            loaded = null;
        } catch (Exception e3) {
            e3.printStackTrace();
            loaded = null;
        }
        if (loaded != null) {
            callback.onSuccess(loaded);
        }
    }
}
