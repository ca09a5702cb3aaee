/*
 * Gives typed access to the onboarding layout's pager, dots indicator and get-started button;
 * inflate builds the layout and hands its root to bind, which looks the three views up in turn and
 * throws naming the first missing one.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.jalderex.jobs.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed view references for fragment_onboarding: the pager, its dots and the get-started button.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final MaterialButton getStartedButton;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull MaterialButton getStartedButton,
      @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.getStartedButton = getStartedButton;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, so bind sees the
    // right view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id = R.id.dotsIndicator;
    DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
    if (dotsIndicator != null) {
      id = R.id.getStartedButton;
      MaterialButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton != null) {
        id = R.id.onboardingViewPager;
        ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
        if (onboardingViewPager != null) {
          // The cast requires the layout's root to be a ConstraintLayout, otherwise a
          // ClassCastException is thrown.
          return new FragmentOnboardingBinding((ConstraintLayout) rootView, dotsIndicator,
              getStartedButton, onboardingViewPager);
        }
      }
    }
    // id holds the last id tried: if the dots indicator is found but the button is not, the
    // message names getStartedButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
