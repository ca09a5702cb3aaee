/*
 * Wraps a skeleton placeholder, a ShimmerFrameLayout root with one required child (the bottom
 * cell), which bind finds before building the instance.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

public final class ManageActivitySkeletonBinding implements ViewBinding {
  public final ShimmerFrameLayout root;

  public final View bottomCell;

  public ManageActivitySkeletonBinding(ShimmerFrameLayout root,
      View bottomCell) {
    this.root = root;
    this.bottomCell = bottomCell;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  public static ManageActivitySkeletonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.manageActivitySkeletonBottomCell;
      View bottomCell = ViewBindings.findChildViewById(rootView, id);
      if (bottomCell == null) {
        break missingId;
      }

      // Reached only when the bottom cell was found; otherwise the break skips this line, and id
      // is turned into a resource name for the NullPointerException below.
      return new ManageActivitySkeletonBinding((ShimmerFrameLayout) rootView, bottomCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
