/*
 * Shows the web page whose address arrives in the "url" intent extra and keeps any link the user
 * follows inside the same WebView.
 */
package com.ixrelio.game.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    private WebView mainWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // With a missing or empty extra, the screen stays blank and mainWv is never assigned.
        if (!TextUtils.isEmpty(url)) {
            mainWv = findViewById(R.id.wv_main);
            mainWv.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
            mainWv.loadUrl(url);
        }


    }
}
