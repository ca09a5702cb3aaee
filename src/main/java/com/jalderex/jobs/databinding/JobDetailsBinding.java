/*
 * Binds the job details layout: a ConstraintLayout root plus twenty-four typed references. Among
 * them are an AppBarLayout with a CollapsingToolbarLayout, a CoordinatorLayout, a
 * NestedScrollView, a FragmentContainerView, ConstraintLayout helpers and a ComposeView. bind
 * looks the children up in alphabetical order of field name, stops at the first absent id and
 * throws with that id's resource name. One child, jobDetailsContentRoot, is not stored as a view
 * but wrapped in a nested JobDetailsBinding2, so its own children are reached through that object.
 * Every field of a binding returned by bind is non-null.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalderex.jobs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JobDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final ImageView brandedJobImage;

  /**
   * Held as a plain View, as are the divider, job cover and both toast anchor fields, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View brandedJobImageGradient;

  /**
   * A FragmentContainerView, the framework container into which fragments are placed by its id.
   */
  @NonNull
  public final FragmentContainerView childScreenContainer;

  /**
   * A CollapsingToolbarLayout, which collapses as the enclosing AppBarLayout scrolls when it is
   * placed as that layout's direct child.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View jobDetailsAppliedDividerView;

  @NonNull
  public final View jobDetailsAppliedJobCover;

  /**
   * A ConstraintLayout Group, which applies its own visibility to every view it references, so
   * hiding it hides those views as well.
   */
  @NonNull
  public final Group jobDetailsAppliedJobGroup;

  /**
   * A Space, which takes layout room but draws nothing. jobDetailsAppliedOnWithdrawnSpace uses the
   * same type.
   */
  @NonNull
  public final Space jobDetailsAppliedOnTextSpace;

  @NonNull
  public final TextView jobDetailsAppliedOnTextView;

  @NonNull
  public final Space jobDetailsAppliedOnWithdrawnSpace;

  @NonNull
  public final View jobDetailsBottomToastAnchor;

  @NonNull
  public final TextView jobDetailsContactTextView;

  /**
   * A NestedScrollView, which scrolls a single direct child and can take part in the
   * CoordinatorLayout's nested scrolling.
   */
  @NonNull
  public final NestedScrollView jobDetailsContent;

  /**
   * Holds a nested binding rather than a view. bind creates it from the view found under the
   * jobDetailsContentRoot id.
   */
  @NonNull
  public final JobDetailsBinding2 jobDetailsContentRoot;

  @NonNull
  public final ProgressBar jobDetailsLoadingIndicator;

  @NonNull
  public final TextView jobDetailsWithdrawTextView;

  @NonNull
  public final TextView loadingError;

  @NonNull
  public final TextView notEligibleTextView;

  @NonNull
  public final View toastAnchor;

  /**
   * A ConstraintLayout Barrier, a helper whose position follows the views it references. It is a
   * View in the hierarchy, which is why a lookup by id finds it.
   */
  @NonNull
  public final Barrier toastBarrier;

  /**
   * A ComposeView, so the toolbar's content comes from Compose content set on it rather than from
   * child views in the XML layout.
   */
  @NonNull
  public final ComposeView toolbar;

  /**
   * Arguments follow field declaration order. jobDetailsContentRoot must be an already bound
   * JobDetailsBinding2, not the raw view.
   */
  public JobDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton applyButton, @NonNull ImageView brandedJobImage,
      @NonNull View brandedJobImageGradient, @NonNull FragmentContainerView childScreenContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View jobDetailsAppliedDividerView,
      @NonNull View jobDetailsAppliedJobCover, @NonNull Group jobDetailsAppliedJobGroup,
      @NonNull Space jobDetailsAppliedOnTextSpace, @NonNull TextView jobDetailsAppliedOnTextView,
      @NonNull Space jobDetailsAppliedOnWithdrawnSpace, @NonNull View jobDetailsBottomToastAnchor,
      @NonNull TextView jobDetailsContactTextView, @NonNull NestedScrollView jobDetailsContent,
      @NonNull JobDetailsBinding2 jobDetailsContentRoot,
      @NonNull ProgressBar jobDetailsLoadingIndicator, @NonNull TextView jobDetailsWithdrawTextView,
      @NonNull TextView loadingError, @NonNull TextView notEligibleTextView,
      @NonNull View toastAnchor, @NonNull Barrier toastBarrier, @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applyButton = applyButton;
    this.brandedJobImage = brandedJobImage;
    this.brandedJobImageGradient = brandedJobImageGradient;
    this.childScreenContainer = childScreenContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.jobDetailsAppliedDividerView = jobDetailsAppliedDividerView;
    this.jobDetailsAppliedJobCover = jobDetailsAppliedJobCover;
    this.jobDetailsAppliedJobGroup = jobDetailsAppliedJobGroup;
    this.jobDetailsAppliedOnTextSpace = jobDetailsAppliedOnTextSpace;
    this.jobDetailsAppliedOnTextView = jobDetailsAppliedOnTextView;
    this.jobDetailsAppliedOnWithdrawnSpace = jobDetailsAppliedOnWithdrawnSpace;
    this.jobDetailsBottomToastAnchor = jobDetailsBottomToastAnchor;
    this.jobDetailsContactTextView = jobDetailsContactTextView;
    this.jobDetailsContent = jobDetailsContent;
    this.jobDetailsContentRoot = jobDetailsContentRoot;
    this.jobDetailsLoadingIndicator = jobDetailsLoadingIndicator;
    this.jobDetailsWithdrawTextView = jobDetailsWithdrawTextView;
    this.loadingError = loadingError;
    this.notEligibleTextView = notEligibleTextView;
    this.toastAnchor = toastAnchor;
    this.toastBarrier = toastBarrier;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of the root's children, so views nested inside
   * coordinatorLayout or appBar are found. If two descendants share an id, the first one reached
   * wins.
   */
  @NonNull
  public static JobDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with appBar present and both applyButton and toolbar absent, id holds
      // R.id.applyButton when the block exits and the later lookups never run. toolbar is reported
      // only once applyButton exists.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applyButton;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.brandedJobImage;
      ImageView brandedJobImage = ViewBindings.findChildViewById(rootView, id);
      if (brandedJobImage == null) {
        break missingId;
      }

      id = R.id.brandedJobImageGradient;
      View brandedJobImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (brandedJobImageGradient == null) {
        break missingId;
      }

      id = R.id.childScreenContainer;
      FragmentContainerView childScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childScreenContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedDividerView;
      View jobDetailsAppliedDividerView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedDividerView == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedJobCover;
      View jobDetailsAppliedJobCover = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedJobCover == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedJobGroup;
      Group jobDetailsAppliedJobGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedJobGroup == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedOnTextSpace;
      Space jobDetailsAppliedOnTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedOnTextSpace == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedOnTextView;
      TextView jobDetailsAppliedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedOnTextView == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedOnWithdrawnSpace;
      Space jobDetailsAppliedOnWithdrawnSpace = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedOnWithdrawnSpace == null) {
        break missingId;
      }

      id = R.id.jobDetailsBottomToastAnchor;
      View jobDetailsBottomToastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsBottomToastAnchor == null) {
        break missingId;
      }

      id = R.id.jobDetailsContactTextView;
      TextView jobDetailsContactTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsContactTextView == null) {
        break missingId;
      }

      id = R.id.jobDetailsContent;
      NestedScrollView jobDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsContent == null) {
        break missingId;
      }

      // Checked as a plain View first, so a missing container takes the shared missingId path like
      // every other child.
      id = R.id.jobDetailsContentRoot;
      View jobDetailsContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsContentRoot == null) {
        break missingId;
      }
      // Only a found view reaches JobDetailsBinding2.bind. If that call throws, the exception
      // leaves this method directly instead of going through the missingId block, and the
      // remaining lookups do not run.
      JobDetailsBinding2 binding_jobDetailsContentRoot = JobDetailsBinding2.bind(jobDetailsContentRoot);

      id = R.id.jobDetailsLoadingIndicator;
      ProgressBar jobDetailsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.jobDetailsWithdrawTextView;
      TextView jobDetailsWithdrawTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsWithdrawTextView == null) {
        break missingId;
      }

      id = R.id.loadingError;
      TextView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.notEligibleTextView;
      TextView notEligibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notEligibleTextView == null) {
        break missingId;
      }

      // toastAnchor and jobDetailsBottomToastAnchor are separate ids and separate fields, and
      // looking up one never returns the other.
      id = R.id.toastAnchor;
      View toastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (toastAnchor == null) {
        break missingId;
      }

      id = R.id.toastBarrier;
      Barrier toastBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toastBarrier == null) {
        break missingId;
      }

      // id has to be reassigned before each lookup. A lookup added without that step would make
      // its failure report the previous child's name.
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-four lookups succeed, so a
      // wrong root type throws ClassCastException rather than the missing-view error.
      return new JobDetailsBinding((ConstraintLayout) rootView, appBar, applyButton,
          brandedJobImage, brandedJobImageGradient, childScreenContainer, collapsingToolbarLayout,
          coordinatorLayout, jobDetailsAppliedDividerView, jobDetailsAppliedJobCover,
          jobDetailsAppliedJobGroup, jobDetailsAppliedOnTextSpace, jobDetailsAppliedOnTextView,
          jobDetailsAppliedOnWithdrawnSpace, jobDetailsBottomToastAnchor, jobDetailsContactTextView,
          jobDetailsContent, binding_jobDetailsContentRoot, jobDetailsLoadingIndicator,
          jobDetailsWithdrawTextView, loadingError, notEligibleTextView, toastAnchor, toastBarrier,
          toolbar);
    }
    // getResourceName returns the id in package:type/entry form, which becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
