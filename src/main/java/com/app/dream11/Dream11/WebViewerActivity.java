/*
 * Shows a web page in a WebView under a toolbar, taking the URL and the title from the "url" and
 * "title" intent extras. It keeps link navigation inside the view and hides the progress bar once
 * a page finishes loading.
 */
package com.app.dream11.Dream11;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.dream11.R;

public class WebViewerActivity extends BaseActivity {
    public static String URL_EXTRA = "url";
    public static String TITLE_EXTRA = "title";
    ProgressBar progressBar;
    View contentView;
    @Override
    protected void onCreate(Bundle
                                    savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.webview, null);
        setChildsContent(contentView);

        // These defaults apply only when the intent has no extras at all; if extras are present
        // but a key is missing, getString gives null.
        String url = "";
        String title = "Guru";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            url = b.getString(URL_EXTRA);
            title=b.getString(TITLE_EXTRA);
        }
        WebView webView=((WebView) contentView.findViewById(R.id.webView));
        webView.setWebViewClient(new PageFinishedClient());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressBar=(ProgressBar)contentView.findViewById(R.id.pBar);
        setToolbarTitle(title);
        webView.loadUrl(url);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
    }

    private final class PageFinishedClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every link loads in this same WebView; returning true tells the WebView that the URL
            // has been handled here.
            view.loadUrl(url);
            return true;
        }
        public void onPageFinished(WebView view, String  url)
        {
            super.onPageFinished(view,url);
            // Hidden when the first page finishes and never shown again for later pages.
            progressBar.setVisibility(View.GONE);
        }

    }
    /**
     * The Up arrow finishes the activity; every item returns true, which marks it as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

}
