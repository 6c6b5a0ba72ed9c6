/*
 * Opens a page full screen: the title and url extras of the launching intent set the window title
 * and the address that a WebView built in code loads.
 */
package me.gold.day.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页资讯(类型 6): 打开 url
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
