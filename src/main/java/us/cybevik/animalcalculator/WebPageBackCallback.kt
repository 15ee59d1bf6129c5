/*
 * Because activity.webView is read at every press, a null or not-yet-created WebView simply
 * finishes the screen.
 */
package us.cybevik.animalcalculator

import androidx.activity.OnBackPressedCallback

/**
 * Back on the web page screen: goes back in the page history while the WebView can, else closes
 * the screen.
 */
class WebPageBackCallback(private val activity: BuyActivity, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        val webView = activity.webView
        if (webView != null && webView.canGoBack()) webView.goBack() else activity.finish()
    }
}
