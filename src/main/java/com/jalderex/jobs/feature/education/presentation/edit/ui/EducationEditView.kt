package com.jalderex.jobs.feature.education.presentation.edit.ui

import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.profile.QualificationType

public interface EducationEditView {
    val domainId: String

    /**
     * The year bounds come from the view, so any range check depends on what the UI reports.
     */
    val minYear: Int

    val maxYear: Int

    fun showError()

    fun close()

    /**
     * The validation result is shown together with the qualification type it applies to.
     */
    fun showValidation(validation: SubjectValidationResult, qualificationType: QualificationType?)
}
