/*
 * Binds a country dropdown layout rooted in a FrameLayout, exposing a label, a cover view,
 * duplicate frame, text and expand views, and a recycler view. bind fetches these six children
 * below the root in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find; otherwise it casts the root to FrameLayout and builds the binding.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.jobs.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryDropdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView countryLabelView;

  @NonNull
  public final View coverView;

  @NonNull
  public final ImageView duplicateExpandView;

  @NonNull
  public final TextView duplicateTextView;

  @NonNull
  public final FrameLayout duplicateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout countryDropdownLayout;

  public CountryDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countryLabelView, @NonNull View coverView,
      @NonNull ImageView duplicateExpandView, @NonNull TextView duplicateTextView,
      @NonNull FrameLayout duplicateView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout countryDropdownLayout) {
    this.rootView = rootView;
    this.countryLabelView = countryLabelView;
    this.coverView = coverView;
    this.duplicateExpandView = duplicateExpandView;
    this.duplicateTextView = duplicateTextView;
    this.duplicateView = duplicateView;
    this.recyclerView = recyclerView;
    this.countryDropdownLayout = countryDropdownLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDropdownBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so when a break leaves the block this still holds the
    // failing ID.
    int id;
    missingId: {
      id = R.id.countryDropdownCountryLabelView;
      TextView countryLabelView = ViewBindings.findChildViewById(rootView, id);
      if (countryLabelView == null) {
        break missingId;
      }

      id = R.id.countryDropdownCoverView;
      // Typed as a plain View, so whatever view carries this ID is accepted; only its absence
      // stops binding.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.countryDropdownDuplicateExpandView;
      ImageView duplicateExpandView = ViewBindings.findChildViewById(rootView, id);
      if (duplicateExpandView == null) {
        break missingId;
      }

      id = R.id.countryDropdownDuplicateTextView;
      TextView duplicateTextView = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTextView == null) {
        break missingId;
      }

      id = R.id.countryDropdownDuplicateView;
      FrameLayout duplicateView = ViewBindings.findChildViewById(rootView, id);
      if (duplicateView == null) {
        break missingId;
      }

      id = R.id.countryDropdownRecyclerView;
      // Last child lookup; bind only locates the RecyclerView and sets no adapter or layout
      // manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout is bound both as the root and as its own field.
      FrameLayout countryDropdownLayout = (FrameLayout) rootView;

      // The cast throws ClassCastException if the root is not a FrameLayout, but only once all six
      // children were found, so absent children are reported first.
      return new CountryDropdownBinding((FrameLayout) rootView, countryLabelView, coverView,
          duplicateExpandView, duplicateTextView, duplicateView, recyclerView,
          countryDropdownLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, so an absent
    // list reports the countryDropdownRecyclerView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
