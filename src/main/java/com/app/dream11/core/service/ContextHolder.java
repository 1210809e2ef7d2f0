/*
 * Holds an Android Context in a final field, set once at construction.
 */
package com.app.dream11.core.service;

import android.content.Context;

public final class ContextHolder {

  private final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

}
