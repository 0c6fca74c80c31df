package com.quavelin.tinderstickers;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page that ships in the app's assets.
 */
public class FBWebActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
