/*
 * Builds a dropdown that shows a selected-country label above a scrollable country list.
 * Construction inflates the layout into this frame and then applies the styled backgrounds, so the
 * binding is read only after inflation. Callers pass the countries and two selection callbacks to
 * setCountries. They then switch the label between a chosen name and the placeholder text with
 * setSelectedLabel or showPlaceholder. Visibility is written into a PickerDropdownViewState on
 * save and read back on restore, and each setVisibility call is forwarded to
 * onVisibilityChangedListener.
 */
package com.jalderex.jobs.feature.profile.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.StyleableAttributes
import com.jalderex.jobs.databinding.CountryDropdownBinding
import com.jalderex.jobs.feature.profile.CountryItem
import com.jalderex.jobs.feature.profile.ui.countrylist.CountryListAdapter

class PickerDropdownView(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Resolved from this frame's inflated children, so it depends on the inflate call in init
     * having already run.
     */
    private val binding by viewBinding(CountryDropdownBinding::bind)

    init {
        // Must come before applyAttributes, which reaches the child views through the binding.
        inflate(context, R.layout.view_country_dropdown, this)
        applyAttributes(context, attributeSet)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Copies the elevation the FrameLayout constructor already read from XML onto the inner
        // list layout.
        binding.countryDropdownLayout.elevation = elevation
        if (attrs != null) {
            // Each index below is a position in the PickerDropdownView styleable array, and the
            // second argument is used when that attribute is absent.
            val attr = context.obtainStyledAttributes(attrs, StyleableAttributes.PickerDropdownView)

            // LIST
            val listBackground = attr.getResourceId(
                0,
                R.drawable.bg_neutrals_40_grey_stroke_with_rounded_corners_10_top_margin_9
            )
            binding.countryDropdownLayout.setBackgroundResource(listBackground)

            // OBJECT
            val objectBackground = attr.getResourceId(
                2,
                R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10
            )
            binding.coverView.setBackgroundResource(objectBackground)

            // object background when open
            val objectBackgroundOpen = attr.getResourceId(
                1,
                objectBackground
            )

            binding.duplicateView.setBackgroundResource(objectBackgroundOpen)


            // COUNTRY LABEL
            val countryLabelBackground = attr.getResourceId(
                3,
                R.color.neutrals_40_neutrals_130
            )
            binding.countryLabelView.setBackgroundResource(countryLabelBackground)

            // Returns the typed array for reuse, so it has to follow the last read.
            attr.recycle()
        }
    }

    /**
     * Each call installs a fresh adapter, and the list gains one extra leading placeholder row
     * ahead of the countries.
     */
    fun setCountries(
        countries: List<CountryItem>,
        onDefaultItemSelectedCallback: () -> Unit,
        onCountrySelectedCallback: (CountryItem) -> Unit
    ) {
        binding.recyclerView.adapter = CountryListAdapter(
            items = countries,
            onDefaultItemSelectedCallback = onDefaultItemSelectedCallback,
            onCountrySelectedCallback = onCountrySelectedCallback
        )
    }

    fun setSelectedLabel(label: String) {
        binding.duplicateTextView.text = label
        binding.duplicateTextView.applyMediumStyle()
    }

    fun showPlaceholder() {
        binding.duplicateTextView.setText(R.string.selectCountry)
        binding.duplicateTextView.applyRegularStyle()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the object produced by onSaveInstanceState; any other state, null included,
        // makes this cast throw.
        val ss = state as PickerDropdownViewState
        super.onRestoreInstanceState(ss.superState)
        // Goes through the overridden setVisibility, so the listener also fires on restore.
        visibility = ss.visibility
    }

    override fun onSaveInstanceState(): Parcelable {
        val superSavedState = super.onSaveInstanceState()
        val ss = PickerDropdownViewState(superSavedState)
        ss.visibility = visibility
        return ss
    }

    /**
     * Every call, including the one made on restore, notifies the listener after the view has
     * changed.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onVisibilityChangedListener.invoke(visibility)
    }
    // ---------------------------------------------------------------------------------------------
    // getters and setters
    /**
     * Listener called when there's a change in visibility.
     */
    var onVisibilityChangedListener: (Int) -> Unit = NoOpVisibilityListener
}
