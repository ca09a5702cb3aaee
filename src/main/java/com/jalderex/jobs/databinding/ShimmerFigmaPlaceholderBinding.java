/*
 * Wraps a loading skeleton whose shimmer frame root holds seven placeholder views. bind finds
 * seven ids in a fixed order and maps them one to one onto firstPlaceholder through
 * seventhPlaceholder. It throws naming the first missing id and casts the root last; getRoot
 * returns the root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerFigmaPlaceholderBinding implements ViewBinding {
    public final ShimmerFrameLayout rootView;
    public final View firstPlaceholder;
    public final View secondPlaceholder;
    public final View thirdPlaceholder;
    public final View fourthPlaceholder;
    public final View fifthPlaceholder;
    public final View sixthPlaceholder;
    public final View seventhPlaceholder;

    /**
     * Stores the seven views in the order received, with no null checks; bind passes them in
     * lookup order.
     */
    public ShimmerFigmaPlaceholderBinding(ShimmerFrameLayout shimmerFrameLayout, View view, View view2, View view3, View view4, View view5, View view6, View view7) {
        this.rootView = shimmerFrameLayout;
        this.firstPlaceholder = view;
        this.secondPlaceholder = view2;
        this.thirdPlaceholder = view3;
        this.fourthPlaceholder = view4;
        this.fifthPlaceholder = view5;
        this.sixthPlaceholder = view6;
        this.seventhPlaceholder = view7;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The k-th lookup fills the k-th placeholder field, so the first id tried becomes
     * firstPlaceholder and the last becomes seventhPlaceholder. Reordering these lookups changes
     * which view each field refers to.
     */
    public static ShimmerFigmaPlaceholderBinding bind(View view) {
        int i2 = R.id.figmaView376;
        View findViewById = ViewBindings.findChildViewById(view, R.id.figmaView376);
        if (findViewById != null) {
            i2 = R.id.figmaView377;
            View findViewById2 = ViewBindings.findChildViewById(view, R.id.figmaView377);
            if (findViewById2 != null) {
                i2 = R.id.figmaView378;
                View findViewById3 = ViewBindings.findChildViewById(view, R.id.figmaView378);
                if (findViewById3 != null) {
                    i2 = R.id.figmaView379;
                    View findViewById4 = ViewBindings.findChildViewById(view, R.id.figmaView379);
                    if (findViewById4 != null) {
                        i2 = R.id.figmaView380;
                        View findViewById5 = ViewBindings.findChildViewById(view, R.id.figmaView380);
                        if (findViewById5 != null) {
                            i2 = R.id.figmaView381;
                            View findViewById6 = ViewBindings.findChildViewById(view, R.id.figmaView381);
                            if (findViewById6 != null) {
                                i2 = R.id.figmaView382;
                                View findViewById7 = ViewBindings.findChildViewById(view, R.id.figmaView382);
                                if (findViewById7 != null) {
                                    // The root cast happens only here, after all seven children
                                    // were found, so a wrong root type is reported only for an
                                    // otherwise complete layout.
                                    return new ShimmerFigmaPlaceholderBinding((ShimmerFrameLayout) view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i2 holds the id of the lookup that returned null. For example, if the fourth is missing,
        // the three before it succeed and the fourth id's resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
