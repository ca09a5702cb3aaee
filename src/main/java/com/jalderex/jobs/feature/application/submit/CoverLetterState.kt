/*
 * Models whether a cover letter is not required, is already present, or is ready to be added.
 */
package com.jalderex.jobs.feature.application.submit

sealed interface CoverLetterState {

    data object NotRequired : CoverLetterState

    sealed class CoverLetterRequirementState : CoverLetterState {
        /**
         * Both subtypes carry this flag, so a letter can be present or addable whether or not it
         * is mandatory.
         */
        abstract val isRequired: Boolean

        data class Present(override val isRequired: Boolean) :
            CoverLetterRequirementState()
        data class ReadyToAdd(override val isRequired: Boolean) :
            CoverLetterRequirementState()
    }
}
