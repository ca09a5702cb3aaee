/*
 * Switches a TextView between two looks, each set by a color and a font resource.
 * PickerDropdownView uses regular for the placeholder and medium for a chosen label.
 */
package com.jalderex.jobs.feature.profile.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jalderex.jobs.R

fun TextView.applyRegularStyle() {
    setTextColor(ContextCompat.getColor(context, R.color.neutrals_100_neutrals_70))
    typeface = ResourcesCompat.getFont(context, R.font.red_hat_text_regular)
}

fun TextView.applyMediumStyle() {
    setTextColor(ContextCompat.getColor(context, R.color.neutrals_130_neutrals_40))
    typeface = ResourcesCompat.getFont(context, R.font.red_hat_text_medium)
}
