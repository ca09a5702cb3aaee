/*
 * Holds typed references to a ConstraintLayout root and five child views of an education entry: an
 * edit icon and four text views. inflate builds the tree from
 * R.layout.layout_education_item_on_card and passes the root to bind. bind resolves each child by
 * id in a fixed order and either returns a complete binding or throws, naming the first id it
 * could not find. Once construction succeeds, every field is final and non-null.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalderex.jobs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EducationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView educationItemEditIcon;

  @NonNull
  public final TextView educationItemSubjects;

  @NonNull
  public final TextView educationItemTitle;

  @NonNull
  public final TextView educationItemType;

  @NonNull
  public final TextView educationItemYears;

  public EducationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView educationItemEditIcon, @NonNull TextView educationItemSubjects,
      @NonNull TextView educationItemTitle, @NonNull TextView educationItemType,
      @NonNull TextView educationItemYears) {
    this.rootView = rootView;
    this.educationItemEditIcon = educationItemEditIcon;
    this.educationItemSubjects = educationItemSubjects;
    this.educationItemTitle = educationItemTitle;
    this.educationItemType = educationItemType;
    this.educationItemYears = educationItemYears;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned root is the
    // inflated layout and not parent, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_education_item_on_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.educationItemEditIcon;
      AppCompatImageView educationItemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (educationItemEditIcon == null) {
        break missingId;
      }

      id = R.id.educationItemSubjects;
      TextView educationItemSubjects = ViewBindings.findChildViewById(rootView, id);
      if (educationItemSubjects == null) {
        break missingId;
      }

      id = R.id.educationItemTitle;
      TextView educationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (educationItemTitle == null) {
        break missingId;
      }

      id = R.id.educationItemType;
      TextView educationItemType = ViewBindings.findChildViewById(rootView, id);
      if (educationItemType == null) {
        break missingId;
      }

      id = R.id.educationItemYears;
      TextView educationItemYears = ViewBindings.findChildViewById(rootView, id);
      if (educationItemYears == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all five lookups have passed.
      return new EducationItemBinding((ConstraintLayout) rootView, educationItemEditIcon,
          educationItemSubjects, educationItemTitle, educationItemType, educationItemYears);
    }
    // Example: if only educationItemTitle is absent, id still holds R.id.educationItemTitle when
    // the block exits. The message is the fixed prefix followed by that id's package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
