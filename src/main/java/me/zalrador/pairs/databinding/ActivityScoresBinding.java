/*
 * Binds the scores screen layout: a title, a close image, a play-again image and two optional
 * sections, a score list and a prize display. bind requires the title and both images but treats
 * the two sections as optional, so it accepts a view tree in which either section is absent.
 * Callers must check scoreList and scorePrize for null before use.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class ActivityScoresBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView playAgain;

  /**
   * Null when the view tree has no scoreList child.
   */
  @Nullable
  public final LayoutScoreListBinding scoreList;

  /**
   * Null when the view tree has no scorePrize child.
   */
  @Nullable
  public final LayoutScorePrizeBinding scorePrize;

  @NonNull
  public final ImageView scoresClose;

  @NonNull
  public final TextView scoresTitle;

  public ActivityScoresBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playAgain,
      @Nullable LayoutScoreListBinding scoreList, @Nullable LayoutScorePrizeBinding scorePrize,
      @NonNull ImageView scoresClose, @NonNull TextView scoresTitle) {
    this.rootView = rootView;
    this.playAgain = playAgain;
    this.scoreList = scoreList;
    this.scorePrize = scorePrize;
    this.scoresClose = scoresClose;
    this.scoresTitle = scoresTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playAgain;
      ImageView playAgain = ViewBindings.findChildViewById(rootView, id);
      if (playAgain == null) {
        break missingId;
      }

      // The optional lookups never assign id and never break, so a missing section only yields a
      // null field, while id still holds the last required ID that was checked.
      View scoreList = ViewBindings.findChildViewById(rootView, R.id.scoreList);
      LayoutScoreListBinding binding_scoreList = scoreList == null ? null : LayoutScoreListBinding.bind(scoreList);

      View scorePrize = ViewBindings.findChildViewById(rootView, R.id.scorePrize);
      LayoutScorePrizeBinding binding_scorePrize = scorePrize == null ? null : LayoutScorePrizeBinding.bind(scorePrize);

      id = R.id.scores_close;
      ImageView scoresClose = ViewBindings.findChildViewById(rootView, id);
      if (scoresClose == null) {
        break missingId;
      }

      id = R.id.scores_title;
      TextView scoresTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoresTitle == null) {
        break missingId;
      }

      // Example: a tree holding playAgain, scores_close and scores_title but no scorePrize
      // produces a binding whose scorePrize is null and whose scoreList wraps the list that was
      // found.
      return new ActivityScoresBinding((RelativeLayout) rootView, playAgain, binding_scoreList,
          binding_scorePrize, scoresClose, scoresTitle);
    }
    // Reached only when a required view is missing; the optional sections never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
