/*
 * Holds typed references to the two buttons of the cancel-application layout, found in a root the
 * caller has already inflated, since only bind is offered.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

/**
 * Binding for fragment_cancel_application_journey: the confirm and keep buttons.
 */
public final class FragmentCancelApplicationJourneyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton cancelApplicationButton;

  @NonNull
  public final AppCompatButton keepApplicationButton;

  /**
   * Public, so the binding can also be built from views already at hand without any lookup.
   */
  public FragmentCancelApplicationJourneyBinding(@NonNull View rootView,
      @NonNull AppCompatButton cancelApplicationButton,
      @NonNull AppCompatButton keepApplicationButton) {
    this.rootView = rootView;
    this.cancelApplicationButton = cancelApplicationButton;
    this.keepApplicationButton = keepApplicationButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelApplicationJourneyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block to the shared error path, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.cancelApplicationButton;
      AppCompatButton cancelApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelApplicationButton == null) {
        break missingId;
      }
      id = R.id.keepApplicationButton;
      AppCompatButton keepApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (keepApplicationButton == null) {
        break missingId;
      }
      return new FragmentCancelApplicationJourneyBinding(rootView, cancelApplicationButton,
          keepApplicationButton);
    }
    // getResourceName turns the int id into a name like com.jalderex.jobs:id/keepApplicationButton
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
