/*
 * Query readers return null when the key is missing. getQueryBoolean is true only for "true" in
 * any case, getQueryInt is null for non-numbers, and the map drops keys with empty values.
 */
package com.jalderex.jobs.utils.extensions

import android.net.Uri

fun Uri.getQueryBoolean(key: String): Boolean? {
    return getQueryParameter(key)?.toBoolean()
}

fun Uri.getQueryInt(key: String): Int? {
    return getQueryParameter(key)?.toIntOrNull()
}

fun Uri.getNonEmptyQueryParameters(): Map<String, String> {
    return queryParameterNames
        .associateWith { getQueryParameter(it).orEmpty() }
        .filterValues { it.isNotEmpty() }
}
