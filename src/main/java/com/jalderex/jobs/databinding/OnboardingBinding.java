/*
 * Binds the onboarding screen under a ConstraintLayout root: a logo image, register and sign-in
 * buttons, and a skip text view. bind casts the root first, finds the four children in order and
 * throws naming the first one missing. The root fills both rootView and rootContainer, and getRoot
 * returns it.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class OnboardingBinding implements ViewBinding {
    /**
     * Same object as rootView when built by bind.
     */
    public final ConstraintLayout rootContainer;
    public final ConstraintLayout rootView;
    public final AppCompatImageView logo;
    public final AppCompatButton registerButton;
    public final AppCompatButton signInButton;
    /**
     * An AppCompatTextView rather than a button type; the cast in bind expects that class or a
     * subclass.
     */
    public final AppCompatTextView skipButton;

    public OnboardingBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.rootContainer = constraintLayout2;
        this.logo = appCompatImageView;
        this.registerButton = appCompatButton;
        this.signInButton = appCompatButton2;
        this.skipButton = appCompatTextView;
    }

    /**
     * The root cast comes before the lookups, so a root of another type fails with
     * ClassCastException before any missing child is reported. Lookups run logo, register,
     * sign-in, then skip.
     */
    public static OnboardingBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i2 = R.id.reedLogo;
        // The logo field is filled from this id, whose name differs from the field name.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.reedLogo);
        if (appCompatImageView != null) {
            i2 = R.id.registerButton;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.registerButton);
            if (appCompatButton != null) {
                i2 = R.id.signInButton;
                AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.signInButton);
                if (appCompatButton2 != null) {
                    i2 = R.id.skipButton;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.skipButton);
                    if (appCompatTextView != null) {
                        return new OnboardingBinding(constraintLayout, constraintLayout, appCompatImageView, appCompatButton, appCompatButton2, appCompatTextView);
                    }
                }
            }
        }
        // For example, if only the skip view is absent, i2 holds skipButton and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
