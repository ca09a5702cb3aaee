/*
 * Stores a view's visibility alongside its superclass saved state, so it survives a save and
 * restore through a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package com.jalderex.jobs.screens.manage.profile.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class PickerDropdownViewState : View.BaseSavedState {
    /**
     * This stays INVISIBLE until a value is assigned or read back from a Parcel.
     */
    var visibility: Int = View.INVISIBLE

    constructor(state: Parcelable?) : super(state)

    constructor(parcelable: Parcel) : super(parcelable) {
        // This is read after the superclass state, matching writeToParcel, which writes the int
        // last.
        this.visibility = parcelable.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(this.visibility)
    }

    companion object CREATOR : Parcelable.Creator<PickerDropdownViewState> {
        override fun createFromParcel(parcel: Parcel): PickerDropdownViewState {
            return PickerDropdownViewState(parcel)
        }

        override fun newArray(size: Int): Array<PickerDropdownViewState?> {
            return arrayOfNulls(size)
        }
    }
}
