/*
 * Binds the legal screen under a CoordinatorLayout root: a toolbar, privacy-policy and
 * terms-and-conditions text views each with a separator, a top separator and a spacer. bind casts
 * the root first, then finds seven children in order and throws naming the first one missing. The
 * root fills both rootView and legalContainer.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class LegalBinding implements ViewBinding {
    /**
     * Same object as rootView when built by bind.
     */
    public final CoordinatorLayout legalContainer;
    public final TextView privacyPolicyButton;
    public final View privacyPolicySeparator;
    public final CoordinatorLayout rootView;
    /**
     * Filled from the id signInAndSettingsSpacer; the field name and the id differ.
     */
    public final Space settingsSpacer;
    public final TextView termsAndConditionsButton;
    public final View termsAndConditionsSeparator;
    /**
     * Filled from the id legalToolbar.
     */
    public final ContentScrimToolbar toolbar;
    public final View topSeparator;

    /**
     * Parameter order differs from field declaration order: root, container, toolbar, privacy
     * button, privacy separator, spacer, terms button, terms separator, top separator.
     */
    public LegalBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, ContentScrimToolbar contentScrimToolbar, TextView textView, View view, Space space, TextView textView2, View view2, View view3) {
        this.rootView = coordinatorLayout;
        this.legalContainer = coordinatorLayout2;
        this.toolbar = contentScrimToolbar;
        this.privacyPolicyButton = textView;
        this.privacyPolicySeparator = view;
        this.settingsSpacer = space;
        this.termsAndConditionsButton = textView2;
        this.termsAndConditionsSeparator = view2;
        this.topSeparator = view3;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static LegalBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // even when every child exists.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        int i2 = R.id.legalToolbar;
        ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.legalToolbar);
        if (contentScrimToolbar != null) {
            i2 = R.id.privacyPolicyButton;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.privacyPolicyButton);
            if (textView != null) {
                i2 = R.id.privacyPolicySeparator;
                View findViewById = ViewBindings.findChildViewById(view, R.id.privacyPolicySeparator);
                if (findViewById != null) {
                    i2 = R.id.signInAndSettingsSpacer;
                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.signInAndSettingsSpacer);
                    if (space != null) {
                        i2 = R.id.termsAndConditionsButton;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.termsAndConditionsButton);
                        if (textView2 != null) {
                            i2 = R.id.termsAndConditionsSeparator;
                            View findViewById2 = ViewBindings.findChildViewById(view, R.id.termsAndConditionsSeparator);
                            if (findViewById2 != null) {
                                i2 = R.id.topSeparator;
                                View findViewById3 = ViewBindings.findChildViewById(view, R.id.topSeparator);
                                if (findViewById3 != null) {
                                    // coordinatorLayout is passed twice, once as the root and once
                                    // as the container.
                                    return new LegalBinding(coordinatorLayout, coordinatorLayout, contentScrimToolbar, textView, findViewById, space, textView2, findViewById2, findViewById3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i2 names the id of the failed lookup. For example, a missing top separator gives a
        // message ending in id/topSeparator after six successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
