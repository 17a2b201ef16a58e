/*
 * Screen that shows a title and loads a page from the intent's extras, with a back button that
 * closes it.
 */
package com.lorvirel.xss.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsanix.czss.R;

/**
 * Shows the page at the "ref" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onLoad(Bundle bundle) {
        setText(R.id.title, getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web);
        // A plain client keeps link navigation inside this view instead of handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("ref"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
