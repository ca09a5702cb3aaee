package com.jalderex.jobs.feature.education.presentation.edit.ui

import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.profile.QualificationType

public interface EducationEditView {
    val domainId: String

    /**
     * The ids of the row's subject view and of its grade view, which the form chains by.
     */
    val subjectViewId: Int

    val gradeViewId: Int

    fun removeViews()

    fun clearFocus()

    /**
     * The validation result is shown together with the qualification type it applies to.
     */
    fun showValidation(validation: SubjectValidationResult, qualificationType: QualificationType?)
}
