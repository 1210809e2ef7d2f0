/*
 * Single-method callback that TimerHeaderView passes to its countdown view through setCallback.
 */
package com.app.dream11.UI;

public interface CountDownCallback {
    public void onCountDownFinished();
}
