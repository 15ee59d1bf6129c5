/*
 * Supplies CreationExtras for a ViewModel lookup, using the given producer when present and
 * otherwise falling back to the activity's default extras.
 */
package us.cybevik.animalcalculator

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                                               private val activity: ComponentActivity): (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
