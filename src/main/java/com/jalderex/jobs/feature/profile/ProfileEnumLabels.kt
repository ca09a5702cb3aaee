package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.ui.UiText

/*
 * The texts the profile's enums show in cards and dropdowns. Each constant has one UiText
 * instance, so a text picked from a dropdown maps back to its constant.
 */

private val employmentStatusTexts = EmploymentStatus.values().associateWith { UiText.fromResource(it.labelRes) }
private val noticePeriodTexts = NoticePeriod.values().associateWith { UiText.fromResource(it.labelRes) }
private val qualificationTypeTexts = QualificationType.values().associateWith { UiText.fromResource(it.labelRes) }
private val gradeTypeTexts = GradeType.values().associateWith { UiText.fromString(it.label) }

val EmploymentStatus.displayText: UiText get() = employmentStatusTexts.getValue(this)

fun EmploymentStatus.label(): UiText = displayText

fun EmploymentStatus.Companion.from(text: UiText): EmploymentStatus =
    EmploymentStatus.values().firstOrNull { it.displayText == text } ?: EmploymentStatus.UNKNOWN

val NoticePeriod.displayText: UiText get() = noticePeriodTexts.getValue(this)

fun NoticePeriod.label(): UiText = displayText

fun NoticePeriod.Companion.from(text: UiText): NoticePeriod =
    NoticePeriod.values().firstOrNull { it.displayText == text } ?: NoticePeriod.UNKNOWN

val QualificationType.displayText: UiText get() = qualificationTypeTexts.getValue(this)

fun QualificationType.toUiText(): UiText = displayText

fun QualificationType.Companion.mapToQualification(text: UiText): QualificationType =
    QualificationType.values().firstOrNull { it.displayText == text } ?: QualificationType.UNKNOWN

val GradeType.displayText: UiText get() = gradeTypeTexts.getValue(this)

/** The grade whose dropdown text was picked; UNKNOWN when none matches. */
fun GradeType.Companion.mapToGradeType(text: UiText): GradeType =
    GradeType.values().firstOrNull { it != GradeType.UNKNOWN && it != GradeType.OTHER && it.displayText == text }
        ?: GradeType.UNKNOWN
