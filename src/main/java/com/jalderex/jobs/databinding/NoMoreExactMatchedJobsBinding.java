/*
 * Binds an inflated notice with two messages, shown when exact job matches run out and similar
 * jobs remain. bind finds both TextViews by id and throws with the missing id's name if either is
 * absent, and the constructor just stores them.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class NoMoreExactMatchedJobsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noMoreExactMatchedJobsMessage;

  @NonNull
  public final TextView similarJobsAvailableMessage;

  public NoMoreExactMatchedJobsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noMoreExactMatchedJobsMessage,
      @NonNull TextView similarJobsAvailableMessage) {
    this.rootView = rootView;
    this.noMoreExactMatchedJobsMessage = noMoreExactMatchedJobsMessage;
    this.similarJobsAvailableMessage = similarJobsAvailableMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreExactMatchedJobsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both messages are absent the exception names this id and never
      // reaches the second.
      id = R.id.noMoreExactMatchedJobsMessage;
      TextView noMoreExactMatchedJobsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMoreExactMatchedJobsMessage == null) {
        break missingId;
      }

      // The same id is also looked up by NoSearchResultBinding. Renaming it in one layout affects
      // only that layout's binding.
      id = R.id.similarJobsAvailableMessage;
      TextView similarJobsAvailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsAvailableMessage == null) {
        break missingId;
      }

      return new NoMoreExactMatchedJobsBinding((ConstraintLayout) rootView,
          noMoreExactMatchedJobsMessage, similarJobsAvailableMessage);
    }
    // Example: if only similarJobsAvailableMessage is missing, id still holds it from the second
    // assignment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
