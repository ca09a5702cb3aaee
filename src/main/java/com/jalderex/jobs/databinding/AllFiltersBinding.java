/*
 * Holds typed, non-null references to the views of the all-filters layout, so callers reach them
 * as fields instead of searching by id. The static bind method searches the inflated root's
 * descendants in a fixed order and checks that each required id is present. It wraps each included
 * sub-layout in its own binding object, and only after every lookup succeeds does it call the
 * constructor with the full set. If a lookup returns null, the search stops there and a
 * NullPointerException names the first absent id. getRoot returns the ConstraintLayout that bind
 * was given, and that same object is also stored as allFiltersRootLayout.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.WaitableButtonView;

/**
 * getRoot is the only ViewBinding method implemented here. Every other member is a public final
 * view reference that is set once in the constructor and never reassigned, so an instance keeps
 * the whole view tree reachable for as long as the instance itself is referenced.
 */
public final class AllFiltersBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this field. A root of any other type
   * therefore fails with ClassCastException rather than with the missing-id exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six allFiltersAfter...Separator fields are plain View references, so only the View API,
   * such as visibility, is available on them without a cast. Each one is a required child, and
   * bind fails if any of them is absent.
   */
  @NonNull
  public final View allFiltersAfterDatePostedSeparator;

  @NonNull
  public final View allFiltersAfterDistanceSeparator;

  @NonNull
  public final View allFiltersAfterJobTypeSeparator;

  @NonNull
  public final View allFiltersAfterSalarySeparator;

  @NonNull
  public final View allFiltersAfterSectorsSeparator;

  @NonNull
  public final View allFiltersAfterSortBySeparator;

  /**
   * The agency, employer and third posted-by chips are held separately from
   * allFiltersPostedByChipGroup, so code can reach one chip without going through the group. bind
   * requires all three chips and the group.
   */
  @NonNull
  public final Chip allFiltersAgencyPostedChip;

  @NonNull
  public final TextView allFiltersClearAllButtonView;

  @NonNull
  public final ImageView allFiltersCloseButtonView;

  @NonNull
  public final NestedScrollView allFiltersContentScrollView;

  @NonNull
  public final Chip allFiltersEmployerPostedChip;

  @NonNull
  public final ConstraintLayout allFiltersFooterLayoutView;

  @NonNull
  public final View allFiltersFooterSeparator;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by
   * searching, because the child lookup never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout allFiltersRootLayout;

  @NonNull
  public final ConstraintLayout allFiltersHeaderLayoutView;

  @NonNull
  public final ConstraintLayout allFiltersInitConstraintLayout;

  @NonNull
  public final ChipGroup allFiltersPostedByChipGroup;

  @NonNull
  public final View allFiltersPostedBySeparator;

  @NonNull
  public final TextView allFiltersPostedByTextView;

  @NonNull
  public final Chip allFiltersReedPostedChip;

  /**
   * This field has the app's own WaitableButtonView type. Because the generic lookup result is
   * cast on assignment, the view under this id must be of that class at runtime, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final WaitableButtonView allFiltersShowJobsButtonView;

  @NonNull
  public final TextView allFiltersTitle;

  /**
   * The five ...VisibilityGroup fields typed as binding classes wrap included sub-layouts. bind
   * finds each include's root by id and hands it to that class's bind, so the inner views are
   * reached one level down through those objects rather than from this class.
   */
  @NonNull
  public final AllFiltersDatePostedBinding datePostedFilterVisibilityGroup;

  @NonNull
  public final FiltersDistanceBinding distanceFilterVisibilityGroup;

  /**
   * hideLayout, moreOptionsLayout and salaryTypeFilter are ComposeView hosts. This binding only
   * stores the references and sets no content on them.
   */
  @NonNull
  public final ComposeView hideLayout;

  @NonNull
  public final AllFiltersJobTypeBinding jobTypeFilterVisibilityGroup;

  @NonNull
  public final ComposeView moreOptionsLayout;

  /**
   * This is a ConstraintLayout Group, which applies its visibility to the views it references. It
   * is still a required child, so bind fails if it is absent.
   */
  @NonNull
  public final Group moreOptionsLayoutGroup;

  @NonNull
  public final View moreOptionsLayoutSeparator;

  @NonNull
  public final LinearLayout postedByLayout;

  @NonNull
  public final ComposeView salaryTypeFilter;

  @NonNull
  public final AllFiltersSectorsBinding sectorsFilterVisibilityGroup;

  @NonNull
  public final AllFiltersSortByBinding sortByFilterVisibilityGroup;

  public AllFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View allFiltersAfterDatePostedSeparator,
      @NonNull View allFiltersAfterDistanceSeparator, @NonNull View allFiltersAfterJobTypeSeparator,
      @NonNull View allFiltersAfterSalarySeparator, @NonNull View allFiltersAfterSectorsSeparator,
      @NonNull View allFiltersAfterSortBySeparator, @NonNull Chip allFiltersAgencyPostedChip,
      @NonNull TextView allFiltersClearAllButtonView,
      @NonNull ImageView allFiltersCloseButtonView,
      @NonNull NestedScrollView allFiltersContentScrollView,
      @NonNull Chip allFiltersEmployerPostedChip,
      @NonNull ConstraintLayout allFiltersFooterLayoutView,
      @NonNull View allFiltersFooterSeparator,
      @NonNull ConstraintLayout allFiltersRootLayout,
      @NonNull ConstraintLayout allFiltersHeaderLayoutView,
      @NonNull ConstraintLayout allFiltersInitConstraintLayout,
      @NonNull ChipGroup allFiltersPostedByChipGroup, @NonNull View allFiltersPostedBySeparator,
      @NonNull TextView allFiltersPostedByTextView, @NonNull Chip allFiltersReedPostedChip,
      @NonNull WaitableButtonView allFiltersShowJobsButtonView, @NonNull TextView allFiltersTitle,
      @NonNull AllFiltersDatePostedBinding datePostedFilterVisibilityGroup,
      @NonNull FiltersDistanceBinding distanceFilterVisibilityGroup,
      @NonNull ComposeView hideLayout,
      @NonNull AllFiltersJobTypeBinding jobTypeFilterVisibilityGroup,
      @NonNull ComposeView moreOptionsLayout, @NonNull Group moreOptionsLayoutGroup,
      @NonNull View moreOptionsLayoutSeparator, @NonNull LinearLayout postedByLayout,
      @NonNull ComposeView salaryTypeFilter,
      @NonNull AllFiltersSectorsBinding sectorsFilterVisibilityGroup,
      @NonNull AllFiltersSortByBinding sortByFilterVisibilityGroup) {
    this.rootView = rootView;
    this.allFiltersAfterDatePostedSeparator = allFiltersAfterDatePostedSeparator;
    this.allFiltersAfterDistanceSeparator = allFiltersAfterDistanceSeparator;
    this.allFiltersAfterJobTypeSeparator = allFiltersAfterJobTypeSeparator;
    this.allFiltersAfterSalarySeparator = allFiltersAfterSalarySeparator;
    this.allFiltersAfterSectorsSeparator = allFiltersAfterSectorsSeparator;
    this.allFiltersAfterSortBySeparator = allFiltersAfterSortBySeparator;
    this.allFiltersAgencyPostedChip = allFiltersAgencyPostedChip;
    this.allFiltersClearAllButtonView = allFiltersClearAllButtonView;
    this.allFiltersCloseButtonView = allFiltersCloseButtonView;
    this.allFiltersContentScrollView = allFiltersContentScrollView;
    this.allFiltersEmployerPostedChip = allFiltersEmployerPostedChip;
    this.allFiltersFooterLayoutView = allFiltersFooterLayoutView;
    this.allFiltersFooterSeparator = allFiltersFooterSeparator;
    this.allFiltersRootLayout = allFiltersRootLayout;
    this.allFiltersHeaderLayoutView = allFiltersHeaderLayoutView;
    this.allFiltersInitConstraintLayout = allFiltersInitConstraintLayout;
    this.allFiltersPostedByChipGroup = allFiltersPostedByChipGroup;
    this.allFiltersPostedBySeparator = allFiltersPostedBySeparator;
    this.allFiltersPostedByTextView = allFiltersPostedByTextView;
    this.allFiltersReedPostedChip = allFiltersReedPostedChip;
    this.allFiltersShowJobsButtonView = allFiltersShowJobsButtonView;
    this.allFiltersTitle = allFiltersTitle;
    this.datePostedFilterVisibilityGroup = datePostedFilterVisibilityGroup;
    this.distanceFilterVisibilityGroup = distanceFilterVisibilityGroup;
    this.hideLayout = hideLayout;
    this.jobTypeFilterVisibilityGroup = jobTypeFilterVisibilityGroup;
    this.moreOptionsLayout = moreOptionsLayout;
    this.moreOptionsLayoutGroup = moreOptionsLayoutGroup;
    this.moreOptionsLayoutSeparator = moreOptionsLayoutSeparator;
    this.postedByLayout = postedByLayout;
    this.salaryTypeFilter = salaryTypeFilter;
    this.sectorsFilterVisibilityGroup = sectorsFilterVisibilityGroup;
    this.sortByFilterVisibilityGroup = sortByFilterVisibilityGroup;
  }

  /**
   * Returns the stored root, which is the same instance as allFiltersRootLayout. The
   * ConstraintLayout return type lets callers skip a cast when they use the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the all-filters layout. Each required id is written to id
   * just before its lookup, so when a lookup returns null the break leaves id holding the absent
   * view. The lookup order therefore decides which name is reported when several ids are missing.
   */
  @NonNull
  public static AllFiltersBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it is still in scope after a break, where
    // the error message reads it.
    int id;
    // The labeled block works as a forward jump. break missingId skips every later lookup and the
    // return and lands on the throw below. Normal completion never falls out of the block, because
    // the block ends in a return.
    missingId: {
      id = R.id.allFiltersAfterDatePostedSeparator;
      // findChildViewById searches only the descendants of the root and returns null when no view
      // carries the id.
      View allFiltersAfterDatePostedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterDatePostedSeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAfterDistanceSeparator;
      View allFiltersAfterDistanceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterDistanceSeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAfterJobTypeSeparator;
      View allFiltersAfterJobTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterJobTypeSeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAfterSalarySeparator;
      View allFiltersAfterSalarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterSalarySeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAfterSectorsSeparator;
      View allFiltersAfterSectorsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterSectorsSeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAfterSortBySeparator;
      View allFiltersAfterSortBySeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAfterSortBySeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersAgencyPostedChip;
      // The lookup is generic, so the result is cast to Chip on assignment. A view of another
      // class under this id throws ClassCastException instead of breaking out of the block.
      Chip allFiltersAgencyPostedChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersAgencyPostedChip == null) {
        break missingId;
      }

      id = R.id.allFiltersClearAllButtonView;
      TextView allFiltersClearAllButtonView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersClearAllButtonView == null) {
        break missingId;
      }

      id = R.id.allFiltersCloseButtonView;
      ImageView allFiltersCloseButtonView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersCloseButtonView == null) {
        break missingId;
      }

      id = R.id.allFiltersContentScrollView;
      NestedScrollView allFiltersContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersContentScrollView == null) {
        break missingId;
      }

      id = R.id.allFiltersEmployerPostedChip;
      Chip allFiltersEmployerPostedChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersEmployerPostedChip == null) {
        break missingId;
      }

      id = R.id.allFiltersFooterLayoutView;
      ConstraintLayout allFiltersFooterLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersFooterLayoutView == null) {
        break missingId;
      }

      id = R.id.allFiltersFooterSeparator;
      View allFiltersFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersFooterSeparator == null) {
        break missingId;
      }

      // This field is taken from the root itself, because the descendant search would miss the
      // root's own id. id still holds the previous value here, but nothing can break before the
      // next assignment, so a stale id is never reported.
      ConstraintLayout allFiltersRootLayout = (ConstraintLayout) rootView;

      id = R.id.allFiltersHeaderLayoutView;
      ConstraintLayout allFiltersHeaderLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersHeaderLayoutView == null) {
        break missingId;
      }

      id = R.id.allFiltersInitConstraintLayout;
      ConstraintLayout allFiltersInitConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersInitConstraintLayout == null) {
        break missingId;
      }

      id = R.id.allFiltersPostedByChipGroup;
      ChipGroup allFiltersPostedByChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPostedByChipGroup == null) {
        break missingId;
      }

      id = R.id.allFiltersPostedBySeparator;
      View allFiltersPostedBySeparator = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPostedBySeparator == null) {
        break missingId;
      }

      id = R.id.allFiltersPostedByTextView;
      TextView allFiltersPostedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersPostedByTextView == null) {
        break missingId;
      }

      id = R.id.allFiltersReedPostedChip;
      Chip allFiltersReedPostedChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersReedPostedChip == null) {
        break missingId;
      }

      id = R.id.allFiltersShowJobsButtonView;
      WaitableButtonView allFiltersShowJobsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersShowJobsButtonView == null) {
        break missingId;
      }

      id = R.id.allFiltersTitle;
      TextView allFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersTitle == null) {
        break missingId;
      }

      id = R.id.datePostedFilterVisibilityGroup;
      // The include's root is found as a plain View first. If the include is absent, the break
      // fires before the inner bind is attempted.
      View datePostedFilterVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (datePostedFilterVisibilityGroup == null) {
        break missingId;
      }
      // The wrapper binding is what gets stored; the raw include View is not kept as a field.
      AllFiltersDatePostedBinding binding_datePostedFilterVisibilityGroup = AllFiltersDatePostedBinding.bind(datePostedFilterVisibilityGroup);

      id = R.id.distanceFilterVisibilityGroup;
      View distanceFilterVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterVisibilityGroup == null) {
        break missingId;
      }
      // This uses the same find-then-wrap pattern as the date-posted include. The same pattern
      // repeats below for job type, sectors and sort by.
      FiltersDistanceBinding binding_distanceFilterVisibilityGroup = FiltersDistanceBinding.bind(distanceFilterVisibilityGroup);

      id = R.id.hideLayout;
      ComposeView hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.jobTypeFilterVisibilityGroup;
      View jobTypeFilterVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeFilterVisibilityGroup == null) {
        break missingId;
      }
      AllFiltersJobTypeBinding binding_jobTypeFilterVisibilityGroup = AllFiltersJobTypeBinding.bind(jobTypeFilterVisibilityGroup);

      id = R.id.moreOptionsLayout;
      ComposeView moreOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsLayout == null) {
        break missingId;
      }

      id = R.id.moreOptionsLayoutGroup;
      // Group is fetched through the same descendant search as ordinary views, so it needs an id
      // in this layout like any other child.
      Group moreOptionsLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsLayoutGroup == null) {
        break missingId;
      }

      id = R.id.moreOptionsLayoutSeparator;
      View moreOptionsLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.postedByLayout;
      LinearLayout postedByLayout = ViewBindings.findChildViewById(rootView, id);
      if (postedByLayout == null) {
        break missingId;
      }

      id = R.id.salaryTypeFilter;
      ComposeView salaryTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (salaryTypeFilter == null) {
        break missingId;
      }

      id = R.id.sectorsFilterVisibilityGroup;
      View sectorsFilterVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectorsFilterVisibilityGroup == null) {
        break missingId;
      }
      AllFiltersSectorsBinding binding_sectorsFilterVisibilityGroup = AllFiltersSectorsBinding.bind(sectorsFilterVisibilityGroup);

      id = R.id.sortByFilterVisibilityGroup;
      View sortByFilterVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByFilterVisibilityGroup == null) {
        break missingId;
      }
      // This is the last required lookup. Reaching the return below means all 33 lookups found
      // their views.
      AllFiltersSortByBinding binding_sortByFilterVisibilityGroup = AllFiltersSortByBinding.bind(sortByFilterVisibilityGroup);

      // The root goes in twice, once as rootView and once as allFiltersRootLayout. Each included
      // sub-layout is passed as its wrapper binding, not as its View.
      return new AllFiltersBinding((ConstraintLayout) rootView,
          allFiltersAfterDatePostedSeparator, allFiltersAfterDistanceSeparator,
          allFiltersAfterJobTypeSeparator, allFiltersAfterSalarySeparator,
          allFiltersAfterSectorsSeparator, allFiltersAfterSortBySeparator, allFiltersAgencyPostedChip,
          allFiltersClearAllButtonView, allFiltersCloseButtonView, allFiltersContentScrollView,
          allFiltersEmployerPostedChip, allFiltersFooterLayoutView, allFiltersFooterSeparator,
          allFiltersRootLayout, allFiltersHeaderLayoutView, allFiltersInitConstraintLayout,
          allFiltersPostedByChipGroup, allFiltersPostedBySeparator, allFiltersPostedByTextView,
          allFiltersReedPostedChip, allFiltersShowJobsButtonView, allFiltersTitle,
          binding_datePostedFilterVisibilityGroup, binding_distanceFilterVisibilityGroup, hideLayout,
          binding_jobTypeFilterVisibilityGroup, moreOptionsLayout, moreOptionsLayoutGroup,
          moreOptionsLayoutSeparator, postedByLayout, salaryTypeFilter,
          binding_sectorsFilterVisibilityGroup, binding_sortByFilterVisibilityGroup);
    }
    // Runs only after a break. getResourceName turns the numeric id into a full name of the form
    // package:id/allFiltersTitle, so the message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of bind to the code that binds the layout.
    // No partially built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
