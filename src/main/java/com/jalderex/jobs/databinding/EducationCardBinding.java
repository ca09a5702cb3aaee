/*
 * Binds an education card layout. It holds background, divider and container views for filled
 * content, and a background, icon and description for an empty state. It also holds three
 * ConstraintLayout Groups, an edit icon, a title and an included loading layout. bind resolves
 * each view by id under the root in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. The loading child is handled differently: its View is passed to
 * ProfileCardLoadingBinding.bind, and the binding returned from that call, not the View, is kept.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class EducationCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final View emptyBackground;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final AppCompatImageView emptyIcon;

  /**
   * cardGroup, emptyGroup and titleGroup are constraint-layout Groups. Each one applies visibility
   * to the views it references within this layout.
   */
  @NonNull
  public final Group cardGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final AppCompatImageView iconEdit;

  /**
   * Typed as the nested binding rather than as a View, so the views inside the included loading
   * layout are reached through this field.
   */
  @NonNull
  public final ProfileCardLoadingBinding loading;

  @NonNull
  public final TextView title;

  /**
   * Stores all twelve references as given. The constructor performs no null or type checks.
   */
  public EducationCardBinding(@NonNull ConstraintLayout rootView, @NonNull View cardBackground,
      @NonNull LinearLayout cardContainer, @NonNull View cardDivider, @NonNull View emptyBackground,
      @NonNull TextView emptyDescription, @NonNull AppCompatImageView emptyIcon,
      @NonNull Group cardGroup, @NonNull Group emptyGroup, @NonNull Group titleGroup,
      @NonNull AppCompatImageView iconEdit, @NonNull ProfileCardLoadingBinding loading,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.cardContainer = cardContainer;
    this.cardDivider = cardDivider;
    this.emptyBackground = emptyBackground;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
    this.cardGroup = cardGroup;
    this.emptyGroup = emptyGroup;
    this.titleGroup = titleGroup;
    this.iconEdit = iconEdit;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block. id then still holds the failed
    // lookup's id, which the message below uses.
    missingId: {
      id = R.id.educationCardBackground;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.educationCardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.educationCardDivider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.educationCardEmptyBackground;
      View emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.educationCardEmptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.educationCardEmptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.educationCardGroup;
      Group cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.educationCardGroupEmpty;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.educationCardGroupTitle;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.educationCardIconEdit;
      AppCompatImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.educationCardLoading;
      // Finds the root of the included loading layout under this card. Its children are resolved
      // by the nested bind on the next statement, not here.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup. If the title is missing, the loading layout
      // has already been bound when the exception is thrown.
      ProfileCardLoadingBinding binding_loading = ProfileCardLoadingBinding.bind(loading);

      id = R.id.educationCardTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // throws ClassCastException only when every child was found.
      return new EducationCardBinding((ConstraintLayout) rootView, cardBackground, cardContainer,
          cardDivider, emptyBackground, emptyDescription, emptyIcon, cardGroup, emptyGroup,
          titleGroup, iconEdit, binding_loading, title);
    }
    // Example: with every view present except the title, the block exits at the last lookup. The
    // message ends with :id/educationCardTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
