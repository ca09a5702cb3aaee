/*
 * Binds the CV review card layout. bind resolves ten ids under a ConstraintLayout root, starting
 * with an included loading layout that it wraps through ProfileCardLoadingBinding. It returns a
 * holder of final references, or throws naming the first missing id. Field names differ from their
 * ids; for example, backgroundView comes from cvReviewCardBackground and requestReviewButton from
 * requestCvReviewButton. The root is exposed twice, as rootView and loading. It looks up the same
 * cvCardLoading id that CvCardBinding binds.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CvReviewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final Group cvReviewCardGroup;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * This field is the card's root ConstraintLayout, the same object as rootView; the included
   * loading layout is reached through loadingBinding.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ProfileCardLoadingBinding loadingBinding;

  @NonNull
  public final Group processingGroup;

  @NonNull
  public final ProgressBar processingProgressBar;

  @NonNull
  public final TextView processingTextView;

  @NonNull
  public final AppCompatButton requestReviewButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order does not follow field order: loadingBinding and loading come right after the
   * root, and requestReviewButton is last. bind's call is written to match this list.
   */
  public CvReviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileCardLoadingBinding loadingBinding,
      @NonNull ConstraintLayout loading, @NonNull View backgroundView,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView descriptionTextView,
      @NonNull Group cvReviewCardGroup, @NonNull Group processingGroup,
      @NonNull ProgressBar processingProgressBar, @NonNull TextView processingTextView,
      @NonNull TextView titleTextView, @NonNull AppCompatButton requestReviewButton) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
    this.loading = loading;
    this.backgroundView = backgroundView;
    this.closeIcon = closeIcon;
    this.cvReviewCardGroup = cvReviewCardGroup;
    this.descriptionTextView = descriptionTextView;
    this.processingGroup = processingGroup;
    this.processingProgressBar = processingProgressBar;
    this.processingTextView = processingTextView;
    this.requestReviewButton = requestReviewButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvReviewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only the final return exits the block normally; each break skips to the throw with the id of
    // the failed lookup.
    missingId: {
      id = R.id.cvCardLoading;
      View cvCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvCardLoading == null) {
        break missingId;
      }
      // The nested bind runs before any other lookup, and an exception from it propagates
      // unchanged, so a broken loading layout is reported ahead of every id of this card.
      ProfileCardLoadingBinding binding_cvCardLoading = ProfileCardLoadingBinding.bind(cvCardLoading);

      // The root cast runs after the loading lookup, so a root with no cvCardLoading child is
      // reported as missing before a wrong root class is detected.
      ConstraintLayout loading = (ConstraintLayout) rootView;

      id = R.id.cvReviewCardBackground;
      // Lookups return null when no descendant has the id. The generic result is cast at the
      // assignment, so a view of the wrong class gives ClassCastException.
      View cvReviewCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardBackground == null) {
        break missingId;
      }

      id = R.id.cvReviewCardCloseIcon;
      AppCompatImageView cvReviewCardCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardCloseIcon == null) {
        break missingId;
      }

      id = R.id.cvReviewCardDescription;
      TextView cvReviewCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardDescription == null) {
        break missingId;
      }

      id = R.id.cvReviewCardGroup;
      Group cvReviewCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardGroup == null) {
        break missingId;
      }

      id = R.id.cvReviewCardProcessingGroup;
      Group cvReviewCardProcessingGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardProcessingGroup == null) {
        break missingId;
      }

      id = R.id.cvReviewCardProcessingProgressBar;
      ProgressBar cvReviewCardProcessingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardProcessingProgressBar == null) {
        break missingId;
      }

      id = R.id.cvReviewCardProcessingText;
      TextView cvReviewCardProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardProcessingText == null) {
        break missingId;
      }

      id = R.id.cvReviewCardTitle;
      TextView cvReviewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvReviewCardTitle == null) {
        break missingId;
      }

      id = R.id.requestCvReviewButton;
      AppCompatButton requestCvReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (requestCvReviewButton == null) {
        break missingId;
      }

      // loading is passed as both the first and third argument, making rootView and loading one
      // object.
      return new CvReviewCardBinding(loading, binding_cvCardLoading, loading,
          cvReviewCardBackground, cvReviewCardCloseIcon, cvReviewCardDescription,
          cvReviewCardGroup, cvReviewCardProcessingGroup, cvReviewCardProcessingProgressBar,
          cvReviewCardProcessingText, cvReviewCardTitle, requestCvReviewButton);
    }
    // For example, the name is com.jalderex.jobs:id/requestCvReviewButton when the button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
