/*
 * Wraps an already inflated sector filter section and exposes its chip row, show-all button and
 * label as typed, non-null fields. The static bind finds each child by id in a fixed order and
 * hands the results to the constructor, which only stores them. getRoot returns the same root that
 * bind was given, for attaching the section to its parent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalderex.jobs.R;

public final class AllFiltersSectorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout sectorsChipGroup;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout sectorsContainer;

  @NonNull
  public final MaterialButton sectorsShowAll;

  @NonNull
  public final TextView sectorsTextView;

  public AllFiltersSectorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sectorsChipGroup, @NonNull ConstraintLayout sectorsContainer,
      @NonNull MaterialButton sectorsShowAll, @NonNull TextView sectorsTextView) {
    this.rootView = rootView;
    this.sectorsChipGroup = sectorsChipGroup;
    this.sectorsContainer = sectorsContainer;
    this.sectorsShowAll = sectorsShowAll;
    this.sectorsTextView = sectorsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFiltersSectorsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // absent.
    int id;
    // Any null lookup jumps past the return to the throw below; reaching the return means every
    // child was found.
    missingId: {
      id = R.id.allFiltersSectorsChipGroup;
      LinearLayout sectorsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectorsChipGroup == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast. A root that is not a ConstraintLayout
      // fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout sectorsContainer = (ConstraintLayout) rootView;

      id = R.id.allFiltersSectorsShowAll;
      MaterialButton sectorsShowAll = ViewBindings.findChildViewById(rootView, id);
      if (sectorsShowAll == null) {
        break missingId;
      }

      id = R.id.allFiltersSectorsTextView;
      TextView sectorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectorsTextView == null) {
        break missingId;
      }

      return new AllFiltersSectorsBinding((ConstraintLayout) rootView, sectorsChipGroup,
          sectorsContainer, sectorsShowAll, sectorsTextView);
    }
    // Example: the chip group is found but the show-all button is not, so id still holds
    // allFiltersSectorsShowAll and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
