/*
 * Binds a distance filter section: a heading TextView, a ChipGroup and nine chips whose names run
 * from zero to fifty miles. bind stores the root, cast to ConstraintLayout, in a second layout
 * field. It then looks each remaining view up by id and throws a NullPointerException naming the
 * first id that finds nothing. The lookups run in alphabetical order of the id names, not in order
 * of distance, and that order decides which missing chip gets reported.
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

public final class FiltersDistanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and rootView are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout filtersLayout;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final Chip fifteenMilesChip;

  @NonNull
  public final Chip fiftyMilesChip;

  @NonNull
  public final Chip fiveMilesChip;

  @NonNull
  public final Chip oneMileChip;

  @NonNull
  public final Chip tenMilesChip;

  @NonNull
  public final Chip thirtyMilesChip;

  @NonNull
  public final Chip threeMilesChip;

  @NonNull
  public final Chip twentyMilesChip;

  @NonNull
  public final Chip zeroMileChip;

  public FiltersDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout filtersLayout,
      @NonNull TextView distanceTextView, @NonNull Chip fifteenMilesChip,
      @NonNull Chip fiftyMilesChip, @NonNull Chip fiveMilesChip, @NonNull Chip oneMileChip,
      @NonNull Chip tenMilesChip, @NonNull Chip thirtyMilesChip, @NonNull Chip threeMilesChip,
      @NonNull Chip twentyMilesChip, @NonNull Chip zeroMileChip) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.filtersLayout = filtersLayout;
    this.distanceTextView = distanceTextView;
    this.fifteenMilesChip = fifteenMilesChip;
    this.fiftyMilesChip = fiftyMilesChip;
    this.fiveMilesChip = fiveMilesChip;
    this.oneMileChip = oneMileChip;
    this.tenMilesChip = tenMilesChip;
    this.thirtyMilesChip = thirtyMilesChip;
    this.threeMilesChip = threeMilesChip;
    this.twentyMilesChip = twentyMilesChip;
    this.zeroMileChip = zeroMileChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersDistanceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id. The message
    // after the block is built from that id.
    missingId: {
      id = R.id.allFiltersDistanceChipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The cast comes right after the chip group lookup. A root that is not a ConstraintLayout
      // throws ClassCastException once the chip group is found, before any chip is checked.
      ConstraintLayout filtersLayout = (ConstraintLayout) rootView;

      id = R.id.allFiltersDistanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      // Chips are checked in the order fifteen, fifty, five, one, ten, thirty, three, twenty,
      // zero. For example, if both the five-mile and fifty-mile chips are missing, the fifty-mile
      // id is the one reported.
      id = R.id.allFiltersFifteenMilesDistanceChip;
      Chip fifteenMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersFiftyMilesDistanceChip;
      Chip fiftyMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (fiftyMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersFiveMilesDistanceChip;
      Chip fiveMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (fiveMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersOneMileDistanceChip;
      Chip oneMileChip = ViewBindings.findChildViewById(rootView, id);
      if (oneMileChip == null) {
        break missingId;
      }

      id = R.id.allFiltersTenMilesDistanceChip;
      Chip tenMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (tenMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersThirtyMilesDistanceChip;
      Chip thirtyMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersThreeMilesDistanceChip;
      Chip threeMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (threeMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersTwentyMilesDistanceChip;
      Chip twentyMilesChip = ViewBindings.findChildViewById(rootView, id);
      if (twentyMilesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersZeroMileDistanceChip;
      Chip zeroMileChip = ViewBindings.findChildViewById(rootView, id);
      if (zeroMileChip == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same instance already held in
      // filtersLayout.
      return new FiltersDistanceBinding((ConstraintLayout) rootView, chipGroup, filtersLayout,
          distanceTextView, fifteenMilesChip, fiftyMilesChip, fiveMilesChip, oneMileChip,
          tenMilesChip, thirtyMilesChip, threeMilesChip, twentyMilesChip, zeroMileChip);
    }
    // Example: if only the zero-mile chip is missing, every other lookup succeeds. The message
    // ends with :id/allFiltersZeroMileDistanceChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
