package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import us.cybevik.animalcalculator.BuyActivity

/**
 * Back on the web page screen: goes back in the page history while the WebView can, else closes
 * the screen. kind names the screen it was made for.
 */
class FragmentBackCallback(private val activity: BuyActivity, enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        val webView = activity.webView
        if (webView != null && webView.canGoBack()) webView.goBack() else activity.finish()
    }
}
