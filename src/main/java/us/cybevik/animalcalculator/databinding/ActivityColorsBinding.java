/*
 * Binds the activity_colors layout: nine Button fields found by id, plus the root
 * ConstraintLayout, which also appears as main. An inflate call builds the tree and hands its root
 * to bind, which can also be called directly on an existing tree. bind searches the buttons in
 * alphabetical order of field name and stops at the first one missing, throwing a
 * NullPointerException that names it. Only a complete set reaches the private constructor, so no
 * field of a returned binding is null.
 */
package us.cybevik.animalcalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cybevik.animalcalculator.R;

/**
 * A view binding for the view [activity_colors.xml].
 */
@SuppressWarnings("javadoc")
public final class ActivityColorsBinding implements ViewBinding {

  /**
   * The public fields are final and assigned once. Each was checked as non-null in bind before
   * construction.
   */
  public final Button blackbutton;

  public final Button bluebutton;

  public final Button brownButton;

  public final Button greenbutton;

  /**
   * main refers to the same object as rootView; bind passes the cast root for both.
   */
  public final ConstraintLayout main;

  public final Button orangebutton;

  public final Button purpleButton;

  public final Button redbutton;

  public final Button whitebutton;

  public final Button yelloowbutton;

  private final ConstraintLayout rootView;

  /**
   * The argument order in bind must match this parameter list, because nine parameters share the
   * Button type and a swap would still compile.
   */
  private ActivityColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button blackbutton, @NonNull Button bluebutton, @NonNull Button brownButton,
      @NonNull Button greenbutton, @NonNull ConstraintLayout main, @NonNull Button orangebutton,
      @NonNull Button purpleButton, @NonNull Button redbutton, @NonNull Button whitebutton,
      @NonNull Button yelloowbutton) {
    this.rootView = rootView;
    this.blackbutton = blackbutton;
    this.bluebutton = bluebutton;
    this.brownButton = brownButton;
    this.greenbutton = greenbutton;
    this.main = main;
    this.orangebutton = orangebutton;
    this.purpleButton = purpleButton;
    this.redbutton = redbutton;
    this.whitebutton = whitebutton;
    this.yelloowbutton = yelloowbutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout_ attributes in the XML have
    // nothing to build layout params from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_colors, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The inflater was told not to attach,
      // so the view is added here instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If, for example, purpleButton is absent, id last held R.id.purpleButton, and the message
    // names that view. redbutton, whitebutton and yelloowbutton are then never searched.
    missingId: {
      id = R.id.blackbutton;
      Button blackbutton = ViewBindings.findChildViewById(rootView, id);
      if (blackbutton == null) {
        break missingId;
      }

      id = R.id.bluebutton;
      Button bluebutton = ViewBindings.findChildViewById(rootView, id);
      if (bluebutton == null) {
        break missingId;
      }

      id = R.id.brownButton;
      Button brownButton = ViewBindings.findChildViewById(rootView, id);
      if (brownButton == null) {
        break missingId;
      }

      id = R.id.greenbutton;
      Button greenbutton = ViewBindings.findChildViewById(rootView, id);
      if (greenbutton == null) {
        break missingId;
      }

      // main is placed among the lookups in alphabetical order but does not reassign id. A later
      // break therefore still reports the button that failed, not a stale value. A
      // non-ConstraintLayout root throws ClassCastException at this point.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orangebutton;
      Button orangebutton = ViewBindings.findChildViewById(rootView, id);
      if (orangebutton == null) {
        break missingId;
      }

      id = R.id.purpleButton;
      Button purpleButton = ViewBindings.findChildViewById(rootView, id);
      if (purpleButton == null) {
        break missingId;
      }

      id = R.id.redbutton;
      Button redbutton = ViewBindings.findChildViewById(rootView, id);
      if (redbutton == null) {
        break missingId;
      }

      id = R.id.whitebutton;
      Button whitebutton = ViewBindings.findChildViewById(rootView, id);
      if (whitebutton == null) {
        break missingId;
      }

      id = R.id.yelloowbutton;
      Button yelloowbutton = ViewBindings.findChildViewById(rootView, id);
      if (yelloowbutton == null) {
        break missingId;
      }

      // This line runs only after all nine button checks have passed.
      return new ActivityColorsBinding((ConstraintLayout) rootView, blackbutton, bluebutton,
          brownButton, greenbutton, main, orangebutton, purpleButton, redbutton, whitebutton,
          yelloowbutton);
    }
    // The message carries the full resource name, such as
    // us.cybevik.animalcalculator:id/blackbutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
