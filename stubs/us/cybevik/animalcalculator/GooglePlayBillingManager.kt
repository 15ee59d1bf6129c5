// Stand-in for the Google Play billing manager of the "googleplay" flavor: the Play billing
// service can't be had here. It answers unpaid, and its purchase flow completes no purchase; only
// a test's own call to ownPremiumForTest makes it answer paid.
package us.cybevik.animalcalculator

import android.app.Activity
import android.content.Context
import android.util.Log
import us.cybevik.animalcalculator.billing.BillingViewModel

class GooglePlayBillingManager(private val context: Context, private val viewModel: BillingViewModel) : BillingManager {
    companion object {
        private var premiumOwned = false

        fun ownPremiumForTest(owned: Boolean) {
            premiumOwned = owned
        }
    }

    private var connected = false

    override fun initialize(onReady: () -> Unit) {
        startConnection()
        onReady()
    }

    override fun startConnection() {
        connected = true
    }

    override fun queryPremiumUpgrade(onResult: (Boolean) -> Unit) = onResult(connected && premiumOwned)

    override fun checkPaidStatus(callback: (Boolean) -> Unit) = queryPremiumUpgrade(callback)

    override fun launchPurchaseFlow(activity: Activity) {
        Log.w("GooglePlayBilling", "No billing service on this device: no purchase made")
    }

    override fun release() {
        connected = false
    }
}
