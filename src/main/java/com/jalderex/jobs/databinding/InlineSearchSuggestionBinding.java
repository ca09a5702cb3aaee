/*
 * Wraps a suggestion item whose root is itself the text view, so both fields point at one
 * MaterialTextView. inflate builds the view tree and hands it to bind.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;

public final class InlineSearchSuggestionBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textView;

  public InlineSearchSuggestionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the item, not the parent,
    // and then adds it by hand only when the caller asks.
    View root = inflater.inflate(R.layout.item_inline_search_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineSearchSuggestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. A root that is not a MaterialTextView throws
    // ClassCastException at this cast.
    MaterialTextView textView = (MaterialTextView) rootView;

    return new InlineSearchSuggestionBinding((MaterialTextView) rootView, textView);
  }
}
