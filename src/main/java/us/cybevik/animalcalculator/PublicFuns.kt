package us.cybevik.animalcalculator

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PublicFuns(
    private val context: Context,
    private val views: Initializer,
    private val videoView: VideoView,
    private val playerViewModel: PlayerViewModel,
    private val tts: TextToSpeech?
) {

    /**
     * Null whenever the context is not a MainActivity. Every member that reaches the host through
     * this then skips its work or returns early.
     */
    private val mainActivity: MainActivity? get() = context as? MainActivity

    // Constants and SharedPreferences keys
    companion object {
        const val BASE_SOUND_URL = "https://media.example/Sounds/"
        const val FIREWORKS_SOUND = "https://media.example/Sounds/fireworks.wav"
        const val FIREWORKS_GIF = "https://media.example/Graphics/Calc/fireworks.gif"
        const val FIREWORKS_VIDEO_URL = "https://media.example/Videos/fireworks.mp4"
        const val FIREWORKS_SOUND_URL = "https://media.example/Sounds/fireworks.wav"
        const val FIREWORKS_VIDEO_FILENAME = "fireworks.mp4"
        const val FIREWORKS_SOUND_FILENAME = "fireworks.wav"
        const val DEFAULT_VIDEO_URL = "https://media.example/Videos/kittens%20vid.mp4" // URL for default video
        const val DEFAULT_VIDEO_FILENAME = "kittens_vid.mp4"


        private const val PREF_ANSWER_GAME_COUNT = "answer_game_count"
        private const val PREF_SPEAK_COLOR_COUNT = "speak_color_count"
        private const val PREF_LAST_PLAY_DATE = "last_play_date"
        const val BASE_IMAGE_URL = "https://media.example/Graphics/Calc"
        const val ERROR_URL = "https://media.example/Graphics/Calc/image_error_placeholder.png"
    }
    val localSoundCache = mutableMapOf<String, String>() // Sound Cache
    val localImageCache = mutableMapOf<String, String>() // Image Cache

    /**
     * The preferences are loaded on first access, not when this object is built.
     */
    val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    // Delegates to the hosting MainActivity
    var hideImageRunnable: Runnable?
        get() = mainActivity?.hideImageRunnable
        set(value) {
            // Writes are dropped when there is no MainActivity host.
            mainActivity?.hideImageRunnable = value
        }

    /**
     * Plays the local kitten video if it exists; otherwise starts the
     * default video download and informs the user.
     */
    fun playKittenVideo() {
        // Set the path to look for the file in internal storage
        val cacheDir = File(context.filesDir, "offline_assets")
        // Ensure the directory exists when trying to read from it
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val localVideoFile = File(cacheDir, DEFAULT_VIDEO_FILENAME)

        // Plays the file that preloadDefaultVideo writes. When it is absent, the download is
        // started below.
        if (localVideoFile.exists()) {
            Toast.makeText(context, "Link not found, playing fallback.", Toast.LENGTH_SHORT).show()
            videoView.setVideoPath(localVideoFile.absolutePath)
            videoView.visibility = View.VISIBLE
            videoView.start()
        } else {
            // The local file is missing: start the file preload and inform the user.
            preloadDefaultVideo()
            Toast.makeText(context, "Default video is missing! Downloading now...", Toast.LENGTH_SHORT).show()
        }
    }

    // --- Feature Usage Limiter Functions for Results Screen ---
    /**
     * Checks if the feature has not exceeded its daily use limit (3 times).
     */
    suspend fun canUsePaidFeature(featureName: String?): Boolean {
        val currentDate = getNetworkDate()
        val savedDate = prefs.getString(PREF_LAST_PLAY_DATE, null)

        // Check if a new day has started (using network date)
        if (currentDate != null && savedDate != currentDate) {
            // New day detected, reset counts
            prefs.edit()
                .putInt(PREF_ANSWER_GAME_COUNT, 0)
                .putInt(PREF_SPEAK_COLOR_COUNT, 0)
                .putString(PREF_LAST_PLAY_DATE, currentDate)
                .apply()
        }

        val count = when (featureName) {
            "answer_game" -> prefs.getInt(PREF_ANSWER_GAME_COUNT, 0)
            "speak_color" -> prefs.getInt(PREF_SPEAK_COLOR_COUNT, 0)
            else -> 99 // Any other feature counts as over the limit
        }

        // Counts 0, 1 and 2 pass, so each feature allows three uses per day. Unknown names and
        // null map to 99 and are always refused.
        return count < 3
    }

    /**
     * Increments the counter for the given feature.
     */
    fun incrementFeatureUse(featureName: String) {
        // Names other than the two limited features return without writing, so no other key is
        // ever created.
        val key = when (featureName) {
            "answer_game" -> PREF_ANSWER_GAME_COUNT
            "speak_color" -> PREF_SPEAK_COLOR_COUNT
            else -> return // Only increment for limited features
        }
        // This reads and then writes, so two calls that overlap can both read the same count and
        // record only one use.
        val currentCount = prefs.getInt(key, 0)
        prefs.edit().putInt(key, currentCount + 1).apply()
    }

    /**
     * Fetches the current date from an internet time API.
     * @return The current date as a String ("yyyy-MM-dd"), or the device's date if the network request fails.
     */
    suspend fun getNetworkDate(): String? {
        // The HTTP read blocks, so it runs on the IO dispatcher. Both branches return a string.
        return withContext(Dispatchers.IO) {
            try {
                // Use a public API for time (e.g., worldtimeapi)
                val url = URL("http://worldtimeapi.org/api/ip")
                val jsonResponse = url.readText()
                val json = JSONObject(jsonResponse)
                // Extract the date portion from the datetime string
                json.getString("datetime").substring(0, 10)
            } catch (e: Exception) {
                e.printStackTrace()
                // Fallback: Use the device's date
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The device clock is the fallback if the request, the JSON parsing or the
                // substring fails.
                sdf.format(Date())
            }
        }
    }
    /**
     * Sets the number button text appearance to match the animal theme
     * by applying the animal's icon to the start drawable.
     * @param animalName The name of the animal, determining the theme drawable.
     */
    fun setNumberButtonTheme(animalName: String) {
        // 1. Resolve the Animal Name to the specific Drawable Resource ID (R.drawable.*)
        // -----------------------------------------------------------------
        val drawableResId: Int = when (animalName) {
            "monkey" -> R.drawable.monkey48
            "elephant" -> R.drawable.eleph48
            "lion" -> R.drawable.lion48
            "giraffe" -> R.drawable.giraffe50
            "leopard" -> R.drawable.leopard48
            "hippo" -> R.drawable.hippo48
            "hyena" -> R.drawable.hyena48
            "zebra" -> R.drawable.zebra48
            "crocodile" -> R.drawable.crocodile48
            else -> {
                // Fallback for when no specific theme is found
                Toast.makeText(context, "Theme drawable missing", Toast.LENGTH_SHORT).show()
                // The method returns before any button is touched, so an unknown animal leaves the
                // current theme in place.
                Log.w("ButtonTheme", "No theme found for animal: '$animalName'.")
                return // Exit if no theme is found
            }
        }

        // 2. Map all buttons to update
        // -----------------------------------------------------------------
        val allNumButtons = listOf(
            views.b0, views.b1, views.b2, views.b3, views.b4,
            views.b5, views.b6, views.b7, views.b8, views.b9
        )

        // 3. Apply and Configure each button
        // -----------------------------------------------------------------
        for ((index, btn) in allNumButtons.withIndex()) {
            // A missing button is skipped so the rest are still themed.
            if (btn == null) {
                Log.e("ButtonTheme", "Button b$index is null or missing from layout.")
                continue
            }

            // --- a. Apply the Drawable and Ensure Bounds are Set ---
            val drawable = ContextCompat.getDrawable(context, drawableResId)

            if (drawable != null) {
                // Set drawable bounds to its intrinsic size
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                // Set the drawable to the start (left in LTR, right in RTL) compound drawable slot
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

                // --- b. Set Space Between Icon and Text (24px) ---
                // Padding is given in pixels
                val paddingPx = 24
                // The value is in raw pixels, not dp, so the visible gap shrinks on denser
                // screens.
                btn.compoundDrawablePadding = paddingPx

                // --- c. Keep the drawable's own colors ---
                btn.compoundDrawableTintList = null
            }

            // --- d. Left-Align the Icon and Text ---
            // Sets the gravity to align the content (icon+text) at the start, vertically centered
            btn.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            // Sets the horizontal text alignment to start (left for LTR)
            btn.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            // --- e. Fix Vertical Alignment Issue ---
            btn.includeFontPadding = false         // Removes extra space added around text internally.
        }
    }
    /**
     * Ensures the default video is fully downloaded locally for reliable playback.
     * Does nothing if the file is already cached.
     */
    fun preloadDefaultVideo() {
        // Without a MainActivity host there is no lifecycle scope, so nothing is downloaded.
        val activity = mainActivity ?: return
        val cacheDir = File(activity.filesDir, "offline_assets")
        // Creating the directory first lets FileOutputStream open a file inside it.
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The local name uses an underscore, while the remote URL encodes a space as %20.
        val localVideoFile = File(cacheDir, DEFAULT_VIDEO_FILENAME)

        val partFile = File(cacheDir, "$DEFAULT_VIDEO_FILENAME.part")

        // If the file already exists, we are done.
        if (localVideoFile.exists()) return

        // Launch the entire download operation on the IO dispatcher.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 1. UI Cue for Download
                activity.runOnUiThread {  }

                // 2. Execute Download into a part file, renamed only once it is complete
                URL(DEFAULT_VIDEO_URL).openStream().use { input ->
                    FileOutputStream(partFile).use { output ->
                        input.copyTo(output)
                    }
                }
                partFile.renameTo(localVideoFile)

                // 3. Success Cue
                activity.runOnUiThread {  }

            } catch (e: Exception) {
                // 4. Error Handling: remove any partial file
                activity.runOnUiThread { Toast.makeText(context, "Error: Could not download video.", Toast.LENGTH_LONG).show() }
                // The partial file is removed; the exists() check above sees only complete
                // downloads, so a later call retries.
                if (partFile.exists()) partFile.delete()
            }
        }
    }

    /**
     * Plays bird sound and then speaks the text using TTS.
     */
    fun playBirdSoundAndSpeak(textToSpeak: String) {
        try {
            val b1Text = views.b1.tag as? String ?: ""

            val birdFile = when (b1Text) {
                "duck" -> "duck.mp3"
                "owl" -> "owl.mp3"
                "parrot" -> "parrot.mp3"
                "pigeon" -> "pigeon.mp3"
                "toucan" -> "toucan.mp3"
                "peacock" -> "peacock.mp3"
                "hummingbird" -> "hummingbird.mp3"
                "cardinal" -> "cardinal.mp3"
                "flamingo" -> "flamingo.mp3"
                else -> null
            }

            if (birdFile == null) {
                speakText(textToSpeak)
                return
            }

            val internalDir = File(context.filesDir, "offline_assets")
            val soundFile = File(internalDir, birdFile)

            if (!soundFile.exists()) {
                Log.e("BirdSound", "Missing sound file: ${soundFile.absolutePath}")
                speakText(textToSpeak)
                return
            }

            // Releasing the previous player first stops two sounds from overlapping. The host's
            // mediaPlayer field tracks only the newest player.
            mainActivity?.mediaPlayer?.release()

            val player = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(soundFile.absolutePath)

                setOnPreparedListener {
                    start()
                }
                setOnCompletionListener {
                    speakText(textToSpeak)
                    release()
                    // The field is cleared only if it still points at this player, so a newer
                    // player started meanwhile is kept.
                    if (mainActivity?.mediaPlayer == this) mainActivity?.mediaPlayer = null
                }
                // Returning true keeps MediaPlayer from also calling the completion listener,
                // which would otherwise speak the text a second time.
                setOnErrorListener { _, what, extra ->
                    Log.e("BirdSound", "MediaPlayer error: what=$what, extra=$extra")
                    speakText(textToSpeak)
                    release()
                    true // Error handled
                }
                // Preparing asynchronously keeps the caller's thread free. Playback starts only in
                // the prepared listener.
                prepareAsync()
            }
            mainActivity?.mediaPlayer = player
        } catch (e: Exception) {
            e.printStackTrace()
            speakText(textToSpeak)
        }
    }

    /**
     * Preloads the fireworks video and sound assets into the device's local cache.
     */
    fun preloadFireworksAssets() {
        // Use lifecycleScope from mainActivity for coroutine safety
        val scope = mainActivity?.lifecycleScope ?: return

        scope.launch(Dispatchers.IO) {
            val assetsToDownload = mapOf(
                FIREWORKS_VIDEO_URL to FIREWORKS_VIDEO_FILENAME,
                FIREWORKS_SOUND_URL to FIREWORKS_SOUND_FILENAME
            )
            val cacheDir = File(context.filesDir, "offline_assets")

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // Each asset is tried on its own, so a failed video download still lets the sound
            // download run. Files already present are skipped.
            assetsToDownload.forEach { (url, filename) ->
                val localFile = File(cacheDir, filename)
                val partFile = File(cacheDir, "$filename.part")
                if (!localFile.exists()) {
                    try {
                        URL(url).openStream().use { input ->
                            FileOutputStream(partFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                        partFile.renameTo(localFile)
                        Log.d("Preload", "Successfully downloaded and cached: $filename")
                    } catch (e: Exception) {
                        Log.e("Preload", "Failed to download $filename: ${e.message}")
                        partFile.delete()
                    }
                }
            }
        }
    }

    /**
     * Plays a sound from a URL asynchronously using MediaPlayer.
     */
    fun playSoundFromUrl(soundUrl: String) {
        // lifecycleScope runs on the main dispatcher, so the Toast in the catch block is shown
        // from the UI thread.
        mainActivity?.lifecycleScope?.launch {
            try {
                mainActivity?.mediaPlayer?.release()

                val mp = MediaPlayer().apply {
                    setDataSource(soundUrl)
                    prepareAsync()
                }

                mp.setOnPreparedListener { it.start() }
                mp.setOnCompletionListener { it.release(); if (mainActivity?.mediaPlayer == it) mainActivity?.mediaPlayer = null }
                mainActivity?.mediaPlayer = mp
            } catch (e: Exception) {
                Toast.makeText(context, "Error playing sound: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Plays the local animal sound, and after completion, speaks the given text.
     *
     * @param textToSpeak The text that will be spoken by the TTS engine.
     */
    fun playAnimalSoundAndSpeak(textToSpeak: String) {
        try {
            // Get the animal name from the hidden tag view
            val animalNameView = views.b1
            val animalName = animalNameView.tag as? String ?: ""

            val soundFile: String? = when (animalName) {
                "monkey" -> "monkey_talk.mp3"
                "elephant" -> "elephant_sound.mp3"
                "lion" -> "lion_roar.mp3"
                "giraffe" -> "giraffe_snort.mp3"
                "leopard" -> "leopard_sound.mp3"
                "hippo" -> "hippo_sound.mp3"
                "hyena" -> "hyena_sound.mp3"
                "zebra" -> "zebra_yell.mp3"
                "crocodile" -> "crocodile_roar.mp3"
                else -> null
            }

            if (soundFile == null) {
                speakText(textToSpeak) // Speak the default/passed text
                return
            }

            val localDirectory = File(context.filesDir, "offline_assets")

            // Priority to the correct file name, then "<animal>.mp3"
            val correctFile = File(localDirectory, soundFile)
            // Falls back to "<animal>.mp3", for example "lion.mp3", when the specific name such as
            // "lion_roar.mp3" is absent.
            val potentialCollisionFile = File(localDirectory, "$animalName.mp3")

            val finalSoundFile = when {
                correctFile.exists() -> correctFile
                potentialCollisionFile.exists() -> potentialCollisionFile
                else -> null
            }

            if (finalSoundFile == null) {
                Log.e("AnimalSound", "Missing sound file. Tried: ${correctFile.name} and ${potentialCollisionFile.name}")
                speakText(textToSpeak)
                return
            }

            // The player started by showAnimatedAnimalFromTag is released first, so the sound
            // plays once.
            mainActivity?.mediaPlayer?.release()

            val mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(finalSoundFile.absolutePath)

                // 1. Start the sound when prepared
                setOnPreparedListener { start() }

                // 2. Speak the text when the sound completes
                setOnCompletionListener { mp ->
                    speakText(textToSpeak)
                    mp.release()
                    if (mainActivity?.mediaPlayer == mp) mainActivity?.mediaPlayer = null
                }

                // 3. Fallback on error (Also speaks the passed-in string)
                setOnErrorListener { mp, what, extra ->
                    speakText(textToSpeak)
                    mp.release()
                    true
                }

                prepareAsync()
            }
            mainActivity?.mediaPlayer = mediaPlayer

        } catch (e: Exception) {
            Log.e("AnimalSound", "Exception: ${e.message}")
            speakText(textToSpeak)
        }
    }

    /**
     * Displays the animated GIF for the animal stored in views.b1,
     * and plays its sound.
     */
    fun showAnimatedAnimalFromTag(): Runnable {
        // 1. Nothing to do without the hosting MainActivity
        val activityContext = mainActivity ?: return Runnable {}
        // 2. Safely read animal name from the tag (using safe as? String cast)
        val b1Text = views.b1.tag as? String ?: ""
        val localDirectory = File(activityContext.filesDir, "offline_assets")

        // 3. Pre-fetch handler and view
        val mainHandler = activityContext.uiHandler
        val imageview = views.fullscreen_animal_imageview

        // 4. Map animal names to their image and sound files
        val (imageFile, soundFile) = when (b1Text) {
            "monkey" -> "monkeyjump.gif" to "monkey_talk.mp3"
            "elephant" -> "elephanani.gif" to "elephant_sound.mp3"
            "lion" -> "lionanifull.gif" to "lion_roar.mp3"
            "giraffe" -> "girafani.gif" to "giraffe_snort.mp3"
            "leopard" -> "leopardanim.gif" to "leopard_sound.mp3"
            "hippo" -> "hipposwim.gif" to "hippo_sound.mp3"
            "hyena" -> "hyenalaugh.gif" to "hyena_sound.mp3"
            "zebra" -> "zebra460.gif" to "zebra_yell.mp3"
            "crocodile" -> "crocwave.gif" to "crocodile_roar.mp3"
            else -> return Runnable {} // Return a no-op runnable if no match
        }

        try {
            // 1. Play sound from local storage
            val localSoundFile = File(localDirectory, soundFile)
            when {
                localSoundFile.exists() -> {
                    activityContext.mediaPlayer?.release()
                    activityContext.mediaPlayer = MediaPlayer().apply {
                        setDataSource(localSoundFile.absolutePath)
                        // This prepares synchronously on the calling thread, which is acceptable
                        // because the source is a local file.
                        prepare()
                        start()
                    }
                }
                else -> {
                    Log.e("AnimalSound", "Sound file not found: ${localSoundFile.absolutePath}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 2. Load GIF into fullscreen ImageView (local file first, remote otherwise)
        val localImageFile = File(localDirectory, imageFile)
        val activityRunnable = activityContext.hideImageRunnable

        // Cancelling the earlier hide timer stops a previous 4-second countdown from hiding this
        // new GIF early.
        activityRunnable?.let { mainHandler.removeCallbacks(it) }

        imageview.visibility = View.VISIBLE
        imageview.bringToFront()

        Glide.with(context)
            .asGif()
            .load(if (localImageFile.exists()) localImageFile else "https://media.example/Graphics/Animal%20Gifs/$imageFile")
            .error(R.drawable.image_error_placeholder)
            .into(imageview)

        // 3. Create and schedule runnable to hide GIF after 4 seconds
        val newHideRunnable = Runnable {
            imageview.visibility = View.GONE
        }
        // The GIF is hidden 4000 ms (4 seconds) after it is shown. The runnable is stored on the
        // host so the next call can cancel it.
        mainHandler.postDelayed(newHideRunnable, 4000)

        activityContext.hideImageRunnable = newHideRunnable

        return newHideRunnable // 4. Return the runnable for the caller
    }

    /**
     * Assigns all animal buttons' click listeners to show animated animals.
     */
    fun setAnimalButtonListeners() {
        val animalMap = mapOf(
            views.croc to "crocodile",
            views.elephant to "elephant",
            views.giraffe to "giraffe",
            views.hippo to "hippo",
            views.hyena to "hyena",
            views.leopard to "leopard",
            views.lion to "lion",
            views.monkey to "monkey",
            views.zebra to "zebra"
        )

        animalMap.forEach { (button, animalName) ->
            button.setOnClickListener {
                // The tag must be set before the calls below, because showAnimatedAnimalFromTag
                // and playAnimalSoundAndSpeak read the animal name from views.b1.tag.
                views.b1.tag = animalName
                showAnimatedAnimalFromTag() // Reads views.b1.tag for the image and sound
                setNumberButtonTheme(animalName)
                // A single space is spoken after the sound. With QUEUE_FLUSH it also cuts off any
                // speech still queued.
                playAnimalSoundAndSpeak( " " ) // Speaks " " only after the sound

            }
        }
    }

    fun showFireworks() {
        // Use the lifecycleScope of the hosting Activity
        val scope = mainActivity?.lifecycleScope ?: return

        scope.launch {
            try {
                // The sound is launched in its own coroutine and does not block; the GIF loads
                // alongside it.
                playSoundFromUrl(FIREWORKS_SOUND)

                val imageview = views.fullscreen_animal_imageview
                imageview.visibility = View.VISIBLE
                imageview.bringToFront()
                Glide.with(context)
                    .asGif()
                    .load(FIREWORKS_GIF)
                    .error(R.drawable.image_error_placeholder)
                    .into(imageview)

                // The GIF stays up 5000 ms. INVISIBLE hides it but keeps its place in the layout,
                // unlike the GONE used in showAnimatedAnimalFromTag.
                delay(5000)
                imageview.visibility = View.INVISIBLE
            } catch (e: CancellationException) {
                println("Fireworks coroutine was cancelled.")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Speaks the given text using the TTS engine.
     */
    fun speakText(text: String) {
        // QUEUE_FLUSH drops any utterance still pending. With no engine nothing is spoken.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

}
