/*
 * Binds a layout rooted at a ConstraintLayout that holds a skills chip group, a title and an
 * included loading placeholder, and wraps that placeholder in its own binding. bind looks up the
 * three ids in order, stops at the first absent one and throws with its resource name. The root is
 * cast only when the result is built.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class SkillsEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup editSkillsChipGroup;

  /**
   * Holds the binding of the included layout rather than the included view; callers reach its root
   * and children through this object.
   */
  @NonNull
  public final ShimmerFigmaPlaceholderBinding skillsRelatedLoading;

  @NonNull
  public final TextView skillsRelatedTitle;

  public SkillsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup editSkillsChipGroup,
      @NonNull ShimmerFigmaPlaceholderBinding skillsRelatedLoading,
      @NonNull TextView skillsRelatedTitle) {
    this.rootView = rootView;
    this.editSkillsChipGroup = editSkillsChipGroup;
    this.skillsRelatedLoading = skillsRelatedLoading;
    this.skillsRelatedTitle = skillsRelatedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillsEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editSkillsChipGroup;
      ChipGroup editSkillsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (editSkillsChipGroup == null) {
        break missingId;
      }

      id = R.id.skillsRelatedLoading;
      // Typed as a plain View because it is only handed on to the nested binding below.
      View skillsRelatedLoading = ViewBindings.findChildViewById(rootView, id);
      if (skillsRelatedLoading == null) {
        break missingId;
      }
      // Runs before the title is looked up, so the nested bind happens even when the title turns
      // out to be missing and this method then throws.
      ShimmerFigmaPlaceholderBinding binding_skillsRelatedLoading = ShimmerFigmaPlaceholderBinding.bind(skillsRelatedLoading);

      id = R.id.skillsRelatedTitle;
      TextView skillsRelatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillsRelatedTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // three lookups succeed.
      return new SkillsEditBinding((ConstraintLayout) rootView, editSkillsChipGroup,
          binding_skillsRelatedLoading, skillsRelatedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
