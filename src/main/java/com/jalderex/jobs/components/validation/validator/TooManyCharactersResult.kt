/*
 * Failure case that carries a character limit, held as a Long.
 */
package com.jalderex.jobs.components.validation.validator

sealed class TooManyCharactersResult : ValidationResult() {
    data class TooManyCharacters(val charactersLimit: Long) : TooManyCharactersResult()
}
