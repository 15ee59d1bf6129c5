/*
 * Holds typed references to the 46 views inside the activity_birds layout, plus the layout's root,
 * so callers can reach them without repeated findViewById calls. The two inflate methods build the
 * tree from R.layout.activity_birds and pass its root to bind. Callers that already have the tree
 * can call bind directly. bind looks up each id in a fixed order and passes the found views to the
 * private constructor. If any view is absent, the first one missing ends the search with a
 * NullPointerException that names its id, so no half-filled binding is ever returned.
 */
package us.cybevik.animalcalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cybevik.animalcalculator.R;

/**
 * A view binding for the view [activity_birds.xml].
 */
@SuppressWarnings("javadoc")
public final class ActivityBirdsBinding implements ViewBinding {

  /**
   * Each public field is final and set once in the constructor. bind checks each lookup for null
   * before building the object, so none of these fields is null on a returned binding.
   */
  public final Spinner activitySpinner;

  public final Button b0;

  public final Button b1;

  public final Button b2;

  public final Button b3;

  public final Button b4;

  public final Button b5;

  public final Button b6;

  public final Button b7;

  public final Button b8;

  public final Button b9;

  public final Button bback;

  public final LinearLayout bck;

  public final LinearLayout bck0;

  public final LinearLayout bck2;

  public final LinearLayout bck3;

  public final LinearLayout bck4;

  public final LinearLayout bck5;

  public final LinearLayout bck6;

  public final Button bclear;

  public final Button bdiv;

  public final Button bdot;

  public final Button bequal;

  public final Button bminus;

  public final Button bmul;

  public final Button bplus;

  public final Button bquestion;

  public final CardView calculatorCardView;

  public final Button cardinal;

  public final TextView counterview;

  public final Button duck;

  public final Button flamingo;

  public final ImageView fullscreenAnimalImageview;

  public final Button humming;

  public final TextView idTVSecondary;

  public final TextView idTVprimary;

  /**
   * This field is typed CheckBox even though its name ends in textview. bind assigns the
   * input_tracker_textview lookup to a CheckBox local, so the view must really be a CheckBox or
   * that assignment fails.
   */
  public final CheckBox inputTrackerTextview;

  public final Button owl;

  public final Button parrot;

  public final Button peacock;

  public final Button pidgeon;

  public final CheckBox resultClearedCheckbox;

  public final Toolbar toolbar;

  public final Button toucan;

  public final VideoView videoView;

  public final WebView webtest;

  /**
   * The root is kept private and reached through getRoot. The public fields cover only the views
   * found below it.
   */
  private final RelativeLayout rootView;

