/*
 * Binds the views of a cover-letter editing layout into one holder object. bind() looks up seven
 * required child views by resource ID under a given root, and the public final fields then give
 * callers typed access to them with no further lookups. The root must itself be a ConstraintLayout
 * and every ID must be present, or bind() throws before any holder is built.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.GenericLoadingView;

public final class CoverLetterEditBinding implements ViewBinding {
  /**
   * This is the same view that bind() received, kept with its cast type so getRoot() can return it
   * without another cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelCoverLetterEditingButton;

  @NonNull
  public final TextView charactersRemaining;

  @NonNull
  public final EditText coverLetterText;

  @NonNull
  public final TextView editCoverLetterTitle;

  @NonNull
  public final GenericLoadingView loadingView;

  @NonNull
  public final TextView mostResentVersion;

  @NonNull
  public final Button saveCoverLetterButton;

  public CoverLetterEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelCoverLetterEditingButton, @NonNull TextView charactersRemaining,
      @NonNull EditText coverLetterText, @NonNull TextView editCoverLetterTitle,
      @NonNull GenericLoadingView loadingView, @NonNull TextView mostResentVersion,
      @NonNull Button saveCoverLetterButton) {
    this.rootView = rootView;
    this.cancelCoverLetterEditingButton = cancelCoverLetterEditingButton;
    this.charactersRemaining = charactersRemaining;
    this.coverLetterText = coverLetterText;
    this.editCoverLetterTitle = editCoverLetterTitle;
    this.loadingView = loadingView;
    this.mostResentVersion = mostResentVersion;
    this.saveCoverLetterButton = saveCoverLetterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverLetterEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, it still names the view that
    // was not found, and the code after the block turns it into the error message.
    int id;
    // Any break out of this labelled block skips the return and lands on the throw below, so the
    // first missing view in this order ends the search. For example, with both charactersRemaining
    // and loadingView absent, only charactersRemaining is reported.
    missingId: {
      id = R.id.cancelCoverLetterEditingButton;
      Button cancelCoverLetterEditingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCoverLetterEditingButton == null) {
        break missingId;
      }

      id = R.id.charactersRemaining;
      TextView charactersRemaining = ViewBindings.findChildViewById(rootView, id);
      if (charactersRemaining == null) {
        break missingId;
      }

      id = R.id.coverLetterText;
      EditText coverLetterText = ViewBindings.findChildViewById(rootView, id);
      if (coverLetterText == null) {
        break missingId;
      }

      id = R.id.editCoverLetterTitle;
      TextView editCoverLetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCoverLetterTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GenericLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mostResentVersion;
      TextView mostResentVersion = ViewBindings.findChildViewById(rootView, id);
      if (mostResentVersion == null) {
        break missingId;
      }

      id = R.id.saveCoverLetterButton;
      Button saveCoverLetterButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCoverLetterButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout fails
      // here with ClassCastException, and only after every child was found.
      return new CoverLetterEditBinding((ConstraintLayout) rootView, cancelCoverLetterEditingButton,
          charactersRemaining, coverLetterText, editCoverLetterTitle, loadingView, mostResentVersion,
          saveCoverLetterButton);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
