/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load every requested URL itself,
 * so a tapped link never opens in another app.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps every page the activity's WebView opens inside that WebView.
 */
class CustomWebViewClient(val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false
}
