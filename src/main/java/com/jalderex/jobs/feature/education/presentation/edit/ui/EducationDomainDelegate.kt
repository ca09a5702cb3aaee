/*
 * Turns each Ready state into views. bindState drops rows whose subject is gone, creates rows for
 * new subjects, chains all rows again and then pushes subject, grade and visibility into each row.
 * Rows sit in a LinkedHashMap keyed by the subject's domainId, so vertical order is the order in
 * which subjects first got a row, not necessarily the current list order. Callbacks send the
 * domainId back out, and dropdown clicks are matched to a row by its grade view id.
 */
package com.jalderex.jobs.feature.education.presentation.edit.ui

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.doAfterTextChanged
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.EditEducationBinding
import com.jalderex.jobs.databinding.ItemEditEducationDegreeBinding
import com.jalderex.jobs.databinding.ItemEditEducationDegreeTextBinding
import com.jalderex.jobs.feature.education.domain.usecase.validation.GradeDescriptionValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel
import com.jalderex.jobs.feature.profile.QualificationType

/**
 * Keeps one row of views per subject of the education being edited: the subject (or degree) field with a grade
 * dropdown, or with a free-text grade for OTHER. Rows are inflated into the form's dropdown layout, take ids of their
 * own and are chained one below the other. A change of qualification type rebuilds them.
 */
