/*
 * Shows a bundled HTML page chosen by the "type" extra.
 */
package com.ralrivia.worldrpg;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the encyclopedia page of the "type" extra, assets/&lt;type&gt;.html.
 */
public class HtmlActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("type") + ".html");
    }
}
