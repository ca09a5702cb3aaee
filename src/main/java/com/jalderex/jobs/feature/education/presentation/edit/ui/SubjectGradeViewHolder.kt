/*
 * Holds one subject row whose grade is picked from a dropdown, with a remove button, inside the
 * shared ConstraintLayout binding.dropDownLayout. bindQualificationType sets the hint and
 * registers a dropdown anchored on the grade container, filled with that qualification's grade
 * options. It then measures the three views and caches their heights. updateLayout later uses
 * those cached heights to rebuild constraints with a ConstraintSet. So bindQualificationType must
 * run first, or every height is still 0 and the computed centring margin is 0.
 */
package com.jalderex.jobs.feature.education.presentation.edit.ui

import com.jalderex.jobs.feature.profile.displayText
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.EditEducationBinding
import com.jalderex.jobs.databinding.ItemEditEducationDegreeBinding
import com.jalderex.jobs.feature.education.domain.model.ALevelGrade
import com.jalderex.jobs.feature.education.domain.model.GcseGrade
import com.jalderex.jobs.feature.education.domain.model.MastersDegreeGrade
import com.jalderex.jobs.feature.education.domain.model.PhdGrade
import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel
import com.jalderex.jobs.feature.education.domain.model.UniversityDegreeGrade
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.profile.GradeType
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.utils.extensions.measureAndLayout
import kotlin.math.roundToInt

