/*
 * Binds the inline search screen: job title and location inputs with their clear buttons and
 * icons, a suggestions list, error and info texts, layout helpers, and two nested location rows,
 * each wrapped in its own InlineSearchLocationBinding. bind walks the ids in a fixed order, stops
 * at the first missing one and throws a NullPointerException naming it; when all are present it
 * passes the views, in constructor order, to build one holder of final fields. The
 * ConstraintLayout root is stored twice, as rootView and as inlineSearchSearchRoot.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;

public final class InlineSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inlineSearchCancel;

  /**
   * Holds the nested binding built over the row found under R.id.inlineSearchCurrentLocation, not
   * the raw view.
   */
  @NonNull
  public final InlineSearchLocationBinding inlineSearchCurrentLocation;

  @NonNull
  public final TextView inlineSearchError;

  @NonNull
  public final Guideline inlineSearchGuidelineHeader;

  @NonNull
  public final Barrier inlineSearchInfoBarrier;

  @NonNull
  public final TextInputEditText inlineSearchJobTitle;

  @NonNull
  public final AppCompatImageView inlineSearchJobTitleClear;

  @NonNull
  public final AppCompatImageView inlineSearchJobTitleIcon;

  @NonNull
  public final TextInputEditText inlineSearchLocation;

  @NonNull
  public final AppCompatImageView inlineSearchLocationClear;

  @NonNull
  public final AppCompatImageView inlineSearchLocationIcon;

  @NonNull
  public final MaterialTextView inlineSearchMultipleTitlesInfo;

  @NonNull
  public final InlineSearchLocationBinding inlineSearchProfileLocation;

  /**
   * Same object as rootView; bind assigns the root to it without any lookup.
   */
  @NonNull
  public final ConstraintLayout inlineSearchSearchRoot;

  /**
   * Filled from R.id.inlineSearchSearch, so the field name and the layout id differ; renaming
   * either side must keep that pairing in bind.
   */
  @NonNull
  public final TextView inlineSearchSearchView;

  /**
   * Typed only as View, so any widget may carry this id without a cast failure.
   */
  @NonNull
  public final View inlineSearchSnackbarAnchor;

  @NonNull
  public final RecyclerView inlineSearchSuggestions;

  @NonNull
  public final TextView inlineSearchTitle;

  public InlineSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inlineSearchCancel,
      @NonNull InlineSearchLocationBinding inlineSearchCurrentLocation,
      @NonNull TextView inlineSearchError, @NonNull Guideline inlineSearchGuidelineHeader,
      @NonNull Barrier inlineSearchInfoBarrier,
      @NonNull TextInputEditText inlineSearchJobTitle,
      @NonNull AppCompatImageView inlineSearchJobTitleClear,
      @NonNull AppCompatImageView inlineSearchJobTitleIcon,
      @NonNull TextInputEditText inlineSearchLocation,
      @NonNull AppCompatImageView inlineSearchLocationClear,
      @NonNull AppCompatImageView inlineSearchLocationIcon,
      @NonNull MaterialTextView inlineSearchMultipleTitlesInfo,
      @NonNull InlineSearchLocationBinding inlineSearchProfileLocation,
      @NonNull ConstraintLayout inlineSearchSearchRoot,
      @NonNull TextView inlineSearchSearchView, @NonNull View inlineSearchSnackbarAnchor,
      @NonNull RecyclerView inlineSearchSuggestions, @NonNull TextView inlineSearchTitle) {
    this.rootView = rootView;
    this.inlineSearchCancel = inlineSearchCancel;
    this.inlineSearchCurrentLocation = inlineSearchCurrentLocation;
    this.inlineSearchError = inlineSearchError;
    this.inlineSearchGuidelineHeader = inlineSearchGuidelineHeader;
    this.inlineSearchInfoBarrier = inlineSearchInfoBarrier;
    this.inlineSearchJobTitle = inlineSearchJobTitle;
    this.inlineSearchJobTitleClear = inlineSearchJobTitleClear;
    this.inlineSearchJobTitleIcon = inlineSearchJobTitleIcon;
    this.inlineSearchLocation = inlineSearchLocation;
    this.inlineSearchLocationClear = inlineSearchLocationClear;
    this.inlineSearchLocationIcon = inlineSearchLocationIcon;
    this.inlineSearchMultipleTitlesInfo = inlineSearchMultipleTitlesInfo;
    this.inlineSearchProfileLocation = inlineSearchProfileLocation;
    this.inlineSearchSearchRoot = inlineSearchSearchRoot;
    this.inlineSearchSearchView = inlineSearchSearchView;
    this.inlineSearchSnackbarAnchor = inlineSearchSnackbarAnchor;
    this.inlineSearchSuggestions = inlineSearchSuggestions;
    this.inlineSearchTitle = inlineSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block: every failed lookup breaks to the throw below with id still set to the view
    // that was absent, e.g. a missing inlineSearchError leaves id = R.id.inlineSearchError, and
    // the views already found are dropped.
    missingId: {
      id = R.id.inlineSearchCancel;
      TextView inlineSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchCancel == null) {
        break missingId;
      }

      id = R.id.inlineSearchCurrentLocation;
      // Looked up as a plain View and wrapped on the next step; any exception from that nested
      // bind propagates from there before later ids here are checked.
      View inlineSearchCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchCurrentLocation == null) {
        break missingId;
      }
      // Runs before inlineSearchError is looked up, so a problem inside this row surfaces first,
      // even if later views are also absent.
      InlineSearchLocationBinding binding_inlineSearchCurrentLocation = InlineSearchLocationBinding.bind(inlineSearchCurrentLocation);

      id = R.id.inlineSearchError;
      TextView inlineSearchError = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchError == null) {
        break missingId;
      }

      id = R.id.inlineSearchGuidelineHeader;
      Guideline inlineSearchGuidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchGuidelineHeader == null) {
        break missingId;
      }

      id = R.id.inlineSearchInfoBarrier;
      Barrier inlineSearchInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchInfoBarrier == null) {
        break missingId;
      }

      id = R.id.inlineSearchJobTitle;
      // Cast to the project's TextInputEditText; a different widget under this id throws
      // ClassCastException rather than taking the null branch.
      TextInputEditText inlineSearchJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchJobTitle == null) {
        break missingId;
      }

      id = R.id.inlineSearchJobTitleClear;
      AppCompatImageView inlineSearchJobTitleClear = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchJobTitleClear == null) {
        break missingId;
      }

      id = R.id.inlineSearchJobTitleIcon;
      AppCompatImageView inlineSearchJobTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchJobTitleIcon == null) {
        break missingId;
      }

      id = R.id.inlineSearchLocation;
      TextInputEditText inlineSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchLocation == null) {
        break missingId;
      }

      id = R.id.inlineSearchLocationClear;
      AppCompatImageView inlineSearchLocationClear = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchLocationClear == null) {
        break missingId;
      }

      id = R.id.inlineSearchLocationIcon;
      AppCompatImageView inlineSearchLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchLocationIcon == null) {
        break missingId;
      }

      id = R.id.inlineSearchMultipleTitlesInfo;
      MaterialTextView inlineSearchMultipleTitlesInfo = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchMultipleTitlesInfo == null) {
        break missingId;
      }

      id = R.id.inlineSearchProfileLocation;
      View inlineSearchProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchProfileLocation == null) {
        break missingId;
      }
      // Second use of the same nested binding type over a different row, so the two location
      // fields hold separate instances.
      InlineSearchLocationBinding binding_inlineSearchProfileLocation = InlineSearchLocationBinding.bind(inlineSearchProfileLocation);

      // No lookup here and id is not updated, because the root cannot be missing; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout inlineSearchSearchRoot = (ConstraintLayout) rootView;

      id = R.id.inlineSearchSearch;
      TextView inlineSearchSearchView = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchSearchView == null) {
        break missingId;
      }

      id = R.id.inlineSearchSnackbarAnchor;
      View inlineSearchSnackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchSnackbarAnchor == null) {
        break missingId;
      }

      id = R.id.inlineSearchSuggestions;
      RecyclerView inlineSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchSuggestions == null) {
        break missingId;
      }

      id = R.id.inlineSearchTitle;
      TextView inlineSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several neighbours share a type, such
      // as the four clear and icon image views, so swapping two compiles yet binds the wrong
      // views.
      return new InlineSearchBinding((ConstraintLayout) rootView, inlineSearchCancel,
          binding_inlineSearchCurrentLocation, inlineSearchError, inlineSearchGuidelineHeader,
          inlineSearchInfoBarrier, inlineSearchJobTitle, inlineSearchJobTitleClear,
          inlineSearchJobTitleIcon, inlineSearchLocation, inlineSearchLocationClear,
          inlineSearchLocationIcon, inlineSearchMultipleTitlesInfo,
          binding_inlineSearchProfileLocation, inlineSearchSearchRoot, inlineSearchSearchView,
          inlineSearchSnackbarAnchor, inlineSearchSuggestions, inlineSearchTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
