/*
 * Single-method callback that hands a result back as an untyped Object.
 */
package com.app.dream11.UI;

public interface ObjectCallback {
    void onObjectResult(Object object);
}
