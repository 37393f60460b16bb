/*
 * Binds the menu error layout, which has no referenced children. inflate adds that layout into the
 * given parent and binds the parent itself, so getRoot returns the container passed in.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import me.zalrador.pairs.R;

public final class LayoutMenuErrorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutMenuErrorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no separate addView is needed.
    inflater.inflate(R.layout.layout_menu_error, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMenuErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMenuErrorBinding(rootView);
  }
}
