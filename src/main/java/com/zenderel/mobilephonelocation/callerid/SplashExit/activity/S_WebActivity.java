/*
 * Shows one screen with no state of its own: at create time it inflates the layout and points the
 * web view at the policy address.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenderel.mobilephonelocation.callerid.R;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy page (AdManager.privacyPolicyLink) in a web view. */
public class S_WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        // With its own WebViewClient set, links tapped inside the page load in this web view
        // instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AdManager.privacyPolicyLink);
    }
}
