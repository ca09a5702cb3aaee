package com.jalderex.jobs.utils.utils

object MapUtils {
    /**
     * Swaps keys and values; when values repeat, the last key wins.
     */
    fun <K, V> invert(map: Map<K, V>): Map<V, K> = map.entries.associate { (key, value) -> value to key }
}
