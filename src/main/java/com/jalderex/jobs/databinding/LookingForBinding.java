/*
 * Binds an inflated profile card for the kinds of job being sought, with title, auto-update
 * switch, job title, location and salary rows, an empty state and an included loading layout. bind
 * finds twenty-one children by id in a fixed order and throws, naming the id, at the first one
 * missing. The loading child is wrapped in its own ProfileCardLoadingBinding partway through the
 * sequence. The constructor only stores its arguments, and getRoot returns the ConstraintLayout
 * root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class LookingForBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView autoUpdateTitle;

  @NonNull
  public final SwitchCompat autoUpdateSwitch;

  @NonNull
  public final LinearLayout autoUpdateContainer;

  @NonNull
  public final TextView autoUpdateDescription;

  @NonNull
  public final View background;

  @NonNull
  public final View cardTitleDivider;

  /**
   * Group is a ConstraintLayout helper; setting its visibility applies to the views it references.
   * This card has four of them: desiredFieldsGroup, group, groupEmpty and groupTitle.
   */
  @NonNull
  public final Group desiredFieldsGroup;

  @NonNull
  public final View emptyBackground;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final Group group;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final AppCompatImageView iconEdit;

  @NonNull
  public final TextView jobTitleDescription;

  @NonNull
  public final TextView jobTitleTitle;

  /**
   * A nested binding rather than a View. Reach the included layout's root through
   * loading.getRoot().
   */
  @NonNull
  public final ProfileCardLoadingBinding loading;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView salaryDescription;

  @NonNull
  public final TextView salaryTitle;

  @NonNull
  public final TextView title;

  public LookingForBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoUpdateTitle, @NonNull SwitchCompat autoUpdateSwitch,
      @NonNull LinearLayout autoUpdateContainer, @NonNull TextView autoUpdateDescription,
      @NonNull View background, @NonNull View cardTitleDivider,
      @NonNull Group desiredFieldsGroup, @NonNull View emptyBackground,
      @NonNull TextView emptyDescription, @NonNull AppCompatImageView emptyIcon,
      @NonNull Group group, @NonNull Group groupEmpty, @NonNull Group groupTitle,
      @NonNull AppCompatImageView iconEdit, @NonNull TextView jobTitleDescription,
      @NonNull TextView jobTitleTitle, @NonNull ProfileCardLoadingBinding loading,
      @NonNull TextView locationDescription, @NonNull TextView locationTitle,
      @NonNull TextView salaryDescription, @NonNull TextView salaryTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.autoUpdateTitle = autoUpdateTitle;
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.autoUpdateContainer = autoUpdateContainer;
    this.autoUpdateDescription = autoUpdateDescription;
    this.background = background;
    this.cardTitleDivider = cardTitleDivider;
    this.desiredFieldsGroup = desiredFieldsGroup;
    this.emptyBackground = emptyBackground;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
    this.group = group;
    this.groupEmpty = groupEmpty;
    this.groupTitle = groupTitle;
    this.iconEdit = iconEdit;
    this.jobTitleDescription = jobTitleDescription;
    this.jobTitleTitle = jobTitleTitle;
    this.loading = loading;
    this.locationDescription = locationDescription;
    this.locationTitle = locationTitle;
    this.salaryDescription = salaryDescription;
    this.salaryTitle = salaryTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup must succeed for a binding to be returned. The order below decides which id the
   * exception names when several are absent.
   */
  @NonNull
  public static LookingForBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first two ids have no lookingFor prefix; every id from the container onward carries
      // it.
      id = R.id.autoUpdateTitle;
      TextView autoUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateTitle == null) {
        break missingId;
      }

      // The id is autoUpdateTitleSwitch while the field is autoUpdateSwitch, so the layout and the
      // field names differ.
      id = R.id.autoUpdateTitleSwitch;
      SwitchCompat autoUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.lookingForAutoUpdateContainer;
      LinearLayout autoUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateContainer == null) {
        break missingId;
      }

      id = R.id.lookingForAutoUpdateDescription;
      TextView autoUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateDescription == null) {
        break missingId;
      }

      id = R.id.lookingForBackground;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.lookingForCardTitleDivider;
      View cardTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleDivider == null) {
        break missingId;
      }

      id = R.id.lookingForDesiredFieldsGroup;
      // A Group found by id is the helper itself and not the views it references. Those referenced
      // views are bound separately below.
      Group desiredFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (desiredFieldsGroup == null) {
        break missingId;
      }

      id = R.id.lookingForEmptyBackground;
      View emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.lookingForEmptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.lookingForEmptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.lookingForGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.lookingForGroupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.lookingForGroupTitle;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.lookingForIconEdit;
      AppCompatImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.lookingForJobTitleDescription;
      TextView jobTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleDescription == null) {
        break missingId;
      }

      id = R.id.lookingForJobTitleTitle;
      TextView jobTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleTitle == null) {
        break missingId;
      }

      // Found as a plain View, because the nested binding, not this method, decides the types
      // inside the included layout.
      id = R.id.lookingForLoading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method at once, bypassing the missing-id message below, and the location and salary
      // lookups are never tried.
      ProfileCardLoadingBinding binding_loading = ProfileCardLoadingBinding.bind(loading);

      id = R.id.lookingForLocationDescription;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.lookingForLocationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.lookingForSalaryDescription;
      TextView salaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (salaryDescription == null) {
        break missingId;
      }

      id = R.id.lookingForSalaryTitle;
      TextView salaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (salaryTitle == null) {
        break missingId;
      }

      id = R.id.lookingForTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A non-ConstraintLayout root therefore still
      // passes every child check and then throws ClassCastException.
      return new LookingForBinding((ConstraintLayout) rootView, autoUpdateTitle, autoUpdateSwitch,
          autoUpdateContainer, autoUpdateDescription, background, cardTitleDivider,
          desiredFieldsGroup, emptyBackground, emptyDescription, emptyIcon, group, groupEmpty,
          groupTitle, iconEdit, jobTitleDescription, jobTitleTitle, binding_loading,
          locationDescription, locationTitle, salaryDescription, salaryTitle, title);
    }
    // Example: everything through lookingForSalaryDescription is found but lookingForSalaryTitle
    // is not, so id holds that title's id and the message names it. The loading binding built
    // earlier is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
