/*
 * Binds a layout of three message TextViews under a ConstraintLayout root, finding each by ID in
 * bind() and exposing them as final fields.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class NoSearchResultBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID noSearchResultAfterUserActionHint, not an ID matching this
   * field's name. The same holds for noSearchResultMessage and
   * noSearchResultAfterUserActionMessage.
   */
  @NonNull
  public final TextView noSearchResultHint;

  @NonNull
  public final TextView noSearchResultMessage;

  @NonNull
  public final TextView similarJobsAvailableMessage;

  public NoSearchResultBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView noSearchResultHint, @NonNull TextView noSearchResultMessage,
      @NonNull TextView similarJobsAvailableMessage) {
    this.rootView = rootView;
    this.noSearchResultHint = noSearchResultHint;
    this.noSearchResultMessage = noSearchResultMessage;
    this.similarJobsAvailableMessage = similarJobsAvailableMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchResultBinding2 bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks here to the throw, with id still set to that
    // lookup's ID. So an error naming noSearchResultAfterUserActionMessage means the hint view was
    // found but the message view was not.
    missingId: {
      id = R.id.noSearchResultAfterUserActionHint;
      TextView noSearchResultHint = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultHint == null) {
        break missingId;
      }

      id = R.id.noSearchResultAfterUserActionMessage;
      TextView noSearchResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultMessage == null) {
        break missingId;
      }

      id = R.id.similarJobsAvailableMessage;
      TextView similarJobsAvailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsAvailableMessage == null) {
        break missingId;
      }

      // Reached only when all three TextViews exist. A root that is not a ConstraintLayout then
      // fails on the cast.
      return new NoSearchResultBinding2((ConstraintLayout) rootView, noSearchResultHint,
          noSearchResultMessage, similarJobsAvailableMessage);
    }
    // The message uses the resource name of the layout ID, which for the first two children
    // differs from the field it feeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
