/*
 * Holds the current theme's palette as vals of one object, named only by number, so an entry's
 * name gives no hint of its role. Every entry has top byte 0xFF and is fully opaque. None is
 * translucent, unlike several legacy entries. The Color values are built once, when the object is
 * first touched.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the current theme, each an ARGB value.
 */
object ThemeColors {
    val palette01 = Color(0xFF9F0885)
    val palette02 = Color(0xFFCF04A9)
    val palette03 = Color(0xFFFF00CD)
    val palette04 = Color(0xFF151970)
    val palette05 = Color(0xFF181A9A)
    val palette06 = Color(0xFF1B1CC5)
    val palette07 = Color(0xFF1E1EF0)
    val palette08 = Color(0xFF6262F5)
    val palette09 = Color(0xFFA5A5F9)
    val palette10 = Color(0xFFBCBCFB)
    val palette11 = Color(0xFFD2D2FC)
    val palette12 = Color(0xFFE9E9FE)
    val palette13 = Color(0xFFF3F3FE)
    val palette14 = Color(0xFF3D8439)
    val palette15 = Color(0xFF50B446)
    val palette16 = Color(0xFF0F151A)
    val palette17 = Color(0xFF21272B)
    val palette18 = Color(0xFF2E3237)
    val palette19 = Color(0xFF4D5054)
    val palette20 = Color(0xFF76777A)
    val palette21 = Color(0xFFA0A0A2)
    val palette22 = Color(0xFFC8C8C8)
    val palette23 = Color(0xFFE4E4E4)
    val palette24 = Color(0xFFF8F8F8)
    val palette25 = Color(0xFFFFFFFF)
    val palette26 = Color(0xFFE32424)
    val palette27 = Color(0xFFE95050)
}
