/*
 * Holds the status labels of a job card, all TextViews inside a ChipGroup root: seven labels each
 * with a matching DotStatus view, plus one promoted/featured label without one. bind resolves all
 * fifteen ids in a fixed order and returns the binding only when every one exists; the first
 * absent id stops the search and is reported by name. Nothing here sets text or visibility; the
 * fields only give callers direct references to these views.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.jalderex.jobs.R;

public final class JobCardStatusChipsBinding implements ViewBinding {
  /**
   * The ChipGroup is the root itself, so it is never looked up, only cast in bind.
   */
  @NonNull
  public final ChipGroup rootView;

  /**
   * Each label has a twin whose name contains Dot; both are TextViews, so swapping them compiles
   * cleanly and callers must pick the right one of the pair.
   */
  @NonNull
  public final TextView chipEarlyBirdDotStatus;

  @NonNull
  public final TextView chipEarlyBirdStatus;

  @NonNull
  public final TextView chipEasyApplyDotStatus;

  @NonNull
  public final TextView chipEasyApplyStatus;

  @NonNull
  public final TextView chipEndedDotStatus;

  @NonNull
  public final TextView chipEndedStatus;

  @NonNull
  public final TextView chipEndingSoonDotStatus;

  @NonNull
  public final TextView chipEndingSoonStatus;

  @NonNull
  public final TextView chipMatchingSkillsDotStatus;

  @NonNull
  public final TextView chipMatchingSkillsStatus;

  @NonNull
  public final TextView chipNewDotStatus;

  @NonNull
  public final TextView chipNewStatus;

  @NonNull
  public final TextView chipPostedDateDotStatus;

  @NonNull
  public final TextView chipPostedDateStatus;

  /**
   * The only status field without a Dot partner.
   */
  @NonNull
  public final TextView chipPromotedFeaturedStatus;

  /**
   * Sixteen parameters, fifteen of them TextView; order matters because the compiler cannot catch
   * two labels passed in each other's place.
   */
  public JobCardStatusChipsBinding(@NonNull ChipGroup rootView,
      @NonNull TextView chipEarlyBirdDotStatus, @NonNull TextView chipEarlyBirdStatus,
      @NonNull TextView chipEasyApplyDotStatus, @NonNull TextView chipEasyApplyStatus,
      @NonNull TextView chipEndedDotStatus, @NonNull TextView chipEndedStatus,
      @NonNull TextView chipEndingSoonDotStatus, @NonNull TextView chipEndingSoonStatus,
      @NonNull TextView chipMatchingSkillsDotStatus, @NonNull TextView chipMatchingSkillsStatus,
      @NonNull TextView chipNewDotStatus, @NonNull TextView chipNewStatus,
      @NonNull TextView chipPostedDateDotStatus, @NonNull TextView chipPostedDateStatus,
      @NonNull TextView chipPromotedFeaturedStatus) {
    this.rootView = rootView;
    this.chipEarlyBirdDotStatus = chipEarlyBirdDotStatus;
    this.chipEarlyBirdStatus = chipEarlyBirdStatus;
    this.chipEasyApplyDotStatus = chipEasyApplyDotStatus;
    this.chipEasyApplyStatus = chipEasyApplyStatus;
    this.chipEndedDotStatus = chipEndedDotStatus;
    this.chipEndedStatus = chipEndedStatus;
    this.chipEndingSoonDotStatus = chipEndingSoonDotStatus;
    this.chipEndingSoonStatus = chipEndingSoonStatus;
    this.chipMatchingSkillsDotStatus = chipMatchingSkillsDotStatus;
    this.chipMatchingSkillsStatus = chipMatchingSkillsStatus;
    this.chipNewDotStatus = chipNewDotStatus;
    this.chipNewStatus = chipNewStatus;
    this.chipPostedDateDotStatus = chipPostedDateDotStatus;
    this.chipPostedDateStatus = chipPostedDateStatus;
    this.chipPromotedFeaturedStatus = chipPromotedFeaturedStatus;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCardStatusChipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every check that fails breaks here with id naming that view; e.g. with chipEndedStatus
    // absent, the first five finds succeed, id is left at R.id.chipEndedStatus and the message
    // names it, while the five views found are discarded.
    missingId: {
      id = R.id.chipEarlyBirdDotStatus;
      // Searched among rootView's descendants only; the generic return is cast to TextView, which
      // any TextView subclass, such as a Chip, satisfies.
      TextView chipEarlyBirdDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEarlyBirdDotStatus == null) {
        break missingId;
      }

      id = R.id.chipEarlyBirdStatus;
      TextView chipEarlyBirdStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEarlyBirdStatus == null) {
        break missingId;
      }

      id = R.id.chipEasyApplyDotStatus;
      TextView chipEasyApplyDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEasyApplyDotStatus == null) {
        break missingId;
      }

      id = R.id.chipEasyApplyStatus;
      TextView chipEasyApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEasyApplyStatus == null) {
        break missingId;
      }

      id = R.id.chipEndedDotStatus;
      TextView chipEndedDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEndedDotStatus == null) {
        break missingId;
      }

      id = R.id.chipEndedStatus;
      TextView chipEndedStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEndedStatus == null) {
        break missingId;
      }

      id = R.id.chipEndingSoonDotStatus;
      TextView chipEndingSoonDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEndingSoonDotStatus == null) {
        break missingId;
      }

      id = R.id.chipEndingSoonStatus;
      TextView chipEndingSoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipEndingSoonStatus == null) {
        break missingId;
      }

      id = R.id.chipMatchingSkillsDotStatus;
      TextView chipMatchingSkillsDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipMatchingSkillsDotStatus == null) {
        break missingId;
      }

      id = R.id.chipMatchingSkillsStatus;
      TextView chipMatchingSkillsStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipMatchingSkillsStatus == null) {
        break missingId;
      }

      id = R.id.chipNewDotStatus;
      TextView chipNewDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipNewDotStatus == null) {
        break missingId;
      }

      id = R.id.chipNewStatus;
      TextView chipNewStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipNewStatus == null) {
        break missingId;
      }

      // The posted-date pair comes after the New pair and before the promoted label; this order
      // decides which id a layout missing several views reports.
      id = R.id.chipPostedDateDotStatus;
      TextView chipPostedDateDotStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipPostedDateDotStatus == null) {
        break missingId;
      }

      id = R.id.chipPostedDateStatus;
      TextView chipPostedDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipPostedDateStatus == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifteen children exist.
      id = R.id.chipPromotedFeaturedStatus;
      TextView chipPromotedFeaturedStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipPromotedFeaturedStatus == null) {
        break missingId;
      }

      // Casting the root to ChipGroup throws ClassCastException for any other root type, after all
      // child lookups have already passed.
      return new JobCardStatusChipsBinding((ChipGroup) rootView, chipEarlyBirdDotStatus,
          chipEarlyBirdStatus, chipEasyApplyDotStatus, chipEasyApplyStatus, chipEndedDotStatus,
          chipEndedStatus, chipEndingSoonDotStatus, chipEndingSoonStatus, chipMatchingSkillsDotStatus,
          chipMatchingSkillsStatus, chipNewDotStatus, chipNewStatus, chipPostedDateDotStatus,
          chipPostedDateStatus, chipPromotedFeaturedStatus);
    }
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/chipEndedStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
