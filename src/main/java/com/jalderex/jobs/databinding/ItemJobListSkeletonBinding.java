/*
 * Inflates and binds a skeleton placeholder for a job list item. Its root is a ShimmerFrameLayout,
 * and it holds a CardView, six field views and an image view. Both inflate overloads build the
 * view tree from item_job_list_skeleton_compose and pass its root to bind. bind resolves each
 * child by id and throws a NullPointerException naming the first one that is missing.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

public final class ItemJobListSkeletonBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView skeletonCard;

  /**
   * The six fields and the image are plain Views, so any view type carrying the matching id is
   * accepted by bind.
   */
  @NonNull
  public final View field1;

  @NonNull
  public final View field2;

  @NonNull
  public final View field3;

  @NonNull
  public final View field4;

  @NonNull
  public final View field5;

  @NonNull
  public final View field6;

  @NonNull
  public final View image;

  public ItemJobListSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull CardView skeletonCard, @NonNull View field1, @NonNull View field2,
      @NonNull View field3, @NonNull View field4, @NonNull View field5, @NonNull View field6,
      @NonNull View image) {
    this.rootView = rootView;
    this.skeletonCard = skeletonCard;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.image = image;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so that the root's layout
    // params are built for that parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_job_list_skeleton_compose, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. A null parent here throws
      // NullPointerException before any binding takes place.
      parent.addView(root);
    }
    // bind runs after the optional attach. A missing child therefore throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemJobListSkeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup leaves this block with id still naming that view. The code after the block
    // turns it into the error message.
    missingId: {
      id = R.id.item_job_list_skeleton_card;
      CardView skeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCard == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field1;
      View field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field2;
      View field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field3;
      View field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field4;
      View field4 = ViewBindings.findChildViewById(rootView, id);
      if (field4 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field5;
      View field5 = ViewBindings.findChildViewById(rootView, id);
      if (field5 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_field6;
      View field6 = ViewBindings.findChildViewById(rootView, id);
      if (field6 == null) {
        break missingId;
      }

      id = R.id.item_job_list_skeleton_image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast to ShimmerFrameLayout happens only after all eight lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ItemJobListSkeletonBinding((ShimmerFrameLayout) rootView, skeletonCard, field1,
          field2, field3, field4, field5, field6, image);
    }
    // Example: if the image view is missing while the card and fields are present, the message
    // ends with :id/item_job_list_skeleton_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
