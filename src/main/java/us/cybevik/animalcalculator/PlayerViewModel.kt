/*
 * Keeps the current video id and playback second in a ViewModel, so both survive configuration
 * changes.
 */
package us.cybevik.animalcalculator

import androidx.lifecycle.ViewModel

class PlayerViewModel : ViewModel() {
    var currentVideoId: String? = null
    var currentSecond: Float = 0f
}
