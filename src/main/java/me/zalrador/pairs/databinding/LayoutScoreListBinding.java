/*
 * Binds the score list layout: a LinearLayout holding three TextViews, itemScore1 to itemScore3.
 * bind requires all three texts and then exposes the root twice, as rootView and as scoreList,
 * because the list's ID is on the root view itself. ActivityScoresBinding uses this class for its
 * optional scoreList section when that section exists.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class LayoutScoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemScore1;

  @NonNull
  public final TextView itemScore2;

  @NonNull
  public final TextView itemScore3;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup, since
   * ViewBindings.findChildViewById searches only below the root.
   */
  @NonNull
  public final LinearLayout scoreList;

  public LayoutScoreListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemScore1,
      @NonNull TextView itemScore2, @NonNull TextView itemScore3,
      @NonNull LinearLayout scoreList) {
    this.rootView = rootView;
    this.itemScore1 = itemScore1;
    this.itemScore2 = itemScore2;
    this.itemScore3 = itemScore3;
    this.scoreList = scoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_score_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Score texts are checked in the order 1, 2, 3; if itemScore2 and itemScore3 are both
      // absent, the message names itemScore2.
      id = R.id.itemScore1;
      TextView itemScore1 = ViewBindings.findChildViewById(rootView, id);
      if (itemScore1 == null) {
        break missingId;
      }

      id = R.id.itemScore2;
      TextView itemScore2 = ViewBindings.findChildViewById(rootView, id);
      if (itemScore2 == null) {
        break missingId;
      }

      id = R.id.itemScore3;
      TextView itemScore3 = ViewBindings.findChildViewById(rootView, id);
      if (itemScore3 == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout throws ClassCastException
      // even though all three score texts were found.
      LinearLayout scoreList = (LinearLayout) rootView;

      return new LayoutScoreListBinding((LinearLayout) rootView, itemScore1, itemScore2, itemScore3,
          scoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
