/*
 * Holds typed references to the child views of a job details screen whose root is a
 * ConstraintLayout, so callers reach each view through a final field instead of repeated id
 * lookups. The static bind method is the only way in that does any checking: it takes an already
 * inflated root, finds every required child by its R.id value, and passes them in a fixed order to
 * the constructor, which only stores them. Nothing here inflates a layout, so the caller must
 * inflate first and then call bind. If any child cannot be found, bind throws a
 * NullPointerException that names the resource. Once built, getRoot hands back the same root that
 * was bound.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.ExpandableTextView;

/**
 * Immutable once built: every field is public final and set exactly once in the constructor, so
 * the references stay fixed for the object's life. If the view tree is inflated again, a new
 * instance has to be bound, because this one keeps pointing at the old views.
 */
public final class JobDetailsBinding2 implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout and stores it
   * here, and getRoot returns this same object rather than a new one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The capitalised name is kept as it stands because the field, the constructor parameter, the
   * bind local and R.id.JobShortDescriptionDivider all use the same spelling. Renaming one of them
   * means changing all of them together.
   */
  @NonNull
  public final View JobShortDescriptionDivider;

  @NonNull
  public final View bottomContentBackground;

  @NonNull
  public final View brandedJobsDivider;

  /**
   * Only the RecyclerView itself is bound. No adapter is set here, so the list shows nothing until
   * a caller supplies one.
   */
  @NonNull
  public final RecyclerView brandedMedia;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references. Setting this
   * field's visibility therefore shows or hides those views as one unit, which saves toggling each
   * view on its own.
   */
  @NonNull
  public final Group brandedMediaGroup;

  @NonNull
  public final TextView brandedMediaHeader;

  /**
   * Typed as a FrameLayout even though the name suggests a card, so only FrameLayout methods are
   * available through this field.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final View cardViewContentBackground;

  @NonNull
  public final View collapsedTextCover;

  @NonNull
  public final TextView companyNameText;

  /**
   * A Barrier takes its position from the views it references and draws no content of its own. The
   * field is useful mainly for reading or changing its referenced ids or its direction at runtime.
   */
  @NonNull
  public final Barrier disclaimerBarrier;

  @NonNull
  public final TextView disclaimerInfo;

  @NonNull
  public final TextView disclaimerReference;

  @NonNull
  public final TextView disclaimerReferenceInfo;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final Barrier endOfCardViewContent;

  @NonNull
  public final TextView externalLink;

  @NonNull
  public final View externalLinkDivider;

  @NonNull
  public final Group externalLinkGroup;

  @NonNull
  public final TextView externalLinkInfo;

  @NonNull
  public final LinearLayout hideButton;

  @NonNull
  public final ImageView hideButtonIcon;

  @NonNull
  public final TextView hideButtonText;

  /**
   * The one bound view of the app's own ExpandableTextView type. How it expands and collapses is
   * defined in that class, not here.
   */
  @NonNull
  public final ExpandableTextView jobDescription;

  @NonNull
  public final TextView jobDetailsApplicationStatus;

  /**
   * A Space draws nothing and only takes up room, so callers use it only through its size or
   * visibility. Unlike scrollingSpace, which is a plain View, this one is typed as Space.
   */
  @NonNull
  public final Space jobDetailsAppliedJobScrollingSpace;

  @NonNull
  public final TextView jobDetailsEarlyBirdStatus;

  @NonNull
  public final TextView jobDetailsEasyApplyStatus;

  @NonNull
  public final TextView jobDetailsEndedStatus;

  @NonNull
  public final TextView jobDetailsEndingSoonStatus;

  @NonNull
  public final TextView jobDetailsFeaturedStatus;

  @NonNull
  public final TextView jobDetailsJobTitle;

  @NonNull
  public final TextView jobDetailsNewStatus;

  @NonNull
  public final Barrier jobDetailsTitleBarrier;

  @NonNull
  public final AppCompatImageView jobDetailsTrainingCourseCloseButton;

  @NonNull
  public final Group jobDetailsTrainingCourseGroup;

  @NonNull
  public final AppCompatButton jobDetailsTrainingCourseHideButton;

  @NonNull
  public final View jobDetailsTrainingCourseNoteBackground;

  @NonNull
  public final TextView jobDetailsTrainingCourseNoteDescription;

  @NonNull
  public final TextView jobDetailsTrainingCourseNoteTitle;

  /**
   * Hosts a fragment rather than content of its own. The fragment inside is reached through a
   * FragmentManager using this view's id, not through this field.
   */
  @NonNull
  public final FragmentContainerView jobMapFragment;

  @NonNull
  public final View jobTitleDivider;

  @NonNull
  public final TextView jobTypeText;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialCardView logoImageContainer;

  @NonNull
  public final CardView mapContainer;

  @NonNull
  public final Group mapsGroup;

  @NonNull
  public final TextView postedOnText;

  @NonNull
  public final View requiredMapDivider;

  @NonNull
  public final TextView requiredMapTitle;

  @NonNull
  public final View requiredSkillDivider;

  @NonNull
  public final TextView requiredSkillsTitle;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final View scrollingSpace;

  @NonNull
  public final Group similarJobsGroup;

  @NonNull
  public final TextView similarJobsHeader;

  @NonNull
  public final RecyclerView similarJobsRecyclerView;

  /**
   * bind checks only that this ChipGroup exists, not that it holds any chips, so an empty
   * container binds without error.
   */
  @NonNull
  public final ChipGroup skillsContainer;

  @NonNull
  public final Group skillsGroup;

  /**
   * Like skillsContainer, this is a ChipGroup whose chips are not touched here. Only the container
   * reference is stored.
   */
  @NonNull
  public final ChipGroup statusesContainer;

  @NonNull
  public final MaterialButton toggleTextCollapsingButton;

  public JobDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View JobShortDescriptionDivider, @NonNull View bottomContentBackground,
      @NonNull View brandedJobsDivider, @NonNull RecyclerView brandedMedia,
      @NonNull Group brandedMediaGroup, @NonNull TextView brandedMediaHeader,
      @NonNull FrameLayout cardView, @NonNull View cardViewContentBackground,
      @NonNull View collapsedTextCover, @NonNull TextView companyNameText,
      @NonNull Barrier disclaimerBarrier, @NonNull TextView disclaimerInfo,
      @NonNull TextView disclaimerReference, @NonNull TextView disclaimerReferenceInfo,
      @NonNull TextView disclaimerText, @NonNull Barrier endOfCardViewContent,
      @NonNull TextView externalLink, @NonNull View externalLinkDivider,
      @NonNull Group externalLinkGroup, @NonNull TextView externalLinkInfo,
      @NonNull LinearLayout hideButton, @NonNull ImageView hideButtonIcon,
      @NonNull TextView hideButtonText, @NonNull ExpandableTextView jobDescription,
      @NonNull TextView jobDetailsApplicationStatus,
      @NonNull Space jobDetailsAppliedJobScrollingSpace,
      @NonNull TextView jobDetailsEarlyBirdStatus, @NonNull TextView jobDetailsEasyApplyStatus,
      @NonNull TextView jobDetailsEndedStatus, @NonNull TextView jobDetailsEndingSoonStatus,
      @NonNull TextView jobDetailsFeaturedStatus, @NonNull TextView jobDetailsJobTitle,
      @NonNull TextView jobDetailsNewStatus, @NonNull Barrier jobDetailsTitleBarrier,
      @NonNull AppCompatImageView jobDetailsTrainingCourseCloseButton,
      @NonNull Group jobDetailsTrainingCourseGroup,
      @NonNull AppCompatButton jobDetailsTrainingCourseHideButton,
      @NonNull View jobDetailsTrainingCourseNoteBackground,
      @NonNull TextView jobDetailsTrainingCourseNoteDescription,
      @NonNull TextView jobDetailsTrainingCourseNoteTitle,
      @NonNull FragmentContainerView jobMapFragment, @NonNull View jobTitleDivider,
      @NonNull TextView jobTypeText, @NonNull TextView location, @NonNull ImageView logoImage,
      @NonNull MaterialCardView logoImageContainer, @NonNull CardView mapContainer,
      @NonNull Group mapsGroup, @NonNull TextView postedOnText,
      @NonNull View requiredMapDivider, @NonNull TextView requiredMapTitle,
      @NonNull View requiredSkillDivider, @NonNull TextView requiredSkillsTitle,
      @NonNull TextView salaryText, @NonNull View scrollingSpace,
      @NonNull Group similarJobsGroup, @NonNull TextView similarJobsHeader,
      @NonNull RecyclerView similarJobsRecyclerView, @NonNull ChipGroup skillsContainer,
      @NonNull Group skillsGroup, @NonNull ChipGroup statusesContainer,
      @NonNull MaterialButton toggleTextCollapsingButton) {
    // Because every field is final, each must be assigned exactly once in this constructor or the
    // class fails to compile. Adding a field therefore needs a matching parameter, an assignment
    // here, and a new argument in bind.
    this.rootView = rootView;
    this.JobShortDescriptionDivider = JobShortDescriptionDivider;
    this.bottomContentBackground = bottomContentBackground;
    this.brandedJobsDivider = brandedJobsDivider;
    this.brandedMedia = brandedMedia;
    this.brandedMediaGroup = brandedMediaGroup;
    this.brandedMediaHeader = brandedMediaHeader;
    this.cardView = cardView;
    this.cardViewContentBackground = cardViewContentBackground;
    this.collapsedTextCover = collapsedTextCover;
    this.companyNameText = companyNameText;
    this.disclaimerBarrier = disclaimerBarrier;
    this.disclaimerInfo = disclaimerInfo;
    this.disclaimerReference = disclaimerReference;
    this.disclaimerReferenceInfo = disclaimerReferenceInfo;
    this.disclaimerText = disclaimerText;
    this.endOfCardViewContent = endOfCardViewContent;
    this.externalLink = externalLink;
    this.externalLinkDivider = externalLinkDivider;
    this.externalLinkGroup = externalLinkGroup;
    this.externalLinkInfo = externalLinkInfo;
    this.hideButton = hideButton;
    this.hideButtonIcon = hideButtonIcon;
    this.hideButtonText = hideButtonText;
    this.jobDescription = jobDescription;
    this.jobDetailsApplicationStatus = jobDetailsApplicationStatus;
    this.jobDetailsAppliedJobScrollingSpace = jobDetailsAppliedJobScrollingSpace;
    this.jobDetailsEarlyBirdStatus = jobDetailsEarlyBirdStatus;
    this.jobDetailsEasyApplyStatus = jobDetailsEasyApplyStatus;
    this.jobDetailsEndedStatus = jobDetailsEndedStatus;
    this.jobDetailsEndingSoonStatus = jobDetailsEndingSoonStatus;
    this.jobDetailsFeaturedStatus = jobDetailsFeaturedStatus;
    this.jobDetailsJobTitle = jobDetailsJobTitle;
    this.jobDetailsNewStatus = jobDetailsNewStatus;
    this.jobDetailsTitleBarrier = jobDetailsTitleBarrier;
    this.jobDetailsTrainingCourseCloseButton = jobDetailsTrainingCourseCloseButton;
    this.jobDetailsTrainingCourseGroup = jobDetailsTrainingCourseGroup;
    this.jobDetailsTrainingCourseHideButton = jobDetailsTrainingCourseHideButton;
    this.jobDetailsTrainingCourseNoteBackground = jobDetailsTrainingCourseNoteBackground;
    this.jobDetailsTrainingCourseNoteDescription = jobDetailsTrainingCourseNoteDescription;
    this.jobDetailsTrainingCourseNoteTitle = jobDetailsTrainingCourseNoteTitle;
    this.jobMapFragment = jobMapFragment;
    this.jobTitleDivider = jobTitleDivider;
    this.jobTypeText = jobTypeText;
    this.location = location;
    this.logoImage = logoImage;
    this.logoImageContainer = logoImageContainer;
    this.mapContainer = mapContainer;
    this.mapsGroup = mapsGroup;
    this.postedOnText = postedOnText;
    this.requiredMapDivider = requiredMapDivider;
    this.requiredMapTitle = requiredMapTitle;
    this.requiredSkillDivider = requiredSkillDivider;
    this.requiredSkillsTitle = requiredSkillsTitle;
    this.salaryText = salaryText;
    this.scrollingSpace = scrollingSpace;
    this.similarJobsGroup = similarJobsGroup;
    this.similarJobsHeader = similarJobsHeader;
    this.similarJobsRecyclerView = similarJobsRecyclerView;
    this.skillsContainer = skillsContainer;
    this.skillsGroup = skillsGroup;
    this.statusesContainer = statusesContainer;
    this.toggleTextCollapsingButton = toggleTextCollapsingButton;
  }

  /**
   * Meets the ViewBinding contract by returning the bound root. The return type is narrowed from
   * View to ConstraintLayout, which Java allows as a covariant override, so callers get the
   * concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an already inflated root. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView and returns null when no view
   * has the id. Each result is assigned to a typed local, so a view of the wrong class under a
   * known id fails with a ClassCastException instead of the missing-view error. The root itself is
   * cast to ConstraintLayout only after every child has been found, so a wrong root type surfaces
   * only at the end.
   */
  @NonNull
  public static JobDetailsBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the search.
    int id;
    // This is a labeled block, not a loop. A break missingId skips the rest of the block,
    // including the return, and lands on the error code that follows. When every lookup succeeds
    // the block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Order matters only for the error message. For example, if both this view and
      // toggleTextCollapsingButton are absent, the message names JobShortDescriptionDivider,
      // because the search stops at the first null.
      id = R.id.JobShortDescriptionDivider;
      View JobShortDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (JobShortDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.bottomContentBackground;
      View bottomContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentBackground == null) {
        break missingId;
      }

      id = R.id.brandedJobsDivider;
      View brandedJobsDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandedJobsDivider == null) {
        break missingId;
      }

      id = R.id.brandedMedia;
      // The result is assigned to a RecyclerView local. If the view under R.id.brandedMedia is
      // some other widget, this line throws a ClassCastException before the null check is reached.
      RecyclerView brandedMedia = ViewBindings.findChildViewById(rootView, id);
      if (brandedMedia == null) {
        break missingId;
      }

      // Group and Barrier are ConstraintLayout helpers, but they are still views with ids, so they
      // are found and required the same way as visible widgets. A layout without them fails here
      // like any other missing child.
      id = R.id.brandedMediaGroup;
      Group brandedMediaGroup = ViewBindings.findChildViewById(rootView, id);
      if (brandedMediaGroup == null) {
        break missingId;
      }

      id = R.id.brandedMediaHeader;
      TextView brandedMediaHeader = ViewBindings.findChildViewById(rootView, id);
      if (brandedMediaHeader == null) {
        break missingId;
      }

      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewContentBackground;
      View cardViewContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContentBackground == null) {
        break missingId;
      }

      id = R.id.collapsedTextCover;
      View collapsedTextCover = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTextCover == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.disclaimerBarrier;
      Barrier disclaimerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBarrier == null) {
        break missingId;
      }

      id = R.id.disclaimerInfo;
      TextView disclaimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerInfo == null) {
        break missingId;
      }

      id = R.id.disclaimerReference;
      TextView disclaimerReference = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerReference == null) {
        break missingId;
      }

      id = R.id.disclaimerReferenceInfo;
      TextView disclaimerReferenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerReferenceInfo == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.endOfCardViewContent;
      Barrier endOfCardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (endOfCardViewContent == null) {
        break missingId;
      }

      id = R.id.externalLink;
      TextView externalLink = ViewBindings.findChildViewById(rootView, id);
      if (externalLink == null) {
        break missingId;
      }

      id = R.id.externalLinkDivider;
      View externalLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkDivider == null) {
        break missingId;
      }

      id = R.id.externalLinkGroup;
      Group externalLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkGroup == null) {
        break missingId;
      }

      id = R.id.externalLinkInfo;
      TextView externalLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkInfo == null) {
        break missingId;
      }

      id = R.id.hideButton;
      LinearLayout hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.hideButtonIcon;
      ImageView hideButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideButtonIcon == null) {
        break missingId;
      }

      id = R.id.hideButtonText;
      TextView hideButtonText = ViewBindings.findChildViewById(rootView, id);
      if (hideButtonText == null) {
        break missingId;
      }

      // The app's own type goes through the same typed lookup. A plain TextView under this id
      // would fail with a ClassCastException, not with the missing-view error.
      id = R.id.jobDescription;
      ExpandableTextView jobDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobDescription == null) {
        break missingId;
      }

      id = R.id.jobDetailsApplicationStatus;
      TextView jobDetailsApplicationStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsApplicationStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsAppliedJobScrollingSpace;
      Space jobDetailsAppliedJobScrollingSpace = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAppliedJobScrollingSpace == null) {
        break missingId;
      }

      id = R.id.jobDetailsEarlyBirdStatus;
      TextView jobDetailsEarlyBirdStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsEarlyBirdStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsEasyApplyStatus;
      TextView jobDetailsEasyApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsEasyApplyStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsEndedStatus;
      TextView jobDetailsEndedStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsEndedStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsEndingSoonStatus;
      TextView jobDetailsEndingSoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsEndingSoonStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsFeaturedStatus;
      TextView jobDetailsFeaturedStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsFeaturedStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsJobTitle;
      TextView jobDetailsJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsJobTitle == null) {
        break missingId;
      }

      id = R.id.jobDetailsNewStatus;
      TextView jobDetailsNewStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsNewStatus == null) {
        break missingId;
      }

      id = R.id.jobDetailsTitleBarrier;
      Barrier jobDetailsTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTitleBarrier == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseCloseButton;
      AppCompatImageView jobDetailsTrainingCourseCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseCloseButton == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseGroup;
      Group jobDetailsTrainingCourseGroup = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseGroup == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseHideButton;
      AppCompatButton jobDetailsTrainingCourseHideButton = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseHideButton == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseNoteBackground;
      View jobDetailsTrainingCourseNoteBackground = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseNoteBackground == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseNoteDescription;
      TextView jobDetailsTrainingCourseNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseNoteDescription == null) {
        break missingId;
      }

      id = R.id.jobDetailsTrainingCourseNoteTitle;
      TextView jobDetailsTrainingCourseNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsTrainingCourseNoteTitle == null) {
        break missingId;
      }

      // Only the container view has to exist when bind runs. Whether a fragment has been placed in
      // it yet is not checked.
      id = R.id.jobMapFragment;
      FragmentContainerView jobMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (jobMapFragment == null) {
        break missingId;
      }

      id = R.id.jobTitleDivider;
      View jobTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleDivider == null) {
        break missingId;
      }

      id = R.id.jobTypeText;
      TextView jobTypeText = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeText == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoImageContainer;
      MaterialCardView logoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoImageContainer == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      CardView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapsGroup;
      Group mapsGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapsGroup == null) {
        break missingId;
      }

      id = R.id.postedOnText;
      TextView postedOnText = ViewBindings.findChildViewById(rootView, id);
      if (postedOnText == null) {
        break missingId;
      }

      id = R.id.requiredMapDivider;
      View requiredMapDivider = ViewBindings.findChildViewById(rootView, id);
      if (requiredMapDivider == null) {
        break missingId;
      }

      id = R.id.requiredMapTitle;
      TextView requiredMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredMapTitle == null) {
        break missingId;
      }

      id = R.id.requiredSkillDivider;
      View requiredSkillDivider = ViewBindings.findChildViewById(rootView, id);
      if (requiredSkillDivider == null) {
        break missingId;
      }

      id = R.id.requiredSkillsTitle;
      TextView requiredSkillsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredSkillsTitle == null) {
        break missingId;
      }

      id = R.id.salaryText;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = R.id.scrollingSpace;
      View scrollingSpace = ViewBindings.findChildViewById(rootView, id);
      if (scrollingSpace == null) {
        break missingId;
      }

      id = R.id.similarJobsGroup;
      Group similarJobsGroup = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsGroup == null) {
        break missingId;
      }

      id = R.id.similarJobsHeader;
      TextView similarJobsHeader = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsHeader == null) {
        break missingId;
      }

      id = R.id.similarJobsRecyclerView;
      RecyclerView similarJobsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsRecyclerView == null) {
        break missingId;
      }

      id = R.id.skillsContainer;
      ChipGroup skillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (skillsContainer == null) {
        break missingId;
      }

      id = R.id.skillsGroup;
      Group skillsGroup = ViewBindings.findChildViewById(rootView, id);
      if (skillsGroup == null) {
        break missingId;
      }

      id = R.id.statusesContainer;
      ChipGroup statusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusesContainer == null) {
        break missingId;
      }

      // This is the last required lookup. Passing this check means every child was found and id is
      // no longer needed.
      id = R.id.toggleTextCollapsingButton;
      MaterialButton toggleTextCollapsingButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleTextCollapsingButton == null) {
        break missingId;
      }

      // Casts the root and passes the locals in constructor order. This is the one place where the
      // positional list must match the constructor's parameters, so any change to the fields has
      // to be mirrored here.
      return new JobDetailsBinding2((ConstraintLayout) rootView, JobShortDescriptionDivider,
          bottomContentBackground, brandedJobsDivider, brandedMedia, brandedMediaGroup,
          brandedMediaHeader, cardView, cardViewContentBackground, collapsedTextCover,
          companyNameText, disclaimerBarrier, disclaimerInfo, disclaimerReference,
          disclaimerReferenceInfo, disclaimerText, endOfCardViewContent, externalLink,
          externalLinkDivider, externalLinkGroup, externalLinkInfo, hideButton, hideButtonIcon,
          hideButtonText, jobDescription, jobDetailsApplicationStatus,
          jobDetailsAppliedJobScrollingSpace, jobDetailsEarlyBirdStatus, jobDetailsEasyApplyStatus,
          jobDetailsEndedStatus, jobDetailsEndingSoonStatus, jobDetailsFeaturedStatus,
          jobDetailsJobTitle, jobDetailsNewStatus, jobDetailsTitleBarrier,
          jobDetailsTrainingCourseCloseButton, jobDetailsTrainingCourseGroup,
          jobDetailsTrainingCourseHideButton, jobDetailsTrainingCourseNoteBackground,
          jobDetailsTrainingCourseNoteDescription, jobDetailsTrainingCourseNoteTitle,
          jobMapFragment, jobTitleDivider, jobTypeText, location, logoImage, logoImageContainer,
          mapContainer, mapsGroup, postedOnText, requiredMapDivider, requiredMapTitle,
          requiredSkillDivider, requiredSkillsTitle, salaryText, scrollingSpace, similarJobsGroup,
          similarJobsHeader, similarJobsRecyclerView, skillsContainer, skillsGroup, statusesContainer,
          toggleTextCollapsingButton);
    }
    // Reached only through a break, so id holds the failed lookup's id. getResourceName turns it
    // into the package:type/entry form; for example, a missing similarJobsHeader gives a name
    // ending in id/similarJobsHeader. If the id has no resource name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException with the resource name
    // appended. Code that wraps bind in a try block sees this type whenever the inflated tree
    // lacks one of the ids checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
