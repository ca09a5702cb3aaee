/*
 * Pairs a layout root with the single shimmer layout found beneath it; bind either returns the
 * pair or throws a NullPointerException naming the shimmer layout's ID when it is absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AverageSalaryHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public AverageSalaryHeaderBinding(@NonNull View rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AverageSalaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.averageSalaryHeaderShimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any root type works as long as the
      // shimmer child exists below it.
      return new AverageSalaryHeaderBinding(rootView, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
