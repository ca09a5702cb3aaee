package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText

/**
 * Wire, database and UI form of the notice period. UNKNOWN stands for "not answered".
 */
enum class NoticePeriod(val displayText: UiText) {
    UNKNOWN(UiText.fromResource(R.string.noticePeriodUnknown)),
    NO_NOTICE(UiText.fromResource(R.string.noticePeriodNoNotice)),
    ONE_WEEK(UiText.fromResource(R.string.noticePeriodOneWeek)),
    TWO_WEEKS(UiText.fromResource(R.string.noticePeriodTwoWeeks)),
    THREE_WEEKS(UiText.fromResource(R.string.noticePeriodThreeWeeks)),
    ONE_MONTH(UiText.fromResource(R.string.noticePeriodOneMonth)),
    TWO_MONTH(UiText.fromResource(R.string.noticePeriodTwoMonths)),
    THREE_MONTH(UiText.fromResource(R.string.noticePeriodThreeMonths)),
    SIX_MONTH(UiText.fromResource(R.string.noticePeriodSixMonths));

    fun label(): UiText = displayText

    companion object {
        fun from(text: UiText): NoticePeriod = values().firstOrNull { it.displayText == text } ?: UNKNOWN
    }
}
