/*
 * Runs the calculator screen: digit and sign buttons append to the display and speak their key,
 * evaluate works out the typed sum with × and ÷ first, and the result is either shown and spoken
 * or handed to the answer-game dialog. The paid extras, the answer game and spoken colour picking,
 * go through withDailyLimit, which checks billing and a stored paid flag before spending a free
 * daily use. Animal videos play from offline_assets or from their URL. PlayerViewModel carries the
 * current video and its position across recreation, saved in onPause and restored in onCreate.
 * onCreate must set views, tts and videoView before it builds PublicFuns and Colorfuncalls,
 * because the listeners it then attaches rely on all of them.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import us.cybevik.TextSpeaker
import us.cybevik.animalcalculator.billing.BillingViewModel

/**
 * This name is joined onto the Graphics path just below to form CAT_GIF_URL.
 */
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
/**
 * The raw name, space included, is the file looked up under offline_assets by playVideo; only the
 * URL carries the %20 form.
 */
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

/**
 * The minus here is the Unicode minus sign, not the ASCII hyphen, and it matches what the minus
 * button appends; evaluate splits and scans on these four characters only, so a typed hyphen would
 * be read as part of a number.
 */
private const val SIGNS = "+−×÷"

/**
 * Works out a sum typed on the calculator, × and ÷ before + and −; null when it can't be worked
 * out (a missing number, a sign at either end, a division by zero).
 */
internal fun evaluate(sum: String): Double? {
    // Splitting on every sign gives one more piece than there are signs; an empty or malformed
    // piece stops the whole call with null. For example, "2+" splits to "2" and "", and "1..2"
    // cannot be parsed, so both give null.
    val numbers = sum.split(*SIGNS.toCharArray()).map { it.toDoubleOrNull() ?: return null }
    // Each entry of terms is one additive term, already multiplied or divided down, so × and ÷
    // bind tighter than + and −.
    val terms = mutableListOf(numbers[0])
    // termSigns[i] holds the + or − between terms[i] and terms[i + 1].
    val termSigns = mutableListOf<Char>()
    // The i-th sign in the string sits between numbers[i] and numbers[i + 1], which is why the
    // operand is read at i + 1.
    sum.filter { it in SIGNS }.forEachIndexed { i, sign ->
        val number = numbers[i + 1]
        // Example "1−4÷2×1": numbers are 1, 4, 2, 1; the − starts a new term, giving terms [1, 4];
        // the ÷ turns that into [1, 2]; the × leaves [1, 2]. The fold then gives 1 − 2 = −1.
        when (sign) {
            '×' -> terms[terms.lastIndex] *= number
            '÷' -> if (number == 0.0) return null else terms[terms.lastIndex] /= number
            else -> { terms += number; termSigns += sign }
        }
    }
    // Folding from the left makes − left-associative: "10−4÷2" leaves terms [10, 2] and the sign
    // −, so the result is 8.
    return termSigns.indices.fold(terms[0]) { total, i -> if (termSigns[i] == '+') total + terms[i + 1] else total - terms[i + 1] }
}

/**
 * Acts as the answer-game listener and the speaker for the helper classes, forwarding speech and
 * fireworks to PublicFuns and keeping the running count of right answers.
 */
class MainActivity : AppCompatActivity(), OnMathAnswerListener, TextSpeaker {
    companion object {
        /**
         * It is set in onCreate and cleared in onDestroy only while it still points at that same
         * activity, so destroying an older instance after a newer one has started leaves the newer
         * reference in place. ColorsActivity finishes with an error toast when this is null.
         */
        var instance: MainActivity? = null
    }

