/*
 * Gives the settings screen typed access to its buttons, their separator lines, the version text,
 * scroll content, toolbar, spacers and a nested sign-in sub-layout, all under a ConstraintLayout
 * root. bind performs twenty lookups in a fixed order, each only after the one before has
 * succeeded. It builds the binding when all are found; otherwise it throws a NullPointerException
 * naming the first missing id. Partway through the sequence, the sign-in sub-layout is wrapped by
 * passing its view to SignInViewBinding.bind.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class SettingsBinding implements ViewBinding {

    /**
     * The root; bind casts the passed view to ConstraintLayout, so a layout with another root type
     * cannot be bound.
     */
    public final ConstraintLayout rootView;

    /**
     * Every child field is named after its id except manageSignIn, which is bound from
     * manageSignInLayout; container has no id of its own and is the root.
     */
    public final TextView accountButton;

    /**
     * Separator and bottom fields are typed as plain View, so no cast is made when they are looked
     * up.
     */
    public final View accountSeparator;

    /**
     * Same object as rootView: bind reuses the root cast for both fields.
     */
    public final ConstraintLayout container;

    public final TextView buildAndVersionNumber;

    public final TextView feedbackButton;

    public final View feedbackSeparator;

    public final TextView legalButton;

    public final View legalSeparator;

    /**
     * Holds the binding that SignInViewBinding.bind returned for the view found at
     * manageSignInLayout, not that raw view.
     */
    public final SignInViewBinding manageSignIn;

    public final TextView notificationsButton;

    public final View notificationsSeparator;

    public final TextView privacySettingsButton;

    public final View privacySettingsSeparator;

    public final TextView settingsAppearanceButton;

    public final View settingsAppearanceSeparator;

    public final Space settingsBottomSpacer;

    /**
     * Looked up as a NestedScrollView; a view of another class at settingsContent throws
     * ClassCastException in bind rather than the missing-view error.
     */
    public final NestedScrollView settingsContent;

    public final View settingsFragmentBottom;

    /**
     * Typed as ContentScrimToolbar; the cast in bind needs the view at settingsToolbar to be that
     * class or a subclass.
     */
    public final ContentScrimToolbar settingsToolbar;

    public final Space signInAndSettingsSpacer;

    public final TextView signOutButton;

    /**
     * Takes 22 arguments by position in field order. With eight TextView, seven View and two Space
     * slots, a swapped pair still compiles but binds the wrong view. Unlike bind, it checks
     * nothing for null.
     */
    public SettingsBinding(
        ConstraintLayout constraintLayout,
        TextView textView,
        View view,
        ConstraintLayout constraintLayout2,
        TextView textView2,
        TextView textView3,
        View view2,
        TextView textView4,
        View view3,
        SignInViewBinding signInViewBinding,
        TextView textView5,
        View view4,
        TextView textView6,
        View view5,
        TextView textView7,
        View view6,
        Space space,
        NestedScrollView nestedScrollView,
        View view7,
        ContentScrimToolbar contentScrimToolbar,
        Space space2,
        TextView textView8
    ) {
        this.rootView = constraintLayout;
        this.accountButton = textView;
        this.accountSeparator = view;
        this.container = constraintLayout2;
        this.buildAndVersionNumber = textView2;
        this.feedbackButton = textView3;
        this.feedbackSeparator = view2;
        this.legalButton = textView4;
        this.legalSeparator = view3;
        this.manageSignIn = signInViewBinding;
        this.notificationsButton = textView5;
        this.notificationsSeparator = view4;
        this.privacySettingsButton = textView6;
        this.privacySettingsSeparator = view5;
        this.settingsAppearanceButton = textView7;
        this.settingsAppearanceSeparator = view6;
        this.settingsBottomSpacer = space;
        this.settingsContent = nestedScrollView;
        this.settingsFragmentBottom = view7;
        this.settingsToolbar = contentScrimToolbar;
        this.signInAndSettingsSpacer = space2;
        this.signOutButton = textView8;
    }

    /**
     * Because the lookups are nested, a layout missing several children reports only the earliest
     * in this order. For example, missing both the legal button and the sign-out button reports
     * legalButton.
     */
    public static SettingsBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.accountButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.accountButton);
        if (textView != null) {
            id = R.id.accountSeparator;
            View accountSeparatorView = ViewBindings.findChildViewById(view, R.id.accountSeparator);
            if (accountSeparatorView != null) {
                // The root is cast after the first two children are found and is reused for both
                // rootView and container. A root that is not a ConstraintLayout throws
                // ClassCastException here, unless accountButton or accountSeparator is missing
                // first.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.buildAndVersionNumber;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.buildAndVersionNumber);
                if (textView2 != null) {
                    id = R.id.feedbackButton;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.feedbackButton);
                    if (textView3 != null) {
                        id = R.id.feedbackSeparator;
                        View feedbackSeparatorView = ViewBindings.findChildViewById(view, R.id.feedbackSeparator);
                        if (feedbackSeparatorView != null) {
                            id = R.id.legalButton;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.legalButton);
                            if (textView4 != null) {
                                id = R.id.legalSeparator;
                                View legalSeparatorView = ViewBindings.findChildViewById(view, R.id.legalSeparator);
                                if (legalSeparatorView != null) {
                                    // Only the sub-layout's own view is required here; it is not
                                    // cast, and it is handed to SignInViewBinding.bind on the next
                                    // line.
                                    id = R.id.manageSignInLayout;
                                    View manageSignInView = ViewBindings.findChildViewById(view, R.id.manageSignInLayout);
                                    if (manageSignInView != null) {
                                        // Runs before the remaining lookups, so anything this call
                                        // throws surfaces ahead of a missing notificationsButton
                                        // or later child. Such an exception propagates directly
                                        // rather than through the throw at the end of this method.
                                        SignInViewBinding manageSignInBinding = SignInViewBinding.bind(manageSignInView);
                                        id = R.id.notificationsButton;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.notificationsButton);
                                        if (textView5 != null) {
                                            id = R.id.notificationsSeparator;
                                            View notificationsSeparatorView = ViewBindings.findChildViewById(view, R.id.notificationsSeparator);
                                            if (notificationsSeparatorView != null) {
                                                id = R.id.privacySettingsButton;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.privacySettingsButton);
                                                if (textView6 != null) {
                                                    id = R.id.privacySettingsSeparator;
                                                    View privacySettingsSeparatorView = ViewBindings.findChildViewById(view, R.id.privacySettingsSeparator);
                                                    if (privacySettingsSeparatorView != null) {
                                                        id = R.id.settingsAppearanceButton;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.settingsAppearanceButton);
                                                        if (textView7 != null) {
                                                            id = R.id.settingsAppearanceSeparator;
                                                            View appearanceSeparatorView = ViewBindings.findChildViewById(view, R.id.settingsAppearanceSeparator);
                                                            if (appearanceSeparatorView != null) {
                                                                id = R.id.settingsBottomSpacer;
                                                                // Two Space children are bound: settingsBottomSpacer
                                                                // here and signInAndSettingsSpacer later, passed as
                                                                // space and space2.
                                                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.settingsBottomSpacer);
                                                                if (space != null) {
                                                                    id = R.id.settingsContent;
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.settingsContent);
                                                                    if (nestedScrollView != null) {
                                                                        id = R.id.settingsFragmentBottom;
                                                                        View fragmentBottomView = ViewBindings.findChildViewById(view, R.id.settingsFragmentBottom);
                                                                        if (fragmentBottomView != null) {
                                                                            id = R.id.settingsToolbar;
                                                                            ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.settingsToolbar);
                                                                            if (contentScrimToolbar != null) {
                                                                                id = R.id.signInAndSettingsSpacer;
                                                                                Space space2 = (Space) ViewBindings.findChildViewById(view, R.id.signInAndSettingsSpacer);
                                                                                if (space2 != null) {
                                                                                    id = R.id.signOutButton;
                                                                                    // Last lookup; if it returns null, id is
                                                                                    // signOutButton when the exception is built.
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.signOutButton);
                                                                                    if (textView8 != null) {
                                                                                        // Reached only after all twenty lookups succeed. The
                                                                                        // root appears twice: cast again for rootView and as
                                                                                        // constraintLayout for container.
                                                                                        return new SettingsBinding((ConstraintLayout) view, textView, accountSeparatorView, constraintLayout, textView2, textView3, feedbackSeparatorView, textView4, legalSeparatorView, manageSignInBinding, textView5, notificationsSeparatorView, textView6, privacySettingsSeparatorView, textView7, appearanceSeparatorView, space, nestedScrollView, fragmentBottomView, contentScrimToolbar, space2, textView8);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null; for example, a missing toolbar ends the message
        // with ':id/settingsToolbar'.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout root given to bind, the same object as container.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
