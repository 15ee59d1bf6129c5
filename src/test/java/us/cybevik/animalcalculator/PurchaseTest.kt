/*
 * Robolectric tests of the paid-unlock flows, with the main looper's clock advanced by hand so
 * delayed work can be timed exactly. openCheckoutFromTheLimit drives the app to its usage limit
 * and returns the BuyNowActivity the main screen starts from there. The first test checks that
 * this checkout holds back presses and writes the unlock to AppPrefs only after the success page
 * loads and seven seconds pass. The second checks that BuyActivity sends back presses into its
 * WebView's history and passes pause, resume and destroy on to the WebView.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * Runs every main-looper task that falls due within millis of fake time, so posted delays
     * elapse without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun openCheckoutFromTheLimit(): BuyNowActivity {
        val main = launchApp()
        runBlocking { main.publicFuns.canUsePaidFeature("answer_game") }
        // Three uses after the check above bring answer_game to its limit, so the tap below is
        // expected to start another activity rather than give an answer.
        repeat(3) { main.publicFuns.incrementFeatureUse("answer_game") }
        main.tap(R.id.b1, R.id.bquestion)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Builds the intent the main screen started into a BuyNowActivity and takes it through
        // create, start and resume.
        return Robolectric.buildActivity(BuyNowActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun WebView.finishLoading(url: String) {
        loadUrl(url)
        // Fires the WebViewClient's page-start and page-finish callbacks for url as a real load
        // would, which is what the checkout reacts to.
        shadowOf(this).performSuccessfulPageLoadClientCallbacks()
    }

    @Test
    fun checkoutHoldsBackAndUnlocksOnlyOnTheSuccessPage() {
        val checkout = openCheckoutFromTheLimit()
        val web = checkout.findViewById<WebView>(R.id.webview)
        assertEquals("https://www.store.example/checkout.html", shadowOf(web).lastLoadedUrl)
        checkout.onBackPressedDispatcher.onBackPressed()
        assertEquals("Purchase is required to proceed.", ShadowToast.getTextOfLatestToast())
        assertFalse(checkout.isFinishing)

        val prefs = checkout.getSharedPreferences("AppPrefs", Activity.MODE_PRIVATE)
        web.finishLoading("https://www.store.example/cancel.html")
        idle(7000)
        assertFalse(prefs.getBoolean("featurePaid", false))
        assertFalse(checkout.isFinishing)

        web.finishLoading("https://www.store.example/success.html")
        // 6900 ms with no key and then 100 ms more with one pin the unlock delay to more than 6900
        // and at most 7000 ms after the success page.
        idle(6900)
        assertNull(prefs.getString("programKey", null))
        idle(100)
        assertTrue(prefs.getBoolean("featurePaid", false))
        // A matching key looks like 123-AB4-567: three digits, three digits or capitals, then
        // three digits.
        assertTrue(prefs.getString("programKey", null)!!.matches(Regex("\\d{3}-[0-9A-Z]{3}-\\d{3}")))
        assertEquals("Payment Successful! App Unlocked.", ShadowToast.getTextOfLatestToast())
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun vendorPageLoadsGoesBackInItsHistoryAndHandsTheLifecycleToTheWebView() {
        val controller = Robolectric.buildActivity(BuyActivity::class.java).setup()
        val vendor = controller.get()
        val web = vendor.webView
        assertEquals("https://www.vendor.example/AnimalCalculator.html", shadowOf(web).lastLoadedUrl)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Android I.D.: "))
        // With history to go back to, back moves the WebView back once and leaves the activity
        // open; once there is none, back finishes the activity.
        shadowOf(web).setCanGoBack(true)
        vendor.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(vendor.isFinishing)
        controller.pause()
        assertTrue(shadowOf(web).wasOnPauseCalled())
        controller.resume()
        assertTrue(shadowOf(web).wasOnResumeCalled())
        shadowOf(web).setCanGoBack(false)
        vendor.onBackPressedDispatcher.onBackPressed()
        assertTrue(vendor.isFinishing)
        controller.pause().stop().destroy()
        assertTrue(shadowOf(web).wasDestroyCalled())
    }
}
