/*
 * Inflates the small snackbar layout into itself and exposes its icon, text view and action button
 * for SmallReedSnackbar.build to set. As the bar's ContentViewCallback its animation methods are
 * empty, so only the bar itself animates on show and dismiss.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.jalderex.jobs.R

internal class SmallSnackbarView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ContentViewCallback {

    val icon: ImageView
    val primaryText: TextView
    val actionButton: Button

    init {
        inflate(context, R.layout.view_reed_snackbar_small, this)
        icon = findViewById(R.id.icon)
        primaryText = findViewById(R.id.snackbarText)
        actionButton = findViewById(R.id.actionButton)
    }

    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
