/*
 * Binds one card item layout, a FrameLayout holding a back image and a front image in the same
 * container. inflate creates the tree, and bind checks that both images exist before it builds the
 * binding, so anyone holding a binding can use both fields without null checks.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.zalrador.pairs.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cardBack;

  @NonNull
  public final ImageView cardFront;

  public ItemCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView cardBack,
      @NonNull ImageView cardFront) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so with a non-null parent the view gets its layout
    // parameters and is added only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_back;
      ImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      ImageView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type fails here with ClassCastException
      // after both images were found.
      return new ItemCardBinding((FrameLayout) rootView, cardBack, cardFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
