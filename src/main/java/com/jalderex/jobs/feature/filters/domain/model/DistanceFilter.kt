/*
 * Radius options in miles; value returns miles and analyticsValue returns it as a string, so
 * TEN_MILES gives 10 and "10".
 */
package com.jalderex.jobs.feature.filters.domain.model

enum class DistanceFilter(val miles: Int) {
    ZERO_MILES(0),
    ONE_MILE(1),
    THREE_MILES(3),
    FIVE_MILES(5),
    TEN_MILES(10),
    FIFTEEN_MILES(15),
    TWENTY_MILES(20),
    THIRTY_MILES(30),
    FIFTY_MILES(50);

    val value: Int get() = miles

    fun analyticsValue(): String = miles.toString()
}
