/*
 * Binds a work-experience card under a ConstraintLayout root. bind() looks up twelve children by
 * ID, wraps one of them in a nested ProfileCardLoadingBinding, and stores all of them in final
 * fields for callers. Three of the children are Group objects, so callers can change visibility
 * for whole sets of views through single fields. Any missing child stops bind() with a
 * NullPointerException naming the first absent ID, before a holder is created.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class WorkExperienceCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View workExperienceCardBackground;

  /**
   * This is the only LinearLayout child. As a ViewGroup it can hold views that callers add at run
   * time, and this binding keeps no fields for those.
   */
  @NonNull
  public final LinearLayout workExperienceCardContainer;

  @NonNull
  public final View workExperienceCardDivider;

  @NonNull
  public final View workExperienceCardEmptyBackground;

  @NonNull
  public final TextView workExperienceCardEmptyDescription;

  @NonNull
  public final AppCompatImageView workExperienceCardEmptyIcon;

  /**
   * A ConstraintLayout Group: a visibility change on it is passed on to each view it references.
   * The GroupEmpty and GroupTitle fields work the same way.
   */
  @NonNull
  public final Group workExperienceCardGroup;

  @NonNull
  public final Group workExperienceCardGroupEmpty;

  @NonNull
  public final Group workExperienceCardGroupTitle;

  @NonNull
  public final AppCompatImageView workExperienceCardIconEdit;

  /**
   * A nested holder built over the child with ID workExperienceCardLoading, giving callers typed
   * access to that child's inner views.
   */
  @NonNull
  public final ProfileCardLoadingBinding workExperienceCardLoading;

  @NonNull
  public final TextView workExperienceCardTitle;

  /**
   * Copies the twelve arguments into the fields with no validation. bind() is the path that
   * ensures they exist, so direct callers must supply non-null views themselves.
   */
  public WorkExperienceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View workExperienceCardBackground,
      @NonNull LinearLayout workExperienceCardContainer, @NonNull View workExperienceCardDivider,
      @NonNull View workExperienceCardEmptyBackground,
      @NonNull TextView workExperienceCardEmptyDescription,
      @NonNull AppCompatImageView workExperienceCardEmptyIcon,
      @NonNull Group workExperienceCardGroup, @NonNull Group workExperienceCardGroupEmpty,
      @NonNull Group workExperienceCardGroupTitle,
      @NonNull AppCompatImageView workExperienceCardIconEdit,
      @NonNull ProfileCardLoadingBinding workExperienceCardLoading,
      @NonNull TextView workExperienceCardTitle) {
    this.rootView = rootView;
    this.workExperienceCardBackground = workExperienceCardBackground;
    this.workExperienceCardContainer = workExperienceCardContainer;
    this.workExperienceCardDivider = workExperienceCardDivider;
    this.workExperienceCardEmptyBackground = workExperienceCardEmptyBackground;
    this.workExperienceCardEmptyDescription = workExperienceCardEmptyDescription;
    this.workExperienceCardEmptyIcon = workExperienceCardEmptyIcon;
    this.workExperienceCardGroup = workExperienceCardGroup;
    this.workExperienceCardGroupEmpty = workExperienceCardGroupEmpty;
    this.workExperienceCardGroupTitle = workExperienceCardGroupTitle;
    this.workExperienceCardIconEdit = workExperienceCardIconEdit;
    this.workExperienceCardLoading = workExperienceCardLoading;
    this.workExperienceCardTitle = workExperienceCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkExperienceCardBinding bind(@NonNull View rootView) {
    // Records which ID is being searched for, so that a failed lookup can still be named after the
    // block ends.
    int id;
    // A break from this labelled block skips the return and reaches the throw. Lookups run in the
    // order below, so with both Divider and Title missing, the error names Divider.
    missingId: {
      id = R.id.workExperienceCardBackground;
      View workExperienceCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardBackground == null) {
        break missingId;
      }

      id = R.id.workExperienceCardContainer;
      // Assigned as LinearLayout, so the view under this ID must be a LinearLayout or a subclass.
      // Any other class throws ClassCastException here rather than reaching the missing-view
      // message.
      LinearLayout workExperienceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardContainer == null) {
        break missingId;
      }

      id = R.id.workExperienceCardDivider;
      View workExperienceCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardDivider == null) {
        break missingId;
      }

      id = R.id.workExperienceCardEmptyBackground;
      View workExperienceCardEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardEmptyBackground == null) {
        break missingId;
      }

      id = R.id.workExperienceCardEmptyDescription;
      TextView workExperienceCardEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardEmptyDescription == null) {
        break missingId;
      }

      id = R.id.workExperienceCardEmptyIcon;
      AppCompatImageView workExperienceCardEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardEmptyIcon == null) {
        break missingId;
      }

      id = R.id.workExperienceCardGroup;
      Group workExperienceCardGroup = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardGroup == null) {
        break missingId;
      }

      id = R.id.workExperienceCardGroupEmpty;
      Group workExperienceCardGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardGroupEmpty == null) {
        break missingId;
      }

      id = R.id.workExperienceCardGroupTitle;
      Group workExperienceCardGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardGroupTitle == null) {
        break missingId;
      }

      id = R.id.workExperienceCardIconEdit;
      AppCompatImageView workExperienceCardIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardIconEdit == null) {
        break missingId;
      }

      id = R.id.workExperienceCardLoading;
      // Found as a plain View, since only its presence is checked before the nested bind() gives
      // it a typed holder.
      View workExperienceCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardLoading == null) {
        break missingId;
      }
      // Runs only after the null check, so it always receives a real view. If it throws, that
      // exception leaves bind() directly rather than through the missingId message.
      ProfileCardLoadingBinding binding_workExperienceCardLoading = ProfileCardLoadingBinding.bind(workExperienceCardLoading);

      id = R.id.workExperienceCardTitle;
      TextView workExperienceCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceCardTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve children were found, so a wrong
      // root type is the last thing detected.
      return new WorkExperienceCardBinding((ConstraintLayout) rootView,
          workExperienceCardBackground, workExperienceCardContainer, workExperienceCardDivider,
          workExperienceCardEmptyBackground, workExperienceCardEmptyDescription,
          workExperienceCardEmptyIcon, workExperienceCardGroup, workExperienceCardGroupEmpty,
          workExperienceCardGroupTitle, workExperienceCardIconEdit,
          binding_workExperienceCardLoading, workExperienceCardTitle);
    }
    // The resource name, in package:type/entry form, makes the message identify the missing layout
    // ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
