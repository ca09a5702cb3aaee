/*
 * Binds the date-posted filter layout. Given an already inflated root, bind looks up five chips,
 * their chip group and a label, and wraps them in a holder of final references. If any id is
 * missing, it throws an error naming the first one. The root must be a ConstraintLayout, and it is
 * exposed twice, as rootView and as allFiltersFiltersLayout.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllFiltersDatePostedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip allFiltersAnyTimeDateChip;

  @NonNull
  public final ChipGroup allFiltersDatePostedChipGroup;

  @NonNull
  public final ConstraintLayout allFiltersFiltersLayout;

  @NonNull
  public final TextView allFiltersPostedDateFilterLabelTextView;

  @NonNull
  public final Chip allFiltersPreviousThreeDaysDatesChip;

  @NonNull
  public final Chip allFiltersPreviousTwoWeeksDatesChip;

  @NonNull
  public final Chip allFiltersPreviousWeekDatesChip;

  @NonNull
  public final Chip allFiltersTodayDateChip;

  /**
   * Arguments are positional and five of them are Chips, so swapping two chip arguments still
   * compiles but binds a field to the wrong chip; bind passes them in exactly this order.
   */
  public AllFiltersDatePostedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip allFiltersAnyTimeDateChip, @NonNull ChipGroup allFiltersDatePostedChipGroup,
      @NonNull ConstraintLayout allFiltersFiltersLayout,
      @NonNull TextView allFiltersPostedDateFilterLabelTextView,
      @NonNull Chip allFiltersPreviousThreeDaysDatesChip,
      @NonNull Chip allFiltersPreviousTwoWeeksDatesChip,
      @NonNull Chip allFiltersPreviousWeekDatesChip, @NonNull Chip allFiltersTodayDateChip) {
    this.rootView = rootView;
    this.allFiltersAnyTimeDateChip = allFiltersAnyTimeDateChip;
    this.allFiltersDatePostedChipGroup = allFiltersDatePostedChipGroup;
    this.allFiltersFiltersLayout = allFiltersFiltersLayout;
    this.allFiltersPostedDateFilterLabelTextView = allFiltersPostedDateFilterLabelTextView;
    this.allFiltersPreviousThreeDaysDatesChip = allFiltersPreviousThreeDaysDatesChip;
    this.allFiltersPreviousTwoWeeksDatesChip = allFiltersPreviousTwoWeeksDatesChip;
    this.allFiltersPreviousWeekDatesChip = allFiltersPreviousWeekDatesChip;
    this.allFiltersTodayDateChip = allFiltersTodayDateChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFiltersDatePostedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block is left either by the return at its end or by a break on the first null lookup, so
    // only the break path reaches the throw below.
    missingId: {
      id = R.id.allFiltersAnyTimeDateChip;
      // findChildViewById returns null when no descendant carries the id. Its generic result is
      // cast at this assignment, so a view of another class with this id fails with
      // ClassCastException rather than the missing-view error.
      Chip allFiltersAnyTimeDateChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAnyTimeDateChip == null) {
        break missingId;
      }

      id = R.id.allFiltersDatePostedChipGroup;
      ChipGroup allFiltersDatePostedChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersDatePostedChipGroup == null) {
        break missingId;
      }

      // The layout field is the root itself, so no lookup is needed. This cast runs after two
      // lookups, so a missing chip or chip group is reported before a root of the wrong class is
      // detected.
      ConstraintLayout allFiltersFiltersLayout = (ConstraintLayout) rootView;

      // The label field is bound from the id allFiltersDatePostedTextView, not from an id matching
      // the field's name.
      id = R.id.allFiltersDatePostedTextView;
      TextView allFiltersPostedDateFilterLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPostedDateFilterLabelTextView == null) {
        break missingId;
      }

      // The three "Previous" chip fields come from ids named "Last": three days, two weeks and one
      // week, in that order.
      id = R.id.allFiltersLastThreeDaysDateChip;
      Chip allFiltersPreviousThreeDaysDatesChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPreviousThreeDaysDatesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersLastTwoWeeksDateChip;
      Chip allFiltersPreviousTwoWeeksDatesChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPreviousTwoWeeksDatesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersLastWeekDateChip;
      Chip allFiltersPreviousWeekDatesChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPreviousWeekDatesChip == null) {
        break missingId;
      }

      id = R.id.allFiltersTodayDateChip;
      Chip allFiltersTodayDateChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersTodayDateChip == null) {
        break missingId;
      }

      // This second cast of the same root already succeeded above, so rootView and
      // allFiltersFiltersLayout hold one object.
      return new AllFiltersDatePostedBinding((ConstraintLayout) rootView,
          allFiltersAnyTimeDateChip, allFiltersDatePostedChipGroup, allFiltersFiltersLayout,
          allFiltersPostedDateFilterLabelTextView, allFiltersPreviousThreeDaysDatesChip,
          allFiltersPreviousTwoWeeksDatesChip, allFiltersPreviousWeekDatesChip,
          allFiltersTodayDateChip);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.jalderex.jobs:id/allFiltersTodayDateChip when only that chip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
