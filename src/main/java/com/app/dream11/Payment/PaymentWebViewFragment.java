/*
 * Loads the payment page URL held in PaymentSession into a WebView and watches its navigations for
 * a transaction status. The first onCreateView inflates the layout, enables JavaScript, DOM
 * storage and zoom, sets the title from the session's pay type and loads the session URL. Later
 * calls reuse the cached view and only hide the options page. ChromeClient drives the progress
 * bar. WebClient finishes the activity once a URL reports success or failure, passing the result
 * to the league listing repository's QuickCheckListener.
 */
package com.app.dream11.Payment;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.QuickCheckListener;
import com.app.dream11.R;

public class PaymentWebViewFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView web;

    @BindView(R.id.pBar)
    ProgressBar Pbar;

    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView != null) {
            // The cached view keeps its current page, so the session URL is not loaded again.
            handleFragment(getActivity().getSupportFragmentManager().findFragmentByTag("1"));

            return rootView;
        }

        rootView = inflater.inflate(R.layout.payment_webview, container, false);
        ButterKnife.bind(this, rootView);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.requestFocusFromTouch();
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebClient());
        web.setWebChromeClient(new ChromeClient());
        openPaymentPage(PaymentSession.getInstance().payType);

        // This is the URL that the search fragment's payment callback stored before posting its
        // navigation event.
        web.loadUrl(PaymentSession.getInstance().url);
        PaymentSession.getInstance();

        return rootView;
    }

    /**
     * The web view page carries the chosen option as its title.
     */
    private void openPaymentPage(String payType) {
        setToolbarTitle(payType);
    }

    /**
     * Coming back to the web view, the options page (tag "1") must not stay shown above it.
     */
    private void handleFragment(android.support.v4.app.Fragment optionsPage) {
        if (optionsPage != null && optionsPage.isVisible()) {
            // commitAllowingStateLoss lets the hide go through even after the activity has saved
            // its state.
            getActivity().getSupportFragmentManager().beginTransaction().hide(optionsPage).commitAllowingStateLoss();
        }
    }

    private final class ChromeClient extends WebChromeClient {
        public final boolean onConsoleMessage(ConsoleMessage consolemessage) {
            return super.onConsoleMessage(consolemessage);
        }

        public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult) {
            return super.onJsAlert(webview, s, s1, jsresult);
        }

        public final void onProgressChanged(WebView webview, int i) {
            try {
                // The bar stays visible while progress is below 100 and is hidden once it reaches
                // 100.
                if (i < 100) {
                    Pbar.setVisibility(View.VISIBLE);
                } else {

                    Pbar.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onProgressChanged(webview, i);

        }

    }

    private final class WebClient extends WebViewClient {
        public final void onPageFinished(WebView webview, String s) {
            super.onPageFinished(webview, s);

        }

        public final void onReceivedError(WebView webview, int i, String s, String s1) {
            super.onReceivedError(webview, i, s, s1);
        }

        public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
            // On any certificate error the load is cancelled, so that page is not shown.
            sslerrorhandler.cancel();
        }

        public final boolean shouldOverrideUrlLoading(WebView webview, String s) {

            QuickCheckListener qcl = DreamApplication.getServiceLocator().getLeagueListingRepository().listener;
            try {
                // For "...?id=7&transstatus=1" the last piece is "transstatus=1", which means
                // success; if the status is not the last parameter or has another value, neither
                // branch runs and the page simply loads.
                if (s.contains("transstatus=")) {
                    // The transaction status is the last query parameter of the URL
                    String[] sarr = s.split("&");
                    String status = sarr[sarr.length - 1];
                    if (status.equalsIgnoreCase("transstatus=2")) {
                        qcl.onFailure("Payment_failed");
                        // finish does not return from this method, so the URL below is still
                        // loaded.
                        getActivity().finish();
                    } else if (status.equalsIgnoreCase("transstatus=1")) {
                        qcl.onSuccess("Payment_success");
                        getActivity().finish();
                    }


                }
            } catch (Exception e) {
                // Any exception in the status check is printed, and the URL is still loaded below.
                e.printStackTrace();
            }

            // Every URL is loaded in this same WebView, and true is returned so the system does
            // not handle it as well.
            webview.loadUrl(s);
            return true;
        }

    }
}
