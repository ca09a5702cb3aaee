/*
 * Holds direct references to a job-type filter section whose root is a ConstraintLayout: a
 * heading, a separator, a ChipGroup and seven chips. The static bind method looks each child up by
 * id in a fixed order and passes them all to the constructor. It stops at the first id that finds
 * nothing and throws a NullPointerException that names that id. getRoot returns the root so
 * callers can attach or show it.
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

public final class AllFiltersJobTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip contractJobChip;

  @NonNull
  public final Chip fullTimeJobChip;

  @NonNull
  public final Chip graduateJobChip;

  @NonNull
  public final ChipGroup jobTypeChipGroup;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and rootView hold the
   * same ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout jobTypeLayout;

  @NonNull
  public final View jobTypeSeparator;

  @NonNull
  public final TextView jobTypeTextView;

  @NonNull
  public final Chip partTimeJobChip;

  @NonNull
  public final Chip permanentJobChip;

  @NonNull
  public final Chip temporaryJobChip;

  @NonNull
  public final Chip workFromHomeChip;

  public AllFiltersJobTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip contractJobChip, @NonNull Chip fullTimeJobChip, @NonNull Chip graduateJobChip,
      @NonNull ChipGroup jobTypeChipGroup, @NonNull ConstraintLayout jobTypeLayout,
      @NonNull View jobTypeSeparator, @NonNull TextView jobTypeTextView,
      @NonNull Chip partTimeJobChip, @NonNull Chip permanentJobChip, @NonNull Chip temporaryJobChip,
      @NonNull Chip workFromHomeChip) {
    this.rootView = rootView;
    this.contractJobChip = contractJobChip;
    this.fullTimeJobChip = fullTimeJobChip;
    this.graduateJobChip = graduateJobChip;
    this.jobTypeChipGroup = jobTypeChipGroup;
    this.jobTypeLayout = jobTypeLayout;
    this.jobTypeSeparator = jobTypeSeparator;
    this.jobTypeTextView = jobTypeTextView;
    this.partTimeJobChip = partTimeJobChip;
    this.permanentJobChip = permanentJobChip;
    this.temporaryJobChip = temporaryJobChip;
    this.workFromHomeChip = workFromHomeChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFiltersJobTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.allFiltersContractJobChip;
      // findChildViewById searches the children of the root for the id and returns null when none
      // of them carries it.
      Chip contractJobChip = ViewBindings.findChildViewById(rootView, id);
      if (contractJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersFullTimeJobChip;
      Chip fullTimeJobChip = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersGraduateJobChip;
      Chip graduateJobChip = ViewBindings.findChildViewById(rootView, id);
      if (graduateJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersJobTypeChipGroup;
      ChipGroup jobTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeChipGroup == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore fails with
      // ClassCastException once the first four views are found, before the later ones are checked.
      ConstraintLayout jobTypeLayout = (ConstraintLayout) rootView;

      id = R.id.allFiltersJobTypeSeparator;
      View jobTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeSeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersJobTypeTextView;
      TextView jobTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeTextView == null) {
        break missingId;
      }

      id = R.id.allFiltersPartTimeJobChip;
      Chip partTimeJobChip = ViewBindings.findChildViewById(rootView, id);
      if (partTimeJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersPermanentJobChip;
      Chip permanentJobChip = ViewBindings.findChildViewById(rootView, id);
      if (permanentJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersTemporaryJobChip;
      Chip temporaryJobChip = ViewBindings.findChildViewById(rootView, id);
      if (temporaryJobChip == null) {
        break missingId;
      }

      id = R.id.allFiltersWorkFromHomeChip;
      Chip workFromHomeChip = ViewBindings.findChildViewById(rootView, id);
      if (workFromHomeChip == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both the graduate and part-time chips are
      // absent, the block exits at the graduate lookup, so only that id appears in the message.
      return new AllFiltersJobTypeBinding((ConstraintLayout) rootView, contractJobChip,
          fullTimeJobChip, graduateJobChip, jobTypeChipGroup, jobTypeLayout, jobTypeSeparator,
          jobTypeTextView, partTimeJobChip, permanentJobChip, temporaryJobChip, workFromHomeChip);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For example, a
    // missing separator gives a message ending in :id/allFiltersJobTypeSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
