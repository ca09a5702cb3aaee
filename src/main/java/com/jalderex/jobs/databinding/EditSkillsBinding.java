/*
 * Holds direct references to the views of an edit-skills screen rooted in a ConstraintLayout, so
 * callers avoid repeated lookups. The static bind method finds each required child by id in a
 * fixed order and wraps the related-skills container in its own SkillsEditBinding. It builds the
 * instance only after every lookup succeeds, and the constructor just stores what it is given. The
 * first missing view ends the search and is reported by its resource name.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class EditSkillsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView editSkillsCancelButton;

  public final ChipGroup skillsChipGroup;

  public final TextView fieldView;

  public final Guideline headerGuideline;

  /**
   * Nested binding for the related-skills container rather than the container view itself; that
   * layout's views are reached through this object.
   */
  public final SkillsEditBinding relatedSkillsContainer;

  public final TextView saveButton;

  public final TextView title;

  public EditSkillsBinding(ConstraintLayout root, TextView editSkillsCancelButton,
      ChipGroup skillsChipGroup, TextView fieldView,
      Guideline headerGuideline, SkillsEditBinding relatedSkillsContainer,
      TextView saveButton, TextView title) {
    this.root = root;
    this.editSkillsCancelButton = editSkillsCancelButton;
    this.skillsChipGroup = skillsChipGroup;
    this.fieldView = fieldView;
    this.headerGuideline = headerGuideline;
    this.relatedSkillsContainer = relatedSkillsContainer;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step writes its id into id before searching. When a lookup returns null and breaks out of
   * the labeled block, id still names the missing view; if only the save button is absent, the
   * exception names R.id.editSkillsSaveButton.
   */
  public static EditSkillsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.editSkillsCancelButton;
      TextView editSkillsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (editSkillsCancelButton == null) {
        break missingId;
      }

      id = R.id.editSkillsChipGroup;
      ChipGroup skillsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (skillsChipGroup == null) {
        break missingId;
      }

      id = R.id.editSkillsFieldView;
      TextView fieldView = ViewBindings.findChildViewById(rootView, id);
      if (fieldView == null) {
        break missingId;
      }

      id = R.id.editSkillsHeaderGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.editSkillsRelatedSkillsContainer;
      View relatedSkillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedSkillsContainer == null) {
        break missingId;
      }
      // The nested layout is bound here, before the save button and title are looked up, so any
      // failure inside it surfaces ahead of theirs.
      SkillsEditBinding binding_relatedSkillsContainer = SkillsEditBinding.bind(relatedSkillsContainer);

      id = R.id.editSkillsSaveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.editSkillsTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new EditSkillsBinding((ConstraintLayout) rootView, editSkillsCancelButton,
          skillsChipGroup, fieldView, headerGuideline, binding_relatedSkillsContainer, saveButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
