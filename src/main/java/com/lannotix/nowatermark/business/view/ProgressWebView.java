/*
 * Shows page-load progress in a horizontal bar added as a child of the WebView and passes load
 * events to one optional listener. The chrome client updates the bar and the cached progress
 * value; the view client passes on page start, page finish and URL overrides. Both clients are
 * installed in the constructor, and the listener field is read on each event, so the listener may
 * be set or changed at any time.
 */
package com.lannotix.nowatermark.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lannotix.nowatermark.R;

/**
 * WebView with a thin progress bar along its top edge, shown while a page loads. Page events go to
 * the WebViewClientListener. A WebViewClient set later by the caller replaces the one set here, and
 * then only onProgressChanged still reaches the listener.
 */
public class ProgressWebView extends WebView {

    /**
     * Child view sized to the full width and the height of the dimension resource; its max of 100
     * matches WebChromeClient's 0 to 100 progress range.
     */
    private final ProgressBar progressBar;
    /**
     * Written only by onProgressChanged and returned by getProgress.
     */
    private int progress;
    /**
     * Null means no listener; every callback checks it before calling.
     */
    private WebViewClientListener webViewClientListener;

    public interface WebViewClientListener {
        void onStart(String url);

        void onProgressChanged(WebView webView, int progress);

        void onFinished(String title, String url);

        boolean onOverrideUrlLoad(WebView webView, String url);
    }

    public ProgressWebView(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.views_web_progress_height)));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress = newProgress;
                progressBar.setProgress(newProgress);
                // At 100 the bar is GONE, so it takes no space; any lower value, such as 10 when
                // the next page starts, makes it visible again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                if (webViewClientListener != null) {
                    webViewClientListener.onProgressChanged(view, newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewClientListener != null) {
                    webViewClientListener.onStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewClientListener != null) {
                    webViewClientListener.onFinished(view.getTitle(), url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True tells the WebView not to load url itself; with no listener, false lets the
                // WebView load it.
                if (webViewClientListener != null) {
                    return webViewClientListener.onOverrideUrlLoad(view, url);
                }
                return false;
            }
        });
    }

    /**
     * The last progress, 0 to 100, reported for the page being loaded.
     */
    @Override
    public int getProgress() {
        return progress;
    }

    public void setWebViewClientListener(WebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }
}
