/*
 * Declares hooks for speaking text, starting speech-to-text, showing fireworks and speaking a
 * correct answer.
 */
package us.cybevik

interface TextSpeaker {
    fun speakText(text: String)
    fun startSpeechToText()

    fun showFireworks()
    fun speakCorrectAnswer(text: String)
}
