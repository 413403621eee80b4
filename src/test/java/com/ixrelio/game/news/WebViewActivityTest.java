/*
 * Robolectric tests of WebViewActivity. open builds the activity from an Intent carrying a "url"
 * extra and returns its WebView. The tests check that links stay inside that WebView and that an
 * empty address loads nothing.
 */
package com.ixrelio.game.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.wv_main);
    }

    @Test
    public void linkLoadsInTheSameWebView() {
        WebView webView = open("http://news.example/a.html");
        // Returning true means the client handled the navigation itself. The last loaded URL then
        // shows it loaded the link into this same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://news.example/b.html"));
        assertEquals("http://news.example/b.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlLoadsNothing() {
        // With an empty "url" extra, no load call is made at all, so the last loaded URL stays
        // null.
        assertNull(shadowOf(open("")).getLastLoadedUrl());
    }
}
