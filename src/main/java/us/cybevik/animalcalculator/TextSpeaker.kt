package us.cybevik.animalcalculator

/**
 * Something that can speak text aloud.
 */
interface TextSpeaker {
    /**
     * Speaks the provided text.
     *
     * @param text The string to be spoken.
     */
    fun speakText(text: String)
}
