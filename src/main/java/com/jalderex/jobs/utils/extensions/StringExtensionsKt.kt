/*
 * Text helpers for the comma-separated input fields: capitalising words, squashing repeated commas
 * and whitespace, trimming an edge comma, and splitting or joining item lists. Splitting and
 * formatting first pass the text through normalizeDelimiters.
 */
package com.jalderex.jobs.utils.extensions

import com.jalderex.jobs.feature.jobs.countItems
import com.jalderex.jobs.feature.jobs.normalizeDelimiters

fun String.capitalizeWords() = split(" ")
    .joinToString(separator = " ") { it.capitalize() }

/**
 * Pieces keep their spaces, so "a, b" becomes "A, b": the second piece starts with a space.
 */
fun String.capitalizeCommaSeparated(): String = split(",").joinToString(separator = ",") { it.capitalize() }

fun String.capitalizeSpaceSeparated(): String =
    split(" ").joinToString(separator = " ") { it.capitalize() }

/**
 * The part after the last dot (a file name's extension): "cv.pdf" becomes "pdf"; "" when there is no dot.
 */
fun String.fileExtension() = substringAfterLast(".", "")

/**
 * ",,," becomes ",".
 */
fun String.collapseCommas() = replace(Regex(",+"), ",")

/**
 * Each whitespace run shrinks to its first character, e.g. "a \t b" becomes "a b".
 */
fun String.collapseWhitespace() = replace(Regex("""\s+""")) { it.value[0].toString() }

fun String.trimLeadingComma(): String {
    return if (trim().isNotEmpty()) {
        // Trimmed only when a comma was removed: " ,a " gives "a", but " a " stays as is; blank
        // input gives "".
        if (trim().first().toString() == ",") trim().drop(1) else this
    } else trim()
}

fun String.trimTrailingComma(): String {
    return if (trim().isNotEmpty()) {
        if (trim().last().toString() == ",") trim().dropLast(1) else this
    } else trim()
}

fun String.formatCommaList(inString: String = this): String {
    return if (countItems(inString) > 0) {
        // The last item (the one being typed) is dropped, and the rest are joined with ", ".
        normalizeDelimiters(inString).split(",").map { it.trim() }.dropLast(1).joinToString(", ")
    } else ""
}

fun String.splitCommaList(): List<String> {
    return if (normalizeDelimiters(this).trimTrailingComma().isNotEmpty()) {
        // Without the emptiness check, splitting "" would yield one empty item.
        normalizeDelimiters(this).trimTrailingComma().split(",").map { it.trim() }
    } else emptyList()
}

fun List<String>.joinWithComma(): String {
    // Items are joined with ", ": ["a", "b"] gives "a, b".
    return when {
        isEmpty() -> ""
        size == 1 -> get(0)
        else -> {
            var joinedString = get(0)
            for (i in 1 until size) {
                joinedString += ", ${get(i)}"
            }
            return joinedString
        }
    }
}

fun stripTrailingZeros(value: String): String {
    // Only strings containing a dot are touched, so "100" keeps its zeros; "1.500" gives "1.5",
    // and "2.000" gives "2".
    return if (value.length > 0 && value.indexOf(".") >= 0) {
        value.replace(Regex("0*$"), "")
            .replace(Regex("\\.$"), "")
    } else {
        value
    }
}
