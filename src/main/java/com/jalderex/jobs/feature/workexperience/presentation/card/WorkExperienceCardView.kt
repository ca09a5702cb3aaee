/*
 * Renders the work experience card from the view model's UI states. It switches which of the
 * loading, empty and list groups is visible and fills the list with one inflated row per entry.
 * renderState picks the visible group and, for Ready, rebuilds the rows through populateItems,
 * which uses formatYearsRange for each row's year text. Each row's edit icon forwards its entry
 * through onItemClick. The listener reads that property only when clicked, so the handler may be
 * assigned after rendering.
 */
package com.jalderex.jobs.feature.workexperience.presentation.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.WorkExperienceCardBinding
import com.jalderex.jobs.databinding.WorkExperienceItemBinding
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel
import com.jalderex.jobs.utils.extensions.formatGmtYear

class WorkExperienceCardView(private val binding: WorkExperienceCardBinding) {

    /**
     * Defaults to a no-op, so edit clicks do nothing until a host assigns a handler.
     */
    var onItemClick: (WorkExperienceDomainModel) -> Unit = {}

    fun renderState(state: WorkExperienceCardViewModel.UiState) {
        when (state) {
            // Idle changes nothing, so the card keeps whatever the previous state drew.
            WorkExperienceCardViewModel.UiState.Idle -> Unit
            // LoggedOut shows only the loading view; the title, empty and list groups are all
            // hidden.
            WorkExperienceCardViewModel.UiState.LoggedOut -> updateVisibility(showLoading = true)

            WorkExperienceCardViewModel.UiState.Empty -> {
                updateVisibility(showEmpty = true)
                // The edit icon stops taking clicks while there is nothing to edit; Ready turns
                // clicks back on.
                binding.workExperienceCardIconEdit.isClickable = false
            }

            is WorkExperienceCardViewModel.UiState.Ready -> {
                updateVisibility(showGroup = true)
                populateItems(
                    binding.workExperienceCardContainer,
                    state.workExperience
                )
                binding.workExperienceCardIconEdit.isClickable = true
            }
        }
    }

    /**
     * Every flag defaults to false, so a call hides each group it does not name. The title follows
     * the inverse of showLoading: for Empty, the title and empty group show while loading and the
     * list are gone.
     */
    fun updateVisibility(
        showLoading: Boolean = false,
        showEmpty: Boolean = false,
        showGroup: Boolean = false
    ) {
        binding.workExperienceCardLoading.root.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.workExperienceCardGroupTitle.visibility = if (!showLoading) View.VISIBLE else View.GONE
        binding.workExperienceCardGroupEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.workExperienceCardGroup.visibility = if (showGroup) View.VISIBLE else View.GONE
    }

    fun populateItems(container: ViewGroup, items: List<WorkExperienceDomainModel>) {
        // Rows are rebuilt from scratch on each Ready state, so rows from an earlier list never
        // linger; an empty list leaves the container empty.
        container.removeAllViews()

        items.forEach { workExperience ->
            val itemBinding = WorkExperienceItemBinding.inflate(
                LayoutInflater.from(container.context)
            )

            // A missing title uses INVISIBLE and keeps its space, while a missing company or years
            // line uses GONE and collapses.
            if (workExperience.jobTitle.isNullOrEmpty())
                itemBinding.workExperienceItemTitle.visibility = View.INVISIBLE
            else {
                itemBinding.workExperienceItemTitle.visibility = View.VISIBLE
                itemBinding.workExperienceItemTitle.text = workExperience.jobTitle
            }

            if (workExperience.companyName.isNullOrEmpty())
                itemBinding.workExperienceItemCompany.visibility = View.GONE
            else {
                itemBinding.workExperienceItemCompany.visibility = View.VISIBLE
                itemBinding.workExperienceItemCompany.text = workExperience.companyName
            }

            // An empty result means there is no start date, so the years line is collapsed.
            formatYearsRange(workExperience, container.context).let{
                if (it.isEmpty()) {
                    itemBinding.workExperienceItemYears.visibility = View.GONE;
                } else {
                    itemBinding.workExperienceItemYears.visibility = View.VISIBLE
                    itemBinding.workExperienceItemYears.text = it
                }
            }

            itemBinding.workExperienceItemEditIcon.setOnClickListener {
                onItemClick(workExperience)
            }

            container.addView(itemBinding.root)
        }
    }


    /**
     * Start 2018 with end 2021 gives "2018 - 2021", and start 2018 with no end gives "2018 - "
     * plus the present string. A null start returns an empty string whatever the end date is.
     */
    fun formatYearsRange(
        workExperience: WorkExperienceDomainModel,
        context: Context
    ): String {
        var yearsTextString = ""
        // Without a start date no range is shown at all
        workExperience.startDate?.let { startDate ->
            yearsTextString += startDate.formatGmtYear()

            workExperience.endDate?.let { endDate ->
                yearsTextString += (" - " + endDate.formatGmtYear())
            } ?: kotlin.run {
                yearsTextString +=
                    (" - "
                            + context.resources.getString(R.string.workExperiencePresent))
            }
        }

        return yearsTextString
    }
}
