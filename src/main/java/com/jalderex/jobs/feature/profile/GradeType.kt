package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.ui.UiText

/**
 * Every grade a subject can hold, across all qualification types, in wire and database form.
 * UNKNOWN stands for "no grade", OTHER for a grade of an "other" qualification.
 */
enum class GradeType(val displayText: UiText) {
    UNKNOWN(UiText.fromString("")),
    OTHER(UiText.fromString("")),

    GCSE_9(UiText.fromString("9")),
    GCSE_8(UiText.fromString("8")),
    GCSE_7(UiText.fromString("7")),
    GCSE_6(UiText.fromString("6")),
    GCSE_5(UiText.fromString("5")),
    GCSE_4(UiText.fromString("4")),
    GCSE_3(UiText.fromString("3")),
    GCSE_2(UiText.fromString("2")),
    GCSE_1(UiText.fromString("1")),

    A_LEVEL_A_STAR(UiText.fromString("A*")),
    A_LEVEL_A(UiText.fromString("A")),
    A_LEVEL_B(UiText.fromString("B")),
    A_LEVEL_C(UiText.fromString("C")),
    A_LEVEL_D(UiText.fromString("D")),
    A_LEVEL_E(UiText.fromString("E")),

    UNIVERSITY_FIRST(UiText.fromString("First")),
    UNIVERSITY_UPPER_SECOND(UiText.fromString("2:1")),
    UNIVERSITY_LOWER_SECOND(UiText.fromString("2:2")),
    UNIVERSITY_THIRD(UiText.fromString("Third")),
    UNIVERSITY_PASS(UiText.fromString("Pass")),

    MASTERS_DISTINCTION(UiText.fromString("Distinction")),
    MASTERS_MERIT(UiText.fromString("Merit")),
    MASTERS_PASS(UiText.fromString("Pass (Masters)")),

    PHD_PASS(UiText.fromString("Pass (PhD)")),
    PHD_MINOR_CORRECTIONS(UiText.fromString("Pass with minor corrections")),
    PHD_MAJOR_CORRECTIONS(UiText.fromString("Pass with major corrections"));

    companion object {
        /** The grade whose dropdown text was picked; UNKNOWN when none matches. */
        fun mapToGradeType(text: UiText): GradeType =
            values().firstOrNull { it != UNKNOWN && it != OTHER && it.displayText == text } ?: UNKNOWN
    }
}
