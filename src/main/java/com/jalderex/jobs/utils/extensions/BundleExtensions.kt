/*
 * Bundle helpers that read and write Parcelable lists and copy simple map values into typed puts.
 */
package com.jalderex.jobs.utils.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
fun <T : Parcelable> Bundle.getParcelableList(key: String, clazz: Class<T>) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz)
    } else {
        getParcelableArrayList<T>(key)
    }?.toList() ?: emptyList()

fun Bundle.putAllValues(params: Map<String, Any?>) {
    params.forEach {
        when (val value = it.value) {
            is String -> putString(it.key, value)
            is Int -> putInt(it.key, value)
            is Long -> putLong(it.key, value)
            is Boolean -> putBoolean(it.key, value)
            else -> TODO("put any other type you need")
        }
    }
}

fun <T : Parcelable> Bundle.putParcelableList(key: String, list: List<T>) {
    // The copy is needed because putParcelableArrayList only accepts an ArrayList.
    putParcelableArrayList(key, ArrayList(list))
}
