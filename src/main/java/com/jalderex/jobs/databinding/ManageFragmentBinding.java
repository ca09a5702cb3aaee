/*
 * Turns the manage screen's inflated tree into one object of typed references, so screen code can
 * reach cards, counters, toolbar, visibility switch and skeleton placeholders directly. bind is
 * the only place that checks the tree: it looks up each id in a fixed order, stops at the first
 * missing one and throws. Otherwise it wraps six included sections in their own binding types and
 * passes everything to the constructor. The constructor only stores references and validates
 * nothing. Instances hold no state beyond these final fields.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.ManageButtonView;

public final class ManageFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout applicationsButton;

  @NonNull
  public final CardView applicationsCardView;

  @NonNull
  public final ImageView applicationsIcon;

  @NonNull
  public final TextView applicationsText;

  /**
   * Not a raw view: bind finds the included layout under R.id.appliedJobsSkeletonLayout and stores
   * the binding built from it, so its inner views are reached through this object.
   */
  @NonNull
  public final ManageActivitySkeletonBinding appliedJobsSkeleton;

  @NonNull
  public final ManageButtonView cvFileButton;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it, so
   * deleting it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier dashboardTitleBarrier;

  @NonNull
  public final ConstraintLayout jobAlertsButton;

  @NonNull
  public final CardView jobAlertsCardView;

  @NonNull
  public final TextView jobAlertsCount;

  @NonNull
  public final LinearLayout jobAlertsMainLayout;

  /**
   * Nested binding built from the view under R.id.jobAlertsSkeletonLayout, the same way as
   * appliedJobsSkeleton.
   */
  @NonNull
  public final ManageActivitySkeletonBinding jobAlertsSkeleton;

  @NonNull
  public final TextView jobAlertsText;

  /**
   * Filled from R.id.manageCVVisibilityNoteTextView, whose spelling differs from this field name,
   * so a search by field name will not find the layout id.
   */
  @NonNull
  public final TextView manageCvVisibilityNoteText;

  @NonNull
  public final SwitchCompat manageCvVisibilitySwitch;

  @NonNull
  public final TextView manageCvVisibilityTitleText;

  /**
   * Filled from R.id.manageCollapsingToolbarLayout; the id carries a Layout suffix that the field
   * name drops.
   */
  @NonNull
  public final CollapsingToolbarLayout manageCollapsingToolbar;

  @NonNull
  public final ConstraintLayout manageConstraintLayout;

  @NonNull
  public final NestedScrollView manageContent;

  /**
   * Typed as a plain View, so any widget class placed under this id satisfies bind.
   */
  @NonNull
  public final View manageFragmentBottom;

  @NonNull
  public final ManageButtonView manageProfileGroupButton;

  /**
   * Nested SignInViewBinding built from the view under R.id.manageSignInLayout, not the raw
   * included view.
   */
  @NonNull
  public final SignInViewBinding manageSignIn;

  @NonNull
  public final MaterialToolbar manageToolbar;

  @NonNull
  public final TextView numberOfApplicationsCountText;

  @NonNull
  public final ImageView numberOfApplicationsLockImage;

  @NonNull
  public final TextView numberOfNewApplicationsCountText;

  @NonNull
  public final Barrier profileBarrier;

  @NonNull
  public final Barrier profileBarrierTop;

  /**
   * One of two ShimmerFrameBinding fields; this one comes from R.id.profileGroupSkeletonLayout.
   */
  @NonNull
  public final ShimmerFrameBinding profileGroupSkeleton;

  @NonNull
  public final LinearLayout savedJobsAndApplicationLayout;

  @NonNull
  public final ConstraintLayout savedJobsButton;

  @NonNull
  public final CardView savedJobsCardView;

  @NonNull
  public final TextView savedJobsCountText;

  /**
   * Nested binding from R.id.savedJobsSkeletonLayout. It is the third field of type
   * ManageActivitySkeletonBinding, so the three must not be mixed up when passed along.
   */
  @NonNull
  public final ManageActivitySkeletonBinding savedJobsSkeleton;

  @NonNull
  public final TextView savedJobsText;

  /**
   * Built from R.id.uploadCVSkeletonLayout, where the id spells CV in capitals while the field
   * uses Cv.
   */
  @NonNull
  public final ShimmerFrameBinding uploadCvSkeleton;

  @NonNull
  public final Barrier uploadCvBarrier;

  /**
   * Stores the arguments with no checks. Many parameters share a type (TextView, ConstraintLayout,
   * CardView, Barrier, ManageActivitySkeletonBinding), so their order must match the call in bind:
   * two swapped same-typed arguments still compile and silently bind the wrong views.
   */
  public ManageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout applicationsButton, @NonNull CardView applicationsCardView,
      @NonNull ImageView applicationsIcon, @NonNull TextView applicationsText,
      @NonNull ManageActivitySkeletonBinding appliedJobsSkeleton,
      @NonNull ManageButtonView cvFileButton, @NonNull Barrier dashboardTitleBarrier,
      @NonNull ConstraintLayout jobAlertsButton, @NonNull CardView jobAlertsCardView,
      @NonNull TextView jobAlertsCount, @NonNull LinearLayout jobAlertsMainLayout,
      @NonNull ManageActivitySkeletonBinding jobAlertsSkeleton, @NonNull TextView jobAlertsText,
      @NonNull TextView manageCvVisibilityNoteText,
      @NonNull SwitchCompat manageCvVisibilitySwitch,
      @NonNull TextView manageCvVisibilityTitleText,
      @NonNull CollapsingToolbarLayout manageCollapsingToolbar,
      @NonNull ConstraintLayout manageConstraintLayout, @NonNull NestedScrollView manageContent,
      @NonNull View manageFragmentBottom, @NonNull ManageButtonView manageProfileGroupButton,
      @NonNull SignInViewBinding manageSignIn, @NonNull MaterialToolbar manageToolbar,
      @NonNull TextView numberOfApplicationsCountText,
      @NonNull ImageView numberOfApplicationsLockImage,
      @NonNull TextView numberOfNewApplicationsCountText, @NonNull Barrier profileBarrier,
      @NonNull Barrier profileBarrierTop, @NonNull ShimmerFrameBinding profileGroupSkeleton,
      @NonNull LinearLayout savedJobsAndApplicationLayout,
      @NonNull ConstraintLayout savedJobsButton, @NonNull CardView savedJobsCardView,
      @NonNull TextView savedJobsCountText, @NonNull ManageActivitySkeletonBinding savedJobsSkeleton,
      @NonNull TextView savedJobsText, @NonNull ShimmerFrameBinding uploadCvSkeleton,
      @NonNull Barrier uploadCvBarrier) {
    this.rootView = rootView;
    this.applicationsButton = applicationsButton;
    this.applicationsCardView = applicationsCardView;
    this.applicationsIcon = applicationsIcon;
    this.applicationsText = applicationsText;
    this.appliedJobsSkeleton = appliedJobsSkeleton;
    this.cvFileButton = cvFileButton;
    this.dashboardTitleBarrier = dashboardTitleBarrier;
    this.jobAlertsButton = jobAlertsButton;
    this.jobAlertsCardView = jobAlertsCardView;
    this.jobAlertsCount = jobAlertsCount;
    this.jobAlertsMainLayout = jobAlertsMainLayout;
    this.jobAlertsSkeleton = jobAlertsSkeleton;
    this.jobAlertsText = jobAlertsText;
    this.manageCvVisibilityNoteText = manageCvVisibilityNoteText;
    this.manageCvVisibilitySwitch = manageCvVisibilitySwitch;
    this.manageCvVisibilityTitleText = manageCvVisibilityTitleText;
    this.manageCollapsingToolbar = manageCollapsingToolbar;
    this.manageConstraintLayout = manageConstraintLayout;
    this.manageContent = manageContent;
    this.manageFragmentBottom = manageFragmentBottom;
    this.manageProfileGroupButton = manageProfileGroupButton;
    this.manageSignIn = manageSignIn;
    this.manageToolbar = manageToolbar;
    this.numberOfApplicationsCountText = numberOfApplicationsCountText;
    this.numberOfApplicationsLockImage = numberOfApplicationsLockImage;
    this.numberOfNewApplicationsCountText = numberOfNewApplicationsCountText;
    this.profileBarrier = profileBarrier;
    this.profileBarrierTop = profileBarrierTop;
    this.profileGroupSkeleton = profileGroupSkeleton;
    this.savedJobsAndApplicationLayout = savedJobsAndApplicationLayout;
    this.savedJobsButton = savedJobsButton;
    this.savedJobsCardView = savedJobsCardView;
    this.savedJobsCountText = savedJobsCountText;
    this.savedJobsSkeleton = savedJobsSkeleton;
    this.savedJobsText = savedJobsText;
    this.uploadCvSkeleton = uploadCvSkeleton;
    this.uploadCvBarrier = uploadCvBarrier;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Needs rootView to be a CoordinatorLayout, but the cast happens only in the final constructor
   * call, so a wrong root class fails with ClassCastException only after every lookup has passed.
   * The first missing id wins: if applicationsButton exists but applicationsCardView does not, the
   * break leaves id at R.id.applicationsCardView and that name appears in the message.
   */
  @NonNull
  public static ManageFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.applicationsButton;
      ConstraintLayout applicationsButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationsButton == null) {
        break missingId;
      }

      id = R.id.applicationsCardView;
      CardView applicationsCardView = ViewBindings.findChildViewById(rootView, id);
      if (applicationsCardView == null) {
        break missingId;
      }

      id = R.id.applicationsIcon;
      ImageView applicationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (applicationsIcon == null) {
        break missingId;
      }

      id = R.id.applicationsText;
      TextView applicationsText = ViewBindings.findChildViewById(rootView, id);
      if (applicationsText == null) {
        break missingId;
      }

      // Included sections are first found as plain views and converted afterwards. The null check
      // comes before the nested bind, so a missing include is reported with this outer id.
      id = R.id.appliedJobsSkeletonLayout;
      View appliedJobsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobsSkeleton == null) {
        break missingId;
      }
      // The nested binding replaces the raw view; only the binding is passed on to the
      // constructor.
      ManageActivitySkeletonBinding appliedJobsSkeletonBinding = ManageActivitySkeletonBinding.bind(appliedJobsSkeleton);

      id = R.id.cvFileButton;
      ManageButtonView cvFileButton = ViewBindings.findChildViewById(rootView, id);
      if (cvFileButton == null) {
        break missingId;
      }

      id = R.id.dashboardTitleBarrier;
      Barrier dashboardTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitleBarrier == null) {
        break missingId;
      }

      id = R.id.jobAlertsButton;
      ConstraintLayout jobAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsButton == null) {
        break missingId;
      }

      id = R.id.jobAlertsCardView;
      CardView jobAlertsCardView = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsCardView == null) {
        break missingId;
      }

      id = R.id.jobAlertsCount;
      TextView jobAlertsCount = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsCount == null) {
        break missingId;
      }

      id = R.id.jobAlertsMainLayout;
      LinearLayout jobAlertsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsMainLayout == null) {
        break missingId;
      }

      id = R.id.jobAlertsSkeletonLayout;
      View jobAlertsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsSkeleton == null) {
        break missingId;
      }
      ManageActivitySkeletonBinding jobAlertsSkeletonBinding = ManageActivitySkeletonBinding.bind(jobAlertsSkeleton);

      id = R.id.jobAlertsText;
      TextView jobAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsText == null) {
        break missingId;
      }

      // The next three ids use a CV and TextView spelling that differs from their field names, so
      // renaming either side has to be checked against these lines.
      id = R.id.manageCVVisibilityNoteTextView;
      TextView manageCvVisibilityNoteText = ViewBindings.findChildViewById(rootView, id);
      if (manageCvVisibilityNoteText == null) {
        break missingId;
      }

      id = R.id.manageCVVisibilitySwitch;
      SwitchCompat manageCvVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (manageCvVisibilitySwitch == null) {
        break missingId;
      }

      id = R.id.manageCVVisibilityTextView;
      TextView manageCvVisibilityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (manageCvVisibilityTitleText == null) {
        break missingId;
      }

      id = R.id.manageCollapsingToolbarLayout;
      CollapsingToolbarLayout manageCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.manageConstraintLayout;
      ConstraintLayout manageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.manageContent;
      // Typed NestedScrollView, so a view with this id but a different scroll container class
      // throws ClassCastException here.
      NestedScrollView manageContent = ViewBindings.findChildViewById(rootView, id);
      if (manageContent == null) {
        break missingId;
      }

      id = R.id.manageFragmentBottom;
      View manageFragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (manageFragmentBottom == null) {
        break missingId;
      }

      id = R.id.manageProfileGroupButton;
      ManageButtonView manageProfileGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (manageProfileGroupButton == null) {
        break missingId;
      }

      id = R.id.manageSignInLayout;
      View manageSignIn = ViewBindings.findChildViewById(rootView, id);
      if (manageSignIn == null) {
        break missingId;
      }
      // Each nested bind runs right after its own null check, in the middle of the sequence, so
      // anything it rejects surfaces before the later ids are examined.
      SignInViewBinding manageSignInBinding = SignInViewBinding.bind(manageSignIn);

      id = R.id.manageToolbar;
      MaterialToolbar manageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageToolbar == null) {
        break missingId;
      }

      id = R.id.numberOfApplicationsCountText;
      TextView numberOfApplicationsCountText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfApplicationsCountText == null) {
        break missingId;
      }

      id = R.id.numberOfApplicationsLockImage;
      ImageView numberOfApplicationsLockImage = ViewBindings.findChildViewById(rootView, id);
      if (numberOfApplicationsLockImage == null) {
        break missingId;
      }

      id = R.id.numberOfNewApplicationsCountText;
      TextView numberOfNewApplicationsCountText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNewApplicationsCountText == null) {
        break missingId;
      }

      id = R.id.profileBarrier;
      Barrier profileBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profileBarrier == null) {
        break missingId;
      }

      id = R.id.profileBarrierTop;
      Barrier profileBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (profileBarrierTop == null) {
        break missingId;
      }

      id = R.id.profileGroupSkeletonLayout;
      View profileGroupSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (profileGroupSkeleton == null) {
        break missingId;
      }
      // The same ShimmerFrameBinding type also wraps the upload CV placeholder below.
      ShimmerFrameBinding profileGroupSkeletonBinding = ShimmerFrameBinding.bind(profileGroupSkeleton);

      id = R.id.savedJobsAndApplicationLayout;
      LinearLayout savedJobsAndApplicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsAndApplicationLayout == null) {
        break missingId;
      }

      id = R.id.savedJobsButton;
      ConstraintLayout savedJobsButton = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsButton == null) {
        break missingId;
      }

      id = R.id.savedJobsCardView;
      CardView savedJobsCardView = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsCardView == null) {
        break missingId;
      }

      id = R.id.savedJobsCountText;
      TextView savedJobsCountText = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsCountText == null) {
        break missingId;
      }

      id = R.id.savedJobsSkeletonLayout;
      View savedJobsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsSkeleton == null) {
        break missingId;
      }
      ManageActivitySkeletonBinding savedJobsSkeletonBinding = ManageActivitySkeletonBinding.bind(savedJobsSkeleton);

      id = R.id.savedJobsText;
      TextView savedJobsText = ViewBindings.findChildViewById(rootView, id);
      if (savedJobsText == null) {
        break missingId;
      }

      // The id has CV in capitals, while the matching field is uploadCvSkeleton.
      id = R.id.uploadCVSkeletonLayout;
      View uploadCvSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (uploadCvSkeleton == null) {
        break missingId;
      }
      ShimmerFrameBinding uploadCvSkeletonBinding = ShimmerFrameBinding.bind(uploadCvSkeleton);

      id = R.id.uploadCvBarrier;
      Barrier uploadCvBarrier = ViewBindings.findChildViewById(rootView, id);
      if (uploadCvBarrier == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The skeleton and sign-in positions
      // take the nested bindings, not the raw views found above.
      return new ManageFragmentBinding((CoordinatorLayout) rootView, applicationsButton,
          applicationsCardView, applicationsIcon, applicationsText, appliedJobsSkeletonBinding,
          cvFileButton, dashboardTitleBarrier, jobAlertsButton, jobAlertsCardView, jobAlertsCount,
          jobAlertsMainLayout, jobAlertsSkeletonBinding, jobAlertsText, manageCvVisibilityNoteText,
          manageCvVisibilitySwitch, manageCvVisibilityTitleText, manageCollapsingToolbar,
          manageConstraintLayout, manageContent, manageFragmentBottom, manageProfileGroupButton,
          manageSignInBinding, manageToolbar, numberOfApplicationsCountText,
          numberOfApplicationsLockImage, numberOfNewApplicationsCountText, profileBarrier,
          profileBarrierTop, profileGroupSkeletonBinding, savedJobsAndApplicationLayout,
          savedJobsButton, savedJobsCardView, savedJobsCountText, savedJobsSkeletonBinding,
          savedJobsText, uploadCvSkeletonBinding, uploadCvBarrier);
    }
    // id holds the last id assigned before the break. For example, a missing barrier at the end
    // leaves R.id.uploadCvBarrier, whose resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
