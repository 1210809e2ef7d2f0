package com.app.dream11.Utils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Prefer full 32-bit ARGB_8888 decoding for the images Glide loads.
 */
public class GlideConfiguration implements a_2 {

  @Override
  public final void a(final GlideBuilder builder) {
    builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
