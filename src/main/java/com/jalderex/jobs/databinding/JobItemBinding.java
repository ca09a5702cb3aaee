/*
 * Binds a job list item whose root is a CardView, exposing eleven child views: title, company,
 * location, type and salary texts, a logo image and its material card, a saved-job icon, a status
 * chip group, an apply button and an inner ConstraintLayout. bind searches for each child below
 * the root in a fixed order, leaves its labelled block at the first one that is absent and throws
 * a NullPointerException naming that ID. When all are present it casts the root to CardView and
 * passes the root and children to the constructor.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.jalderex.jobs.R;
import com.jalderex.jobs.feature.jobs.data.ui.StatusesChips;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JobItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton easyApplyButton;

  @NonNull
  public final TextView companyTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final MaterialCardView logoCardView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Found under the ID jobItemRoot, yet it is a descendant of the card rather than rootView, since
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView salaryTextView;

  @NonNull
  public final AppCompatImageView savedJobIconView;

  @NonNull
  public final StatusesChips statusesChipGroup;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView typeTextView;

  public JobItemBinding(@NonNull CardView rootView, @NonNull AppCompatButton easyApplyButton,
      @NonNull TextView companyTextView, @NonNull TextView locationTextView,
      @NonNull MaterialCardView logoCardView, @NonNull ImageView logoImageView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView salaryTextView,
      @NonNull AppCompatImageView savedJobIconView, @NonNull StatusesChips statusesChipGroup,
      @NonNull TextView titleTextView, @NonNull TextView typeTextView) {
    this.rootView = rootView;
    this.easyApplyButton = easyApplyButton;
    this.companyTextView = companyTextView;
    this.locationTextView = locationTextView;
    this.logoCardView = logoCardView;
    this.logoImageView = logoImageView;
    this.itemLayout = itemLayout;
    this.salaryTextView = salaryTextView;
    this.savedJobIconView = savedJobIconView;
    this.statusesChipGroup = statusesChipGroup;
    this.titleTextView = titleTextView;
    this.typeTextView = typeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and names the failed lookup.
    int id;
    missingId: {
      // The apply button's ID has no jobItem prefix; the search is still limited to this item's
      // subtree.
      id = R.id.easyApplyButton;
      AppCompatButton easyApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (easyApplyButton == null) {
        break missingId;
      }

      id = R.id.jobItemCompanyTextView;
      TextView companyTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTextView == null) {
        break missingId;
      }

      id = R.id.jobItemLocationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.jobItemLogoCardImageView;
      // findChildViewById is generic, so the assignment casts: a view of another type under this
      // ID throws ClassCastException instead of returning null.
      MaterialCardView logoCardView = ViewBindings.findChildViewById(rootView, id);
      if (logoCardView == null) {
        break missingId;
      }

      id = R.id.jobItemLogoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.jobItemRoot;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.jobItemSalaryTextView;
      TextView salaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (salaryTextView == null) {
        break missingId;
      }

      id = R.id.jobItemSavedJobIconView;
      AppCompatImageView savedJobIconView = ViewBindings.findChildViewById(rootView, id);
      if (savedJobIconView == null) {
        break missingId;
      }

      id = R.id.jobItemStatusesChipGroup;
      StatusesChips statusesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusesChipGroup == null) {
        break missingId;
      }

      id = R.id.jobItemTitleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.jobItemTypeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a CardView fails this
      // cast.
      return new JobItemBinding((CardView) rootView, easyApplyButton, companyTextView,
          locationTextView, logoCardView, logoImageView, itemLayout, salaryTextView,
          savedJobIconView, statusesChipGroup, titleTextView, typeTextView);
    }
    // If jobItemSalaryTextView is absent, id still equals that ID here, and the message names it
    // even when later views such as the title are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
