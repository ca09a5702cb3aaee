/*
 * A FrameLayout that inflates a country dropdown layout and styles its parts from up to four
 * optional resource attributes. setCountries fills the list and passes taps to the caller's
 * callbacks. showLabel and resetLabel switch the shown text between a chosen label and the default
 * prompt. Visibility is saved and restored through PickerDropdownViewState, and every
 * setVisibility call is reported to onVisibilityChangedListener.
 */
package com.jalderex.jobs.screens.manage.profile.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.Styleables
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.screens.manage.profile.CountryItem
import com.jalderex.jobs.screens.manage.profile.ui.countrylist.CountryListAdapter

class PickerDropdownView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Receives the new visibility value (such as View.VISIBLE or View.GONE) after each
     * setVisibility call; by default it does nothing.
     */
    var onVisibilityChangedListener: (visibility: Int) -> Unit = { }

    init {
        init(context, attrs)
    }

    fun init(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // Attaches the inflated layout as children of this view, so the findViewById calls below
        // search it.
        inflate(
            context,
            R.layout.view_country_dropdown,
            this
        )

        // Copies this view's elevation, as it stands during construction, onto the inner
        // container.
        findViewById<FrameLayout>(ViewIds.countryDropdownContainer).elevation = this.elevation

        attrs?.let {
            // The indices 0 to 3 used below are positions within the PickerDropdownView styleable
            // array.
            val styles = context.obtainStyledAttributes(it, Styleables.PickerDropdownView)

            val mainContainerBg =  styles.getResourceId(
                0,
                R.drawable.bg_neutrals_40_grey_stroke_with_rounded_corners_10_top_margin_9,
            )
            findViewById<FrameLayout>(ViewIds.countryDropdownContainer).setBackgroundResource(mainContainerBg)

            val closeBtnBg = styles.getResourceId(
                2,
                R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10,
            )
            findViewById<View>(ViewIds.countryDropdownBackground).setBackgroundResource(closeBtnBg)

            // -1 means the attribute was not given, and the input area then reuses the close
            // button background, so the two match.
            val inputBg = styles.getResourceId(1, -1)
            findViewById<FrameLayout>(ViewIds.countryDropdownInputContainer).setBackgroundResource(
                if (inputBg != -1) inputBg else closeBtnBg
            )

            // The resource resolved from index 3 is applied to the text view's background, not its
            // text color.
            val inputTextColor = styles.getResourceId(
                3,
                R.color.neutrals_40_neutrals_130,
            )
            findViewById<TextView>(ViewIds.countryDropdownTextView).setBackgroundResource(
                inputTextColor,
            )
            // Recycling returns the TypedArray for reuse; it must not be read after this.
            styles.recycle()
        }
    }

    fun setCountries(
        countries: List<CountryItem>,
        onDefaultItemSelectedCallback: () -> Unit,
        onCountrySelectedCallback: (CountryItem) -> Unit
    ) {
        // Each call installs a new adapter, replacing the previous list and callbacks.
        findViewById<RecyclerView>(ViewIds.countryDropdownRecyclerView)
            .adapter = CountryListAdapter(
            countries,
            { onDefaultItemSelectedCallback() }
            ) { onCountrySelectedCallback(it) }
    }

    fun showLabel(label: String) {
        findViewById<TextView>(ViewIds.countryDropdownDuplicateTextView).text = label
        findViewById<TextView>(ViewIds.countryDropdownDuplicateTextView).setTextCustomised()
    }

    fun resetLabel() {
        findViewById<TextView>(ViewIds.countryDropdownDuplicateTextView).setText(R.string.selectCountry)
        findViewById<TextView>(ViewIds.countryDropdownDuplicateTextView).setTextNeutral()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the state built by onSaveInstanceState; any other type fails this cast with a
        // ClassCastException.
        val savedState = state as PickerDropdownViewState
        super.onRestoreInstanceState(savedState.superState)
        // This goes through the overridden setVisibility, so the listener also fires on restore.
        this.visibility = savedState.visibility
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = PickerDropdownViewState(superState)
        savedState.visibility = this.visibility
        return savedState
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs after the superclass has applied the change, so the listener sees the updated
        // visibility.
        onVisibilityChangedListener(visibility)
    }

}
