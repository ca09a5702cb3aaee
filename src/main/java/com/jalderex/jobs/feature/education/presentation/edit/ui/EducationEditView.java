package com.jalderex.jobs.feature.education.presentation.edit.ui;

import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult;
import com.jalderex.jobs.feature.profile.QualificationType;

public interface EducationEditView {
    String getTitle();

    /**
     * The year bounds come from the view, so any range check depends on what the UI reports.
     */
    int getMinYear();

    int getMaxYear();

    void showError();

    void close();

    /**
     * The validation result is shown together with the qualification type it applies to.
     */
    void showValidation(SubjectValidationResult result, QualificationType qualificationType);
}
