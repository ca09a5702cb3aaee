/*
 * Gives typed access to the account settings screen under a ConstraintLayout root: a toolbar and
 * spacer, email and password rows with their separators, a delete-account text view, and top and
 * bottom views. bind resolves nine children under the root in a fixed order, fails on the first
 * one missing, and builds the binding; getRoot returns the root. The root is stored twice, as
 * rootView and as accountSettingsContainer, so both fields refer to the same layout.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class AccountSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View accountSettingsBottomView;
    public final View accountSettingsChangeEmailSeparator;
    public final TextView accountSettingsChangeEmailTextView;
    public final View accountSettingsChangePasswordSeparator;
    public final TextView accountSettingsChangePasswordTextView;
    /**
     * Same object as rootView when built by bind, which passes the cast root for both parameters;
     * it is not a separate child view.
     */
    public final ConstraintLayout accountSettingsContainer;
    public final TextView accountSettingsDeleteAccountButton;
    public final ContentScrimToolbar accountSettingsToolbar;
    public final Space accountSettingsToolbarSpacer;
    public final View accountSettingsTopSeparator;

    /**
     * Parameter order follows field declaration order. The second ConstraintLayout is the
     * container, which bind fills with the root itself.
     */
    public AccountSettingsBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, View view3, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3, ContentScrimToolbar contentScrimToolbar, Space space, View view4) {
        this.rootView = constraintLayout;
        this.accountSettingsBottomView = view;
        this.accountSettingsChangeEmailSeparator = view2;
        this.accountSettingsChangeEmailTextView = textView;
        this.accountSettingsChangePasswordSeparator = view3;
        this.accountSettingsChangePasswordTextView = textView2;
        this.accountSettingsContainer = constraintLayout2;
        this.accountSettingsDeleteAccountButton = textView3;
        this.accountSettingsToolbar = contentScrimToolbar;
        this.accountSettingsToolbarSpacer = space;
        this.accountSettingsTopSeparator = view4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in this order: bottom view, email separator, email text, password separator,
     * password text, delete button, toolbar, spacer and top separator. i2 always holds the id
     * being tried, so the message names the first absent view. For example, with the toolbar
     * absent the message names accountSettingsToolbar, and the spacer and top separator are never
     * tried.
     */
    public static AccountSettingsBinding bind(View view) {
        int i2 = R.id.accountSettingsBottomView;
        View findViewById = ViewBindings.findChildViewById(view, R.id.accountSettingsBottomView);
        if (findViewById != null) {
            i2 = R.id.accountSettingsChangeEmailSeparator;
            View findViewById2 = ViewBindings.findChildViewById(view, R.id.accountSettingsChangeEmailSeparator);
            if (findViewById2 != null) {
                i2 = R.id.accountSettingsChangeEmailTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.accountSettingsChangeEmailTextView);
                if (textView != null) {
                    i2 = R.id.accountSettingsChangePasswordSeparator;
                    View findViewById3 = ViewBindings.findChildViewById(view, R.id.accountSettingsChangePasswordSeparator);
                    if (findViewById3 != null) {
                        i2 = R.id.accountSettingsChangePasswordTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.accountSettingsChangePasswordTextView);
                        if (textView2 != null) {
                            // The root cast sits between the password-text and delete-button
                            // lookups. A root that is not a ConstraintLayout therefore throws
                            // ClassCastException only after the first five children were found,
                            // and moving the cast changes which error a bad layout gives.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i2 = R.id.accountSettingsDeleteAccountButton;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.accountSettingsDeleteAccountButton);
                            if (textView3 != null) {
                                i2 = R.id.accountSettingsToolbar;
                                // The cast expects the project's ContentScrimToolbar; a view of
                                // another class with this id throws ClassCastException rather than
                                // the missing-view error.
                                ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.accountSettingsToolbar);
                                if (contentScrimToolbar != null) {
                                    i2 = R.id.accountSettingsToolbarSpacer;
                                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.accountSettingsToolbarSpacer);
                                    if (space != null) {
                                        i2 = R.id.accountSettingsTopSeparator;
                                        View findViewById4 = ViewBindings.findChildViewById(view, R.id.accountSettingsTopSeparator);
                                        if (findViewById4 != null) {
                                            // constraintLayout appears twice here, once as the
                                            // root and once as the container field.
                                            return new AccountSettingsBinding(constraintLayout, findViewById, findViewById2, textView, findViewById3, textView2, constraintLayout, textView3, contentScrimToolbar, space, findViewById4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the id saved in i2 is converted to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
