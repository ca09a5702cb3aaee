/*
 * Binds the feedback options screen: a toolbar, three option buttons each with its own separator
 * line, a spacer and a top separator, all under a CoordinatorLayout root. bind searches for them
 * in a fixed order, casting the root as soon as the toolbar is found, and builds the binding only
 * when every lookup returns a view. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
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

public final class FeedbackOptionsBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    /**
     * Bound from feedbackToolbar, unlike the other children, whose fields match their ids.
     */
    public final ContentScrimToolbar toolbar;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    public final CoordinatorLayout container;

    public final TextView rateTheAppButton;

    /**
     * Separators are plain Views, so a view of any class at that id binds without a cast.
     */
    public final View rateTheAppSeparator;

    public final TextView sendUsFeedbackButton;

    public final View sendUsFeedbackSeparator;

    public final TextView shareTheAppButton;

    public final View shareTheAppSeparator;

    public final Space signInAndSettingsSpacer;

    public final View topSeparator;

    /**
     * Arguments are positional. The three TextView slots share a type, as do the four View slots,
     * so a swapped pair compiles but binds the wrong view. No null checks happen here.
     */
    public FeedbackOptionsBinding(
        CoordinatorLayout coordinatorLayout,
        ContentScrimToolbar contentScrimToolbar,
        CoordinatorLayout coordinatorLayout2,
        TextView textView,
        View view,
        TextView textView2,
        View view2,
        TextView textView3,
        View view3,
        Space space,
        View view4
    ) {
        this.rootView = coordinatorLayout;
        this.toolbar = contentScrimToolbar;
        this.container = coordinatorLayout2;
        this.rateTheAppButton = textView;
        this.rateTheAppSeparator = view;
        this.sendUsFeedbackButton = textView2;
        this.sendUsFeedbackSeparator = view2;
        this.shareTheAppButton = textView3;
        this.shareTheAppSeparator = view3;
        this.signInAndSettingsSpacer = space;
        this.topSeparator = view4;
    }

    /**
     * Lookups are nested, so a later child is searched for only if every earlier one exists.
     */
    public static FeedbackOptionsBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.feedbackToolbar;
        ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.feedbackToolbar);
        if (contentScrimToolbar != null) {
            // Cast right after the toolbar is found. A root that is not a CoordinatorLayout throws
            // ClassCastException here, though a missing toolbar is reported first.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.rateTheAppButton;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.rateTheAppButton);
            if (textView != null) {
                id = R.id.rateTheAppSeparator;
                View rateSeparator = ViewBindings.findChildViewById(view, R.id.rateTheAppSeparator);
                if (rateSeparator != null) {
                    id = R.id.sendUsFeedbackButton;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.sendUsFeedbackButton);
                    if (textView2 != null) {
                        id = R.id.sendUsFeedbackSeparator;
                        View feedbackSeparator = ViewBindings.findChildViewById(view, R.id.sendUsFeedbackSeparator);
                        if (feedbackSeparator != null) {
                            id = R.id.shareTheAppButton;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.shareTheAppButton);
                            if (textView3 != null) {
                                id = R.id.shareTheAppSeparator;
                                View shareSeparator = ViewBindings.findChildViewById(view, R.id.shareTheAppSeparator);
                                if (shareSeparator != null) {
                                    id = R.id.signInAndSettingsSpacer;
                                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.signInAndSettingsSpacer);
                                    if (space != null) {
                                        id = R.id.topSeparator;
                                        View topSeparatorView = ViewBindings.findChildViewById(view, R.id.topSeparator);
                                        if (topSeparatorView != null) {
                                            // coordinatorLayout is passed twice, filling both
                                            // rootView and container.
                                            return new FeedbackOptionsBinding(coordinatorLayout, contentScrimToolbar, coordinatorLayout, textView, rateSeparator, textView2, feedbackSeparator, textView3, shareSeparator, space, topSeparatorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the failed lookup; for example, a missing spacer ends with
        // ':id/signInAndSettingsSpacer'.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same CoordinatorLayout that was passed to bind.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
