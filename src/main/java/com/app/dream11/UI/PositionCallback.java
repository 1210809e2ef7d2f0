/*
 * Single-method callback that reports a selected position as an int.
 */
package com.app.dream11.UI;

public interface PositionCallback {
        void onPositionSelected(int position);
}
