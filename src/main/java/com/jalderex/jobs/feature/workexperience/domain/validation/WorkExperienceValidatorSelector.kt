/*
 * Returns the current-job validator when isCurrentJob is true, otherwise the work-experience one,
 * invoking the chosen provider function on every create call.
 */
package com.jalderex.jobs.feature.workexperience.domain.validation

class WorkExperienceValidatorSelector(
    private val workExperienceValidator: () -> FieldValidator,
    private val currentJobValidator: () -> FieldValidator,
) : ValidatorFactory {
    override fun create(isCurrentJob: Boolean): FieldValidator = if (isCurrentJob) {
        currentJobValidator()
    } else {
        workExperienceValidator()
    }
}
