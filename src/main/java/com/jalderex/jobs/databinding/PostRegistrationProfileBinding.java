/*
 * Binds a profile form rooted in a CoordinatorLayout and exposes twenty-nine child views: a nested
 * scroll view; first name, last name, phone and city-or-postcode edit texts, each with an input
 * layout; country text, hint, hint space, error, expand, frame and dropdown views plus two covers;
 * eligibility label, subtitle, yes, no and error texts; a marketing checkbox with its section
 * text; title note, welcome and why-you-asking texts; and a register button. bind resolves every
 * child below the root in one fixed order and aborts at the first absent ID with a
 * NullPointerException naming it. Only when all are found does it cast the root and call the
 * constructor.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;
import com.jalderex.jobs.feature.profile.ui.PickerDropdownView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostRegistrationProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox marketingCheckBox;

  /**
   * Declared as a TextView, so the view under the marketing section ID must be a TextView or
   * subclass.
   */
  @NonNull
  public final TextView marketingCheckBoxSection;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Each text field is bound as two separate views, the edit text and its input layout, found by
   * two IDs; bind does not check how they are nested.
   */
  @NonNull
  public final TextInputEditText cityOrPostcodeEditText;

  @NonNull
  public final TextInputLayout cityOrPostcodeInputLayout;

  /**
   * Both country cover fields are plain Views, so any view type under their IDs is accepted.
   */
  @NonNull
  public final View countriesDropdownCoverDuplicateView;

  @NonNull
  public final View countriesDropdownCoverView;

  @NonNull
  public final PickerDropdownView countryDropdownView;

  /**
   * The country error text is a separate TextView from the eligibility error text; bind sets or
   * clears neither.
   */
  @NonNull
  public final TextView countryErrorTextView;

  @NonNull
  public final ImageView countryExpandView;

  /**
   * Bound as a Space, so the view under the hint-space ID must be a Space or subclass.
   */
  @NonNull
  public final Space countryHintSpace;

  @NonNull
  public final TextView countryHintTextView;

  @NonNull
  public final TextView countryTextView;

  /**
   * The FrameLayout country view is distinct from the dropdown view; both are found independently
   * under the root.
   */
  @NonNull
  public final FrameLayout countryView;

  @NonNull
  public final TextView eligibilityErrorTextView;

  @NonNull
  public final TextView eligibilityLabelTextView;

  /**
   * The eligibility yes and no options are TextViews; bind attaches no listeners or selection
   * state to them.
   */
  @NonNull
  public final TextView eligibilityNoTextView;

  @NonNull
  public final TextView eligibilitySubtitleLabelTextView;

  @NonNull
  public final TextView eligibilityYesTextView;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final TextView titleNoteTextView;

  @NonNull
  public final TextView welcomeTextView;

  @NonNull
  public final TextView whyYouAskingTextView;

  /**
   * Stores each argument unchanged; the parameter order must match bind's final call, since
   * several neighbours share a type and a swapped pair, such as the first and last name edit
   * texts, would still compile and point fields at the wrong views.
   */
  public PostRegistrationProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox marketingCheckBox, @NonNull TextView marketingCheckBoxSection,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextInputEditText cityOrPostcodeEditText,
      @NonNull TextInputLayout cityOrPostcodeInputLayout,
      @NonNull View countriesDropdownCoverDuplicateView,
      @NonNull View countriesDropdownCoverView, @NonNull PickerDropdownView countryDropdownView,
      @NonNull TextView countryErrorTextView, @NonNull ImageView countryExpandView,
      @NonNull Space countryHintSpace, @NonNull TextView countryHintTextView,
      @NonNull TextView countryTextView, @NonNull FrameLayout countryView,
      @NonNull TextView eligibilityErrorTextView, @NonNull TextView eligibilityLabelTextView,
      @NonNull TextView eligibilityNoTextView,
      @NonNull TextView eligibilitySubtitleLabelTextView, @NonNull TextView eligibilityYesTextView,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull AppCompatButton registerButton,
      @NonNull TextView titleNoteTextView, @NonNull TextView welcomeTextView,
      @NonNull TextView whyYouAskingTextView) {
    this.rootView = rootView;
    this.marketingCheckBox = marketingCheckBox;
    this.marketingCheckBoxSection = marketingCheckBoxSection;
    this.nestedScrollView = nestedScrollView;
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
    this.eligibilityErrorTextView = eligibilityErrorTextView;
    this.eligibilityLabelTextView = eligibilityLabelTextView;
    this.eligibilityNoTextView = eligibilityNoTextView;
    this.eligibilitySubtitleLabelTextView = eligibilitySubtitleLabelTextView;
    this.eligibilityYesTextView = eligibilityYesTextView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.registerButton = registerButton;
    this.titleNoteTextView = titleNoteTextView;
    this.welcomeTextView = welcomeTextView;
    this.whyYouAskingTextView = whyYouAskingTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostRegistrationProfileBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once a break leaves the block, it names the view that
    // was absent.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of their ID names, and that order decides which ID
      // is reported when several views are absent.
      id = R.id.postRegistrationMarketingCheckBox;
      // findChildViewById searches below rootView and never matches rootView itself, returning
      // null when no descendant has the ID.
      MaterialCheckBox marketingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckBox == null) {
        break missingId;
      }

      id = R.id.postRegistrationMarketingCheckBoxSection;
      TextView marketingCheckBoxSection = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckBoxSection == null) {
        break missingId;
      }

      id = R.id.postRegistrationNestedScrollView;
      // The scroll view is found like any other child, and the fields looked up after it are still
      // searched from the root, not from inside the scroll view.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCityOrPostcodeEditText;
      TextInputEditText cityOrPostcodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityOrPostcodeEditText == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCityOrPostcodeInputLayout;
      TextInputLayout cityOrPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityOrPostcodeInputLayout == null) {
        break missingId;
      }

      // The duplicate cover is checked before the main cover, so with both absent the message
      // names the duplicate's ID.
      id = R.id.postRegistrationProfileCountriesDropdownCoverDuplicateView;
      View countriesDropdownCoverDuplicateView = ViewBindings.findChildViewById(rootView, id);
      if (countriesDropdownCoverDuplicateView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountriesDropdownCoverView;
      View countriesDropdownCoverView = ViewBindings.findChildViewById(rootView, id);
      if (countriesDropdownCoverView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryDropdownView;
      // The generic lookup makes the assignment cast: a view under this ID that is not a
      // PickerDropdownView throws ClassCastException rather than reporting an absent ID.
      PickerDropdownView countryDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdownView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryErrorTextView;
      TextView countryErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryErrorTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryExpandView;
      ImageView countryExpandView = ViewBindings.findChildViewById(rootView, id);
      if (countryExpandView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryHintSpace;
      // An absent hint space stops binding like any other child, even though a Space draws
      // nothing.
      Space countryHintSpace = ViewBindings.findChildViewById(rootView, id);
      if (countryHintSpace == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryHintTextView;
      TextView countryHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryHintTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileCountryView;
      FrameLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileEligibilityErrorTextView;
      TextView eligibilityErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityErrorTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileEligibilityLabelTextView;
      TextView eligibilityLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityLabelTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileEligibilityNoTextView;
      TextView eligibilityNoTextView = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityNoTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileEligibilitySubtitleLabelTextView;
      TextView eligibilitySubtitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (eligibilitySubtitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileEligibilityYesTextView;
      TextView eligibilityYesTextView = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityYesTextView == null) {
        break missingId;
      }

      // Each name and phone pair is looked up edit text first, then input layout, so if both are
      // absent the edit text's ID is reported.
      id = R.id.postRegistrationProfileFirstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileFirstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      // Last name mirrors first name: edit text and layout are separate required children.
      id = R.id.postRegistrationProfileLastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileLastNameInputLayout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfilePhoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfilePhoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // Typed as AppCompatButton; a view of another type under this ID fails the assignment's
      // cast.
      id = R.id.postRegistrationProfileRegisterButton;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The title note, welcome and why-you-asking texts come last, so their IDs are reported only
      // when every earlier view exists.
      id = R.id.postRegistrationProfileTitleNoteTextView;
      TextView titleNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleNoteTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileWelcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      id = R.id.postRegistrationProfileWhyYouAskingTextView;
      TextView whyYouAskingTextView = ViewBindings.findChildViewById(rootView, id);
      if (whyYouAskingTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the root must be a CoordinatorLayout
      // or this cast throws ClassCastException.
      return new PostRegistrationProfileBinding((CoordinatorLayout) rootView, marketingCheckBox,
          marketingCheckBoxSection, nestedScrollView, cityOrPostcodeEditText,
          cityOrPostcodeInputLayout, countriesDropdownCoverDuplicateView,
          countriesDropdownCoverView, countryDropdownView, countryErrorTextView, countryExpandView,
          countryHintSpace, countryHintTextView, countryTextView, countryView,
          eligibilityErrorTextView, eligibilityLabelTextView, eligibilityNoTextView,
          eligibilitySubtitleLabelTextView, eligibilityYesTextView, firstNameEditText,
          firstNameInputLayout, lastNameEditText, lastNameInputLayout, phoneNumberEditText,
          phoneNumberInputLayout, registerButton, titleNoteTextView, welcomeTextView,
          whyYouAskingTextView);
    }
    // Example: a layout without the phone number input layout reaches here with id set to
    // postRegistrationProfilePhoneNumberInputLayout, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
