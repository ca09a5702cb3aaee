/*
 * Binds an application submission screen rooted in a CoordinatorLayout: two ManageButtonView
 * controls, a CV visibility switch with its text and info icon, a toast anchor view, a submit
 * button and further text views. bind looks up the nine children in a fixed order, stops at the
 * first missing id and throws with its resource name. On success it casts the root and builds a
 * binding with every field non-null.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.ManageButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubmitApplicationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ManageButtonView coverLetterButton;

  @NonNull
  public final TextView coverLetterNoneInfoText;

  @NonNull
  public final ManageButtonView cvButton;

  @NonNull
  public final ImageView cvVisibilityInfo;

  /**
   * Uses the framework android.widget.Switch, not an AppCompat or Material switch, so only the
   * platform Switch API is available on this field.
   */
  @NonNull
  public final Switch manageCvVisibilitySwitch;

  @NonNull
  public final TextView manageCvVisibilityTextView;

  /**
   * Held as a plain View, so it offers no type-specific API without a cast.
   */
  @NonNull
  public final View setupJobAlertToastAnchor;

  @NonNull
  public final AppCompatButton submitApplicationButton;

  @NonNull
  public final TextView submitApplicationHeader;

  /**
   * Argument order matches field order. coverLetterButton and cvButton share a type, so swapping
   * them still compiles but binds the wrong views.
   */
  public SubmitApplicationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ManageButtonView coverLetterButton, @NonNull TextView coverLetterNoneInfoText,
      @NonNull ManageButtonView cvButton, @NonNull ImageView cvVisibilityInfo,
      @NonNull Switch manageCvVisibilitySwitch, @NonNull TextView manageCvVisibilityTextView,
      @NonNull View setupJobAlertToastAnchor, @NonNull AppCompatButton submitApplicationButton,
      @NonNull TextView submitApplicationHeader) {
    this.rootView = rootView;
    this.coverLetterButton = coverLetterButton;
    this.coverLetterNoneInfoText = coverLetterNoneInfoText;
    this.cvButton = cvButton;
    this.cvVisibilityInfo = cvVisibilityInfo;
    this.manageCvVisibilitySwitch = manageCvVisibilitySwitch;
    this.manageCvVisibilityTextView = manageCvVisibilityTextView;
    this.setupJobAlertToastAnchor = setupJobAlertToastAnchor;
    this.submitApplicationButton = submitApplicationButton;
    this.submitApplicationHeader = submitApplicationHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitApplicationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if cvButton is absent, the first two lookups succeed, id becomes R.id.cvButton,
      // and the null check breaks out. The message then names cvButton, and later views such as
      // the submit button are not checked.
      id = R.id.coverLetterButton;
      ManageButtonView coverLetterButton = ViewBindings.findChildViewById(rootView, id);
      if (coverLetterButton == null) {
        break missingId;
      }

      id = R.id.coverLetterNoneInfoText;
      TextView coverLetterNoneInfoText = ViewBindings.findChildViewById(rootView, id);
      if (coverLetterNoneInfoText == null) {
        break missingId;
      }

      id = R.id.cvButton;
      ManageButtonView cvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvButton == null) {
        break missingId;
      }

      id = R.id.cvVisibilityInfo;
      ImageView cvVisibilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvVisibilityInfo == null) {
        break missingId;
      }

      // The id constants use capital CV, as in manageCVVisibilitySwitch, while the fields use Cv.
      // Renaming a field does not change which id is looked up.
      id = R.id.manageCVVisibilitySwitch;
      Switch manageCvVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (manageCvVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.manageCVVisibilityTextView;
      TextView manageCvVisibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (manageCvVisibilityTextView == null) {
        break missingId;
      }

      id = R.id.setupJobAlertToastAnchor;
      View setupJobAlertToastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertToastAnchor == null) {
        break missingId;
      }

      id = R.id.submitApplicationButton;
      AppCompatButton submitApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (submitApplicationButton == null) {
        break missingId;
      }

      id = R.id.submitApplicationHeader;
      TextView submitApplicationHeader = ViewBindings.findChildViewById(rootView, id);
      if (submitApplicationHeader == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new SubmitApplicationBinding((CoordinatorLayout) rootView, coverLetterButton,
          coverLetterNoneInfoText, cvButton, cvVisibilityInfo, manageCvVisibilitySwitch,
          manageCvVisibilityTextView, setupJobAlertToastAnchor, submitApplicationButton,
          submitApplicationHeader);
    }
    // getResourceName returns the id in package:type/entry form, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
