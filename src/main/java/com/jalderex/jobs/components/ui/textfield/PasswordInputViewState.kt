/*
 * Carries the password field's visibility and focus flags through view state saving, layered on
 * the parent's saved state.
 */
package com.jalderex.jobs.components.ui.textfield

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.jalderex.jobs.components.ui.ParcelBooleanHelper

class PasswordInputViewState : View.BaseSavedState {
    var isPasswordShown = false
    var isFocused = false

    /**
     * Reads the flags in the same order writeToParcel writes them, after the superclass has read
     * its part; changing one order without the other swaps the values.
     */
    constructor(parcel: Parcel) : super(parcel) {
        isPasswordShown = ParcelBooleanHelper.readBoolean(parcel)
        isFocused = ParcelBooleanHelper.readBoolean(parcel)
    }

    constructor(state: Parcelable?) : super(state)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        ParcelBooleanHelper.writeBoolean(out, isPasswordShown)
        ParcelBooleanHelper.writeBoolean(out, isFocused)
    }

    companion object {

        @JvmField
        val CREATOR = ViewStateCreator()
    }

    class ViewStateCreator : Parcelable.Creator<PasswordInputViewState> {

        override fun createFromParcel(parcel: Parcel): PasswordInputViewState {
            return PasswordInputViewState(parcel)
        }

        override fun newArray(size: Int): Array<PasswordInputViewState?> {
            return arrayOfNulls(size)
        }
    }
}
