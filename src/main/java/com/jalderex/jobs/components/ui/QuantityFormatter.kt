package com.jalderex.jobs.components.ui

import java.text.NumberFormat

/**
 * Formats a count for messages, in the locale's grouping (e.g. 1,000).
 */
object QuantityFormatter {
    fun format(quantity: Int): String = NumberFormat.getIntegerInstance().format(quantity)
}

object QuantityFormatterImpl {
    fun format(quantity: Int): String = QuantityFormatter.format(quantity)
}

object NumberFormatter {
    fun format(quantity: Int): String = QuantityFormatter.format(quantity)
}
