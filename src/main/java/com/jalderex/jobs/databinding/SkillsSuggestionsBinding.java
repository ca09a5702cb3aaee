/*
 * Binds a ConstraintLayout root with back and clear image views, a plain View named bottom, an
 * info text, a RecyclerView, and a text input layout with its edit text. bind resolves the seven
 * children in a fixed order and either builds the binding or throws, naming the first absent id.
 * The text input types are imported from the project's own textfield package, so these fields
 * expose that package's API.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkillsSuggestionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView clearButtonImageView;

  @NonNull
  public final MaterialTextView multipleInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * TextInputEditText and TextInputLayout come from com.jalderex.jobs.components.ui.textfield.
   * These fields have that package's types even though Material has classes with the same simple
   * names.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  public SkillsSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull View bottom, @NonNull ImageView clearButtonImageView,
      @NonNull MaterialTextView multipleInfo, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.bottom = bottom;
    this.clearButtonImageView = clearButtonImageView;
    this.multipleInfo = multipleInfo;
    this.recyclerView = recyclerView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillsSuggestionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names. With both the back image view and the
      // recycler view absent, the message names skillsSuggestionsBackImageView, since the block
      // exits at the first check.
      id = R.id.skillsSuggestionsBackImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.skillsSuggestionsBottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.skillsSuggestionsClearButtonImageView;
      ImageView clearButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonImageView == null) {
        break missingId;
      }

      id = R.id.skillsSuggestionsMultipleInfo;
      MaterialTextView multipleInfo = ViewBindings.findChildViewById(rootView, id);
      if (multipleInfo == null) {
        break missingId;
      }

      id = R.id.skillsSuggestionsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The edit text is looked up from the root on its own, not through textInputLayout, so it is
      // found wherever it sits below the root.
      id = R.id.skillsSuggestionsTextInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.skillsSuggestionsTextInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass.
      return new SkillsSuggestionsBinding((ConstraintLayout) rootView, backImageView, bottom,
          clearButtonImageView, multipleInfo, recyclerView, textInputEditText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
