/*
 * Gives the empty job-alerts screen typed access to its scroll content, search button, two texts,
 * recent-searches list, image, toolbar and spacer. bind looks these up in a fixed order under a
 * FrameLayout root and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The root FrameLayout fills two fields, rootView
 * and container.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class EmptyJobAlertsBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final NestedScrollView emptyJobAlertsContent;

    /**
     * Bound from emptyJobAlertsGoToSearchButton. Apart from emptyJobAlertsContent, each child
     * field drops that id prefix, and socksImage also drops the ImageView suffix of
     * emptyJobAlertsSocksImageView.
     */
    public final AppCompatButton goToSearchButton;

    public final AppCompatTextView noAlertsBody;

    public final AppCompatTextView noAlertsTitle;

    public final LinearLayoutCompat recentSearchesLayout;

    /**
     * Same object as rootView: bind passes the root, cast to FrameLayout, for both.
     */
    public final FrameLayout container;

    public final AppCompatImageView socksImage;

    public final ContentScrimToolbar toolbar;

    public final Space toolbarSpacer;

    /**
     * Parameters follow field order. The two FrameLayout slots share a type, as do the two
     * AppCompatTextView slots, so swapped arguments compile but bind the wrong views. Nothing is
     * null-checked here.
     */
    public EmptyJobAlertsBinding(
        FrameLayout frameLayout,
        NestedScrollView nestedScrollView,
        AppCompatButton appCompatButton,
        AppCompatTextView appCompatTextView,
        AppCompatTextView appCompatTextView2,
        LinearLayoutCompat linearLayoutCompat,
        FrameLayout frameLayout2,
        AppCompatImageView appCompatImageView,
        ContentScrimToolbar contentScrimToolbar,
        Space space
    ) {
        this.rootView = frameLayout;
        this.emptyJobAlertsContent = nestedScrollView;
        this.goToSearchButton = appCompatButton;
        this.noAlertsBody = appCompatTextView;
        this.noAlertsTitle = appCompatTextView2;
        this.recentSearchesLayout = linearLayoutCompat;
        this.container = frameLayout2;
        this.socksImage = appCompatImageView;
        this.toolbar = contentScrimToolbar;
        this.toolbarSpacer = space;
    }

    /**
     * Stops at the first null lookup, so later children are never searched once one is missing.
     */
    public static EmptyJobAlertsBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.emptyJobAlertsContent;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsContent);
        if (nestedScrollView != null) {
            id = R.id.emptyJobAlertsGoToSearchButton;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsGoToSearchButton);
            if (appCompatButton != null) {
                id = R.id.emptyJobAlertsNoAlertsBody;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsNoAlertsBody);
                if (appCompatTextView != null) {
                    id = R.id.emptyJobAlertsNoAlertsTitle;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsNoAlertsTitle);
                    if (appCompatTextView2 != null) {
                        id = R.id.emptyJobAlertsRecentSearchesLayout;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsRecentSearchesLayout);
                        if (linearLayoutCompat != null) {
                            // The root is cast here, after the first five children are found. A
                            // root that is not a FrameLayout throws ClassCastException at this
                            // point, unless an earlier child is missing, in which case the
                            // NullPointerException comes first.
                            FrameLayout frameLayout = (FrameLayout) view;
                            id = R.id.emptyJobAlertsSocksImageView;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsSocksImageView);
                            if (appCompatImageView != null) {
                                id = R.id.emptyJobAlertsToolbar;
                                ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsToolbar);
                                if (contentScrimToolbar != null) {
                                    id = R.id.emptyJobAlertsToolbarSpacer;
                                    Space space = (Space) ViewBindings.findChildViewById(view, R.id.emptyJobAlertsToolbarSpacer);
                                    if (space != null) {
                                        // The root is cast again for rootView; it is the same
                                        // object as frameLayout, which fills container.
                                        return new EmptyJobAlertsBinding((FrameLayout) view, nestedScrollView, appCompatButton, appCompatTextView, appCompatTextView2, linearLayoutCompat, frameLayout, appCompatImageView, contentScrimToolbar, space);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, which is the one that came back null. For example, a
        // missing toolbar gives a name ending in ':id/emptyJobAlertsToolbar'.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
