/*
 * Carries the dropdown's visibility alongside the parent View state through a Parcel. The parcel
 * constructor reads the int right after the base state, matching the order in which writeToParcel
 * writes it.
 */
package com.jalderex.jobs.feature.profile.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class PickerDropdownViewState : View.BaseSavedState {
    /**
     * The superState constructor leaves this at INVISIBLE until the caller assigns it.
     */
    var visibility = View.INVISIBLE

    constructor(parcel: Parcel) : super(parcel) {
        visibility = parcel.readInt()
    }

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(visibility)
    }

    companion object CREATOR : Parcelable.Creator<PickerDropdownViewState> {
        override fun createFromParcel(parcel: Parcel) = PickerDropdownViewState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PickerDropdownViewState>(size)
    }
}
