/*
 * Inflates the big snackbar layout into itself and exposes its icon, two text views and action
 * button for BigReedSnackbar.build to fill. It also serves as the bar's ContentViewCallback, and
 * both animation callbacks do nothing, so the content gets no animation of its own while the bar
 * animates in and out.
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

internal class BigSnackbarView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ContentViewCallback {

    val icon: ImageView
    val primaryText: TextView
    val secondaryText: TextView
    val actionButton: Button

    init {
        inflate(context, R.layout.view_reed_snackbar_big, this)
        icon = findViewById(R.id.icon)
        primaryText = findViewById(R.id.snackbarPrimaryText)
        secondaryText = findViewById(R.id.secondaryText)
        actionButton = findViewById(R.id.actionButton)
    }

    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
