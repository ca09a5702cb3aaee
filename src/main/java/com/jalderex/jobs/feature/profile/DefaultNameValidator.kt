/*
 * Checks first and last names against length limits and a character pattern from
 * ProfileFieldRules, and returns a NameValidationResult. The change methods run a fixed sequence
 * of checks and return the first failure. The plain methods reuse them with the same string as
 * both new and old value, so their Unchanged outcome is reported as Valid.
 */
package com.jalderex.jobs.feature.profile

class DefaultNameValidator(private val nameValidationConfig: ProfileFieldRules) : ProfileRequestFactory {

    override fun validateLastName(updatedLastName: String): NameValidationResult = validateLastNameChange(updatedLastName, updatedLastName).run {
        if (this == NameValidationResult.Unchanged) NameValidationResult.Valid else this
    }

    /**
     * Same as validateLastName, but applies the first-name rules through validateFirstNameChange.
     */
    override fun validateFirstName(updatedFirstName: String): NameValidationResult =
        validateFirstNameChange(updatedFirstName, updatedFirstName).run {
            if (this == NameValidationResult.Unchanged) NameValidationResult.Valid else this
        }

    /**
     * Order decides which error wins: for "J0" the digit check fires before the length and pattern
     * checks, so ContainsDigits is returned even though the pattern might also reject it.
     */
    override fun validateLastNameChange(
        updatedLastName: String,
        oldLastName: String
    ): NameValidationResult = when {
        updatedLastName.isEmpty() -> NameValidationResult.Empty
        containsDigit(updatedLastName) -> NameValidationResult.ContainsDigits
        // TooLong carries the limit that was exceeded, which is the same maxLastNameLength value
        // isLastNameTooLong compares against.
        isLastNameTooLong(updatedLastName) -> NameValidationResult.TooLong(
            nameValidationConfig.maxLastNameLength
        )

        hasInvalidCharacters(updatedLastName) -> NameValidationResult.InvalidCharacters
        // Too short is checked after the pattern. With a minimum of 2, "A" returns TooShort(2)
        // only if the pattern accepts it; otherwise InvalidCharacters is returned first.
        isLastNameTooShort(updatedLastName) -> NameValidationResult.TooShort(
            nameValidationConfig.minLastNameLength
        )

        // Only a name that passes every rule reaches this check. The comparison is exact and
        // case-sensitive, so "smith" replacing "Smith" counts as Valid.
        oldLastName != updatedLastName -> NameValidationResult.Valid
        else -> NameValidationResult.Unchanged
    }

    override fun validateFirstNameChange(
        updatedFirstName: String,
        oldFirstName: String
    ): NameValidationResult = when {
        updatedFirstName.isEmpty() -> NameValidationResult.Empty
        containsDigit(updatedFirstName) -> NameValidationResult.ContainsDigits
        isFirstNameTooLong(updatedFirstName) -> NameValidationResult.TooLong(
            nameValidationConfig.maxFirstNameLength
        )

        hasInvalidCharacters(updatedFirstName) -> NameValidationResult.InvalidCharacters
        isFirstNameTooShort(updatedFirstName) -> NameValidationResult.TooShort(
            nameValidationConfig.minFirstNameLength
        )

        oldFirstName != updatedFirstName -> NameValidationResult.Valid
        else -> NameValidationResult.Unchanged
    }

    private fun containsDigit(firstName: String): Boolean =
        firstName.any { it.isDigit() }

    /**
     * matches() needs the pattern to cover the whole string, so one disallowed character anywhere
     * makes the name invalid.
     */
    private fun hasInvalidCharacters(firstName: String): Boolean =
        !nameValidationConfig.pattern.matcher(firstName).matches()

    private fun isFirstNameTooLong(firstName: String): Boolean =
        isLongerThan(firstName, nameValidationConfig.maxFirstNameLength)

    private fun isFirstNameTooShort(firstName: String): Boolean =
        isShorterThan(firstName, nameValidationConfig.minFirstNameLength)

    private fun isLastNameTooLong(lastName: String): Boolean =
        isLongerThan(lastName, nameValidationConfig.maxLastNameLength)

    private fun isLastNameTooShort(lastName: String): Boolean =
        isShorterThan(lastName, nameValidationConfig.minLastNameLength)

    /**
     * The comparisons are strict. With a maximum of 50, a 50-character name is allowed and a
     * 51-character one is too long. isShorterThan likewise lets a name whose length equals the
     * minimum pass.
     */
    private fun isLongerThan(
        value: String,
        maxLength: Long
    ): Boolean = value.length > maxLength

    private fun isShorterThan(value: String, minLength: Long): Boolean = value.length < minLength
}
