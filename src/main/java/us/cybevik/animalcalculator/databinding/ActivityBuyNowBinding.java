/*
 * Binds the activity_buy_now layout, which has only one child view that bind looks up: the WebView
 * with id webview. The inflate methods and bind follow the same pattern as the other bindings. The
 * root ConstraintLayout serves both as the main field and as the value getRoot returns.
 */
package us.cybevik.animalcalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cybevik.animalcalculator.R;

/**
 * A view binding for the view [activity_buy_now.xml].
 */
@SuppressWarnings("javadoc")
public final class ActivityBuyNowBinding implements ViewBinding {

  public final ConstraintLayout main;

  public final WebView webview;

  private final ConstraintLayout rootView;

  private ActivityBuyNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView webview) {
    this.rootView = rootView;
    this.main = main;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyNowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // main gets no lookup because findChildViewById searches only below rootView, and main is
      // the root itself, cast directly. As a result, main and getRoot() return the same object. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This line is reached only once webview has been found. rootView is passed twice, once as
      // the root and once as main, both under the same cast.
      return new ActivityBuyNowBinding((ConstraintLayout) rootView, main, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
