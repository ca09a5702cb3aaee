/*
 * Binds a registration form with a CoordinatorLayout root: first-name and last-name inputs, each
 * an edit text paired with its input layout, the marketingCheckBox and marketingCheckBoxSection
 * views, two post-registration text views, a register button and an anchor view. bind looks up the
 * ten children in declaration order and throws at the first missing id, naming it. Only when all
 * ten are found does it build the binding. There is no inflate method, so the caller supplies an
 * inflated root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * TextInputEditText and TextInputLayout here resolve to the project's components.ui.textfield
   * package, so the layout must use those classes under these ids.
   */
  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final MaterialCheckBox marketingCheckBox;

  @NonNull
  public final TextView marketingCheckBoxSection;

  /**
   * Bound from id postRegistrationDescription; the header field below likewise comes from
   * postRegistrationHeader, without the TextView suffix.
   */
  @NonNull
  public final TextView postRegistrationDescriptionTextView;

  @NonNull
  public final TextView postRegistrationHeaderTextView;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final View setupJobAlertToastAnchor;

  public RegisterFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull MaterialCheckBox marketingCheckBox, @NonNull TextView marketingCheckBoxSection,
      @NonNull TextView postRegistrationDescriptionTextView,
      @NonNull TextView postRegistrationHeaderTextView, @NonNull AppCompatButton registerButton,
      @NonNull View setupJobAlertToastAnchor) {
    this.rootView = rootView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.marketingCheckBox = marketingCheckBox;
    this.marketingCheckBoxSection = marketingCheckBoxSection;
    this.postRegistrationDescriptionTextView = postRegistrationDescriptionTextView;
    this.postRegistrationHeaderTextView = postRegistrationHeaderTextView;
    this.registerButton = registerButton;
    this.setupJobAlertToastAnchor = setupJobAlertToastAnchor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception can name the missing view. For example, if
    // only registerButton is absent, eight lookups succeed, id is R.id.registerButton when the
    // check breaks, and the message is the fixed prefix followed by that id's resource name.
    int id;
    missingId: {
      // The edit text is looked up before its input layout, so if both are missing the message
      // names firstNameEditText.
      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      // A view under marketingCheckBox that is not a MaterialCheckBox fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      id = R.id.marketingCheckBox;
      MaterialCheckBox marketingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckBox == null) {
        break missingId;
      }

      id = R.id.marketingCheckBoxSection;
      TextView marketingCheckBoxSection = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckBoxSection == null) {
        break missingId;
      }

      id = R.id.postRegistrationDescription;
      TextView postRegistrationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationHeader;
      TextView postRegistrationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (postRegistrationHeaderTextView == null) {
        break missingId;
      }

      id = R.id.registerButton;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Last check: a missing anchor still fails the whole bind even after the nine views above
      // have resolved.
      id = R.id.setupJobAlertToastAnchor;
      View setupJobAlertToastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertToastAnchor == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every lookup, so a root of another
      // type throws ClassCastException rather than the missing-id error.
      return new RegisterFormBinding((CoordinatorLayout) rootView, firstNameEditText,
          firstNameInputLayout, lastNameEditText, lastNameInputLayout, marketingCheckBox,
          marketingCheckBoxSection, postRegistrationDescriptionTextView,
          postRegistrationHeaderTextView, registerButton, setupJobAlertToastAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
