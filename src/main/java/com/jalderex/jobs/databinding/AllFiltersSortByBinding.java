/*
 * Wraps an inflated sort-by filter section with two chips, their chip group and a label, exposed
 * as typed, non-null fields. bind looks the children up by id in a fixed order and stops at the
 * first one missing. The constructor only stores the references it is given, and getRoot returns
 * the bound root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class AllFiltersSortByBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip sortByRecentChip;

  @NonNull
  public final Chip sortByRelevantChip;

  @NonNull
  public final ChipGroup sortByChipGroup;

  /**
   * The same object as rootView, because bind takes it from a cast of the root and not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout sortByContainer;

  @NonNull
  public final TextView sortByTextView;

  public AllFiltersSortByBinding(@NonNull ConstraintLayout rootView, @NonNull Chip sortByRecentChip,
      @NonNull Chip sortByRelevantChip, @NonNull ChipGroup sortByChipGroup,
      @NonNull ConstraintLayout sortByContainer, @NonNull TextView sortByTextView) {
    this.rootView = rootView;
    this.sortByRecentChip = sortByRecentChip;
    this.sortByRelevantChip = sortByRelevantChip;
    this.sortByChipGroup = sortByChipGroup;
    this.sortByContainer = sortByContainer;
    this.sortByTextView = sortByTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFiltersSortByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both chip ids carry the allFiltersSalary prefix as they stand, so the layout ids must keep
      // exactly these names for the lookups to succeed.
      id = R.id.allFiltersSalarySortByRecentChip;
      Chip sortByRecentChip = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentChip == null) {
        break missingId;
      }

      id = R.id.allFiltersSalarySortByRelevantChip;
      Chip sortByRelevantChip = ViewBindings.findChildViewById(rootView, id);
      if (sortByRelevantChip == null) {
        break missingId;
      }

      // The group is looked up separately from its chips. A layout that has the chips but not the
      // group id still fails at this step.
      id = R.id.allFiltersSortByChipGroup;
      ChipGroup sortByChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByChipGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // the three lookups above have already succeeded.
      ConstraintLayout sortByContainer = (ConstraintLayout) rootView;

      id = R.id.allFiltersSortByTextView;
      TextView sortByTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortByTextView == null) {
        break missingId;
      }

      return new AllFiltersSortByBinding((ConstraintLayout) rootView, sortByRecentChip,
          sortByRelevantChip, sortByChipGroup, sortByContainer, sortByTextView);
    }
    // Example: both chips are found but allFiltersSortByChipGroup is not, so id still holds that
    // group's id and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
