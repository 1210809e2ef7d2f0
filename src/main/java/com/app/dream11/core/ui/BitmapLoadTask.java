/*
 * Runnable that fetches the image at url as a full-size Bitmap through Glide and hands it to
 * callback.onSuccess. The get() call on Glide's future blocks the calling thread, so the task
 * belongs on a background thread. Any failure is printed, and the callback is then not called at
 * all, not even onError.
 */
package com.app.dream11.core.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.app.dream11.core.app.ResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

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
            // SIZE_ORIGINAL on both axes keeps the source dimensions, and RESULT caches the final
            // processed image on disk.
            loaded = Glide.with(this.activity).load(this.url).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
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
