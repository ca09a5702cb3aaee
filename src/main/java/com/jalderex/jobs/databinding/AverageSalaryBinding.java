/*
 * Binds the average-salary card layout. bind checks eleven ids in a fixed order under an already
 * inflated ConstraintLayout root and returns a holder of final references, or throws naming the
 * first id it could not find. The views are two constraint Groups, a ViewPager2 with a
 * DotsIndicator, two image views, two text views and three plain Views. JobListHeaderBinding
 * builds one of these for its included graph container, so a failure here also surfaces from that
 * bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.jalderex.jobs.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the root it was
 * built from; a newly inflated root needs its own bind call.
 */
public final class AverageSalaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View averageSalaryContentBackgroundView;

  @NonNull
  public final View averageSalaryContentHeaderSquaredView;

  @NonNull
  public final AppCompatImageView averageSalaryExpandIconImageView;

  @NonNull
  public final Group averageSalaryGraphContentGroup;

  @NonNull
  public final DotsIndicator averageSalaryGraphDotsIndicator;

  @NonNull
  public final ViewPager2 averageSalaryGraphViewPager;

  @NonNull
  public final View averageSalaryHeaderBackgroundView;

  @NonNull
  public final Group averageSalaryHeaderContentGroup;

  @NonNull
  public final AppCompatImageView averageSalaryHeaderIconImageView;

  @NonNull
  public final TextView averageSalaryHeaderTitleTextView;

  @NonNull
  public final TextView averageSalarySubtitleTextView;

  /**
   * Eleven view arguments follow the root, including same-typed pairs (two Groups, two image
   * views, two text views) and three plain Views, so an order mistake compiles silently. bind's
   * call must match this list.
   */
  public AverageSalaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View averageSalaryContentBackgroundView,
      @NonNull View averageSalaryContentHeaderSquaredView,
      @NonNull AppCompatImageView averageSalaryExpandIconImageView,
      @NonNull Group averageSalaryGraphContentGroup,
      @NonNull DotsIndicator averageSalaryGraphDotsIndicator,
      @NonNull ViewPager2 averageSalaryGraphViewPager,
      @NonNull View averageSalaryHeaderBackgroundView,
      @NonNull Group averageSalaryHeaderContentGroup,
      @NonNull AppCompatImageView averageSalaryHeaderIconImageView,
      @NonNull TextView averageSalaryHeaderTitleTextView,
      @NonNull TextView averageSalarySubtitleTextView) {
    this.rootView = rootView;
    this.averageSalaryContentBackgroundView = averageSalaryContentBackgroundView;
    this.averageSalaryContentHeaderSquaredView = averageSalaryContentHeaderSquaredView;
    this.averageSalaryExpandIconImageView = averageSalaryExpandIconImageView;
    this.averageSalaryGraphContentGroup = averageSalaryGraphContentGroup;
    this.averageSalaryGraphDotsIndicator = averageSalaryGraphDotsIndicator;
    this.averageSalaryGraphViewPager = averageSalaryGraphViewPager;
    this.averageSalaryHeaderBackgroundView = averageSalaryHeaderBackgroundView;
    this.averageSalaryHeaderContentGroup = averageSalaryHeaderContentGroup;
    this.averageSalaryHeaderIconImageView = averageSalaryHeaderIconImageView;
    this.averageSalaryHeaderTitleTextView = averageSalaryHeaderTitleTextView;
    this.averageSalarySubtitleTextView = averageSalarySubtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AverageSalaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The return at the end is the block's only normal exit. Each break carries the id assigned
    // just before it, so the throw after the block names the view that was null.
    missingId: {
      id = R.id.averageSalaryContentBackgroundView;
      // findChildViewById yields null when no descendant has the id. Its generic result is cast at
      // the assignment, so a view of the wrong class here throws ClassCastException instead of the
      // missing-view error.
      View averageSalaryContentBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryContentBackgroundView == null) {
        break missingId;
      }

      id = R.id.averageSalaryContentHeaderSquaredView;
      View averageSalaryContentHeaderSquaredView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryContentHeaderSquaredView == null) {
        break missingId;
      }

      id = R.id.averageSalaryExpandIconImageView;
      AppCompatImageView averageSalaryExpandIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryExpandIconImageView == null) {
        break missingId;
      }

      // A constraint Group is itself a view in the hierarchy, so it is looked up and required like
      // any visible child; a layout without it fails here.
      id = R.id.averageSalaryGraphContentGroup;
      Group averageSalaryGraphContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryGraphContentGroup == null) {
        break missingId;
      }

      id = R.id.averageSalaryGraphDotsIndicator;
      DotsIndicator averageSalaryGraphDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryGraphDotsIndicator == null) {
        break missingId;
      }

      // bind only finds the pager and the dots indicator; it sets no adapter and does not link the
      // two.
      id = R.id.averageSalaryGraphViewPager;
      ViewPager2 averageSalaryGraphViewPager = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryGraphViewPager == null) {
        break missingId;
      }

      id = R.id.averageSalaryHeaderBackgroundView;
      View averageSalaryHeaderBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryHeaderBackgroundView == null) {
        break missingId;
      }

      id = R.id.averageSalaryHeaderContentGroup;
      Group averageSalaryHeaderContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryHeaderContentGroup == null) {
        break missingId;
      }

      id = R.id.averageSalaryHeaderIconImageView;
      AppCompatImageView averageSalaryHeaderIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryHeaderIconImageView == null) {
        break missingId;
      }

      id = R.id.averageSalaryHeaderTitleTextView;
      TextView averageSalaryHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalaryHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.averageSalarySubtitleTextView;
      TextView averageSalarySubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSalarySubtitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed. A ViewGroup
      // root of another class therefore passes every check and then fails with ClassCastException.
      return new AverageSalaryBinding((ConstraintLayout) rootView,
          averageSalaryContentBackgroundView, averageSalaryContentHeaderSquaredView,
          averageSalaryExpandIconImageView, averageSalaryGraphContentGroup,
          averageSalaryGraphDotsIndicator, averageSalaryGraphViewPager,
          averageSalaryHeaderBackgroundView, averageSalaryHeaderContentGroup,
          averageSalaryHeaderIconImageView, averageSalaryHeaderTitleTextView,
          averageSalarySubtitleTextView);
    }
    // For a missing pager the name reads com.jalderex.jobs:id/averageSalaryGraphViewPager,
    // appended to the fixed message prefix of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
