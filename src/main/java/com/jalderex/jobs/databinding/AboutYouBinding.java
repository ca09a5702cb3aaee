/*
 * Binds an already inflated layout, rooted at a FrameLayout, to typed references for a profile
 * form. The form covers name, email, current position, phone, city or postcode, a country picker,
 * and save, cancel and update-email controls. The static bind method looks up each required child
 * by resource id in a fixed order. It stops at the first one that is absent and throws with that
 * id's resource name; otherwise it passes every reference to the constructor in one call. The
 * instance only holds these final references and returns the root through getRoot, so it does no
 * lookups after construction.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;
import com.jalderex.jobs.feature.profile.ui.PickerDropdownView;

public final class AboutYouBinding implements ViewBinding {
  /**
   * Same object as containerLayout, because bind passes the single view it was given into both
   * fields.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputEditText cityOrPostcodeEditText;

  @NonNull
  public final TextInputLayout cityOrPostcodeInputLayout;

  /**
   * Bound from its own id, separate from the id of countriesDropdownCoverView, so the layout must
   * contain both or bind throws.
   */
  @NonNull
  public final View countriesDropdownCoverDuplicateView;

  @NonNull
  public final View countriesDropdownCoverView;

  /**
   * A project view type that bind finds by id exactly like the platform views, with no extra setup
   * here.
   */
  @NonNull
  public final PickerDropdownView countryDropdownView;

  @NonNull
  public final TextView countryErrorTextView;

  @NonNull
  public final ImageView countryExpandView;

  @NonNull
  public final Space countryHintSpace;

  @NonNull
  public final TextView countryHintTextView;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final FrameLayout countryView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final TextView saveButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is never a child of the
   * root.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextInputEditText currentPositionEditText;

  @NonNull
  public final TextInputLayout currentPositionInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  /**
   * Found by id below the root, so it is a descendant of the FrameLayout and not the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton updateEmailButton;

  public AboutYouBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextInputEditText cityOrPostcodeEditText,
      @NonNull TextInputLayout cityOrPostcodeInputLayout,
      @NonNull View countriesDropdownCoverDuplicateView, @NonNull View countriesDropdownCoverView,
      @NonNull PickerDropdownView countryDropdownView, @NonNull TextView countryErrorTextView,
      @NonNull ImageView countryExpandView, @NonNull Space countryHintSpace,
      @NonNull TextView countryHintTextView, @NonNull TextView countryTextView,
      @NonNull FrameLayout countryView, @NonNull TextView header,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull TextView saveButton,
      @NonNull FrameLayout containerLayout, @NonNull TextInputEditText currentPositionEditText,
      @NonNull TextInputLayout currentPositionInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatButton updateEmailButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cityOrPostcodeEditText = cityOrPostcodeEditText;
    this.cityOrPostcodeInputLayout = cityOrPostcodeInputLayout;
    this.countriesDropdownCoverDuplicateView = countriesDropdownCoverDuplicateView;
    this.countriesDropdownCoverView = countriesDropdownCoverView;
    this.countryDropdownView = countryDropdownView;
    this.countryErrorTextView = countryErrorTextView;
    this.countryExpandView = countryExpandView;
    this.countryHintSpace = countryHintSpace;
    this.countryHintTextView = countryHintTextView;
    this.countryTextView = countryTextView;
    this.countryView = countryView;
    this.header = header;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.saveButton = saveButton;
    this.containerLayout = containerLayout;
    this.currentPositionEditText = currentPositionEditText;
    this.currentPositionInputLayout = currentPositionInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.scrollView = scrollView;
    this.updateEmailButton = updateEmailButton;
  }

  /**
   * Returns the same FrameLayout that containerLayout holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the matching layout; nothing here inflates, attaches or
   * configures views.
   */
  @NonNull
  public static AboutYouBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, if the labeled block is left early, it still
    // identifies the view that could not be found.
    int id;
    // Each break leaves this block and falls through to the throw below; only the return inside
    // the block ends bind normally.
    missingId: {
      id = R.id.aboutYouCancelButton;
      // findChildViewById searches the children of rootView and yields null when no view carries
      // the id, which each null check reacts to.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Checks run in this fixed order, so with two views missing the message names the earlier
      // one; if both header and emailEditText are absent, the header id is reported.
      id = R.id.aboutYouCityOrPostcodeEditText;
      TextInputEditText cityOrPostcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityOrPostcodeEditText == null) {
        break missingId;
      }

      // An edit text and its input layout are separate ids with separate checks, so the layout
      // needs both even though they belong to one field on screen.
      id = R.id.aboutYouCityOrPostcodeInputLayout;
      TextInputLayout cityOrPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityOrPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.aboutYouCountriesDropdownCoverDuplicateView;
      View countriesDropdownCoverDuplicateView = ViewBindings.findChildViewById(rootView, id);
      if (countriesDropdownCoverDuplicateView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountriesDropdownCoverView;
      View countriesDropdownCoverView = ViewBindings.findChildViewById(rootView, id);
      if (countriesDropdownCoverView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryDropdownView;
      PickerDropdownView countryDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdownView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryErrorTextView;
      TextView countryErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryErrorTextView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryExpandView;
      ImageView countryExpandView = ViewBindings.findChildViewById(rootView, id);
      if (countryExpandView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryHintSpace;
      Space countryHintSpace = ViewBindings.findChildViewById(rootView, id);
      if (countryHintSpace == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryHintTextView;
      TextView countryHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryHintTextView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryView;
      FrameLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.aboutYouHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.aboutYouPhoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.aboutYouPhoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.aboutYouSaveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and only after sixteen lookups succeed; a root
      // that is not a FrameLayout fails here with ClassCastException instead of the missing-view
      // message.
      FrameLayout containerLayout = (FrameLayout) rootView;

      // From here on the ids carry no aboutYou prefix; renaming any id in the layout means
      // changing the matching R.id reference in this method.
      id = R.id.currentPositionEditText;
      TextInputEditText currentPositionEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionEditText == null) {
        break missingId;
      }

      id = R.id.currentPositionInputLayout;
      TextInputLayout currentPositionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.updateEmailButton;
      AppCompatButton updateEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (updateEmailButton == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; the root is cast again for the
      // rootView argument, so it is the same object as containerLayout.
      return new AboutYouBinding((FrameLayout) rootView, cancelButton, cityOrPostcodeEditText,
          cityOrPostcodeInputLayout, countriesDropdownCoverDuplicateView, countriesDropdownCoverView,
          countryDropdownView, countryErrorTextView, countryExpandView, countryHintSpace,
          countryHintTextView, countryTextView, countryView, header, phoneNumberEditText,
          phoneNumberInputLayout, saveButton, containerLayout, currentPositionEditText,
          currentPositionInputLayout, emailEditText, emailInputLayout, firstNameEditText,
          firstNameInputLayout, lastNameEditText, lastNameInputLayout, scrollView,
          updateEmailButton);
    }
    // id still holds the lookup that failed, so the message names it in package:type/entry form.
    // For example, it reads com.jalderex.jobs:id/emailEditText when the email field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout that lacks any required view fails at bind
    // time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
