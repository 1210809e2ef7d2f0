/*
 * Single-method callback that receives one value of type T.
 */
package com.app.dream11.core.app;

public interface ValueCallback<T> {
    public void onValue(T value);
}
