package com.app.dream11.LeagueListing;

/**
 * Holds a label and a value
 */

public final class NameValuePair<T> {

  String label;

  T value;

  /**
   * Label and value are stored as given; the value may be of any type T.
   */
  public NameValuePair(String label, T value) {
    this.label = label;
    this.value = value;
  }
}
