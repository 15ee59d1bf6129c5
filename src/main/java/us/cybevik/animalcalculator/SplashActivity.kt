package us.cybevik.animalcalculator

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

    private val fileName = "intro.mp3"
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        lifecycleScope.launch {
            preloadIntro(this@SplashActivity)
        }
    }

    // Downloads the intro sound once into local storage, then plays it or skips to the main screen.
    private suspend fun preloadIntro(activity: SplashActivity) {
        val folder = File(filesDir, "offline_assets")
        if (!folder.exists()) folder.mkdirs()

        val remoteUrl = "https://assets.example/Sounds/$fileName"
        val localFile = File(folder, fileName)

        if (!localFile.exists()) {
            downloadFile(activity, remoteUrl, localFile)
        }

        withContext(Dispatchers.Main) {
            // An empty file counts as missing, so the splash screen moves straight on instead of
            // playing nothing.
            if (localFile.exists() && localFile.length() > 0) {
                playAudioAndNavigate(localFile)
            } else {
                navigateToMain()
            }
        }
    }

    private suspend fun downloadFile(context: Context, url: String, outputFile: File) {
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openStream()
                connection.use { input ->
                    FileOutputStream(outputFile).use { output ->
                        input.copyTo(output)
                    }
                }
                Log.d("DownloadManager", "Saved ${outputFile.name} to offline_assets")
            } catch (e: Exception) {
                Log.e("DownloadManager", "Failed: $url", e)
                // Removing a partial file matters because the existence check in preloadIntro
                // skips the download on later launches whenever the file is present.
                if (outputFile.exists()) outputFile.delete()
            }
        }
    }

    private fun playAudioAndNavigate(file: File) {
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(file.absolutePath)
                prepare()
                start()
                setOnCompletionListener { navigateToMain() }
            }
        } catch (e: Exception) {
            // Any failure while loading or starting playback still leads to the main screen, so
            // the splash never waits for a completion event that cannot come.
            Log.e("Splash", "Playback failed", e)
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        // This guard stops MainActivity from being started twice if navigation is requested again
        // after finish().
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
