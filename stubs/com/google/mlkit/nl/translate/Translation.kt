// Stand-in for ML Kit's on-device translation, which no registry here serves: only the members
// that the app calls. No language model is on this device, so only a translation into the source
// language itself succeeds; any other fails and the callers fall back to English.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object TranslateLanguage {
    const val ENGLISH = "en"
    private val languages = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa", "fi", "fr",
        "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk",
        "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl",
        "tr", "uk", "ur", "vi", "zh"
    )

    /** The language's code when it can be translated to, else null. */
    fun fromLanguageTag(languageTag: String): String? = languageTag.substringBefore('-').lowercase().takeIf { it in languages }
}

class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = TranslateLanguage.ENGLISH
        private var target = TranslateLanguage.ENGLISH
        fun setSourceLanguage(language: String) = apply { source = language }
        fun setTargetLanguage(language: String) = apply { target = language }
        fun build() = TranslatorOptions(source, target)
    }
}

class Translator internal constructor(private val options: TranslatorOptions) {
    private var closed = false

    /**
     * Returns an already-finished Task in every case, with no model download or background work,
     * unlike ML Kit, whose translation runs asynchronously on a downloaded model.
     */
    fun translate(text: String): Task<String> = when {
        closed -> Tasks.forException(IllegalStateException("Translator is closed"))
        options.sourceLanguage == options.targetLanguage -> Tasks.forResult(text)
        else -> Tasks.forException(IllegalStateException("No ${options.targetLanguage} model on this device"))
    }

    fun close() {
        closed = true
    }
}

object Translation {
    fun getClient(options: TranslatorOptions) = Translator(options)
}
