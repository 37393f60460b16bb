/*
 * Binds the score-prize layout: a root LinearLayout holding two TextViews for the congratulation
 * title and text, and an ImageView for the prize. Both inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind looks up each child by id and returns a
 * binding only when all three are present; otherwise it throws.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class LayoutScorePrizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView congratulationText;

  @NonNull
  public final TextView congratulationTitle;

  @NonNull
  public final ImageView prize;

  public LayoutScorePrizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView congratulationText, @NonNull TextView congratulationTitle,
      @NonNull ImageView prize) {
    this.rootView = rootView;
    this.congratulationText = congratulationText;
    this.congratulationTitle = congratulationTitle;
    this.prize = prize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScorePrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScorePrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.layout_score_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScorePrizeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control only
    // reaches the code after the block when a view is missing.
    missingId: {
      id = R.id.congratulationText;
      TextView congratulationText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationText == null) {
        break missingId;
      }

      id = R.id.congratulationTitle;
      TextView congratulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (congratulationTitle == null) {
        break missingId;
      }

      id = R.id.prize;
      ImageView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutScorePrizeBinding((LinearLayout) rootView, congratulationText,
          congratulationTitle, prize);
    }
    // Converts the numeric id into its resource name, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
