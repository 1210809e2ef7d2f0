/*
 * Callback that BaseApplication.runPendingCallbacks runs once the app is ready.
 */
package com.app.dream11.core.app;

public interface ReadyListener {
    public void onReady();
}