class EducationDomainDelegate(
    private val binding: EditEducationBinding,
    private val onRemoveClicked: (String) -> Unit,
    private val onTextChanged: (String, String) -> Unit,
    private val onGradeClicked: (String) -> Unit,
    private val onItemSelected: (String, UiText) -> Unit,
    private val onGradeOtherTextChanged: (String, String) -> Unit,
) {
    /**
     * Insertion order decides vertical order in chainRows.
     */
    private val rows = LinkedHashMap<String, EducationEditView>()
    /**
     * The type the current rows were built for. A different type forces a full rebuild, because
     * OTHER rows and dropdown rows use different layouts.
     */
    private var qualificationType: QualificationType? = null

    /**
     * Removes every row but keeps qualificationType, so the next bindState with the same type
     * builds fresh rows without a reset.
     */
    fun showLoading() = removeRows()

    fun bindState(state: EditEducationViewModel.UiState.Ready) {
        val type = state.education.qualificationType
        // For example, switching from OTHER to a degree type clears every free-text row before any
        // dropdown rows are built.
        if (type != qualificationType) {
            removeRows()
            qualificationType = type
        }
        // With no type, or with UNKNOWN, no rows are shown whatever subjects the education holds,
        // and the next line removes any rows left over.
        val subjects = if (type == null || type == QualificationType.UNKNOWN) emptyList() else state.education.subjects
        // Rows whose domainId is no longer among the subjects are taken out of the map, and their
        // views are taken out of the layout.
        rows.keys.filter { id -> subjects.none { it.domainId == id } }.forEach { id -> rows.remove(id)?.removeViews() }
        // type!! can't fail here: a null type made subjects empty, so this lambda never runs.
        subjects.forEach { subject -> rows.getOrPut(subject.domainId) { createRow(subject.domainId, type!!) } }
        // Chaining runs on every bind after rows are added and removed, so removed rows leave no
        // gap.
        chainRows()
        subjects.forEach { subject ->
            when (val row = rows.getValue(subject.domainId)) {
                is SubjectGradeViewHolder -> {
                    row.bindSubject(subject)
                    row.showGrade(subject)
                    // Grade and remove-button visibility come from the state and are the same for
                    // every dropdown row.
                    row.updateLayout(state.isGradeVisible, state.isRemoveSubjectVisible)
                }
                is SubjectGradeTextViewHolder -> {
                    row.bindSubject(subject)
                    // Every text row shows the education's single qualificationDescription as its
                    // grade.
                    row.setGradeOther(state.education.qualificationDescription)
                    row.setGradeOtherVisible(state.isGradeVisible)
                }
            }
        }
    }

    /**
     * Finds the row whose grade view id matches the container; a container id that belongs to no
     * row is ignored.
     */
    fun onDropdownItemClick(containerId: Int, item: UiText) {
        rows.values.firstOrNull { it.gradeViewId == containerId }?.let { onItemSelected(it.domainId, item) }
    }

    /**
     * Results for a domainId that has no row are skipped.
     */
    fun showSubjectValidation(validation: Map<String, SubjectValidationResult>, type: QualificationType?) =
        validation.forEach { (domainId, result) -> rows[domainId]?.showValidation(result, type) }

    /**
     * Only text rows receive the grade description result; dropdown rows are left alone.
     */
    fun showGradeDescriptionValidation(validation: GradeDescriptionValidationResult) =
        rows.values.filterIsInstance<SubjectGradeTextViewHolder>().forEach { it.showValidationError(validation) }

    fun clearFocus() = rows.values.forEach { it.clearFocus() }

    fun showDropdown(domainId: String) {
        // Passes that row's grade view id to the layout's showOnlyDropdown; an unknown domainId
        // does nothing.
        rows[domainId]?.let { binding.dropDownLayout.showOnlyDropdown(it.gradeViewId) }
    }

    private fun createRow(domainId: String, type: QualificationType): EducationEditView {
        val inflater = LayoutInflater.from(binding.root.context)
        return if (type == QualificationType.OTHER) {
            val layout = ItemEditEducationDegreeTextBinding.inflate(inflater, binding.dropDownLayout)
            ownIds(layout.educationDegreeLayout, layout.educationDegreeField, layout.educationGradeOtherLayout, layout.educationGradeOtherField)
            // Listeners capture domainId, so each edit reports which subject changed; they are
            // attached once, when the row is created.
            layout.educationDegreeField.doAfterTextChanged { onTextChanged(domainId, it.toString()) }
            layout.educationGradeOtherField.doAfterTextChanged { onGradeOtherTextChanged(domainId, it.toString()) }
            SubjectGradeTextViewHolder(domainId, layout, binding).apply { setQualificationType(type) }
        } else {
            val layout = ItemEditEducationDegreeBinding.inflate(inflater, binding.dropDownLayout)
            ownIds(
                layout.educationDegreeLayout, layout.educationDegreeField, layout.educationGradeContainer,
                layout.educationGradeField, layout.educationGradeDescription, layout.educationGradeIcon, layout.educationGradeRemove,
            )
            layout.educationDegreeField.doAfterTextChanged { onTextChanged(domainId, it.toString()) }
            // Clicks on the grade container and the remove button report only the domainId; the
            // dropdown itself opens later through showDropdown.
            layout.educationGradeContainer.setOnClickListener { onGradeClicked(domainId) }
            layout.educationGradeRemove.setOnClickListener { onRemoveClicked(domainId) }
            SubjectGradeViewHolder(domainId, layout, binding).apply { bindQualificationType(type) }
        }
    }

    /** The next row is found by the layout's ids, so the views of this one take new ids. */
    private fun ownIds(vararg views: View) = views.forEach { it.id = View.generateViewId() }

    private fun removeRows() {
        // Views are removed before the map is cleared, so no view is left in the layout without a
        // row that could remove it.
        rows.values.forEach { it.removeViews() }
        rows.clear()
    }

    /** Rows follow the dates, one below the other; "add subject" follows the last. */
    private fun chainRows() {
        ConstraintSet().apply {
            // Cloning copies the layout's current constraints, so views not handled here keep
            // their own.
            clone(binding.dropDownLayout)
            // The first row is placed below the date-to container.
            var above = binding.editEducationDateToContainer.id
            rows.values.forEach { row ->
                connect(row.subjectViewId, ConstraintSet.TOP, above, ConstraintSet.BOTTOM)
                connect(row.subjectViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // Only text rows also pin the subject view's end to the parent.
                if (row is SubjectGradeTextViewHolder) connect(row.subjectViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(row.gradeViewId, ConstraintSet.TOP, row.subjectViewId, ConstraintSet.BOTTOM)
                connect(row.gradeViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(row.gradeViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // The next row goes below this row's grade view. For example, with rows A and B:
                // A's subject is under the dates, A's grade is under A's subject, and B's subject
                // is under A's grade.
                above = row.gradeViewId
            }
            // With no rows, the add-subject view sits directly below the dates.
            connect(binding.editEducationAddSubject.id, ConstraintSet.TOP, above, ConstraintSet.BOTTOM)
        }.applyTo(binding.dropDownLayout)
    }
}
