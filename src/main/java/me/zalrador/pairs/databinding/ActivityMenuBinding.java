/*
 * Binds the menu screen layout, which combines a scrollable content area, a header, an error panel
 * with retry text and a progress panel. Two of its children are included layouts, so bind wraps
 * them in their own LayoutMenuContentBinding and LayoutMenuHeaderBinding rather than storing raw
 * views. Those nested bindings check their own required children. inflate creates the view tree
 * and delegates to bind, which either returns a fully populated binding or throws naming the first
 * missing ID.
 */
package me.zalrador.pairs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.viewbinding.ViewBindings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.zalrador.pairs.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutMenuContentBinding content;

  /**
   * Nested binding for the included header, which exposes its title text.
   */
  @NonNull
  public final LayoutMenuHeaderBinding header;

  @NonNull
  public final ScrollView menuContent;

  @NonNull
  public final RelativeLayout menuError;

  @NonNull
  public final TextView menuErrorText;

  @NonNull
  public final RelativeLayout menuHeader;

  @NonNull
  public final RelativeLayout menuProgress;

  @NonNull
  public final TextView menuRetry;

  @NonNull
  public final ProgressBar progress;

  public ActivityMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMenuContentBinding content, @NonNull LayoutMenuHeaderBinding header,
      @NonNull ScrollView menuContent, @NonNull RelativeLayout menuError,
      @NonNull TextView menuErrorText, @NonNull RelativeLayout menuHeader,
      @NonNull RelativeLayout menuProgress, @NonNull TextView menuRetry,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.menuContent = menuContent;
    this.menuError = menuError;
    this.menuErrorText = menuErrorText;
    this.menuHeader = menuHeader;
    this.menuProgress = menuProgress;
    this.menuRetry = menuRetry;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only one missing ID is
    // reported even if several are absent.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs as soon as content is found, so a missing child inside the included
      // layout throws from LayoutMenuContentBinding before header or any later view here is
      // checked.
      LayoutMenuContentBinding binding_content = LayoutMenuContentBinding.bind(content);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutMenuHeaderBinding binding_header = LayoutMenuHeaderBinding.bind(header);

      id = R.id.menuContent;
      ScrollView menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.menuError;
      RelativeLayout menuError = ViewBindings.findChildViewById(rootView, id);
      if (menuError == null) {
        break missingId;
      }

      id = R.id.menu_error_text;
      TextView menuErrorText = ViewBindings.findChildViewById(rootView, id);
      if (menuErrorText == null) {
        break missingId;
      }

      id = R.id.menu_header;
      RelativeLayout menuHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuHeader == null) {
        break missingId;
      }

      id = R.id.menuProgress;
      RelativeLayout menuProgress = ViewBindings.findChildViewById(rootView, id);
      if (menuProgress == null) {
        break missingId;
      }

      id = R.id.menuRetry;
      TextView menuRetry = ViewBindings.findChildViewById(rootView, id);
      if (menuRetry == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityMenuBinding((RelativeLayout) rootView, binding_content, binding_header,
          menuContent, menuError, menuErrorText, menuHeader, menuProgress, menuRetry, progress);
    }
    // The resource name is read from the root's resources, so the message shows the entry name of
    // the ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