data class SubjectGradeViewHolder(
    override val domainId: String,
    val layout: ItemEditEducationDegreeBinding,
    private val binding: EditEducationBinding,
) : EducationEditView {

    /**
     * These three heights are cached by bindQualificationType and read only by updateLayout.
     */
    private var degreeInputHeight: Int = 0
    private var gradeContainerHeight: Int = 0
    private var removeButtonHeight: Int = 0
    private val degreeFields = DegreeFormFields(layout.educationDegreeLayout, layout.educationDegreeField)

    override val subjectViewId: Int = layout.educationDegreeLayout.id
    override val gradeViewId: Int = layout.educationGradeContainer.id

    override fun removeViews() {
        with(binding.dropDownLayout) {
            removeView(layout.educationDegreeLayout)
            removeView(layout.educationGradeContainer)
            removeView(layout.educationGradeRemove)
            // Also unregisters the dropdown keyed by the grade container id, which setGradeOptions
            // registered via addDropdownForAnchorId.
            removeDropdown(layout.educationGradeContainer.id)
        }
    }

    override fun clearFocus() {
        // Only the degree field is cleared; the grade is shown through a dropdown container rather
        // than an editable field.
        layout.educationDegreeField.clearFocus()
    }

    override fun showValidation(
        validation: SubjectValidationResult,
        qualificationType: QualificationType?,
    ) {
        degreeFields.showValidationError(validation, qualificationType)
    }

    /**
     * Registers the anchor before setting items for it. Options come from the matching grade
     * enum's values() mapped to dropdownItem, in declaration order. Any other qualification type
     * gets an empty list.
     */
    private fun setGradeOptions(anchorId: Int, qualificationType: QualificationType) {
        binding.dropDownLayout.addDropdownForAnchorId(anchorId)
        val options = when (qualificationType) {
            QualificationType.UNIVERSITY_DEGREE -> UniversityDegreeGrade.values().map { it.dropdownItem }
            QualificationType.MASTERS_DEGREE -> MastersDegreeGrade.values().map { it.dropdownItem }
            QualificationType.PHD -> PhdGrade.values().map { it.dropdownItem }
            QualificationType.A_LEVEL -> ALevelGrade.values().map { it.dropdownItem }
            QualificationType.GCSE -> GcseGrade.values().map { it.dropdownItem }
            else -> emptyList()
        }
        binding.dropDownLayout.setDropdownItems(anchorId, options)
    }

    /**
     * hasGrade picks the view the remove button sits beside. With a grade, that is the grade
     * container and its cached height; without one, it is the degree input and its height. The
     * constraint set is cloned from the current layout, edited and applied back.
     */
    fun updateLayout(hasGrade: Boolean, isRemoveVisible: Boolean) {
        val (
            updatedGradeContainerTopConstraint,
            updatedRemoveTopMargin,
        ) =
            if (hasGrade) {
                layout.educationGradeContainer.id to gradeContainerHeight
            } else {
                layout.educationDegreeLayout.id to degreeInputHeight
            }

        ConstraintSet().apply {
            clone(binding.dropDownLayout)
            constrainGradeContainer(
                updatedGradeContainerTopConstraint,
                updatedRemoveTopMargin,
                this,
            )
            // With a grade shown, null is passed as the degree fields' end constraint. Otherwise
            // the remove button id is passed, since it then sits directly beside the degree input.
            constrainGradeRemove(
                if (hasGrade) null else layout.educationGradeRemove.id,
                this,
            )
            // Inside with, this is the view id passed to setVisibility.
            with(layout.educationGradeContainer.id) {
                setVisibility(this, if (hasGrade) View.VISIBLE else View.GONE)
            }
            with(layout.educationGradeRemove.id) {
                setVisibility(this, if (isRemoveVisible) View.VISIBLE else View.GONE)
            }
            applyTo(binding.dropDownLayout)
        }
    }

    fun constrainGradeRemove(
        updatedRightConstraint: Int?,
        constraintSet: ConstraintSet,
    ) = degreeFields.setEndConstraint(updatedRightConstraint, constraintSet)

    /**
     * Places the remove button to the end of the upstream view, with its top aligned to the
     * upstream view's top.
     */
    private fun constrainGradeContainer(
        upstreamId: Int,
        upstreamHeight: Int,
        constraintSet: ConstraintSet,
    ) {
        with(constraintSet) {
            connect(layout.educationGradeRemove.id, ConstraintSet.START, upstreamId, ConstraintSet.END)
            connect(layout.educationGradeRemove.id, ConstraintSet.TOP, upstreamId, ConstraintSet.TOP)
            // Centres the remove button vertically against the upstream view
            val margin = (upstreamHeight - removeButtonHeight) / 2.0f
            setMargin(layout.educationGradeRemove.id, ConstraintSet.TOP, margin.roundToInt())
        }
    }

    fun bindSubject(
        subject: SubjectDomainModel,
    ) {
        degreeFields.bindSubject(subject)
    }

    fun showGrade(subjectDomainModel: SubjectDomainModel) {
        // A missing grade or an UNKNOWN type shows the placeholder title in regular style and
        // hides the description. Any other type shows its displayText in medium style and reveals
        // the description.
        when (val subjectGradeType = subjectDomainModel.grade?.type) {
            null, GradeType.UNKNOWN -> {
                layout.educationGradeField.text = binding.root.context
                    .getString(R.string.editEducationGradeTitle)
                layout.educationGradeField.applyRegularStyle()
                layout.educationGradeDescription.visibility = View.GONE
            }

            else -> {
                layout.educationGradeField.text =
                    subjectGradeType.displayText.asString(binding.root.context)
                layout.educationGradeField.applyMediumStyle()
                layout.educationGradeDescription.visibility = View.VISIBLE
            }
        }
    }

    fun bindQualificationType(qualificationType: QualificationType) {
        applyQualificationType(qualificationType)
        setGradeOptions(layout.educationGradeContainer.id, qualificationType)
        with(layout) {
            // Each view is measured and laid out before its height is read, so the cached values
            // are the current sizes rather than those from an earlier pass.
            educationDegreeLayout.measureAndLayout()
            educationGradeContainer.measureAndLayout()
            educationGradeRemove.measureAndLayout()
            degreeInputHeight = educationDegreeLayout.height
            gradeContainerHeight = educationGradeContainer.height
            removeButtonHeight = educationGradeRemove.height
        }
    }

    /**
     * Updates only the hint. Unlike bindQualificationType, it neither rebuilds the dropdown
     * options nor re-measures the views.
     */
    fun applyQualificationType(qualificationType: QualificationType) {
        degreeFields.updateHintForQualification(qualificationType)
    }
}
