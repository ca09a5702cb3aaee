/*
 * Binds a saved-jobs screen layout, with a CoordinatorLayout root, app bar, collapsing toolbar,
 * toolbar, a ChipGroup holding two Chips and a FragmentContainerView, to typed fields. bind finds
 * the seven children by id in declaration order, throws naming the first missing one, and
 * otherwise casts the root and constructs the binding. Each field is final and refers to a view in
 * the tree passed to bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class SavedJobsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * hiddenTab and savedTab are resolved by their own ids, independently of savedJobsTabs, so each
   * is found wherever it sits beneath the root.
   */
  @NonNull
  public final Chip hiddenTab;

  @NonNull
  public final FragmentContainerView savedJobsContentContainer;

  @NonNull
  public final ChipGroup savedJobsTabs;

  @NonNull
  public final MaterialToolbar savedJobsToolbar;

  @NonNull
  public final Chip savedTab;

  @NonNull
  public final CollapsingToolbarLayout titleToolBar;

  @NonNull
  public final AppBarLayout topView;

  /**
   * Stores the references unchanged; nothing here checks for null despite the annotations.
   */
  public SavedJobsBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip hiddenTab,
      @NonNull FragmentContainerView savedJobsContentContainer,
      @NonNull ChipGroup savedJobsTabs, @NonNull MaterialToolbar savedJobsToolbar,
      @NonNull Chip savedTab, @NonNull CollapsingToolbarLayout titleToolBar,
      @NonNull AppBarLayout topView) {
    this.rootView = rootView;
    this.hiddenTab = hiddenTab;
    this.savedJobsContentContainer = savedJobsContentContainer;
    this.savedJobsTabs = savedJobsTabs;
    this.savedJobsToolbar = savedJobsToolbar;
    this.savedTab = savedTab;
    this.titleToolBar = titleToolBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all seven children exist beneath rootView with the declared
   * classes and the root is a CoordinatorLayout. Otherwise it throws before any binding is
   * created.
   */
  @NonNull
  public static SavedJobsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hiddenTab;
      // findChildViewById returns null when no view beneath rootView has this id or rootView is
      // not a ViewGroup. A wrong-class match throws ClassCastException instead.
      Chip hiddenTab = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTab == null) {
        break missingId;
      }

      id = R.id.savedJobsContentContainer;
      FragmentContainerView savedJobsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsContentContainer == null) {
        break missingId;
      }

      id = R.id.savedJobsTabs;
      ChipGroup savedJobsTabs = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsTabs == null) {
        break missingId;
      }

      id = R.id.savedJobsToolbar;
      MaterialToolbar savedJobsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsToolbar == null) {
        break missingId;
      }

      id = R.id.savedTab;
      Chip savedTab = ViewBindings.findChildViewById(rootView, id);
      if (savedTab == null) {
        break missingId;
      }

      id = R.id.titleToolBar;
      CollapsingToolbarLayout titleToolBar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolBar == null) {
        break missingId;
      }

      id = R.id.topView;
      AppBarLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups pass, so a wrong root class is reported
      // last.
      return new SavedJobsBinding((CoordinatorLayout) rootView, hiddenTab,
          savedJobsContentContainer, savedJobsTabs, savedJobsToolbar, savedTab, titleToolBar,
          topView);
    }
    // id still holds the lookup that failed. For example, if topView alone is absent, the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
