/*
 * Exposes the close button, header, body text and image of an info sheet laid out inside a
 * NestedScrollView root. bind looks each child up by id in a fixed order and builds the binding
 * only when all four are found; the first absent id ends the search and is reported by resource
 * name in a NullPointerException.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class InfoSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton closeInfoButton;

  @NonNull
  public final TextView infoBody;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final ImageView infoImage;

  public InfoSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton closeInfoButton, @NonNull TextView infoBody,
      @NonNull TextView infoHeader, @NonNull ImageView infoImage) {
    this.rootView = rootView;
    this.closeInfoButton = closeInfoButton;
    this.infoBody = infoBody;
    this.infoHeader = infoHeader;
    this.infoImage = infoImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the message names
    // exactly the first missing view; views found before it are dropped.
    missingId: {
      id = R.id.closeInfoButton;
      AppCompatButton closeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeInfoButton == null) {
        break missingId;
      }

      id = R.id.infoBody;
      TextView infoBody = ViewBindings.findChildViewById(rootView, id);
      if (infoBody == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a NestedScrollView throws
      // ClassCastException.
      return new InfoSheetBinding((NestedScrollView) rootView, closeInfoButton, infoBody,
          infoHeader, infoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
