/*
 * Exposes the title, description and two buttons of a modal dialog laid out in a ConstraintLayout
 * root. bind resolves description, negative button, positive button and title in that order,
 * building the binding only if all four exist and otherwise throwing a NullPointerException naming
 * the first id it could not find.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class ModalDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView modalDescription;

  /**
   * Negative and positive buttons share the AppCompatButton type, so their constructor slots can
   * be swapped without a compile error; keep them in declared order.
   */
  @NonNull
  public final AppCompatButton modalNegativeButton;

  @NonNull
  public final AppCompatButton modalPositiveButton;

  @NonNull
  public final TextView modalTitle;

  public ModalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modalDescription, @NonNull AppCompatButton modalNegativeButton,
      @NonNull AppCompatButton modalPositiveButton, @NonNull TextView modalTitle) {
    this.rootView = rootView;
    this.modalDescription = modalDescription;
    this.modalNegativeButton = modalNegativeButton;
    this.modalPositiveButton = modalPositiveButton;
    this.modalTitle = modalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both buttons were absent, id stops at R.id.modalNegativeButton because it is checked
    // first, and that is the only id reported.
    missingId: {
      id = R.id.modalDescription;
      TextView modalDescription = ViewBindings.findChildViewById(rootView, id);
      if (modalDescription == null) {
        break missingId;
      }

      id = R.id.modalNegativeButton;
      AppCompatButton modalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (modalNegativeButton == null) {
        break missingId;
      }

      id = R.id.modalPositiveButton;
      AppCompatButton modalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (modalPositiveButton == null) {
        break missingId;
      }

      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The root is cast rather than found; a root other than ConstraintLayout fails here with
      // ClassCastException.
      return new ModalDialogBinding((ConstraintLayout) rootView, modalDescription,
          modalNegativeButton, modalPositiveButton, modalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
