/*
 * Binds an inflated skills card with a chip group for skills, background and divider, empty-state
 * views, visibility groups, an edit icon, a title and an included loading layout. bind finds
 * twelve children by id in a fixed order, wrapping the loading child in its own
 * ProfileCardLoadingBinding before the final title lookup. The first lookup that returns null ends
 * bind with an exception naming that id, and the constructor only stores the found references.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class SkillsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ChipGroup found by id under the root, so it is a child view and not the root itself.
   */
  @NonNull
  public final ChipGroup chipsContainer;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final View emptyBackground;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * Three Group helpers; changing a Group's visibility applies to the views it references inside
   * the ConstraintLayout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final AppCompatImageView iconEdit;

  /**
   * A nested binding; its root view is reached through loading.getRoot().
   */
  @NonNull
  public final ProfileCardLoadingBinding loading;

  @NonNull
  public final TextView title;

  public SkillsBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipsContainer,
      @NonNull View background, @NonNull View divider, @NonNull View emptyBackground,
      @NonNull TextView emptyDescription, @NonNull AppCompatImageView emptyIcon,
      @NonNull Group group, @NonNull Group groupEmpty, @NonNull Group groupTitle,
      @NonNull AppCompatImageView iconEdit, @NonNull ProfileCardLoadingBinding loading,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
    this.background = background;
    this.divider = divider;
    this.emptyBackground = emptyBackground;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
    this.group = group;
    this.groupEmpty = groupEmpty;
    this.groupTitle = groupTitle;
    this.iconEdit = iconEdit;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first id uses the singular skill prefix, while every later one uses skills.
      id = R.id.skillChipsContainer;
      ChipGroup chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.skillsBackground;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.skillsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.skillsEmptyBackground;
      View emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.skillsEmptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.skillsEmptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.skillsGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.skillsGroupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.skillsGroupTitle;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.skillsIconEdit;
      AppCompatImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      // Found as a plain View and handed to the nested bind just below, which works out the types
      // inside the included layout.
      id = R.id.skillsLoading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs before the title lookup. An exception from the nested bind propagates straight out,
      // bypassing the missing-id message, and the title is never looked up.
      ProfileCardLoadingBinding binding_loading = ProfileCardLoadingBinding.bind(loading);

      id = R.id.skillsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here despite all children being present.
      return new SkillsBinding((ConstraintLayout) rootView, chipsContainer, background, divider,
          emptyBackground, emptyDescription, emptyIcon, group, groupEmpty, groupTitle, iconEdit,
          binding_loading, title);
    }
    // Example: if skillsTitle is absent after everything else is bound, id holds skillsTitle, the
    // message names it and the loading binding made just before is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
