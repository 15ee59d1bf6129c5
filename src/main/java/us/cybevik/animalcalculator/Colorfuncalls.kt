/*
 * Recolors the calculator screen for a chosen color. Each call*color method speaks the color name,
 * recolors the action bar, the seven background rows and the eighteen calculator keys, and sets
 * the main display's text color. Nine of them first call setAppBgAndItemsColor, which rebuilds the
 * shared top-level views from con, records the picked id and sets display text and card colors
 * from the picked button's tint. Because views is assigned there, it has to run before any views
 * access. callgreycolor and callpinkcolor skip it and depend on an earlier call having set views.
 * colorfun maps a button id to its method and can finish the activity afterwards.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.speech.tts.TextToSpeech
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * File-level holder of the calculator's views, shared with every reader of views.
 * setAppBgAndItemsColor assigns a fresh instance on every call. Reading it before any assignment
 * throws UninitializedPropertyAccessException.
 */
lateinit var views: Initializer

/**
 * Holds the activity, an optional TextToSpeech engine, resources and an optional action bar. A
 * null t1 or supportActionBar turns the speech or action-bar steps into no-ops through the safe
 * calls, while the view recoloring still runs.
 */
class Colorfuncalls(
    private val activityRef: AppCompatActivity,
    private val t1: TextToSpeech?,
    private val resources: Resources,
    private val supportActionBar: ActionBar?
) {
    /**
     * Activity used for finish() in colorfun and for the lookups in setAppBgAndItemsColor,
     * including the Initializer it builds. It starts as activityRef. The background rows in the
     * call*color methods are always fetched from activityRef, so the two sources differ only if
     * con is reassigned.
     */
    internal var con: Activity = activityRef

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
     * Id of the most recently picked color button, starting at the first list entry,
     * R.id.blackbutton. setAppBgAndItemsColor overwrites it before using it to decide which
     * selection buttons to clear and which branch of its when runs.
     */
    internal var applBgrnd = colorButtonRes[0]

    /**
     * Applies the color for a button id and, when frmColorBtn is true, finishes con afterwards. An
     * id outside the nine cases changes nothing but still finishes when frmColorBtn is set.
     * callgreycolor and callpinkcolor have no case here, so they cannot be reached through this
     * method.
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
        // The finish comes after the color method has returned, so all view changes are already
        // applied when con closes. With the default con, this finishes activityRef itself.
        if (frmColorBtn) {
            con.finish()
        }
    }


    private fun getResColor(colorId: Int): Int {
        return ContextCompat.getColor(activityRef, colorId)
    }

    /**
     * Black theme: rows and all eighteen keys get R.color.black with white text, and the action
     * bar gets its own hex color with a white title. Unlike the other themes, this method gathers
     * rows and keys into lists and loops over them.
     */
    fun callblackcolor() {
        // Must come first: it assigns views (a new Initializer over con) and applBgrnd. For black
        // it also sets the four display views to white and gives the card and counterview a
        // Color.BLACK background; everything below reads that fresh views.
        setAppBgAndItemsColor(R.id.blackbutton)

        views.apply {
            // tvMain ends white for this theme, the same text color setAppBgAndItemsColor gave
            // tvsec, input_tracker_textview and counterview.
            tvMain.setTextColor(resources.getColor(R.color.white))
        }


        // The seven LinearLayouts, bck0 and bck through bck6, are fetched on every call rather
        // than cached, so they reflect whatever layout activityRef holds at that moment.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        val appName = resources.getString(R.string.black)
        // QUEUE_FLUSH drops any utterance still queued or playing, so the new color name is heard
        // at once. This overload passes no params Bundle and no utterance id.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null, null)

        val appNamee = resources.getString(R.string.app_name)
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. That would
        // stop the method after the speech but before any row or key is recolored.
        val colorDrawable = ColorDrawable(Color.parseColor("#292D36"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        // Html.fromHtml turns the font tag into a styled span, so the app name is shown in that
        // color on the action bar; a null action bar skips both steps.
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFF'>$appNamee</font>")

        // Collects the seven rows so that one loop paints them with R.color.black.
        val allrows = listOf(bckvis, bckhori1, bckhori2, bckhori3, bckhori4, bckhori5, bckhori6)
        allrows.forEach { it.setBackgroundColor(resources.getColor(R.color.black)) }
        views.tvMain.setTextColor(resources.getColor(R.color.white))

        // All eighteen calculator keys: the ten digits followed by dot, back, clear, divide,
        // equal, minus, multiply and plus.
        val allbuttons =
            listOf(
                views.b0,
                views.b1,
                views.b2,
                views.b3,
                views.b4,
                views.b5,
                views.b6,
                views.b7,
                views.b8,
                views.b9,
                views.bdot,
                views.bback,
                views.bclear,
                views.bdiv,
                views.bequal,
                views.bminus,
                views.bmul,
                views.bplus
                 )

        // Each key gets a black background and white text, the same black as the rows behind it.
        allbuttons.forEach { button ->
            button.setBackgroundColor(resources.getColor(R.color.black))
            button.setTextColor(resources.getColor(R.color.white))
        }


    }


    /**
     * Blue theme: rows get R.color.blue, keys get R.color.dark_blue with white text, and tvMain
     * gets R.color.dark_blue. Colors are resolved through views.b0's context, or through each
     * button's own context, rather than the constructor's resources.
     */
    fun callbluecolor() {
        // Runs before any views access because it assigns views. For blue it also sets the card to
        // the blue button's background tint and leaves counterview's background as the previous
        // theme left it.
        setAppBgAndItemsColor(R.id.bluebutton)


        // Row lookups use activityRef, while the keys come from views, which was built from con.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)


        val appName = resources.getString(R.string.blue)
        // Three-argument speak with a null params map. QUEUE_FLUSH cuts off the previous color
        // name if colors are switched quickly.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)

        val appNamee = resources.getString(R.string.app_name)
        // The action-bar color is a literal hex string, independent of R.color.blue used for the
        // rows, so changing one does not change the other.
        val colorDrawable = ColorDrawable(Color.parseColor("#00BFFF"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")


        // All seven rows resolve R.color.blue through views.b0's context.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.blue))
        // tvMain turns dark_blue, replacing the white set in setAppBgAndItemsColor; tvsec,
        // input_tracker_textview and counterview stay white.
        views.tvMain.setTextColor(resources.getColor(R.color.dark_blue))


        // Digit text goes white here. The operator keys get their text color together with their
        // background further down.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))





        // Digit keys b0 to b9 get dark_blue backgrounds, the same color as tvMain's text.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.dark_blue))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.dark_blue))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.dark_blue))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.dark_blue))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.dark_blue))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.dark_blue))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.dark_blue))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.dark_blue))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.dark_blue))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.dark_blue))
        // Each operator key gets its background and text color as a pair; together with the digits
        // this covers all eighteen keys.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.dark_blue))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.dark_blue))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.dark_blue))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.dark_blue))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.dark_blue))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.dark_blue))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.dark_blue))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.dark_blue))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))

    }

    /**
     * Brown theme: rows get R.color.brown_light, keys get R.color.brown with white text, and
     * tvMain gets R.color.brown. Afterwards counterview's text is the brown button's tint, from
     * setAppBgAndItemsColor, while tvsec and input_tracker_textview stay white.
     */
    fun callbrowncolor() {
        // Assigns views. Its brown branch sets the card background and counterview's text to the
        // brown button's tint; bgColor!! there throws NullPointerException if that button has no
        // backgroundTintList.
        setAppBgAndItemsColor(R.id.brownButton)


        // The rows are fetched before speech starts; the order of these steps does not change the
        // final colors.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)


        val appName = resources.getString(R.string.brown)
        // Speaks R.string.brown. If t1 is null nothing is spoken, but the recoloring below still
        // runs.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)


        val appNamee = resources.getString(R.string.app_name)
        // The action-bar color is a literal hex value, separate from the R.color.brown resource
        // used for the keys.
        val colorDrawable = ColorDrawable(Color.parseColor("#b3722c"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")


        // Rows use brown_light, while the keys below use brown.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown_light))
        // tvMain takes R.color.brown, replacing the white it got from setAppBgAndItemsColor.
        views.tvMain.setTextColor(resources.getColor(R.color.brown))
        // Digit text is white for all ten keys, as in every theme here except yellow and white.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))
        // Digit backgrounds use R.color.brown, the same resource as tvMain's text.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.brown))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.brown))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.brown))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.brown))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.brown))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.brown))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.brown))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.brown))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.brown))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.brown))
        // Operator keys get a brown background and white text, matching the digits.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.brown))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.brown))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.brown))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.brown))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.brown))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.brown))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.brown))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.brown))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))


    }

    /**
     * Green theme: rows and tvMain use R.color.green, and keys use green_medium with white text.
     * Speech is issued before the row lookups, which does not affect the resulting colors.
     */
    fun callgreencolor() {
        // Its green branch sets the four display views to white and the card to the green button's
        // tint. counterview's background is left unchanged from the previous theme.
        setAppBgAndItemsColor(R.id.greenbutton)


        val appName = resources.getString(R.string.green)
        // The spoken name comes from R.string.green, so it follows the device's string resources.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)


        // Row lookups happen after speech has been queued; both only need activityRef.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        val appNamee = resources.getString(R.string.app_name)
        // A literal action-bar color, separate from R.color.green.
        val colorDrawable = ColorDrawable(Color.parseColor("#009150"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // Rows and tvMain share R.color.green, so tvMain's text has the same color as the rows.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.green))
        // Replaces the white that setAppBgAndItemsColor gave tvMain; the other three display views
        // keep white.
        views.tvMain.setTextColor(resources.getColor(R.color.green))
        // Digit text is white on the green_medium keys set below.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))
        // Keys use green_medium, a different resource from the rows' green.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.green_medium))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.green_medium))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.green_medium))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.green_medium))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.green_medium))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.green_medium))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.green_medium))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.green_medium))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.green_medium))
        // Operator keys get green_medium backgrounds and white text, the same as the digits.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.green_medium))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.green_medium))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.green_medium))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.green_medium))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.green_medium))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.green_medium))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.green_medium))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.green_medium))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))


    }

    /**
     * Orange theme: rows get orange_light, while keys and tvMain get R.color.orange, with white
     * key text. After setAppBgAndItemsColor, counterview has the orange button's tint as
     * background and white text.
     */
    fun callorangecolor() {
        // Must run first to assign views. bgColor!! in its orange branch requires the orange
        // button to have a background tint list.
        setAppBgAndItemsColor(R.id.orangebutton)


        val appName = resources.getString(R.string.orange)
        // First request to speak the color name.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)


        // The row lookups fall between the two speak calls; neither depends on the other.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        // Speaks the same name again with QUEUE_FLUSH. If the first request is still queued or
        // playing, it is dropped and replaced by this one.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)
        val appNamee = resources.getString(R.string.app_name)
        // A literal action-bar color, separate from the R.color.orange resource.
        val colorDrawable = ColorDrawable(Color.parseColor("#ff6601"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // Rows use orange_light, and the keys below use orange.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange_light))
        // tvMain becomes R.color.orange over the white from setAppBgAndItemsColor.
        views.tvMain.setTextColor(resources.getColor(R.color.orange))
        // White digit text on orange keys.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))




        // Digit backgrounds use the same R.color.orange as tvMain's text.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.orange))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.orange))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.orange))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.orange))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.orange))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.orange))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.orange))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.orange))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.orange))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.orange))
        // Operator keys are colored in background and text pairs like the digits.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.orange))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.orange))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.orange))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.orange))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.orange))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.orange))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.orange))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.orange))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))

    }

    /**
     * Purple theme: rows get purple_light, while keys and tvMain get R.color.purple, with white
     * key text.
     */
    fun callpurplecolor() {
        // Assigns views. Its purple branch sets the display views to white and the card to the
        // purple button's tint, which must exist because of bgColor!!.
        setAppBgAndItemsColor(R.id.purpleButton)


        // Rows are fetched from activityRef on each call, like in the other themes.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        val appName = resources.getString(R.string.purple)
        // Speaks R.string.purple with QUEUE_FLUSH, replacing any earlier color name still playing.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)
        val appNamee = resources.getString(R.string.app_name)
        // An eight-digit hex string: Color.parseColor reads it as alpha followed by red, green and
        // blue.
        val colorDrawable = ColorDrawable(Color.parseColor("#FF3700B3"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // All seven rows use purple_light, resolved through views.b0's context.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple_light))
        // tvMain takes R.color.purple, replacing the white from setAppBgAndItemsColor.
        views.tvMain.setTextColor(resources.getColor(R.color.purple))
        // White digit text.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))




        // Digit backgrounds use R.color.purple.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.purple))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.purple))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.purple))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.purple))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.purple))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.purple))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.purple))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.purple))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.purple))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.purple))
        // Operator keys get purple backgrounds and white text.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.purple))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.purple))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.purple))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.purple))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.purple))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.purple))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.purple))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.purple))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))


    }

    /**
     * Red theme: rows get red_light, while keys and tvMain get R.color.red, with white key text;
     * it follows the same step order as the purple and orange methods.
     */
    fun callredcolor() {
        // Assigns views. Its red branch shares the blue, green and purple case: white display text
        // and a tinted card, with counterview's background left as it was.
        setAppBgAndItemsColor(R.id.redbutton)


        // Row lookups again go through activityRef.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)


        val appName = resources.getString(R.string.red)
        // Speaks R.string.red; a null t1 skips only this step.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)


        val appNamee = resources.getString(R.string.app_name)
        // A six-digit hex string: parseColor treats it as RGB with full opacity.
        val colorDrawable = ColorDrawable(Color.parseColor("#d60000"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // Rows use red_light, while keys below use red.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.red_light))
        // tvMain takes R.color.red over the white from setAppBgAndItemsColor.
        views.tvMain.setTextColor(resources.getColor(R.color.red))
        // White digit text on red keys.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))
        // Digit backgrounds use R.color.red.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.red))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.red))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.red))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.red))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.red))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.red))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.red))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.red))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.red))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.red))
        // Operator keys get red backgrounds and white text, completing the eighteen keys.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.red))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.red))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.red))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.red))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.red))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.red))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.red))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.red))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))

    }

    /**
     * Yellow theme: keys are yellow with green_medium text, rows take green_medium and tvMain
     * takes R.color.green. The action bar uses its own hex value, and the spoken text is
     * R.string.yellow.
     */
    fun callyellowcolor() {
        // Its yellow branch sets the four display views to black, then gives counterview a black
        // background and white text, and sets the card to the yellow button's tint; bgColor!!
        // needs that tint.
        setAppBgAndItemsColor(R.id.yelloowbutton)

        // The spoken text is read into dynamicText here and spoken after the row lookups.
        val dynamicText = resources.getString(R.string.yellow)


        // Rows come from activityRef, like in every theme.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        // Speech happens after the lookups in this method; the result is the same either way.
        t1?.speak(dynamicText, TextToSpeech.QUEUE_FLUSH, null)


        val appNamee = resources.getString(R.string.app_name)
        // A literal action-bar color, separate from the R.color values used for rows and keys.
        val colorDrawable = ColorDrawable(Color.parseColor("#00CC6A"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title =
            Html.fromHtml("<font color='#FFFF00'>$appNamee</font>")

        // Rows take green_medium, the same resource used for the key text below.
        bckvis.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori1.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori2.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori3.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori4.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori5.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))
        bckhori6.setBackgroundColor(views.b0.context.resources.getColor(R.color.green_medium))

        // tvMain takes R.color.green over the black from setAppBgAndItemsColor. tvsec and
        // input_tracker_textview stay black, and counterview keeps white text on black.
        views.tvMain.setTextColor(resources.getColor(R.color.green))

        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.yellow))
        // Digit text switches to green_medium in this theme instead of white.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.green_medium))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.green_medium))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.green_medium))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.green_medium))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.green_medium))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.green_medium))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.green_medium))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.green_medium))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.green_medium))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.green_medium))
        // All ten digit keys get yellow backgrounds.
        views.b0.setBackgroundColor(views.b0.context.resources.getColor(R.color.yellow))
        views.b1.setBackgroundColor(views.b1.context.resources.getColor(R.color.yellow))
        views.b2.setBackgroundColor(views.b2.context.resources.getColor(R.color.yellow))
        views.b3.setBackgroundColor(views.b3.context.resources.getColor(R.color.yellow))
        views.b4.setBackgroundColor(views.b4.context.resources.getColor(R.color.yellow))
        views.b5.setBackgroundColor(views.b5.context.resources.getColor(R.color.yellow))
        views.b6.setBackgroundColor(views.b6.context.resources.getColor(R.color.yellow))
        views.b7.setBackgroundColor(views.b7.context.resources.getColor(R.color.yellow))
        views.b8.setBackgroundColor(views.b8.context.resources.getColor(R.color.yellow))
        views.b9.setBackgroundColor(views.b9.context.resources.getColor(R.color.yellow))
        // Operator keys match the digits: yellow background and green_medium text.
        views.bback.setBackgroundColor(views.bback.context.resources.getColor(R.color.yellow))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.green_medium))
        views.bclear.setBackgroundColor(views.bclear.context.resources.getColor(R.color.yellow))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.green_medium))
        views.bdiv.setBackgroundColor(views.bdiv.context.resources.getColor(R.color.yellow))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.green_medium))
        views.bdot.setBackgroundColor(views.bdot.context.resources.getColor(R.color.yellow))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.green_medium))
        views.bequal.setBackgroundColor(views.bequal.context.resources.getColor(R.color.yellow))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.green_medium))
        views.bminus.setBackgroundColor(views.bminus.context.resources.getColor(R.color.yellow))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.green_medium))
        views.bmul.setBackgroundColor(views.bmul.context.resources.getColor(R.color.yellow))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.green_medium))
        views.bplus.setBackgroundColor(views.bplus.context.resources.getColor(R.color.yellow))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.green_medium))
    }

    /**
     * White theme: rows get R.color.white, every key gets R.color.gray with black text, and tvMain
     * gets black. Rows and tvMain resolve their colors through the constructor's resources rather
     * than a button's context.
     */
    fun callwhitecolor() {
        // Its white branch sets the display views to black, counterview's background to white and
        // the card to the white button's tint, with bgColor!! requiring that tint.
        setAppBgAndItemsColor(R.id.whitebutton)


        // Row lookups through activityRef, as in the other themes.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)

        val appName = resources.getString(R.string.white)
        // Four-argument speak with no params bundle and no utterance id.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null, null)

        val appNamee = resources.getString(R.string.app_name)
        // A literal action-bar color; the title font color is set separately on the next lines.
        val colorDrawable = ColorDrawable(Color.parseColor("#000000"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FF000000'>$appNamee</font>")

        // All seven rows get R.color.white.
        bckvis.setBackgroundColor(resources.getColor(R.color.white))
        bckhori1.setBackgroundColor(resources.getColor(R.color.white))
        bckhori2.setBackgroundColor(resources.getColor(R.color.white))
        bckhori3.setBackgroundColor(resources.getColor(R.color.white))
        bckhori4.setBackgroundColor(resources.getColor(R.color.white))
        bckhori5.setBackgroundColor(resources.getColor(R.color.white))
        bckhori6.setBackgroundColor(resources.getColor(R.color.white))

        // tvMain is black, matching the black that setAppBgAndItemsColor gave the other display
        // views.
        views.tvMain.setTextColor(resources.getColor(R.color.black))

        // Digits and operators are built as two lists but receive identical colors.
        val allNumbersButtons = listOf(
            views.b0, views.b1, views.b2, views.b3, views.b4,
            views.b5, views.b6, views.b7, views.b8, views.b9
        )

        // Each of the ten digit keys gets a gray background and black text.
        allNumbersButtons.forEach { button ->
            button.setBackgroundColor(resources.getColor(R.color.gray))
            button.setTextColor(resources.getColor(R.color.black))
        }


        // The eight non-digit keys.
        val allOperatorButtons = listOf(

            views.bback, views.bclear, views.bdiv, views.bdot,
            views.bequal, views.bminus, views.bmul, views.bplus
        )

        // Same gray background and black text as the digits.
        allOperatorButtons.forEach { button ->
            button.setBackgroundColor(resources.getColor(R.color.gray))
            button.setTextColor(resources.getColor(R.color.black))
        }
    }

    /**
     * Gray theme: rows, keys and action bar use the hex string #FF808080, with white key and
     * tvMain text. It does not call setAppBgAndItemsColor, so views must already be assigned by an
     * earlier color call. applBgrnd, the card, the selection-button backgrounds and tvsec,
     * input_tracker_textview and counterview keep whatever the last theme set.
     */
    fun callgreycolor() {


        // Rows come from activityRef, while the keys below rely on the existing views.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)
        val appName = resources.getString(R.string.gray)
        // Speaks R.string.gray.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null)

        val appNamee = resources.getString(R.string.app_name)
        // The same hex string is parsed here and again for every row and key below, so a different
        // gray has to be written at each occurrence.
        val colorDrawable = ColorDrawable(Color.parseColor("#FF808080"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // The seven rows get the parsed gray directly, not an R.color resource.
        bckvis.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori1.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori2.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori3.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori4.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori5.setBackgroundColor(Color.parseColor("#FF808080"))
        bckhori6.setBackgroundColor(Color.parseColor("#FF808080"))

        // tvMain is the only display view this method recolors, because setAppBgAndItemsColor is
        // not called.
        views.tvMain.setTextColor(resources.getColor(R.color.white))



        // White digit text on the gray keys.
        views.b0.setTextColor(views.b0.context.resources.getColor(R.color.white))
        views.b1.setTextColor(views.b1.context.resources.getColor(R.color.white))
        views.b2.setTextColor(views.b2.context.resources.getColor(R.color.white))
        views.b3.setTextColor(views.b3.context.resources.getColor(R.color.white))
        views.b4.setTextColor(views.b4.context.resources.getColor(R.color.white))
        views.b5.setTextColor(views.b5.context.resources.getColor(R.color.white))
        views.b6.setTextColor(views.b6.context.resources.getColor(R.color.white))
        views.b7.setTextColor(views.b7.context.resources.getColor(R.color.white))
        views.b8.setTextColor(views.b8.context.resources.getColor(R.color.white))
        views.b9.setTextColor(views.b9.context.resources.getColor(R.color.white))


        // Digit backgrounds use the same parsed gray as the rows.
        views.b0.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b1.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b2.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b3.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b4.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b5.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b6.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b7.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b8.setBackgroundColor(Color.parseColor("#FF808080"))
        views.b9.setBackgroundColor(Color.parseColor("#FF808080"))
        // Operator keys get the gray background and white text.
        views.bback.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bback.setTextColor(views.bback.context.resources.getColor(R.color.white))
        views.bclear.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bclear.setTextColor(views.bclear.context.resources.getColor(R.color.white))
        views.bdiv.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bdiv.setTextColor(views.bdiv.context.resources.getColor(R.color.white))
        views.bdot.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bdot.setTextColor(views.bdot.context.resources.getColor(R.color.white))
        views.bequal.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bequal.setTextColor(views.bequal.context.resources.getColor(R.color.white))
        views.bminus.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bminus.setTextColor(views.bminus.context.resources.getColor(R.color.white))
        views.bmul.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bmul.setTextColor(views.bmul.context.resources.getColor(R.color.white))
        views.bplus.setBackgroundColor(Color.parseColor("#FF808080"))
        views.bplus.setTextColor(views.bplus.context.resources.getColor(R.color.white))


    }

    /**
     * Pink theme: rows and keys share R.color.pink, key text is white and tvMain is dark_pink.
     * Like callgreycolor, it skips setAppBgAndItemsColor and relies on views being assigned
     * already.
     */
    fun callpinkcolor() {


        // Rows come from activityRef.
        val bckvis = activityRef.findViewById<LinearLayout>(R.id.bck0)
        val bckhori1 = activityRef.findViewById<LinearLayout>(R.id.bck)
        val bckhori2 = activityRef.findViewById<LinearLayout>(R.id.bck2)
        val bckhori3 = activityRef.findViewById<LinearLayout>(R.id.bck3)
        val bckhori4 = activityRef.findViewById<LinearLayout>(R.id.bck4)
        val bckhori5 = activityRef.findViewById<LinearLayout>(R.id.bck5)
        val bckhori6 = activityRef.findViewById<LinearLayout>(R.id.bck6)


        val appName = resources.getString(R.string.pink)
        // Four-argument speak of R.string.pink.
        t1?.speak(appName, TextToSpeech.QUEUE_FLUSH, null, null)

        val appNamee = resources.getString(R.string.app_name)
        // A literal action-bar color, separate from R.color.pink.
        val colorDrawable = ColorDrawable(Color.parseColor("#FF69b4"))
        supportActionBar?.setBackgroundDrawable(colorDrawable)
        supportActionBar?.title = Html.fromHtml("<font color='#FFFFFFFF'>$appNamee</font>")

        // Resolves pink once and reuses the int for all seven rows.
        val pinkColor = resources.getColor(R.color.pink)
        bckvis.setBackgroundColor(pinkColor)
        bckhori1.setBackgroundColor(pinkColor)
        bckhori2.setBackgroundColor(pinkColor)
        bckhori3.setBackgroundColor(pinkColor)
        bckhori4.setBackgroundColor(pinkColor)
        bckhori5.setBackgroundColor(pinkColor)
        bckhori6.setBackgroundColor(pinkColor)

        // tvMain uses dark_pink, the only display view changed here.
        views.tvMain.setTextColor(resources.getColor(R.color.dark_pink))

        // The white text color is resolved once and shared by all eighteen keys.
        val whiteTextColor = resources.getColor(R.color.white)
        views.b0.setTextColor(whiteTextColor)
        views.b1.setTextColor(whiteTextColor)
        views.b2.setTextColor(whiteTextColor)
        views.b3.setTextColor(whiteTextColor)
        views.b4.setTextColor(whiteTextColor)
        views.b5.setTextColor(whiteTextColor)
        views.b6.setTextColor(whiteTextColor)
        views.b7.setTextColor(whiteTextColor)
        views.b8.setTextColor(whiteTextColor)
        views.b9.setTextColor(whiteTextColor)

        // pinkBackgroundColor resolves the same R.color.pink as pinkColor above, so rows and keys
        // end up the same color.
        val pinkBackgroundColor = resources.getColor(R.color.pink)
        views.b0.setBackgroundColor(pinkBackgroundColor)
        views.b1.setBackgroundColor(pinkBackgroundColor)
        views.b2.setBackgroundColor(pinkBackgroundColor)
        views.b3.setBackgroundColor(pinkBackgroundColor)
        views.b4.setBackgroundColor(pinkBackgroundColor)
        views.b5.setBackgroundColor(pinkBackgroundColor)
        views.b6.setBackgroundColor(pinkBackgroundColor)
        views.b7.setBackgroundColor(pinkBackgroundColor)
        views.b8.setBackgroundColor(pinkBackgroundColor)
        views.b9.setBackgroundColor(pinkBackgroundColor)
        // Operator keys get the shared pink background and white text.
        views.bback.setBackgroundColor(pinkBackgroundColor)
        views.bback.setTextColor(whiteTextColor)
        views.bclear.setBackgroundColor(pinkBackgroundColor)
        views.bclear.setTextColor(whiteTextColor)
        views.bdiv.setBackgroundColor(pinkBackgroundColor)
        views.bdiv.setTextColor(whiteTextColor)
        views.bdot.setBackgroundColor(pinkBackgroundColor)
        views.bdot.setTextColor(whiteTextColor)
        views.bequal.setBackgroundColor(pinkBackgroundColor)
        views.bequal.setTextColor(whiteTextColor)
        views.bminus.setBackgroundColor(pinkBackgroundColor)
        views.bminus.setTextColor(whiteTextColor)
        views.bmul.setBackgroundColor(pinkBackgroundColor)
        views.bmul.setTextColor(whiteTextColor)
        views.bplus.setBackgroundColor(pinkBackgroundColor)
        views.bplus.setTextColor(whiteTextColor)
    }

    // Applies the text color to the calculator's displays
    private fun setColorOnAllRootElem(color: Int) {
        // Colors four views: tvMain, tvsec, input_tracker_textview and counterview. tvMain and
        // tvsec are the primary and secondary displays; most call*color methods later override
        // tvMain alone.
        listOf(views.tvMain, views.tvsec, views.input_tracker_textview, views.counterview)
            .forEach { it.setTextColor(color) }
    }

    // Applies the chosen color to the app background and items
    internal fun setAppBgAndItemsColor(buttonId: Int) {
        // A new Initializer re-runs every lookup against con and replaces the shared views. Later
        // views reads, in this call and in the call*color methods, then see the views currently
        // attached to con.
        views = Initializer(con)
        // Stored first because the loop and the when below compare against applBgrnd rather than
        // buttonId.
        applBgrnd = buttonId
        // The picked color button is looked up in con, and its backgroundTintList supplies bgColor
        // below.
        val pickedButton = con.findViewById<View>(buttonId)

        // Set background of all other color selection buttons to transparent
        colorButtonRes.forEach {view_id ->
            if (view_id != applBgrnd) {
                // Gives the other selection buttons a transparent background, while the picked one
                // is skipped and keeps its own. Example: picking R.id.redbutton clears the eight
                // other ids. An id outside the list would clear all nine.
                con.findViewById<View>(view_id).background = ColorDrawable(Color.TRANSPARENT)
                // The animal image background is cleared inside the loop, once per non-picked id;
                // repeating it leaves the same transparent result.
                views.fullscreen_animal_imageview.background = ColorDrawable(Color.TRANSPARENT)
            }
        }

        // defaultColor of the picked button's tint list, or null when it has none. The black
        // branch never reads it, while the other branches unwrap it with !! and throw
        // NullPointerException on null.
        val bgColor = pickedButton.backgroundTintList?.defaultColor

        // An id that matches no branch skips all display-text and card recoloring.
        when (applBgrnd) {
            R.id.blackbutton -> {
                // Primary elements on BLACK background
                setColorOnAllRootElem(Color.WHITE)
                // Black uses the fixed Color.BLACK for the card instead of the tint.
                views.calculatorCardView.setCardBackgroundColor(Color.BLACK)
                views.counterview.setBackgroundColor(Color.BLACK)
            }

            R.id.whitebutton -> {
                // Primary elements on WHITE background
                setColorOnAllRootElem(Color.BLACK)
                // White keeps counterview's text black from setColorOnAllRootElem, now on a white
                // background.
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                views.counterview.setBackgroundColor(Color.WHITE)
            }

            R.id.yelloowbutton -> {
                // Black text on YELLOW background

                setColorOnAllRootElem(Color.BLACK)

                // These lines run after setColorOnAllRootElem, so counterview turns black with
                // white text, overriding the black text just set.
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                views.counterview.setBackgroundColor(Color.BLACK)
                views.counterview.setTextColor(Color.WHITE)
            }

            R.id.orangebutton -> {
                // White text on ORANGE background

                setColorOnAllRootElem(Color.WHITE)

                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                // counterview's background becomes the same tint as the card, and its text is set
                // white, the value setColorOnAllRootElem already gave it.
                views.counterview.setBackgroundColor(bgColor)
                views.counterview.setTextColor(Color.WHITE)
            }

            // These four share one branch: white display text and a tinted card. counterview's
            // background is not touched, so it keeps the previous theme's color; for example,
            // black followed by blue leaves counterview with a black background.
            R.id.bluebutton, R.id.greenbutton, R.id.purpleButton, R.id.redbutton -> {
                setColorOnAllRootElem(Color.WHITE)
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
            }

            R.id.brownButton -> {
                // Brown is dark, so use white text
                setColorOnAllRootElem(Color.WHITE)
                views.calculatorCardView.setCardBackgroundColor(bgColor!!)
                // counterview's text becomes the brown tint, replacing the white set two lines up,
                // and its background is left as before.
                views.counterview.setTextColor(bgColor)
            }
        }
    }
}
