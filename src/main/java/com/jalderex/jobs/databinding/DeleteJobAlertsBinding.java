/*
 * Binds an inflated screen for deleting job alerts, exposing ten child views under a
 * CoordinatorLayout root. bind tries the ids one by one in a fixed order, and the first one not
 * found ends the attempt with an exception naming that id. The constructor only copies its
 * arguments, so every field points at a view inside the root passed to bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.JumpingDotsView;

public final class DeleteJobAlertsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton deleteButton;

  /**
   * The lookup is generic, so the found view is checked against JumpingDotsView when it is
   * assigned. A view with this id but of another class fails with ClassCastException, not with the
   * missing-id message.
   */
  @NonNull
  public final JumpingDotsView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView screenTitle;

  @NonNull
  public final AppCompatTextView searchCriteria;

  @NonNull
  public final AppCompatTextView selectedAlerts;

  @NonNull
  public final View topSeparator;

  public DeleteJobAlertsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomSeparator, @NonNull AppCompatButton cancelButton,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton deleteButton,
      @NonNull JumpingDotsView loadingIndicator, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView screenTitle, @NonNull AppCompatTextView searchCriteria,
      @NonNull AppCompatTextView selectedAlerts, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cancelButton = cancelButton;
    this.content = content;
    this.deleteButton = deleteButton;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.screenTitle = screenTitle;
    this.searchCriteria = searchCriteria;
    this.selectedAlerts = selectedAlerts;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteJobAlertsBinding bind(@NonNull View rootView) {
    // Tracks the id being tried, so the message after the labeled block names the first lookup
    // that returned null.
    int id;
    missingId: {
      id = R.id.deleteJobAlertsBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsCancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Unlike the root cast in the sibling bindings, this ConstraintLayout is a child found by
      // id. It is a separate view from rootView.
      id = R.id.deleteJobAlertsContent;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsDeleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsLoadingIndicator;
      JumpingDotsView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsScreenTitle;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsSearchCriteria;
      AppCompatTextView searchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (searchCriteria == null) {
        break missingId;
      }

      // The id ends in SelectedAlertsTextView while the field is named selectedAlerts, so a search
      // by field name will not find the layout id.
      id = R.id.deleteJobAlertsSelectedAlertsTextView;
      AppCompatTextView selectedAlerts = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlerts == null) {
        break missingId;
      }

      id = R.id.deleteJobAlertsTopSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast only once all ten lookups have passed. A root that is not a
      // CoordinatorLayout therefore fails here with ClassCastException rather than earlier.
      return new DeleteJobAlertsBinding((CoordinatorLayout) rootView, bottomSeparator, cancelButton,
          content, deleteButton, loadingIndicator, recyclerView, screenTitle, searchCriteria,
          selectedAlerts, topSeparator);
    }
    // Example: if the cancel button is present but deleteJobAlertsContent is not, the loop of
    // checks stops at the third lookup and the message names that content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
