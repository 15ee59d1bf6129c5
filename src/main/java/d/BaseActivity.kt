package d

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Screen base whose p() hands out the registrar of back-press callbacks.
 */
open class BaseActivity : AppCompatActivity() {
    fun p() = BackCallbacks()

    inner class BackCallbacks {
        /** Registers the callback on this activity's OnBackPressedDispatcher for the owner's lifetime. */
        fun a(owner: LifecycleOwner, callback: OnBackPressedCallback) = onBackPressedDispatcher.addCallback(owner, callback)
    }
}
