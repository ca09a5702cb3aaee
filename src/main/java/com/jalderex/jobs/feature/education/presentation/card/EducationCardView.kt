/*
 * Renders the education card from a view model state by toggling the loading, title, empty and
 * list sections. For a ready state it rebuilds one inflated row per education entry. Each row
 * hides any line whose text comes out empty. Each row's edit icon passes its entry to the current
 * onItemClick callback.
 */
package com.jalderex.jobs.feature.education.presentation.card

import com.jalderex.jobs.feature.profile.displayText
import com.jalderex.jobs.feature.profile.toUiText
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalderex.jobs.databinding.EducationCardBinding
import com.jalderex.jobs.databinding.EducationItemBinding
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel
import com.jalderex.jobs.feature.education.presentation.card.EducationCardViewModel.UiState
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.utils.extensions.formatGmtYear

internal class EducationCardView(private val binding: EducationCardBinding) {
    /**
     * Each row's listener reads this at tap time, so a callback assigned after rendering still
     * reaches existing rows.
     */
    var onItemClick: (EducationDomainModel) -> Unit = DefaultItemClickHandler

    /**
     * Every call sets all four views; a flag left false hides its view, except showCard, whose
     * false value shows the title group.
     */
    private fun updateSectionVisibility(
        showCard: Boolean = false,
        showEmptyGroup: Boolean = false,
        showCardGroup: Boolean = false,
    ) {
        binding.loading.root.visibility = if (showCard) View.VISIBLE else View.GONE
        binding.titleGroup.visibility = if (!showCard) View.VISIBLE else View.GONE
        binding.emptyGroup.visibility = if (showEmptyGroup) View.VISIBLE else View.GONE
        binding.cardGroup.visibility = if (showCardGroup) View.VISIBLE else View.GONE
    }

    internal fun showState(state: UiState) {
        when (state) {
            is UiState.Ready -> {
                updateSectionVisibility(showCardGroup = true)
                renderItems(binding.cardContainer, state.educationList)

                // The edit icon becomes clickable only here; Empty turns it off and Loading leaves
                // it unchanged.
                binding.iconEdit.isClickable = true
            }
            // Error changes no visibility or clickability, so whatever the previous state showed
            // stays on screen.
            UiState.Error -> Unit
            UiState.Loading ->
                updateSectionVisibility(
                    showCard = true,
                )
            UiState.Empty -> {
                updateSectionVisibility(showEmptyGroup = true)

                binding.iconEdit.isClickable = false
            }
        }
    }

    private fun renderItems(container: ViewGroup, educationList: List<EducationDomainModel>) {
        // Clearing first keeps repeated Ready states from appending duplicate rows.
        container.removeAllViews()

        educationList.forEach { educationItem ->
            val item = EducationItemBinding.inflate(LayoutInflater.from(container.context))

            if (!educationItem.institutionName.isNullOrEmpty()) {
                item.educationItemTitle.visibility = View.VISIBLE
                item.educationItemTitle.text = educationItem.institutionName
            } else {
                // INVISIBLE keeps the title's space, unlike the other lines, which collapse with
                // GONE.
                item.educationItemTitle.visibility = View.INVISIBLE
            }

            val subjects = subjectsText(educationItem, container.context)
            if (subjects.isEmpty()) {
                item.educationItemSubjects.visibility = View.GONE
            } else {
                item.educationItemSubjects.visibility = View.VISIBLE
                item.educationItemSubjects.text = subjects
            }

            val qualification =
                educationItem.qualificationType?.toUiText()?.asString(container.context)
            // A null qualification type or an empty resolved string both hide this line.
            if (qualification.isNullOrEmpty()) {
                item.educationItemType.visibility = View.GONE
            } else {
                item.educationItemType.visibility = View.VISIBLE
                item.educationItemType.text = qualification
            }

            val years = yearsText(educationItem)
            if (years.isEmpty()) {
                item.educationItemYears.visibility = View.GONE
            } else {
                item.educationItemYears.visibility = View.VISIBLE
                item.educationItemYears.text = years
            }

            item.educationItemEditIcon.setOnClickListener {
                onItemClick(educationItem)
            }
            container.addView(item.root)
        }
    }

    private fun subjectsText(
        educationItem: EducationDomainModel,
        context: Context,
    ): String {
        // Builds one line per subject: the name, then either the qualification description (for
        // OTHER) or the resolved grade in parentheses. For example, N1 graded G and N2 ungraded
        // give "N1 (G)\nN2".
        var text = ""
        educationItem.subjects.forEach { subject ->
            if (text.isNotEmpty()) {
                text += "\n"
            }

            if (subject.name.isNullOrEmpty().not()) {
                text += "${subject.name}"
            }

            // Qualifications of type OTHER show their free-text description instead of a grade.
            if (educationItem.qualificationType == QualificationType.OTHER) {
                // For OTHER the same description is appended to every subject line, and grades are
                // ignored.
                if (educationItem.qualificationDescription != null) {
                    text += " (${educationItem.qualificationDescription})"
                }
            } else {
                subject.grade?.type?.displayText?.asString(context)?.let { grade ->
                    text += " ($grade)"
                }
            }
        }
        return text
    }

    private fun yearsText(educationItem: EducationDomainModel): String {
        // Start S with finish F gives "S - F", and start alone gives "S". A finish without a start
        // gives an empty string, which hides the years line.
        var text = ""

        educationItem.startedOnYear?.let {
            text += it.formatGmtYear()
            if (educationItem.finishedOnYear != null) {
                text += " - ${
                    educationItem.finishedOnYear.formatGmtYear()
                }"
            }
        }

        return text
    }
}
