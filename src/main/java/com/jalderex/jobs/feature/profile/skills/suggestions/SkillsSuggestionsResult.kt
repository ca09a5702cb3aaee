/*
 * A list of suggested skills, made Parcelable by hand so it can be passed between screens. The
 * Parcel constructor reads back exactly what writeToParcel wrote.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import android.os.Parcel
import android.os.Parcelable

data class SkillsSuggestionsResult(
    val skills: List<String>
): Parcelable {

    /**
     * The !! throws if the parcel holds a null list at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(skills)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkillsSuggestionsResult> {
        override fun createFromParcel(parcel: Parcel): SkillsSuggestionsResult {
            return SkillsSuggestionsResult(parcel)
        }

        override fun newArray(size: Int): Array<SkillsSuggestionsResult?> {
            return arrayOfNulls(size)
        }
    }
}
