/*
 * Builds a full-screen dialog from the help layout and lets the caller set the close button's
 * listener, load a URL into the WebView and later destroy it.
 */
package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;

/**
 * Shows the help page in a WebView, with a close button above it.
 */
public class HelpDialog extends Dialog {

    Context context;

    View closeButton;
    WebView webView;

    public HelpDialog(@NonNull Context context) {
        // Uses the same R.style.UpdateDialog theme as the other dialogs in this package.
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // layout set below decides the size.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_help, null);
        closeButton = root.findViewById(R.id.iv_help_close);
        webView = root.findViewById(R.id.wv_help);
        setContentView(root);
        getWindow().setGravity(Gravity.CENTER);
        // Both dimensions are MATCH_PARENT, unlike ExitAppDialog and ProgressDialog, which wrap
        // their height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only attaches the listener; the close button does not dismiss the dialog unless the listener
     * does it.
     */
    public void setOnCloseClickListener(View.OnClickListener clickListener) {
        this.closeButton.setOnClickListener(clickListener);
    }

    /**
     * Loads into the dialog's WebView whether or not the dialog is currently showing.
     */
    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    /**
     * Destroys the WebView; the dialog cannot load a page afterwards.
     */
    public void release() {
        this.webView.destroy();
    }
}
