/*
 * Collects the views of the job alert setup screen under a CoordinatorLayout root: save, cancel
 * and delete controls, the screen title and search criteria text, a filter chip flow, a loading
 * indicator, two JobAlertConfigView panels, and the views of the push-notifications-disabled
 * prompt. bind looks up fifteen ids one after another and constructs the binding only when all
 * resolve; the first absent id aborts the whole bind with a NullPointerException naming it. The
 * fields are final, so one binding stays tied to one inflated view tree.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.ChipsFlow;
import com.jalderex.jobs.components.ui.JumpingDotsView;
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfigView;

public final class SetupJobAlertBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, not looked up; any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView notificationsIsDisabledIcon;

  @NonNull
  public final AppCompatButton setupJobAlertCancelButton;

  /**
   * findChildViewById calls findViewById on each child of the root, which searches at any depth,
   * so views need not be direct children of the root to be found.
   */
  @NonNull
  public final ConstraintLayout setupJobAlertContent;

  /**
   * Declared as a TextView, so any TextView subclass under this id satisfies the cast in bind.
   */
  @NonNull
  public final TextView setupJobAlertDeleteButton;

  /**
   * The email and push fields share the JobAlertConfigView type; their constructor slots can be
   * swapped without a compile error.
   */
  @NonNull
  public final JobAlertConfigView setupJobAlertEmailNotificationView;

  @NonNull
  public final ChipsFlow setupJobAlertFilters;

  @NonNull
  public final JumpingDotsView setupJobAlertLoadingIndicator;

  @NonNull
  public final JobAlertConfigView setupJobAlertPushNotificationConfig;

  @NonNull
  public final AppCompatButton setupJobAlertSaveButton;

  @NonNull
  public final AppCompatTextView setupJobAlertScreenTitle;

  @NonNull
  public final AppCompatTextView setupJobAlertSearchCriteria;

  /**
   * Space and plain View fields only need the id to exist; any subclass of the declared type
   * passes the cast.
   */
  @NonNull
  public final Space spaceAfterPushNotificationsDisabledMessage;

  @NonNull
  public final View turnOnJobAlertBackground;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references together rather
   * than holding them as children.
   */
  @NonNull
  public final Group turnOnPushNotificationsGroup;

  @NonNull
  public final AppCompatTextView turnOnPushNotificationsMessage;

  /**
   * Stores the root and fifteen views without checks; only bind verifies that each was found.
   */
  public SetupJobAlertBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView notificationsIsDisabledIcon,
      @NonNull AppCompatButton setupJobAlertCancelButton,
      @NonNull ConstraintLayout setupJobAlertContent, @NonNull TextView setupJobAlertDeleteButton,
      @NonNull JobAlertConfigView setupJobAlertEmailNotificationView,
      @NonNull ChipsFlow setupJobAlertFilters, @NonNull JumpingDotsView setupJobAlertLoadingIndicator,
      @NonNull JobAlertConfigView setupJobAlertPushNotificationConfig,
      @NonNull AppCompatButton setupJobAlertSaveButton,
      @NonNull AppCompatTextView setupJobAlertScreenTitle,
      @NonNull AppCompatTextView setupJobAlertSearchCriteria,
      @NonNull Space spaceAfterPushNotificationsDisabledMessage, @NonNull View turnOnJobAlertBackground,
      @NonNull Group turnOnPushNotificationsGroup,
      @NonNull AppCompatTextView turnOnPushNotificationsMessage) {
    this.rootView = rootView;
    this.notificationsIsDisabledIcon = notificationsIsDisabledIcon;
    this.setupJobAlertCancelButton = setupJobAlertCancelButton;
    this.setupJobAlertContent = setupJobAlertContent;
    this.setupJobAlertDeleteButton = setupJobAlertDeleteButton;
    this.setupJobAlertEmailNotificationView = setupJobAlertEmailNotificationView;
    this.setupJobAlertFilters = setupJobAlertFilters;
    this.setupJobAlertLoadingIndicator = setupJobAlertLoadingIndicator;
    this.setupJobAlertPushNotificationConfig = setupJobAlertPushNotificationConfig;
    this.setupJobAlertSaveButton = setupJobAlertSaveButton;
    this.setupJobAlertScreenTitle = setupJobAlertScreenTitle;
    this.setupJobAlertSearchCriteria = setupJobAlertSearchCriteria;
    this.spaceAfterPushNotificationsDisabledMessage = spaceAfterPushNotificationsDisabledMessage;
    this.turnOnJobAlertBackground = turnOnJobAlertBackground;
    this.turnOnPushNotificationsGroup = turnOnPushNotificationsGroup;
    this.turnOnPushNotificationsMessage = turnOnPushNotificationsMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupJobAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every miss breaks out of this block with id naming the view; e.g. if only
    // turnOnJobAlertBackground is absent, the first twelve lookups succeed, id is left at
    // R.id.turnOnJobAlertBackground, and that name appears in the exception.
    missingId: {
      id = R.id.notificationsIsDisabledIcon;
      // The generic return value is cast to the local's declared type, so a view of the wrong
      // class under this id throws ClassCastException instead of breaking out.
      AppCompatImageView notificationsIsDisabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIsDisabledIcon == null) {
        break missingId;
      }

      id = R.id.setupJobAlertCancelButton;
      AppCompatButton setupJobAlertCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertCancelButton == null) {
        break missingId;
      }

      id = R.id.setupJobAlertContent;
      ConstraintLayout setupJobAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertContent == null) {
        break missingId;
      }

      id = R.id.setupJobAlertDeleteButton;
      TextView setupJobAlertDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertDeleteButton == null) {
        break missingId;
      }

      id = R.id.setupJobAlertEmailNotificationView;
      JobAlertConfigView setupJobAlertEmailNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertEmailNotificationView == null) {
        break missingId;
      }

      id = R.id.setupJobAlertFilters;
      ChipsFlow setupJobAlertFilters = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertFilters == null) {
        break missingId;
      }

      id = R.id.setupJobAlertLoadingIndicator;
      JumpingDotsView setupJobAlertLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.setupJobAlertPushNotificationConfig;
      JobAlertConfigView setupJobAlertPushNotificationConfig = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertPushNotificationConfig == null) {
        break missingId;
      }

      id = R.id.setupJobAlertSaveButton;
      AppCompatButton setupJobAlertSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertSaveButton == null) {
        break missingId;
      }

      id = R.id.setupJobAlertScreenTitle;
      AppCompatTextView setupJobAlertScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertScreenTitle == null) {
        break missingId;
      }

      id = R.id.setupJobAlertSearchCriteria;
      AppCompatTextView setupJobAlertSearchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (setupJobAlertSearchCriteria == null) {
        break missingId;
      }

      id = R.id.spaceAfterPushNotificationsDisabledMessage;
      Space spaceAfterPushNotificationsDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (spaceAfterPushNotificationsDisabledMessage == null) {
        break missingId;
      }

      id = R.id.turnOnJobAlertBackground;
      View turnOnJobAlertBackground = ViewBindings.findChildViewById(rootView, id);
      if (turnOnJobAlertBackground == null) {
        break missingId;
      }

      id = R.id.turnOnPushNotificationsGroup;
      Group turnOnPushNotificationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPushNotificationsGroup == null) {
        break missingId;
      }

      // Last required view; passing this check means all fifteen were found.
      id = R.id.turnOnPushNotificationsMessage;
      AppCompatTextView turnOnPushNotificationsMessage = ViewBindings.findChildViewById(rootView, id);
      if (turnOnPushNotificationsMessage == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order, which follows the field
      // declarations.
      return new SetupJobAlertBinding((CoordinatorLayout) rootView, notificationsIsDisabledIcon,
          setupJobAlertCancelButton, setupJobAlertContent, setupJobAlertDeleteButton,
          setupJobAlertEmailNotificationView, setupJobAlertFilters, setupJobAlertLoadingIndicator,
          setupJobAlertPushNotificationConfig, setupJobAlertSaveButton, setupJobAlertScreenTitle,
          setupJobAlertSearchCriteria, spaceAfterPushNotificationsDisabledMessage,
          turnOnJobAlertBackground, turnOnPushNotificationsGroup, turnOnPushNotificationsMessage);
    }
    // getResourceName converts the integer id into its package, type and entry name, so the
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind either returns a fully populated binding
    // or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
