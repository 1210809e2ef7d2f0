/*
 * Receives the PDF link reply at the end of the callback chain built by LeaderboardHeaderAdapter.
 * On success it shows a short "Download started" toast in that adapter's activity; on error it
 * does nothing.
 */
package com.app.dream11.LeagueListing.JoinLeagues;

import android.widget.Toast;

import com.app.dream11.core.app.ResponseCallback;

final class PdfDownloadCallback implements ResponseCallback {
    final LeaderboardHeaderAdapter adapter;

    PdfDownloadCallback(LeaderboardHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        Toast.makeText(adapter.activity, "Download started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Object err) {
    }
}
