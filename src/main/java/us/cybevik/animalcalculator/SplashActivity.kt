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
            val partFile = File(outputFile.parentFile, "${outputFile.name}.part")
            try {
                val connection = URL(url).openStream()
                connection.use { input ->
                    FileOutputStream(partFile).use { output ->
                        input.copyTo(output)
                    }
                }
                partFile.renameTo(outputFile)
                Log.d("DownloadManager", "Saved ${outputFile.name} to offline_assets")
            } catch (e: Exception) {
                Log.e("DownloadManager", "Failed: $url", e)
                // The partial file is removed. The existence check in preloadIntro skips the
                // download on later launches whenever the file is present, so only a complete
                // download is renamed to it.
                if (partFile.exists()) partFile.delete()
            }
        }
    }

    private fun playAudioAndNavigate(file: File) {
        val player = MediaPlayer()
        try {
            mediaPlayer = player.apply {
                setDataSource(file.absolutePath)
                prepare()
                start()
                setOnCompletionListener { navigateToMain() }
            }
        } catch (e: Exception) {
            // Any failure while loading or starting playback still leads to the main screen, so
            // the splash never waits for a completion event that cannot come.
            Log.e("Splash", "Playback failed", e)
            player.release()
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

    // The intro pauses while the app is away and goes on when it returns, so its completion
    // still opens the main screen.
    override fun onStart() {
        super.onStart()
        mediaPlayer?.start()
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
