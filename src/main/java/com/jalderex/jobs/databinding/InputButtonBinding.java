/*
 * Binds a small layout of one button and one text input under a LinearLayout root to typed fields.
 * bind finds both children by id, casts the root and builds the binding, or throws naming the
 * first child it could not find.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class InputButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText input;

  public InputButtonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the input, so if both are missing the message names the
      // button.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when both children exist.
      return new InputButtonBinding((LinearLayout) rootView, button, input);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable
    // "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
