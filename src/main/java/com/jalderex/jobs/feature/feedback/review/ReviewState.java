package com.jalderex.jobs.feature.feedback.review;

public interface ReviewState {
    /**
     * The rating is a plain int; this interface places no bound on its range.
     */
    int getRating();

    boolean isSubmitted();
}
