package us.cybevik.animalcalculator

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * Reading views before any assignment throws; setAppBgAndItemsColor reassigns it from con on every
 * call.
 */
lateinit var views: Initializer

class Colorfuncalls(internal var con: Activity) {
    // List of all color button resources for easy iteration
    private val colorButtonRes = listOf(
        R.id.blackbutton,
        R.id.bluebutton,
        R.id.brownButton,
        R.id.greenbutton,
        R.id.orangebutton,
        R.id.purpleButton,
        R.id.redbutton,
        R.id.yelloowbutton,
        R.id.whitebutton
    )
    /**
     * Starts as the black button, the first entry of colorButtonRes.
     */
    internal var applBgrnd = colorButtonRes[0]

    /**
     * An id that is not one of the nine color buttons changes nothing, but con is still finished
     * when frmColorBtn is true.
     */
    internal fun colorfun(calls: Int, frmColorBtn: Boolean) {
        when (calls) {
            R.id.blackbutton -> callblackcolor()
            R.id.bluebutton -> callbluecolor()
            R.id.brownButton -> callbrowncolor()
            R.id.greenbutton -> callgreencolor()
            R.id.orangebutton -> callorangecolor()
            R.id.purpleButton -> callpurplecolor()
            R.id.redbutton -> callredcolor()
            R.id.yelloowbutton -> callyellowcolor()
            R.id.whitebutton -> callwhitecolor()
        }
        if (frmColorBtn && con is Activity) {
            con.finish()
        }
    }

    fun callorangecolor() {
        setAppBgAndItemsColor(R.id.orangebutton)
    }

    fun callgreencolor() {
        setAppBgAndItemsColor(R.id.greenbutton)
    }

    fun callbluecolor() {
        setAppBgAndItemsColor(R.id.bluebutton)
    }

    fun callyellowcolor() {
        setAppBgAndItemsColor(R.id.yelloowbutton)
    }

    fun callwhitecolor() {
        setAppBgAndItemsColor(R.id.whitebutton)
    }

    fun callblackcolor() {
        setAppBgAndItemsColor(R.id.blackbutton)
    }

    fun callredcolor() {
        setAppBgAndItemsColor(R.id.redbutton)
    }

    fun callpurplecolor() {
        setAppBgAndItemsColor(R.id.purpleButton)
    }

    fun callbrowncolor() {
        setAppBgAndItemsColor(R.id.brownButton)
    }

    // Applies the text color to the calculator's displays
    private fun setColorOnAllRootElem(color: Int) {
        // tvsec and tvMain look up the same ids as idTVSecondary and idTVprimary.
        listOf(views.tvMain, views.tvsec, views.input_tracker_textview, views.counterview)
            .forEach { it.setTextColor(color) }
    }

    // Applies the chosen color to the app background and items
    internal fun setAppBgAndItemsColor(buttonId: Int) {
        // con's layout must hold both the calculator views and every color button, or the lookups
        // here and below throw.
        views = Initializer(con)
        applBgrnd = buttonId
        val pickedButton = con.findViewById<View>(buttonId)

        // Set background of all other color selection buttons to transparent
        colorButtonRes.forEach {view_id ->
            if (view_id != applBgrnd) {
                con.findViewById<View>(view_id).background = ColorDrawable(Color.TRANSPARENT)
                // Runs once per unpicked button, so the image background always ends transparent.
                views.fullscreen_animal_imageview.background = ColorDrawable(Color.TRANSPARENT)
            }
        }

        // Null when the picked button has no background tint; every branch except black then
        // throws at bgColor!!.
        val bgColor = pickedButton.backgroundTintList?.defaultColor

        when (applBgrnd) {
            R.id.blackbutton -> {
                // Primary elements on BLACK background
                setColorOnAllRootElem(Color.WHITE)
                views.calculatorCardView.setCardBackgroundColor(Color.BLACK)
                // Only the black, white, yellow and orange branches set counterview's background;
                // the others leave the one from an earlier pick.
                views.counterview.setBackgroundColor(Color.BLACK)
            }

            R.id.whitebutton -> {
                // Primary elements on WHITE background
                setColorOnAllRootElem(Color.BLACK)
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                views.counterview.setBackgroundColor(Color.WHITE)
            }

            R.id.yelloowbutton -> {
                // Black text on YELLOW background

                setColorOnAllRootElem(Color.BLACK)

                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                views.counterview.setBackgroundColor(Color.BLACK)
                // Overrides the black text just set on counterview so it shows on its black
                // background.
                views.counterview.setTextColor(Color.WHITE)
            }

            R.id.orangebutton -> {
                // White text on ORANGE background

                setColorOnAllRootElem(Color.WHITE)

                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                views.counterview.setBackgroundColor(bgColor)
                views.counterview.setTextColor(Color.WHITE)
            }

            // counterview keeps whatever background an earlier pick gave it.
            R.id.bluebutton, R.id.greenbutton, R.id.purpleButton, R.id.redbutton -> {
                setColorOnAllRootElem(Color.WHITE)
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
            }

            R.id.brownButton -> {
                // Brown is dark, so use white text
                setColorOnAllRootElem(Color.WHITE)
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                // counterview text takes the brown tint itself, replacing the white set above.
                views.counterview.setTextColor(bgColor)
            }
        }
    }
}
