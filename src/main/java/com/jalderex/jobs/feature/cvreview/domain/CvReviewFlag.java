/*
 * A single boolean check telling callers whether CV review is enabled.
 */
package com.jalderex.jobs.feature.cvreview.domain;

public interface CvReviewFlag {
    boolean isReviewEnabled();
}
