/*
 * Wraps a loading skeleton whose root is a shimmer frame holding four placeholder views, and gives
 * typed access to each of them. The static bind finds the four placeholders under a given root and
 * passes them, with the root, to the constructor. getRoot returns that root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutYouLoadingBinding implements ViewBinding {
    public final ShimmerFrameLayout rootView;
    public final View firstFieldPlaceholder;
    public final View headerPlaceholder;
    public final View secondFieldPlaceholder;
    public final View thirdFieldPlaceholder;

    /**
     * Stores the views as given, with no checks, so a direct caller can pass nulls; bind is the
     * path that ensures all five are non-null.
     */
    public AboutYouLoadingBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2, View view3, View view4) {
        this.rootView = shimmerFrameLayout;
        this.firstFieldPlaceholder = view;
        this.headerPlaceholder = view2;
        this.secondFieldPlaceholder = view3;
        this.thirdFieldPlaceholder = view4;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the first field, then the header, then the second field, then the third field. i2
     * is set to each id just before its lookup, so when a lookup returns null it still names that
     * view. The root is cast to ShimmerFrameLayout only after all four are found, so a root of
     * another type throws ClassCastException.
     */
    public static AboutYouLoadingBinding bind(View view) {
        int i2 = R.id.aboutYouFirstFieldLoading;
        View findViewById = ViewBindings.findChildViewById(view, R.id.aboutYouFirstFieldLoading);
        if (findViewById != null) {
            i2 = R.id.aboutYouHeaderLoading;
            View findViewById2 = ViewBindings.findChildViewById(view, R.id.aboutYouHeaderLoading);
            if (findViewById2 != null) {
                i2 = R.id.aboutYouSecondFieldLoading;
                View findViewById3 = ViewBindings.findChildViewById(view, R.id.aboutYouSecondFieldLoading);
                if (findViewById3 != null) {
                    i2 = R.id.aboutYouThirdFieldLoading;
                    View findViewById4 = ViewBindings.findChildViewById(view, R.id.aboutYouThirdFieldLoading);
                    if (findViewById4 != null) {
                        return new AboutYouLoadingBinding((ShimmerFrameLayout) view, findViewById, findViewById2, findViewById3, findViewById4);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the saved id into a
        // name of the form package:id/entry, e.g. a missing header gives a message ending in
        // id/aboutYouHeaderLoading.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