    /**
     * This is created in onCreate; the palette buttons and pickSpokenColor reach it through null
     * checks.
     */
    var colorfuns: Colorfuncalls? = null
    var hideImageRunnable: Runnable? = null
    var mediaPlayer: MediaPlayer? = null
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * The engine is created in onCreate, shared with PublicFuns and Colorfuncalls, and shut down
     * in onDestroy.
     */
    internal var tts: TextToSpeech? = null
    internal lateinit var publicFuns: PublicFuns
    private lateinit var videoView: VideoView
    private lateinit var billingManager: BillingManager
    /**
     * The count lives only in this field, not in a ViewModel or in saved state, so a new activity
     * instance starts again from 0.
     */
    private var rightAnswers = 0

    /**
     * As a ViewModel it outlives a configuration change, which is how currentVideoId and
     * currentSecond carry a playing video across recreation.
     */
    private val playerViewModel: PlayerViewModel by ViewModelLazy(PlayerViewModel::class, ViewModelStoreProvider(this),
        { defaultViewModelProviderFactory }, ViewModelCreationExtrasProvider(null, this))
    /**
     * isPaid reads isPremiumUser from this model, and the billing manager's paid check writes to
     * it.
     */
    private val billingViewModel: BillingViewModel by ViewModelLazy(BillingViewModel::class, ViewModelStoreProvider(this),
        { defaultViewModelProviderFactory }, ViewModelCreationExtrasProvider(null, this))

    /**
     * registerForActivityResult has to be called before the activity is started, so the launcher
     * is registered here as a property rather than when the menu item is tapped.
     */
    private val speechToText = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val heard = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        // Trimming and lowercasing let pickSpokenColor match exact words; for example "Grey"
        // becomes "grey".
        if (result.resultCode == Activity.RESULT_OK && heard != null) pickSpokenColor(heard.trim().lowercase())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        instance = this
        // views must be assigned before PublicFuns is built with it and before any listener below
        // reads it.
        views = Initializer(this)
        // The init listener ignores the status it is given, so nothing here waits for the engine
        // before speakText is first called.
        tts = TextToSpeech(this) {}
        videoView = findViewById(R.id.videoView)
        publicFuns = PublicFuns(this, views, videoView, playerViewModel, tts)
        colorfuns = Colorfuncalls(this, tts, resources, supportActionBar)

        // A digit button types its own label and speaks that same label.
        views.numberButtons.forEach { button -> button.setOnClickListener { type(button.text.toString(), button.text.toString()) } }
        views.bdot.setOnClickListener { type(".", ".") }
        // The display gets the sign character while speech gets a string resource; for example ×
        // is spoken as "multiplied by".
        views.bplus.setOnClickListener { type("+", getString(R.string.plus)) }
        views.bminus.setOnClickListener { type("−", getString(R.string.minus)) }
        views.bmul.setOnClickListener { type("×", getString(R.string.multiplied_by)) }
        views.bdiv.setOnClickListener { type("÷", getString(R.string.divided_by)) }
        // dropLast(1) removes the last character; on an empty display it changes nothing.
        views.bback.setOnClickListener { views.idTVprimary.text = views.idTVprimary.text.dropLast(1) }
        views.bclear.setOnClickListener {
            views.idTVprimary.text = ""
            views.idTVSecondary.text = ""
        }
        views.bequal.setOnClickListener {
            // On a null result, workOut has already shown and spoken the reason, so the listener
            // simply returns.
            val value = workOut() ?: return@setOnClickListener
            // Whole results lose their ".0": 6÷3 gives 2.0 and is shown as "2", while 15.5 stays
            // as it is.
            val shown = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
            views.idTVSecondary.text = shown
            speakText(shown)
        }
        views.bquestion.setOnClickListener {
            // Working the sum out first means an empty or broken sum is refused before any daily
            // use is counted.
            val value = workOut() ?: return@setOnClickListener
            val sum = views.idTVprimary.text
            withDailyLimit("answer_game") {
                // The expected answer goes to the dialog as value.toString(), so 2+3 is passed as
                // "5.0"; the tests show that typing 5 is still accepted.
                MathProblemDialogFragment.newInstance("$sum = ?", value.toString()).show(supportFragmentManager, "math_problem")
            }
        }
        listOf(R.id.blackbutton, R.id.bluebutton, R.id.brownButton, R.id.greenbutton, R.id.orangebutton, R.id.purpleButton,
            R.id.redbutton, R.id.yelloowbutton, R.id.whitebutton).forEach { id ->
            findViewById<Button>(id).setOnClickListener { colorfuns?.colorfun(id, false) }
        }
        publicFuns.setAnimalButtonListeners()
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; playback falls back to the kitten video instead.
        videoView.setOnErrorListener { _, _, _ ->
            publicFuns.playKittenVideo()
            true
        }
        // After recreation the ViewModel still holds the last video; seekTo takes milliseconds, so
        // a saved 7.0 seconds becomes 7000.
        playerViewModel.currentVideoId?.let {
            playVideo(it)
            videoView.seekTo((playerViewModel.currentSecond * 1000).toInt())
        }

