/*
 * Wraps a profile card loading skeleton: a shimmer frame root holding a title placeholder and a
 * description placeholder. bind finds the description and then the title under the root, throws
 * naming the first one missing, and casts the root only after both are found.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardLoadingBinding implements ViewBinding {
    public final View descriptionPlaceholder;
    public final ShimmerFrameLayout rootView;
    public final View titlePlaceholder;

    /**
     * The description view comes before the title, matching the lookup order in bind rather than
     * the field order.
     */
    public ProfileCardLoadingBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2) {
        this.rootView = shimmerFrameLayout;
        this.descriptionPlaceholder = view;
        this.titlePlaceholder = view2;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    public static ProfileCardLoadingBinding bind(View view) {
        int i2 = R.id.profileCardLoadingDescription;
        View findViewById = ViewBindings.findChildViewById(view, R.id.profileCardLoadingDescription);
        if (findViewById != null) {
            i2 = R.id.profileCardLoadingTitle;
            View findViewById2 = ViewBindings.findChildViewById(view, R.id.profileCardLoadingTitle);
            if (findViewById2 != null) {
                return new ProfileCardLoadingBinding((ShimmerFrameLayout) view, findViewById, findViewById2);
            }
        }
        // For example, if the description is found and the title is not, the message names
        // profileCardLoadingTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
