/*
 * Declares a billing contract whose query and paid-status results arrive through Boolean
 * callbacks.
 */
package us.cybevik.animalcalculator

import android.app.Activity

interface BillingService {
    fun initialize(onReady: () -> Unit)
    fun startConnection()
    fun release()
    fun queryPremiumUpgrade(onResult: (Boolean) -> Unit)
    fun launchPurchaseFlow(activity: Activity)
    fun checkPaidStatus(callback: (Boolean) -> Unit)
}