  /**
   * Only bind calls this constructor, and only after all lookups have succeeded. Its parameter
   * order must stay in step with the argument list in bind, because many neighbouring parameters
   * share a type. For example, swapping b3 and b4 would still compile but would wire the wrong
   * buttons.
   */
  private ActivityBirdsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner activitySpinner, @NonNull Button b0, @NonNull Button b1, @NonNull Button b2,
      @NonNull Button b3, @NonNull Button b4, @NonNull Button b5, @NonNull Button b6,
      @NonNull Button b7, @NonNull Button b8, @NonNull Button b9, @NonNull Button bback,
      @NonNull LinearLayout bck, @NonNull LinearLayout bck0, @NonNull LinearLayout bck2,
      @NonNull LinearLayout bck3, @NonNull LinearLayout bck4, @NonNull LinearLayout bck5,
      @NonNull LinearLayout bck6, @NonNull Button bclear, @NonNull Button bdiv,
      @NonNull Button bdot, @NonNull Button bequal, @NonNull Button bminus, @NonNull Button bmul,
      @NonNull Button bplus, @NonNull Button bquestion, @NonNull CardView calculatorCardView,
      @NonNull Button cardinal, @NonNull TextView counterview, @NonNull Button duck,
      @NonNull Button flamingo, @NonNull ImageView fullscreenAnimalImageview,
      @NonNull Button humming, @NonNull TextView idTVSecondary, @NonNull TextView idTVprimary,
      @NonNull CheckBox inputTrackerTextview, @NonNull Button owl, @NonNull Button parrot,
      @NonNull Button peacock, @NonNull Button pidgeon, @NonNull CheckBox resultClearedCheckbox,
      @NonNull Toolbar toolbar, @NonNull Button toucan, @NonNull VideoView videoView,
      @NonNull WebView webtest) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.b0 = b0;
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.b4 = b4;
    this.b5 = b5;
    this.b6 = b6;
    this.b7 = b7;
    this.b8 = b8;
    this.b9 = b9;
    this.bback = bback;
    this.bck = bck;
    this.bck0 = bck0;
    this.bck2 = bck2;
    this.bck3 = bck3;
    this.bck4 = bck4;
    this.bck5 = bck5;
    this.bck6 = bck6;
    this.bclear = bclear;
    this.bdiv = bdiv;
    this.bdot = bdot;
    this.bequal = bequal;
    this.bminus = bminus;
    this.bmul = bmul;
    this.bplus = bplus;
    this.bquestion = bquestion;
    this.calculatorCardView = calculatorCardView;
    this.cardinal = cardinal;
    this.counterview = counterview;
    this.duck = duck;
    this.flamingo = flamingo;
    this.fullscreenAnimalImageview = fullscreenAnimalImageview;
    this.humming = humming;
    this.idTVSecondary = idTVSecondary;
    this.idTVprimary = idTVprimary;
    this.inputTrackerTextview = inputTrackerTextview;
    this.owl = owl;
    this.parrot = parrot;
    this.peacock = peacock;
    this.pidgeon = pidgeon;
    this.resultClearedCheckbox = resultClearedCheckbox;
    this.toolbar = toolbar;
    this.toucan = toucan;
    this.videoView = videoView;
    this.webtest = webtest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With a non-null
    // parent it still uses that parent to build the root's layout params, and it returns the
    // layout root itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_birds, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if b3 is absent, id equals R.id.b3 when the message is built, and the views after
    // it are never searched.
    missingId: {
      id = R.id.activity_spinner;
      // findChildViewById searches the views below rootView rather than rootView itself. Its
      // result type is inferred from the local's declared type. If a view with this id exists but
      // is not a Spinner, the assignment throws ClassCastException instead of reaching the null
      // check.
      Spinner activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.b0;
      Button b0 = ViewBindings.findChildViewById(rootView, id);
      if (b0 == null) {
        break missingId;
      }

      id = R.id.b1;
      Button b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      Button b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b3;
      Button b3 = ViewBindings.findChildViewById(rootView, id);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.b4;
      Button b4 = ViewBindings.findChildViewById(rootView, id);
      if (b4 == null) {
        break missingId;
      }

      id = R.id.b5;
      Button b5 = ViewBindings.findChildViewById(rootView, id);
      if (b5 == null) {
        break missingId;
      }

      id = R.id.b6;
      Button b6 = ViewBindings.findChildViewById(rootView, id);
      if (b6 == null) {
        break missingId;
      }

      id = R.id.b7;
      Button b7 = ViewBindings.findChildViewById(rootView, id);
      if (b7 == null) {
        break missingId;
      }

      id = R.id.b8;
      Button b8 = ViewBindings.findChildViewById(rootView, id);
      if (b8 == null) {
        break missingId;
      }

      id = R.id.b9;
      Button b9 = ViewBindings.findChildViewById(rootView, id);
      if (b9 == null) {
        break missingId;
      }

      id = R.id.bback;
      Button bback = ViewBindings.findChildViewById(rootView, id);
      if (bback == null) {
        break missingId;
      }

      id = R.id.bck;
      LinearLayout bck = ViewBindings.findChildViewById(rootView, id);
      if (bck == null) {
        break missingId;
      }

      id = R.id.bck0;
      LinearLayout bck0 = ViewBindings.findChildViewById(rootView, id);
      if (bck0 == null) {
        break missingId;
      }

      id = R.id.bck2;
      LinearLayout bck2 = ViewBindings.findChildViewById(rootView, id);
      if (bck2 == null) {
        break missingId;
      }

      id = R.id.bck3;
      LinearLayout bck3 = ViewBindings.findChildViewById(rootView, id);
      if (bck3 == null) {
        break missingId;
      }

      id = R.id.bck4;
      LinearLayout bck4 = ViewBindings.findChildViewById(rootView, id);
      if (bck4 == null) {
        break missingId;
      }

      id = R.id.bck5;
      LinearLayout bck5 = ViewBindings.findChildViewById(rootView, id);
      if (bck5 == null) {
        break missingId;
      }

      id = R.id.bck6;
      LinearLayout bck6 = ViewBindings.findChildViewById(rootView, id);
      if (bck6 == null) {
        break missingId;
      }

      id = R.id.bclear;
      Button bclear = ViewBindings.findChildViewById(rootView, id);
      if (bclear == null) {
        break missingId;
      }

      id = R.id.bdiv;
      Button bdiv = ViewBindings.findChildViewById(rootView, id);
      if (bdiv == null) {
        break missingId;
      }

      id = R.id.bdot;
      Button bdot = ViewBindings.findChildViewById(rootView, id);
      if (bdot == null) {
        break missingId;
      }

      id = R.id.bequal;
      Button bequal = ViewBindings.findChildViewById(rootView, id);
      if (bequal == null) {
        break missingId;
      }

      id = R.id.bminus;
      Button bminus = ViewBindings.findChildViewById(rootView, id);
      if (bminus == null) {
        break missingId;
      }

      id = R.id.bmul;
      Button bmul = ViewBindings.findChildViewById(rootView, id);
      if (bmul == null) {
        break missingId;
      }

      id = R.id.bplus;
      Button bplus = ViewBindings.findChildViewById(rootView, id);
      if (bplus == null) {
        break missingId;
      }

      id = R.id.bquestion;
      Button bquestion = ViewBindings.findChildViewById(rootView, id);
      if (bquestion == null) {
        break missingId;
      }

      id = R.id.calculatorCardView;
      CardView calculatorCardView = ViewBindings.findChildViewById(rootView, id);
      if (calculatorCardView == null) {
        break missingId;
      }

      id = R.id.cardinal;
      Button cardinal = ViewBindings.findChildViewById(rootView, id);
      if (cardinal == null) {
        break missingId;
      }

      id = R.id.counterview;
      TextView counterview = ViewBindings.findChildViewById(rootView, id);
      if (counterview == null) {
        break missingId;
      }

      id = R.id.duck;
      Button duck = ViewBindings.findChildViewById(rootView, id);
      if (duck == null) {
        break missingId;
      }

      id = R.id.flamingo;
      Button flamingo = ViewBindings.findChildViewById(rootView, id);
      if (flamingo == null) {
        break missingId;
      }

      // Layout ids written with underscores map to camel-case locals and fields here, so
      // fullscreen_animal_imageview becomes fullscreenAnimalImageview. Ids already in camel case,
      // such as calculatorCardView, keep their spelling.
      id = R.id.fullscreen_animal_imageview;
      ImageView fullscreenAnimalImageview = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAnimalImageview == null) {
        break missingId;
      }

      id = R.id.humming;
      Button humming = ViewBindings.findChildViewById(rootView, id);
      if (humming == null) {
        break missingId;
      }

      id = R.id.idTVSecondary;
      TextView idTVSecondary = ViewBindings.findChildViewById(rootView, id);
      if (idTVSecondary == null) {
        break missingId;
      }

      id = R.id.idTVprimary;
      TextView idTVprimary = ViewBindings.findChildViewById(rootView, id);
      if (idTVprimary == null) {
        break missingId;
      }

      id = R.id.input_tracker_textview;
      CheckBox inputTrackerTextview = ViewBindings.findChildViewById(rootView, id);
      if (inputTrackerTextview == null) {
        break missingId;
      }

      id = R.id.owl;
      Button owl = ViewBindings.findChildViewById(rootView, id);
      if (owl == null) {
        break missingId;
      }

      id = R.id.parrot;
      Button parrot = ViewBindings.findChildViewById(rootView, id);
      if (parrot == null) {
        break missingId;
      }

      id = R.id.peacock;
      Button peacock = ViewBindings.findChildViewById(rootView, id);
      if (peacock == null) {
        break missingId;
      }

      id = R.id.pidgeon;
      Button pidgeon = ViewBindings.findChildViewById(rootView, id);
      if (pidgeon == null) {
        break missingId;
      }

      id = R.id.result_cleared_checkbox;
      CheckBox resultClearedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (resultClearedCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toucan;
      Button toucan = ViewBindings.findChildViewById(rootView, id);
      if (toucan == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webtest;
      WebView webtest = ViewBindings.findChildViewById(rootView, id);
      if (webtest == null) {
        break missingId;
      }

      // Control reaches this line only if none of the 46 checks broke out, so every argument is
      // non-null. The same rootView that was searched becomes the binding's root.
      return new ActivityBirdsBinding((RelativeLayout) rootView, activitySpinner, b0, b1, b2, b3,
          b4, b5, b6, b7, b8, b9, bback, bck, bck0, bck2, bck3, bck4, bck5, bck6, bclear, bdiv, bdot,
          bequal, bminus, bmul, bplus, bquestion, calculatorCardView, cardinal, counterview, duck,
          flamingo, fullscreenAnimalImageview, humming, idTVSecondary, idTVprimary,
          inputTrackerTextview, owl, parrot, peacock, pidgeon, resultClearedCheckbox, toolbar,
          toucan, videoView, webtest);
    }
    // getResourceName gives the full package:type/entry form, for example
    // us.cybevik.animalcalculator:id/b0, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods that call it need
    // a throws clause for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
