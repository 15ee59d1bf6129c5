/*
 * Builds the BillingManager for a build flavor. It maps the flavor name to an implementation class
 * name, then creates that class by reflection through its (Context, BillingViewModel) constructor.
 * Any failure in lookup, construction or the cast is logged and rethrown as RuntimeException, so
 * callers get a manager or an exception, never null.
 */
package us.cybevik.animalcalculator

import android.content.Context
import android.util.Log

import us.cybevik.animalcalculator.billing.BillingViewModel

object BillingManagerFactory {
    private const val AMAZON_IAP_MANAGER_CLASS = "us.cybevik.animalcalculator.AmazonIapManager"
    private const val GOOGLE_PLAY_MANAGER_CLASS = "us.cybevik.animalcalculator.GooglePlayBillingManager"

    fun create(
        context: Context, viewModel: BillingViewModel, flavor: String
    ): BillingManager {
        // Only "googleplay" and "amazon" are accepted. Any other value throws
        // IllegalArgumentException here, before the try, so that exception reaches the caller
        // unwrapped.
        val className = when (flavor) {
            "googleplay" -> GOOGLE_PLAY_MANAGER_CLASS
            "amazon" -> AMAZON_IAP_MANAGER_CLASS
            else -> throw IllegalArgumentException("Unknown build flavor: $flavor")
        }
        // Loaded by name so only the implementation of the built flavor has to be present
        return try {
            Class.forName(className)
                .getConstructor(Context::class.java, BillingViewModel::class.java)
                .newInstance(context, viewModel) as BillingManager
        } catch (e: Exception) {
            Log.e("BillingFactory", "Failed to create BillingManager for flavor '$flavor'", e)
            throw RuntimeException("Could not initialize billing for flavor: $flavor", e)
        }
    }
}
