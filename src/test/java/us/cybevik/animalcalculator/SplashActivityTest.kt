/*
 * Robolectric tests of when the splash screen hands over to MainActivity. With no intro present,
 * the launch lands on MainActivity at once. With intro.mp3 present as an offline asset,
 * ShadowMediaPlayer is told it lasts 2000 ms, and the main-looper clock is advanced to show that
 * the hand-over waits for playback to end and that time spent stopped does not count.
 */
package us.cybevik.animalcalculator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun withNothingFetchedItOpensTheMainScreenAtOnce() {
        val main = launchApp()
        assertEquals(MainActivity::class.java, main.javaClass)
    }

    @Test
    fun aLocalIntroPlaysBeforeTheMainScreenOpens() {
        val intro = offlineAsset("intro.mp3")
        // MediaInfo(2000, 0) gives the file 2000 ms of playback and no preparation delay, so
        // playback ends at 2000 ms of fake time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intro.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(splash).nextStartedActivity)
        // 1000 + 1500 = 2500 ms passes the 2000 ms end, so MainActivity must have been started by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingDuringTheIntroPausesItAndComingBackGoesOn() {
        val intro = offlineAsset("intro.mp3")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intro.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        controller.pause().stop()
        // Five seconds would finish a running 2000 ms intro, so no start after them shows playback
        // is held while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        controller.restart().resume()
        // 1000 ms of intro remain after resuming, which these 1500 ms cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
