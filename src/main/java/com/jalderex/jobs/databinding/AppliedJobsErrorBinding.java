/*
 * Binds a LinearLayout root that holds a spacer view and an included error layout, which it wraps
 * in its own JobLoadingErrorBinding. bind resolves both children in order and throws on the first
 * missing id, and it builds the nested binding only after the include's root is found.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class AppliedJobsErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View topMarginView;

  @NonNull
  public final JobLoadingErrorBinding loadingErrorLayout;

  public AppliedJobsErrorBinding(@NonNull LinearLayout rootView, @NonNull View topMarginView,
      @NonNull JobLoadingErrorBinding loadingErrorLayout) {
    this.rootView = rootView;
    this.topMarginView = topMarginView;
    this.loadingErrorLayout = loadingErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedJobsErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appliedJobsErrorTopMarginView;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      id = R.id.appliedJobsLoadingErrorLayout;
      View loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }
      // Only the include's root is checked in this block; the views inside it are resolved by
      // JobLoadingErrorBinding.bind, not by the checks above.
      JobLoadingErrorBinding binding_loadingErrorLayout = JobLoadingErrorBinding.bind(loadingErrorLayout);

      // A root that is not a LinearLayout fails here with ClassCastException, and only after both
      // lookups have succeeded.
      return new AppliedJobsErrorBinding((LinearLayout) rootView, topMarginView,
          binding_loadingErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
