/*
 * Binds a recent-search row. bind finds the miles, new-jobs-count and title TextViews under a
 * ConstraintLayout root, in that order, and returns them with the root. A missing child stops the
 * search and throws a NullPointerException naming its id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class RecentSearchBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Fields drop the recentSearch prefix of their ids; for example, miles comes from
     * recentSearchMiles.
     */
    public final TextView miles;

    public final TextView newJobsCount;

    public final TextView title;

    /**
     * All three children are TextViews passed by position, so argument order alone decides which
     * field gets which view.
     */
    public RecentSearchBinding(
        ConstraintLayout constraintLayout,
        TextView textView,
        TextView textView2,
        TextView textView3
    ) {
        this.rootView = constraintLayout;
        this.miles = textView;
        this.newJobsCount = textView2;
        this.title = textView3;
    }

    public static RecentSearchBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.recentSearchMiles;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.recentSearchMiles);
        if (textView != null) {
            id = R.id.recentSearchNewJobsCount;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.recentSearchNewJobsCount);
            if (textView2 != null) {
                id = R.id.recentSearchTitle;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.recentSearchTitle);
                if (textView3 != null) {
                    // The root is cast only after all three children are found; a different root
                    // type throws ClassCastException here.
                    return new RecentSearchBinding((ConstraintLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
