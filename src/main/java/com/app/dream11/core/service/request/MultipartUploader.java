/*
 * Holds two upload endpoints and per-instance multipart settings, and turns an image file into
 * recompressed JPEG bytes. The static helper opens the file through the context's content
 * resolver, decodes it to a bitmap, compresses it at quality 60 and returns the bytes. When no
 * bitmap could be decoded, it returns an empty array.
 */
package com.app.dream11.core.service.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.app.dream11.R;
import com.app.dream11.UI.ToastHelper;
import com.app.dream11.core.device.DeviceInfo2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class MultipartUploader {
  /**
   * The base comes from the upload.base.url system property, with a built-in default when it is
   * unset, and both endpoints share it.
   */
  public static String PAN_UPLOAD_URL = System.getProperty("upload.base.url", "https://uploads.example") + "/upload/pan";
  public static String BANK_UPLOAD_URL = System.getProperty("upload.base.url", "https://uploads.example") + "/upload/bank";
  public final String contentType;
  public final String boundary;
  private final String lineEnd = "\r\n";
  private final String twoHyphens = "--";
  public final DeviceInfo2 listener;

  public MultipartUploader(DeviceInfo2 listener) {
    // The boundary is fixed per instance from the clock. For example, at millis 1700 it is
    // apiclient-1700 and contentType becomes multipart/form-data;boundary=apiclient-1700.
    this.boundary = (new StringBuilder("apiclient-")).append(System.currentTimeMillis()).toString();
    this.contentType = (new StringBuilder("multipart/form-data;boundary=")).append(this.boundary).toString();
    this.listener = listener;
  }

  public static byte[] readCompressedImage(Context context, String imgPath) throws IOException {
    InputStream in = null;
    Bitmap bmp = null;
    Uri uri = Uri.fromFile(new File(imgPath));

    try {
      in = context.getContentResolver().openInputStream(uri);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    try {
      // Decoding runs even when opening failed and in is null. An OutOfMemoryError here shows a
      // generic toast and leaves bmp null.
      bmp = BitmapFactory.decodeStream(in);
    } catch (OutOfMemoryError e) {
      ToastHelper.showToast(context, context.getString(R.string.generic_message));
    } finally {
      if (null != in) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    ByteArrayOutputStream out = new ByteArrayOutputStream();

    try {
      // With no bitmap, this call's exception is caught and out stays empty, so the method returns
      // a zero-length array instead of throwing.
      bmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
    } catch (Exception e) {
      e.printStackTrace();
    }

    byte[] data = out.toByteArray();

    try {
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (null != bmp) {
      // Recycling releases the bitmap once its compressed copy is in data.
      bmp.recycle();
    }

    return data;
  }
}
