/*
 * Groups the app's named color tokens into one immutable value: content, background and outline
 * colors, plus a parallel PlusPlus set with its own emphasis levels and hover variants.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Every token defaults to Color.Unspecified, so a palette may set only some of them. An unset
 * token reaches drawing code as Unspecified. Text, for example, then falls back to its style's
 * color or the current content color. As a data class it supports equality and copy, so a palette
 * can be derived from another by changing a few tokens, as in copy(contentLink = someColor).
 */
data class JobSeekerColors(
    val contentPrimary: Color = Color.Unspecified,
    val contentSecondary: Color = Color.Unspecified,
    val contentDisabled: Color = Color.Unspecified,
    val contentEmphasisHigh: Color = Color.Unspecified,
    val contentEmphasisHighHover: Color = Color.Unspecified,
    val contentEmphasisHighText: Color = Color.Unspecified,
    val contentEmphasisMedium: Color = Color.Unspecified,
    val contentEmphasisMediumHover: Color = Color.Unspecified,
    val contentPositive: Color = Color.Unspecified,
    val contentNegative: Color = Color.Unspecified,
    val contentLink: Color = Color.Unspecified,
    val backgroundPagePrimary: Color = Color.Unspecified,
    val backgroundPageSecondary: Color = Color.Unspecified,
    val backgroundContainerLight: Color = Color.Unspecified,
    val backgroundContainerDark: Color = Color.Unspecified,
    val backgroundElevation: Color = Color.Unspecified,
    val backgroundDisabledLight: Color = Color.Unspecified,
    val backgroundDisabled: Color = Color.Unspecified,
    val outlinePrimary: Color = Color.Unspecified,
    val outlineSecondary: Color = Color.Unspecified,
    val contentPlusPlusPrimary: Color = Color.Unspecified,
    val contentPlusPlusOnPrimary: Color = Color.Unspecified,
    val contentPlusPlusSecondary: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisHigh: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisHighHover: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisMedium: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisMediumHover: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisLow: Color = Color.Unspecified,
    val backgroundPlusPlusEmphasisLowHover: Color = Color.Unspecified,
    val backgroundPlusPlusElevation: Color = Color.Unspecified
)
