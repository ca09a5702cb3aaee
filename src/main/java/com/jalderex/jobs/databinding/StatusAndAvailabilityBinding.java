/*
 * Binds a status-and-availability card whose root is a ConstraintLayout, resolving seventeen
 * children by ID in bind() and handing them to callers through final fields. Three of the children
 * are ConstraintLayout Group objects kept alongside the plain views, so callers can switch the
 * visibility of whole sets of views at once; which views each Group covers is set in the layout,
 * not here. One child is wrapped by ProfileCardLoadingBinding.bind(), so its inner views come back
 * as a nested holder. A missing child makes bind() throw a NullPointerException naming the first
 * ID it could not find, so no partly filled holder is returned.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class StatusAndAvailabilityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the lookup accepts any view class under this ID. The divider and the
   * empty-state background work the same way.
   */
  @NonNull
  public final View statusAndAvailabilityBackground;

  @NonNull
  public final TextView statusAndAvailabilityEligibilityDescription;

  @NonNull
  public final TextView statusAndAvailabilityEligibilityTitle;

  @NonNull
  public final TextView statusAndAvailabilityEmploymentStatusDescription;

  @NonNull
  public final View statusAndAvailabilityEmploymentStatusDivider;

  @NonNull
  public final TextView statusAndAvailabilityEmploymentStatusTitle;

  @NonNull
  public final View statusAndAvailabilityEmptyBackground;

  @NonNull
  public final TextView statusAndAvailabilityEmptyDescription;

  @NonNull
  public final AppCompatImageView statusAndAvailabilityEmptyIcon;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to each view it references, so
   * callers can show or hide a set of views through this one field instead of each view in turn.
   */
  @NonNull
  public final Group statusAndAvailabilityGroup;

  @NonNull
  public final Group statusAndAvailabilityGroupEmpty;

  @NonNull
  public final Group statusAndAvailabilityGroupTitle;

  @NonNull
  public final AppCompatImageView statusAndAvailabilityIconEdit;

  /**
   * A nested holder rather than a view. bind() builds it over the child found with ID
   * statusAndAvailabilityLoading, and callers reach that child's inner views through it.
   */
  @NonNull
  public final ProfileCardLoadingBinding statusAndAvailabilityLoading;

  @NonNull
  public final TextView statusAndAvailabilityNoticePeriodDescription;

  @NonNull
  public final TextView statusAndAvailabilityNoticePeriodTitle;

  @NonNull
  public final TextView statusAndAvailabilityTitle;

  /**
   * Stores the seventeen views in parameter order without checks. Only bind() guarantees that each
   * was actually found, so a direct caller must pass non-null views itself.
   */
  public StatusAndAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statusAndAvailabilityBackground,
      @NonNull TextView statusAndAvailabilityEligibilityDescription,
      @NonNull TextView statusAndAvailabilityEligibilityTitle,
      @NonNull TextView statusAndAvailabilityEmploymentStatusDescription,
      @NonNull View statusAndAvailabilityEmploymentStatusDivider,
      @NonNull TextView statusAndAvailabilityEmploymentStatusTitle,
      @NonNull View statusAndAvailabilityEmptyBackground,
      @NonNull TextView statusAndAvailabilityEmptyDescription,
      @NonNull AppCompatImageView statusAndAvailabilityEmptyIcon,
      @NonNull Group statusAndAvailabilityGroup, @NonNull Group statusAndAvailabilityGroupEmpty,
      @NonNull Group statusAndAvailabilityGroupTitle,
      @NonNull AppCompatImageView statusAndAvailabilityIconEdit,
      @NonNull ProfileCardLoadingBinding statusAndAvailabilityLoading,
      @NonNull TextView statusAndAvailabilityNoticePeriodDescription,
      @NonNull TextView statusAndAvailabilityNoticePeriodTitle,
      @NonNull TextView statusAndAvailabilityTitle) {
    this.rootView = rootView;
    this.statusAndAvailabilityBackground = statusAndAvailabilityBackground;
    this.statusAndAvailabilityEligibilityDescription = statusAndAvailabilityEligibilityDescription;
    this.statusAndAvailabilityEligibilityTitle = statusAndAvailabilityEligibilityTitle;
    this.statusAndAvailabilityEmploymentStatusDescription = statusAndAvailabilityEmploymentStatusDescription;
    this.statusAndAvailabilityEmploymentStatusDivider = statusAndAvailabilityEmploymentStatusDivider;
    this.statusAndAvailabilityEmploymentStatusTitle = statusAndAvailabilityEmploymentStatusTitle;
    this.statusAndAvailabilityEmptyBackground = statusAndAvailabilityEmptyBackground;
    this.statusAndAvailabilityEmptyDescription = statusAndAvailabilityEmptyDescription;
    this.statusAndAvailabilityEmptyIcon = statusAndAvailabilityEmptyIcon;
    this.statusAndAvailabilityGroup = statusAndAvailabilityGroup;
    this.statusAndAvailabilityGroupEmpty = statusAndAvailabilityGroupEmpty;
    this.statusAndAvailabilityGroupTitle = statusAndAvailabilityGroupTitle;
    this.statusAndAvailabilityIconEdit = statusAndAvailabilityIconEdit;
    this.statusAndAvailabilityLoading = statusAndAvailabilityLoading;
    this.statusAndAvailabilityNoticePeriodDescription = statusAndAvailabilityNoticePeriodDescription;
    this.statusAndAvailabilityNoticePeriodTitle = statusAndAvailabilityNoticePeriodTitle;
    this.statusAndAvailabilityTitle = statusAndAvailabilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusAndAvailabilityBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so that after a break it identifies the missing view for
    // the error message.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the return. Only
    // the first missing view in this order is reported: if both EligibilityTitle and
    // NoticePeriodTitle were missing, the error names EligibilityTitle.
    missingId: {
      id = R.id.statusAndAvailabilityBackground;
      View statusAndAvailabilityBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityBackground == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEligibilityDescription;
      // The lookup result is assigned to TextView, so a view of another class under this ID fails
      // here with ClassCastException instead of taking the missing-view path.
      TextView statusAndAvailabilityEligibilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEligibilityDescription == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEligibilityTitle;
      TextView statusAndAvailabilityEligibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEligibilityTitle == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmploymentStatusDescription;
      TextView statusAndAvailabilityEmploymentStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmploymentStatusDescription == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmploymentStatusDivider;
      View statusAndAvailabilityEmploymentStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmploymentStatusDivider == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmploymentStatusTitle;
      TextView statusAndAvailabilityEmploymentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmploymentStatusTitle == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmptyBackground;
      View statusAndAvailabilityEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmptyBackground == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmptyDescription;
      TextView statusAndAvailabilityEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmptyDescription == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityEmptyIcon;
      AppCompatImageView statusAndAvailabilityEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityEmptyIcon == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityGroup;
      // Groups are found by ID like any other child, so each Group needs its own ID in the layout
      // for this lookup to succeed.
      Group statusAndAvailabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityGroup == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityGroupEmpty;
      Group statusAndAvailabilityGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityGroupEmpty == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityGroupTitle;
      Group statusAndAvailabilityGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityGroupTitle == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityIconEdit;
      AppCompatImageView statusAndAvailabilityIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityIconEdit == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityLoading;
      // Looked up as a plain View because only its presence is checked. The typed nested holder
      // comes from ProfileCardLoadingBinding.bind() after the null check, and any exception from
      // that call leaves this method directly.
      View statusAndAvailabilityLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityLoading == null) {
        break missingId;
      }
      ProfileCardLoadingBinding binding_statusAndAvailabilityLoading = ProfileCardLoadingBinding.bind(statusAndAvailabilityLoading);

      id = R.id.statusAndAvailabilityNoticePeriodDescription;
      TextView statusAndAvailabilityNoticePeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityNoticePeriodDescription == null) {
        break missingId;
      }

      id = R.id.statusAndAvailabilityNoticePeriodTitle;
      TextView statusAndAvailabilityNoticePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityNoticePeriodTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all seventeen locals passed to the constructor
      // are non-null.
      id = R.id.statusAndAvailabilityTitle;
      TextView statusAndAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAvailabilityTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all children were found, so a root of the wrong
      // class is detected last.
      return new StatusAndAvailabilityBinding((ConstraintLayout) rootView,
          statusAndAvailabilityBackground, statusAndAvailabilityEligibilityDescription,
          statusAndAvailabilityEligibilityTitle, statusAndAvailabilityEmploymentStatusDescription,
          statusAndAvailabilityEmploymentStatusDivider, statusAndAvailabilityEmploymentStatusTitle,
          statusAndAvailabilityEmptyBackground, statusAndAvailabilityEmptyDescription,
          statusAndAvailabilityEmptyIcon, statusAndAvailabilityGroup,
          statusAndAvailabilityGroupEmpty, statusAndAvailabilityGroupTitle,
          statusAndAvailabilityIconEdit, binding_statusAndAvailabilityLoading,
          statusAndAvailabilityNoticePeriodDescription, statusAndAvailabilityNoticePeriodTitle,
          statusAndAvailabilityTitle);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name, so the message
    // points straight at the missing layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
