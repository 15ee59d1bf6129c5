/**
 * Declares a single operation that speaks the given string aloud.
 */
interface TextSpeaker {
    fun speakText(textToSpeak: String)
}
