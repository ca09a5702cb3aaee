/*
 * Failure that ForbiddenWordsValidator returns when the trimmed input equals an excluded word.
 */
package com.jalderex.jobs.components.validation.validator

sealed class ForbiddenWordResult : ValidationResult() {
    object ForbiddenWordFound : ForbiddenWordResult()
}
