/*
 * Binds a layout with a processing state and a ready state under a ConstraintLayout root to typed
 * fields. Two ConstraintLayout Groups, processingGroup and readyGroup, are exposed alongside the
 * views of each state, so callers can reach a whole set of views or a single one. bind resolves
 * all eleven children in declaration order, throws naming the first missing id, and otherwise
 * casts the root and builds the binding. All fields are final and set once.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class ProcessingReadyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView locked;

  /**
   * A Group is a ConstraintLayout helper, not a visible view, yet bind requires it like any other
   * child.
   */
  @NonNull
  public final Group processingGroup;

  @NonNull
  public final ProgressBar processingProgress;

  @NonNull
  public final TextView processingText;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View readyBackground;

  /**
   * The second Group, required by bind just as processingGroup is.
   */
  @NonNull
  public final Group readyGroup;

  @NonNull
  public final ImageView readyIcon;

  @NonNull
  public final TextView readyOptionText;

  @NonNull
  public final TextView readyPrimaryText;

  @NonNull
  public final TextView readySecondaryText;

  /**
   * Keeps each argument as given, with no null checks; the annotations are not enforced at
   * runtime.
   */
  public ProcessingReadyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton,
      @NonNull TextView locked, @NonNull Group processingGroup,
      @NonNull ProgressBar processingProgress, @NonNull TextView processingText,
      @NonNull View readyBackground, @NonNull Group readyGroup, @NonNull ImageView readyIcon,
      @NonNull TextView readyOptionText, @NonNull TextView readyPrimaryText,
      @NonNull TextView readySecondaryText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.locked = locked;
    this.processingGroup = processingGroup;
    this.processingProgress = processingProgress;
    this.processingText = processingText;
    this.readyBackground = readyBackground;
    this.readyGroup = readyGroup;
    this.readyIcon = readyIcon;
    this.readyOptionText = readyOptionText;
    this.readyPrimaryText = readyPrimaryText;
    this.readySecondaryText = readySecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each child beneath rootView by id, addButton first and readySecondaryText last. It
   * returns a binding only when all eleven are found with matching classes and the root is a
   * ConstraintLayout.
   */
  @NonNull
  public static ProcessingReadyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.addButton;
      // findChildViewById yields null for no match or when rootView is not a ViewGroup. A match of
      // the wrong class throws ClassCastException on this typed assignment instead of returning
      // null.
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.locked;
      TextView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.processingGroup;
      Group processingGroup = ViewBindings.findChildViewById(rootView, id);
      if (processingGroup == null) {
        break missingId;
      }

      id = R.id.processingProgress;
      // Must resolve to a ProgressBar or a subclass; a plain View with this id passes the search
      // but fails the assignment.
      ProgressBar processingProgress = ViewBindings.findChildViewById(rootView, id);
      if (processingProgress == null) {
        break missingId;
      }

      id = R.id.processingText;
      TextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.readyBackground;
      View readyBackground = ViewBindings.findChildViewById(rootView, id);
      if (readyBackground == null) {
        break missingId;
      }

      id = R.id.readyGroup;
      Group readyGroup = ViewBindings.findChildViewById(rootView, id);
      if (readyGroup == null) {
        break missingId;
      }

      id = R.id.readyIcon;
      ImageView readyIcon = ViewBindings.findChildViewById(rootView, id);
      if (readyIcon == null) {
        break missingId;
      }

      id = R.id.readyOptionText;
      TextView readyOptionText = ViewBindings.findChildViewById(rootView, id);
      if (readyOptionText == null) {
        break missingId;
      }

      id = R.id.readyPrimaryText;
      TextView readyPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (readyPrimaryText == null) {
        break missingId;
      }

      id = R.id.readySecondaryText;
      TextView readySecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (readySecondaryText == null) {
        break missingId;
      }

      // Casting the root is the last step, so a wrong root class surfaces only after every child
      // lookup succeeds.
      return new ProcessingReadyBinding((ConstraintLayout) rootView, addButton, locked,
          processingGroup, processingProgress, processingText, readyBackground, readyGroup,
          readyIcon, readyOptionText, readyPrimaryText, readySecondaryText);
    }
    // Turns the failed id into a "package:type/entry" name. For example, if only readyIcon is
    // absent, id stays R.id.readyIcon and the message names it, because readyIcon is the only
    // lookup that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
