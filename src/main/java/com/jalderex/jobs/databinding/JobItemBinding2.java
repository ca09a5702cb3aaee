/*
 * Binds one job card: a CardView root that holds company, location, salary, title and type texts,
 * a logo image inside its own card, a statuses chip view, an easy apply button and a save icon.
 * bind walks eleven child ids in a fixed order, casts each hit to its widget type, and builds the
 * binding only when all of them exist. The first missing id aborts with a NullPointerException
 * naming it. The root is cast to CardView last, inside the constructor call, and gets no second
 * field of its own.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalderex.jobs.R;
import com.jalderex.jobs.feature.jobs.data.ui.StatusesChips;

public final class JobItemBinding2 implements ViewBinding {
    /**
     * The outer card; it is reachable only through this field or getRoot, since no other field
     * refers to it.
     */
    public final CardView rootView;
    public final AppCompatButton easyApplyButton;
    public final TextView jobItemCompanyTextView;
    public final TextView jobItemLocationTextView;
    /**
     * Typed as MaterialCardView, which extends CardView, for the frame around the logo; the logo
     * image itself is the separate jobItemLogoImageView.
     */
    public final MaterialCardView jobItemLogoCardImageView;
    public final ImageView jobItemLogoImageView;
    /**
     * A ConstraintLayout found by id beneath the card, distinct from rootView.
     */
    public final ConstraintLayout jobItemRoot;
    public final TextView jobItemSalaryTextView;
    /**
     * StatusesChips is a view class from the jobs feature package; the binding only holds it and
     * does not configure it.
     */
    public final StatusesChips jobItemStatusesChipGroup;
    public final TextView jobItemTitleTextView;
    public final TextView jobItemTypeTextView;
    public final AppCompatImageView saveJobIcon;

    public JobItemBinding2(CardView rootView, AppCompatButton easyApplyButton, TextView jobItemCompanyTextView,
            TextView jobItemLocationTextView, MaterialCardView jobItemLogoCardImageView, ImageView jobItemLogoImageView,
            ConstraintLayout jobItemRoot, TextView jobItemSalaryTextView, StatusesChips jobItemStatusesChipGroup,
            TextView jobItemTitleTextView, TextView jobItemTypeTextView, AppCompatImageView saveJobIcon) {
        this.rootView = rootView;
        this.easyApplyButton = easyApplyButton;
        this.jobItemCompanyTextView = jobItemCompanyTextView;
        this.jobItemLocationTextView = jobItemLocationTextView;
        this.jobItemLogoCardImageView = jobItemLogoCardImageView;
        this.jobItemLogoImageView = jobItemLogoImageView;
        this.jobItemRoot = jobItemRoot;
        this.jobItemSalaryTextView = jobItemSalaryTextView;
        this.jobItemStatusesChipGroup = jobItemStatusesChipGroup;
        this.jobItemTitleTextView = jobItemTitleTextView;
        this.jobItemTypeTextView = jobItemTypeTextView;
        this.saveJobIcon = saveJobIcon;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Expects the inflated card as view and inflates nothing. Each lookup uses
     * ViewBindings.findChildViewById, which searches only beneath the given view, and each hit is
     * cast at once, so a wrong view class under an id throws ClassCastException at that step
     * rather than reaching the final throw.
     */
    public static JobItemBinding2 bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int viewId = R.id.easyApplyButton;
        AppCompatButton easyApplyButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.easyApplyButton);
        if (easyApplyButton != null) {
            viewId = R.id.jobItemCompanyTextView;
            TextView jobItemCompanyTextView = (TextView) ViewBindings.findChildViewById(view, R.id.jobItemCompanyTextView);
            if (jobItemCompanyTextView != null) {
                viewId = R.id.jobItemLocationTextView;
                TextView jobItemLocationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.jobItemLocationTextView);
                if (jobItemLocationTextView != null) {
                    viewId = R.id.jobItemLogoCardImageView;
                    MaterialCardView jobItemLogoCardImageView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.jobItemLogoCardImageView);
                    if (jobItemLogoCardImageView != null) {
                        viewId = R.id.jobItemLogoImageView;
                        ImageView jobItemLogoImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.jobItemLogoImageView);
                        if (jobItemLogoImageView != null) {
                            viewId = R.id.jobItemRoot;
                            // Despite its name this is a child found by id under the card, not the
                            // card itself, because findChildViewById never matches the view it is
                            // given.
                            ConstraintLayout jobItemRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.jobItemRoot);
                            if (jobItemRoot != null) {
                                viewId = R.id.jobItemSalaryTextView;
                                TextView jobItemSalaryTextView = (TextView) ViewBindings.findChildViewById(view, R.id.jobItemSalaryTextView);
                                if (jobItemSalaryTextView != null) {
                                    viewId = R.id.jobItemStatusesChipGroup;
                                    // Cast to the project StatusesChips class, so any other view
                                    // class carrying this id fails here with ClassCastException.
                                    StatusesChips jobItemStatusesChipGroup = (StatusesChips) ViewBindings.findChildViewById(view, R.id.jobItemStatusesChipGroup);
                                    if (jobItemStatusesChipGroup != null) {
                                        viewId = R.id.jobItemTitleTextView;
                                        TextView jobItemTitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.jobItemTitleTextView);
                                        if (jobItemTitleTextView != null) {
                                            viewId = R.id.jobItemTypeTextView;
                                            TextView jobItemTypeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.jobItemTypeTextView);
                                            if (jobItemTypeTextView != null) {
                                                viewId = R.id.saveJobIcon;
                                                AppCompatImageView saveJobIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.saveJobIcon);
                                                if (saveJobIcon != null) {
                                                    // The root is cast to CardView only here, after all
                                                    // eleven lookups; viewId plays no part, so a root of
                                                    // another class throws ClassCastException rather
                                                    // than the missing-view error.
                                                    return new JobItemBinding2((CardView) view, easyApplyButton, jobItemCompanyTextView, jobItemLocationTextView, jobItemLogoCardImageView, jobItemLogoImageView, jobItemRoot, jobItemSalaryTextView, jobItemStatusesChipGroup, jobItemTitleTextView, jobItemTypeTextView, saveJobIcon);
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
        // Example: if saveJobIcon is missing, viewId holds R.id.saveJobIcon, the last id set, and
        // the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
