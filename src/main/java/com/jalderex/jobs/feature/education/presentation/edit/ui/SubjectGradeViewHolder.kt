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

    private var degreeInputHeight: Int = 0
    private var gradeContainerHeight: Int = 0
    private var removeButtonHeight: Int = 0
    private val degreeFields = DegreeFormFields(layout.itemEditEducationDegreeInputLayout, layout.itemEditEducationDegree)

    override val minYear: Int = layout.itemEditEducationDegreeInputLayout.id
    override val maxYear: Int = layout.itemEditEducationGradeContainer.id

    override fun showError() {
        with(binding.dropDownLayout) {
            removeView(layout.itemEditEducationDegreeInputLayout)
            removeView(layout.itemEditEducationGradeContainer)
            removeView(layout.itemEditEducationGradeRemove)
            removeDropdown(layout.itemEditEducationGradeContainer.id)
        }
    }

    override fun close() {
        layout.itemEditEducationDegree.clearFocus()
    }

    override fun showValidation(
        validation: SubjectValidationResult,
        qualificationType: QualificationType?,
    ) {
        degreeFields.showValidationError(validation, qualificationType)
    }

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

    fun updateLayout(hasGrade: Boolean, isRemoveVisible: Boolean) {
        val (
            updatedGradeContainerTopConstraint,
            updatedRemoveTopMargin,
        ) =
            if (hasGrade) {
                layout.itemEditEducationGradeContainer.id to gradeContainerHeight
            } else {
                layout.itemEditEducationDegreeInputLayout.id to degreeInputHeight
            }

        ConstraintSet().apply {
            clone(binding.dropDownLayout)
            constrainGradeContainer(
                updatedGradeContainerTopConstraint,
                updatedRemoveTopMargin,
                this,
            )
            constrainGradeRemove(
                if (hasGrade) null else layout.itemEditEducationGradeRemove.id,
                this,
            )
            with(layout.itemEditEducationGradeContainer.id) {
                setVisibility(this, if (hasGrade) View.VISIBLE else View.GONE)
            }
            with(layout.itemEditEducationGradeRemove.id) {
                setVisibility(this, if (isRemoveVisible) View.VISIBLE else View.GONE)
            }
            applyTo(binding.dropDownLayout)
        }
    }

    fun constrainGradeRemove(
        updatedRightConstraint: Int?,
        constraintSet: ConstraintSet,
    ) = degreeFields.setEndConstraint(updatedRightConstraint, constraintSet)

    private fun constrainGradeContainer(
        upstreamId: Int,
        upstreamHeight: Int,
        constraintSet: ConstraintSet,
    ) {
        with(constraintSet) {
            connect(layout.itemEditEducationGradeRemove.id, ConstraintSet.START, upstreamId, ConstraintSet.END)
            connect(layout.itemEditEducationGradeRemove.id, ConstraintSet.TOP, upstreamId, ConstraintSet.TOP)
            // Centres the remove button vertically against the upstream view
            val margin = (upstreamHeight - removeButtonHeight) / 2.0f
            setMargin(layout.itemEditEducationGradeRemove.id, ConstraintSet.TOP, margin.roundToInt())
        }
    }

    fun bindSubject(
        subject: SubjectDomainModel,
    ) {
        degreeFields.bindSubject(subject)
    }

    fun showGrade(subjectDomainModel: SubjectDomainModel) {
        when (val subjectGradeType = subjectDomainModel.grade?.type) {
            null, GradeType.UNKNOWN -> {
                layout.itemEditEducationGrade.text = binding.root.context
                    .getString(R.string.editEducationGradeTitle)
                layout.itemEditEducationGrade.applyRegularStyle()
                layout.itemEditEducationGradeDescription.visibility = View.GONE
            }

            else -> {
                layout.itemEditEducationGrade.text =
                    subjectGradeType.displayText.asString(binding.root.context)
                layout.itemEditEducationGrade.applyMediumStyle()
                layout.itemEditEducationGradeDescription.visibility = View.VISIBLE
            }
        }
    }

    fun bindQualificationType(qualificationType: QualificationType) {
        applyQualificationType(qualificationType)
        setGradeOptions(layout.itemEditEducationGradeContainer.id, qualificationType)
        with(layout) {
            itemEditEducationDegreeInputLayout.measureAndLayout()
            itemEditEducationGradeContainer.measureAndLayout()
            itemEditEducationGradeRemove.measureAndLayout()
            degreeInputHeight = itemEditEducationDegreeInputLayout.height
            gradeContainerHeight = itemEditEducationGradeContainer.height
            removeButtonHeight = itemEditEducationGradeRemove.height
        }
    }

    fun applyQualificationType(qualificationType: QualificationType) {
        degreeFields.updateHintForQualification(qualificationType)
    }
}
