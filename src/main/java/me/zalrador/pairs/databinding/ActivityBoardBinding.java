/*
 * Holds typed references to the views of the board screen layout, so callers need not look them up
 * again. Callers either call inflate, which inflates the layout and passes the result to bind, or
 * call bind directly on an existing view tree. bind looks up each required child by ID and builds
 * the binding, or throws if any child is absent. Every field is final and set once in the
 * constructor, and getRoot returns the top RelativeLayout.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class ActivityBoardBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the given root view to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView boardClose;

  @NonNull
  public final LinearLayout boardLabels;

  @NonNull
  public final TextView boardTitle;

  @NonNull
  public final RecyclerView cardsGrid;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView score2;

  @NonNull
  public final TextView timer;

  public ActivityBoardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView boardClose,
      @NonNull LinearLayout boardLabels, @NonNull TextView boardTitle,
      @NonNull RecyclerView cardsGrid, @NonNull TextView score1, @NonNull TextView score2,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.boardClose = boardClose;
    this.boardLabels = boardLabels;
    this.boardTitle = boardTitle;
    this.cardsGrid = cardsGrid;
    this.score1 = score1;
    this.score2 = score2;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only for layout
    // parameters; attaching is done separately below, so the same inflated root is bound either
    // way.
    View root = inflater.inflate(R.layout.activity_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found;
    // for example, a missing timer reaches the throw with id equal to R.id.timer, and the message
    // names that resource.
    missingId: {
      id = R.id.board_close;
      ImageView boardClose = ViewBindings.findChildViewById(rootView, id);
      if (boardClose == null) {
        break missingId;
      }

      id = R.id.board_labels;
      LinearLayout boardLabels = ViewBindings.findChildViewById(rootView, id);
      if (boardLabels == null) {
        break missingId;
      }

      id = R.id.board_title;
      TextView boardTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardTitle == null) {
        break missingId;
      }

      id = R.id.cards_grid;
      RecyclerView cardsGrid = ViewBindings.findChildViewById(rootView, id);
      if (cardsGrid == null) {
        break missingId;
      }

      id = R.id.score1;
      TextView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score2;
      TextView score2 = ViewBindings.findChildViewById(rootView, id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      return new ActivityBoardBinding((RelativeLayout) rootView, boardClose, boardLabels,
          boardTitle, cardsGrid, score1, score2, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
