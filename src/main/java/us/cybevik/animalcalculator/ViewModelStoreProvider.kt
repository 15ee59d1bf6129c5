/*
 * Returns the activity's ViewModelStore on each call, scoping ViewModels to that activity.
 */
package us.cybevik.animalcalculator

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity): (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
