/*
 * Room stores CoverLetterPreference as text through these two functions.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.room.TypeConverter
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference

class CoverLetterPreferenceConverter {
    @TypeConverter
    fun preferenceToText(preference: CoverLetterPreference): String = preference.toString()

    /**
     * valueOf throws IllegalArgumentException when the text names no constant, so stored text must
     * match preferenceToText output.
     */
    @TypeConverter
    fun textToPreference(value: String): CoverLetterPreference =
        CoverLetterPreference.valueOf(value)
}
