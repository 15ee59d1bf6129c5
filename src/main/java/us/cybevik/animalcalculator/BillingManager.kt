package us.cybevik.animalcalculator

import android.app.Activity

/**
 * Common billing interface implemented by GooglePlayBillingManager and AmazonIapManager.
 */
interface BillingManager {
    fun initialize(onReady: () -> Unit)
    fun startConnection()
    /**
     * Both queries hand their Boolean result to a callback instead of returning it.
     */
    fun queryPremiumUpgrade(onResult: (Boolean) -> Unit)
    fun checkPaidStatus(callback: (Boolean) -> Unit)
    fun launchPurchaseFlow(activity: Activity)
    fun release()
}
