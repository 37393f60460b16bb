/*
 * Binds the menu content layout: three LinearLayout rows named itemDuel, itemPenaltySolitaire and
 * itemTimeAttackSolitaire, plus the TextView menuResetScores. ActivityMenuBinding reaches it by
 * calling bind on its included content view, and the layout can also be inflated alone. Either
 * way, bind requires all four children and throws naming the first one missing.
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

public final class LayoutMenuContentBinding implements ViewBinding {
  /**
   * The root LinearLayout that contains the four children; ActivityMenuBinding exposes this same
   * object through content.getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each entry is a whole LinearLayout rather than a single widget, so changes such as visibility
   * apply to the row and all its children.
   */
  @NonNull
  public final LinearLayout itemDuel;

  @NonNull
  public final LinearLayout itemPenaltySolitaire;

  @NonNull
  public final LinearLayout itemTimeAttackSolitaire;

  @NonNull
  public final TextView menuResetScores;

  public LayoutMenuContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemDuel,
      @NonNull LinearLayout itemPenaltySolitaire,
      @NonNull LinearLayout itemTimeAttackSolitaire, @NonNull TextView menuResetScores) {
    this.rootView = rootView;
    this.itemDuel = itemDuel;
    this.itemPenaltySolitaire = itemPenaltySolitaire;
    this.itemTimeAttackSolitaire = itemTimeAttackSolitaire;
    this.menuResetScores = menuResetScores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuContentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order declared; if both itemDuel and menuResetScores are absent, the error
    // names itemDuel, because the block is left at the first failure.
    missingId: {
      id = R.id.itemDuel;
      LinearLayout itemDuel = ViewBindings.findChildViewById(rootView, id);
      if (itemDuel == null) {
        break missingId;
      }

      id = R.id.itemPenaltySolitaire;
      LinearLayout itemPenaltySolitaire = ViewBindings.findChildViewById(rootView, id);
      if (itemPenaltySolitaire == null) {
        break missingId;
      }

      id = R.id.itemTimeAttackSolitaire;
      LinearLayout itemTimeAttackSolitaire = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeAttackSolitaire == null) {
        break missingId;
      }

      id = R.id.menuResetScores;
      TextView menuResetScores = ViewBindings.findChildViewById(rootView, id);
      if (menuResetScores == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root type throws
      // ClassCastException even when all children exist.
      return new LayoutMenuContentBinding((LinearLayout) rootView, itemDuel, itemPenaltySolitaire,
          itemTimeAttackSolitaire, menuResetScores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
