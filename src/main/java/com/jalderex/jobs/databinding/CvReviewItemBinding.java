/*
 * Binds a layout whose only view is a FragmentContainerView root, so bind needs no lookups.
 * inflate creates that layout, adds it to a parent if asked, then binds it.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jalderex.jobs.R;

public final class CvReviewItemBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public CvReviewItemBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than here, because inflating with attach set
    // to true returns the parent instead of the new view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_cv_review, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvReviewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and fragmentContainer end up as the same object.
    FragmentContainerView rootView_ = (FragmentContainerView) rootView;

    return new CvReviewItemBinding((FragmentContainerView) rootView, rootView_);
  }
}
