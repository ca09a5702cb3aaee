/*
 * Binds the error state view: an image, a title and a retry button under a FrameLayout root. bind
 * looks up the three children in order and throws a NullPointerException naming the first absent
 * id. ProfileGroupBinding also calls bind on an included view, so these ids must exist there too.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class JobLoadingErrorBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView jobLoadingErrorImage;
    public final TextView jobLoadingErrorTitle;
    public final AppCompatButton jobsLoadingErrorRetryButton;

    public JobLoadingErrorBinding(FrameLayout rootView, ImageView jobLoadingErrorImage, TextView jobLoadingErrorTitle,
            AppCompatButton jobsLoadingErrorRetryButton) {
        this.rootView = rootView;
        this.jobLoadingErrorImage = jobLoadingErrorImage;
        this.jobLoadingErrorTitle = jobLoadingErrorTitle;
        this.jobsLoadingErrorRetryButton = jobsLoadingErrorRetryButton;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static JobLoadingErrorBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int viewId = R.id.jobLoadingErrorImage;
        ImageView jobLoadingErrorImage = (ImageView) ViewBindings.findChildViewById(view, R.id.jobLoadingErrorImage);
        if (jobLoadingErrorImage != null) {
            viewId = R.id.jobLoadingErrorTitle;
            TextView jobLoadingErrorTitle = (TextView) ViewBindings.findChildViewById(view, R.id.jobLoadingErrorTitle);
            if (jobLoadingErrorTitle != null) {
                viewId = R.id.jobsLoadingErrorRetryButton;
                AppCompatButton jobsLoadingErrorRetryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.jobsLoadingErrorRetryButton);
                if (jobsLoadingErrorRetryButton != null) {
                    // The root is cast to FrameLayout only once all three children are found; a
                    // root of another class fails here with ClassCastException.
                    return new JobLoadingErrorBinding((FrameLayout) view, jobLoadingErrorImage, jobLoadingErrorTitle, jobsLoadingErrorRetryButton);
                }
            }
        }
        // When bind is called from ProfileGroupBinding.bind, this message names the missing inner
        // id, not the errorMessage id of the enclosing layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
