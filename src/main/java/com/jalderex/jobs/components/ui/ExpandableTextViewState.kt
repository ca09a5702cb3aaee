/*
 * Saved view state that carries a single expanded flag in a Parcel after the parent's state.
 */
package com.jalderex.jobs.components.ui

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class ExpandableTextViewState : View.BaseSavedState {
    var expanded: Boolean = false

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the flag after super has read the base state, matching the order in which
        // writeToParcel writes them.
        expanded = ParcelBooleanHelper.readBoolean(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        ParcelBooleanHelper.writeBoolean(parcel, expanded)
    }

    /**
     * Used when saving; expanded stays false until it is set.
     */
    constructor(parcelable: Parcelable?) : super(parcelable)

    companion object CREATOR : Parcelable.Creator<ExpandableTextViewState> {
        override fun createFromParcel(parcel: Parcel) = ExpandableTextViewState(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ExpandableTextViewState>(size)
    }
}
