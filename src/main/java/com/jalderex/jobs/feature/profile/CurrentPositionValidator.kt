/*
 * Flags a current-position text as TooLong only when it is longer than the limit and
 * truncationEnabled is true.
 */
package com.jalderex.jobs.feature.profile

class CurrentPositionValidator(
    override val truncationEnabled: Boolean,
    currentPositionConfig: TimeoutProvider
) : ProfileTermLookup {

    /**
     * Fetched once, at construction.
     */
    private val maxLength = currentPositionConfig.currentPositionMaxLength()

    override fun validate(currentPosition: String) =
        if (currentPosition.length > maxLength && truncationEnabled) {
            CurrentPositionValidationResult.TooLong(maxLength)
        } else {
            CurrentPositionValidationResult.Valid
        }
}
