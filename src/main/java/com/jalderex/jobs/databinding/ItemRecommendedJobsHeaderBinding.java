/*
 * Wraps a header row whose whole layout is one TextView, exposing that view both as the root and
 * as headerTextView.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalderex.jobs.R;

public final class ItemRecommendedJobsHeaderBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView headerTextView;

    public ItemRecommendedJobsHeaderBinding(TextView rootView, TextView headerTextView) {
        this.rootView = rootView;
        this.headerTextView = headerTextView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemRecommendedJobsHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated view, not the parent, so bind gets the
        // TextView; parent still supplies layout params, and addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_recommended_jobs_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecommendedJobsHeaderBinding bind(View rootView) {
        if (rootView != null) {
            // The layout consists of the header text view alone
            TextView textView = (TextView) rootView;
            return new ItemRecommendedJobsHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
