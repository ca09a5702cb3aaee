/*
 * Binds a layout whose root is itself a RecyclerView, so the binding holds no child views; inflate
 * builds the view from R.layout.layout_dropdown, and bind only checks it for null and casts it.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalderex.jobs.R;

public final class DropdownListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public DropdownListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so layout parameters still
    // come from parent while attaching follows the caller's flag.
    View root = inflater.inflate(R.layout.layout_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException here.
    return new DropdownListBinding((RecyclerView) rootView);
  }
}
