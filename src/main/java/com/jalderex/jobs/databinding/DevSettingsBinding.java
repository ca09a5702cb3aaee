/*
 * Binds a developer-settings screen whose root is a ScrollView. bind() resolves fifteen child
 * views by ID in a fixed order and returns one holder whose fields expose them to callers. Seven
 * children are stored as found, while the other eight are each wrapped by another binding's
 * bind(), so their inner views come back as nested holders. A missing child aborts the whole bind
 * with a NullPointerException naming its ID, so bind() never returns a partly filled holder.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class DevSettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView abTestControlGroupText;

  /**
   * Holds a nested binding rather than a view. Its root is the child with ID addLogs, and that
   * child's inner views are reached through it.
   */
  @NonNull
  public final InputButtonBinding addLogs;

  @NonNull
  public final AppCompatButton appsflyerTestEvent;

  @NonNull
  public final SwitcherBinding certificateTransparency;

  @NonNull
  public final AppCompatButton crashButton;

  @NonNull
  public final TextView devCurrentEnvironmentTextView;

  @NonNull
  public final AppCompatButton devEnvironmentButtonView;

  /**
   * This and four other KeyValueBinding fields each wrap a separate child, so five children are
   * read through the same binding type, each under its own ID.
   */
  @NonNull
  public final KeyValueBinding deviceAppRef;

  @NonNull
  public final KeyValueBinding firebaseInstanceId;

  @NonNull
  public final KeyValueBinding jobAlertPushNotificationsStatus;

  @NonNull
  public final AppCompatButton logErrorButton;

  @NonNull
  public final AppCompatButton overrideFeatureFlags;

  @NonNull
  public final KeyValueBinding pushToken;

  /**
   * This is the second InputButtonBinding next to addLogs. The two share a type but wrap different
   * children, so neither sees the other's views.
   */
  @NonNull
  public final InputButtonBinding testDbRecord;

  @NonNull
  public final KeyValueBinding testRemoteConfigValue;

  /**
   * Assigns the arguments unchecked, in the same order as the parameters. Only bind() verifies
   * that every view exists, so a direct caller owns that guarantee.
   */
  public DevSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView abTestControlGroupText, @NonNull InputButtonBinding addLogs,
      @NonNull AppCompatButton appsflyerTestEvent,
      @NonNull SwitcherBinding certificateTransparency, @NonNull AppCompatButton crashButton,
      @NonNull TextView devCurrentEnvironmentTextView,
      @NonNull AppCompatButton devEnvironmentButtonView, @NonNull KeyValueBinding deviceAppRef,
      @NonNull KeyValueBinding firebaseInstanceId,
      @NonNull KeyValueBinding jobAlertPushNotificationsStatus,
      @NonNull AppCompatButton logErrorButton, @NonNull AppCompatButton overrideFeatureFlags,
      @NonNull KeyValueBinding pushToken, @NonNull InputButtonBinding testDbRecord,
      @NonNull KeyValueBinding testRemoteConfigValue) {
    this.rootView = rootView;
    this.abTestControlGroupText = abTestControlGroupText;
    this.addLogs = addLogs;
    this.appsflyerTestEvent = appsflyerTestEvent;
    this.certificateTransparency = certificateTransparency;
    this.crashButton = crashButton;
    this.devCurrentEnvironmentTextView = devCurrentEnvironmentTextView;
    this.devEnvironmentButtonView = devEnvironmentButtonView;
    this.deviceAppRef = deviceAppRef;
    this.firebaseInstanceId = firebaseInstanceId;
    this.jobAlertPushNotificationsStatus = jobAlertPushNotificationsStatus;
    this.logErrorButton = logErrorButton;
    this.overrideFeatureFlags = overrideFeatureFlags;
    this.pushToken = pushToken;
    this.testDbRecord = testDbRecord;
    this.testRemoteConfigValue = testRemoteConfigValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so that after a break it still names the view that was not
    // found.
    int id;
    // A break from this labelled block jumps past the return to the throw at its end. Lookups run
    // top to bottom, so if both crashButton and pushToken were absent, only crashButton would be
    // reported.
    missingId: {
      id = R.id.abTestControlGroupText;
      TextView abTestControlGroupText = ViewBindings.findChildViewById(rootView, id);
      if (abTestControlGroupText == null) {
        break missingId;
      }

      id = R.id.addLogs;
      // Children that get a nested binding are looked up as plain View, because only their
      // presence is checked here. Typed access comes from the nested bind() that follows the null
      // check.
      View addLogs = ViewBindings.findChildViewById(rootView, id);
      if (addLogs == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind() always gets a real view. If it
      // throws, the exception leaves this method directly rather than through the missingId
      // message.
      InputButtonBinding binding_addLogs = InputButtonBinding.bind(addLogs);

      id = R.id.appsflyerTestEvent;
      AppCompatButton appsflyerTestEvent = ViewBindings.findChildViewById(rootView, id);
      if (appsflyerTestEvent == null) {
        break missingId;
      }

      id = R.id.certificateTransparency;
      View certificateTransparency = ViewBindings.findChildViewById(rootView, id);
      if (certificateTransparency == null) {
        break missingId;
      }
      SwitcherBinding binding_certificateTransparency = SwitcherBinding.bind(certificateTransparency);

      id = R.id.crashButton;
      AppCompatButton crashButton = ViewBindings.findChildViewById(rootView, id);
      if (crashButton == null) {
        break missingId;
      }

      id = R.id.devCurrentEnvironmentTextView;
      TextView devCurrentEnvironmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (devCurrentEnvironmentTextView == null) {
        break missingId;
      }

      id = R.id.devEnvironmentButtonView;
      AppCompatButton devEnvironmentButtonView = ViewBindings.findChildViewById(rootView, id);
      if (devEnvironmentButtonView == null) {
        break missingId;
      }

      id = R.id.deviceAppRef;
      View deviceAppRef = ViewBindings.findChildViewById(rootView, id);
      if (deviceAppRef == null) {
        break missingId;
      }
      // Nested binds run in lookup order, so an error inside the deviceAppRef child is raised
      // before firebaseInstanceId is even searched for.
      KeyValueBinding binding_deviceAppRef = KeyValueBinding.bind(deviceAppRef);

      id = R.id.firebaseInstanceId;
      View firebaseInstanceId = ViewBindings.findChildViewById(rootView, id);
      if (firebaseInstanceId == null) {
        break missingId;
      }
      KeyValueBinding binding_firebaseInstanceId = KeyValueBinding.bind(firebaseInstanceId);

      id = R.id.jobAlertPushNotificationsStatus;
      View jobAlertPushNotificationsStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobAlertPushNotificationsStatus == null) {
        break missingId;
      }
      KeyValueBinding binding_jobAlertPushNotificationsStatus = KeyValueBinding.bind(jobAlertPushNotificationsStatus);

      id = R.id.logErrorButton;
      AppCompatButton logErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (logErrorButton == null) {
        break missingId;
      }

      id = R.id.overrideFeatureFlags;
      AppCompatButton overrideFeatureFlags = ViewBindings.findChildViewById(rootView, id);
      if (overrideFeatureFlags == null) {
        break missingId;
      }

      id = R.id.pushToken;
      View pushToken = ViewBindings.findChildViewById(rootView, id);
      if (pushToken == null) {
        break missingId;
      }
      // Like the other KeyValueBinding children, pushToken is bound only after its own null check
      // has passed.
      KeyValueBinding binding_pushToken = KeyValueBinding.bind(pushToken);

      id = R.id.testDbRecord;
      View testDbRecord = ViewBindings.findChildViewById(rootView, id);
      if (testDbRecord == null) {
        break missingId;
      }
      InputButtonBinding binding_testDbRecord = InputButtonBinding.bind(testDbRecord);

      id = R.id.testRemoteConfigValue;
      View testRemoteConfigValue = ViewBindings.findChildViewById(rootView, id);
      if (testRemoteConfigValue == null) {
        break missingId;
      }
      // This is the last lookup. Once it passes, every local used by the constructor call is
      // non-null.
      KeyValueBinding binding_testRemoteConfigValue = KeyValueBinding.bind(testRemoteConfigValue);

      // The ScrollView cast is applied only after all fifteen children were found, so a root of
      // another class fails with ClassCastException at this point, not as a missing view.
      return new DevSettingsBinding((ScrollView) rootView, abTestControlGroupText,
          binding_addLogs, appsflyerTestEvent, binding_certificateTransparency, crashButton,
          devCurrentEnvironmentTextView, devEnvironmentButtonView, binding_deviceAppRef,
          binding_firebaseInstanceId, binding_jobAlertPushNotificationsStatus, logErrorButton,
          overrideFeatureFlags, binding_pushToken, binding_testDbRecord, binding_testRemoteConfigValue);
    }
    // The message carries the full resource name of the failed ID, for example the
    // package:id/entry form for testDbRecord, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
