/*
 * Binds the notifications screen, whose ConstraintLayout root holds a toolbar, a scroll container,
 * a loading indicator, five SwitchCompat switches and many text, separator, Group and Space views.
 * bind resolves 33 children by id, in the alphabetical order of their id names. It aborts at the
 * first missing one with an exception naming it; otherwise it passes all 35 views, root included,
 * to the constructor. Callers then read the public final fields directly, and since there is no
 * inflate method, the layout must already be inflated.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.GenericLoadingView;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class NotificationsBinding implements ViewBinding {
  /**
   * The bound root; rootLayout below refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView careerAdviceNoteTextView;

  @NonNull
  public final SwitchCompat careerAdviceSwitch;

  @NonNull
  public final TextView careerAdviceTextView;

  /**
   * Bound from id notificationsContent. Several fields here have names that differ from their ids,
   * so search by id when editing the layout.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView coursesNoteTextView;

  @NonNull
  public final SwitchCompat coursesSwitch;

  @NonNull
  public final TextView coursesTextView;

  /**
   * Like the other two Group fields, a ConstraintLayout Group: visibility set on it applies to
   * each view it references, not only to the Group itself.
   */
  @NonNull
  public final Group emailNotificationsGroup;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final View jobAlertsSeparator;

  @NonNull
  public final TextView jobAlertsTextView;

  /**
   * Typed as the project's GenericLoadingView, so the view under notificationsLoadingIndicator
   * must be that class or a subclass.
   */
  @NonNull
  public final GenericLoadingView loadingIndicator;

  @NonNull
  public final TextView newJobsDescriptionTextView;

  @NonNull
  public final SwitchCompat newJobsSwitch;

  /**
   * newsJobsTextView and newJobsDescriptionTextView differ by a letter and come from separate ids;
   * check which one a change targets.
   */
  @NonNull
  public final TextView newsJobsTextView;

  @NonNull
  public final TextView newsNoteTextView;

  @NonNull
  public final SwitchCompat newsSwitch;

  @NonNull
  public final TextView newsTextView;

  @NonNull
  public final Group pushNotificationsGroup;

  /**
   * Comes from id notificationsPushNotificationsIsDisabledIcon and is typed AppCompatImageView, so
   * the view there must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView pushDisabledIcon;

  @NonNull
  public final View pushSeparator;

  @NonNull
  public final TextView pushTextView;

  /**
   * Not looked up: bind casts the root itself into this field, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space spaceAfterPushDisabledMessage;

  @NonNull
  public final View toastAnchor;

  /**
   * The layout must place a ContentScrimToolbar, or a subclass of it, under notificationsToolbar.
   */
  @NonNull
  public final ContentScrimToolbar toolbar;

  @NonNull
  public final Space toolbarSpacer;

  @NonNull
  public final View topSeparator;

  /**
   * Bound from notificationsTurnOnPushNotificationsMessage and typed AppCompatTextView, while the
   * other text fields use TextView.
   */
  @NonNull
  public final AppCompatTextView turnOnPushMessageTextView;

  @NonNull
  public final Group turnOnPushMessageGroup;

  @NonNull
  public final TextView universityNoteTextView;

  @NonNull
  public final SwitchCompat universitySwitch;

  @NonNull
  public final TextView universityTextView;

  public NotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull TextView careerAdviceNoteTextView, @NonNull SwitchCompat careerAdviceSwitch,
      @NonNull TextView careerAdviceTextView, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView coursesNoteTextView, @NonNull SwitchCompat coursesSwitch,
      @NonNull TextView coursesTextView, @NonNull Group emailNotificationsGroup,
      @NonNull TextView emailTextView, @NonNull View jobAlertsSeparator,
      @NonNull TextView jobAlertsTextView, @NonNull GenericLoadingView loadingIndicator,
      @NonNull TextView newJobsDescriptionTextView, @NonNull SwitchCompat newJobsSwitch,
      @NonNull TextView newsJobsTextView, @NonNull TextView newsNoteTextView,
      @NonNull SwitchCompat newsSwitch, @NonNull TextView newsTextView,
      @NonNull Group pushNotificationsGroup, @NonNull AppCompatImageView pushDisabledIcon,
      @NonNull View pushSeparator, @NonNull TextView pushTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull Space spaceAfterPushDisabledMessage,
      @NonNull View toastAnchor, @NonNull ContentScrimToolbar toolbar,
      @NonNull Space toolbarSpacer, @NonNull View topSeparator,
      @NonNull AppCompatTextView turnOnPushMessageTextView,
      @NonNull Group turnOnPushMessageGroup, @NonNull TextView universityNoteTextView,
      @NonNull SwitchCompat universitySwitch, @NonNull TextView universityTextView) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.careerAdviceNoteTextView = careerAdviceNoteTextView;
    this.careerAdviceSwitch = careerAdviceSwitch;
    this.careerAdviceTextView = careerAdviceTextView;
    this.contentScrollView = contentScrollView;
    this.coursesNoteTextView = coursesNoteTextView;
    this.coursesSwitch = coursesSwitch;
    this.coursesTextView = coursesTextView;
    this.emailNotificationsGroup = emailNotificationsGroup;
    this.emailTextView = emailTextView;
    this.jobAlertsSeparator = jobAlertsSeparator;
    this.jobAlertsTextView = jobAlertsTextView;
    this.loadingIndicator = loadingIndicator;
    this.newJobsDescriptionTextView = newJobsDescriptionTextView;
    this.newJobsSwitch = newJobsSwitch;
    this.newsJobsTextView = newsJobsTextView;
    this.newsNoteTextView = newsNoteTextView;
    this.newsSwitch = newsSwitch;
    this.newsTextView = newsTextView;
    this.pushNotificationsGroup = pushNotificationsGroup;
    this.pushDisabledIcon = pushDisabledIcon;
    this.pushSeparator = pushSeparator;
    this.pushTextView = pushTextView;
    this.rootLayout = rootLayout;
    this.spaceAfterPushDisabledMessage = spaceAfterPushDisabledMessage;
    this.toastAnchor = toastAnchor;
    this.toolbar = toolbar;
    this.toolbarSpacer = toolbarSpacer;
    this.topSeparator = topSeparator;
    this.turnOnPushMessageTextView = turnOnPushMessageTextView;
    this.turnOnPushMessageGroup = turnOnPushMessageGroup;
    this.universityNoteTextView = universityNoteTextView;
    this.universitySwitch = universitySwitch;
    this.universityTextView = universityTextView;
  }

  /**
   * Returns the root passed in at construction, as ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of rootView, which must be a ConstraintLayout. A missing id
   * throws NullPointerException naming that id; a view of the wrong class under a known id, or a
   * root of another type, throws ClassCastException.
   */
  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so when a check breaks out of the labelled block, the
    // code after it can still report which id failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches among rootView's descendants. A null result means
      // no such view exists there, and the break skips straight to the throw at the end.
      id = R.id.notificationsBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsCareerAdviceNoteTextView;
      TextView careerAdviceNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (careerAdviceNoteTextView == null) {
        break missingId;
      }

      id = R.id.notificationsCareerAdviceSwitch;
      SwitchCompat careerAdviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (careerAdviceSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsCareerAdviceTextView;
      TextView careerAdviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (careerAdviceTextView == null) {
        break missingId;
      }

      // The view under notificationsContent must be a NestedScrollView; the generic lookup casts
      // without checking, so another type surfaces as ClassCastException on this line.
      id = R.id.notificationsContent;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.notificationsCoursesNoteTextView;
      TextView coursesNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (coursesNoteTextView == null) {
        break missingId;
      }

      id = R.id.notificationsCoursesSwitch;
      SwitchCompat coursesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (coursesSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsCoursesTextView;
      TextView coursesTextView = ViewBindings.findChildViewById(rootView, id);
      if (coursesTextView == null) {
        break missingId;
      }

      // Group lookups use the same search as ordinary views, so the Group must exist as a view in
      // the layout under this id.
      id = R.id.notificationsEmailNotificationsGroup;
      Group emailNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationsGroup == null) {
        break missingId;
      }

      id = R.id.notificationsEmailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.notificationsJobAlertsSeparator;
      View jobAlertsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsJobAlertsTextView;
      TextView jobAlertsTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertsTextView == null) {
        break missingId;
      }

      // Order decides which id is reported: if the loading indicator and the toolbar were both
      // missing, this check runs first, so the message names notificationsLoadingIndicator.
      id = R.id.notificationsLoadingIndicator;
      GenericLoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.notificationsNewJobsDescriptionTextView;
      TextView newJobsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (newJobsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notificationsNewJobsSwitch;
      SwitchCompat newJobsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newJobsSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsNewsJobsTextView;
      TextView newsJobsTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsJobsTextView == null) {
        break missingId;
      }

      id = R.id.notificationsNewsNoteTextView;
      TextView newsNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsNoteTextView == null) {
        break missingId;
      }

      id = R.id.notificationsNewsSwitch;
      SwitchCompat newsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsNewsTextView;
      TextView newsTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsTextView == null) {
        break missingId;
      }

      id = R.id.notificationsPushNotificationsGroup;
      Group pushNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsGroup == null) {
        break missingId;
      }

      id = R.id.notificationsPushNotificationsIsDisabledIcon;
      AppCompatImageView pushDisabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushDisabledIcon == null) {
        break missingId;
      }

      id = R.id.notificationsPushSeparator;
      View pushSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pushSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsPushTextView;
      TextView pushTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushTextView == null) {
        break missingId;
      }

      // This cast sits between lookups and does not update id, so it never produces the
      // missing-view message. A root that is not a ConstraintLayout throws ClassCastException
      // here, after 23 successful lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // A Space is looked up like any other view, so removing one from the layout makes bind throw
      // even though a Space draws nothing.
      id = R.id.notificationsSpaceAfterPushNotificationsDisabledMessage;
      Space spaceAfterPushDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterPushDisabledMessage == null) {
        break missingId;
      }

      id = R.id.notificationsToastAnchor;
      View toastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (toastAnchor == null) {
        break missingId;
      }

      id = R.id.notificationsToolbar;
      ContentScrimToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notificationsToolbarSpacer;
      Space toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      id = R.id.notificationsTopSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.notificationsTurnOnPushNotificationsMessage;
      AppCompatTextView turnOnPushMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPushMessageTextView == null) {
        break missingId;
      }

      // The message text view and its Group each have their own id and check, and both are
      // required.
      id = R.id.notificationsTurnOnPushNotificationsMessageGroup;
      Group turnOnPushMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPushMessageGroup == null) {
        break missingId;
      }

      id = R.id.notificationsUniversityNoteTextView;
      TextView universityNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (universityNoteTextView == null) {
        break missingId;
      }

      id = R.id.notificationsUniversitySwitch;
      SwitchCompat universitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (universitySwitch == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 33 ids resolved.
      id = R.id.notificationsUniversityTextView;
      TextView universityTextView = ViewBindings.findChildViewById(rootView, id);
      if (universityTextView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; rootLayout already holds the same cast
      // object, so both fields point to one view.
      return new NotificationsBinding((ConstraintLayout) rootView, bottomSeparator,
          careerAdviceNoteTextView, careerAdviceSwitch, careerAdviceTextView, contentScrollView,
          coursesNoteTextView, coursesSwitch, coursesTextView, emailNotificationsGroup,
          emailTextView, jobAlertsSeparator, jobAlertsTextView, loadingIndicator,
          newJobsDescriptionTextView, newJobsSwitch, newsJobsTextView, newsNoteTextView, newsSwitch,
          newsTextView, pushNotificationsGroup, pushDisabledIcon, pushSeparator, pushTextView,
          rootLayout, spaceAfterPushDisabledMessage, toastAnchor, toolbar, toolbarSpacer,
          topSeparator, turnOnPushMessageTextView, turnOnPushMessageGroup, universityNoteTextView,
          universitySwitch, universityTextView);
    }
    // Only reached through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/notificationsToolbar when the toolbar was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the id name appended by concat; no binding object is
    // returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
