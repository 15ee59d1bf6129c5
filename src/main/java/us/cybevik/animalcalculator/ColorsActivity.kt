package us.cybevik.animalcalculator

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class ColorsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_colors)

        Log.d("ColorsActivity", "MainActivity.instance = ${MainActivity.instance}")
        Log.d("ColorsActivity", "colorfuns = ${MainActivity.instance?.colorfuns}")
        // The color changes are applied through MainActivity's Colorfuncalls,
        // so it must be initialized by the time ColorsActivity is launched.
        val colorfuns = MainActivity.instance?.colorfuns

        // Null when MainActivity has no instance or its colorfuns is unset; the screen then closes
        // with a toast instead of wiring any buttons.
        if (colorfuns == null) {
            Toast.makeText(this, "Error: Calculator setup incomplete. Cannot change color.", Toast.LENGTH_LONG).show()
            finish() // Close the activity if essential components are missing
            return
        }

        supportActionBar?.let {
            it.title = "Select a Color"
        }

        // Set up OnClickListener for all color buttons
        val colorButtonIds = listOf(
            R.id.blackbutton, R.id.bluebutton, R.id.brownButton, R.id.greenbutton,
            R.id.orangebutton, R.id.purpleButton, R.id.redbutton, R.id.yelloowbutton,
            R.id.whitebutton
        )

        // A button missing from this layout is skipped without error because of the safe call.
        colorButtonIds.forEach { buttonId ->
            findViewById<Button>(buttonId)?.setOnClickListener {
                // Delegate to Colorfuncalls for changing background color
                when (buttonId) {
                    R.id.blackbutton -> colorfuns.callblackcolor()
                    R.id.bluebutton -> colorfuns.callbluecolor()
                    R.id.brownButton -> colorfuns.callbrowncolor()
                    R.id.greenbutton -> colorfuns.callgreencolor()
                    R.id.orangebutton -> colorfuns.callorangecolor()
                    R.id.purpleButton -> colorfuns.callpurplecolor()
                    R.id.redbutton -> colorfuns.callredcolor()
                    R.id.yelloowbutton -> colorfuns.callyellowcolor()
                    R.id.whitebutton -> colorfuns.callwhitecolor()
                }
                // The call* methods are used directly rather than colorfun, so only this activity
                // finishes here, not con.
                finish() // Close the activity after color selection
            }
        }
    }
}
