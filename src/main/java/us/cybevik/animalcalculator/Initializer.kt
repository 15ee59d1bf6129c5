/*
 * Holds references to the main screen's views, resolved by findViewById on the given activity when
 * the object is built. The references stay fixed afterwards, so after the activity's content
 * changes a new instance is needed; setAppBgAndItemsColor builds one on every call. Several
 * properties resolve the same id and therefore point to the same view.
 */
package us.cybevik.animalcalculator

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

class Initializer(activity: Activity) {
    /** Looks up the main calculator's UI elements in the given activity. */

    val numberButtons = listOf(
        activity.findViewById<Button>(R.id.b0),
        activity.findViewById<Button>(R.id.b1),
        activity.findViewById<Button>(R.id.b2),
        activity.findViewById<Button>(R.id.b3),
        activity.findViewById<Button>(R.id.b4),
        activity.findViewById<Button>(R.id.b5),
        activity.findViewById<Button>(R.id.b6),
        activity.findViewById<Button>(R.id.b7),
        activity.findViewById<Button>(R.id.b8),
        activity.findViewById<Button>(R.id.b9)
    )

    /**
     * idTVSecondary and tvsec resolve the same id, as do idTVprimary and tvMain, so each pair is
     * one view. Properties declared with a non-null view type need their id in the activity's
     * current layout; a missing view makes construction fail.
     */
    val idTVSecondary: TextView = activity.findViewById<TextView>(R.id.idTVSecondary)
    val idTVprimary: TextView = activity.findViewById<TextView>(R.id.idTVprimary)
    val calculatorCardView: CardView = activity.findViewById<CardView>(R.id.calculatorCardView)

    val fullscreen_animal_imageview: ImageView = activity.findViewById<ImageView>(R.id.fullscreen_animal_imageview)
    val bquestion: Button = activity.findViewById<Button>(R.id.bquestion)
    val counterview: TextView = activity.findViewById<TextView>(R.id.counterview)
    val input_tracker_textview: TextView = activity.findViewById<TextView>(R.id.input_tracker_textview)
    val tvsec: TextView = activity.findViewById<TextView>(R.id.idTVSecondary)
    val tvMain: TextView = activity.findViewById<TextView>(R.id.idTVprimary)
    val bclear: Button = activity.findViewById<Button>(R.id.bclear)
    val bback: Button = activity.findViewById<Button>(R.id.bback)

    /**
     * Nine animal buttons, one property per id.
     */
    val croc: Button = activity.findViewById<Button>(R.id.croc)
    val elephant: Button = activity.findViewById<Button>(R.id.elephant)
    val giraffe: Button = activity.findViewById<Button>(R.id.giraffe)
    val hippo: Button = activity.findViewById<Button>(R.id.hippo)
    val hyena: Button = activity.findViewById<Button>(R.id.hyena)
    val monkey: Button = activity.findViewById<Button>(R.id.monkey)
    val leopard: Button = activity.findViewById<Button>(R.id.leopard)
    val lion: Button = activity.findViewById<Button>(R.id.lion)
    val zebra: Button = activity.findViewById<Button>(R.id.zebra)
    val resultClearedCheckBox: CheckBox    = activity.findViewById<CheckBox>(R.id.result_cleared_checkbox)
    /**
     * b0 to b9 are the same Button objects held in numberButtons, whose index equals the digit:
     * numberButtons[7] is b7.
     */
    val b0: Button    = activity.findViewById<Button>(R.id.b0)
    val b9: Button     = activity.findViewById<Button>(R.id.b9)
    val b8: Button     = activity.findViewById<Button>(R.id.b8)
    val b7: Button     = activity.findViewById<Button>(R.id.b7)
    val b6: Button     = activity.findViewById<Button>(R.id.b6)
    val b5: Button     = activity.findViewById<Button>(R.id.b5)
    val b4: Button     = activity.findViewById<Button>(R.id.b4)
    val b3: Button     = activity.findViewById<Button>(R.id.b3)
    val b2: Button     = activity.findViewById<Button>(R.id.b2)
    val b1: Button     = activity.findViewById<Button>(R.id.b1)
    /**
     * Operator keys; Colorfuncalls recolors these together with the digits, bdot, bback and
     * bclear.
     */
    val bmul: Button = activity.findViewById<Button>(R.id.bmul)
    val bminus: Button = activity.findViewById<Button>(R.id.bminus)
    val bplus: Button = activity.findViewById<Button>(R.id.bplus)
    val bequal: Button = activity.findViewById<Button>(R.id.bequal)
    val bdot: Button = activity.findViewById<Button>(R.id.bdot)
    val bdiv: Button = activity.findViewById<Button>(R.id.bdiv)
}
