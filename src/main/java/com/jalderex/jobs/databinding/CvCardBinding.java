/*
 * Binds the CV card layout. bind resolves eighteen ids under a ConstraintLayout root and returns a
 * holder of final references. One id is an included loading layout, which is bound in turn through
 * ProfileCardLoadingBinding. Four constraint Groups sit beside icons, labels, background views, a
 * divider and processing widgets. Lookups run in a fixed order, and the first missing id ends
 * binding with a NullPointerException naming it. The nested bind runs in the middle of that order,
 * so its failures surface before the later ids are checked.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CvCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cvCardBackground;

  @NonNull
  public final TextView cvCardCVNameTitle;

  @NonNull
  public final TextView cvCardCVUploadedDateLabel;

  @NonNull
  public final AppCompatImageView cvCardDocumentIcon;

  @NonNull
  public final AppCompatImageView cvCardEditIcon;

  @NonNull
  public final View cvCardEmptyBackground;

  @NonNull
  public final TextView cvCardEmptyDescription;

  @NonNull
  public final AppCompatImageView cvCardEmptyIcon;

  @NonNull
  public final Group cvCardGroup;

  @NonNull
  public final Group cvCardGroupEmpty;

  @NonNull
  public final Group cvCardGroupTitle;

  /**
   * Unlike the other fields this is a nested binding rather than a view, built from the view found
   * under the cvCardLoading id.
   */
  @NonNull
  public final ProfileCardLoadingBinding cvCardLoading;

  @NonNull
  public final ProgressBar cvCardProcessingProgressBar;

  @NonNull
  public final TextView cvCardProcessingText;

  @NonNull
  public final TextView cvCardTitle;

  @NonNull
  public final View cvCardTitleDivider;

  @NonNull
  public final View cvCardUploadingBackground;

  @NonNull
  public final Group cvCardUploadingGroup;

  /**
   * Nineteen positional arguments, many sharing a type (five TextViews, four Views, four Groups,
   * three image views), so a swapped pair still compiles; bind passes them in exactly this order.
   */
  public CvCardBinding(@NonNull ConstraintLayout rootView, @NonNull View cvCardBackground,
      @NonNull TextView cvCardCVNameTitle, @NonNull TextView cvCardCVUploadedDateLabel,
      @NonNull AppCompatImageView cvCardDocumentIcon, @NonNull AppCompatImageView cvCardEditIcon,
      @NonNull View cvCardEmptyBackground, @NonNull TextView cvCardEmptyDescription,
      @NonNull AppCompatImageView cvCardEmptyIcon, @NonNull Group cvCardGroup,
      @NonNull Group cvCardGroupEmpty, @NonNull Group cvCardGroupTitle,
      @NonNull ProfileCardLoadingBinding cvCardLoading,
      @NonNull ProgressBar cvCardProcessingProgressBar, @NonNull TextView cvCardProcessingText,
      @NonNull TextView cvCardTitle, @NonNull View cvCardTitleDivider,
      @NonNull View cvCardUploadingBackground, @NonNull Group cvCardUploadingGroup) {
    this.rootView = rootView;
    this.cvCardBackground = cvCardBackground;
    this.cvCardCVNameTitle = cvCardCVNameTitle;
    this.cvCardCVUploadedDateLabel = cvCardCVUploadedDateLabel;
    this.cvCardDocumentIcon = cvCardDocumentIcon;
    this.cvCardEditIcon = cvCardEditIcon;
    this.cvCardEmptyBackground = cvCardEmptyBackground;
    this.cvCardEmptyDescription = cvCardEmptyDescription;
    this.cvCardEmptyIcon = cvCardEmptyIcon;
    this.cvCardGroup = cvCardGroup;
    this.cvCardGroupEmpty = cvCardGroupEmpty;
    this.cvCardGroupTitle = cvCardGroupTitle;
    this.cvCardLoading = cvCardLoading;
    this.cvCardProcessingProgressBar = cvCardProcessingProgressBar;
    this.cvCardProcessingText = cvCardProcessingText;
    this.cvCardTitle = cvCardTitle;
    this.cvCardTitleDivider = cvCardTitleDivider;
    this.cvCardUploadingBackground = cvCardUploadingBackground;
    this.cvCardUploadingGroup = cvCardUploadingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, carrying the id assigned last; the return at
    // the block's end is its only normal exit.
    missingId: {
      id = R.id.cvCardBackground;
      // findChildViewById gives null when no descendant has the id. Its generic result is cast at
      // this assignment, so a view of the wrong class fails with ClassCastException instead.
      View cvCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvCardBackground == null) {
        break missingId;
      }

      id = R.id.cvCardCVNameTitle;
      TextView cvCardCVNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvCardCVNameTitle == null) {
        break missingId;
      }

      id = R.id.cvCardCVUploadedDateLabel;
      TextView cvCardCVUploadedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvCardCVUploadedDateLabel == null) {
        break missingId;
      }

      id = R.id.cvCardDocumentIcon;
      AppCompatImageView cvCardDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvCardDocumentIcon == null) {
        break missingId;
      }

      id = R.id.cvCardEditIcon;
      AppCompatImageView cvCardEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvCardEditIcon == null) {
        break missingId;
      }

      id = R.id.cvCardEmptyBackground;
      View cvCardEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvCardEmptyBackground == null) {
        break missingId;
      }

      id = R.id.cvCardEmptyDescription;
      TextView cvCardEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (cvCardEmptyDescription == null) {
        break missingId;
      }

      id = R.id.cvCardEmptyIcon;
      AppCompatImageView cvCardEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvCardEmptyIcon == null) {
        break missingId;
      }

      // Constraint Groups are views in the tree, so all four Groups here are required exactly like
      // visible widgets.
      id = R.id.cvCardGroup;
      Group cvCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvCardGroup == null) {
        break missingId;
      }

      id = R.id.cvCardGroupEmpty;
      Group cvCardGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvCardGroupEmpty == null) {
        break missingId;
      }

      id = R.id.cvCardGroupTitle;
      Group cvCardGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvCardGroupTitle == null) {
        break missingId;
      }

      id = R.id.cvCardLoading;
      // The included layout is fetched as a plain View and handed whole to
      // ProfileCardLoadingBinding.bind below.
      View cvCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (cvCardLoading == null) {
        break missingId;
      }
      // This nested bind runs before the processing, title and uploading lookups. Any exception it
      // throws propagates directly, so this method's missing-view message is not built for it.
      ProfileCardLoadingBinding binding_cvCardLoading = ProfileCardLoadingBinding.bind(cvCardLoading);

      id = R.id.cvCardProcessingProgressBar;
      ProgressBar cvCardProcessingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cvCardProcessingProgressBar == null) {
        break missingId;
      }

      id = R.id.cvCardProcessingText;
      TextView cvCardProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (cvCardProcessingText == null) {
        break missingId;
      }

      id = R.id.cvCardTitle;
      TextView cvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvCardTitle == null) {
        break missingId;
      }

      id = R.id.cvCardTitleDivider;
      View cvCardTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (cvCardTitleDivider == null) {
        break missingId;
      }

      id = R.id.cvCardUploadingBackground;
      View cvCardUploadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvCardUploadingBackground == null) {
        break missingId;
      }

      id = R.id.cvCardUploadingGroup;
      Group cvCardUploadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvCardUploadingGroup == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeds, and that object becomes
      // rootView and getRoot's result.
      return new CvCardBinding((ConstraintLayout) rootView, cvCardBackground, cvCardCVNameTitle,
          cvCardCVUploadedDateLabel, cvCardDocumentIcon, cvCardEditIcon, cvCardEmptyBackground,
          cvCardEmptyDescription, cvCardEmptyIcon, cvCardGroup, cvCardGroupEmpty, cvCardGroupTitle,
          binding_cvCardLoading, cvCardProcessingProgressBar, cvCardProcessingText, cvCardTitle,
          cvCardTitleDivider, cvCardUploadingBackground, cvCardUploadingGroup);
    }
    // For example, a layout lacking the uploading group fails with a message ending in
    // com.jalderex.jobs:id/cvCardUploadingGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
