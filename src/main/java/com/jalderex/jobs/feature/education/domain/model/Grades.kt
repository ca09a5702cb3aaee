/*
 * Each entry wraps one GradeType, and dropdownItem reads that GradeType's displayText on every
 * access, so the label shown is whatever displayText gives. Entries keep their declaration order,
 * which is the order entries and values() return.
 */
package com.jalderex.jobs.feature.education.domain.model

import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.profile.GradeType
import com.jalderex.jobs.feature.profile.displayText

/** The grades offered in the dropdown for each qualification type. */
enum class GcseGrade(val gradeType: GradeType) {
    /**
     * Nine GCSE entries from NINE down to ONE, each mapped to the GradeType with the same number.
     */
    NINE(GradeType.GCSE_9), EIGHT(GradeType.GCSE_8), SEVEN(GradeType.GCSE_7), SIX(GradeType.GCSE_6),
    FIVE(GradeType.GCSE_5), FOUR(GradeType.GCSE_4), THREE(GradeType.GCSE_3), TWO(GradeType.GCSE_2),
    ONE(GradeType.GCSE_1);

    val dropdownItem: UiText get() = gradeType.displayText
}

enum class ALevelGrade(val gradeType: GradeType) {
    A_STAR(GradeType.A_LEVEL_A_STAR), A(GradeType.A_LEVEL_A), B(GradeType.A_LEVEL_B),
    C(GradeType.A_LEVEL_C), D(GradeType.A_LEVEL_D), E(GradeType.A_LEVEL_E);

    val dropdownItem: UiText get() = gradeType.displayText
}

enum class UniversityDegreeGrade(val gradeType: GradeType) {
    FIRST(GradeType.UNIVERSITY_FIRST), UPPER_SECOND(GradeType.UNIVERSITY_UPPER_SECOND),
    LOWER_SECOND(GradeType.UNIVERSITY_LOWER_SECOND), THIRD(GradeType.UNIVERSITY_THIRD),
    PASS(GradeType.UNIVERSITY_PASS);

    val dropdownItem: UiText get() = gradeType.displayText
}

/**
 * PASS here maps to MASTERS_PASS and is a separate value from UniversityDegreeGrade.PASS and
 * PhdGrade.PASS.
 */
enum class MastersDegreeGrade(val gradeType: GradeType) {
    DISTINCTION(GradeType.MASTERS_DISTINCTION), MERIT(GradeType.MASTERS_MERIT), PASS(GradeType.MASTERS_PASS);

    val dropdownItem: UiText get() = gradeType.displayText
}

/**
 * PhD entries map to their own PHD_ grade types, so equal names in other enums never share a
 * GradeType.
 */
enum class PhdGrade(val gradeType: GradeType) {
    PASS(GradeType.PHD_PASS), MINOR_CORRECTIONS(GradeType.PHD_MINOR_CORRECTIONS),
    MAJOR_CORRECTIONS(GradeType.PHD_MAJOR_CORRECTIONS);

    val dropdownItem: UiText get() = gradeType.displayText
}
