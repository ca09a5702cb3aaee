/*
 * Binds a work experience row: a ConstraintLayout root with company, title and years text views
 * and an edit icon. The inflate overloads create the layout, add it to a parent only on request,
 * and pass the new root to bind. bind finds the four children by id and either returns the binding
 * or throws a NullPointerException naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class WorkExperienceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView workExperienceItemCompany;

  @NonNull
  public final AppCompatImageView workExperienceItemEditIcon;

  @NonNull
  public final TextView workExperienceItemTitle;

  @NonNull
  public final TextView workExperienceItemYears;

  public WorkExperienceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView workExperienceItemCompany,
      @NonNull AppCompatImageView workExperienceItemEditIcon,
      @NonNull TextView workExperienceItemTitle, @NonNull TextView workExperienceItemYears) {
    this.rootView = rootView;
    this.workExperienceItemCompany = workExperienceItemCompany;
    this.workExperienceItemEditIcon = workExperienceItemEditIcon;
    this.workExperienceItemTitle = workExperienceItemTitle;
    this.workExperienceItemYears = workExperienceItemYears;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent; a
    // later addView then falls back to the container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, since attaching inside
    // inflate would return the parent instead of the row; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_work_experience_item_on_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the row is already in the parent if a lookup then throws.
    return bind(root);
  }

  @NonNull
  public static WorkExperienceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run company, edit icon, title, then years; the first null breaks out with id naming
    // that view.
    missingId: {
      id = R.id.workExperienceItemCompany;
      TextView workExperienceItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceItemCompany == null) {
        break missingId;
      }

      id = R.id.workExperienceItemEditIcon;
      AppCompatImageView workExperienceItemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceItemEditIcon == null) {
        break missingId;
      }

      id = R.id.workExperienceItemTitle;
      TextView workExperienceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceItemTitle == null) {
        break missingId;
      }

      id = R.id.workExperienceItemYears;
      TextView workExperienceItemYears = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceItemYears == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root of a type other than ConstraintLayout
      // throws ClassCastException here.
      return new WorkExperienceItemBinding((ConstraintLayout) rootView, workExperienceItemCompany,
          workExperienceItemEditIcon, workExperienceItemTitle, workExperienceItemYears);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
