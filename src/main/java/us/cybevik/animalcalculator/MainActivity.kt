package us.cybevik.animalcalculator

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

internal const val CAT_GIF_FILENAME = "cat_dance.gif"
/**
 * The GIF file name has no spaces, so it goes into the URL without encoding.
 */
internal const val CAT_GIF_URL = "https://www.media-host.example/Graphics/${CAT_GIF_FILENAME}"
private const val BASE_SOUND_URL = "https://www.media-host.example/Sounds/"
/**
 * Each sound URL is the base path plus a file name, so the base must end with a slash.
 */
private const val SOUND_CAT = "${BASE_SOUND_URL}cat_music.mp3"
private const val SOUND_CROC = "${BASE_SOUND_URL}crocodile_roar.mp3"
private const val SOUND_ELEPHANT = "${BASE_SOUND_URL}elephant_sound.mp3"
private const val SOUND_GIRAFFE = "${BASE_SOUND_URL}giraffe_snort.mp3"
private const val SOUND_HIPPO = "${BASE_SOUND_URL}hippo_sound.mp3"
private const val SOUND_HYENA = "${BASE_SOUND_URL}hyena_sound.mp3"
private const val SOUND_LEOPARD = "${BASE_SOUND_URL}leopard_sound.mp3"
private const val SOUND_LION = "${BASE_SOUND_URL}lion_roar.mp3"
private const val SOUND_MONKEY = "${BASE_SOUND_URL}monkey_talk.mp3"
private const val SOUND_ZEBRA = "${BASE_SOUND_URL}zebra_yell.mp3"

/* The spaces in the video file names are URL-encoded in the URLs:
    space -> %20
 */
private const val BASE_VIDEO_URL = "https://www.media-host.example/Videos/"
private const val VIDEO_CROC_FILENAME = "croc vid.mp4"
/**
 * This %20 form must be kept in step with the file name above by hand; nothing derives one from
 * the other.
 */
internal val VIDEO_CROC_URL = "${BASE_VIDEO_URL}croc%20vid.mp4"
private const val VIDEO_ELEPHANT_FILENAME = "elephant vid.mp4"
internal val VIDEO_ELEPHANT_URL = "${BASE_VIDEO_URL}elephant%20vid.mp4"
private const val VIDEO_GIRAFFE_FILENAME = "giraffe vid.mp4"
internal val VIDEO_GIRAFFE_URL = "${BASE_VIDEO_URL}giraffe%20vid.mp4"
private const val VIDEO_HIPPO_FILENAME = "hippo vid.mp4"
internal val VIDEO_HIPPO_URL = "${BASE_VIDEO_URL}hippo%20vid.mp4"
private const val VIDEO_HYENA_FILENAME = "hyena vid.mp4"
internal val VIDEO_HYENA_URL = "${BASE_VIDEO_URL}hyena%20vid.mp4"
private const val VIDEO_LEOPARD_FILENAME = "leopard vid.mp4"
internal val VIDEO_LEOPARD_URL = "${BASE_VIDEO_URL}leopard%20vid.mp4"
private const val VIDEO_LION_FILENAME = "lion vid.mp4"
internal val VIDEO_LION_URL = "${BASE_VIDEO_URL}lion%20vid.mp4"
private const val VIDEO_MONKEY_FILENAME = "monkey vid.mp4"
internal val VIDEO_MONKEY_URL = "${BASE_VIDEO_URL}monkey%20vid.mp4"
private const val VIDEO_ZEBRA_FILENAME = "zebra vid.mp4"
internal val VIDEO_ZEBRA_URL = "${BASE_VIDEO_URL}zebra%20vid.mp4"

/**
 * Each Pair is (URL, file name). Keys are full animal names, so "hippopotamus" and "crocodile"
 * must be used; any other key returns null.
 */
internal val videoDataMap: Map<String, Pair<String, String>> =
    mapOf(
        "crocodile" to Pair(VIDEO_CROC_URL, VIDEO_CROC_FILENAME),
        "elephant" to Pair(VIDEO_ELEPHANT_URL, VIDEO_ELEPHANT_FILENAME),
        "giraffe" to Pair(VIDEO_GIRAFFE_URL, VIDEO_GIRAFFE_FILENAME),
        "hippopotamus" to Pair(VIDEO_HIPPO_URL, VIDEO_HIPPO_FILENAME),
        "hyena" to Pair(VIDEO_HYENA_URL, VIDEO_HYENA_FILENAME),
        "leopard" to Pair(VIDEO_LEOPARD_URL, VIDEO_LEOPARD_FILENAME),
        "lion" to Pair(VIDEO_LION_URL, VIDEO_LION_FILENAME),
        "monkey" to Pair(VIDEO_MONKEY_URL, VIDEO_MONKEY_FILENAME),
        "zebra" to Pair(VIDEO_ZEBRA_URL, VIDEO_ZEBRA_FILENAME)
    )

class MainActivity : AppCompatActivity() {
    companion object {
        var instance: MainActivity? = null
    }

    var colorfuns: Colorfuncalls? = null
    var hideImageRunnable: Runnable? = null
    var mediaPlayer: MediaPlayer? = null
    val uiHandler = Handler(Looper.getMainLooper())
    private var tts: TextToSpeech? = null
    private lateinit var publicFuns: PublicFuns

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        instance = this
        views = Initializer(this)
        tts = TextToSpeech(this) {}
        val playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        publicFuns = PublicFuns(this, views, findViewById<VideoView>(R.id.videoView), playerViewModel, tts)
        colorfuns = Colorfuncalls(this, tts, resources, supportActionBar)
    }
}
