/*
 * Plays the memory game's sounds and animations and stores remote media in an offline_assets
 * folder under the app's files directory. downloadFile saves each download under its target's
 * name, while the playback methods read only that folder and do nothing, or log, when a file is
 * absent. The activity-specific methods reach the activity through a safe cast of the given
 * context, so they return early when the context is another type. At game end, checkGameCompletion
 * starts the intro sound, shows a toast and, six seconds later, hands over to showFireworks.
 */
package us.cybevik.animalcalculator

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class MemoryFuns(val context: Context) {
    private var pubfuns: PublicFuns? = null
    /**
     * Null unless the context is a MemoryGameActivity; showMatchedBirdAnimation, playMatchSound
     * and checkGameCompletion then return at once.
     */
    private val memoryGameActivity: MemoryGameActivity? = context as? MemoryGameActivity
    private val mainActivity: MainActivity? = context as? MainActivity
    private val jurassicActivity: JurassicActivity? = context as? JurassicActivity
    fun showMatchedBirdAnimation(birdName: String) {
        val activity = memoryGameActivity ?: return
        // A bird missing from birdGifUrls also ends the call quietly; only a missing file is
        // logged, and nothing here hides the view again or fetches the GIF.
        val fileName = birdGifUrls[birdName] ?: return
        // Point specifically to your "offline_assets" folder
        val file = File(activity.filesDir, "offline_assets/$fileName")
        if (file.exists()) {
            activity.fullscreen_animal_imageview.visibility = View.VISIBLE
            activity.fullscreen_animal_imageview.bringToFront()
            // Use Glide to load the local file and PLAY the GIF
            // .asGif() ensures the animation actually moves
            Glide.with(activity)
                .asGif()
                .load(file)
                .error(R.drawable.image_error_placeholder)
                .into(activity.fullscreen_animal_imageview)
        } else {
            Log.e("MemoryFuns", "Bird GIF not found: ${file.absolutePath}")
        }
    }
    fun MemoryGameActivity.downloadBirdSounds() {
        // The loop runs on the IO dispatcher and fetches one file at a time; stored files are
        // skipped, so a later call fetches only what earlier runs missed.
        lifecycleScope.launch(Dispatchers.IO) {
            val folder = File(filesDir, "offline_assets")
            if (!folder.exists()) folder.mkdirs()
            val baseUrl = "https://media.app-assets.example/Graphics/Bird%20Songs/"

            // Loop through your Bird Map and download all MP3s
            for ((_, fileName) in birdSoundUrls) {
                val targetFile = File(folder, fileName)
                if (!targetFile.exists()) {
                    downloadFile(baseUrl + fileName, targetFile)
                }
            }
        }
    }
    fun playMatchSound(itemName: String) {
        val activity = memoryGameActivity ?: return
        // Pick the sound file from whichever map knows this item
        val fileName = when {
            // Birds are checked first; a name in neither map falls back to a built name, so "owl"
            // becomes owl_sound.mp3.
            birdSoundUrls.contains(itemName) -> birdSoundUrls[itemName]
            dinosaurSoundUrls.contains(itemName) -> dinosaurSoundUrls[itemName]

            else -> "${itemName}_sound.mp3"
        }

        fileName?.let {
            // Look ONLY in the offline folder
            val file = File(activity.filesDir, "offline_assets/$it")

            if (file.exists()) {
                try {
                    // Releasing the previous player before replacing it keeps at most one match
                    // sound alive; MediaPlayer.create returns null when it cannot prepare the
                    // file, and the safe call then skips start.
                    activity.mediaPlayer?.release()
                    activity.mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(file))
                    activity.mediaPlayer?.start()
                } catch (e: Exception) {
                    Log.e("SoundError", "Match sound failed", e)
                }
            }
        }
    }
    fun checkGameCompletion(cardsRemaining: Int) {
        val activity = memoryGameActivity ?: return
        // Any count other than zero does nothing; the toast and the delayed fireworks are
        // scheduled at once, while the sound coroutine runs on its own.
        if (cardsRemaining == 0) {

            // Sound Logic: Plays intro.mp3 on Main thread
            activity.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    val soundFile = File(activity.filesDir, "offline_assets/intro.mp3")

                    if (!soundFile.exists()) {
                        // The download runs off the main thread; the second exists check tells
                        // whether it succeeded, since downloadFile logs failures instead of
                        // throwing.
                        withContext(Dispatchers.IO) {
                            downloadFile(activity, "https://media.app-assets.example/Sounds/intro.mp3", soundFile)
                        }
                    }

                    if (soundFile.exists()) {
                        MediaPlayer().apply {
                            try {
                                setDataSource(soundFile.absolutePath)
                                prepare()
                                // The player is only a local value, so it is released when
                                // playback completes, or here when it cannot be set up.
                                setOnCompletionListener { it.release() }
                                start()
                            } catch (e: Exception) {
                                release()
                                // Rethrowing hands the error to the outer catch, which logs it.
                                throw e
                            }
                        }
                    } else {
                        Log.e("MemoryFuns", "Failed to download or find intro.mp3")
                    }
                } catch (e: Exception) {
                    Log.e("MemoryFuns", "Sound playback failed", e)
                }
            }

            Toast.makeText(activity, "Amazing! You cleared the board!", Toast.LENGTH_LONG).show()
            // Try-Catch around the postDelayed coroutine call
            activity.window.decorView.postDelayed({
                try {
                    // showFireworks is an extension declared inside this class, so it needs the
                    // activity as receiver, which with supplies.
                    with(activity) {
                        showFireworks()
                    }
                } catch (e: Exception) {
                    Log.e("MemoryFuns", "Fireworks call failed", e)
                }
            }, 6000)
        }
    }
    fun downloadFile(context: Context, url: String, file: File) {
        val folder = File(context.filesDir, "offline_assets")
        if (!folder.exists()) folder.mkdirs()

        // Only the name of file is used, so the result always lands in offline_assets; a target of
        // intro.mp3 is written through intro.mp3.part and then renamed.
        val savedFile = File(folder, file.name)
        // The bytes go to a part file that is renamed only when complete, so a broken transfer
        // never stands at the name callers check.
        val partFile = File(folder, "${file.name}.part")
        try {
            URL(url).openStream().use { connection ->
                FileOutputStream(partFile).use { output ->
                    connection.copyTo(output)
                }
            }
            partFile.renameTo(savedFile)
            Log.d("DownloadManager", "Saved ${file.name} to offline_assets")
        } catch (e: Exception) {
            Log.e("DownloadManager", "Failed to download file from $url", e)
            // A failed transfer leaves no part file behind, so the next call starts from scratch.
            partFile.delete()
        }
    }
    fun preloadAnimalGifs(activity: MainActivity) {

        activity.lifecycleScope.launch(Dispatchers.IO) {
            val animals = listOf(
                "crocwave.gif", "elephanani.gif", "girafani.gif",
                "hipposwim.gif", "hyenalaugh.gif", "leopardanim.gif",
                "lionanifull.gif", "monkeyjump.gif", "zebra460.gif"
            )
            // Use the full path + "offline_assets"
            val rootFolder = File(activity.filesDir, "offline_assets")
            if (!rootFolder.exists()) rootFolder.mkdirs()

            // Downloads run one after another; an existing file counts as complete because only
            // finished downloads are renamed into place.
            animals.forEach { fileName ->
                // Only download files that are not stored yet
                val destinationFile = File(rootFolder, fileName)
                if (!destinationFile.exists()) {
                    val url = "https://media.app-assets.example/Graphics/Animal%20Gifs/$fileName"
                    downloadFile(activity, url, destinationFile)
                }
            }
        }
    }
    fun MemoryGameActivity.showFireworks() {
        // lifecycleScope ties the sequence to the activity; a cancellation during the delay lands
        // in the catch and skips hiding the view.
        lifecycleScope.launch {
            try {
                val soundFile = File(filesDir, "offline_assets/fireworks.wav")

                if (soundFile.exists()) {
                    MediaPlayer().apply {
                        try {
                            setDataSource(soundFile.absolutePath)
                            prepare()
                            setOnCompletionListener {
                                it.release()
                            }
                            start()
                            Log.d("MemoryFuns", "Playing downloaded fireworks.wav")
                        } catch (e: Exception) {
                            Log.e("MemoryFuns", "WAV playback failed", e)
                            // A setup failure releases the player but does not stop the animation
                            // below.
                            this.release()
                        }
                    }
                } else {
                    Log.w("MemoryFuns", "fireworks.wav missing from offline_assets")
                }

                // Visual Animation Logic
                fullscreen_animal_imageview.visibility = View.VISIBLE
                fullscreen_animal_imageview.bringToFront()

                val gifFile = File(filesDir, "offline_assets/fireworks.gif")
                // A stored fireworks.gif is preferred; otherwise Glide loads the remote URL and
                // shows the placeholder if that fails too.
                Glide.with(this@showFireworks)
                    .asGif()
                    .load(if (gifFile.exists()) gifFile else "https://media.app-assets.example/Graphics/Calc/fireworks.gif")
                    .error(R.drawable.image_error_placeholder)
                    .into(fullscreen_animal_imageview)

                // The view stays up for 6000 ms, then GONE removes it from layout.
                delay(6000)
                fullscreen_animal_imageview.visibility = View.GONE
            } catch (e: Exception) {
                Log.e("MemoryFuns", "Fireworks Sequence Failed", e)
            }
        }
    }
}
