/*
 * Robolectric tests open the memory game from the main screen's menu and play it through its card
 * grid, checking tags, visibility, speech, toasts and the overlay while advancing the main
 * looper's clock. openJurassic goes on to the Jurassic screen through the memory game's menu and
 * returns its controller for lifecycle checks. breakOff runs a one-request local HTTP server that
 * sends part of a body and stops, so both download routines can be shown to leave no file under
 * the requested name. Top-level state such as cardsRemaining and the image name lists is read
 * directly.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.gridlayout.widget.GridLayout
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoryGameTest {
    /**
     * idleFor moves the looper clock forward, so delayed posts that fall within that time run
     * without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * This reads from whichever TextToSpeech instance was created last, which may belong to a
     * newer screen.
     */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText
    private fun Activity.cards() = findViewById<GridLayout>(R.id.memoryGameGrid).let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) as ImageButton } }
    private fun Activity.overlay() = findViewById<View>(R.id.fullscreen_animal_imageview).visibility
    /**
     * Grouping by tag and taking items 0 and 1 relies on each tag being on exactly two cards.
     */
    private fun Activity.pairs() = cards().groupBy { it.tag }.values.map { it[0] to it[1] }

    /**
     * The 600 ms idle lets the board finish its delayed setup before cards are read.
     */
    private fun openMemoryGame(): MemoryGameActivity {
        val main = launchApp()
        shadowOf(main).clickMenuItem(R.id.animals)
        val game = Robolectric.buildActivity(MemoryGameActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(600)
        return game
    }

    /**
     * The memory game shows its overlay first and, after 5 s, finishes and starts the Jurassic
     * screen; the controller is returned for lifecycle calls.
     */
    private fun openJurassic(): ActivityController<JurassicActivity> {
        val game = openMemoryGame()
        shadowOf(game).clickMenuItem(R.id.jurassic_vids)
        assertEquals(View.VISIBLE, game.overlay())
        idle(5000)
        assertTrue(game.isFinishing)
        return Robolectric.buildActivity(JurassicActivity::class.java, shadowOf(game).nextStartedActivity).setup()
    }

    /** Serves the start of a file, then breaks off; tells whether a file stood under [name] meanwhile or after. */
    private fun breakOff(folder: File, name: String, download: (String) -> Unit): Boolean = ServerSocket(0).use { server ->
        var meanwhile = false
        // The server reads the request up to its blank line, promises a chunk of 0x100 = 256 bytes
        // but sends only 4, then waits up to 200 × 10 ms for any file whose name starts with the
        // target.
        val serving = thread {
            server.accept().use { socket ->
                val request = socket.getInputStream().bufferedReader()
                while (!request.readLine().isNullOrEmpty()) continue
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\nhalf".toByteArray())
                var tries = 0
                while (folder.list().orEmpty().none { it.startsWith(name) } && tries++ < 200) Thread.sleep(10)
                // The result records whether the final name existed while the transfer was
                // stalled; closing the socket then breaks the download off.
                meanwhile = File(folder, name).exists()
            }
        }
        download("http://localhost:${server.localPort}/$name")
        serving.join()
        meanwhile || File(folder, name).exists()
    }

    /**
     * Every card tag, minus "72.png", is an animalGifUrls key or "wild". Each collection then
     * deals 20 cards, every tag exactly twice and drawn from that collection's names, and speaks
     * its title.
     */
    @Test
    fun everyCollectionFillsTwentyCardsInPairsAndSpeaksItsTitle() {
        val game = openMemoryGame()
        assertEquals(20, game.cards().size)
        assertTrue(game.cards().all { it.tag.toString().removeSuffix("72.png") in animalGifUrls.keys + "wild" })
        for ((item, title, names) in listOf(Triple(R.id.birds, "Birds", birdImageNames),
                Triple(R.id.colors, "Colors", colorImageNames), Triple(R.id.dinosaurs, "Dinosaurs", dinosaurImageNames),
                Triple(R.id.animals, "Wild Animals", null))) {
            shadowOf(game).clickMenuItem(item)
            idle(4000)
            val tags = game.cards().map { it.tag as String }
            assertEquals(20, tags.size)
            assertTrue(tags.groupBy { it }.values.all { it.size == 2 })
            names?.let { assertTrue(it.containsAll(tags)) }
            assertEquals("Opening the memory game $title", spoken())
        }
    }

    /**
     * A mismatched pair is shown and then hidden after 2.6 s without changing cardsRemaining.
     * Matched pairs turn invisible after 1.6 s; once 0 remain, a toast appears, the overlay goes
     * away after 5 s and shows again 1.1 s later.
     */
    @Test
    fun pairsHideAndCountDownWrongPairsTurnBackAndTheLastPairCelebrates() {
        val game = openMemoryGame()
        val first = game.cards()[0]
        val other = game.cards().first { it.tag != first.tag }
        first.performClick()
        other.performClick()
        assertNotNull(first.drawable)
        idle(2600)
        assertNull(first.drawable)
        assertEquals(20, cardsRemaining)

        for ((a, b) in game.pairs()) {
            a.performClick()
            b.performClick()
            idle(1600)
            assertEquals(View.INVISIBLE, b.visibility)
        }
        assertEquals(0, cardsRemaining)
        assertEquals("Amazing! You cleared the board!", ShadowToast.getTextOfLatestToast())
        idle(5000)
        assertEquals(View.GONE, game.overlay())
        idle(1100)
        assertEquals(View.VISIBLE, game.overlay())
    }

    /**
     * The first brush tap draws bitmap labels on every card; the second clears them with a toast.
     */
    @Test
    fun brushPaintsAndWipesTheHintLabels() {
        val game = openMemoryGame()
        shadowOf(game).clickMenuItem(R.id.action_brush)
        assertTrue(game.cards().all { it.drawable is BitmapDrawable })
        shadowOf(game).clickMenuItem(R.id.action_brush)
        assertTrue(game.cards().all { it.drawable == null })
        assertEquals("Hints removed.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * left is a memory game already destroyed before the timed one starts; the limit closes only
     * the live game, which is still open at 29 minutes and finishing by 31.
     */
    @Test
    @Config(instrumentedPackages = ["us.cybevik.animalcalculator"])
    fun theThirtyMinuteLimitClosesTheTask() {
        val left = Robolectric.buildActivity(MemoryGameActivity::class.java).setup().pause().stop().destroy()
        val game = openMemoryGame()
        idle(29 * 60 * 1000L)
        assertFalse(game.isFinishing)
        idle(2 * 60 * 1000L)
        assertTrue(ShadowToast.showedToast("Daily limit reached. Come back tomorrow or upgrade."))
        assertTrue(game.isFinishing)
        assertFalse(left.get().isFinishing)
    }

    /**
     * A bare file name is passed and offline_assets is watched, so both download routines resolve
     * the name there; neither may leave a file under that name.
     */
    @Test
    fun aDownloadThatBreaksOffLeavesNoFileUnderItsName() {
        val game = openMemoryGame()
        val folder = File(game.filesDir, "offline_assets")
        assertFalse(breakOff(folder, "cut.mp3") { url -> thread { MemoryFuns(game).downloadFile(game, url, File("cut.mp3")) }.join() })
        assertFalse(breakOff(folder, "cut.gif") { url -> runBlocking { game.downloadFile(url, File("cut.gif")) } })
    }

    /**
     * After each matched pair the overlay shows at 1.6 s, and 4 s later the spoken text equals the
     * string resource named by the tag minus "72.png".
     */
    @Test
    fun jurassicPairsTurnUpShowTheirGifSpeakTheirNameAndEndWithFireworks() {
        val jurassic = openJurassic().get()
        assertEquals(20, jurassic.cards().size)
        for ((a, b) in jurassic.pairs()) {
            a.performClick()
            b.performClick()
            idle(1600)
            assertEquals(View.VISIBLE, jurassic.overlay())
            idle(4000)
            assertEquals(jurassic.getString(jurassic.resources.getIdentifier((a.tag as String).removeSuffix("72.png"), "string", jurassic.packageName)), spoken())
        }
        assertEquals("You found all the Dinosaurs!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The speech instance is taken before any menu use so it is Jurassic's own. Restart deals 20
     * cards; choosing birds finishes the screen after 1.5 s and hands "birds" to a new memory
     * game, and destroying Jurassic shuts that instance down.
     */
    @Test
    fun jurassicMenuRestartsTheBoardOrHandsTheChosenGameToTheMemoryGame() {
        val controller = openJurassic()
        val jurassic = controller.get()
        val speech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(jurassic).clickMenuItem(R.id.jurassic_vids)
        assertEquals(20, jurassic.cards().size)
        shadowOf(jurassic).clickMenuItem(R.id.birds)
        idle(1500)
        assertTrue(jurassic.isFinishing)
        val intent = shadowOf(jurassic).nextStartedActivity
        assertEquals("birds", intent.getStringExtra("JUMP_TO_GAME"))
        val game = Robolectric.buildActivity(MemoryGameActivity::class.java, intent).setup().get()
        idle(600)
        assertTrue(birdImageNames.containsAll(game.cards().map { it.tag }))
        controller.pause().stop().destroy()
        assertTrue(shadowOf(speech).isShutdown)
    }
}
