/*
 * Opens one web page inside the app: initView picks the layout, the annotated fields are bound
 * from it, and initData sets the toolbar title and loads the page.
 */
package com.lannotix.nowatermark.business.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lannotix.nowatermark.R;
import com.lannotix.nowatermark.view.ToolBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Shows the web page of the "url" extra under the "title" extra (see
 * ActivityNavigator.startWebUrlActivity). Links open in the same WebView.
 */
public class WebUrlActivity extends BaseActivity {
    /**
     * Filled by the binding step from the layout of initView; that step must run before initData
     * reads these fields.
     */
    @BindView(R.id.tool)
    ToolBar toolBar;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Empty because this screen takes nothing from the dependency graph.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) throws Exception {
        return R.layout.activity_web_url;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) throws Exception {
        toolBar.setMidTxt(getIntent().getStringExtra("title"));
        // Without a client set, clicking a link would hand the page to an outside browser app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
