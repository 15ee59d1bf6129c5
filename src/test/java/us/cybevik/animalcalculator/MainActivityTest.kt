/*
 * Robolectric tests drive MainActivity through its own buttons and menu items, then check the
 * display, the last spoken text, toasts, themes, started activities and the video view. Work that
 * runs in withDailyLimit's coroutine or on download threads is awaited with idleUntil, and
 * lifecycle is exercised through the controller from launchMain. The daily-limit tests share the
 * real preferences and the static premium switch in GooglePlayBillingManager, so that switch is
 * reset in a finally block. evaluate is also tested directly, with the same Unicode signs the
 * buttons type.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import us.cybevik.animalcalculator.billing.BillingViewModel
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * This returns null until the activity's TextToSpeech has spoken something.
     */
    private fun MainActivity.spoken() = shadowOf(tts).lastSpokenText

    /**
     * 2+3×4.5 is 2 + 13.5 = 15.5. Four backs strip "4.5" and "×", leaving 2+3, and ÷2 makes 3.5.
     * After a clear, "=" gives the empty-input toast; 6÷0 speaks the cannot-work-out message;
     * swapping the 0 for 3 gives 2.0, shown as "2".
     */
    @Test
    fun calculatorTypesSpeaksAndWorksOutTheSum() {
        val main = launchApp()
        main.tap(R.id.b2, R.id.bplus, R.id.b3, R.id.bmul)
        assertEquals("multiplied by", main.spoken())
        main.tap(R.id.b4, R.id.bdot, R.id.b5, R.id.bequal)
        assertEquals("2+3×4.5", main.text(R.id.idTVprimary))
        assertEquals("15.5", main.text(R.id.idTVSecondary))
        assertEquals("15.5", main.spoken())
        main.tap(R.id.bback, R.id.bback, R.id.bback, R.id.bback, R.id.bdiv, R.id.b2, R.id.bequal)
        assertEquals("2+3÷2", main.text(R.id.idTVprimary))
        assertEquals("3.5", main.text(R.id.idTVSecondary))
        main.tap(R.id.bclear)
        assertEquals("", main.text(R.id.idTVprimary) + main.text(R.id.idTVSecondary))
        main.tap(R.id.bequal)
        assertEquals(main.getString(R.string.no_input_variable_entered), ShadowToast.getTextOfLatestToast())
        main.tap(R.id.b6, R.id.bdiv, R.id.b0, R.id.bequal)
        assertEquals(main.getString(R.string.the_result_is_an_empty_value), main.spoken())
        main.tap(R.id.bback, R.id.b3, R.id.bequal)
        assertEquals("2", main.text(R.id.idTVSecondary))
    }

    /**
     * The minus in these sums is the Unicode sign that evaluate splits on. 10−4÷2 works out as 10
     * − 2 = 8, and 1−4÷2×1 as 1 − 2 = −1.
     */
    @Test
    fun sumsKeepTheOrderOfOperationsAndRefuseWhatCantBeWorkedOut() {
        assertEquals(14.0, evaluate("2+3×4")!!, 0.0)
        assertEquals(8.0, evaluate("10−4÷2")!!, 0.0)
        assertEquals(-1.0, evaluate("1−4÷2×1")!!, 0.0)
        assertNull(evaluate("2+"))
        assertNull(evaluate("×3"))
        assertNull(evaluate("1÷0"))
        assertNull(evaluate("1..2"))
    }

    /**
     * The w400dp qualifier gives a narrow screen, and native graphics make the widths and measured
     * text real, so the check shows that themed digits with a start drawable still fit.
     */
    @Test
    @Config(qualifiers = "w400dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun animalButtonShowsItsGifPlaysItsSoundThenSpeaksAndThemesTheNumbers() {
        val sound = offlineAsset("crocodile_roar.mp3")
        // The media info gives a 1000 ms duration and no preparation delay for the local roar, so
        // its player can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val main = launchApp()
        val players = mutableListOf<MediaPlayer>()
        // The listener is set after launch, so only players created by the tap are counted.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        main.tap(R.id.croc)
        assertEquals("one sound at a time", 1, players.count { shadowOf(it).state != ShadowMediaPlayer.State.END })
        val overlay = main.findViewById<ImageView>(R.id.fullscreen_animal_imageview)
        assertEquals(View.VISIBLE, overlay.visibility)
        for (id in listOf(R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9)) {
            val digit = main.findViewById<TextView>(id)
            assertNotNull(digit.compoundDrawablesRelative[0])
            val room = digit.width - digit.compoundPaddingStart - digit.compoundPaddingEnd
            assertTrue("${digit.text} is cut off", digit.paint.measureText(digit.text.toString()) <= room)
        }
        // Nothing is spoken at the tap; after 1.5 s a single space has been spoken, and 3 s later
        // the overlay is gone.
        assertNull(main.spoken())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(" ", main.spoken())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(View.GONE, overlay.visibility)
    }

    /**
     * Each answer call opens the dialog through withDailyLimit, waits for it, types and confirms,
     * so two of the three free daily uses are spent. Typing alone is spoken back.
     */
    @Test
    fun answerGameAsksTheSumAndCountsRightAnswers() {
        val main = launchApp()
        fun answer(typed: String): AlertDialog {
            main.tap(R.id.bquestion)
            idleUntil { main.supportFragmentManager.findFragmentByTag("math_problem")?.isAdded == true }
            val dialog = (main.supportFragmentManager.findFragmentByTag("math_problem") as MathProblemDialogFragment).dialog as AlertDialog
            dialog.findViewById<EditText>(R.id.answer_edit_text)!!.setText(typed)
            assertEquals(typed, main.spoken())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        main.tap(R.id.b2, R.id.bplus, R.id.b3)
        val dialog = answer("4")
        assertEquals("2+3 = ?", dialog.findViewById<TextView>(R.id.math_problem_text_view)!!.text.toString())
        // A wrong answer of 4 for 2+3 is met with "Try again"; the right one speaks, shows the
        // fireworks overlay and brings the counter to 1.
        assertEquals("Try again", main.spoken())
        answer("5")
        assertEquals("That's right 5", main.spoken())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fullscreen_animal_imageview).visibility)
        assertEquals("1", main.text(R.id.counterview))
    }

    /**
     * Tapping red on the Colors screen recolours the very card held from the main screen and then
     * closes that screen. With instance null, a Colors screen started alone finishes at once with
     * an error toast.
     */
    @Test
    fun paletteAndColorsScreenThemeTheMainScreen() {
        val main = launchApp()
        main.tap(R.id.greenbutton)
        val card = main.findViewById<CardView>(R.id.calculatorCardView)
        assertEquals(main.getColor(R.color.green), card.cardBackgroundColor.defaultColor)
        assertEquals(main.getColor(R.color.green), (main.findViewById<View>(R.id.bck3).background as ColorDrawable).color)
        assertEquals("green", main.spoken())

        shadowOf(main).clickMenuItem(R.id.colors)
        val colors = Robolectric.buildActivity(ColorsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        colors.tap(R.id.redbutton)
        assertEquals(main.getColor(R.color.red), card.cardBackgroundColor.defaultColor)
        assertTrue(colors.isFinishing)

        MainActivity.instance = null
        val alone = Robolectric.buildActivity(ColorsActivity::class.java).setup().get()
        assertTrue(alone.isFinishing)
        assertEquals("Error: Calculator setup incomplete. Cannot change color.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The recogniser is started inside withDailyLimit's coroutine, hence the wait before the
     * request appears.
     */
    @Test
    fun aSpokenColorPicksItsTheme() {
        val main = launchApp()
        fun say(words: String) {
            shadowOf(main).clickMenuItem(R.id.Speak_Color)
            idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words)))
        }
        say("Grey")
        assertEquals(main.getColor(R.color.gray), (main.findViewById<View>(R.id.bck6).background as ColorDrawable).color)
        say("banana")
        assertEquals("No colour heard in \"banana\"", ShadowToast.getTextOfLatestToast())
        // An unmatched phrase leaves the gray theme from the previous call in place.
        assertEquals(main.getColor(R.color.gray), (main.findViewById<View>(R.id.bck6).background as ColorDrawable).color)
    }

    /**
     * The lion file exists locally, so its path is used; recreate restores both the path and the
     * 7000 ms position. The hippo has no local file and plays from its URL, and an error falls
     * back to the kitten file created just before.
     */
    @Test
    fun animalVideosPlayResumeAfterRotationAndStop() {
        val local = offlineAsset("lion vid.mp4")
        val controller = launchMain()
        shadowOf(controller.get()).clickMenuItem(R.id.lion_video)
        val video = controller.get().findViewById<VideoView>(R.id.videoView)
        assertEquals(local.absolutePath, shadowOf(video).videoPath)
        assertEquals(View.VISIBLE, video.visibility)
        video.seekTo(7000)

        controller.recreate()
        val main = controller.get()
        val resumed = main.findViewById<VideoView>(R.id.videoView)
        assertEquals(local.absolutePath, shadowOf(resumed).videoPath)
        assertEquals(7000, resumed.currentPosition)

        shadowOf(main).clickMenuItem(R.id.hippo_video)
        assertEquals(VIDEO_HIPPO_URL, shadowOf(resumed).videoURIString)
        val kitten = offlineAsset(PublicFuns.DEFAULT_VIDEO_FILENAME)
        shadowOf(resumed).onErrorListener.onError(null, 1, 0)
        assertEquals(kitten.absolutePath, shadowOf(resumed).videoPath)

        shadowOf(main).clickMenuItem(R.id.stop_player)
        assertEquals(View.GONE, resumed.visibility)
    }

    /**
     * The b1 tap gives a valid sum so workOut passes. Each dialog is dismissed so the next
     * idleUntil waits for a new one, and the fourth tap opens the checkout without any dialog.
     */
    @Test
    fun unpaidUsersGetThreeAnswerGamesADayThenTheCheckout() {
        val main = launchApp()
        main.tap(R.id.b1)
        repeat(3) {
            main.tap(R.id.bquestion)
            idleUntil { main.supportFragmentManager.findFragmentByTag("math_problem") != null }
            (main.supportFragmentManager.findFragmentByTag("math_problem") as MathProblemDialogFragment).dismissNow()
        }
        main.tap(R.id.bquestion)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(BuyNowActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(main.supportFragmentManager.findFragmentByTag("math_problem"))
    }

    /**
     * With ownPremiumForTest(true), four recorded uses still don't block speak_color; the finally
     * keeps that static switch from leaking into other tests. Afterwards the featurePaid
     * preference alone lets the answer game run, and commit writes it before the launch.
     */
    @Test
    fun paidUsersSkipTheLimit() {
        GooglePlayBillingManager.ownPremiumForTest(true)
        try {
            val main = launchApp()
            repeat(4) { main.publicFuns.incrementFeatureUse("speak_color") }
            shadowOf(main).clickMenuItem(R.id.Speak_Color)
            idleUntil { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(main).nextStartedActivity.action)
        } finally {
            GooglePlayBillingManager.ownPremiumForTest(false)
        }
        ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSharedPreferences("AppPrefs", Activity.MODE_PRIVATE).edit().putBoolean("featurePaid", true).commit()
        val main = launchApp()
        repeat(4) { main.publicFuns.incrementFeatureUse("answer_game") }
        main.tap(R.id.b1, R.id.bquestion)
        idleUntil { main.supportFragmentManager.findFragmentByTag("math_problem") != null }
    }

    /**
     * Three uses are allowed for each feature and counted separately, "videos" is refused even
     * before any use, and a last_play_date on a past day starts the counts again.
     */
    @Test
    fun dailyLimitCountsEachFeatureAndResetsOnANewDay() = runBlocking {
        val funs = launchApp().publicFuns
        assertTrue(funs.canUsePaidFeature("speak_color"))
        repeat(2) { funs.incrementFeatureUse("speak_color") }
        assertTrue(funs.canUsePaidFeature("speak_color"))
        funs.incrementFeatureUse("speak_color")
        assertFalse(funs.canUsePaidFeature("speak_color"))
        assertTrue(funs.canUsePaidFeature("answer_game"))
        assertFalse(funs.canUsePaidFeature("videos"))
        funs.prefs.edit().putString("last_play_date", "2000-01-01").commit()
        assertTrue(funs.canUsePaidFeature("speak_color"))
    }

    /**
     * IllegalArgumentException is itself a RuntimeException, so the amazon check only shows that
     * creation throws.
     */
    @Test
    fun billingFactoryRefusesAnUnknownFlavorAndAMissingManager() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val model = BillingViewModel(app)
        assertTrue(runCatching { BillingManagerFactory.create(app, model, "fdroid") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { BillingManagerFactory.create(app, model, "amazon") }.exceptionOrNull() is RuntimeException)
        assertTrue(BillingManagerFactory.create(app, model, "googleplay") is GooglePlayBillingManager)
    }
}
