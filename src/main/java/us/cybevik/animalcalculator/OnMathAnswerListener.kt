/*
 * Callbacks that report an answer as correct with result text, as wrong with a message, or as
 * provided.
 */
package us.cybevik.animalcalculator

interface OnMathAnswerListener {
    fun onAnswerCorrect(resultText: String)
    fun onAnswerWrong(wrongText: String)
    fun onAnswerProvided()
}
