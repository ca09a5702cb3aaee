/*
 * Failure from MinimumLengthValidator that carries the configured minimum the input fell short of.
 */
package com.jalderex.jobs.components.validation.validator

sealed class TooLittleCharactersResult : ValidationResult() {
    data class TooLittleCharacters(val charactersLimit: Long) : TooLittleCharactersResult()
}
