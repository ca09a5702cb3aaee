/*
 * Drives the single text input that holds the subject, degree or qualification name of an
 * education entry. It places the input in a ConstraintSet, fills it from a SubjectDomainModel,
 * shows validation errors and sets the hint. Error text and hint both depend on the
 * QualificationType, which falls into three groups: degrees (university, masters, PhD), school
 * subjects (GCSE, A level) and other. The caller owns the ConstraintSet and must apply it for
 * setEndConstraint to take effect.
 */
package com.jalderex.jobs.feature.education.presentation.edit.ui

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.utils.extensions.setTextIfChanged
import timber.log.Timber

class DegreeFormFields(
    private val degreeLayout: TextInputLayout,
    private val degreeView: TextInputEditText
) {

    /**
     * With a view id in above, the field's end is pinned to that view's start with no margin, so
     * the two sit side by side. With null, the field stretches to the parent's end and keeps a
     * paddingMedium margin.
     */
    fun setEndConstraint(above: Int?, constraintSet: ConstraintSet) {
        if (above != null) {
            constraintSet.connect(degreeLayout.id, END, above, START)
            constraintSet.setMargin(degreeLayout.id, END, 0)
        } else {
            val padding = degreeLayout.context.resources.getDimensionPixelSize(R.dimen.paddingMedium)
            constraintSet.connect(degreeLayout.id, END, PARENT_ID, END)
            constraintSet.setMargin(degreeLayout.id, END, padding)
        }
    }

    /**
     * A null or empty name clears the field and uses the regular text style. A present name is
     * shown in the medium style.
     */
    fun bindSubject(subject: SubjectDomainModel) {
        val name = subject.name

        if (name.isNullOrEmpty()) {
            degreeView.applyRegularStyle()
            degreeView.setTextIfChanged(null)
        } else {
            degreeView.applyMediumStyle()
            degreeView.setTextIfChanged(subject.name)
        }
    }

    /**
     * Blank and TooManyCharacters each pick a message that matches the qualification group. A null
     * or unlisted type falls back to the subject wording. Any other result counts as valid and
     * clears the error.
     */
    fun showValidationError(isError: SubjectValidationResult, qualificationType: QualificationType?) {
        val context = degreeView.context

        val errorText = when (isError) {
            SubjectValidationResult.Blank -> {
                when (qualificationType) {
                    QualificationType.UNIVERSITY_DEGREE,
                    QualificationType.MASTERS_DEGREE,
                    QualificationType.PHD -> context.getString(R.string.editEducationProvideDegree)

                    QualificationType.GCSE,
                    QualificationType.A_LEVEL  -> context.getString(R.string.editEducationProvideSubject)

                    QualificationType.OTHER -> context.getString(R.string.editEducationProvideQualification)

                    else -> context.getString(R.string.editEducationProvideSubject)
                }
            }

            is SubjectValidationResult.TooManyCharacters -> {
                // The limit from the result is formatted into the message. For example, a limit of
                // 100 on PHD gives the degree-limit text with 100 inserted.
                when (qualificationType) {
                    QualificationType.UNIVERSITY_DEGREE,
                    QualificationType.MASTERS_DEGREE,
                    QualificationType.PHD ->
                        context.getString(
                            R.string.editEducationDegreeLimit,
                            isError.charactersLimit
                        )

                    QualificationType.GCSE,
                    QualificationType.A_LEVEL  -> context.getString(
                        R.string.editEducationSubjectLimit,
                        isError.charactersLimit
                    )

                    QualificationType.OTHER -> context.getString(
                        R.string.editEducationQualificationLimit,
                        isError.charactersLimit
                    )

                    else -> context.getString(
                        R.string.editEducationSubjectLimit,
                        isError.charactersLimit
                    )
                }
            }

            else -> {
                // Error display is switched off here, and the null returned below clears the
                // message.
                degreeLayout.isErrorEnabled = false
                null
            }
        }

        // On TextInputLayout, a non-null error turns error display back on, so this line also
        // undoes the switch-off from an earlier valid result.
        degreeLayout.error = errorText
    }

    /**
     * Hints follow the same three groups as the errors. An unknown type is logged as an error
     * through Timber and falls back to the degree hint rather than failing. The errors fall back
     * to the subject wording instead.
     */
    fun updateHintForQualification(qualificationType: QualificationType) {
        val hintResourceId = when (qualificationType) {
            QualificationType.GCSE,
            QualificationType.A_LEVEL -> R.string.editEducationSubjectDescription

            QualificationType.OTHER -> R.string.editEducationQualificationDescription

            QualificationType.UNIVERSITY_DEGREE,
            QualificationType.MASTERS_DEGREE,
            QualificationType.PHD -> R.string.editEducationDegreeDescription

            else -> {
                Timber.e(
                    UnsupportedOperationException(
                        "Can't handle such qualificationType: $qualificationType"
                    )
                )
                R.string.editEducationDegreeDescription
            }
        }
        val hint = degreeLayout.context.getString(hintResourceId)
        degreeLayout.hint = hint
    }
}
