/*
 * Keeps the answer field's hint in step with its text: a single typed character is spoken through
 * the fragment's textSpeaker, and an empty field gets its hint back with the shared flag reset.
 */
package us.cybevik.animalcalculator

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import kotlin.jvm.internal.Ref

internal class HintClearingWatcher(private val answerEditText: EditText,
                                   private val hintCleared: Ref.BooleanRef,
                                   private val fragment: MathProblemDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Speak each single character the user types
        if (before == 0 && count == 1) {
            val newlyAddedChar: String? = s?.get(start)?.toString()
            newlyAddedChar?.let {
                fragment.textSpeaker?.speakText(newlyAddedChar)
            }
        }
        // Resetting the shared flag lets the dialog's next tap clear the restored hint again.
        if (s.isNullOrEmpty()) {
            answerEditText.hint = "Tap here"
            hintCleared.element = false
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
