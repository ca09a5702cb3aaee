/*
 * Binds the change-email screen layout. bind requires seven child views under a ConstraintLayout
 * root and returns a holder of final references; otherwise it throws with the name of the first
 * missing id. The root is exposed twice, as rootView and changeEmailRoot. The holder includes an
 * email edit text and its input layout, a password input, a save button, a loading view, a toolbar
 * and a spacer.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.GenericLoadingView;
import com.jalderex.jobs.components.ui.textfield.PasswordInput;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PasswordInput changePasswordConfirmPasswordInput;

  @NonNull
  public final TextInputEditText changeEmailNewEmailEditText;

  @NonNull
  public final TextInputLayout changeEmailNewEmailInputLayout;

  @NonNull
  public final ConstraintLayout changeEmailRoot;

  @NonNull
  public final AppCompatButton changeEmailSaveButton;

  @NonNull
  public final GenericLoadingView changeEmailSavingView;

  @NonNull
  public final ContentScrimToolbar changeEmailToolbar;

  @NonNull
  public final Space changeEmailToolbarSpacer;

  /**
   * Parameter order differs from field order. changePasswordConfirmPasswordInput comes last here
   * though it is declared first, so calls must follow this list, not the field declarations.
   */
  public ChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText changeEmailNewEmailEditText,
      @NonNull TextInputLayout changeEmailNewEmailInputLayout,
      @NonNull ConstraintLayout changeEmailRoot, @NonNull AppCompatButton changeEmailSaveButton,
      @NonNull GenericLoadingView changeEmailSavingView,
      @NonNull ContentScrimToolbar changeEmailToolbar, @NonNull Space changeEmailToolbarSpacer,
      @NonNull PasswordInput changePasswordConfirmPasswordInput) {
    this.rootView = rootView;
    this.changeEmailNewEmailEditText = changeEmailNewEmailEditText;
    this.changeEmailNewEmailInputLayout = changeEmailNewEmailInputLayout;
    this.changeEmailRoot = changeEmailRoot;
    this.changeEmailSaveButton = changeEmailSaveButton;
    this.changeEmailSavingView = changeEmailSavingView;
    this.changeEmailToolbar = changeEmailToolbar;
    this.changeEmailToolbarSpacer = changeEmailToolbarSpacer;
    this.changePasswordConfirmPasswordInput = changePasswordConfirmPasswordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only a failed lookup leaves the block by break; reaching its end means returning, so the
    // lines after it run only for a missing view.
    missingId: {
      id = R.id.changeEmailNewEmailEditText;
      // The generic lookup is cast to TextInputEditText at this assignment, so a view of another
      // class with this id throws ClassCastException, not the missing-view error.
      TextInputEditText changeEmailNewEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNewEmailEditText == null) {
        break missingId;
      }

      id = R.id.changeEmailNewEmailInputLayout;
      TextInputLayout changeEmailNewEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNewEmailInputLayout == null) {
        break missingId;
      }

      // The root cast runs after two lookups, so a missing edit text or input layout is reported
      // before a root of the wrong class is detected.
      ConstraintLayout changeEmailRoot = (ConstraintLayout) rootView;

      id = R.id.changeEmailSaveButton;
      AppCompatButton changeEmailSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailSaveButton == null) {
        break missingId;
      }

      id = R.id.changeEmailSavingView;
      GenericLoadingView changeEmailSavingView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailSavingView == null) {
        break missingId;
      }

      id = R.id.changeEmailToolbar;
      ContentScrimToolbar changeEmailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailToolbar == null) {
        break missingId;
      }

      id = R.id.changeEmailToolbarSpacer;
      Space changeEmailToolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailToolbarSpacer == null) {
        break missingId;
      }

      // In this email layout, the password input is bound from an id starting with changePassword;
      // the field carries the same name.
      id = R.id.changePasswordConfirmPasswordInput;
      PasswordInput changePasswordConfirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirmPasswordInput == null) {
        break missingId;
      }

      // The already cast changeEmailRoot is passed for both rootView and changeEmailRoot, so
      // getRoot and that field return the same object.
      return new ChangeEmailBinding(changeEmailRoot, changeEmailNewEmailEditText,
          changeEmailNewEmailInputLayout, changeEmailRoot, changeEmailSaveButton,
          changeEmailSavingView, changeEmailToolbar, changeEmailToolbarSpacer,
          changePasswordConfirmPasswordInput);
    }
    // For example, with the spacer absent the message ends in
    // com.jalderex.jobs:id/changeEmailToolbarSpacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
