/*
 * Binds an edit-status-and-availability layout to typed references, so callers reach its views
 * through fields instead of looking them up by id. Callers either construct it directly with views
 * they already hold, or call bind on an inflated root, which resolves all eighteen children in a
 * fixed order and then casts the root. The instance is immutable: every field is final and set
 * once in the constructor. A missing child stops bind at the first failed lookup and reports that
 * id, so the rest of the layout is never checked.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.dropdown.DropdownConstraintLayout;

public final class EditStatusAndAvailabilityBinding implements ViewBinding {
  /**
   * The layout root, typed as DropdownConstraintLayout rather than View; bind casts the passed
   * view to this class, so a root of any other class fails there.
   */
  @NonNull
  public final DropdownConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView eligibility;

  @NonNull
  public final AppCompatButton eligibilityNo;

  @NonNull
  public final TextView eligibilitySubtitle;

  @NonNull
  public final AppCompatButton eligibilityYes;

  @NonNull
  public final TextView employment;

  @NonNull
  public final ConstraintLayout employmentContainer;

  @NonNull
  public final TextView employmentDescription;

  @NonNull
  public final AppCompatImageView employmentIcon;

  /**
   * Group and the Guideline below are ConstraintLayout helpers, yet bind requires them exactly
   * like visible widgets, so removing one from the layout breaks bind.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Guideline guidelineHeader;

  @NonNull
  public final TextView noticePeriod;

  @NonNull
  public final ConstraintLayout noticePeriodContainer;

  @NonNull
  public final TextView noticePeriodDescription;

  @NonNull
  public final AppCompatImageView noticePeriodIcon;

  @NonNull
  public final TextView save;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View snackbarAnchor;

  @NonNull
  public final TextView title;

  public EditStatusAndAvailabilityBinding(@NonNull DropdownConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView eligibility,
      @NonNull AppCompatButton eligibilityNo, @NonNull TextView eligibilitySubtitle,
      @NonNull AppCompatButton eligibilityYes, @NonNull TextView employment,
      @NonNull ConstraintLayout employmentContainer, @NonNull TextView employmentDescription,
      @NonNull AppCompatImageView employmentIcon, @NonNull Group emptyGroup,
      @NonNull Guideline guidelineHeader, @NonNull TextView noticePeriod,
      @NonNull ConstraintLayout noticePeriodContainer, @NonNull TextView noticePeriodDescription,
      @NonNull AppCompatImageView noticePeriodIcon, @NonNull TextView save,
      @NonNull View snackbarAnchor, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.eligibility = eligibility;
    this.eligibilityNo = eligibilityNo;
    this.eligibilitySubtitle = eligibilitySubtitle;
    this.eligibilityYes = eligibilityYes;
    this.employment = employment;
    this.employmentContainer = employmentContainer;
    this.employmentDescription = employmentDescription;
    this.employmentIcon = employmentIcon;
    this.emptyGroup = emptyGroup;
    this.guidelineHeader = guidelineHeader;
    this.noticePeriod = noticePeriod;
    this.noticePeriodContainer = noticePeriodContainer;
    this.noticePeriodDescription = noticePeriodDescription;
    this.noticePeriodIcon = noticePeriodIcon;
    this.save = save;
    this.snackbarAnchor = snackbarAnchor;
    this.title = title;
  }

  @Override
  @NonNull
  public DropdownConstraintLayout getRoot() {
    // Returns the stored root with its narrower type, which the interface's View return type
    // allows.
    return rootView;
  }

  /**
   * Resolves each child beneath rootView by id, in declaration order, and builds a binding only
   * when all eighteen are found. The first missing one aborts the rest and raises an exception
   * naming its id.
   */
  @NonNull
  public static EditStatusAndAvailabilityBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the error path knows which
    // view failed.
    int id;
    // Any break in this labeled block skips the return and jumps straight to the error code below
    // it.
    missingId: {
      id = R.id.editStatusAndAvailabilityCancel;
      // findChildViewById searches the views beneath rootView and returns null if none matches or
      // rootView is not a ViewGroup. A match of the wrong class is not null but throws
      // ClassCastException on assignment to this typed local.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEligibility;
      TextView eligibility = ViewBindings.findChildViewById(rootView, id);
      if (eligibility == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEligibilityNo;
      AppCompatButton eligibilityNo = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityNo == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEligibilitySubtitle;
      TextView eligibilitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eligibilitySubtitle == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEligibilityYes;
      AppCompatButton eligibilityYes = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityYes == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEmployment;
      TextView employment = ViewBindings.findChildViewById(rootView, id);
      if (employment == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEmploymentContainer;
      ConstraintLayout employmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (employmentContainer == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEmploymentDescription;
      TextView employmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (employmentDescription == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEmploymentIcon;
      AppCompatImageView employmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (employmentIcon == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityEmptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityGuidelineHeader;
      Guideline guidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeader == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityNoticePeriod;
      TextView noticePeriod = ViewBindings.findChildViewById(rootView, id);
      if (noticePeriod == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityNoticePeriodContainer;
      ConstraintLayout noticePeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticePeriodContainer == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityNoticePeriodDescription;
      TextView noticePeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticePeriodDescription == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityNoticePeriodIcon;
      AppCompatImageView noticePeriodIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticePeriodIcon == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilitySave;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilitySnackbarAnchor;
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.editStatusAndAvailabilityTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a layout with a wrong root class
      // and a missing child reports the missing child first.
      return new EditStatusAndAvailabilityBinding((DropdownConstraintLayout) rootView, cancel,
          eligibility, eligibilityNo, eligibilitySubtitle, eligibilityYes, employment,
          employmentContainer, employmentDescription, employmentIcon, emptyGroup, guidelineHeader,
          noticePeriod, noticePeriodContainer, noticePeriodDescription, noticePeriodIcon, save,
          snackbarAnchor, title);
    }
    // getResourceName returns the full "package:type/entry" name. For example, if every lookup
    // before save succeeds and save is absent, id still equals R.id.editStatusAndAvailabilitySave
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported; with several views missing, the one earliest in lookup order
    // wins.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