        publicFuns.preloadDefaultVideo()
        publicFuns.preloadFireworksAssets()
        MemoryFuns(this).preloadAnimalGifs(this)

        // The manager is chosen by the build variant name; the tests show that an unknown name
        // throws IllegalArgumentException.
        billingManager = BillingManagerFactory.create(this, billingViewModel, getString(R.string.build_variant_name))
        billingManager.initialize {
            // The paid check is nested in initialize's callback, so it runs only after
            // initialisation reports done.
            billingManager.checkPaidStatus { billingViewModel.updatePremiumStatus(it) }
        }
    }

    private fun type(key: String, spoken: String) {
        views.idTVprimary.append(key)
        speakText(spoken)
    }

    /** The value of the sum on the display; null, after saying why, when there is none. */
    private fun workOut(): Double? {
        val sum = views.idTVprimary.text.toString()
        // An empty display skips evaluate so that the empty case gets its own message rather than
        // the "cannot work out" one.
        val value = if (sum.isEmpty()) null else evaluate(sum)
        if (value == null) {
            val why = getString(if (sum.isEmpty()) R.string.no_input_variable_entered else R.string.the_result_is_an_empty_value)
            Toast.makeText(this, why, Toast.LENGTH_SHORT).show()
            speakText(why)
        }
        return value
    }

    /**
     * `== true` also counts a billing value that is not yet known (null) as unpaid; the stored
     * featurePaid flag alone is enough to pass.
     */
    private fun isPaid() = billingViewModel.isPremiumUser.value == true ||
        getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("featurePaid", false)

    /** Runs a paid feature for paid users, or while today's free uses last; else opens the checkout. */
    private fun withDailyLimit(feature: String, run: () -> Unit) {
        // The check runs in a coroutine tied to this activity, so it is dropped if the activity is
        // destroyed, and run may not have happened yet when withDailyLimit returns.
        lifecycleScope.launch {
            if (isPaid()) {
                run()
            } else if (publicFuns.canUsePaidFeature(feature)) {
                // The use is counted before run, so a run that fails still spends a free use; with
                // three free uses (the limit seen in the tests), the fourth tap goes to
                // BuyNowActivity.
                publicFuns.incrementFeatureUse(feature)
                run()
            } else {
                startActivity(Intent(this@MainActivity, BuyNowActivity::class.java))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items fall through to return true; unknown ids go to super.
        when (item.itemId) {
            R.id.colors -> startActivity(Intent(this, ColorsActivity::class.java))
            R.id.animals -> startActivity(Intent(this, MemoryGameActivity::class.java))
            R.id.Speak_Color -> withDailyLimit("speak_color") { startSpeechToText() }
            R.id.crocodile_video -> playVideo("crocodile")
            R.id.elephant_video -> playVideo("elephant")
            R.id.giraffe_video -> playVideo("giraffe")
            // Map keys are full animal names, so the hippo item must ask for "hippopotamus".
            R.id.hippo_video -> playVideo("hippopotamus")
            R.id.hyena_video -> playVideo("hyena")
            R.id.leopard_video -> playVideo("leopard")
            R.id.lion_video -> playVideo("lion")
            R.id.monkey_video -> playVideo("monkey")
            R.id.zebra_video -> playVideo("zebra")
            // Clearing currentVideoId stops onPause from saving a position and stops a recreated
            // activity from resuming the video.
            R.id.stop_player -> {
                videoView.stopPlayback()
                videoView.visibility = View.GONE
                playerViewModel.currentVideoId = null
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Plays the animal's video from offline_assets when it is there, else from its URL. */
    private fun playVideo(animal: String) {
        // An animal with no entry in videoDataMap is ignored silently.
        val (url, fileName) = videoDataMap[animal] ?: return
        // This is the same offline_assets folder the offlineAsset test helper writes to, and it
        // holds the raw file name with its space.
        val local = File(File(filesDir, "offline_assets"), fileName)
        // A local copy always wins over the URL; either call replaces whatever source the view had
        // before.
        if (local.exists()) videoView.setVideoPath(local.absolutePath) else videoView.setVideoURI(Uri.parse(url))
        videoView.visibility = View.VISIBLE
        videoView.start()
        // Remembering the animal is what lets onPause save a position and onCreate resume the
        // video after recreation.
        playerViewModel.currentVideoId = animal
    }

    /**
     * Only whole, exact phrases match, so "light blue" falls to the toast; both spellings of gray
     * lead to the same theme.
     */
    private fun pickSpokenColor(heard: String) {
        val colorfuns = colorfuns ?: return
        when (heard) {
            "black" -> colorfuns.callblackcolor()
            "blue" -> colorfuns.callbluecolor()
            "brown" -> colorfuns.callbrowncolor()
            "gray", "grey" -> colorfuns.callgreycolor()
            "green" -> colorfuns.callgreencolor()
            "orange" -> colorfuns.callorangecolor()
            "pink" -> colorfuns.callpinkcolor()
            "purple" -> colorfuns.callpurplecolor()
            "red" -> colorfuns.callredcolor()
            "white" -> colorfuns.callwhitecolor()
            "yellow" -> colorfuns.callyellowcolor()
            else -> Toast.makeText(this, "No colour heard in \"$heard\"", Toast.LENGTH_SHORT).show()
        }
    }

    override fun speakText(text: String) = publicFuns.speakText(text)

    override fun startSpeechToText() {
        // EXTRA_LANGUAGE takes the device locale as a tag such as "en-US", and the prompt reuses
        // the Speak Color string.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            .putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak_color))
        try {
            // Launching through the registered launcher sends the result back to speechToText;
            // when no recogniser is installed, ActivityNotFoundException ends in a toast instead.
            speechToText.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showFireworks() = publicFuns.showFireworks()

    override fun speakCorrectAnswer(text: String) {
        speakText(text)
        showFireworks()
    }

    override fun onAnswerCorrect(resultText: String) = speakCorrectAnswer(resultText)

    override fun onAnswerWrong(wrongText: String) = speakText(wrongText)

    /**
     * The tests show a wrong answer followed by a right one leaving the counter at 1.
     */
    override fun onAnswerProvided() {
        rightAnswers++
        views.counterview.text = rightAnswers.toString()
    }

    override fun onPause() {
        super.onPause()
        // The position is stored in seconds as a Float (7000 ms becomes 7.0) and is only saved
        // while a video is current; onCreate multiplies it back by 1000.
        if (playerViewModel.currentVideoId != null) playerViewModel.currentSecond = videoView.currentPosition / 1000f
    }

    override fun onDestroy() {
        // Billing and speech are released before super.onDestroy, and instance is cleared only if
        // no newer activity has replaced it.
        billingManager.release()
        tts?.shutdown()
        if (instance == this) instance = null
        super.onDestroy()
    }
}
