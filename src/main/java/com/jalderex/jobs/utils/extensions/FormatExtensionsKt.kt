/*
 * Small formatting helpers for numbers, screen sizes and view visibility, using the device's
 * default locale and system display metrics.
 */
package com.jalderex.jobs.utils.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import java.text.NumberFormat

fun formatDecimal(d: Double): String {
    // Default locale grouping and at most three fraction digits, e.g. 1234.56789 becomes
    // "1,234.568" in a US locale.
    val numberInstance = NumberFormat.getNumberInstance()
    return numberInstance.format(d)
}

fun formatInteger(i: Int): String {
    return NumberFormat.getIntegerInstance().format(i)
}

/**
 * The result is truncated, not rounded, e.g. 10 dp at density 2.625 gives 26.25 and returns 26.
 */
fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun visibilityFromBoolean(isVisible: Boolean): Int {
    return when (isVisible) {
        true -> View.VISIBLE
        // Hidden views become GONE, so they take no layout space.
        false -> View.GONE
    }
}
