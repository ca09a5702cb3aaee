/*
 * Binds the profile screen: a ConstraintLayout root with a toolbar, a scroll view, a linear card
 * group, nine fragment container slots for profile cards and an included error view. bind checks
 * thirteen child ids in a fixed order. The included error view is found as a plain View and handed
 * to JobLoadingErrorBinding.bind, which checks its own three children before the outer walk goes
 * on. Any missing id throws NullPointerException naming it, and the root ends up in both rootView
 * and profileGroupContainer.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class ProfileGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * One of nine FragmentContainerView slots; the binding only locates them, and which fragment
     * each hosts is decided by whatever code adds fragments to them.
     */
    public final FragmentContainerView aboutYouProfileCard;
    public final FragmentContainerView educationProfileCard;
    /**
     * A nested binding rather than a view: its getRoot returns the included view found under the
     * errorMessage id, and its fields reach the image, title and retry button inside that view.
     */
    public final JobLoadingErrorBinding errorMessage;
    public final ScrollView fragmentsScrollView;
    public final FragmentContainerView lookingForProfileCard;
    public final FragmentContainerView profileGroupCVProfileCard;
    public final FragmentContainerView profileGroupCVReviewProfileCard;
    public final LinearLayout profileGroupCardsGroup;
    /**
     * Same object as rootView, since bind passes the cast root for both parameters.
     */
    public final ConstraintLayout profileGroupContainer;
    /**
     * ContentScrimToolbar is a project toolbar class; the binding holds it without configuring it.
     */
    public final ContentScrimToolbar profileGroupToolbar;
    public final FragmentContainerView profileVisibilityCard;
    public final FragmentContainerView skillsProfileCard;
    public final FragmentContainerView statusAndAvailabilityProfileCard;
    public final FragmentContainerView workExperienceProfileCard;

    /**
     * Only assigns fields with no checks, so a binding built here directly may hold nulls, whereas
     * bind guarantees all are non-null.
     */
    public ProfileGroupBinding(ConstraintLayout rootView, FragmentContainerView aboutYouProfileCard,
            FragmentContainerView educationProfileCard, JobLoadingErrorBinding errorMessage,
            ScrollView fragmentsScrollView, FragmentContainerView lookingForProfileCard,
            FragmentContainerView profileGroupCVProfileCard, FragmentContainerView profileGroupCVReviewProfileCard,
            LinearLayout profileGroupCardsGroup, ConstraintLayout profileGroupContainer,
            ContentScrimToolbar profileGroupToolbar, FragmentContainerView profileVisibilityCard,
            FragmentContainerView skillsProfileCard, FragmentContainerView statusAndAvailabilityProfileCard,
            FragmentContainerView workExperienceProfileCard) {
        this.rootView = rootView;
        this.aboutYouProfileCard = aboutYouProfileCard;
        this.educationProfileCard = educationProfileCard;
        this.errorMessage = errorMessage;
        this.fragmentsScrollView = fragmentsScrollView;
        this.lookingForProfileCard = lookingForProfileCard;
        this.profileGroupCVProfileCard = profileGroupCVProfileCard;
        this.profileGroupCVReviewProfileCard = profileGroupCVReviewProfileCard;
        this.profileGroupCardsGroup = profileGroupCardsGroup;
        this.profileGroupContainer = profileGroupContainer;
        this.profileGroupToolbar = profileGroupToolbar;
        this.profileVisibilityCard = profileVisibilityCard;
        this.skillsProfileCard = skillsProfileCard;
        this.statusAndAvailabilityProfileCard = statusAndAvailabilityProfileCard;
        this.workExperienceProfileCard = workExperienceProfileCard;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Expects the inflated profile root and inflates nothing. Lookups use
     * ViewBindings.findChildViewById, which searches only beneath the given view. They run
     * strictly in order, and the first null result falls through to the throw at the end with
     * viewId naming it.
     */
    public static ProfileGroupBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int viewId = R.id.aboutYouProfileCard;
        FragmentContainerView aboutYouProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.aboutYouProfileCard);
        if (aboutYouProfileCard != null) {
            viewId = R.id.educationProfileCard;
            FragmentContainerView educationProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.educationProfileCard);
            if (educationProfileCard != null) {
                viewId = R.id.errorMessage;
                // Found as a plain View with no cast, since its only use is as the root handed to
                // the nested bind.
                View errorMessageView = ViewBindings.findChildViewById(view, R.id.errorMessage);
                if (errorMessageView != null) {
                    // The nested bind never returns null, so no check follows. It throws its own
                    // NullPointerException if the included view lacks a child, or
                    // ClassCastException if that view is not a FrameLayout; the outer viewId is
                    // not used in either case.
                    JobLoadingErrorBinding errorMessage = JobLoadingErrorBinding.bind(errorMessageView);
                    viewId = R.id.fragmentsScrollView;
                    ScrollView fragmentsScrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.fragmentsScrollView);
                    if (fragmentsScrollView != null) {
                        viewId = R.id.lookingForProfileCard;
                        FragmentContainerView lookingForProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.lookingForProfileCard);
                        if (lookingForProfileCard != null) {
                            viewId = R.id.profileGroupCVProfileCard;
                            FragmentContainerView profileGroupCVProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.profileGroupCVProfileCard);
                            if (profileGroupCVProfileCard != null) {
                                viewId = R.id.profileGroupCVReviewProfileCard;
                                FragmentContainerView profileGroupCVReviewProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.profileGroupCVReviewProfileCard);
                                if (profileGroupCVReviewProfileCard != null) {
                                    viewId = R.id.profileGroupCardsGroup;
                                    LinearLayout profileGroupCardsGroup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.profileGroupCardsGroup);
                                    if (profileGroupCardsGroup != null) {
                                        // The root is cast after eight lookups and without
                                        // updating viewId, so a root that is not a
                                        // ConstraintLayout throws ClassCastException here.
                                        ConstraintLayout profileGroupContainer = (ConstraintLayout) view;
                                        viewId = R.id.profileGroupToolbar;
                                        ContentScrimToolbar profileGroupToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.profileGroupToolbar);
                                        if (profileGroupToolbar != null) {
                                            viewId = R.id.profileVisibilityCard;
                                            FragmentContainerView profileVisibilityCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.profileVisibilityCard);
                                            if (profileVisibilityCard != null) {
                                                viewId = R.id.skillsProfileCard;
                                                FragmentContainerView skillsProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.skillsProfileCard);
                                                if (skillsProfileCard != null) {
                                                    viewId = R.id.statusAndAvailabilityProfileCard;
                                                    FragmentContainerView statusAndAvailabilityProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.statusAndAvailabilityProfileCard);
                                                    if (statusAndAvailabilityProfileCard != null) {
                                                        viewId = R.id.workExperienceProfileCard;
                                                        FragmentContainerView workExperienceProfileCard = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.workExperienceProfileCard);
                                                        if (workExperienceProfileCard != null) {
                                                            // profileGroupContainer fills both the root
                                                            // parameter and its own field; errorMessage is the
                                                            // nested binding built earlier, not a view.
                                                            return new ProfileGroupBinding(profileGroupContainer, aboutYouProfileCard, educationProfileCard, errorMessage, fragmentsScrollView, lookingForProfileCard, profileGroupCVProfileCard, profileGroupCVReviewProfileCard, profileGroupCardsGroup, profileGroupContainer, profileGroupToolbar, profileVisibilityCard, skillsProfileCard, statusAndAvailabilityProfileCard, workExperienceProfileCard);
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
        // Example: if workExperienceProfileCard is absent, viewId holds
        // R.id.workExperienceProfileCard at this point, so the message ends with that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
