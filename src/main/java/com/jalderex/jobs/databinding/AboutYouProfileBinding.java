/*
 * Binds a profile card whose ConstraintLayout root contains text fields, two circle views, an edit
 * icon, a group, a divider line, four guidelines and a nested loading layout. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When every child is present, bind passes them all to the
 * constructor, which only stores them. The nested loading view is wrapped in its own
 * AboutYouLoadingBinding, so its children are checked as part of this bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class AboutYouProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View aboutYouCircleBlue;

  @NonNull
  public final View aboutYouCirclePink;

  @NonNull
  public final TextView aboutYouCountryPost;

  @NonNull
  public final TextView aboutYouCurrentPosition;

  @NonNull
  public final AppCompatImageView aboutYouEdit;

  @NonNull
  public final TextView aboutYouEmail;

  @NonNull
  public final Group aboutYouFieldsGroup;

  @NonNull
  public final TextView aboutYouHeader;

  @NonNull
  public final View aboutYouLine;

  @NonNull
  public final TextView aboutYouName;

  @NonNull
  public final TextView aboutYouPhone;

  /**
   * This field holds a nested binding rather than a View, and the loading layout's children are
   * reached through its fields.
   */
  @NonNull
  public final AboutYouLoadingBinding aboutYouProfileCardLoading;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it with the cast root.
   */
  @NonNull
  public final ConstraintLayout aboutYouProfileLayout;

  @NonNull
  public final Guideline aboutYouProfileGuidelineHeader;

  @NonNull
  public final Guideline aboutYouProfileGuidelinePinkCircleMarginEnd;

  @NonNull
  public final Guideline aboutYouProfileGuidelineTextEnd;

  @NonNull
  public final Guideline aboutYouProfileGuidelineTextStart;

  public AboutYouProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboutYouCircleBlue, @NonNull View aboutYouCirclePink,
      @NonNull TextView aboutYouCountryPost, @NonNull TextView aboutYouCurrentPosition,
      @NonNull AppCompatImageView aboutYouEdit, @NonNull TextView aboutYouEmail,
      @NonNull Group aboutYouFieldsGroup, @NonNull TextView aboutYouHeader,
      @NonNull View aboutYouLine, @NonNull TextView aboutYouName, @NonNull TextView aboutYouPhone,
      @NonNull AboutYouLoadingBinding aboutYouProfileCardLoading,
      @NonNull ConstraintLayout aboutYouProfileLayout,
      @NonNull Guideline aboutYouProfileGuidelineHeader,
      @NonNull Guideline aboutYouProfileGuidelinePinkCircleMarginEnd,
      @NonNull Guideline aboutYouProfileGuidelineTextEnd,
      @NonNull Guideline aboutYouProfileGuidelineTextStart) {
    this.rootView = rootView;
    this.aboutYouCircleBlue = aboutYouCircleBlue;
    this.aboutYouCirclePink = aboutYouCirclePink;
    this.aboutYouCountryPost = aboutYouCountryPost;
    this.aboutYouCurrentPosition = aboutYouCurrentPosition;
    this.aboutYouEdit = aboutYouEdit;
    this.aboutYouEmail = aboutYouEmail;
    this.aboutYouFieldsGroup = aboutYouFieldsGroup;
    this.aboutYouHeader = aboutYouHeader;
    this.aboutYouLine = aboutYouLine;
    this.aboutYouName = aboutYouName;
    this.aboutYouPhone = aboutYouPhone;
    this.aboutYouProfileCardLoading = aboutYouProfileCardLoading;
    this.aboutYouProfileLayout = aboutYouProfileLayout;
    this.aboutYouProfileGuidelineHeader = aboutYouProfileGuidelineHeader;
    this.aboutYouProfileGuidelinePinkCircleMarginEnd = aboutYouProfileGuidelinePinkCircleMarginEnd;
    this.aboutYouProfileGuidelineTextEnd = aboutYouProfileGuidelineTextEnd;
    this.aboutYouProfileGuidelineTextStart = aboutYouProfileGuidelineTextStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYouProfileBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the last id tried, which the
    // error path turns into a name.
    int id;
    // Each lookup sets id before it searches and breaks out on null, so the first missing view in
    // this order is the one reported, even when later views are missing too.
    missingId: {
      id = R.id.aboutYouCircleBlue;
      View aboutYouCircleBlue = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouCircleBlue == null) {
        break missingId;
      }

      id = R.id.aboutYouCirclePink;
      View aboutYouCirclePink = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouCirclePink == null) {
        break missingId;
      }

      id = R.id.aboutYouCountryPost;
      TextView aboutYouCountryPost = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouCountryPost == null) {
        break missingId;
      }

      id = R.id.aboutYouCurrentPosition;
      TextView aboutYouCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouCurrentPosition == null) {
        break missingId;
      }

      id = R.id.aboutYouEdit;
      AppCompatImageView aboutYouEdit = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouEdit == null) {
        break missingId;
      }

      id = R.id.aboutYouEmail;
      TextView aboutYouEmail = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouEmail == null) {
        break missingId;
      }

      id = R.id.aboutYouFieldsGroup;
      Group aboutYouFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouFieldsGroup == null) {
        break missingId;
      }

      id = R.id.aboutYouHeader;
      TextView aboutYouHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouHeader == null) {
        break missingId;
      }

      id = R.id.aboutYouLine;
      View aboutYouLine = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouLine == null) {
        break missingId;
      }

      id = R.id.aboutYouName;
      TextView aboutYouName = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouName == null) {
        break missingId;
      }

      id = R.id.aboutYouPhone;
      TextView aboutYouPhone = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouPhone == null) {
        break missingId;
      }

      id = R.id.aboutYouProfileCardLoading;
      View aboutYouProfileCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouProfileCardLoading == null) {
        break missingId;
      }
      // The included layout is found first as a plain View and then bound on its own; if that
      // nested bind throws, its exception leaves this method unchanged and the remaining lookups
      // never run.
      AboutYouLoadingBinding binding_aboutYouProfileCardLoading = AboutYouLoadingBinding.bind(aboutYouProfileCardLoading);

      // This is not a lookup. It cannot break out, and id still holds
      // R.id.aboutYouProfileCardLoading here; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout aboutYouProfileLayout = (ConstraintLayout) rootView;

      // The guidelines are checked after the nested binding, so a broken loading layout is
      // reported before any missing guideline.
      id = R.id.aboutYouProfileGuidelineHeader;
      Guideline aboutYouProfileGuidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouProfileGuidelineHeader == null) {
        break missingId;
      }

      id = R.id.aboutYouProfileGuidelinePinkCircleMarginEnd;
      Guideline aboutYouProfileGuidelinePinkCircleMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouProfileGuidelinePinkCircleMarginEnd == null) {
        break missingId;
      }

      id = R.id.aboutYouProfileGuidelineTextEnd;
      Guideline aboutYouProfileGuidelineTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouProfileGuidelineTextEnd == null) {
        break missingId;
      }

      id = R.id.aboutYouProfileGuidelineTextStart;
      Guideline aboutYouProfileGuidelineTextStart = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouProfileGuidelineTextStart == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded, so every field of the new
      // binding is a found view.
      return new AboutYouProfileBinding((ConstraintLayout) rootView, aboutYouCircleBlue,
          aboutYouCirclePink, aboutYouCountryPost, aboutYouCurrentPosition, aboutYouEdit,
          aboutYouEmail, aboutYouFieldsGroup, aboutYouHeader, aboutYouLine, aboutYouName,
          aboutYouPhone, binding_aboutYouProfileCardLoading, aboutYouProfileLayout,
          aboutYouProfileGuidelineHeader, aboutYouProfileGuidelinePinkCircleMarginEnd,
          aboutYouProfileGuidelineTextEnd, aboutYouProfileGuidelineTextStart);
    }
    // Example: if only aboutYouEmail were missing, the five lookups before it succeed, id becomes
    // R.id.aboutYouEmail, the null check breaks out, and the message ends with that view's
    // resource name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
