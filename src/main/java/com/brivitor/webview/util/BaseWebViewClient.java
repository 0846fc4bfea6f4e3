package com.brivitor.webview.util;

import android.webkit.WebViewClient;

/**
 * The client every web fragment gives its WebView (WebFragment.createWebViewClient).
 */
public class BaseWebViewClient extends WebViewClient {
}
