package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import androidx.annotation.StringRes

/**
 * Wire, database and UI form of the notice period. UNKNOWN stands for "not answered".
 */
enum class NoticePeriod(@StringRes val labelRes: Int) {
    UNKNOWN(R.string.noticePeriodUnknown),
    NO_NOTICE(R.string.noticePeriodNoNotice),
    ONE_WEEK(R.string.noticePeriodOneWeek),
    TWO_WEEKS(R.string.noticePeriodTwoWeeks),
    THREE_WEEKS(R.string.noticePeriodThreeWeeks),
    ONE_MONTH(R.string.noticePeriodOneMonth),
    TWO_MONTH(R.string.noticePeriodTwoMonths),
    THREE_MONTH(R.string.noticePeriodThreeMonths),
    SIX_MONTH(R.string.noticePeriodSixMonths);

    companion object
}
