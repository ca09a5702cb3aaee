package com.jalderex.jobs.feature.lookingfor.domain.model

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

data class LookingForDomainModel (
    val salaryType: SalaryPeriod,
    val minimumSalaryValue: Double,
    val preferredJobTitle: String = "",
    val preferredWorkLocations: List<PreferredWorkLocationDomainModel> = listOf(),
    val shouldAutoUpdate: Boolean = true,
) {
    /**
     * Needs a positive salary and a non-blank title, so 0.0 or "  " is incomplete. It is computed
     * once, which works because every field is a val.
     */
    val isComplete: Boolean = minimumSalaryValue > 0 && preferredJobTitle.isNotBlank()

    /** The desired minimum salary, under the name the salary prompts read. */
    val minimumSalary: Double get() = minimumSalaryValue

    // True for the default model and its variants that differ only by auto update or an hourly salary type
    val isDefault: Boolean
        get() =
            this == DEFAULT ||
                this == DEFAULT.copy(shouldAutoUpdate = true) ||
                this == DEFAULT.copy(salaryType = SalaryPeriod.Hourly)

    companion object {
        // Auto update is off here, while the constructor default is on, so isDefault accepts both.
        val DEFAULT =
            LookingForDomainModel(
                salaryType = SalaryPeriod.Annually,
                minimumSalaryValue = 0.0,
                shouldAutoUpdate = false,
            )
    }
}
