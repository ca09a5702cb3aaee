/*
 * Helpers that treat a string as a comma-separated list of items. Most of them rely on countItems,
 * which runs normalizeDelimiters before counting, so every count sees the normalized string.
 * cleanEntry and summarizeItems choose their output from that count.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.utils.extensions.collapseCommas
import com.jalderex.jobs.utils.extensions.collapseWhitespace
import com.jalderex.jobs.utils.extensions.formatCommaList
import com.jalderex.jobs.utils.extensions.splitCommaList
import com.jalderex.jobs.utils.extensions.capitalizeCommaSeparated
import com.jalderex.jobs.utils.extensions.trimLeadingComma
import com.jalderex.jobs.utils.extensions.trimTrailingComma
import com.jalderex.jobs.utils.extensions.capitalizeSpaceSeparated

internal fun normalizeCommaList(inString: String): String {
    // The space-separated pass runs first, and its result is then passed to the comma-separated
    // pass.
    return inString.capitalizeSpaceSeparated().capitalizeCommaSeparated()
}

internal fun hasMoreThanTenItems(s: String): Boolean {
    return countItems(s) > 10
}

internal fun getLastItem(inString: String): String {
    // An input with no items returns an empty string instead of a split piece.
    if (countItems(inString) <= 0) return ""
    return normalizeDelimiters(inString)
        .split(",")
        .map { it.trim() }
        .last()
}

internal fun cleanEntry(inString: String): String {
    val s = inString.trim()
    return when {
        s.isEmpty() -> s
        s == "," -> ""
        // More than ten is checked before exactly ten. More than ten formats the trimmed string,
        // while exactly ten trims the comma off the untrimmed input.
        hasMoreThanTenItems(s) -> s.formatCommaList()
        hasTenItems(s) -> inString.trimTrailingComma()
        else -> inString
    }
}

internal fun removeEmptyEntry(inString: String): String {
    val s = inString.trim()
    return when {
        s.isEmpty() -> s
        s == "," -> ""
        else -> inString
    }
}

internal fun countItems(inString: String): Int {
    val s = normalizeDelimiters(inString).trimTrailingComma()
    // Without this branch, an empty string would count as 1, because splitting an empty string
    // yields a single empty piece.
    return if (s.isNotEmpty()) {
        s.split(",")
            .map { it.trim() }
            .size
    } else {
        0
    }
}

internal fun hasTenItems(inString: String): Boolean {
    return countItems(inString) == 10
}

internal fun joinItems(inString: String): String {
    // The raw input is split without normalization, and distinct keeps each first occurrence, so
    // "a,b , a" gives "a, b".
    return inString
        .split(",")
        .map { it.trim() }
        .distinct()
        .joinToString(", ")
}

internal fun normalizeDelimiters(inString: String): String {
    return inString
        .collapseWhitespace()
        .collapseCommas()
        .collapseEmptyItems()
        .trimLeadingComma()
}

// drops an empty item between two commas: ", ," --> ","
internal fun String.collapseEmptyItems(): String {
    return this.replace(", ,", ",")
}

internal fun summarizeItems(inString: String): String {
    val n = countItems(inString)
    // For three items the result is the first piece, then " + 2 more".
    return when (n) {
        0 -> ""
        1 -> inString.trim()
        else -> inString.splitCommaList()[0] + " + " + (n - 1) + " more"
    }
}
