package us.cybevik.animalcalculator

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import kotlin.jvm.internal.Ref
import us.cybevik.TextSpeaker

class MathProblemDialogFragment : DialogFragment() {

    private var listener: OnMathAnswerListener? = null
    internal var textSpeaker: TextSpeaker? = null


    companion object {
        private const val ARG_MATH_PROBLEM = "math_problem"
        private const val ARG_ANSWER = "answer"

        /**
         * Values go in the arguments Bundle so they are restored when the system recreates the
         * fragment.
         */
        fun newInstance(mathProblemText: String, answer: String): MathProblemDialogFragment {
            val fragment = MathProblemDialogFragment()
            val args = Bundle()
            args.putString(ARG_MATH_PROBLEM, mathProblemText)
            args.putString(ARG_ANSWER, answer)
            fragment.arguments = args
            return fragment
        }
    }

    // Called when the Fragment is attached to its parent context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check if the context implements the listener interface
        if (context is OnMathAnswerListener) {
            listener = context
        } else {
            Log.e(
                "MathProblemDialog",
                "$context must implement OnMathAnswerListener."
            )
        }
        // A missing answer listener is only logged, and answers then go unreported; a missing
        // TextSpeaker throws and stops the attach.
        if (context is TextSpeaker) {
            textSpeaker = context
        } else {
            throw RuntimeException("$context must implement TextSpeaker")
        }
    }

    // Release the listener and the speaker when the Fragment is detached
    override fun onDetach() {
        super.onDetach()
        // Dropping both references keeps the fragment from holding the activity after detach; the
        // watcher reads textSpeaker on each keystroke and then finds null.
        listener = null
        textSpeaker = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Retrieve the arguments we passed in newInstance
        val mathProblemText = arguments?.getString(ARG_MATH_PROBLEM)
        val answerString = arguments?.getString(ARG_ANSWER)

        val dialogView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.math_problem_dialog, null)

        val mathProblemTextView = dialogView.findViewById<TextView>(R.id.math_problem_text_view)
        val answerEditText = dialogView.findViewById<EditText>(R.id.answer_edit_text)

        // Set the OnEditorActionListener for the Enter key
        answerEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Get the AlertDialog instance and simulate a click on the "OK" button
                val dialog = dialog as? AlertDialog
                // The Done key follows the same path as tapping OK, including the answer check.
                dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
                true // Consume the event
            } else {
                false // Did not consume the event
            }
        }

        mathProblemTextView.text = mathProblemText
        answerEditText.setHint("Tap here")

        // Add a flag to track if the hint has been cleared
        val hintCleared = Ref.BooleanRef()
        // Set up the click listener
        answerEditText.setOnClickListener {
            // The flag lives in a BooleanRef so this listener and HintClearingWatcher share one
            // mutable value.
            if (!hintCleared.element) { // Check if we haven't already cleared the hint
                answerEditText.setHint("")
                hintCleared.element = true
            }
        }

        answerEditText.addTextChangedListener(HintClearingWatcher(answerEditText, hintCleared, this))

        val thatsRightString = resources.getString(R.string.Thats_right)
        val tryAgainString = resources.getString(R.string.Try_again)

        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.setView(dialogView)
            .setPositiveButton("OK") { dialog, which ->
                val userAnswer = answerEditText.text.toString()

                // Check if the answer is correct
                if (answerString == null) return@setPositiveButton
                // Strips a trailing ".0" so a whole-number answer matches either form: "12.0"
                // accepts "12" and "12.0"; "12.5" is left unchanged.
                val answerStringTrimmed = answerString.removeSuffix(".0")
                // Empty input always counts as wrong.
                if (userAnswer.isNotEmpty() && (userAnswer==answerString || userAnswer == answerStringTrimmed)) {
                    // Correct answer
                    val messageToSpeak = "$thatsRightString $answerStringTrimmed"
                    // Only a correct answer calls onAnswerProvided, and it comes after
                    // onAnswerCorrect.
                    listener?.onAnswerCorrect(messageToSpeak)
                    listener?.onAnswerProvided()
                    // React to the user providing the answer
                    Toast.makeText(
                        requireContext(),
                        "You got it",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Incorrect answer
                    listener?.onAnswerWrong(tryAgainString)
                    // React to the user providing the answer
                    Toast.makeText(
                        requireContext(),
                        "That's not it",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            .setNegativeButton("Cancel") { dialog, which ->
                dialog.cancel()
            }
            .create()

        // Sizing runs when the dialog is shown, by which point its window exists.
        dialog.setOnShowListener {
            // Get the display metrics to convert density-independent pixels (dp) to pixels (px)
            val displayMetrics = requireContext().resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            // Desired width: screen width minus padding on both sides
            val paddingInDp = 25
            // Example: 1080 px wide at density 2.625 gives 1080 - 131.25 = 948.75, truncated to
            // 948 px.
            val dialogWidth = (screenWidth - paddingInDp * 2 * displayMetrics.density).toInt()

            // Desired height: half of the screen height
            val dialogHeight = screenHeight / 2

            // Set the dialog window parameters when it's shown
            dialog.window?.setLayout(dialogWidth, dialogHeight)
        }

        return dialog
    }
}
