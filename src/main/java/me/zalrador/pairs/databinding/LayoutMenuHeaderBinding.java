/*
 * Binds the menu header layout, a RelativeLayout with one required title TextView.
 * ActivityMenuBinding builds it from its included header view through bind. inflate serves
 * standalone use and also ends in bind, which throws naming menu_header_title if the title is
 * missing.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class LayoutMenuHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView menuHeaderTitle;

  public LayoutMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuHeaderTitle) {
    this.rootView = rootView;
    this.menuHeaderTitle = menuHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_header_title;
      TextView menuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; ActivityMenuBinding passes its header view here, so
      // that included view's root type has to match.
      return new LayoutMenuHeaderBinding((RelativeLayout) rootView, menuHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
