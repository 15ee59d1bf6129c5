/*
 * Launches the app the way its launcher does and prints the opened activity's class and action-bar
 * title, then walks the window's view tree depth-first, printing class, resource name and text for
 * each visible TextView, buttons included.
 */
package us.cybevik.animalcalculator

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: opens the app from its launcher and prints what the main screen shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val main = launchApp()
        println("${main.javaClass.simpleName} (${main.supportActionBar?.title}):")
        print(main.window.decorView)
    }

    private fun print(view: View) {
        // A hidden group is not entered, so nothing inside it prints.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("  ${view.javaClass.simpleName} ${idName(view)}'${view.text}'")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }

    /**
     * Views with no id set have a non-positive id and print no name.
     */
    private fun idName(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) + " " else ""
}
