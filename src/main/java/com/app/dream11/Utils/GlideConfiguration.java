/*
 * A Glide module that only changes bitmap decoding to prefer ARGB_8888, which keeps alpha and full
 * color at four bytes per pixel, and registers no extra components.
 */
package com.app.dream11.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

  @Override
  public final void applyOptions(final Context context, final GlideBuilder builder) {
    builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
  }

  @Override
  public final void registerComponents(final Context context, final Glide glide) {
  }
}
