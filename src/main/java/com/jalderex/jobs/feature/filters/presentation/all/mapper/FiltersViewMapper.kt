/*
 * Turns the domain Filters into what the all-filters screen shows. toSalaryState picks the salary
 * choice list by salary type and formats both that list and the two chosen bounds through one
 * shared formatter. toClearButtonText picks the clear-button wording for each dialog type. Every
 * string comes from the injected ResourceProvider.
 */
package com.jalderex.jobs.feature.filters.presentation.all.mapper

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.domain.model.FilterOptions
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.utils.providers.ResourceProvider
import java.text.NumberFormat
import java.util.Locale

class FiltersViewMapper(
    private val resourceProvider: ResourceProvider
) : FiltersUiMapper {
    /**
     * Labels are mapped from the same list as the values, so salaryLabels[i] always names
     * salaryValues[i]. The selected flags check only for null, so a stored -1 counts as selected
     * even though its label matches the null label.
     */
    override fun toSalaryState(filters: Filters): AllFiltersViewModel.SalaryState {
        val salaryOptions = filters.salaryType.getSalaryOptions()
        return AllFiltersViewModel.SalaryState(
            isAnnual = filters.salaryType == SalaryType.ANNUALLY,
            salaryValues = salaryOptions,
            salaryLabels = salaryOptions.formatSalaries(),
            selectedFromSalary = filters.fromSalary.formatSalary(),
            selectedToSalary = filters.toSalary.formatSalary(),
            isFromSalarySelected = filters.fromSalary != null,
            isToSalarySelected = filters.toSalary != null,
        )
    }

    /**
     * Only ALL gets the clear-all wording, and every single-filter dialog shares the plain clear
     * text. The when has no else branch, so a new DialogFilterType value must be added here before
     * this compiles.
     */
    override fun toClearButtonText(dialogFilterType: DialogFilterType): String = when (dialogFilterType) {
        DialogFilterType.ALL -> resourceProvider.getString(R.string.clearAllButton)
        DialogFilterType.JOB_TYPE,
        DialogFilterType.SALARY,
        DialogFilterType.DISTANCE,
        DialogFilterType.SECTORS,
        DialogFilterType.DATE_POSTED -> resourceProvider.getString(R.string.clearButton)
    }

    /**
     * -1 and null both give the "any" label, and 100000 gets its own resource. Any other value is
     * grouped with UK separators, so 25000 becomes "25,000", and that text is passed as the
     * argument of the pound-sign format string.
     */
    private fun Int?.formatSalary(): String = when (this) {
        -1, null -> resourceProvider.getString(R.string.anyWithPoundSign)
        100000 -> resourceProvider.getString(R.string.salary100000)
        else -> {
            val formattedSalary = NumberFormat.getNumberInstance(Locale.UK).format(this)
            resourceProvider.getString(R.string.salaryPound, formattedSalary)
        }
    }

    private fun SalaryType.getSalaryOptions(): List<Int> = when (this) {
        SalaryType.ANNUALLY -> FilterOptions.salaryOptions
        SalaryType.HOURLY -> FilterOptions.hourlySalaryOptions
    }

    private fun List<Int>.formatSalaries(): List<String> = this.map {
        it.formatSalary()
    }
}
