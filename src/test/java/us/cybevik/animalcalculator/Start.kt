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
        print(main.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("$indent${view.javaClass.simpleName} ${main(view)}'${view.text}'")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), indent) }
    }

    private fun main(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) + " " else ""
}
