/*
 * Holds one subject row whose grade is typed as free text, sitting inside the shared
 * binding.dropDownLayout container. Subject input binding, validation and hint changes all go
 * through a DegreeFormFields helper. The grade text field gets regular styling when empty and
 * medium styling when filled. Only an over-length grade description produces an error message.
 */
package com.jalderex.jobs.feature.education.presentation.edit.ui

import android.view.View
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.EditEducationBinding
import com.jalderex.jobs.databinding.ItemEditEducationDegreeTextBinding
import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel
import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.utils.extensions.setTextIfChanged

data class SubjectGradeTextViewHolder(
    override val domainId: String,
    val layout: ItemEditEducationDegreeTextBinding,
    private val binding: EditEducationBinding,
) : EducationEditView {

    /**
     * Wraps the subject input layout and field, so every subject-side call below delegates to it.
     */
    private val degreeFields = DegreeFormFields(layout.educationDegreeLayout, layout.educationDegreeField)

    override val subjectViewId: Int = layout.educationDegreeLayout.id
    /**
     * Points at the free-text grade layout, unlike the dropdown holder, where it points at a grade
     * container.
     */
    override val gradeViewId: Int = layout.educationGradeOtherLayout.id

    /**
     * Both views live directly in the shared dropDownLayout parent, so removing the row means
     * detaching each one from it; no dropdown is registered for this holder.
     */
    override fun removeViews() {
        with(binding.dropDownLayout) {
            removeView(layout.educationDegreeLayout)
            removeView(layout.educationGradeOtherLayout)
        }
    }

    override fun clearFocus() {
        // Both inputs are editable text fields, so each is cleared.
        layout.educationDegreeField.clearFocus()
        layout.educationGradeOtherField.clearFocus()
    }

    override fun showValidation(
        validation: SubjectValidationResult,
        qualificationType: QualificationType?,
    ) {
        degreeFields.showValidationError(validation, qualificationType)
    }

    fun setGradeOtherVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden field takes no space in the layout.
        val visibility = if (visible) View.VISIBLE else View.GONE
        layout.educationGradeOtherLayout.visibility = visibility
    }

    fun bindSubject(subject: SubjectDomainModel) {
        degreeFields.bindSubject(subject)
    }

    fun setGradeOther(otherGrade: String?) {
        // Null and empty are treated the same: regular style and text cleared. Any other value
        // gets medium style. For example "" shows regular and empty, while "2:1" shows medium with
        // that text.
        when (otherGrade) {
            null, "" -> {
                layout.educationGradeOtherField.applyRegularStyle()
                layout.educationGradeOtherField.setTextIfChanged(null)
            }

            else -> {
                layout.educationGradeOtherField.applyMediumStyle()
                layout.educationGradeOtherField.setTextIfChanged(otherGrade)
            }
        }
    }

    fun showValidationError(validation: GradeDescriptionValidationResult) {
        binding.root.context.let { context ->
            layout.educationGradeOtherLayout.apply {
                // Only TooManyCharacters yields a message, formatted with its charactersLimit.
                // Every other result turns the error state off and sets a null error.
                error = when (validation) {
                    is GradeDescriptionValidationResult.TooManyCharacters -> {
                        context
                            .getString(
                                R.string.editEducationGradeOptionalTitleError,
                                validation.charactersLimit,
                            )
                    }

                    else -> {
                        isErrorEnabled = false
                        null
                    }
                }
            }
        }
    }

    fun setQualificationType(qualificationType: QualificationType) {
        // Changes only the subject hint; the grade field is unaffected.
        degreeFields.updateHintForQualification(qualificationType)
    }
}
