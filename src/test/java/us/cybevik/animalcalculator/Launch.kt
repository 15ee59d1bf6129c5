/*
 * Test helpers start the app through its real launcher path and drive Robolectric's main looper
 * until work on other threads shows up. launchMain sets up the manifest's launcher activity, waits
 * for the intent it starts, and builds MainActivity from that intent, returning the controller so
 * tests can recreate it. Both waiting helpers poll up to 1000 times with 10 ms sleeps, about 10
 * seconds, then fail.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Starts the app as the launcher does: the manifest's launcher activity, then the screen it opens. */
fun launchApp(): MainActivity = launchMain().get()

fun launchMain(): ActivityController<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    // The !! fails the test at once if the manifest declares no launcher activity.
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val first = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
    val next = awaitStarted(Robolectric.buildActivity(first, launcher).setup().get())
    // The controller is returned so tests can call recreate and the other lifecycle steps.
    return Robolectric.buildActivity(MainActivity::class.java, next).setup()
}

/** Runs the main looper until the activity starts another one (its downloads run on other threads). */
fun awaitStarted(activity: Activity): Intent {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let {
            // This also pops the for-result queue, so its head is not left over for later peeks.
            shadowOf(activity).nextStartedActivityForResult
            return it
        }
        Thread.sleep(10)
    }
    error("${activity.javaClass.simpleName} opened nothing")
}

/** Runs the main looper until the condition holds (work that waits on other threads included). */
fun idleUntil(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    error("timed out")
}

/** Taps the views with these ids, in order. */
fun Activity.tap(vararg ids: Int) = ids.forEach { findViewById<android.view.View>(it).performClick() }

/** Puts a local asset where the app keeps what it fetched. */
fun offlineAsset(name: String, bytes: ByteArray = byteArrayOf(1)): File {
    // Only the file's presence matters to playVideo's exists check, so one byte is enough.
    val folder = File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, "offline_assets")
    folder.mkdirs()
    return File(folder, name).apply { writeBytes(bytes) }
}
