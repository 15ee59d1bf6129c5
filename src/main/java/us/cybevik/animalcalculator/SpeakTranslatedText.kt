package us.cybevik.animalcalculator

import com.google.mlkit.nl.translate.Translator

import kotlinx.coroutines.delay

internal suspend fun MemoryGameActivity.speakTranslatedText(translatedText: String?, localTranslator: Translator) {
    // Speak the translated text after a short pause, then release the translator.
    delay(500)
    // translatedText must not be null; the !! throws otherwise.
    speakText(translatedText!!)
    localTranslator.close()
}
