/*
 * Binds an inflated empty-search-result panel with a hint, a main message and a similar-jobs
 * message. bind finds the three TextViews by id in order and throws with the resource name of the
 * first one missing, and the constructor keeps the references as given.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class NoSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView message;

  /**
   * Filled from the id similarJobsAvailableMessage, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView similarJobsMessage;

  public NoSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull TextView message, @NonNull TextView similarJobsMessage) {
    this.rootView = rootView;
    this.hint = hint;
    this.message = message;
    this.similarJobsMessage = similarJobsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids carry a noSearchResult prefix, except the last one, which has the shared
      // similar-jobs name.
      id = R.id.noSearchResultHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.noSearchResultMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This id is also bound in NoMoreExactMatchedJobsBinding, so both layouts must define it
      // under this exact name.
      id = R.id.similarJobsAvailableMessage;
      TextView similarJobsMessage = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsMessage == null) {
        break missingId;
      }

      return new NoSearchResultBinding((ConstraintLayout) rootView, hint, message,
          similarJobsMessage);
    }
    // Example: the hint and message are present but the similar-jobs text is absent, so id holds
    // similarJobsAvailableMessage and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
