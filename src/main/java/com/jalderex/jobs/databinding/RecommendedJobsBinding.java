/*
 * Binds the recommended jobs screen: app bar, collapsing toolbar, title, result list, the
 * no-matches texts and group, and a button leading to search. bind looks up each child id in a
 * fixed order under a ConstraintLayout root, and a separate field also refers to that root. It
 * either returns an instance with every reference set or throws naming the first missing id. The
 * constructor stores references only, so all validation lives in bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalderex.jobs.R;

public final class RecommendedJobsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView applicationSentText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A CoordinatorLayout nested inside the ConstraintLayout root, found by its own id, unlike the
   * root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView noMatchesDescription;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to every view it references. bind
   * still requires it to be present like any widget.
   */
  @NonNull
  public final Group noMatchesGroup;

  @NonNull
  public final TextView noMatchesText;

  @NonNull
  public final AppCompatButton recommendedJobsGoToSearchButton;

  @NonNull
  public final ConstraintLayout recommendedJobsLayout;

  @NonNull
  public final View recommendedJobsListBottomAnchor;

  /**
   * Holds the root ConstraintLayout, the same object as rootView, not the list. The RecyclerView
   * found under R.id.recommendedJobsRecyclerView is stored in recommendedJobsSearchResultList.
   */
  @NonNull
  public final ConstraintLayout recommendedJobsRecyclerView;

  @NonNull
  public final RecyclerView recommendedJobsSearchResultList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Several adjacent parameters share the types TextView and ConstraintLayout, so the order must
   * match the call in bind. A swap between same-typed arguments compiles and binds the wrong
   * views.
   */
  public RecommendedJobsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView applicationSentText, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView noMatchesDescription,
      @NonNull Group noMatchesGroup, @NonNull TextView noMatchesText,
      @NonNull AppCompatButton recommendedJobsGoToSearchButton,
      @NonNull ConstraintLayout recommendedJobsLayout,
      @NonNull View recommendedJobsListBottomAnchor,
      @NonNull ConstraintLayout recommendedJobsRecyclerView,
      @NonNull RecyclerView recommendedJobsSearchResultList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applicationSentText = applicationSentText;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.noMatchesDescription = noMatchesDescription;
    this.noMatchesGroup = noMatchesGroup;
    this.noMatchesText = noMatchesText;
    this.recommendedJobsGoToSearchButton = recommendedJobsGoToSearchButton;
    this.recommendedJobsLayout = recommendedJobsLayout;
    this.recommendedJobsListBottomAnchor = recommendedJobsListBottomAnchor;
    this.recommendedJobsRecyclerView = recommendedJobsRecyclerView;
    this.recommendedJobsSearchResultList = recommendedJobsSearchResultList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout. Each found view is assigned to a typed local, so
   * an id pointing at a view of an incompatible class throws ClassCastException at that line.
   */
  @NonNull
  public static RecommendedJobsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applicationSentText;
      TextView applicationSentText = ViewBindings.findChildViewById(rootView, id);
      if (applicationSentText == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.noMatchesDescription;
      TextView noMatchesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesDescription == null) {
        break missingId;
      }

      id = R.id.noMatchesGroup;
      Group noMatchesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesGroup == null) {
        break missingId;
      }

      id = R.id.noMatchesText;
      TextView noMatchesText = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesText == null) {
        break missingId;
      }

      // The id lacks the Button suffix that the field name carries.
      id = R.id.recommendedJobsGoToSearch;
      AppCompatButton recommendedJobsGoToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendedJobsGoToSearchButton == null) {
        break missingId;
      }

      id = R.id.recommendedJobsLayout;
      ConstraintLayout recommendedJobsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedJobsLayout == null) {
        break missingId;
      }

      id = R.id.recommendedJobsListBottomAnchor;
      View recommendedJobsListBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (recommendedJobsListBottomAnchor == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root of another class throws
      // ClassCastException once the ten lookups above have passed.
      ConstraintLayout recommendedJobsRecyclerView = (ConstraintLayout) rootView;

      // This id, though named for a recycler view field, fills the list field; the similarly named
      // field took the root just above.
      id = R.id.recommendedJobsRecyclerView;
      RecyclerView recommendedJobsSearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedJobsSearchResultList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and recommendedJobsRecyclerView refer to
      // one object.
      return new RecommendedJobsBinding((ConstraintLayout) rootView, appBar, applicationSentText,
          collapsingToolbar, coordinatorLayout, noMatchesDescription, noMatchesGroup,
          noMatchesText, recommendedJobsGoToSearchButton, recommendedJobsLayout,
          recommendedJobsListBottomAnchor, recommendedJobsRecyclerView,
          recommendedJobsSearchResultList, toolbar, toolbarTitle);
    }
    // id still holds the failed lookup. For example, a missing title leaves R.id.toolbarTitle, and
    // its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
  }
}
