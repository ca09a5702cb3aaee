/*
 * Single-method callback that hands an ApplicationQuestionsResult to its implementer.
 */
package com.jalderex.jobs.feature.application.questions;

public interface ApplicationQuestionsListener {
    void onResult(ApplicationQuestionsResult applicationQuestionsResult);
}
