/*
 * Maps integer codes to location types.
 */
package com.jalderex.jobs.feature.jobs.suggestions

enum class JobLocationType(val code: Int) {
    OTHER(0),
    POSTCODE(1),
    REMOTE(2);

    companion object {
        /**
         * Any unknown code, such as 7, falls back to OTHER.
         */
        @JvmStatic
        fun fromCode(code: Int): JobLocationType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
