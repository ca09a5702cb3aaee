package com.jalderex.jobs.feature.profile

/**
 * Every grade a subject can hold, across all qualification types, in wire and database form.
 * UNKNOWN stands for "no grade", OTHER for a grade of an "other" qualification.
 */
enum class GradeType(val label: String) {
    UNKNOWN(""),
    OTHER(""),

    GCSE_9("9"),
    GCSE_8("8"),
    GCSE_7("7"),
    GCSE_6("6"),
    GCSE_5("5"),
    GCSE_4("4"),
    GCSE_3("3"),
    GCSE_2("2"),
    GCSE_1("1"),

    A_LEVEL_A_STAR("A*"),
    A_LEVEL_A("A"),
    A_LEVEL_B("B"),
    A_LEVEL_C("C"),
    A_LEVEL_D("D"),
    A_LEVEL_E("E"),

    UNIVERSITY_FIRST("First"),
    UNIVERSITY_UPPER_SECOND("2:1"),
    UNIVERSITY_LOWER_SECOND("2:2"),
    UNIVERSITY_THIRD("Third"),
    UNIVERSITY_PASS("Pass"),

    MASTERS_DISTINCTION("Distinction"),
    MASTERS_MERIT("Merit"),
    MASTERS_PASS("Pass (Masters)"),

    PHD_PASS("Pass (PhD)"),
    PHD_MINOR_CORRECTIONS("Pass with minor corrections"),
    PHD_MAJOR_CORRECTIONS("Pass with major corrections");

    companion object
}
