/*
 * Binds a small location row under a ConstraintLayout root: an icon, a progress bar and a title.
 * bind finds the three under the root, casting each to its expected type, and throws naming the
 * first one missing; getRoot returns the root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class InlineSearchLocationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView locationIcon;
    public final ProgressBar locationProgress;
    public final TextView locationTitle;

    public InlineSearchLocationBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ProgressBar progressBar, TextView textView) {
        this.rootView = constraintLayout;
        this.locationIcon = appCompatImageView;
        this.locationProgress = progressBar;
        this.locationTitle = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Field names drop the inlineSearch prefix of the ids, so inlineSearchLocationIcon fills
     * locationIcon, and so on. Icon, progress and title are tried in that order, and the root cast
     * comes last.
     */
    public static InlineSearchLocationBinding bind(View view) {
        int i2 = R.id.inlineSearchLocationIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.inlineSearchLocationIcon);
        if (appCompatImageView != null) {
            i2 = R.id.inlineSearchLocationProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.inlineSearchLocationProgress);
            if (progressBar != null) {
                i2 = R.id.inlineSearchLocationTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.inlineSearchLocationTitle);
                if (textView != null) {
                    return new InlineSearchLocationBinding((ConstraintLayout) view, appCompatImageView, progressBar, textView);
                }
            }
        }
        // The message names the id held in i2, e.g. inlineSearchLocationProgress if the icon was
        // found but the progress bar was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
