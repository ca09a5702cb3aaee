/*
 * Declares no members, so it works only as a shared type.
 */
package com.jalderex.jobs.feature.feedback.review;

public interface ReviewAnswer {
}
