/*
 * Binds a LinearLayout root that holds a sign-in button and a subtitle text. bind finds both by
 * id, button first, and either returns the binding or throws a NullPointerException naming the
 * first view that is missing.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class SignInViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton signInViewSignInButton;

  @NonNull
  public final TextView signInViewSubtitleText;

  public SignInViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton signInViewSignInButton, @NonNull TextView signInViewSubtitleText) {
    this.rootView = rootView;
    this.signInViewSignInButton = signInViewSignInButton;
    this.signInViewSubtitleText = signInViewSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInViewBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only the button's id is reported, because the first failed check
    // breaks out before the subtitle is looked up.
    missingId: {
      id = R.id.signInViewSignInButton;
      AppCompatButton signInViewSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInViewSignInButton == null) {
        break missingId;
      }

      id = R.id.signInViewSubtitleText;
      TextView signInViewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (signInViewSubtitleText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException.
      return new SignInViewBinding((LinearLayout) rootView, signInViewSignInButton,
          signInViewSubtitleText);
    }
    // The id still holds whichever of the two lookups failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
